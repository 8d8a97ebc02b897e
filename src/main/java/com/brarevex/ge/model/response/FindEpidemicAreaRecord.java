/*
 * Builds the POST request for per-area figures under a given area code and describes the reply.
 * Its object is a plain list of area rows with no paging fields, and Input.buildInput sets only
 * the areaCode parameter.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class FindEpidemicAreaRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;
    public static String urlEnd = "/resumptionStatisticsApp/findResumptionByOrganCode";
    /**
     * Each row holds an area's code, parent code, name and integer counts; id, enterpriseId and
     * enterpriseName are declared Object, so they take whatever JSON type the reply carries,
     * including null.
     */
    public static class ObjectBean {

        public String areaCode;
        public String parentCode;
        public String areaName;
        public int enterCnt;
        public int leaveCnt;
        public int touchCnt;
        public int hotCnt;
        public int registerCnt;
        public int applyCnt;
        public int applyPassCnt;
        public int isolateCnt;
        public int isolateFinish;
        public int isTouchConfirm;
        public int isClose;
        public Object id;
        public Object enterpriseId;
        public Object enterpriseName;
    }

    public static class Input extends BaseInput<FindEpidemicAreaRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindEpidemicAreaRecord.class);
        }

        public static BaseInput<FindEpidemicAreaRecord> buildInput(String areaCode) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            return input;
        }
    }

}
