/*
 * Describes a paged list of inspection plans fetched by a POST to urlEnd, plus the request that
 * asks for it. Input.buildInput fills the request parameters. The response comes back as code and
 * message plus an ObjectBean holding the plan rows and a page count.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class InspectionPlanRecord {
    public static String urlEnd = "/DepartmentInspection/inspectionPlan";
    public int code;
    public String message;
    public ObjectBean object;

    public static class ListBean {
        public String createTime;
        public String descs;
        public String endTime;
        public int factNum;
        public int govId;
        public int id;
        public String industryMax;
        public int inspectNum;
        public String inspectType;
        public String planName;
        public String startTime;
        public int status;
    }

    public static class ObjectBean {
        public List<ListBean> list;
        public int pages;
    }

    public static class Input extends a_2<InspectionPlanRecord> {
        Input() {
            super(urlEnd, Method.POST, InspectionPlanRecord.class);
        }

        /**
         * The value passed as enterId is sent under the key "userId", and page and pageSize are
         * sent as the strings given.
         */
        public static a_2<InspectionPlanRecord> buildInput(String enterId,String page,String pageSize) {
            Input input = new Input();
            input.paramsMap.put("userId", enterId);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
