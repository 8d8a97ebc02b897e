/*
 * Models one page of risk points returned by a GET request, and builds that request.
 * Input.buildInput joins the risk level, enterprise number, page, page size and a stored flag into
 * the query string. The reply fills code, message and an ObjectBean that holds paging counters and
 * the list of ListBean rows.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.SPUtil;

import java.util.List;

/**
 * 风险点获取
 */

public class DangerListRecord {

    public int code;
    /**
     * Not final, so reassigning it changes the path of every later request.
     */
    public static String urlEnd = "/RiskControl/findAllRiskPoint";
    public String message;
    public ObjectBean object;

    /**
     * One risk point row. The id and enterpriseId fields have getters but no setters, while the
     * other five fields have both.
     */
    public static class ListBean {

        private String id;
        private String enterpriseId;
        private String inchargeUserName;
        private String pointNo;
        private String riskLevel;
        private String riskPointArea;
        private String riskPointName;

        public String getId() {
            return id;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getInchargeUserName() {
            return inchargeUserName;
        }

        public String getPointNo() {
            return pointNo;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public String getRiskPointArea() {
            return riskPointArea;
        }

        public String getRiskPointName() {
            return riskPointName;
        }

        public void setInchargeUserName(String inchargeUserName) {
            this.inchargeUserName = inchargeUserName;
        }

        public void setPointNo(String pointNo) {
            this.pointNo = pointNo;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public void setRiskPointArea(String riskPointArea) {
            this.riskPointArea = riskPointArea;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }
    }

    /**
     * Paging fields are public and unchecked. list and navigatepageNums stay null until assigned,
     * and nothing here checks that size matches the list length.
     */
    public static class ObjectBean {

        public int endRow;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public int navigateFirstPage;
        public int navigateLastPage;
        public int navigatePages;
        public int nextPage;
        public int pageNum;
        public int pageSize;
        public int pages;
        public int prePage;
        public int size;
        public int startRow;
        public int total;
        public List<ListBean> list;
        public List<Integer> navigatepageNums;
    }

    public static class Input extends BaseInput<DangerListRecord>{

        Input(String urlEnd) {
            super(urlEnd, Request.Method.GET, DangerListRecord.class);
        }

        /**
         * The four arguments are strings appended without escaping, in the order enterNo,
         * riskLevel, page, pageSize. For example, page "2" and pageSize "10" give
         * ...&page=2&pageSize=10. The isSpecDevi value is read through SPUtil.getInt on each call,
         * so the query carries the stored int, in decimal, at build time.
         */
        public static BaseInput<DangerListRecord> buildInput(String riskLevel, String enterNo, String page, String pageSize) {
            // the query parameter name doubles as the stored preference key
            return new Input(urlEnd + "?enterNo=" + enterNo + "&riskLevel=" + riskLevel + "&page=" + page
                    + "&pageSize=" + pageSize + "&isSpecDevi=" + SPUtil.getInt("&isSpecDevi="));
        }
    }
}
