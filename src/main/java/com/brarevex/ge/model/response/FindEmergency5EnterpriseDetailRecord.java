/*
 * Describes one page of detail rows for a single enterprise and builds the POST request that asks
 * for it. A caller gets a request from Input.buildInput with the enterprise id and paging values.
 * The constructor hands BaseInput urlEnd, POST and this class. The reply fills code, object and
 * message, with object carrying paging counters and the rows in list.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class FindEmergency5EnterpriseDetailRecord {

    public int code;
    public ObjectBean object;
    public String message;

    /**
     * Path suffix read by the Input constructor each time an Input is made; it is static and not
     * final, so reassigning it changes every Input built afterwards.
     */
    public static String urlEnd = "/appZrDuty/findDutyEnterDetail";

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
            public String updateTime;
            public String duty;
            public int deptId;
            public String deptName;
            public String appoName;
            public String createTime;
            public int version;
            public int isClose;
        }
    }

    /**
     * The constructor is package-private, so code outside this package gets an Input only through
     * buildInput.
     */
    public static class Input extends BaseInput<FindEmergency5EnterpriseDetailRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindEmergency5EnterpriseDetailRecord.class);
        }

        /**
         * regId is sent under the key enterpriseId; page and pageSize go into paramsMap as strings
         * with no parsing or range check.
         */
        public static BaseInput<FindEmergency5EnterpriseDetailRecord> buildInput(String regId, String page,
                                                                          String pageSize) {
            Input input = new Input();
            input.paramsMap.put("enterpriseId", regId);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
