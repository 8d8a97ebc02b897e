// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar, not served): one day of the forecast (JSON "daily_forecast" item).
package interfaces.heweather.com.interfacesmodule.bean.weather.forecast;

public class ForecastBase {

    private String date;
    private String cond_code_d;
    private String cond_code_n;
    private String cond_txt_d;
    private String cond_txt_n;
    private String tmp_max;
    private String tmp_min;
    private String hum;
    private String pop;
    private String pcpn;
    private String uv_index;
    private String wind_dir;
    private String wind_sc;
    private String sr;
    private String ss;

    public String getDate() {
        return date;
    }

    public String getCond_code_d() {
        return cond_code_d;
    }

    public String getCond_code_n() {
        return cond_code_n;
    }

    public String getCond_txt_d() {
        return cond_txt_d;
    }

    public String getCond_txt_n() {
        return cond_txt_n;
    }

    public String getTmp_max() {
        return tmp_max;
    }

    public String getTmp_min() {
        return tmp_min;
    }

    public String getHum() {
        return hum;
    }

    public String getPop() {
        return pop;
    }

    public String getPcpn() {
        return pcpn;
    }

    public String getUv_index() {
        return uv_index;
    }

    public String getWind_dir() {
        return wind_dir;
    }

    public String getWind_sc() {
        return wind_sc;
    }

    public String getSr() {
        return sr;
    }

    public String getSs() {
        return ss;
    }
}
