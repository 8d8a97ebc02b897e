// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar, not served): the place a result is for (JSON "basic").
package interfaces.heweather.com.interfacesmodule.bean.basic;

public class Basic {

    private String cid;
    private String location;
    private String parent_city;
    private String admin_area;
    private String cnty;
    private String lat;
    private String lon;
    private String tz;

    public String getCid() {
        return cid;
    }

    public String getLocation() {
        return location;
    }

    public String getParent_city() {
        return parent_city;
    }

    public String getAdmin_area() {
        return admin_area;
    }

    public String getCnty() {
        return cnty;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getTz() {
        return tz;
    }
}
