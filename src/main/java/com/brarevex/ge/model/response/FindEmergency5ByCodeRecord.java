/*
 * Describes the list of lower-level areas under a code, each with a count, from the duty next-code
 * endpoint, and builds its POST request through Input.buildInput.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

import java.util.List;

/**
 * 描述：地方、企业下级
 */
public class FindEmergency5ByCodeRecord {

    public static String urlEnd = "/appZrDuty/findDutyNextCode";
    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public String areaCode;
        public String areaName;
        public String parentCode;
        public int counts;
    }


    public static class Input extends BaseInput<FindEmergency5ByCodeRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, FindEmergency5ByCodeRecord.class);
        }

        /**
         * Puts the area code and both industry keys, with only one of them filled: Max when
         * isEmergencyDept is 1 and Min for any other value. The user info is read once per key at
         * build time.
         */
        public static BaseInput<FindEmergency5ByCodeRecord> buildInput(String parentCode, String mainIndustries) {
            FindEmergency5ByCodeRecord.Input input = new Input();
            input.paramsMap.put("areaCode", parentCode);
            // 应急部门用户按 Max 传行业，其他用户按 Min 传
            input.paramsMap.put("regMainIndustriesMax", LoginUtil.getUserInfo().isEmergencyDept == 1 ? mainIndustries : "");
            input.paramsMap.put("regMainIndustriesMin", LoginUtil.getUserInfo().isEmergencyDept == 1 ? ""  : mainIndustries);
            return input;
        }
    }
}
