/*
 * Describes one page of the enterprises with exceptions in an area and builds its POST request.
 * The request carries the area code, an enterprise name filter, the page and the page size, all
 * sent as strings through paramsMap. The reply's object wraps the paging data and a list of
 * ListBean rows.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

/**
 * 每日监测异常 按区域统计 企业
 */

public class MonitorExceptionEnterpriseRecord {
    public static String urlEnd = "/resumptionMonitorAppRest/findHslAreaExceptionDetail";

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
             * areaCode and areaName are typed Object here, while the area classes use Strings for
             * fields of the same names, so reading them as text needs a cast or toString.
             */
            public Object areaCode;
            public int areaExcUserCnt;
            public Object areaName;
            public int entAllUserCnt;
            public String enterpriseId;
            public String enterpriseName;
            public String legalPerson;
            public String legalPhone;

        }
    }

    public static class Input extends BaseInput<MonitorExceptionEnterpriseRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, MonitorExceptionEnterpriseRecord.class);
        }

        /**
         * Uses the same keys as the MonitorDailyEnterpriseRecord request; only urlEnd differs.
         */
        public static BaseInput<MonitorExceptionEnterpriseRecord> buildInput(String areaCode, String enterpriseName, String page, String pageSize) {
            Input i= new Input();
            i.paramsMap.put("areaCode", areaCode);
            i.paramsMap.put("enterpriseName", enterpriseName);
            i.paramsMap.put("page", page);
            i.paramsMap.put("pageSize", pageSize);
            return i;
        }

    }
}
