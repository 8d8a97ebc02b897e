/*
 * Requests one page of an enterprise's daily employee monitoring rows, filtered by pName, through
 * a POST to urlEnd. The response wraps the rows in an ObjectBean whose fields, such as total,
 * pageNum, pages and hasNextPage, sit beside the list of ListBean rows.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class MonitorDailyEnterpriseDetailRecord {
    public static String urlEnd = "/resumptionStatisticsApp/findEmployeeMonitorList";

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
            public String phone;
            public String sex;
            public String pname;
            public int id;
            public String deptName;
            public double amTp;
            public int isClose;
            /**
             * Fields declared as Object, such as createTime, detectionTime, enterpriseName,
             * goWorkTime and afterWorkTime, have no fixed type here, so code reading them must
             * check the runtime type before use.
             */
            public Object createTime;
            public int enterId;
            public Object detectionTime;
            public String pmTime;
            public Object enterpriseName;
            public String amTime;
            public String inspector;
            public double pmTp;
            public String disinfect;
            public Object goWorkTime;
            public String isMask;
            public String cityOut;
            public Object afterWorkTime;
            public Object officerPhone;
            public String openId;
        }
    }

    public static class Input extends a_2<MonitorDailyEnterpriseDetailRecord> {
        Input() {
            super(urlEnd, Method.POST, MonitorDailyEnterpriseDetailRecord.class);
        }

        /**
         * All four values, including page and pageSize, are sent as strings exactly as given, and
         * the name filter goes under the key "pName". A caller holding ints converts them first,
         * so page 3 becomes "3".
         */
        public static a_2<MonitorDailyEnterpriseDetailRecord> buildInput(String enterpriseId,String pName,String page,String pageSize) {
            Input input = new Input();
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("pName", pName);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
