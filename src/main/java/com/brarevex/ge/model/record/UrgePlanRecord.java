/*
 * Requests one enterprise's emergency plan list by GET, a page at a time, in the same way as
 * UrgeDrillRecord. buildInput appends enterNo, page and pageSize to urlEnd. The reply nests a page
 * number and a list of PlanBean rows inside object, reached through getList.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.a_2;

import java.util.List;

/**
 * 应急预案管理-预案列表
 */
public class UrgePlanRecord {

    /**
     * Static path that can be reassigned; each buildInput call reads its current value.
     */
    public static String urlEnd =  "/EmergencyManage/findPlanDetail";

    public int code;
    public String message;
    public UrgePlanBean object;

    /**
     * Page wrapper holding page as an int and the rows of that page; they stay 0 and null until
     * set.
     */
    public static class UrgePlanBean {
        private int page;
        private List<PlanBean> list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<PlanBean> getList() {
            return list;
        }

        public void setList(List<PlanBean> list) {
            this.list = list;
        }
    }

    /**
     * Static nested row type with String fields only, planId and id included, each with a plain
     * getter and setter; numeric use requires parsing.
     */
    public static class PlanBean {

        private String areaCode;
        private String dealType;
        private String departmentNames;
        private String enterNo;
        private String id;
        private String planFile;
        private String planFileAddress;
        private String planId;
        private String planName;
        private String planSite;
        private String planType;
        private String riskPointNames;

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

        public String getDepartmentNames() {
            return departmentNames;
        }

        public void setDepartmentNames(String departmentNames) {
            this.departmentNames = departmentNames;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlanFile() {
            return planFile;
        }

        public void setPlanFile(String planFile) {
            this.planFile = planFile;
        }

        public String getPlanFileAddress() {
            return planFileAddress;
        }

        public void setPlanFileAddress(String planFileAddress) {
            this.planFileAddress = planFileAddress;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getPlanSite() {
            return planSite;
        }

        public void setPlanSite(String planSite) {
            this.planSite = planSite;
        }

        public String getPlanType() {
            return planType;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public String getRiskPointNames() {
            return riskPointNames;
        }

        public void setRiskPointNames(String riskPointNames) {
            this.riskPointNames = riskPointNames;
        }
    }

    public static class Input extends a_2<UrgePlanRecord> {
        /**
         * Package-private; it expects the full path and query, so outside code builds it through
         * buildInput.
         */
        Input(String url) {
            super(url, Request.Method.GET, UrgePlanRecord.class);
        }

        public static a_2<UrgePlanRecord> buildInput(String enterNo,int page, int pageSize) {
            // Plain concatenation: enterNo "E7", page 1 and pageSize 20 yield urlEnd plus
            // ?enterNo=E7&page=1&pageSize=20. enterNo is not percent-encoded, so an & or a space
            // in it changes the query.
            return new Input(urlEnd+"?enterNo="+enterNo+"&page="+page+"&pageSize="+pageSize);
        }

    }

}
