/*
 * Builds the POST request for the areas below a given area code, each with an integer count, and
 * describes the reply as a plain list of those rows. Input.buildInput puts the industry filter in
 * regMainIndustriesMax when the logged-in user's isEmergencyDept is 1. Otherwise the filter goes
 * in regMainIndustriesMin, and the other key is sent empty.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

import java.util.List;

public class FindEquByCodeRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;
    public static String urlEnd = "/safetyManagerApp/findEquNextCode";

    public static class ObjectBean {

        public String areaCode;
        public String parentCode;
        public String areaName;
        public int counts;

    }
    public static class Input extends BaseInput<FindEquByCodeRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindEquByCodeRecord.class);
        }

        public static BaseInput<FindEquByCodeRecord> buildInput(String areaCode, String industry) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("regMainIndustriesMax", LoginUtil.getUserInfo().isEmergencyDept==1 ? industry : "");
            input.paramsMap.put("regMainIndustriesMin", LoginUtil.getUserInfo().isEmergencyDept==1 ? "" : industry);
            return input;
        }
    }
}
