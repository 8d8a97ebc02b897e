/*
 * Requests, by POST with an areaCode, a list with one ObjectBean per area. Each gives the area's
 * code, name and enterprise total, and counts of enterprises and users in the exception figures.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class MonitorExceptionAreaRecord {
    public static String urlEnd = "/resumptionMonitorAppRest/findHslAreaException";

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        public int areaAllEntCnt;
        public String areaCode;
        public int areaExpEntCnt;
        public String areaName;
        public int areaExpUserCnt;
    }

    public static class Input extends a_2<MonitorExceptionAreaRecord> {
        Input() {
            super(urlEnd, Method.POST, MonitorExceptionAreaRecord.class);
        }

        /**
         * areaCode is the only request parameter, and its value is put into paramsMap unchanged.
         */
        public static a_2<MonitorExceptionAreaRecord> buildInput(String areaCode) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            return input;
        }
    }
}
