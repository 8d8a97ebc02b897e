/*
 * Requests one unit's plan records from /EmergencyManage/findPlanDetail by GET and holds the paged
 * reply. The object is an UrgePlanBean that wraps a list of PlanBean rows and a page number.
 * buildInput places the unit code under enterNo, adds page and pageSize, and hands that relative
 * path to BaseInput with this class as the response type.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

//应急-单位 预案
public class UrgePlanRecord {

    /**
     * Public, static and not final; since buildInput reads it on each call, a run-time change
     * affects every request built afterwards.
     */
    public static String urlEnd="/EmergencyManage/findPlanDetail";

    public int code;
    public String message;
    /**
     * Stays null when no object was set; check it before reading the list.
     */
    public UrgePlanBean object;



    /**
     * page is stored as received; nothing here compares it with the page argument of buildInput or
     * with how many rows list holds.
     */
    public static class UrgePlanBean{

        private List<PlanBean> list;
        private int page;

        public List<PlanBean> getList() {
            return list;
        }

        public int getPage() {
            return page;
        }

        public void setList(List<PlanBean> list) {
            this.list = list;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }





    /**
     * Every field, planType and the ids included, is text; a caller that needs numbers or groups
     * rows by type must parse or compare these strings itself and allow for null.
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

        public String getDealType() {
            return dealType;
        }

        public String getDepartmentNames() {
            return departmentNames;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public String getId() {
            return id;
        }

        public String getPlanFile() {
            return planFile;
        }

        public String getPlanFileAddress() {
            return planFileAddress;
        }

        public String getPlanId() {
            return planId;
        }

        public String getPlanName() {
            return planName;
        }

        public String getPlanSite() {
            return planSite;
        }

        public String getPlanType() {
            return planType;
        }

        public String getRiskPointNames() {
            return riskPointNames;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public void setDepartmentNames(String departmentNames) {
            this.departmentNames = departmentNames;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPlanFile(String planFile) {
            this.planFile = planFile;
        }

        public void setPlanFileAddress(String planFileAddress) {
            this.planFileAddress = planFileAddress;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setPlanSite(String planSite) {
            this.planSite = planSite;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public void setRiskPointNames(String riskPointNames) {
            this.riskPointNames = riskPointNames;
        }
    }






    public static class Input extends BaseInput<UrgePlanRecord> {
        Input(String url) {
            // GET, as the other inputs here that carry their arguments in the url query.
            super(url, Request.Method.GET, UrgePlanRecord.class);
        }
        public static BaseInput<UrgePlanRecord> buildInput(String code, int page, int pageSize) {
            // The code argument is sent as enterNo without URL encoding; a null code is appended
            // as the text null.
            String suffix = urlEnd
                    +"?enterNo="+code;
            // With code E3, page 4 and pageSize 15 the path becomes
            // /EmergencyManage/findPlanDetail?enterNo=E3&page=4&pageSize=15.
            suffix+="&page=" + page;
            suffix+="&pageSize=" + pageSize;


            // Only the url carries data; no paramsMap entries are added.
            return new Input(suffix);
        }
    }



}
