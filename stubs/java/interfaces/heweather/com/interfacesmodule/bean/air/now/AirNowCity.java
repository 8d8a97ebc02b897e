// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar, not served): a city's air quality now (JSON "air_now_city").
package interfaces.heweather.com.interfacesmodule.bean.air.now;

public class AirNowCity {

    private String aqi;
    private String qlty;

    public String getAqi() {
        return aqi;
    }

    public String getQlty() {
        return qlty;
    }
}
