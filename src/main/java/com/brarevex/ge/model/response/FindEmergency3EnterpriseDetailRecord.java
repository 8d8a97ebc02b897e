/*
 * Describes one page of configured items for an enterprise, each tied to a risk point and a
 * configuring person with quantity and position, and builds the paged POST request for it.
 * Input.buildInput is the only entry from outside the package and sends the enterprise id and
 * paging values as strings.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class FindEmergency3EnterpriseDetailRecord {

    public static String urlEnd = "/appZrDuty/findSupplyEnterDetail";
    public int code;
    public String message;
    public ObjectBean object;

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

        public static class ListBean {

            public int id;
            public int isClose;
            public int isDeleted;
            public int enterpriseId;
            public int riskPointId;
            public String riskPointName;
            public int configPersonId;
            public String configPersonName;
            public String configName;
            /**
             * quantity is a String, so any arithmetic needs a parse by the caller.
             */
            public String quantity;
            public String createTime;
            public String updateTime;
            public String positionDescription;
            /**
             * Coordinates are Strings, so any numeric or map use must parse them first.
             */
            public String longitdue;
            public String latitude;

        }
    }


    public static class Input extends BaseInput<FindEmergency3EnterpriseDetailRecord> {

        /**
         * Package-private, and it reads urlEnd each time, so a reassigned urlEnd affects later
         * inputs.
         */
        Input() {
            super(urlEnd, Request.Method.POST, FindEmergency3EnterpriseDetailRecord.class);
        }

        /**
         * nowPage is sent under the key page, and no area or industry filter is added.
         */
        public static BaseInput<FindEmergency3EnterpriseDetailRecord> buildInput(String enterpriseId, String nowPage, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("page", nowPage);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
