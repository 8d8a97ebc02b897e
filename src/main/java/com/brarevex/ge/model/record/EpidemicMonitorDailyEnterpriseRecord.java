/*
 * Describes a page of daily monitoring figures per enterprise and builds its request. buildInput
 * fills paramsMap with area, name and paging values on a request made with urlEnd and 1. The reply
 * fills ObjectBean with paging values and a list of ListBean rows.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.VolleyRequest;

import java.util.List;

public class EpidemicMonitorDailyEnterpriseRecord {

    public static String urlEnd = "/resumptionMonitorAppRest/findEpidemicMonitorDayByEnterprise";

    public int code;
    public String message;
    public ObjectBean object;

    /**
     * The paging values are stored exactly as received; nothing here derives or checks them.
     */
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
        public List<ListBean> list;
        public List<Integer> navigatepageNums;

        public static class ListBean {

            public Object createTime;
            public String parentCode;
            public String areaName;
            public String ycczqk;
            public String wjcyy;
            public int sjcrs;
            public String bz;
            /**
             * enterId and id are ints here, while the area-level daily record types them as
             * Object.
             */
            public int enterId;
            public String enterName;
            public Object sort;
            public int ycrs;
            public int zcrs;
            public int yjcrs;
            public int id;
            public String areaCode;
            /**
             * enterCnt is Object here but an int in the area-level row, so a value moved between
             * the two types needs a type check.
             */
            public Object enterCnt;
        }
    }

    public static class Input extends VolleyRequest<EpidemicMonitorDailyEnterpriseRecord> {
        Input() {
            super(urlEnd, 1, EpidemicMonitorDailyEnterpriseRecord.class);
        }

        public static VolleyRequest<EpidemicMonitorDailyEnterpriseRecord> buildInput(String areaCode, String enterpriseName, String pageNum, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("enterpriseName", enterpriseName);
            // The pageNum argument is sent under the key page, matching the inspection record.
            input.paramsMap.put("page", pageNum);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }

    }

}
