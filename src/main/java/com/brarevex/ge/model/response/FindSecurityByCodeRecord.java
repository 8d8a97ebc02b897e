/*
 * Builds a POST to the findPersonNextCode path that lists the child areas of one area code. It
 * also declares the reply: a message, a numeric code and a list of areas, each with a parent code,
 * a name, a code and a count.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

import java.util.List;

/**
 * 根据区划显示子的区划
 */
public class FindSecurityByCodeRecord {


    public static String urlEnd = "/safetyManagerApp/findPersonNextCode";

    public String message;
    public int code;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public String parentCode;
        public String areaName;
        public int counts;
        public String areaCode;

    }

    public static class Input extends BaseInput<FindSecurityByCodeRecord> {
        /**
         * Package-private constructor, so buildInput is the way in from outside this package.
         */
        Input() {
            super(urlEnd, Request.Method.POST, FindSecurityByCodeRecord.class);
        }

        public static BaseInput<FindSecurityByCodeRecord> buildInput(String areaCode, String type) {
            BaseInput<FindSecurityByCodeRecord> baseInput = new Input();
            baseInput.paramsMap.put("areaCode", areaCode);
            // the user's department decides which industry filter receives the value
            baseInput.paramsMap.put("regMainIndustriesMax", LoginUtil.getUserInfo().isEmergencyDept == 1 ? type : "");
            // Both filter keys are always sent. With isEmergencyDept 1 and type "2", Max gets "2"
            // and Min gets ""; any other flag value reverses them.
            baseInput.paramsMap.put("regMainIndustriesMin", LoginUtil.getUserInfo().isEmergencyDept == 1 ? "" : type);
            return baseInput;
        }
    }
}
