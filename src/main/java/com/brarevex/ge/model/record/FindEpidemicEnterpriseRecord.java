/*
 * Posts an area code, an optional enterprise name and paging values, and reads back a page of
 * per-enterprise resumption counts. buildInput fills paramsMap with the four arguments. The
 * reply's ListBean rows carry the same counters as FindEpidemicAreaRecord's rows, plus three extra
 * String fields.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.VolleyRequest;

import java.util.List;

public class FindEpidemicEnterpriseRecord {

    public static String urlEnd = "/resumptionStatisticsApp/findResumptionByEnterprise";
    public static class Input extends VolleyRequest<FindEpidemicEnterpriseRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindEpidemicEnterpriseRecord.class);
        }

        public static VolleyRequest<FindEpidemicEnterpriseRecord> buildInput(String areaCode,String enterpriseName, String page, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            // Name filter, sent as given alongside the area code.
            input.paramsMap.put("enterpriseName", enterpriseName);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }

    public int code;
    public ObjectBean object;
    public String message;

    /**
     * Paging data from the server, with that page's rows in list.
     */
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

        /**
         * One enterprise's counters; here enterpriseId and enterpriseName are Strings, while in
         * FindEpidemicAreaRecord they are Object.
         */
        public static class ListBean {
            public int applyCnt;
            public int applyPassCnt;
            public String areaCode;
            public String areaName;
            public int enterCnt;
            public String enterpriseId;
            public String enterpriseName;
            public int hotCnt;
            public Object id;
            public int isClose;
            public int isTouchConfirm;
            public int isolateCnt;
            public int isolateFinish;
            public int leaveCnt;
            public String parentCode;
            public int registerCnt;
            public int touchCnt;
            /**
             * yqfkfa, ryxxdjb and yqfkcns are extra String fields that FindEpidemicAreaRecord's
             * rows lack.
             */
            public String yqfkfa;
            public String ryxxdjb;
            public String yqfkcns;
        }
    }
}
