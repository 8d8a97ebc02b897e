// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar, not served): the current weather (JSON "now").
package interfaces.heweather.com.interfacesmodule.bean.weather.now;

public class NowBase {

    private String cond_txt;
    private String tmp;

    public String getCond_txt() {
        return cond_txt;
    }

    public String getTmp() {
        return tmp;
    }
}
