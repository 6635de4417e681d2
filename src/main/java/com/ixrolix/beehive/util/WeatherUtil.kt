package com.ixrolix.beehive.util

import android.content.Context
import android.util.Log
import interfaces.heweather.com.interfacesmodule.bean.weather.now.NowBase
import interfaces.heweather.com.interfacesmodule.view.HeWeather

/**
 * The current weather at the last known position (or, before any fix, where the network says the
 * phone is), from the weather SDK. The callback runs on the main thread; on failure it is not called.
 */
object WeatherUtil {

    interface WeatherCallBack {
        fun getWeatherResult(base: NowBase)
    }

    @JvmStatic
    fun getWeather(context: Context?, callBack: WeatherCallBack) {
        if (context == null) return
        val latLng = PreferencesUtil.getMyLatLng(context)
        val location = if (latLng != null) "${latLng.longitude},${latLng.latitude}" else "auto_ip"
        HeWeather.getWeatherNow(context, location, object : HeWeather.OnResultWeatherNowBeanListener {
            override fun onError(error: Throwable) {
                Log.e("WeatherUtil", "weather: ${error.message}")
            }

            override fun onSuccess(now: NowBase) {
                callBack.getWeatherResult(now)
            }
        })
    }
}
