/*
 * Fetches one page of enterprises within an area with a POST, filtered by enterpriseName. Each
 * ListBean row gives an enterprise's id, name, legal contact and employee counts, inside a paging
 * ObjectBean.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class MonitorDailyEnterpriseRecord {
    public static String urlEnd = "/resumptionStatisticsApp/findEmployeeMonitorAreaDetail";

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
            public String enterpriseName;
            /**
             * enterpriseId is a String here, so it can be passed straight to builders that take
             * the enterprise id as a String, such as
             * MonitorDailyEnterpriseDetailRecord.Input.buildInput.
             */
            public String enterpriseId;
            /**
             * The two counts have different types: enterAllEmpCnt is an int and enterReportEmpCnt
             * is a String, so comparing them needs a parse first.
             */
            public int enterAllEmpCnt;
            public String enterReportEmpCnt;
            public String legalPerson;
            public String legalPhone;
        }
    }

    public static class Input extends a_2<MonitorDailyEnterpriseRecord> {
        Input() {
            super(urlEnd, Method.POST, MonitorDailyEnterpriseRecord.class);
        }

        public static a_2<MonitorDailyEnterpriseRecord> buildInput(String areaCode,String enterpriseName,String page ,String pageSize) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("enterpriseName", enterpriseName);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
