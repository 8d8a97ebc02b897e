/*
 * Builds one paged request for the rows tied to a single enterprise and describes the shape of its
 * reply. Input.buildInput puts the enterprise id and the paging values into the request's
 * paramsMap and returns the request typed as a_2. The outer class is handed to the Input
 * constructor as the type the reply is mapped into: a code, a message and an ObjectBean that holds
 * paging counters and a list of ListBean rows.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class FindPermitEnterpriseDetailRecord {
    /**
     * The constructor reads this field each time an Input is created, so reassigning this public
     * static field changes the path of every request built afterwards.
     */
    public static String urlEnd = "/safetyManagerApp/findSpecialOperate";

    public static class Input extends a_2<FindPermitEnterpriseDetailRecord> {
         /**
          * Code outside this package can only build requests through buildInput, because this
          * constructor is package-private.
          */
         Input() {
            super(urlEnd, 1, FindPermitEnterpriseDetailRecord.class);
        }
        public static a_2<FindPermitEnterpriseDetailRecord> buildInput(String id,final String page, final String pageSize) {
            Input params = new Input();
            params.paramsMap.put("enterpriseId" , id);
            params.paramsMap.put("page", page);
            params.paramsMap.put("pageSize", pageSize);

            return params;
        }
    }

    public ObjectBean object;
    public String message;
    public int code;

    public static class ObjectBean {
        public int total;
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

        public int endRow;
        public int pageNum;
        public List<ListBean> list;

        public int navigatePages;

        public boolean hasPreviousPage;

        public List<Integer> navigatepageNums;

        public static class ListBean {
            public int id;
            public String employeeName;
            public String serialNumber;
            public String allowOperatingItems;
            public String reviewDeadLine;
            public String certificateCategory;
            /**
             * Unlike the String date fields, this field is declared Object, so it holds whatever
             * value was stored and needs a type check before it is read as text.
             */
            public Object reviewDateTime;
            public String reviewDate;
            public Object validityDate;
            public Object initialDate;
            public Object enterpriseName;
            public int enterpriseId;
            public String validityDateStart;
            public String validityDateEnd;

            public String initialDateOfReceipt;
            public int isClose;
        }
    }
}
