// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar, not served): one place's air quality (an item of "HeWeather6").
package interfaces.heweather.com.interfacesmodule.bean.air.now;

import interfaces.heweather.com.interfacesmodule.bean.basic.Basic;

public class AirNow {

    private Basic basic;
    private String status;
    private AirNowCity air_now_city;

    public Basic getBasic() {
        return basic;
    }

    public String getStatus() {
        return status;
    }

    public AirNowCity getAir_now_city() {
        return air_now_city;
    }
}
