/*
 * Builds a POST to the findOperateNextCode path that lists the areas under one area code. It also
 * declares the reply that request fills: a message, a numeric code and a list of areas, each with
 * a parent code, a name, a code and a count.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

import java.util.List;

/**
 * 根据行政区划代码查询特种作业人员
 */
public class FindPermitByCodeRecord {


    public static String urlEnd = "/safetyManagerApp/findOperateNextCode";

    public String message;
    public int code;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public String parentCode;
        public String areaName;
        public int counts;
        public String areaCode;

    }

    public static class Input extends BaseInput<FindPermitByCodeRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindPermitByCodeRecord.class);
        }

        public static BaseInput<FindPermitByCodeRecord> buildInput(String areaCode, String type) {
            BaseInput<FindPermitByCodeRecord> baseInput = new Input();
            baseInput.paramsMap.put("areaCode", areaCode);
            // the user's department decides which industry filter receives the value
            baseInput.paramsMap.put("regMainIndustriesMax", LoginUtil.getUserInfo().isEmergencyDept == 1 ? type : "");
            // Exactly one of the two keys carries type. For example, isEmergencyDept 1 with type
            // "3" sends Max "3" and Min "", and any other flag value sends Max "" and Min "3".
            baseInput.paramsMap.put("regMainIndustriesMin", LoginUtil.getUserInfo().isEmergencyDept == 1 ? "" : type);
            return baseInput;
        }
    }
}
