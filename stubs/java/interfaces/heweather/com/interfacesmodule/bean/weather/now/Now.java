// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar, not served): one place's current weather (an item of "HeWeather6").
package interfaces.heweather.com.interfacesmodule.bean.weather.now;

import interfaces.heweather.com.interfacesmodule.bean.basic.Basic;

public class Now {

    private Basic basic;
    private NowBase now;

    public Basic getBasic() {
        return basic;
    }

    public NowBase getNow() {
        return now;
    }
}
