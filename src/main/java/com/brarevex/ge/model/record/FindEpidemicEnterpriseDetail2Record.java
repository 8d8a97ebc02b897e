/*
 * Posts filters for abnormal personnel in an area or enterprise: leave, touch and hot flags plus a
 * name, each paged. It reads the reply into the same paged person shape as
 * FindEpidemicEnterpriseDetailRecord. buildInput puts all eight arguments into paramsMap as given.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.VolleyRequest;

public class FindEpidemicEnterpriseDetail2Record {

    public int code;
    /**
     * Shares FindEpidemicEnterpriseDetailRecord.ObjectBean, so any change to that class changes
     * how this reply is read too.
     */
    public FindEpidemicEnterpriseDetailRecord.ObjectBean object;
    public String message;

    public static String urlEnd = "/resumptionStatisticsApp/findResumptionByAbnormalPersonnel";
    public static class Input extends VolleyRequest<FindEpidemicEnterpriseDetail2Record> {
        Input() {
            super(urlEnd, Request.Method.POST, FindEpidemicEnterpriseDetail2Record.class);
        }

        public static VolleyRequest<FindEpidemicEnterpriseDetail2Record> buildInput(String areaCode,String enterpriseId, String isLeave, String isTouch, String isHot, String pName, String page, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("isLeave", isLeave);
            input.paramsMap.put("isTouch", isTouch);
            input.paramsMap.put("isHot", isHot);
            // Name filter; the same key that FindEpidemicEnterpriseDetailRecord uses.
            input.paramsMap.put("pName", pName);

            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
