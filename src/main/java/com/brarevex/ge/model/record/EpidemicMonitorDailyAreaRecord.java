/*
 * Describes daily monitoring figures per area and builds the request for them. buildInput sends
 * only areaCode through paramsMap on a request made with urlEnd and 1. The reply gives code,
 * message and a plain list of ObjectBean rows.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.VolleyRequest;

import java.util.List;

public class EpidemicMonitorDailyAreaRecord {

    public static String urlEnd = "/resumptionMonitorAppRest/findEpidemicMonitorDayByOrganCode";

    public int code;
    public String message;
    /**
     * The rows sit directly in a List, with no paging wrapper, unlike the enterprise-level daily
     * record.
     */
    public List<ObjectBean> object;

    public static class ObjectBean {

        /**
         * Object-typed fields accept any JSON value, so callers must check the runtime type before
         * use; only the int fields have a fixed type.
         */
        public Object createTime;
        public String parentCode;
        public String areaName;
        public Object ycczqk;
        public Object wjcyy;
        public int sjcrs;
        public Object bz;
        public Object enterId;
        public Object enterName;
        public Object sort;
        public int ycrs;
        public int zcrs;
        public int yjcrs;
        public Object id;
        public String areaCode;
        public int enterCnt;
    }

    public static class Input extends VolleyRequest<EpidemicMonitorDailyAreaRecord> {
        Input() {
            super(urlEnd, 1, EpidemicMonitorDailyAreaRecord.class);
        }

        public static VolleyRequest<EpidemicMonitorDailyAreaRecord> buildInput(String areaCode) {
            Input input = new Input();
            // areaCode is the only value sent.
            input.paramsMap.put("areaCode", areaCode);
            return input;
        }

    }

}
