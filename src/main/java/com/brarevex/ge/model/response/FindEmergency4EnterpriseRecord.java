/*
 * Describes a page of enterprises under an area with a count for each, for the drill statistics
 * endpoint, and builds its POST request. Input.buildInput fills the inherited paramsMap with area,
 * name filter and paging. It sends the industry value under one of two keys picked by the
 * logged-in user's department flag, with the other key empty.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

import java.util.List;

public class FindEmergency4EnterpriseRecord {

    public static String urlEnd = "/appZrDuty/findDrillEnterStatistics";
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

            public String enterpriseName;
            public int enterpriseId;
            public int counts;
        }
    }


    public static class Input extends BaseInput<FindEmergency4EnterpriseRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, FindEmergency4EnterpriseRecord.class);
        }

        /**
         * nowPage is sent as page, and the arguments are put as given, so an empty enterpriseName
         * is sent as an empty value.
         */
        public static BaseInput<FindEmergency4EnterpriseRecord> buildInput(String areaCode, String enterpriseName, String mainIndustries, String nowPage, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("enterpriseName", enterpriseName);
            // 应急部门用户按 Max 传行业，其他用户按 Min 传
            input.paramsMap.put("regMainIndustriesMax", LoginUtil.getUserInfo().isEmergencyDept == 1 ? mainIndustries : "");
            // For mainIndustries A, flag 1 sends Max A and Min empty, and any other value sends
            // Max empty and Min A.
            input.paramsMap.put("regMainIndustriesMin", LoginUtil.getUserInfo().isEmergencyDept == 1 ? ""  : mainIndustries);
            input.paramsMap.put("page", nowPage);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
