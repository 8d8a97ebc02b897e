/*
 * Requests per-area figures from /EmergencyManage/findEmergencyManageByAreaCode by GET and holds
 * the reply. The reply's object is a list of ObjectBean rows, each with its name, codes and counts
 * kept as text. buildInput turns the two industry strings into plain comma lists, adds the area
 * code and a stored integer flag, and passes the relative path to BaseInput. ObjectBean is also
 * the row type of UrgeCompanyRecord, so any change to it reaches that reply as well.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.SPUtil;

import java.util.List;

//统计分析-单位 app端
public class UrgeAreaRecord {

    public static String urlEnd="/EmergencyManage/findEmergencyManageByAreaCode";

    public int code;
    public String message;
    /**
     * Stays null when no object was set, so callers check it before iterating.
     */
    public List<ObjectBean> object;


    public static class ObjectBean {

        private String areaCode;
        private String areaName;
        private String drillEnterNum;
        private String drillNum;
        private String enterNo;
        private String enterTotal;
        private String enterpriseName;
        private String parentCode;
        private String planEnterNum;
        private String planNum;
        private String supplyEnterNum;
        private String supplyNum;

        /**
         * Public field with no getter or setter; it starts at 0, and nothing in this file writes
         * it.
         */
        public int isClose=0;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getDrillEnterNum() {
            return drillEnterNum;
        }

        public String getDrillNum() {
            return drillNum;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public String getEnterTotal() {
            return enterTotal;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getParentCode() {
            return parentCode;
        }

        public String getPlanEnterNum() {
            return planEnterNum;
        }

        public String getPlanNum() {
            return planNum;
        }

        public String getSupplyEnterNum() {
            return supplyEnterNum;
        }

        public String getSupplyNum() {
            return supplyNum;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setDrillEnterNum(String drillEnterNum) {
            this.drillEnterNum = drillEnterNum;
        }

        public void setDrillNum(String drillNum) {
            this.drillNum = drillNum;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public void setEnterTotal(String enterTotal) {
            this.enterTotal = enterTotal;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public void setPlanEnterNum(String planEnterNum) {
            this.planEnterNum = planEnterNum;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum;
        }

        public void setSupplyEnterNum(String supplyEnterNum) {
            this.supplyEnterNum = supplyEnterNum;
        }

        public void setSupplyNum(String supplyNum) {
            this.supplyNum = supplyNum;
        }
    }



    public static class Input extends BaseInput<UrgeAreaRecord> {
        Input(String url) {
            super(url, Request.Method.GET, UrgeAreaRecord.class);
        }
        public static BaseInput<UrgeAreaRecord> buildInput(String code, String industryMax, String industryMin) {
            String suffix = urlEnd
                    +"?areaCode="+code;

            // Strips every [, ] and double quote, so an array text ["01","02"] becomes 01,02; a
            // null argument throws NullPointerException here.
            industryMax = industryMax.replace("[","").replace("]","").replace("\"","");
            industryMin = industryMin.replace("[","").replace("]","").replace("\"","");

            // Both lists are appended after stripping but without URL encoding, and the area code
            // is appended the same way.
            suffix+="&industryMax="+industryMax;
            suffix+="&industryMin="+industryMin;

            // Same stored key and decimal-text flag as in StatisticsCompanyRecord.
            String specDevi=SPUtil.getInt("&isSpecDevi=")+"";
            suffix+="&isSpecDevi="+specDevi;

            // Only the url is set; the request carries no paramsMap entries.
            return new Input(suffix);
        }
    }



}
