/*
 * Posts an enterprise id with paging values and reads back a page of that enterprise's equipment
 * entries. buildInput puts the three arguments into paramsMap. The reply fills a paged ObjectBean
 * whose ListBean rows hold each item's certificate, model, serial numbers, inspection cycle and
 * dates. Dates and state arrive as Strings, so they must be parsed before any date comparison.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.VolleyRequest;

import java.util.List;

public class FindEquEnterpriseDetailRecord {

    public int code;
    public ObjectBean object;
    public String message;

    /**
     * Paging data from the server, with that page's rows in list.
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

        /**
         * One equipment entry; id and enterpriseId are ints here, while date fields such as
         * nextDetectionDeadline are Strings.
         */
        public static class ListBean {
            public int id;
            public int enterpriseId;
            public String name;

            public String cerificateName;
            public String cerificateNumber;
            public String detectionCycle;
            public String internalSerialNumber;
            public String lastesDetectionDate;
            public String manfactureDate;
            public String manfacturingUnit;
            public String model;
            public String placeOfUse;
            public String serialNumber;
            public String state;
            public String nextDetectionDeadline;
            public String putIntoUseDate;
            public String userName;
            public int inchargePersonId;
            public int isClose;
        }
    }

    /**
     * Fixed path, while the enterprise and page come from paramsMap.
     */
    public static String urlEnd = "/safetyManagerApp/findSpecialEqu";
    public static class Input extends VolleyRequest<FindEquEnterpriseDetailRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindEquEnterpriseDetailRecord.class);
        }

        /**
         * There is no area or industry filter here; only the enterprise id and the paging values
         * are posted.
         */
        public static VolleyRequest<FindEquEnterpriseDetailRecord> buildInput(String enterpriseId,  String page, String pageSize) {
            Input input = new Input();

            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);

            return input;
        }
    }
}
