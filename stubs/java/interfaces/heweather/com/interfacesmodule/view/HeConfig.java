// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar, not served): the account key and which server node to ask.
package interfaces.heweather.com.interfacesmodule.view;

public class HeConfig {

    static String sKey = "";
    static String sHost = "https://api.heweather.net";

    public static void init(String publicId, String key) {
        sKey = key;
    }

    public static void switchToFreeServerNode() {
        sHost = "https://free-api.heweather.net";
    }
}
