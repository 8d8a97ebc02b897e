/*
 * Builds the paged request that fetches per-enterprise counts for one area, optionally narrowed by
 * enterprise name, and holds the parsed reply. Input.buildInput fills the POST parameter map. The
 * industry value goes under one of two keys, chosen from the current user's department flag in
 * UserManager. The reply is read into code, message and a paged ObjectBean whose list holds one
 * row per enterprise.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.VolleyRequest;
import com.brarevex.ge.utils.UserManager;

import java.util.List;

public class FindEmergency5EnterpriseRecord {

    public int code;
    public ObjectBean object;
    public String message;
    /**
     * Path sent with the POST; each call's parameters travel in paramsMap, not in this string.
     */
    public static String urlEnd = "/appZrDuty/findDutyEnterStatistics";
    public static class Input extends VolleyRequest<FindEmergency5EnterpriseRecord> {
        Input() {
            // Passes this class to VolleyRequest as the type the response is read into.
            super(urlEnd, Request.Method.POST, FindEmergency5EnterpriseRecord.class);
        }

        // Emergency departments filter by the max industry key, all others by the min key
        public static VolleyRequest<FindEmergency5EnterpriseRecord> buildInput(String areaCode,String enterName,String regMainIndustriesMax,String page,String pageSize) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("enterpriseName", enterName);
            // Both keys are always put, and only one carries the value: with isEmergencyDept 1 a
            // value "X" goes to regMainIndustriesMax and regMainIndustriesMin gets "", while any
            // other flag value, such as 0 or 2, reverses that.
            input.paramsMap.put("regMainIndustriesMax", UserManager.getInstance().isEmergencyDept==1?regMainIndustriesMax:"");
            input.paramsMap.put("regMainIndustriesMin", UserManager.getInstance().isEmergencyDept==1?"":regMainIndustriesMax);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }

    /**
     * Paging data from the server, with that page's rows in list and the page numbers to show in
     * navigatepageNums.
     */
    public static class ObjectBean {
        public int endRow;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public int navigateFirstPage;
        public int navigateLastPage;
        public int navigatePages;
        public int nextPage;
        public int pageNum;
        public int pageSize;
        public int pages;
        public int prePage;
        public int size;
        public int startRow;
        public int total;
        public List<ListBean> list;
        public List<Integer> navigatepageNums;

        public static class ListBean {
            public int counts;
            public int enterpriseId;
            public String enterpriseName;
        }
    }
}
