/*
 * Describes the per-area training statistics returned by a GET on
 * /EduTrainStatistics/findEduTrainAreaList and builds that request. buildInput takes an area code
 * and two industry filters and strips square brackets and double quotes from both filters. It
 * always ends the query with an empty areaName parameter. The reply's object is a list of
 * ObjectBean rows whose counts are held as strings. EducationCompanyRecord reuses ObjectBean for
 * its per-enterprise rows.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request.Method;
import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class EducationAreaRecord {
    public static String urlEnd = "/EduTrainStatistics/findEduTrainAreaList";
    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class Input extends a_2<EducationAreaRecord>{
        Input(String appendUrl){
            super(appendUrl, Method.GET,EducationAreaRecord.class);
        }

        /**
         * industryMax and industryMin must not be null, because replace is called on them and a
         * null throws NullPointerException. A null areaCode is appended as the text null. None of
         * the values is URL-encoded.
         */
        public static a_2<EducationAreaRecord> buildInput(String areaCode,String industryMax,String industryMin){
            StringBuilder sb = new StringBuilder();
            sb.append(urlEnd);
            sb.append("?areaCode=").append(areaCode);
            // Removes every [, ] and double quote, so ["A","B"] becomes A,B. Commas stay, and a
            // value without those characters passes through unchanged.
            industryMax = industryMax.replace("[", "").replace("]", "").replace("\"", "");
            industryMin = industryMin.replace("[", "").replace("]", "").replace("\"", "");
            sb.append("&industryMax=").append(industryMax);
            sb.append("&industryMin=").append(industryMin);
            // Always adds the areaName key with an empty value.
            sb.append("&areaName=");
            Input input = new Input(sb.toString());
            return input;
        }
    }

    public static class ObjectBean {
        /**
         * A public int that starts at 0. It has no accessors, so it is read and written directly.
         */
        public int isClose = 0;

        private String areaCode;
        private String areaName;
        private String enterNo;
        private String parentCode;
        /**
         * Every count from here down is a String, so a caller must parse it before doing
         * arithmetic. An empty or non-numeric value makes that parse fail.
         */
        private String trainNum;
        private String studyPersonTotal;
        private String noStudyNum;
        private String alreadyStudyNum;
        private String testTotal;
        private String testPersonNum;
        private String passPersonNum;
        private String enterpriseName;
        private String id;
        private String regMainIndustryMin;
        private String regMainIndustryMax;
        private String dealType;

        public String getAlreadyStudyNum() {
            return alreadyStudyNum;
        }

        public void setAlreadyStudyNum(String alreadyStudyNum) {
            this.alreadyStudyNum = alreadyStudyNum;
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

        public String getDealType() {
            return dealType;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNoStudyNum() {
            return noStudyNum;
        }

        public void setNoStudyNum(String noStudyNum) {
            this.noStudyNum = noStudyNum;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public String getPassPersonNum() {
            return passPersonNum;
        }

        public void setPassPersonNum(String passPersonNum) {
            this.passPersonNum = passPersonNum;
        }

        public String getRegMainIndustryMax() {
            return regMainIndustryMax;
        }

        public void setRegMainIndustryMax(String regMainIndustryMax) {
            this.regMainIndustryMax = regMainIndustryMax;
        }

        public String getRegMainIndustryMin() {
            return regMainIndustryMin;
        }

        public void setRegMainIndustryMin(String regMainIndustryMin) {
            this.regMainIndustryMin = regMainIndustryMin;
        }

        public String getStudyPersonTotal() {
            return studyPersonTotal;
        }

        public void setStudyPersonTotal(String studyPersonTotal) {
            this.studyPersonTotal = studyPersonTotal;
        }

        public String getTestPersonNum() {
            return testPersonNum;
        }

        public void setTestPersonNum(String testPersonNum) {
            this.testPersonNum = testPersonNum;
        }

        public String getTestTotal() {
            return testTotal;
        }

        public void setTestTotal(String testTotal) {
            this.testTotal = testTotal;
        }

        public String getTrainNum() {
            return trainNum;
        }

        public void setTrainNum(String trainNum) {
            this.trainNum = trainNum;
        }
    }
}
