/*
 * Models the reply of a GET request for a single hidden-danger detail on the /specController path,
 * and builds that request. A caller passes a danger number to Input.buildInput. BaseInput then
 * receives the path with the query, the GET method and the DangerHiddenDetailRecord class. The
 * reply's code, message and one ListBean record live in public fields of the outer class. The path
 * and the record fields match DangerDetailRecordTwo, and no method here checks the code or a null
 * object.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

/**
 * 隐患详情
 */
public class DangerHiddenDetailRecord {

    /**
     * Suffix that buildInput reads each time it runs. As a public static non-final field, any
     * reassignment changes the path of every request built afterwards.
     */
    public static String urlEnd = "/specController/getHiddenDangerDetail";
    /**
     * The detail record of the reply. It stays null until assigned, so it needs a null check
     * before its getters are called.
     */
    public ListBean object;
    /**
     * Status value, which holds 0 by Java default until set. The message field beside it starts as
     * null.
     */
    public int code;
    public String message;

    /**
     * Flat record of one hidden danger. All its fields are Strings, so discovery and rectify
     * times, the money amount and the photo fields arrive as text and must be parsed for any
     * computation or display beyond text.
     */
    public static class ListBean {

        private String id;
        private String discoverTime;
        private String discoverUserName;
        private String pointNo;
        private String riskLevel;
        private String riskPointName;
        private String dangerName;
        private String dangerLevel;
        private String classify;
        private String dangerPhoto;
        private String acceptUserName;
        private String acceptSign;
        private String acceptTime;
        private String hiddenState;
        private String checkCate;
        private String copyFor;
        private String dealType;
        private String rectifyUserName;
        private String rectifyTime;
        private String rectifyMoney;
        private String rectifyTerm;
        private String rectifyMeasure;
        private String rectifyPhoto;
        private String cateNameStr;
        private String enterNo;
        private String acceptPhoto;
        private String dangerDesc;
        private String subClassify;
        private String bigCateName;
        private String dangerNo;
        private String dangerPosition;

        /**
         * Accessors in this class return the field reference unchanged. Setters store their
         * argument as given, null included, without any check or copy.
         */
        public String getAcceptPhoto() {
            return acceptPhoto;
        }

        public String getDangerDesc() {
            return dangerDesc;
        }

        public String getSubClassify() {
            return subClassify;
        }

        public String getBigCateName() {
            return bigCateName;
        }

        public String getDangerNo() {
            return dangerNo;
        }

        public String getDangerPosition() {
            return dangerPosition;
        }

        public void setAcceptPhoto(String acceptPhoto) {
            this.acceptPhoto = acceptPhoto;
        }

        public void setSubClassify(String subClassify) {
            this.subClassify = subClassify;
        }

        public void setBigCateName(String bigCateName) {
            this.bigCateName = bigCateName;
        }

        public void setDangerNo(String dangerNo) {
            this.dangerNo = dangerNo;
        }

        public void setDangerPosition(String dangerPosition) {
            this.dangerPosition = dangerPosition;
        }

        public void setDangerDesc(String dangerDesc) {
            this.dangerDesc = dangerDesc;
        }

        public String getId() {
            return id;
        }

        public String getDiscoverTime() {
            return discoverTime;
        }

        public String getDiscoverUserName() {
            return discoverUserName;
        }

        public String getPointNo() {
            return pointNo;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public String getRiskPointName() {
            return riskPointName;
        }

        public String getDangerName() {
            return dangerName;
        }

        public String getDangerLevel() {
            return dangerLevel;
        }

        public String getClassify() {
            return classify;
        }

        public String getDangerPhoto() {
            return dangerPhoto;
        }

        public String getAcceptUserName() {
            return acceptUserName;
        }

        public String getAcceptSign() {
            return acceptSign;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getHiddenState() {
            return hiddenState;
        }

        public String getCheckCate() {
            return checkCate;
        }

        public String getCopyFor() {
            return copyFor;
        }

        public String getDealType() {
            return dealType;
        }

        public String getRectifyUserName() {
            return rectifyUserName;
        }

        public String getRectifyTime() {
            return rectifyTime;
        }

        public String getRectifyMoney() {
            return rectifyMoney;
        }

        public String getRectifyTerm() {
            return rectifyTerm;
        }

        public String getRectifyMeasure() {
            return rectifyMeasure;
        }

        public String getRectifyPhoto() {
            return rectifyPhoto;
        }

        public String getCateNameStr() {
            return cateNameStr;
        }

        public String getEnterNo() {
            return enterNo;
        }

        /**
         * Every setter updates one field in isolation. No rule ties together related values such
         * as the three accept fields or the five rectify fields.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setDiscoverTime(String discoverTime) {
            this.discoverTime = discoverTime;
        }

        public void setDiscoverUserName(String discoverUserName) {
            this.discoverUserName = discoverUserName;
        }

        public void setPointNo(String pointNo) {
            this.pointNo = pointNo;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }

        public void setDangerName(String dangerName) {
            this.dangerName = dangerName;
        }

        public void setDangerLevel(String dangerLevel) {
            this.dangerLevel = dangerLevel;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public void setDangerPhoto(String dangerPhoto) {
            this.dangerPhoto = dangerPhoto;
        }

        public void setAcceptUserName(String acceptUserName) {
            this.acceptUserName = acceptUserName;
        }

        public void setAcceptSign(String acceptSign) {
            this.acceptSign = acceptSign;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public void setHiddenState(String hiddenState) {
            this.hiddenState = hiddenState;
        }

        public void setCheckCate(String checkCate) {
            this.checkCate = checkCate;
        }

        public void setCopyFor(String copyFor) {
            this.copyFor = copyFor;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public void setRectifyUserName(String rectifyUserName) {
            this.rectifyUserName = rectifyUserName;
        }

        public void setRectifyTime(String rectifyTime) {
            this.rectifyTime = rectifyTime;
        }

        public void setRectifyMoney(String rectifyMoney) {
            this.rectifyMoney = rectifyMoney;
        }

        public void setRectifyTerm(String rectifyTerm) {
            this.rectifyTerm = rectifyTerm;
        }

        public void setRectifyMeasure(String rectifyMeasure) {
            this.rectifyMeasure = rectifyMeasure;
        }

        public void setRectifyPhoto(String rectifyPhoto) {
            this.rectifyPhoto = rectifyPhoto;
        }

        public void setCateNameStr(String cateNameStr) {
            this.cateNameStr = cateNameStr;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }
    }

    /**
     * Request description for replies read as DangerHiddenDetailRecord. buildInput is the shown
     * way to create one from outside the package.
     */
    public static class Input extends BaseInput<DangerHiddenDetailRecord>{

        /**
         * The constructor is package-private. Its urlEnd parameter hides the static field and
         * receives the full path with query string.
         */
        Input(String urlEnd) {
            // Gives BaseInput the path, the GET method and this class's token. Editing the method
            // or class here changes each request built through buildInput.
            super(urlEnd, Request.Method.GET, DangerHiddenDetailRecord.class);
        }

        /**
         * Creates the GET request for one danger number. For example, dangerNo "D001" produces
         * /specController/getHiddenDangerDetail?dangerNo=D001.
         */
        public static BaseInput<DangerHiddenDetailRecord> buildInput(String dangerNo) {
            // Plain concatenation with no escaping means a null argument yields dangerNo=null.
            // Characters such as & or spaces are also placed into the query unchanged.
            return new Input(urlEnd + "?dangerNo=" + dangerNo);
        }
    }
}
