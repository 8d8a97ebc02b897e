/*
 * Asks with a POST for per-area daily report figures under an areaCode. It receives one ObjectBean
 * per area, each with the area's code and name, its enterprise count, and how many enterprises and
 * employees reported.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class MonitorDailyAreaRecord {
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

    public static class Input extends a_2<MonitorDailyAreaRecord> {
        Input() {
            super(urlEnd, Method.POST, MonitorDailyAreaRecord.class);
        }

        public static a_2<MonitorDailyAreaRecord> buildInput(String areaCode) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            return input;
        }
    }
}
