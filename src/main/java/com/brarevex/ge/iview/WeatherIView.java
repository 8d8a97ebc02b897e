/*
 * Three independent success and error callback pairs for air quality, current weather and a
 * forecast list, using the weather SDK's bean types; the current-weather success also carries the
 * app's own WeatherBean.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.WeatherBean;

import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNowCity;
import interfaces.heweather.com.interfacesmodule.bean.weather.forecast.ForecastBase;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;

import java.util.List;

public interface WeatherIView {
    void getAirOk(AirNowCity vo);

    void getAirError(String msg);

    void getWeaNowOk(Now now, WeatherBean vo);

    void getWeaNowError(String msg);

    void getWeaThreeOk(List<ForecastBase> weatherThreeHourlyBeans);

    void getWeaThreeError(String msg);
}
