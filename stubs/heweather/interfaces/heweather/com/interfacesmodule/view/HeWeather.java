// Stand-in for the HeWeather SDK, written for this build: the entry point a weather helper calls.
// There is no weather server here: getWeatherNow answers, on the main looper, the weather that
// the system properties beehive.weather.cond_code (default "100", clear) and beehive.weather.tmp
// (default "20") give for any location; before HeConfig.init it reports an error instead.
package interfaces.heweather.com.interfacesmodule.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import interfaces.heweather.com.interfacesmodule.bean.weather.now.NowBase;

public class HeWeather {
    public interface OnResultWeatherNowBeanListener {
        void onError(Throwable error);

        void onSuccess(NowBase now);
    }

    public static void getWeatherNow(Context context, String location, final OnResultWeatherNowBeanListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!HeConfig.isInitialized()) {
                listener.onError(new IllegalStateException("HeConfig.init was not called"));
                return;
            }
            NowBase now = new NowBase();
            now.setCond_code(System.getProperty("beehive.weather.cond_code", "100"));
            now.setTmp(System.getProperty("beehive.weather.tmp", "20"));
            listener.onSuccess(now);
        });
    }
}
