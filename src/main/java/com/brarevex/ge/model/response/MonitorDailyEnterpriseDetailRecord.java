/*
 * Describes one page of the daily monitoring list of people at an enterprise and builds its POST
 * request. buildInput puts the enterprise id, a name filter, the page number and the page size
 * into paramsMap, all as strings. The reply's object holds the paging data, and its rows are in
 * list.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

/**
 * 每日监测企业人员列表
 */

public class MonitorDailyEnterpriseDetailRecord {
    public static String urlEnd = "/resumptionStatisticsApp/findEmployeeMonitorList";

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
             * Several fields, such as afterWorkTime, createTime and enterpriseName, are typed
             * Object, so a caller must cast or type-check them before use.
             */
            public Object afterWorkTime;
            public String amTime;
            /**
             * amTp and pmTp are doubles, while the matching amTime and pmTime are Strings.
             */
            public double amTp;
            public String cityOut;
            public Object createTime;
            public String deptName;
            public Object detectionTime;
            public String disinfect;
            public int enterId;
            public Object enterpriseName;
            public Object goWorkTime;
            public int id;
            public String inspector;
            public int isClose;
            public String isMask;
            public Object officerPhone;
            public String openId;
            public String phone;
            public String pmTime;
            public double pmTp;
            public String pname;
            public String sex;

        }
    }

    public static class Input extends BaseInput<MonitorDailyEnterpriseDetailRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, MonitorDailyEnterpriseDetailRecord.class);
        }

        /**
         * page and pageSize arrive as Strings, so the caller formats them, for example "1" and
         * "20". The filter key is pName with a capital N. All four values go into paramsMap
         * unchanged.
         */
        public static BaseInput<MonitorDailyEnterpriseDetailRecord> buildInput(String enterpriseId, String pName, String page, String pageSize) {
            Input i= new Input();
            i.paramsMap.put("enterpriseId", enterpriseId);
            i.paramsMap.put("pName", pName);
            i.paramsMap.put("page", page);
            i.paramsMap.put("pageSize", pageSize);
            return i;
        }

    }
}
