/*
 * Fetches a page of enterprises in an area together with their exception counts, filtered by
 * enterpriseName, through a POST. Each ListBean gives an enterprise's id, name, legal contact,
 * total user count and exception user count.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class MonitorExceptionEnterpriseRecord {
    public static String urlEnd = "/resumptionMonitorAppRest/findHslAreaExceptionDetail";

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        public int total;
        public int pageNum;
        public int endRow;
        public int size;
        public int navigateLastPage;
        public int navigateFirstPage;
        public int prePage;
        public int nextPage;
        public int pageSize;
        public int pages;
        public int startRow;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public int navigatePages;
        public boolean hasNextPage;
        public boolean isFirstPage;
        public List<ListBean> list;
        public List<Integer> navigatepageNums;

        public static class ListBean {
            public int entAllUserCnt;
            /**
             * areaCode and areaName are declared as Object, unlike the String fields beside them,
             * so their type must be checked at run time before use.
             */
            public Object areaCode;
            public String enterpriseName;
            public int areaExcUserCnt;
            public Object areaName;
            /**
             * enterpriseId is a String, which matches the String parameter of
             * MonitorExceptionEnterpriseDetailRecord.Input.buildInput.
             */
            public String enterpriseId;
            public String legalPerson;
            public String legalPhone;
        }
    }

    public static class Input extends a_2<MonitorExceptionEnterpriseRecord> {
        Input() {
            super(urlEnd, Method.POST, MonitorExceptionEnterpriseRecord.class);
        }

        /**
         * The area, name filter, page and pageSize are all sent as strings under the keys shown.
         */
        public static a_2<MonitorExceptionEnterpriseRecord> buildInput(String areaCode,String enterpriseName,String page,String pageSize) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("enterpriseName", enterpriseName);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
