/*
 * Describes the response of the findJobSlipAreaList endpoint and builds the GET request for it.
 * Here object is a plain list of ObjectBean entries with no page wrapper, and each entry keeps its
 * values as strings behind getters and setters. All request values travel in the query string.
 * buildInput strips brackets and quotes from the two industry arguments, appends them and the area
 * code to urlEnd, and passes the finished URL to the Input constructor.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class WorkAreaRecord {
    /**
     * This is only the base path. buildInput appends a query string to a copy for each request and
     * never changes this field.
     */
    public static String urlEnd = "/JobSlip/findJobSlipAreaList";


    public int code;
    public String message;
    /**
     * Holds every returned entry at once, with no page count alongside it.
     */
    public List<ObjectBean> object;



    /**
     * Represents one entry of the list. WorkCompanyRecord also uses this type for its rows, so a
     * change here affects both responses.
     */
    public static class ObjectBean {

        private String areaCode;
        private String areaName;
        private String blindPlateWallNum;
        private String breakRoadWorkNum;
        private String dealType;
        private String diggingWorkNum;
        private String enterNo;
        private String enterTotal;
        private String enterpriseName;
        private String highWorkNum;
        private String hotWorkNum;
        private String id;
        private String jobSlipEnterNum;
        private String liftWorkNum;
        private String parentCode;
        private String regMainIndustryMax;
        private String regMainIndustryMin;
        private String spaceWorkNum;
        private String temporaryPowerNum;

        /**
         * Starts at 0 for every new entry. It has no getter or setter, so code reads and writes it
         * directly.
         */
        public int isClose=0;//是否关闭数据

        /**
         * Each accessor below only reads or replaces its matching private field. None of them
         * checks, copies or converts the value.
         */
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

        public String getBlindPlateWallNum() {
            return blindPlateWallNum;
        }

        public void setBlindPlateWallNum(String blindPlateWallNum) {
            this.blindPlateWallNum = blindPlateWallNum;
        }

        public String getBreakRoadWorkNum() {
            return breakRoadWorkNum;
        }

        public void setBreakRoadWorkNum(String breakRoadWorkNum) {
            this.breakRoadWorkNum = breakRoadWorkNum;
        }

        public String getDealType() {
            return dealType;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public String getDiggingWorkNum() {
            return diggingWorkNum;
        }

        public void setDiggingWorkNum(String diggingWorkNum) {
            this.diggingWorkNum = diggingWorkNum;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public String getEnterTotal() {
            return enterTotal;
        }

        public void setEnterTotal(String enterTotal) {
            this.enterTotal = enterTotal;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getHighWorkNum() {
            return highWorkNum;
        }

        public void setHighWorkNum(String highWorkNum) {
            this.highWorkNum = highWorkNum;
        }

        public String getHotWorkNum() {
            return hotWorkNum;
        }

        public void setHotWorkNum(String hotWorkNum) {
            this.hotWorkNum = hotWorkNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJobSlipEnterNum() {
            return jobSlipEnterNum;
        }

        public void setJobSlipEnterNum(String jobSlipEnterNum) {
            this.jobSlipEnterNum = jobSlipEnterNum;
        }

        public String getLiftWorkNum() {
            return liftWorkNum;
        }

        public void setLiftWorkNum(String liftWorkNum) {
            this.liftWorkNum = liftWorkNum;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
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

        public String getSpaceWorkNum() {
            return spaceWorkNum;
        }

        public void setSpaceWorkNum(String spaceWorkNum) {
            this.spaceWorkNum = spaceWorkNum;
        }

        public String getTemporaryPowerNum() {
            return temporaryPowerNum;
        }

        public void setTemporaryPowerNum(String temporaryPowerNum) {
            this.temporaryPowerNum = temporaryPowerNum;
        }
    }

    /**
     * 用户模块的 作业许可信息
     */
    public static class Input extends BaseInput<WorkAreaRecord> {
        /**
         * Takes the complete URL built by buildInput, query string included, and always sends it
         * with GET.
         */
        Input(String url) {
            super(url,  Request.Method.GET, WorkAreaRecord.class);
        }


        /**
         * industryMax and industryMin must not be null, because replace is called on each and
         * would throw a NullPointerException.
         */
        public static BaseInput<WorkAreaRecord> buildInput(String areaCode, String industryMax, String industryMin) {
            // areaCode is appended as given. String concatenation turns a null value into the text
            // null.
            String  url = urlEnd +"?areaCode="+areaCode;
            // Removes every '[', ']' and '"', so a JSON-style array becomes a comma-separated
            // list: ["C26","C27"] becomes C26,C27. The commas and all other characters stay, and
            // no percent-encoding is applied.
            industryMax=industryMax.replace("[","").replace("]","").replace("\"","");
            industryMin=industryMin.replace("[","").replace("]","").replace("\"","");
            // With areaCode 3201, industryMax C26,C27 and industryMin C13, the finished url is
            // /JobSlip/findJobSlipAreaList?areaCode=3201&industryMax=C26,C27&industryMin=C13.
            url =url +"&industryMax="+industryMax;
            url =url +"&industryMin="+industryMin;
            Input input = new Input(url);
            return input;
        }
    }

}
