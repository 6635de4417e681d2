package com.ixrolix.beehive.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.amap.api.maps.model.LatLng
import com.ixrolix.beehive.base.application.MApplication

/**
 * Navigation in the phone's map apps (Baidu, Gaode), and the coordinate conversion between them.
 */
object NaviUtil {
    const val BAIDU_PACKAGE = "com.baidu.BaiduMap"
    const val GAODE_PACKAGE = "com.autonavi.minimap"
    private const val X_PI = Math.PI * 3000.0 / 180.0

    /** The map apps installed on the phone, Gaode first. */
    @JvmStatic
    fun getMapApks(): List<MapPackage> {
        val list = ArrayList<MapPackage>()
        if (isInstalled(MApplication.app, GAODE_PACKAGE)) list.add(MapPackage("高德地图", MapPackage.MAP_TYPE.GAODE))
        if (isInstalled(MApplication.app, BAIDU_PACKAGE)) list.add(MapPackage("百度地图", MapPackage.MAP_TYPE.BAIDU))
        return list
    }

    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Navigation in Baidu maps; [end] is a GCJ-02 (Gaode) point, Baidu wants BD-09. */
    @JvmStatic
    fun openBaiDuNavi(context: Context, end: LatLng) {
        val bd = GCJ2BD(end)
        val uri = "baidumap://map/direction?destination=latlng:${bd.latitude},${bd.longitude}|name:终点&coord_type=bd09ll&mode=driving"
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(BAIDU_PACKAGE))
    }

    /** Navigation in Gaode maps to the GCJ-02 point [end]. */
    @JvmStatic
    fun openGaoDeNavi(context: Context, end: LatLng) {
        val uri = "androidamap://navi?sourceApplication=${context.packageName}&lat=${end.latitude}&lon=${end.longitude}&dev=0&style=2"
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(GAODE_PACKAGE))
    }

    private fun start(context: Context, intent: Intent) {
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** GCJ-02 (Gaode, Tencent) to BD-09 (Baidu). */
    @JvmStatic
    fun GCJ2BD(point: LatLng): LatLng {
        val x = point.longitude
        val y = point.latitude
        val z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI)
        val theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI)
        return LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065)
    }
}
