/*
 * Describes one page of an enterprise's emergency plans, with type, state, file name and address,
 * and builds the paged POST request for it. Input.buildInput, the only entry point from outside
 * the package, fills the inherited paramsMap with the enterprise id and paging values as strings.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

/**
 * 描述：地方、企业，预案简报
 */
public class FindEmergency2EnterpriseDetailRecord {

    public static String urlEnd = "/appZrDuty/findPlanByEnterId";
    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        public int total;
        public int pages;
        public int prePage;
        public int nextPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        public List<Integer> navigatepageNums;
        public List<ListBean> list;

        public static class ListBean {

            public int id;
            public int enterpriseId;
            public String planSite;
            public int planType;
            public int planState;
            public String updateTime;
            public int isClose;
            /**
             * departmentIds and riskPointIds are single Strings, not lists, so splitting them into
             * separate ids is left to the caller.
             */
            public String departmentIds;
            public String planName;
            public String createTime;
            public int isDeleted;
            public String riskPointIds;
            public String planFile;
            public String planFileAddress;

        }
    }


    public static class Input extends BaseInput<FindEmergency2EnterpriseDetailRecord> {

        /**
         * Reads urlEnd at construction time, so a reassigned urlEnd affects every Input built
         * afterwards.
         */
        Input() {
            super(urlEnd, Request.Method.POST, FindEmergency2EnterpriseDetailRecord.class);
        }

        /**
         * nowPage is sent under the key page, and only the enterprise id and paging are sent, with
         * no area or industry filter.
         */
        public static BaseInput<FindEmergency2EnterpriseDetailRecord> buildInput(String enterpriseId, String nowPage, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("page", nowPage);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
