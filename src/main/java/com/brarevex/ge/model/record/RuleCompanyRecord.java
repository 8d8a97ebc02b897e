/*
 * Models the paged reply listing enterprises for an area, and builds the matching GET-style URL.
 * The reply wraps an ObjectBean holding a page number and a list of RulesCompany rows.
 * Input.buildInput strips JSON-array punctuation from the two industry arguments, appends every
 * filter and the paging values after urlEnd, and passes the URL, 0 and this class to a_2.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

/**
 * 包联企业数量
 */

public class RuleCompanyRecord {

    public int code;
    public String message;
    /**
     * Paged payload. It is null until assigned.
     */
    public ObjectBean object;

    public static class ObjectBean {

        /**
         * Page number carried back with the list. It is 0 when unset.
         */
        private int page;
        private List<RulesCompany> list;

        public List<RulesCompany> getList() {
            return list;
        }

        public void setList(List<RulesCompany> list) {
            this.list = list;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }

    /**
     * A row of the list, declared beside ObjectBean rather than inside it. All counts here are
     * strings, so callers must parse them before doing arithmetic.
     */
    public static class RulesCompany {

        private String areaCode;
        private String areaName;
        private String enterNo;
        private String enterNum;
        private String enterpriseName;
        private String parentCode;
        private String regulationTotal;
        private String upEnterNum;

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

        public String getEnterNo() {
            return enterNo;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public String getEnterNum() {
            return enterNum;
        }

        public void setEnterNum(String enterNum) {
            this.enterNum = enterNum;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public String getRegulationTotal() {
            return regulationTotal;
        }

        public void setRegulationTotal(String regulationTotal) {
            this.regulationTotal = regulationTotal;
        }

        public String getUpEnterNum() {
            return upEnterNum;
        }

        public void setUpEnterNum(String upEnterNum) {
            this.upEnterNum = upEnterNum;
        }
    }

    public static class Input extends a_2<RuleCompanyRecord> {

        /**
         * industryMax and industryMin must not be null, because replace is called on them
         * directly. The other string arguments are concatenated as given, so null becomes "null".
         */
        public static a_2<RuleCompanyRecord> buildInput(String tag,String enterpriseName,String industryMax,String industryMin,int page,int pageSize,String yearMonth) {
            String url = urlEnd + "?areaCode="+tag;
            // The replace calls here and below remove "[", "]" and double quotes. For example,
            // ["12","15"] becomes 12,15, a comma list that fits a single query value.
            industryMax = industryMax.replace("[","");
            industryMax = industryMax.replace("]","");
            industryMax = industryMax.replace("\"","");
            industryMin = industryMin.replace("[","");
            industryMin = industryMin.replace("]","");
            industryMin = industryMin.replace("\"","");
            // The final order is areaCode, industryMax, industryMin, enterpriseName, page,
            // pageSize, yearMonth. For example, page 2 and pageSize 20 add "&page=2&pageSize=20".
            url = url +"&industryMax="+ industryMax+"&industryMin="+industryMin+ "&enterpriseName=" + enterpriseName + "&page=" + page +"&pageSize=" + pageSize+ "&yearMonth=" + yearMonth;
            return new Input(url);
        }


        Input(String url) {
            super(url, 0, RuleCompanyRecord.class);
        }
    }

    /**
     * A mutable static path that buildInput reads at call time.
     */
    public static String urlEnd = "/DutyRegulation/findStatisticsByEnter";
}
