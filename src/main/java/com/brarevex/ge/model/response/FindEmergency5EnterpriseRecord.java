/*
 * Builds the POST request for a paged list of enterprises, each with a count, filtered by area,
 * name and industry, and describes that reply. Input.buildInput fills the parameters and reads the
 * logged-in user's isEmergencyDept through LoginUtil to decide which industry key gets the filter.
 * The reply fills code, object and message, with object holding paging counters and the rows in
 * list.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

import java.util.List;

public class FindEmergency5EnterpriseRecord {

    public int code;
    public ObjectBean object;
    public String message;

    public static String urlEnd = "/appZrDuty/findDutyEnterStatistics";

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

        /**
         * One enterprise row: its integer id, its name and an integer count as returned.
         */
        public static class ListBean {

            public int enterpriseId;
            public String enterpriseName;
            public int counts;

        }

    }

    public static class Input extends BaseInput<FindEmergency5EnterpriseRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindEmergency5EnterpriseRecord.class);
        }

        public static BaseInput<FindEmergency5EnterpriseRecord> buildInput(String areaCode, String name,
                                                                           String industry, String page, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("enterpriseName", name);
            // The industry filter goes into exactly one of the two keys and the other is sent
            // empty: with isEmergencyDept equal to 1 and industry "A", regMainIndustriesMax is "A"
            // and regMainIndustriesMin is ""; with any other value the two swap. The two lines
            // read getUserInfo separately.
            input.paramsMap.put("regMainIndustriesMax", LoginUtil.getUserInfo().isEmergencyDept==1 ? industry : "");
            input.paramsMap.put("regMainIndustriesMin", LoginUtil.getUserInfo().isEmergencyDept==1 ? "" : industry);
            // page and pageSize are put in as the strings given, with no parsing or range check.
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
