/*
 * Callbacks for weather, head data and menu data, area errors, and opening a class with an area
 * code and one extra key and value.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.WeatherBean;
import com.brarevex.ge.model.response.FindHeadDataRecord;

public interface FirstPageIView {
    void toAreaError(String msg);

    void freshWeather(WeatherBean vo);

    void findAppMenuData();

    void findHeadData(FindHeadDataRecord.ObjectBean vo);

    void toData(String areaCode, Class clazz, String extra, String value);
}
