/*
 * Builds a paged query for items filtered by enterprise number and risk level, and holds the paged
 * reply. ObjectBean carries the paging counters next to the current page's ListBean rows. A caller
 * can read hasNextPage or pages to decide whether to ask for the next page with the same other
 * arguments.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.VolleyRequest;
import com.brarevex.ge.utils.CommonUtils;

import java.util.List;

public class DangerListRecord {
    public int code;
    public String message;
    public ObjectBean object;
    public static class ObjectBean {

        /**
         * These paging numbers are kept exactly as received. None is computed or cross-checked
         * here, so nothing ensures that list.size() equals size or pageSize.
         */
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
        /**
         * Rows of the current page, each with five string fields. No ordering is applied to them
         * here.
         */
        public List<ListBean> list;
        public List<Integer> navigatepageNums;
    }

    public static class ListBean {

        private String inchargeUserName;
        private String pointNo;
        private String riskLevel;
        private String riskPointArea;
        private String riskPointName;

        public String getInchargeUserName() {
            return inchargeUserName;
        }

        public void setInchargeUserName(String inchargeUserName) {
            this.inchargeUserName = inchargeUserName;
        }

        public String getPointNo() {
            return pointNo;
        }

        public void setPointNo(String pointNo) {
            this.pointNo = pointNo;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public String getRiskPointArea() {
            return riskPointArea;
        }

        public void setRiskPointArea(String riskPointArea) {
            this.riskPointArea = riskPointArea;
        }

        public String getRiskPointName() {
            return riskPointName;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }
    }

    public static String urlEnd = "/RiskControl/findAllRiskPoint";

    public static class Input extends VolleyRequest<DangerListRecord> {

        Input(String url) {
            super(url, 0, DangerListRecord.class);
        }

        /**
         * page and pageSize arrive as strings and are passed through as text without parsing, so
         * the caller must supply numeric text.
         */
        public static VolleyRequest<DangerListRecord> buildInput(String riskLevel, String enterNo, String page, String pageSize) {
            // Parameters are appended in a fixed order (enterNo, riskLevel, page, pageSize,
            // isSpecDevi), each unencoded. For enterNo "E1", riskLevel "2", page "1" and pageSize
            // "10", the url begins
            // "/RiskControl/findAllRiskPoint?enterNo=E1&riskLevel=2&page=1&pageSize=10".
            String url = urlEnd + "?enterNo=" + enterNo;
            url += "&riskLevel=" + riskLevel;
            url += "&page=" + page;
            url += "&pageSize=" + pageSize;
            url += "&isSpecDevi=" + CommonUtils.getParam("&isSpecDevi=");
            Input input = new Input(url);
            return input;
        }
    }
}
