/*
 * Posts an area code, an enterprise-name filter, an industry value and paging values, and reads
 * back a page of per-enterprise equipment counts. buildInput picks the industry key from the
 * department flag in UserManager. Each ListBean row carries an enterprise id that can be passed to
 * FindEquEnterpriseDetailRecord.Input.buildInput for that enterprise's entries.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.VolleyRequest;
import com.brarevex.ge.utils.UserManager;

import java.util.List;

public class FindEquEnterpriseRecord {

    public int code;
    public ObjectBean object;
    public String message;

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

        /**
         * One enterprise with its count; enterpriseId is an int here, but the detail request takes
         * it as a String.
         */
        public static class ListBean {
            public int counts;

            public String enterpriseName;
            public int enterpriseId;
        }
    }

    /**
     * Fixed path, while all filters travel in paramsMap.
     */
    public static String urlEnd = "/safetyManagerApp/findEquStatistics";
    public static class Input extends VolleyRequest<FindEquEnterpriseRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindEquEnterpriseRecord.class);
        }

        // Emergency departments filter by the max industry key, all others by the min key
        public static VolleyRequest<FindEquEnterpriseRecord> buildInput(String areaCode, String enterpriseName,String regMainIndustriesMax, String page, String pageSize) {
            Input input = new Input();

            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("enterpriseName", enterpriseName);
            // The flag is read twice, once per key, so the two keys always get opposite treatment:
            // flag 1 gives Max the value and Min "", and any other flag gives Max "" and Min the
            // value.
            input.paramsMap.put("regMainIndustriesMax", UserManager.getInstance().isEmergencyDept==1?regMainIndustriesMax:"");
            input.paramsMap.put("regMainIndustriesMin", UserManager.getInstance().isEmergencyDept==1?"":regMainIndustriesMax);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);

            return input;
        }
    }
}
