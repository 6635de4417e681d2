package com.ixrolix.beehive.util

import android.content.Context
import com.amap.api.maps.model.LatLng

object MapUtil {

    /** Navigation to ([lat], [lon]) (GCJ-02) in Baidu maps. */
    @JvmStatic
    fun openBaidu(context: Context, lat: Double, lon: Double) {
        if (!NaviUtil.isInstalled(context, NaviUtil.BAIDU_PACKAGE)) return AlertUtil.getInstance().getToast(context, "请下载百度地图").start()
        NaviUtil.openBaiDuNavi(context, LatLng(lat, lon))
    }

    /** Navigation to ([lat], [lon]) (GCJ-02) in Gaode maps. */
    @JvmStatic
    fun openGaoDe(context: Context, lat: Double, lon: Double) {
        if (!NaviUtil.isInstalled(context, NaviUtil.GAODE_PACKAGE)) return AlertUtil.getInstance().getToast(context, "请下载高德地图").start()
        NaviUtil.openGaoDeNavi(context, LatLng(lat, lon))
    }

    /** A duration in seconds as text: "1小时5分钟", "12分钟", "30秒". */
    @JvmStatic
    fun getFriendlyTime(seconds: Long): String {
        if (seconds < 60) return "${seconds}秒"
        val minutes = (seconds + 59) / 60
        if (minutes < 60) return "${minutes}分钟"
        val hours = minutes / 60
        val rest = minutes % 60
        return if (rest == 0L) "${hours}小时" else "${hours}小时${rest}分钟"
    }
}
