/*
 * Describes the per-area reply of the daily monitoring summary and builds its POST request, with
 * the area code as the only value put into paramsMap. Each ObjectBean holds one area's code, its
 * name and three counts.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

/**
 * 每日监测主界面 按区域统计
 */

public class MonitorDailyAreaRecord{
    public static String urlEnd = "/resumptionStatisticsApp/findEmployeeMonitorByAreaCode";

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public String areaCode;
        public int areaEnterCnt;
        public String areaName;
        public int reportEmpCnt;
        public int reportEnterCnt;

    }

    public static class Input extends BaseInput<MonitorDailyAreaRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, MonitorDailyAreaRecord.class);
        }

        /**
         * Creates the Input as its own type, fills it, then returns it widened to BaseInput.
         */
        public static BaseInput<MonitorDailyAreaRecord> buildInput(String areaCode) {
            Input i= new Input();
            i.paramsMap.put("areaCode", areaCode);
            return i;
        }

    }
}
