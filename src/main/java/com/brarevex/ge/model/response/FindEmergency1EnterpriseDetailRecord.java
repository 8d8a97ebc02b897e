/*
 * Describes one page of per-enterprise records, each with sender, send time, a sound address and
 * flags, and builds the paged POST request for them. Input.buildInput is the only way in from
 * outside the package; it puts the enterprise id, page and page size into the inherited paramsMap,
 * all as strings.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class FindEmergency1EnterpriseDetailRecord {

    public static String urlEnd = "/appZrDuty/findEnterDetail";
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
            public int sendUserId;
            public String sendUserName;
            public int enterpriseId;
            public int isForAll;
            public String sendTime;
            public String soundUrl;
            public int isDeleted;
            public int isLoop;
            /**
             * The only field here with an initializer, so every new ListBean starts with it false.
             */
            public boolean isPlay = false;
        }
    }


    public static class Input extends BaseInput<FindEmergency1EnterpriseDetailRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, FindEmergency1EnterpriseDetailRecord.class);
        }

        /**
         * nowPage is sent under the key page, and no industry or user filter is added, unlike
         * FindEmergency1EnterpriseRecord.
         */
        public static BaseInput<FindEmergency1EnterpriseDetailRecord> buildInput(String enterpriseId, String nowPage, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("page", nowPage);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
