/*
 * Requests one unit's drill records from /EmergencyManage/findDrillDetail by GET and holds the
 * paged reply. The reply's object is an UrgeDrillBean that wraps a list of DrillBean rows and a
 * page number. buildInput puts the unit code under the enterNo key, adds page and pageSize, and
 * gives the relative path to BaseInput with this class as the response type.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

//应急-单位 演练
public class UrgeDrillRecord {

    /**
     * Public, static and not final; buildInput reads it on every call, so a change to it alters
     * every later request.
     */
    public static String urlEnd="/EmergencyManage/findDrillDetail";

    public int code;
    public String message;
    /**
     * Stays null when no object was set; callers check it before reading the list.
     */
    public UrgeDrillBean object;



    /**
     * page is stored as received; nothing here ties it to the page argument sent or to the length
     * of list.
     */
    public static class UrgeDrillBean{

        private List<DrillBean> list;
        private int page;

        public List<DrillBean> getList() {
            return list;
        }

        public int getPage() {
            return page;
        }

        public void setList(List<DrillBean> list) {
            this.list = list;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }





    /**
     * Every field, ids and drillTime included, is plain text, so a caller that compares or orders
     * them does so as strings unless it parses them first.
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

        public String getDealType() {
            return dealType;
        }

        public String getDepartmentNames() {
            return departmentNames;
        }

        public String getDrillAddress() {
            return drillAddress;
        }

        public String getDrillFile() {
            return drillFile;
        }

        public String getDrillFileAddress() {
            return drillFileAddress;
        }

        public String getDrillId() {
            return drillId;
        }

        public String getDrillName() {
            return drillName;
        }

        public String getDrillTime() {
            return drillTime;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public String getId() {
            return id;
        }

        public String getPnames() {
            return pnames;
        }

        public String getState() {
            return state;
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

        public void setDrillAddress(String drillAddress) {
            this.drillAddress = drillAddress;
        }

        public void setDrillFile(String drillFile) {
            this.drillFile = drillFile;
        }

        public void setDrillFileAddress(String drillFileAddress) {
            this.drillFileAddress = drillFileAddress;
        }

        public void setDrillId(String drillId) {
            this.drillId = drillId;
        }

        public void setDrillName(String drillName) {
            this.drillName = drillName;
        }

        public void setDrillTime(String drillTime) {
            this.drillTime = drillTime;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPnames(String pnames) {
            this.pnames = pnames;
        }

        public void setState(String state) {
            this.state = state;
        }
    }







    public static class Input extends BaseInput<UrgeDrillRecord> {
        /**
         * GET, as the other inputs here that carry their arguments in the url query.
         */
        Input(String url) {
            super(url, Request.Method.GET, UrgeDrillRecord.class);
        }
        public static BaseInput<UrgeDrillRecord> buildInput(String code, int page, int pageSize) {
            // The code argument is sent under the key enterNo without URL encoding; a null code is
            // appended as the text null.
            String suffix = urlEnd
                    +"?enterNo="+code;
            // With code E1, page 2 and pageSize 10 the path becomes
            // /EmergencyManage/findDrillDetail?enterNo=E1&page=2&pageSize=10.
            suffix+="&page=" + page;
            suffix+="&pageSize=" + pageSize;

            // Only the url is set; nothing goes into paramsMap.
            return new Input(suffix);
        }
    }



}
