/*
 * Builds the POST request for a filtered, paged list of people and describes the reply. The reply
 * reuses FindEpidemicEnterpriseDetailRecord.ObjectBean, so its paging fields and rows have the
 * same types as that record's. Input.buildInput sends area, enterprise, three filter values, a
 * name and paging values.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class FindEpidemicEnterpriseDetail2Record {
    public static String urlEnd = "/resumptionStatisticsApp/findResumptionByAbnormalPersonnel";

    public int code;
    public String message;
    /**
     * Shared type: any change to FindEpidemicEnterpriseDetailRecord.ObjectBean or its ListBean
     * also changes this reply.
     */
    public FindEpidemicEnterpriseDetailRecord.ObjectBean object;

    public static class Input extends BaseInput<FindEpidemicEnterpriseDetail2Record> {
        Input() {
            super(urlEnd, Request.Method.POST, FindEpidemicEnterpriseDetail2Record.class);
        }

        /**
         * leave, touch and hot are sent under isLeave, isTouch and isHot, and pname under pName;
         * all are put in as the strings given.
         */
        public static BaseInput<FindEpidemicEnterpriseDetail2Record> buildInput(String areaCode, String enterId, String leave,
                                                                                String touch, String hot, String pname,
                                                                                String page, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("enterpriseId", enterId);
            input.paramsMap.put("isLeave", leave);
            input.paramsMap.put("isTouch", touch);
            input.paramsMap.put("isHot", hot);
            input.paramsMap.put("pName", pname);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
