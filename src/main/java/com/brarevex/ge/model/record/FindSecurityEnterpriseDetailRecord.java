/*
 * Builds the paged request for the rows tied to one enterprise and describes its reply. buildInput
 * puts the enterprise id and the paging values into paramsMap. The reply holds a code, a message
 * and an ObjectBean with paging counters and a list of ListBean rows; the outer class, passed to
 * the Input constructor, is the type it is mapped into.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class FindSecurityEnterpriseDetailRecord {
    /**
     * The constructor reads this field each time an Input is created, so reassigning it redirects
     * every request built afterwards.
     */
    public static String urlEnd = "/safetyManagerApp/findSafetyPerson";

    public static class Input extends a_2<FindSecurityEnterpriseDetailRecord> {
		/**
		 * Requests are built from outside the package only through buildInput, because this
		 * constructor is package-private.
		 */
		Input() {
            super(urlEnd, 1, FindSecurityEnterpriseDetailRecord.class);
        }
        public static a_2<FindSecurityEnterpriseDetailRecord> buildInput(String id,final String page, final String pageSize) {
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
            /**
             * endDate, startDate, dealType and enterpriseName are declared Object rather than
             * String, so each needs a type check before it is read as text.
             */
            public Object endDate;
            public int enterpriseId;
            public String remark;
            public int userId;
            public String validEndDate;
            public String createDate;
            public String duty;
            public Object startDate;
            public int id;
            public String userName;
            public String state;
            public Object dealType;
            public String updateDate;
            public String validStartDate;
            public Object enterpriseName;

            public String restudyDate;
            public int restudyState;
            public int isClose;
        }

        public List<ListBean> list;
    }
}
