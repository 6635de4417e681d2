// Stand-in for the HeWeather SDK, written for this build: keeps the account set at start-up.
// Weather requests (HeWeather.getWeatherNow) are refused until init has been called.
package interfaces.heweather.com.interfacesmodule.view;

public class HeConfig {
    private static String userId;
    private static String key;
    private static boolean freeServerNode;

    public static void init(String userId, String key) {
        HeConfig.userId = userId;
        HeConfig.key = key;
    }

    public static void switchToFreeServerNode() {
        freeServerNode = true;
    }

    public static boolean isInitialized() {
        return userId != null && key != null;
    }

    public static boolean isFreeServerNode() {
        return freeServerNode;
    }
}
