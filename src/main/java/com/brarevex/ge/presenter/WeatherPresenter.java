/*
 * Queries the HeWeather SDK for a place's air quality, current conditions and daily forecast, and
 * turns each result into calls on a WeatherIView. Each public method starts one independent
 * asynchronous request. Its listener first checks the shared iView field, which detachView sets to
 * null, so results that arrive after detaching are dropped. Successful results are logged as JSON
 * through DebugUtil, then narrowed to the first list element before the view is told ok or error.
 * Every failure path, including empty or incomplete data, reports the same fixed no-city-data
 * text.
 */
package com.brarevex.ge.presenter;

import android.content.Context;

import com.brarevex.ge.iview.WeatherIView;
import com.brarevex.ge.model.bean.WeatherBean;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;

import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNow;
import interfaces.heweather.com.interfacesmodule.bean.basic.Basic;
import interfaces.heweather.com.interfacesmodule.bean.weather.forecast.Forecast;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.NowBase;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.List;

public class WeatherPresenter implements BasePresenter {
    /**
     * Log tag passed to DebugUtil.logTest for every JSON dump in this class.
     */
    public static final String TAG = "WeatherPresenter";

    /**
     * Shared by all listeners. Once it is null, every callback returns without touching the view.
     */
    private WeatherIView iView;

    public WeatherPresenter(WeatherIView iView) {
        this.iView = iView;
    }

    /**
     * Clears the view reference so results arriving after detaching are dropped.
     */
    @Override
    public void detachView() {
        iView = null;
    }

    /**
     * 根据地区查询空气质量
     */
    public void getQuality(Context context, String address) {
        HeWeather.getAirNow(context, address, new HeWeather.OnResultAirNowBeansListener() {
            @Override
            public void onError(Throwable throwable) {
                // Each callback re-reads iView at delivery time, because the request may finish
                // after detachView.
                if (iView == null) {
                    return;
                }
                iView.getAirError("无当前城市数据~");
            }

            @Override
            public void onSuccess(List<AirNow> airNowBeans) {
                if (iView == null) {
                    return;
                }
                // Logs only the first entry, and only when one exists. setAirQuality still runs
                // for null or empty input and reports the error there.
                if (airNowBeans != null && airNowBeans.size() > 0) {
                    DebugUtil.logTest(TAG, GsonUtil.getGson().toJson(airNowBeans.get(0)));
                }
                setAirQuality(airNowBeans);
            }
        });
    }


    /**
     * 根据地区查询当前天气
     */
    public void getWeaNow(Context context, String address) {
        HeWeather.getWeatherNow(context, address, new HeWeather.OnResultWeatherNowBeanListener() {
            @Override
            public void onError(Throwable e) {
                if (iView == null) {
                    return;
                }
                iView.getWeaNowError("无当前城市数据~");
            }

            @Override
            public void onSuccess(List<Now> dataObject) {
                if (iView == null) {
                    return;
                }
                // The whole list is serialized here, before setWeatherNow checks whether it is
                // empty.
                DebugUtil.logTest(TAG, GsonUtil.getGson().toJson(dataObject));
                setWeatherNow(dataObject);
            }
        });
    }


    /**
     * 查询地区未来3天天气情况
     */
    public void getWeatherList(Context context, String address) {
        HeWeather.getWeatherForecast(context, address, new HeWeather.OnResultWeatherForecastBeanListener() {
            @Override
            public void onError(Throwable throwable) {
                if (iView == null) {
                    return;
                }
                iView.getWeaThreeError("无当前城市数据~");
            }

            @Override
            public void onSuccess(List<Forecast> listForecast) {
                if (iView == null) {
                    return;
                }
                // Every link in this chain must be present, and the first forecast's daily list
                // must be non-empty. Otherwise the view gets the same error as a failed request.
                if (listForecast != null && listForecast.size() > 0 && listForecast.get(0) != null
                        && listForecast.get(0).getDaily_forecast() != null && listForecast.get(0).getDaily_forecast().size() > 0) {
                    // Raw List: the daily entries go to the view unchanged, in the order the SDK
                    // returned them.
                    List list = listForecast.get(0).getDaily_forecast();
                    DebugUtil.logTest(TAG, "list=" + GsonUtil.getGson().toJson(list));
                    iView.getWeaThreeOk(list);
                } else {
                    iView.getWeaThreeError("无当前城市数据~");
                }
            }
        });
    }


    private void setAirQuality(List<AirNow> airNowBeans) {
        // Only the first AirNow and its city-level reading are used; any further entries are
        // ignored.
        if (airNowBeans != null && airNowBeans.size() > 0 && airNowBeans.get(0) != null && airNowBeans.get(0).getAir_now_city() != null) {
            iView.getAirOk(airNowBeans.get(0).getAir_now_city());
        } else {
            iView.getAirError("无当前城市数据~");
        }
    }

    private void setWeatherNow(List<Now> dataObject) {
        // This guard runs before any getter, because the first element is the only one read.
        if(dataObject == null || dataObject.isEmpty() || dataObject.get(0) == null){
            iView.getWeaNowError("无当前城市数据~");
            return;
        }
        Now now = dataObject.get(0);
        Basic basic = now.getBasic();
        NowBase nowBase = now.getNow();

        // The SDK's temperature text gets a Celsius suffix; for example, a tmp of "26" becomes
        // "26℃".
        String temperature = nowBase.getTmp() + "℃";
        String weather = nowBase.getCond_txt();
        String location = basic.getLocation();

        // Arguments go in the order weather text, temperature, location. The view receives both
        // the raw Now and this summary.
        WeatherBean bean = new WeatherBean(weather, temperature, location);
        iView.getWeaNowOk(now, bean);
    }

}
