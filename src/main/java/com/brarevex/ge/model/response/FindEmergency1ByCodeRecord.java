/*
 * Describes the list of lower-level areas under an area code, each with a count, and builds the
 * POST request for it through Input.buildInput, which sets the area code and one of two industry
 * keys from the logged-in user.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

import java.util.List;

/**
 * 描述：地方、企业下级
 */
public class FindEmergency1ByCodeRecord {

    public static String urlEnd = "/appZrDuty/findNextCode";
    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        public String areaCode;
        public String areaName;
        public int counts;
        public String parentCode;
    }


    public static class Input extends BaseInput<FindEmergency1ByCodeRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, FindEmergency1ByCodeRecord.class);
        }

        /**
         * Both industry keys are always put. For mainIndustries A, isEmergencyDept 1 gives Max A
         * and Min empty, and any other value gives Max empty and Min A. The user is read when the
         * input is built.
         */
        public static BaseInput<FindEmergency1ByCodeRecord> buildInput(String parentCode, String mainIndustries) {
            Input input = new Input();
            input.paramsMap.put("areaCode", parentCode);
            // 应急部门用户按 Max 传行业，其他用户按 Min 传
            input.paramsMap.put("regMainIndustriesMax", LoginUtil.getUserInfo().isEmergencyDept == 1 ? mainIndustries : "");
            input.paramsMap.put("regMainIndustriesMin", LoginUtil.getUserInfo().isEmergencyDept == 1 ? "" : mainIndustries);
            return input;
        }
    }
}
