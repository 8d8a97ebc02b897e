/*
 * Describes one page of rows for a single enterprise returned by the findSafetyPerson path, and
 * builds the POST that asks for it. buildInput puts the enterprise id, page index and page size
 * into the inherited paramsMap. Unlike the area and statistics requests, it reads no login state.
 * The reply nests paging metadata and the row list under object.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class FindSecurityEnterpriseDetailRecord {


    public static String urlEnd = "/safetyManagerApp/findSafetyPerson";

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

            public String duty;
            /**
             * dealType, endDate, enterpriseName and startDate are typed Object, so a caller must
             * check or cast them before using them as text or dates.
             */
            public Object dealType;
            public String createDate;
            public String state;
            public int id;
            public String validStartDate;
            public String updateDate;
            public String validEndDate;
            public int enterpriseId;
            public Object endDate;
            public int isClose;
            public String userName;
            public Object enterpriseName;
            public String remark;
            public int userId;
            public Object startDate;
            public String restudyDate;
            public int restudyState;

        }
    }

    public static class Input extends BaseInput<FindSecurityEnterpriseDetailRecord> {
        /**
         * Package-private, so code outside this package gets an instance only through buildInput,
         * which passes this path, POST and this record class to BaseInput.
         */
        Input() {
            super(urlEnd, Request.Method.POST, FindSecurityEnterpriseDetailRecord.class);
        }

        /**
         * All three values go in as the strings given; page and pageSize are not parsed or
         * range-checked here.
         */
        public static BaseInput<FindSecurityEnterpriseDetailRecord> buildInput(String entId, String pageIndex, String pageSize) {
            BaseInput<FindSecurityEnterpriseDetailRecord> baseInput = new Input();
            baseInput.paramsMap.put("enterpriseId", entId);
            baseInput.paramsMap.put("page", pageIndex);
            baseInput.paramsMap.put("pageSize", pageSize);
            return baseInput;
        }
    }
}
