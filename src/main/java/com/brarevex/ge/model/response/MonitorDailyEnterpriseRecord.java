/*
 * Describes one page of the enterprises in an area for daily monitoring and builds its POST
 * request. It puts the area code, an enterprise name filter, the page and the page size into
 * paramsMap as strings. The reply's object wraps the paging data and a list of ListBean rows.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class MonitorDailyEnterpriseRecord {
    public static String urlEnd = "/resumptionStatisticsApp/findEmployeeMonitorAreaDetail";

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
             * enterAllEmpCnt is an int but enterReportEmpCnt is a String, so comparing the two
             * needs a parse first. enterpriseId is also a String here.
             */
            public int enterAllEmpCnt;
            public String enterReportEmpCnt;
            public String enterpriseId;
            public String enterpriseName;
            public String legalPerson;
            public String legalPhone;

        }
    }

    public static class Input extends BaseInput<MonitorDailyEnterpriseRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, MonitorDailyEnterpriseRecord.class);
        }

        /**
         * Has the same four-key shape as the detail requests, but uses areaCode and enterpriseName
         * where those use enterpriseId and pName.
         */
        public static BaseInput<MonitorDailyEnterpriseRecord> buildInput(String areaCode, String enterpriseName, String page, String pageSize) {
            Input i= new Input();
            i.paramsMap.put("areaCode", areaCode);
            i.paramsMap.put("enterpriseName", enterpriseName);
            i.paramsMap.put("page", page);
            i.paramsMap.put("pageSize", pageSize);
            return i;
        }

    }
}
