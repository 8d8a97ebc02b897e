/*
 * Describes a page of enterprises under an area with a count for each, for the supply statistics
 * endpoint, and builds its POST request. Input.buildInput adds area, name filter and paging to the
 * inherited paramsMap. It sends the industry value under Max or Min according to the logged-in
 * user's department flag, with the other key empty.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

import java.util.List;

public class FindEmergency3EnterpriseRecord {

    public static String urlEnd = "/appZrDuty/findSupplyEnterStatistics";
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


    public static class Input extends BaseInput<FindEmergency3EnterpriseRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, FindEmergency3EnterpriseRecord.class);
        }

        /**
         * All five arguments are Strings put as given, and nowPage becomes the key page.
         */
        public static BaseInput<FindEmergency3EnterpriseRecord> buildInput(String areaCode, String enterpriseName, String mainIndustries, String nowPage, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("enterpriseName", enterpriseName);
            // 应急部门用户按 Max 传行业，其他用户按 Min 传
            input.paramsMap.put("regMainIndustriesMax", LoginUtil.getUserInfo().isEmergencyDept == 1 ? mainIndustries : "");
            // isEmergencyDept 1 with mainIndustries A gives Max A and Min empty, and any other
            // flag value gives Max empty and Min A, so both keys always appear.
            input.paramsMap.put("regMainIndustriesMin", LoginUtil.getUserInfo().isEmergencyDept == 1 ? ""  : mainIndustries);
            input.paramsMap.put("page", nowPage);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
