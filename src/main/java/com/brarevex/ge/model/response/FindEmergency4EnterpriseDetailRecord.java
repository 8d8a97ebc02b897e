/*
 * Describes one page of an enterprise's drills, with name, time, place, file and appraisal, and
 * builds the paged POST request for it through Input.buildInput, which sends the enterprise id and
 * paging values as strings.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

/**
 * 描述：地方、企业，演练简报
 */
public class FindEmergency4EnterpriseDetailRecord {

    public static String urlEnd = "/appZrDuty/findDrillEnterDetail";
    public int code;
    public String message;
    public ObjectBean object;

    /**
     * Holds only total and the list, without the paging fields the other paged records carry, so
     * page navigation must be worked out from total and the requested page size.
     */
    public static class ObjectBean {

        public int total;
        public List<ListBean> list;

        public static class ListBean {

            public int id;
            public int enterpriseId;
            public String drillName;
            public String pids;
            public String drillTime;
            public String drillAddress;
            public String drillFile;
            public String drillFileAddress;
            public int state;
            public int isDeleted;
            public String createTime;
            public String updateTime;
            public int isClose;
            public String departmentIds;
            public String drillAppraising;
        }
    }


    public static class Input extends BaseInput<FindEmergency4EnterpriseDetailRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, FindEmergency4EnterpriseDetailRecord.class);
        }

        /**
         * nowPage is sent under the key page.
         */
        public static BaseInput<FindEmergency4EnterpriseDetailRecord> buildInput(String enterpriseId, String nowPage, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("page", nowPage);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
