/*
 * Posts an area code and reads back resumption counts for each area under it: registered, hot,
 * isolated, touch, leave and enter counts, among others. buildInput puts the single areaCode
 * parameter in paramsMap, and the reply fills code, message and a list of ObjectBean rows.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.VolleyRequest;

import java.util.List;

public class FindEpidemicAreaRecord {

    public static String urlEnd = "/resumptionStatisticsApp/findResumptionByOrganCode";
    public static class Input extends VolleyRequest<FindEpidemicAreaRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindEpidemicAreaRecord.class);
        }

        public static VolleyRequest<FindEpidemicAreaRecord> buildInput(String areaCode) {
            Input input = new Input();
            // Sent as a POST parameter; the path in urlEnd stays the same for every call.
            input.paramsMap.put("areaCode", areaCode);

            return input;
        }
    }
    public int code;
    public String message;
    /**
     * One entry per area row returned; isClose and parentCode come back with each row.
     */
    public List<ObjectBean> object;

    public static class ObjectBean {
        public int registerCnt;
        public int hotCnt;
        public int isolateCnt;
        /**
         * id, enterpriseName and enterpriseId are declared as Object, so a caller must check the
         * runtime type before using them.
         */
        public Object id;
        public int isTouchConfirm;
        public int applyCnt;
        public int leaveCnt;
        public int enterCnt;
        public int applyPassCnt;
        public String parentCode;
        public int touchCnt;
        public Object enterpriseName;
        public int isolateFinish;
        public Object enterpriseId;
        public String areaCode;
        public String areaName;
        public int isClose;
    }
}
