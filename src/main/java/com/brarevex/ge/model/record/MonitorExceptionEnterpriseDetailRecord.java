/*
 * Fetches a page of per-person exception rows for one enterprise, filtered by pName, through a
 * POST to urlEnd. The ObjectBean carries the list of ListBean rows together with the page
 * bookkeeping fields.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class MonitorExceptionEnterpriseDetailRecord {
    public static String urlEnd = "/resumptionMonitorAppRest/findHslExceptionList";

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

        /**
         * Each row mixes int fields (id, enterId, age, isClose) with text fields. sort is declared
         * as Object, so its type is only known at run time.
         */
        public static class ListBean {
            public String cardNum;
            public String bz;
            public String pname;
            public int id;
            public String enterName;
            public String myAddr;
            public String createTime;
            /**
             * enterId is an int here, but buildInput takes enterpriseId as a String, so reusing it
             * for a follow-up request needs String.valueOf.
             */
            public int enterId;
            public String swjl;
            public String areaCode;
            public String czqk;
            public String phone;
            public String sex;
            public Object sort;
            public String ycqk;
            public int age;
            public int isClose;
            public String otherAddr;
        }
    }

    public static class Input extends a_2<MonitorExceptionEnterpriseDetailRecord> {
        Input() {
            super(urlEnd, Method.POST, MonitorExceptionEnterpriseDetailRecord.class);
        }

        /**
         * page and pageSize are passed as strings, so a caller holding ints converts them first:
         * page 2 and pageSize 20 become "2" and "20".
         */
        public static a_2<MonitorExceptionEnterpriseDetailRecord> buildInput(String enterpriseId,String pName,String page,String pageSize) {
            Input input = new Input();
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("pName", pName);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
