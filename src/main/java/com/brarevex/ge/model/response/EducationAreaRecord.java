/*
 * Builds the GET for training statistics grouped by area, and describes its reply, a list of
 * ObjectBean rows. buildInput takes two industry lists given as JSON-style array text and flattens
 * each into a comma-separated value. It appends them, with the area code and an empty areaName, to
 * the relative urlEnd. Each row holds identifying fields for an area or enterprise plus training
 * and test counts, all kept as strings. EducationCompanyRecord reuses this row type for its paged
 * list.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class EducationAreaRecord {

    public int code;
    public static String urlEnd = "/EduTrainStatistics/findEduTrainAreaList";
    public List<ObjectBean> object;
    public String message;
    public static class Input extends BaseInput<EducationAreaRecord> {
        Input(String url) {
            super(url, Request.Method.GET, EducationAreaRecord.class);
        }

        /**
         * Both list strings must be non-null, because replace is called on them. A null areaCode
         * does not throw; it becomes the text "null".
         */
        public static BaseInput<EducationAreaRecord> buildInput(String areaCode,
                                                                String industryMaxList,
                                                                String industryMinList) {
            String params1 = "?areaCode="+areaCode;
            // strip JSON array brackets and quotes to get a comma-separated list
            String industryMax = industryMaxList.replace("[","").replace("]","").replace("\"","");
            // For example, the text ["A","B"] becomes "A,B", and "[]" becomes an empty string,
            // which gives "&industryMin=". The flattened values are not URL-encoded.
            String industryMin = industryMinList.replace("[","").replace("]","").replace("\"","");

            String params2 = "&industryMax="+industryMax;
            String params3 = "&industryMin="+industryMin;
            // areaName is always sent, always with an empty value.
            String areaName = "&areaName=";
            return new Input(urlEnd+params1+params2+params3+areaName);
        }
    }

    public static class ObjectBean {
        /**
         * A public field with a default of 0 and no accessors. It is the only member of this bean
         * given a starting value.
         */
        public int isClose = 0;

        private String id;
        private String enterpriseName;
        private String regMainIndustryMax;
        private String regMainIndustryMin;
        private String enterNo;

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

        /**
         * parentCode, dealType and trainNum are strings like every other figure here, so any
         * numeric use needs parsing first.
         */
        private String parentCode;
        private String dealType;
        private String trainNum;

        private String areaCode;
        private String areaName;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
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

        public String getEnterNo() {
            return enterNo;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public String getDealType() {
            return dealType;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public String getTrainNum() {
            return trainNum;
        }

        public void setTrainNum(String trainNum) {
            this.trainNum = trainNum;
        }

        /**
         * Six study and test counts, all strings. No code here ties noStudyNum to studyPersonTotal
         * or alreadyStudyNum, so each count is read as sent.
         */
        private String studyPersonTotal;
        private String noStudyNum;
        private String alreadyStudyNum;
        private String testTotal;
        private String passPersonNum;
        private String testPersonNum;

        public String getStudyPersonTotal() {
            return studyPersonTotal;
        }

        public void setStudyPersonTotal(String studyPersonTotal) {
            this.studyPersonTotal = studyPersonTotal;
        }

        public String getNoStudyNum() {
            return noStudyNum;
        }

        public void setNoStudyNum(String noStudyNum) {
            this.noStudyNum = noStudyNum;
        }

        public String getAlreadyStudyNum() {
            return alreadyStudyNum;
        }

        public void setAlreadyStudyNum(String alreadyStudyNum) {
            this.alreadyStudyNum = alreadyStudyNum;
        }

        public String getTestTotal() {
            return testTotal;
        }

        public void setTestTotal(String testTotal) {
            this.testTotal = testTotal;
        }

        public String getPassPersonNum() {
            return passPersonNum;
        }

        public void setPassPersonNum(String passPersonNum) {
            this.passPersonNum = passPersonNum;
        }

        public String getTestPersonNum() {
            return testPersonNum;
        }

        public void setTestPersonNum(String testPersonNum) {
            this.testPersonNum = testPersonNum;
        }
    }
}
