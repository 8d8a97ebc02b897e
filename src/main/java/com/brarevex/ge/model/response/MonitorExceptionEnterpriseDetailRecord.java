/*
 * Describes one page of the people with exceptions at an enterprise and builds its POST request.
 * buildInput sends the same four keys as MonitorDailyEnterpriseDetailRecord (enterpriseId, pName,
 * page and pageSize), all as strings, to a different urlEnd. The reply's object holds the paging
 * data and the ListBean rows.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

/**
 * 每日监测统计异常 区域划分 企业人员
 */

public class MonitorExceptionEnterpriseDetailRecord {
    public static String urlEnd = "/resumptionMonitorAppRest/findHslExceptionList";

    public int code;
    public String message;
    public ObjectBean object;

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

            /**
             * Each row mixes ints (age, enterId, id, isClose) with String fields, including bz,
             * czqk, swjl and ycqk. sort is typed Object, so it needs a cast before use.
             */
            public int age;
            public String areaCode;
            public String bz;
            public String cardNum;
            public String createTime;
            public String czqk;
            public int enterId;
            public String enterName;
            public int id;
            public int isClose;
            public String myAddr;
            public String otherAddr;
            public String phone;
            public String pname;
            public String sex;
            public Object sort;
            public String swjl;
            public String ycqk;

        }
    }

    public static class Input extends BaseInput<MonitorExceptionEnterpriseDetailRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, MonitorExceptionEnterpriseDetailRecord.class);
        }

        /**
         * page and pageSize are Strings, for example "2" and "20" for the second page of twenty
         * rows; nothing here checks that they are numeric.
         */
        public static BaseInput<MonitorExceptionEnterpriseDetailRecord> buildInput(String enterpriseId, String pName, String page, String pageSize) {
            Input i= new Input();
            i.paramsMap.put("enterpriseId", enterpriseId);
            i.paramsMap.put("pName", pName);
            i.paramsMap.put("page", page);
            i.paramsMap.put("pageSize", pageSize);
            return i;
        }

    }
}
