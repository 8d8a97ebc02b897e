/*
 * Describes per-area plan counts, split into special, comprehensive and scene-handling plans, for
 * the areas below a code, and builds the POST request for them. Input.buildInput sets the area
 * code and routes the industry value by the user's department flag.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

import java.util.List;

/**
 * 描述：地方、企业下级
 */
public class FindEmergency2ByCodeRecord {

    public static String urlEnd = "/appZrDuty/findPlanStatistics";
    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public String areaCode;
        public String areaName;
        public String parentCode;
        /**
         * Both enterprise fields are typed Object, so callers must check their runtime type before
         * use.
         */
        public Object enterpriseId;
        public Object enterpriseName;
        public int specialPlanCount;
        public int comprehensivePlanCount;
        public int sceneDealPlanCount;
    }


    public static class Input extends BaseInput<FindEmergency2ByCodeRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, FindEmergency2ByCodeRecord.class);
        }

        /**
         * Unlike the paged enterprise requests, no page or pageSize is sent, and the reply object
         * is a plain list.
         */
        public static BaseInput<FindEmergency2ByCodeRecord> buildInput(String parentCode, String mainIndustries) {
            FindEmergency2ByCodeRecord.Input input = new FindEmergency2ByCodeRecord.Input();
            input.paramsMap.put("areaCode", parentCode);
            // 应急部门用户按 Max 传行业，其他用户按 Min 传
            input.paramsMap.put("regMainIndustriesMax", LoginUtil.getUserInfo().isEmergencyDept == 1 ? mainIndustries : "");
            input.paramsMap.put("regMainIndustriesMin", LoginUtil.getUserInfo().isEmergencyDept == 1 ? ""  : mainIndustries);
            return input;
        }
    }
}
