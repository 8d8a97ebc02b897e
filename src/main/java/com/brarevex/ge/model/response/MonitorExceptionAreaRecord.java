/*
 * Describes the per-area reply of the daily monitoring exception summary and builds its POST
 * request, with the area code as the only parameter. Each ObjectBean gives an area's total
 * enterprise count next to its exception counts.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

/**
 * 每日监测统计异常 按区域划分
 */

public class MonitorExceptionAreaRecord {
    public static String urlEnd = "/resumptionMonitorAppRest/findHslAreaException";

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public int areaAllEntCnt;
        public String areaCode;
        public int areaExpEntCnt;
        public int areaExpUserCnt;
        public String areaName;

    }

    public static class Input extends BaseInput<MonitorExceptionAreaRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, MonitorExceptionAreaRecord.class);
        }

        /**
         * Sends the same single-key request as MonitorDailyAreaRecord; only urlEnd differs.
         */
        public static BaseInput<MonitorExceptionAreaRecord> buildInput(String areaCode) {
            Input i= new Input();
            i.paramsMap.put("areaCode", areaCode);
            return i;
        }

    }
}
