/*
 * Builds a request for the full detail of one record, from a single dangerNo placed in the query
 * string of urlEnd, and holds the reply. The reply's object is a ListBean with 29 string fields
 * and plain getters and setters. Nothing is parsed, checked or derived here: times, money, levels
 * and photo fields keep whatever text they were given, and any field never set stays null.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.VolleyRequest;

public class DangerDetailRecord {
    public int code;

    public String message;

    public ListBean object;
    /**
     * Held as the reply's single object, not inside a list.
     */
    public static class ListBean {

        /**
         * The accept fields (photo, sign, time, user name) sit beside the discover and rectify
         * groups below. Every field is plain text, so a photo or signature field holds a string,
         * not image data.
         */
        private String acceptPhoto;
        private String acceptSign;
        private String acceptTime;
        private String acceptUserName;
        private String checkCate;
        private String classify;
        private String dangerDesc;
        private String dangerLevel;
        private String dangerName;
        private String dangerNo;
        private String dangerPhoto;
        private String dangerPosition;
        private String dealType;
        /**
         * discoverTime is kept as a string, like acceptTime and rectifyTime, so a caller must
         * parse these times before comparing or formatting them.
         */
        private String discoverTime;
        private String discoverUserName;
        private String hiddenState;
        private String id;
        private String pointNo;
        private String rectifyMeasure;
        /**
         * rectifyMoney is a string. Summing or comparing amounts needs a numeric parse, and that
         * parse fails on empty or non-numeric text.
         */
        private String rectifyMoney;
        private String rectifyPhoto;
        private String rectifyTerm;
        private String rectifyTime;
        private String rectifyUserName;
        /**
         * riskLevel and dangerLevel are separate string fields, and nothing here links or converts
         * one to the other.
         */
        private String riskLevel;
        private String riskPointName;
        private String subClassify;
        private String copyFor;
        private String enterNo;

        /**
         * Each getter returns its field as stored, and each setter replaces it; none of them
         * checks or converts the value.
         */
        public String getAcceptPhoto() {
            return acceptPhoto;
        }

        public void setAcceptPhoto(String acceptPhoto) {
            this.acceptPhoto = acceptPhoto;
        }

        public String getAcceptSign() {
            return acceptSign;
        }

        public void setAcceptSign(String acceptSign) {
            this.acceptSign = acceptSign;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getAcceptUserName() {
            return acceptUserName;
        }

        public void setAcceptUserName(String acceptUserName) {
            this.acceptUserName = acceptUserName;
        }

        public String getCheckCate() {
            return checkCate;
        }

        public void setCheckCate(String checkCate) {
            this.checkCate = checkCate;
        }

        public String getClassify() {
            return classify;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public String getDangerDesc() {
            return dangerDesc;
        }

        public void setDangerDesc(String dangerDesc) {
            this.dangerDesc = dangerDesc;
        }

        public String getDangerLevel() {
            return dangerLevel;
        }

        public void setDangerLevel(String dangerLevel) {
            this.dangerLevel = dangerLevel;
        }

        public String getDangerName() {
            return dangerName;
        }

        public void setDangerName(String dangerName) {
            this.dangerName = dangerName;
        }

        public String getDangerNo() {
            return dangerNo;
        }

        public void setDangerNo(String dangerNo) {
            this.dangerNo = dangerNo;
        }

        public String getDangerPhoto() {
            return dangerPhoto;
        }

        public void setDangerPhoto(String dangerPhoto) {
            this.dangerPhoto = dangerPhoto;
        }

        public String getDangerPosition() {
            return dangerPosition;
        }

        public void setDangerPosition(String dangerPosition) {
            this.dangerPosition = dangerPosition;
        }

        public String getDealType() {
            return dealType;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public String getDiscoverTime() {
            return discoverTime;
        }

        public void setDiscoverTime(String discoverTime) {
            this.discoverTime = discoverTime;
        }

        public String getDiscoverUserName() {
            return discoverUserName;
        }

        public void setDiscoverUserName(String discoverUserName) {
            this.discoverUserName = discoverUserName;
        }

        public String getHiddenState() {
            return hiddenState;
        }

        public void setHiddenState(String hiddenState) {
            this.hiddenState = hiddenState;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPointNo() {
            return pointNo;
        }

        public void setPointNo(String pointNo) {
            this.pointNo = pointNo;
        }

        public String getRectifyMeasure() {
            return rectifyMeasure;
        }

        public void setRectifyMeasure(String rectifyMeasure) {
            this.rectifyMeasure = rectifyMeasure;
        }

        public String getRectifyMoney() {
            return rectifyMoney;
        }

        public void setRectifyMoney(String rectifyMoney) {
            this.rectifyMoney = rectifyMoney;
        }

        public String getRectifyPhoto() {
            return rectifyPhoto;
        }

        public void setRectifyPhoto(String rectifyPhoto) {
            this.rectifyPhoto = rectifyPhoto;
        }

        public String getRectifyTerm() {
            return rectifyTerm;
        }

        public void setRectifyTerm(String rectifyTerm) {
            this.rectifyTerm = rectifyTerm;
        }

        public String getRectifyTime() {
            return rectifyTime;
        }

        public void setRectifyTime(String rectifyTime) {
            this.rectifyTime = rectifyTime;
        }

        public String getRectifyUserName() {
            return rectifyUserName;
        }

        public void setRectifyUserName(String rectifyUserName) {
            this.rectifyUserName = rectifyUserName;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public String getRiskPointName() {
            return riskPointName;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }

        public String getSubClassify() {
            return subClassify;
        }

        public void setSubClassify(String subClassify) {
            this.subClassify = subClassify;
        }

        public String getCopyFor() {
            return copyFor;
        }

        public void setCopyFor(String copyFor) {
            this.copyFor = copyFor;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }
    }


    public static String urlEnd = "/RiskControl/getHiddenDangerDetail";
    public  static  class Input extends VolleyRequest<DangerDetailRecord>{

        Input(String url) {
            super(url, 0, DangerDetailRecord.class);
        }

        public static  VolleyRequest<DangerDetailRecord> buildInput(String dangerNo) {
            // dangerNo is appended without encoding. For dangerNo "D01" the url is
            // "/RiskControl/getHiddenDangerDetail?dangerNo=D01", and a null dangerNo gives
            // "dangerNo=null".
            String url = urlEnd + "?dangerNo=" + dangerNo;
            Input input = new Input(url);
            return input;
        }
    }
}
