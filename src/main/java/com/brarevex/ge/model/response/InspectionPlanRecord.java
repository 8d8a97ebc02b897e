/*
 * Posts a user id and paging values to the inspection plan endpoint and receives one page of
 * plans. The reply's object holds pages and list, and each ListBean describes one plan with its
 * times, counts and status. Every field is public and is filled by the response parser.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class InspectionPlanRecord {
    public static String urlEnd = "/DepartmentInspection/inspectionPlan";


    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        public int pages;
        public List<ListBean> list;

    }

    /**
     * Declared next to ObjectBean rather than inside it, so code refers to it as
     * InspectionPlanRecord.ListBean.
     */
    public static class ListBean {
        public String startTime;
        public int govId;
        public String planName;
        public String createTime;
        public String endTime;
        public int id;
        public int inspectNum;
        public String descs;
        public String inspectType;
        public int status;
        public int factNum;
        public String industryMax;

    }


    public static class Input extends BaseInput<InspectionPlanRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, InspectionPlanRecord.class);
        }

        /**
         * page and pageSize are passed as Strings and go into paramsMap without any check.
         */
        public static BaseInput<InspectionPlanRecord> buildInput(String userId, String page, String pageSize) {
            BaseInput<InspectionPlanRecord> request = new Input();
            request.paramsMap.put("userId", userId);
            request.paramsMap.put("page", page);
            request.paramsMap.put("pageSize", pageSize);
            return request;
        }
    }


}
