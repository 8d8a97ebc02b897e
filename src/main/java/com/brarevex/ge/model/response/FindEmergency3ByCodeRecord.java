/*
 * Describes the list of lower-level areas under a code, each with a count, as returned by the
 * supply next-code endpoint, and builds its POST request through Input.buildInput.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

import java.util.List;

/**
 * 描述：地方、企业下级
 */
public class FindEmergency3ByCodeRecord {

    public static String urlEnd = "/appZrDuty/findSupplyNextCode";
    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        public String areaCode;
        public String areaName;
        public String parentCode;
        public int counts;
    }


    public static class Input extends BaseInput<FindEmergency3ByCodeRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, FindEmergency3ByCodeRecord.class);
        }

        /**
         * Sends only the area code and the two industry keys, one of which is always empty
         * depending on whether isEmergencyDept equals 1. The user info is read when the input is
         * built, not when it is sent.
         */
        public static BaseInput<FindEmergency3ByCodeRecord> buildInput(String parentCode, String mainIndustries) {
            FindEmergency3ByCodeRecord.Input input = new FindEmergency3ByCodeRecord.Input();
            input.paramsMap.put("areaCode", parentCode);
            // 应急部门用户按 Max 传行业，其他用户按 Min 传
            input.paramsMap.put("regMainIndustriesMax", LoginUtil.getUserInfo().isEmergencyDept == 1 ? mainIndustries : "");
            input.paramsMap.put("regMainIndustriesMin", LoginUtil.getUserInfo().isEmergencyDept == 1 ? ""  : mainIndustries);
            return input;
        }
    }
}
