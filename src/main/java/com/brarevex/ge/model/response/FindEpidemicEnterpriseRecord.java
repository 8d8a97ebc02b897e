/*
 * Builds the POST request for a paged list of enterprises in an area, with per-enterprise counts,
 * filtered by name, and describes the reply. Input.buildInput sends areaCode, enterpriseName and
 * paging values. The reply's object carries paging fields and the rows in list.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class FindEpidemicEnterpriseRecord {

    public int code;
    public ObjectBean object;
    public String message;
    public static String urlEnd = "/resumptionStatisticsApp/findResumptionByEnterprise";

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
        public List<Integer> navigatepageNums;
        public List<ListBean> list;

        /**
         * Each row carries area data beside the enterprise. areaCode, areaName and parentCode come
         * with the same set of integer counts as FindEpidemicAreaRecord.ObjectBean. Here
         * enterpriseId and enterpriseName are strings rather than Object, ryxxdjb, yqfkcns and
         * yqfkfa are strings as received, and id is Object.
         */
        public static class ListBean {

            public String enterpriseId;
            public String areaCode;
            public String areaName;
            public String parentCode;
            public int enterCnt;
            public int leaveCnt;
            public int touchCnt;
            public int hotCnt;
            public int registerCnt;
            public int applyCnt;
            public int applyPassCnt;
            public int isolateCnt;
            public int isolateFinish;
            public int isTouchConfirm;
            public int isClose;
            public Object id;
            public String enterpriseName;
            public String ryxxdjb;
            public String yqfkcns;
            public String yqfkfa;
        }
    }

    public static class Input extends BaseInput<FindEpidemicEnterpriseRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindEpidemicEnterpriseRecord.class);
        }

        /**
         * name is sent under enterpriseName; page and pageSize go in as strings with no parsing.
         */
        public static BaseInput<FindEpidemicEnterpriseRecord> buildInput(String areaCode, String name,
                                                                               String page, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("enterpriseName", name);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }

}
