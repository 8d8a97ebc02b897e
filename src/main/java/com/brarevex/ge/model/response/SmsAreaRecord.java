/*
 * Holds per-area message counts and builds the POST request for them. buildInput puts the area
 * code, year and month into paramsMap. It then reads the isEmergencyDept flag from
 * LoginUtil.getUserInfo() to decide which of two industry parameters carries the caller's
 * industry. The reply is a code, a message and a list of ObjectBean, one per area.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request.Method;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

import java.util.List;

public class SmsAreaRecord {
    public static String urlEnd = "/sMSList/getSMSByArea";

    private int code;
    private String message;
    private List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * One area row holds a code, a name, a parent code and counters, all stored as given.
     */
    public static class ObjectBean {
        private String areaCode;
        private String areaName;
        private int controlCount;
        private int numCount;
        private int onlineCount;
        private String parentCode;
        private int hidden; //短信数量

        /**
         * isClose is a public field with no accessor, unlike the private fields above, so it is
         * read and written directly.
         */
        public int isClose;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getControlCount() {
            return controlCount;
        }

        public int getNumCount() {
            return numCount;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setControlCount(int controlCount) {
            this.controlCount = controlCount;
        }

        public void setNumCount(int numCount) {
            this.numCount = numCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public int getHidden() {
            return hidden;
        }

        public void setHidden(int hidden) {
            this.hidden = hidden;
        }
    }

    public static class Input extends BaseInput<SmsAreaRecord> {

        Input() {
            super(urlEnd, Method.POST, SmsAreaRecord.class);
        }

        public static BaseInput<SmsAreaRecord> buildInput(String govId, String year, String month,
                                                          String industry){
            Input input = new Input();
            input.paramsMap.put("areaCode", govId);
            input.paramsMap.put("year", year);
            input.paramsMap.put("month", month);
            // emergency departments filter by the main industry, others by the sub industry
            String industryMax = "";
            String industryMin = "";
            // getUserInfo() is dereferenced without a check, so it must return a user before this
            // method is called. With isEmergencyDept 1 and industry "A", regMainIndustriesMax is
            // "A" and regMainIndustriesMin is empty. With any other flag value, the two are
            // swapped.
            if (LoginUtil.getUserInfo().isEmergencyDept == 1) {
                industryMax = industry;
            } else {
                industryMin = industry;
            }
            // Both keys are put in every case, with the unused one as an empty string, so
            // buildInput always adds the same five keys.
            input.paramsMap.put("regMainIndustriesMax", industryMax);
            input.paramsMap.put("regMainIndustriesMin", industryMin);
            return input;
        }
    }
}
