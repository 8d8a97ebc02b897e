/*
 * Maps the per-area statistics response of getAreaList and builds its GET request.
 * Input.buildInput picks industryMax or industryMin from the logged-in user's isEmergencyDept flag
 * and pads the month to two digits. It appends the area code, the year-month and the SPUtil int
 * stored under "&isSpecDevi=" to urlEnd, then passes the URL to BaseInput with this class. That
 * class holds a list of ObjectBean entries whose counts are all Strings.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;

import java.util.List;

public class StatisticsAreaRecord {

    public static String urlEnd = "/SafetyCheck/getAreaList";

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
     * Every count here is a String, so callers must convert before arithmetic, and a non-numeric
     * value fails only at that point.
     */
    public static class ObjectBean {

        private String govNum; //政府排查总数
        private String checkNum; // 安全排查总数
        private String hdNum;
        private String olEnterNum;// 隐患企业数
        private String ckEnterNum;// 已排查企业数
        private String areaCode;
        private String areaName;


        public String getGovNum() {
            return govNum;
        }

        public void setGovNum(String govNum) {
            this.govNum = govNum;
        }

        public String getCheckNum() {
            return checkNum;
        }

        public void setCheckNum(String checkNum) {
            this.checkNum = checkNum;
        }

        public String getHdNum() {
            return hdNum;
        }

        public void setHdNum(String hdNum) {
            this.hdNum = hdNum;
        }

        public String getOlEnterNum() {
            return olEnterNum;
        }

        public void setOlEnterNum(String olEnterNum) {
            this.olEnterNum = olEnterNum;
        }

        public String getCkEnterNum() {
            return ckEnterNum;
        }

        public void setCkEnterNum(String ckEnterNum) {
            this.ckEnterNum = ckEnterNum;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }


    public static class Input extends BaseInput<StatisticsAreaRecord> {

        Input(String url) {
            super(url, Request.Method.GET, StatisticsAreaRecord.class);
        }

        /**
         * LoginUtil.getUserInfo() must return a user, because its field is read directly. mouth
         * must be decimal integer text, because Integer.valueOf throws NumberFormatException
         * otherwise, null included.
         */
        public static BaseInput<StatisticsAreaRecord> buildInput(String code, String year, String mouth, String industry) {
            // Both start empty, so the parameter not chosen below is still sent with no value,
            // such as industryMin=.
            String industryMax = "";
            String industryMin = "";
            // emergency departments filter by industryMax, others by industryMin
            if (LoginUtil.getUserInfo().isEmergencyDept == 1) {
                industryMax = industry;
            } else {
                industryMin = industry;
            }
            // Pads one-digit months, so "3" becomes "03" and "12" stays as is. An already padded
            // "03" parses to 3 and becomes "003", so the month must arrive without a leading zero.
            if (Integer.valueOf(mouth) < 10) {
                mouth = "0" + mouth;
            }
            // With code "X1", year "Y", mouth "3", industry "I", a user flag of 1 and 0 stored
            // under the key, the query is
            // ?areaCode=X1&yearMonth=Y-03&industryMax=I&industryMin=&isSpecDevi=0. No part is
            // URL-encoded.
            String url = urlEnd +
                    "?areaCode=" + code +
                    "&yearMonth=" + year + "-" + mouth +
                    "&industryMax=" + industryMax +
                    "&industryMin=" + industryMin + "&isSpecDevi=" + SPUtil.getInt("&isSpecDevi=");
            return new Input(url);
        }
    }
}
