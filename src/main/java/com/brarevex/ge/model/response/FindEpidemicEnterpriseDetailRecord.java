/*
 * Describes one page of person records for an enterprise and builds the POST request for it.
 * Input.buildInput sends the enterprise id, a name filter and paging values. The reply's object
 * carries paging counters and the rows in list. Its ObjectBean is also the reply type of
 * FindEpidemicEnterpriseDetail2Record, so the two requests share one row layout and a change here
 * affects both.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class FindEpidemicEnterpriseDetailRecord {

    public int code;
    public ObjectBean object;
    public String message;
    public static String urlEnd = "/resumptionStatisticsApp/findResumptionByEnterpriseDetail";

    public static class ObjectBean {

        /**
         * Paging fields of the returned page sit beside list, which holds that page's rows.
         */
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
         * One person row. Most values, including isLeave, isTouch and isHot, are strings, while
         * id, age, enterId and isClose are ints. openId and trips are declared Object and accept
         * whatever JSON type arrives, including null.
         */
        public static class ListBean {

            public int id;
            public Object openId;
            public String pname;
            public String idType;
            public String idNum;
            public String phone;
            public String sex;
            public int age;
            public String isLeave;
            public String isTouch;
            public String touchArea;
            public String isHot;
            public int enterId;
            public String enterName;
            public String enterPhone;
            public String deptName;
            public String areaCode;
            public String createTime;
            public Object trips;
            public String touchTime;
            public String homeAddr;
            public String homeAddrCode;
            public String homeAddrDetail;
            public String workAddr;
            public String workAddrCode;
            public String workAddrDetail;
            public int isClose;

        }
    }


    public static class Input extends BaseInput<FindEpidemicEnterpriseDetailRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindEpidemicEnterpriseDetailRecord.class);
        }

        /**
         * The name filter is sent under pName, the same key
         * FindEpidemicEnterpriseDetail2Record.Input uses; page and pageSize go in as the strings
         * given.
         */
        public static BaseInput<FindEpidemicEnterpriseDetailRecord> buildInput(String enterpriseId, String name,
                                                                               String page, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("pName", name);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }

}
