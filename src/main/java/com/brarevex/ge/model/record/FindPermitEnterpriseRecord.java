/*
 * Builds the paged request for per-enterprise counts within an area and describes its reply: a
 * code, a message and an ObjectBean whose ListBean rows each pair an enterprise with a count.
 * buildInput puts every value into paramsMap. It reads the isEmergencyDept flag from m.b() to
 * decide which industry key carries type.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.m;

import java.util.List;

public class FindPermitEnterpriseRecord {
    public static String urlEnd = "/safetyManagerApp/findOperateStatistics";

    public static class Input extends a_2<FindPermitEnterpriseRecord> {
        Input() {
            super(urlEnd, 1, FindPermitEnterpriseRecord.class);
        }

        public static a_2<FindPermitEnterpriseRecord> buildInput(String areaCode, String range, String type, final String page, final String pageSize) {
            Input params = new Input();
            params.paramsMap.put("areaCode" , areaCode);
            // The range argument is sent under the enterpriseName key.
            params.paramsMap.put("enterpriseName" , range);
            // Both industry keys are always sent. When isEmergencyDept is 1, type goes under
            // regMainIndustriesMax and regMainIndustriesMin is empty; for any other value the two
            // swap. m.b() is read once for each key, so both reads must see the same flag.
            params.paramsMap.put("regMainIndustriesMax" , m.b().isEmergencyDept == 1 ? type : "");
            params.paramsMap.put("regMainIndustriesMin" , m.b().isEmergencyDept == 1 ? "" : type);
            params.paramsMap.put("page", page);
            params.paramsMap.put("pageSize", pageSize);

            return params;
        }
    }

    public static class ObjectBean {
        public int endRow;
        public int pageNum;
        public int navigateFirstPage;
        public boolean isFirstPage;
        public int size;
        public boolean hasNextPage;
        public int navigateLastPage;
        public int prePage;
        public int nextPage;
        public boolean isLastPage;
        public int pageSize;
        public int startRow;
        public int pages;
        public int navigatePages;
        public boolean hasPreviousPage;
        public List<Integer> navigatepageNums;
        public int total;

        public static class ListBean {
            public int counts;
            public int enterpriseId;
            public String enterpriseName;
        }

        public List<ListBean> list;
    }

    public String message;
    public ObjectBean object;
    public int code;

}
