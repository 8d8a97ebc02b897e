/*
 * Models the reply of a hidden-record lookup by area code and builds the GET request that asks for
 * it. Input.buildInput assembles the whole query string on top of urlEnd2 and passes it to the
 * Input constructor. It takes the area code from the logged-in user and one flag from stored
 * preferences. The reply carries a code, a message and an ObjectBean whose list holds one
 * DangerBean per record, with every record value kept as a String.
 */
package com.brarevex.ge.model.response;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;

import java.util.ArrayList;

public class DangerPositionRecord {

    /**
     * Path placed before the query string. It is public static and not final, so any code can
     * reassign it, and every later buildInput call then uses the new value.
     */
    public static String urlEnd2 = "/SafetyCheck/findHiddenRecordByAreaCode";

    private int code;
    private String message;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {
        /**
         * Public and null until set, so code that reads it must check for null before iterating.
         */
        public ArrayList<DangerBean> list;

        /**
         * Every value here is a String, times and states included, so callers compare or parse
         * them themselves. Any value that was never filled reads as null.
         */
        public static class DangerBean {
            private String dangerDesc;
            private String dangerName;
            private String dangerNo;
            private String dangerPosition;
            private String discoverTime;
            private String acceptTime;
            private String discoverUserName;
            private String enterpriseName;
            private String rectifyTime;
            private String rectifyTerm;
            private String rectifyUserName;
            private String riskPointName;
            private String inspectUserId;
            private String pointNo;
            private String hiddenState;
            private String isEnter;
            private String enterNo;
            /**
             * Starts true on every new DangerBean. It has no getter or setter and is read and
             * written directly.
             */
            public boolean isClose = true;

            public String getAcceptTime() {
                return acceptTime;
            }

            public String getDangerDesc() {
                return dangerDesc;
            }

            public String getDangerName() {
                return dangerName;
            }

            public String getDangerNo() {
                return dangerNo;
            }

            public String getDangerPosition() {
                return dangerPosition;
            }

            public String getDiscoverTime() {
                return discoverTime;
            }

            public String getDiscoverUserName() {
                return discoverUserName;
            }

            public String getEnterNo() {
                return enterNo;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public String getHiddenState() {
                return hiddenState;
            }

            public String getInspectUserId() {
                return inspectUserId;
            }

            public String getIsEnter() {
                return isEnter;
            }

            public String getPointNo() {
                return pointNo;
            }

            public String getRectifyTerm() {
                return rectifyTerm;
            }

            public String getRectifyTime() {
                return rectifyTime;
            }

            public String getRectifyUserName() {
                return rectifyUserName;
            }

            public String getRiskPointName() {
                return riskPointName;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            public void setDangerDesc(String dangerDesc) {
                this.dangerDesc = dangerDesc;
            }

            public void setDangerName(String dangerName) {
                this.dangerName = dangerName;
            }

            public void setDangerNo(String dangerNo) {
                this.dangerNo = dangerNo;
            }

            public void setDangerPosition(String dangerPosition) {
                this.dangerPosition = dangerPosition;
            }

            public void setDiscoverTime(String discoverTime) {
                this.discoverTime = discoverTime;
            }

            public void setDiscoverUserName(String discoverUserName) {
                this.discoverUserName = discoverUserName;
            }

            public void setEnterNo(String enterNo) {
                this.enterNo = enterNo;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public void setHiddenState(String hiddenState) {
                this.hiddenState = hiddenState;
            }

            public void setInspectUserId(String inspectUserId) {
                this.inspectUserId = inspectUserId;
            }

            public void setIsEnter(String isEnter) {
                this.isEnter = isEnter;
            }

            public void setPointNo(String pointNo) {
                this.pointNo = pointNo;
            }

            public void setRectifyTerm(String rectifyTerm) {
                this.rectifyTerm = rectifyTerm;
            }

            public void setRectifyTime(String rectifyTime) {
                this.rectifyTime = rectifyTime;
            }

            public void setRectifyUserName(String rectifyUserName) {
                this.rectifyUserName = rectifyUserName;
            }

            public void setRiskPointName(String riskPointName) {
                this.riskPointName = riskPointName;
            }
        }
    }

    public static class Input extends BaseInput<DangerPositionRecord> {
        /**
         * Every parameter of this request travels in the query string built by buildInput, and
         * paramsMap is never filled. It is a GET, where the inputs that send paramsMap are POSTs.
         */
        Input(String url) {
            super(url, Request.Method.GET, DangerPositionRecord.class);
        }

        /**
         * Takes every argument as a String. month must parse as an int, because Integer.valueOf
         * throws NumberFormatException on null or non-numeric text before any URL is built.
         */
        public static BaseInput<DangerPositionRecord> buildInput(String dataId, String cateName, String hiddenState, String year, String month,
                                                                 String page, String pageSize, String inspectUserId, String type) {
            StringBuilder builder = new StringBuilder();
            // Pads a single-digit month so that yearMonth carries two month digits: month "3"
            // becomes "03", while "11" is left as it is.
            if(Integer.valueOf(month)<10){
                month = "0"+month;
            }
            builder.append(urlEnd2);
            // LoginUtil.getUserInfo() must return a logged-in user here, since getAreaCode is
            // called on its result directly.
            builder.append("?areaCode=" + LoginUtil.getUserInfo().getAreaCode());
            // Only cateName is URL-encoded. type is sent together with it and is skipped with it
            // when cateName is null or empty, so a type without a cateName never reaches the
            // server.
            if(!TextUtils.isEmpty(cateName)){
                builder.append("&content=" + Uri.encode(cateName));
                builder.append("&type=" + type);
            }
            // userId is added only for a non-empty inspectUserId, and it goes in unencoded.
            if(!TextUtils.isEmpty(inspectUserId)) {
                builder.append("&userId=" + inspectUserId);
            }
            // These parameters are always sent and are not encoded, and a null argument becomes
            // the text "null". The last value is whatever int SPUtil.getInt returns for the key
            // "&isSpecDevi=".
            builder.append("&dataId=" + dataId).append("&yearMonth=" + year+"-"+month).append("&page=" + page)
                    .append("&pageSize=" + pageSize).append("&hiddenState=" + hiddenState)
                    .append("&isSpecDevi=" + SPUtil.getInt("&isSpecDevi="));
            // The finished path and query go to the GET constructor as a single URL string.
            return new Input(builder.toString());
        }
    }
}
