/*
 * Describes one page of rows for a single enterprise returned by the findSpecialOperate path, and
 * builds the POST that asks for it. buildInput puts the enterprise id, page index and page size
 * into the inherited paramsMap. Unlike the area and statistics requests, it reads no login state.
 * The reply nests paging metadata and the row list under object.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class FindPermitEnterpriseDetailRecord {


    public static String urlEnd = "/safetyManagerApp/findSpecialOperate";

    public String message;
    public int code;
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
        public List<ListBean> list;
        public List<Integer> navigatepageNums;

        public static class ListBean {

            public String certificateCategory;
            public String allowOperatingItems;
            public String employeeName;
            /**
             * initialDate, enterpriseName, reviewDateTime and validityDate are typed Object, so a
             * caller must check or cast them before using them as text or dates.
             */
            public Object initialDate;
            public int enterpriseId;
            public String validityDateEnd;
            public String initialDateOfReceipt;
            public Object enterpriseName;
            public String validityDateStart;
            public int id;
            public Object reviewDateTime;
            public String reviewDate;
            public String reviewDeadLine;
            public String serialNumber;
            public int isClose;
            public Object validityDate;

        }
    }

    public static class Input extends BaseInput<FindPermitEnterpriseDetailRecord> {
        /**
         * Package-private, so code outside this package gets an instance only through buildInput,
         * which passes this path, POST and this record class to BaseInput.
         */
        Input() {
            super(urlEnd, Request.Method.POST, FindPermitEnterpriseDetailRecord.class);
        }

        /**
         * All three values go in as the strings given; page and pageSize are not parsed or
         * range-checked here.
         */
        public static BaseInput<FindPermitEnterpriseDetailRecord> buildInput(String entId, String pageIndex, String pageSize) {
            BaseInput<FindPermitEnterpriseDetailRecord> baseInput = new Input();
            baseInput.paramsMap.put("enterpriseId", entId);
            baseInput.paramsMap.put("page", pageIndex);
            baseInput.paramsMap.put("pageSize", pageSize);
            return baseInput;
        }
    }
}
