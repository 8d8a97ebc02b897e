/*
 * Fetches the full detail of one inspection record by GET and holds it as a code, a message and
 * one detail object. The detail carries the same fields as SuperviseBean plus acceptNum and
 * rectifyNum, with hiddenList typed as an ArrayList of AddDangerBean. Every identifier, count and
 * flag in the detail is kept as a String. All state sits in private fields behind plain getters
 * and setters with no checks, so each detail field may be null.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.model.bean.AddDangerBean;

import java.util.ArrayList;

public class CheckDetailRecord {
    public static String urlEnd = "/SafetyCheck/getInspectRecordDetail";
    private int code;
    private String message;
    /**
     * The single detail payload of the reply, reached through getObject.
     */
    private ObjectBean object;

    public static class ObjectBean {
        /**
         * A count kept as text, like rectifyNum; turning either into a number needs parsing and
         * handling of null or non-numeric values.
         */
        private String acceptNum;
        private String areaCode;
        private String dealType;
        private String enterName;
        private String enterNo;
        private String expert;
        /**
         * Kept as a String here, whereas UpLoadXjParamtersBean holds govId as an int.
         */
        private String govId;
        /**
         * Stored by reference: the setter keeps the given list and the getter returns that same
         * list, so edits made through one are seen through the other.
         */
        private ArrayList<AddDangerBean> hiddenList;
        private String inspectResult;
        private String inspectResultPhoto;
        private String inspectType;
        private String inspectUserId;
        private String inspectUserName;
        /**
         * A flag held as a string; nothing in this class limits which values it may hold.
         */
        private String isSysEnter;
        private String rectifyNum;
        private String safetyOfficer;
        private String safetyPhone;

        public String getAcceptNum() {
            return this.acceptNum;
        }

        public String getAreaCode() {
            return this.areaCode;
        }

        public String getDealType() {
            return this.dealType;
        }

        public String getEnterName() {
            return this.enterName;
        }

        public String getEnterNo() {
            return this.enterNo;
        }

        public String getExpert() {
            return this.expert;
        }

        public String getGovId() {
            return this.govId;
        }

        /**
         * Returns the live list, or null when nothing was set.
         */
        public ArrayList<AddDangerBean> getHiddenList() {
            return this.hiddenList;
        }

        public String getInspectResult() {
            return this.inspectResult;
        }

        public String getInspectResultPhoto() {
            return this.inspectResultPhoto;
        }

        public String getInspectType() {
            return this.inspectType;
        }

        public String getInspectUserId() {
            return this.inspectUserId;
        }

        public String getInspectUserName() {
            return this.inspectUserName;
        }

        public String getIsSysEnter() {
            return this.isSysEnter;
        }

        /**
         * Returns the text as stored, or null if the field was never set.
         */
        public String getRectifyNum() {
            return this.rectifyNum;
        }

        public String getSafetyOfficer() {
            return this.safetyOfficer;
        }

        public String getSafetyPhone() {
            return this.safetyPhone;
        }

        public void setAcceptNum(String acceptNum) {
            this.acceptNum = acceptNum;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public void setEnterName(String enterName) {
            this.enterName = enterName;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public void setExpert(String expert) {
            this.expert = expert;
        }

        public void setGovId(String govId) {
            this.govId = govId;
        }

        /**
         * Replaces the list reference without copying; later changes the caller makes to its list
         * show up here too.
         */
        public void setHiddenList(ArrayList<AddDangerBean> hiddenList) {
            this.hiddenList = hiddenList;
        }

        public void setInspectResult(String inspectResult) {
            this.inspectResult = inspectResult;
        }

        public void setInspectResultPhoto(String inspectResultPhoto) {
            this.inspectResultPhoto = inspectResultPhoto;
        }

        public void setInspectType(String inspectType) {
            this.inspectType = inspectType;
        }

        public void setInspectUserId(String inspectUserId) {
            this.inspectUserId = inspectUserId;
        }

        public void setInspectUserName(String inspectUserName) {
            this.inspectUserName = inspectUserName;
        }

        public void setIsSysEnter(String isSysEnter) {
            this.isSysEnter = isSysEnter;
        }

        public void setRectifyNum(String rectifyNum) {
            this.rectifyNum = rectifyNum;
        }

        public void setSafetyOfficer(String safetyOfficer) {
            this.safetyOfficer = safetyOfficer;
        }

        public void setSafetyPhone(String safetyPhone) {
            this.safetyPhone = safetyPhone;
        }
    }

    /**
     * Returns 0 until a code is set, since code is a primitive int.
     */
    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Null until setObject is called or the reply is filled in, so callers reading detail fields
     * need to check it first.
     */
    public ObjectBean getObject() {
        return this.object;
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

    public static class Input extends BaseInput<CheckDetailRecord> {
        /**
         * Fixes the method to GET and the response type to CheckDetailRecord. The constructor is
         * package-private, so outside code goes through buildInput.
         */
        Input(String url) {
            super(url, Request.Method.GET, CheckDetailRecord.class);
        }

        /**
         * inspectId is placed in the URL query of a GET rather than in paramsMap, and a
         * null becomes "null". For inspectId "15" the URL is
         * "/SafetyCheck/getInspectRecordDetail?inspectId=15".
         */
        public static BaseInput<CheckDetailRecord> buildInput(String inspectId) {
            return new Input(CheckDetailRecord.urlEnd + ("?inspectId=" + inspectId));
        }
    }
}
