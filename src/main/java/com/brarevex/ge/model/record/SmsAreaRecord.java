/*
 * Builds the POST request for SMS data by area and holds the decoded reply. Input.buildInput fills
 * paramsMap with the area code, year, month and one industry value. The value of
 * m.b().isEmergencyDept decides which of two industry keys carries that value. The reply maps onto
 * code, message and a list of ObjectBean rows, one per area.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.m;

import java.util.List;

public class SmsAreaRecord {

    /**
     * Public, static and not final, so it can be reassigned; each Input constructor reads its
     * value at the moment it runs.
     */
    public static String urlEnd =  "/sMSList/getSMSByArea";

    private int code;
    private String message;
    /**
     * Null until set; getObject hands back this same list, not a copy.
     */
    private List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String areaCode;
        private int numCount;
        /**
         * Public with no accessor, unlike the fields around it, so code reads and writes it
         * directly.
         */
        public int isClose;
        private int controlCount;
        private int hidden;
        private String areaName;
        private String parentCode;
        private int onlineCount;
        public int getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }
        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public int getControlCount() {
            return controlCount;
        }

        public void setControlCount(int controlCount) {
            this.controlCount = controlCount;
        }

        public int getHidden() {
            return hidden;
        }

        public void setHidden(int hidden) {
            this.hidden = hidden;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public int getNumCount() {
            return numCount;
        }

        public void setNumCount(int numCount) {
            this.numCount = numCount;
        }
    }

    public static class Input extends a_2<SmsAreaRecord> {
        /**
         * Package-private, so callers outside this package must go through buildInput.
         */
        Input() {
            super(urlEnd, Request.Method.POST, SmsAreaRecord.class);
        }

        // The industry value goes to the max or min parameter depending on whether the user is in an emergency department
        public static a_2<SmsAreaRecord> buildInput(String areaCode, String year, String month,
                                                    String regMainIndustriesMax) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("year", year);
            input.paramsMap.put("month", month);
            // With isEmergencyDept equal to 1, an industry value "X" gives regMainIndustriesMax
            // "X" and regMainIndustriesMin "". Any other value, not only 0, swaps them. Both keys
            // are sent every time, and one of them is always empty.
            input.paramsMap.put("regMainIndustriesMax", m.b().isEmergencyDept == 1 ? regMainIndustriesMax : "");
            input.paramsMap.put("regMainIndustriesMin", m.b().isEmergencyDept == 1 ? "" : regMainIndustriesMax);
            return input;
        }
    }


}
