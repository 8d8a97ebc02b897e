/*
 * Posts an area code and an industry value, and reads back one count row for each area under that
 * code. It is for the endpoint named by urlEnd. buildInput sends the industry under
 * regMainIndustriesMax or regMainIndustriesMin, chosen by the department flag in UserManager. The
 * reply is a flat list of ObjectBean rows.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.VolleyRequest;
import com.brarevex.ge.utils.UserManager;

import java.util.List;

public class FindEquByCodeRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    /**
     * One child area with its parentCode and count, in the same shape as FindPermitByCodeRecord's
     * rows.
     */
    public static class ObjectBean {
        public String areaCode;
        public String areaName;
        public int counts;
        public String parentCode;
    }

    public static String urlEnd = "/safetyManagerApp/findEquNextCode";
    public static class Input extends VolleyRequest<FindEquByCodeRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindEquByCodeRecord.class);
        }

        public static VolleyRequest<FindEquByCodeRecord> buildInput(String areaCode,String regMainIndustries) {
            // Emergency departments filter by the max industry key, all others by the min key
            String regMainIndustries1 = "";
            String regMainIndustries2 = "";
            if(UserManager.getInstance().isEmergencyDept==1){
                regMainIndustries1 = regMainIndustries;
            }else {
                regMainIndustries2 = regMainIndustries;
            }

            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            // Both keys are always sent: flag 1 gives Max the value and Min "", and any other flag
            // gives Max "" and Min the value.
            input.paramsMap.put("regMainIndustriesMax", regMainIndustries1);
            input.paramsMap.put("regMainIndustriesMin", regMainIndustries2);

            return input;
        }
    }
}
