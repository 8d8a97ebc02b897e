/*
 * Describes one page of equipment records for an enterprise and builds the POST request for it.
 * Input.buildInput sends the enterprise id and paging values. The reply's object carries paging
 * fields and the rows in list.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class FindEquEnterpriseDetailRecord {

    public int code;
    public ObjectBean object;
    public String message;
    public static String urlEnd = "/safetyManagerApp/findSpecialEqu";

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
         * One equipment row. Dates such as manfactureDate, putIntoUseDate, nextDetectionDeadline
         * and lastesDetectionDate, and detectionCycle, are kept as strings as received, so any
         * comparison or date arithmetic needs parsing first.
         */
        public static class ListBean {

            /**
             * The integer fields are id, enterpriseId, inchargePersonId and isClose; everything
             * else in the row is a string.
             */
            public int id;
            public int enterpriseId;
            public String name;
            public String model;
            public String internalSerialNumber;
            public String manfacturingUnit;
            public String manfactureDate;
            public String userName;
            public String serialNumber;
            public String state;
            public String placeOfUse;
            public String putIntoUseDate;
            public String nextDetectionDeadline;
            public String detectionCycle;
            public String lastesDetectionDate;
            public String cerificateNumber;
            public String cerificateName;
            public int inchargePersonId;
            public int isClose;
        }
    }

    public static class Input extends BaseInput<FindEquEnterpriseDetailRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindEquEnterpriseDetailRecord.class);
        }

        /**
         * enterId is sent under the key enterpriseId; page and pageSize go in as the strings
         * given, without parsing or range checks.
         */
        public static BaseInput<FindEquEnterpriseDetailRecord> buildInput(String enterId, String page,
                                                                          String pageSize) {
            Input input = new Input();
            input.paramsMap.put("enterpriseId", enterId);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }

}
