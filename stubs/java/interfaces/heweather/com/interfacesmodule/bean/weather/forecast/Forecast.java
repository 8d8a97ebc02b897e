// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar, not served): one place's forecast (an item of "HeWeather6").
package interfaces.heweather.com.interfacesmodule.bean.weather.forecast;

import interfaces.heweather.com.interfacesmodule.bean.basic.Basic;

import java.util.List;

public class Forecast {

    private Basic basic;
    private String status;
    private List<ForecastBase> daily_forecast;

    public Basic getBasic() {
        return basic;
    }

    public String getStatus() {
        return status;
    }

    public List<ForecastBase> getDaily_forecast() {
        return daily_forecast;
    }
}
