/*
 * Requests one enterprise's emergency drill list by GET, a page at a time. buildInput writes
 * enterNo, page and pageSize into the query string. The reply nests a page number and a list of
 * DrillBean rows under object. UrgePlanRecord has the same shape for plans.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.a_2;

import java.util.List;

/**
 * 应急演练列表
 */
public class UrgeDrillRecord {

    /**
     * Public and not final; buildInput reads it on each call, so reassigning it moves later
     * requests.
     */
    public static String urlEnd =  "/EmergencyManage/findDrillDetail";

    public int code;
    public String message;
    /**
     * Holds the page wrapper rather than the rows, so rows are reached through object.getList().
     */
    public UrgeDrillBean object;

    /**
     * page is an int here, matching the int that buildInput sends as decimal text; list is null
     * until set.
     */
    public static class UrgeDrillBean {
        private int page;
        private List<DrillBean> list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<DrillBean> getList() {
            return list;
        }

        public void setList(List<DrillBean> list) {
            this.list = list;
        }
    }

    /**
     * Static nested class beside UrgeDrillBean, so other code can name it as
     * UrgeDrillRecord.DrillBean. All its fields, including id and drillId, are Strings with plain
     * getters and setters, so numeric use needs parsing.
     */
    public static class DrillBean {
        private String areaCode;
        private String dealType;
        private String departmentNames;
        private String drillAddress;
        private String drillFile;
        private String drillFileAddress;
        private String drillId;
        private String drillName;
        private String drillTime;
        private String enterNo;
        private String id;
        private String pnames;
        private String state;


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

        public String getDrillAddress() {
            return drillAddress;
        }

        public void setDrillAddress(String drillAddress) {
            this.drillAddress = drillAddress;
        }

        public String getDrillFile() {
            return drillFile;
        }

        public void setDrillFile(String drillFile) {
            this.drillFile = drillFile;
        }

        public String getDrillFileAddress() {
            return drillFileAddress;
        }

        public void setDrillFileAddress(String drillFileAddress) {
            this.drillFileAddress = drillFileAddress;
        }

        public String getDrillId() {
            return drillId;
        }

        public void setDrillId(String drillId) {
            this.drillId = drillId;
        }

        public String getDrillName() {
            return drillName;
        }

        public void setDrillName(String drillName) {
            this.drillName = drillName;
        }

        public String getDrillTime() {
            return drillTime;
        }

        public void setDrillTime(String drillTime) {
            this.drillTime = drillTime;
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

        public String getPnames() {
            return pnames;
        }

        public void setPnames(String pnames) {
            this.pnames = pnames;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }


    public static class Input extends a_2<UrgeDrillRecord> {
        /**
         * Package-private; the argument is the path with its query already attached, and the
         * request goes out as GET.
         */
        Input(String url) {
            super(url, Request.Method.GET, UrgeDrillRecord.class);
        }

        public static a_2<UrgeDrillRecord> buildInput(String enterNo,int page, int pageSize) {
            // enterNo is joined without percent-encoding, and a null becomes the text "null". page
            // and pageSize go in as decimal ints: enterNo E1, page 2 and pageSize 10 give urlEnd
            // followed by ?enterNo=E1&page=2&pageSize=10.
            return new Input(urlEnd+"?enterNo="+enterNo+"&page="+page+"&pageSize="+pageSize);
        }

    }

}
