// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar, not served): the place a result is for (JSON "basic").
package interfaces.heweather.com.interfacesmodule.bean.basic;

public class Basic {

    private String cid;
    private String location;

    public String getCid() {
        return cid;
    }

    public String getLocation() {
        return location;
    }
}
