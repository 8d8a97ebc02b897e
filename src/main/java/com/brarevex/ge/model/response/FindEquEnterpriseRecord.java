/*
 * Builds the POST request for a paged list of enterprises in an area, each with a count, filtered
 * by name and industry, and describes the reply. Input.buildInput reads the logged-in user's
 * isEmergencyDept to pick the industry key. The reply's object carries paging fields and rows of
 * enterpriseId, enterpriseName and counts.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

import java.util.List;

public class FindEquEnterpriseRecord {

    public int code;
    public ObjectBean object;
    public String message;
    public static String urlEnd = "/safetyManagerApp/findEquStatistics";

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

            public int enterpriseId;
            public String enterpriseName;
            public int counts;

        }
    }

    public static class Input extends BaseInput<FindEquEnterpriseRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindEquEnterpriseRecord.class);
        }

        public static BaseInput<FindEquEnterpriseRecord> buildInput(String areaCode, String name,
                                                                    String industry,String page, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("enterpriseName", name);
            // For example, with isEmergencyDept 2 and industry "B", regMainIndustriesMax is "" and
            // regMainIndustriesMin is "B"; with isEmergencyDept 1 the two swap, so exactly one key
            // carries the filter.
            input.paramsMap.put("regMainIndustriesMax", LoginUtil.getUserInfo().isEmergencyDept==1 ? industry : "");
            input.paramsMap.put("regMainIndustriesMin", LoginUtil.getUserInfo().isEmergencyDept==1 ? "" : industry);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
