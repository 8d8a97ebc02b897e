// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar, not served): one day of the forecast (JSON "daily_forecast" item).
package interfaces.heweather.com.interfacesmodule.bean.weather.forecast;

public class ForecastBase {

    private String date;
    private String cond_txt_d;
    private String tmp_max;
    private String tmp_min;

    public String getDate() {
        return date;
    }

    public String getCond_txt_d() {
        return cond_txt_d;
    }

    public String getTmp_max() {
        return tmp_max;
    }

    public String getTmp_min() {
        return tmp_min;
    }
}
