/*
 * Requests emergency management figures for an area by GET and holds the reply as code, message
 * and a list of ObjectBean rows. buildInput turns industry strings written as JSON arrays into
 * comma-separated text. It adds the area code and a value from u.b, and places all of them in the
 * query string handed to the Input constructor. UrgeCompanyRecord reuses ObjectBean for its list
 * items, so a field change here affects both replies.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.u;

import java.util.List;

public class UrgeAreaRecord {

    public static String urlEnd =  "/EmergencyManage/findEmergencyManageByAreaCode";

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        /**
         * Starts at 0 for each new bean; it is public with no accessor, so it is read and written
         * directly.
         */
        public int isClose = 0;


        /**
         * All counts and identifiers below are Strings, so numeric use needs parsing.
         */
        private String areaCode;
        private String areaName;
        private String drillEnterNum;
        private String drillNum;
        private String parentCode;
        private String planEnterNum;
        private String planNum;
        private String supplyEnterNum;
        private String supplyNum;
        private String enterTotal;
        private String enterNo;
        private String enterpriseName;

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

        public String getDrillEnterNum() {
            return drillEnterNum;
        }

        public void setDrillEnterNum(String drillEnterNum) {
            this.drillEnterNum = drillEnterNum;
        }

        public String getDrillNum() {
            return drillNum;
        }

        public void setDrillNum(String drillNum) {
            this.drillNum = drillNum;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public String getPlanEnterNum() {
            return planEnterNum;
        }

        public void setPlanEnterNum(String planEnterNum) {
            this.planEnterNum = planEnterNum;
        }

        public String getPlanNum() {
            return planNum;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum;
        }

        public String getSupplyEnterNum() {
            return supplyEnterNum;
        }

        public void setSupplyEnterNum(String supplyEnterNum) {
            this.supplyEnterNum = supplyEnterNum;
        }

        public String getSupplyNum() {
            return supplyNum;
        }

        public void setSupplyNum(String supplyNum) {
            this.supplyNum = supplyNum;
        }

        public String getEnterTotal() {
            return enterTotal;
        }

        public void setEnterTotal(String enterTotal) {
            this.enterTotal = enterTotal;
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
    }

    public static class Input extends a_2<UrgeAreaRecord> {
        /**
         * Package-private; it takes the complete path and query, so buildInput is the way in from
         * outside the package.
         */
        Input(String url) {
            super(url, Request.Method.GET, UrgeAreaRecord.class);
        }

        // Industry values arrive as JSON array text; brackets and quotes are stripped to a plain list
        public static a_2<UrgeAreaRecord> buildInput(String areaCode, String industryMax, String industryMin) {
            // A null industryMax or industryMin throws NullPointerException from replace. For
            // example, industryMax ["A","B"] becomes A,B. The replace calls also drop any bracket
            // or quote inside an element. Nothing is percent-encoded, so spaces or ampersands in
            // the area code or industries reach the query unchanged.
            return new Input(urlEnd  +"?areaCode="+areaCode + "&industryMax=" + industryMax.replace("[", "").replace("]", "").replace("\"", "")
                    + "&industryMin=" + industryMin.replace("[", "").replace("]", "").replace("\"", "")+"&isSpecDevi="+u.b("&isSpecDevi="));
        }
    }

}
