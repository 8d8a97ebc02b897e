/*
 * Holds the getInspectRecordDetail response for one inspection record, exposing code, message and
 * object only through getters and setters. ObjectBean has the record's fields as Strings plus
 * hiddenList, a list of AddDangerBean items. Input.buildInput appends the inspectId to urlEnd as a
 * query string and passes 0 and CheckDetailRecord.class to the a_2 constructor.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.model.bean.AddDangerBean;

import java.util.ArrayList;

public class CheckDetailRecord {
    public static String urlEnd = "/SafetyCheck/getInspectRecordDetail";

    /**
     * Unlike the records with public fields, the state here is private, so all access goes through
     * the accessors below.
     */
    private int code;
    private String message;
    private ObjectBean object;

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

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Record body. Numeric-looking values such as acceptNum, rectifyNum and isSysEnter are
     * Strings, so callers must parse them before doing arithmetic with them.
     */
    public static class ObjectBean {
        /**
         * acceptNum : 1
         * areaCode : 44140268
         * dealType : 1
         * enterNo : 11
         * govId : 2017-22
         * hiddenList : []
         * inspectResult : 非常棒
         * inspectType : 季度检查
         * inspectUserId : 1001
         * isSysEnter : 1
         * rectifyNum : 3
         */

        private String acceptNum;
        private String areaCode;
        private String dealType;
        private String enterName;
        private String enterNo;
        private String expert;
        private String govId;
        private String inspectResult;
        private String inspectResultPhoto;
        private String inspectType;
        private String inspectUserId;
        private String inspectUserName;
        private String isSysEnter;
        private String rectifyNum;
        private String safetyOfficer;
        private String safetyPhone;
        /**
         * The sample shows an empty array, so callers should expect an empty list as well as a
         * filled one.
         */
        private ArrayList<AddDangerBean> hiddenList;

        /**
         * Returns the stored list itself, not a copy, so changes made by the caller show up in
         * this object.
         */
        public ArrayList<AddDangerBean> getHiddenList() {
            return hiddenList;
        }

        public void setHiddenList(ArrayList<AddDangerBean> hiddenList) {
            this.hiddenList = hiddenList;
        }

        public String getAcceptNum() {
            return acceptNum;
        }

        public void setAcceptNum(String acceptNum) {
            this.acceptNum = acceptNum;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getDealType() {
            return dealType;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public String getEnterName() {
            return enterName;
        }

        public void setEnterName(String enterName) {
            this.enterName = enterName;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public String getExpert() {
            return expert;
        }

        public void setExpert(String expert) {
            this.expert = expert;
        }

        public String getGovId() {
            return govId;
        }

        public void setGovId(String govId) {
            this.govId = govId;
        }

        public String getInspectResult() {
            return inspectResult;
        }

        public void setInspectResult(String inspectResult) {
            this.inspectResult = inspectResult;
        }

        public String getInspectResultPhoto() {
            return inspectResultPhoto;
        }

        public void setInspectResultPhoto(String inspectResultPhoto) {
            this.inspectResultPhoto = inspectResultPhoto;
        }

        public String getInspectType() {
            return inspectType;
        }

        public void setInspectType(String inspectType) {
            this.inspectType = inspectType;
        }

        public String getInspectUserId() {
            return inspectUserId;
        }

        public void setInspectUserId(String inspectUserId) {
            this.inspectUserId = inspectUserId;
        }

        public String getInspectUserName() {
            return inspectUserName;
        }

        public void setInspectUserName(String inspectUserName) {
            this.inspectUserName = inspectUserName;
        }

        public String getIsSysEnter() {
            return isSysEnter;
        }

        public void setIsSysEnter(String isSysEnter) {
            this.isSysEnter = isSysEnter;
        }

        public String getRectifyNum() {
            return rectifyNum;
        }

        public void setRectifyNum(String rectifyNum) {
            this.rectifyNum = rectifyNum;
        }

        public String getSafetyOfficer() {
            return safetyOfficer;
        }

        public void setSafetyOfficer(String safetyOfficer) {
            this.safetyOfficer = safetyOfficer;
        }

        public String getSafetyPhone() {
            return safetyPhone;
        }

        public void setSafetyPhone(String safetyPhone) {
            this.safetyPhone = safetyPhone;
        }


    }
    public static class Input extends a_2<CheckDetailRecord>{
        Input(String url) {
            super(url, 0, CheckDetailRecord.class);
        }

        /**
         * The inspectId is concatenated without encoding, so a null id produces "?inspectId=null".
         * Reserved characters in the id also end up in the query unescaped.
         */
        public static a_2<CheckDetailRecord> buildInput(String inspectId){
            String url = urlEnd;
            String areaCodeStr = "?inspectId=" + inspectId;
            url = url + areaCodeStr;
            return new Input(url);
        }
    }
}
