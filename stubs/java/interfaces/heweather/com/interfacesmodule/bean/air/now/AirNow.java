// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar, not served): one place's air quality (an item of "HeWeather6").
package interfaces.heweather.com.interfacesmodule.bean.air.now;

public class AirNow {

    private AirNowCity air_now_city;

    public AirNowCity getAir_now_city() {
        return air_now_city;
    }
}
