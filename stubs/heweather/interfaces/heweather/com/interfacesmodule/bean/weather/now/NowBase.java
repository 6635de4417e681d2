// Stand-in for the HeWeather SDK, written for this build: the current weather (condition code
// and temperature in degrees Celsius, both as text).
package interfaces.heweather.com.interfacesmodule.bean.weather.now;

public class NowBase {
    private String cond_code;
    private String tmp;

    public String getCond_code() {
        return cond_code;
    }

    public void setCond_code(String cond_code) {
        this.cond_code = cond_code;
    }

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }
}
