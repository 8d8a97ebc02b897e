/*
 * Describes a page of enterprise inspection figures and builds its request. buildInput creates an
 * Input on urlEnd with 1 and fills paramsMap with the area, name and paging arguments. The reply
 * fills code, message and an ObjectBean holding a total and a list of ListBean rows.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.VolleyRequest;

import java.util.List;

public class EpidemicInspectionEnterpriseRecord {

    public static String urlEnd = "/resumptionStatisticsApp/findEpidemicInspectionEnterprise";

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {


        /**
         * total and list are kept as sent; nothing checks total against the list length.
         */
        public int total;
        public List<ListBean> list;

        public static class ListBean {
            public String areaCode;
            public String areaName;
            public String parentCode;
            /**
             * Fields typed as Object take whatever JSON value arrives, so readers must check the
             * runtime type before using them.
             */
            public Object lastInspectionTime;
            public int chaoQi;
            public String enterpriseId;
            public int weiXunJian;
            public int yiXunJian;
            public String enterpriseName;
            public String xunJianLv;
            public Object yiXunJianTotal;
            public int daiQueRen;
            public int totalTask;
            public Object id;
            public Object month;
            public Object onScheduleNoInspectionRate;
            public Object overdueRate;
            public int quXiao;
            public Object createDate;
            /**
             * An int here, while the counts beside it mix int and Object types.
             */
            public int isClose;
            public String regMainIndustriesMax;
            public String regMainIndustriesMin;

        }
    }

    public static class Input extends VolleyRequest<EpidemicInspectionEnterpriseRecord> {
        Input() {
            super(urlEnd, 1, EpidemicInspectionEnterpriseRecord.class);
        }

        public static VolleyRequest<EpidemicInspectionEnterpriseRecord> buildInput(String areaCode, String enterpriseName, String pageNum, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("enterpriseName", enterpriseName);
            // The pageNum argument is sent under the key page, not pageNum.
            input.paramsMap.put("page", pageNum);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }

}
