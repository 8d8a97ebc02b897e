/*
 * Describes the list of lower-level areas under a code, each with a count, from the drill
 * next-code endpoint, and builds its POST request through Input.buildInput.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

import java.util.List;

/**
 * 描述：地方、企业下级
 */
public class FindEmergency4ByCodeRecord {

    public static String urlEnd = "/appZrDuty/findDrillNextCode";
    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public String areaCode;
        public String areaName;
        public String parentCode;
        public int counts;
    }


    public static class Input extends BaseInput<FindEmergency4ByCodeRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, FindEmergency4ByCodeRecord.class);
        }

        /**
         * No paging is sent. The request is the area code plus one filled industry key, Max for
         * isEmergencyDept 1 and Min otherwise, with the user read at build time.
         */
        public static BaseInput<FindEmergency4ByCodeRecord> buildInput(String parentCode, String mainIndustries) {
            FindEmergency4ByCodeRecord.Input input = new FindEmergency4ByCodeRecord.Input();
            input.paramsMap.put("areaCode", parentCode);
            // 应急部门用户按 Max 传行业，其他用户按 Min 传
            input.paramsMap.put("regMainIndustriesMax", LoginUtil.getUserInfo().isEmergencyDept == 1 ? mainIndustries : "");
            input.paramsMap.put("regMainIndustriesMin", LoginUtil.getUserInfo().isEmergencyDept == 1 ? ""  : mainIndustries);
            return input;
        }
    }
}
