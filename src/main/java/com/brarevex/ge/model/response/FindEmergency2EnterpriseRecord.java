/*
 * Describes a page of enterprises under an area, each with its special, comprehensive and
 * scene-handling plan counts, and builds the matching POST request. Input.buildInput puts area,
 * name filter and paging into the inherited paramsMap. It sends the industry value under one of
 * two keys chosen from the logged-in user's flag, leaving the other empty.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

import java.util.List;

/**
 * 描述：地方、企业，预案简报
 */
public class FindEmergency2EnterpriseRecord {

    public static String urlEnd = "/appZrDuty/findPlanEnterStatistics";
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

            /**
             * Area fields are typed Object here, unlike the String area fields of
             * FindEmergency2ByCodeRecord, so their runtime type must be checked before use.
             */
            public Object areaCode;
            public Object areaName;
            public Object parentCode;
            public int enterpriseId;
            public String enterpriseName;
            public int specialPlanCount;
            public int comprehensivePlanCount;
            public int sceneDealPlanCount;
        }
    }


    public static class Input extends BaseInput<FindEmergency2EnterpriseRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, FindEmergency2EnterpriseRecord.class);
        }

        /**
         * nowPage is sent under the key page, and enterpriseName is put as given.
         */
        public static BaseInput<FindEmergency2EnterpriseRecord> buildInput(String areaCode, String enterpriseName, String mainIndustries, String nowPage, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("enterpriseName", enterpriseName);
            // 应急部门用户按 Max 传行业，其他用户按 Min 传
            input.paramsMap.put("regMainIndustriesMax", LoginUtil.getUserInfo().isEmergencyDept == 1 ? mainIndustries : "");
            // For mainIndustries A, isEmergencyDept 1 sends Max A and Min empty, and 0 or any
            // other value sends Max empty and Min A.
            input.paramsMap.put("regMainIndustriesMin", LoginUtil.getUserInfo().isEmergencyDept == 1 ? ""  : mainIndustries);
            input.paramsMap.put("page", nowPage);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
