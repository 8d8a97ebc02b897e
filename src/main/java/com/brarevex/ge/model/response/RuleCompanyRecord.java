/*
 * Describes the paged per-enterprise statistics reply and builds its GET request. buildInput
 * strips bracket and quote characters from the two industry strings and encodes only
 * enterpriseName. It then appends every parameter after urlEnd and hands the URL to BaseInput with
 * this class. The reply's ObjectBean holds a page number and a list of RulesCompany rows.
 */
package com.brarevex.ge.model.response;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class RuleCompanyRecord {

    /**
     * Public, static and not final. buildInput reads it on every call, so reassigning it redirects
     * all later requests.
     */
    public static String urlEnd = "/DutyRegulation/findStatisticsByEnter";

    public int code;
    public String message;
    public ObjectBean object;

    /**
     * Paged wrapper: page is an int that reads 0 until set, and list stays null, not empty, until
     * set.
     */
    public static class ObjectBean {
        private int page;
        private List<RulesCompany> list;

        public int getPage() {
            return page;
        }

        public List<RulesCompany> getList() {
            return list;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setList(List<RulesCompany> list) {
            this.list = list;
        }

    }


    /**
     * regulationTotal, enterNum and upEnterNum are declared as Strings, so arithmetic on them
     * needs parsing and a null check first.
     */
    public static class RulesCompany{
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

        public String getAreaName() {
            return areaName;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public String getEnterNum() {
            return enterNum;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getParentCode() {
            return parentCode;
        }

        public String getRegulationTotal() {
            return regulationTotal;
        }

        public String getUpEnterNum() {
            return upEnterNum;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public void setEnterNum(String enterNum) {
            this.enterNum = enterNum;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public void setRegulationTotal(String regulationTotal) {
            this.regulationTotal = regulationTotal;
        }

        public void setUpEnterNum(String upEnterNum) {
            this.upEnterNum = upEnterNum;
        }
    }

    public static class Input extends BaseInput<RuleCompanyRecord>{
        /**
         * Package-private, so other packages create requests only through buildInput. It passes
         * the URL, GET and this class to BaseInput.
         */
        Input(String url) {
            super(url, Request.Method.GET, RuleCompanyRecord.class);
        }
        /**
         * industryMax and industryMin must not be null, because replace is called on them first.
         * Example: ["A","B"] is sent as A,B. enterpriseName is URL-encoded; all other values, including page and pageSize, are
         * appended exactly as passed, and a null String becomes the text "null".
         */
        public static BaseInput<RuleCompanyRecord> buildInput(String areaCode, String enterpriseName, String industryMax, String industryMin, int page,int pageSize,String yearMonth) {
            StringBuilder url = new StringBuilder();
            // strip JSON array brackets and quotes from the industry lists
            industryMax = industryMax.replace("[","").replace("]","").replace("\"","");
            // replace works on literal text, not a regex, and it leaves spaces alone: ["A", "B"]
            // becomes "A, B", and the space is kept in the unencoded query.
            industryMin = industryMin.replace("[","").replace("]","").replace("\"","");
            // The query always lists all seven parameters in this order, even when a value is
            // empty. An empty industryMin, for example, gives "&industryMin=&enterpriseName=...".
            url.append(urlEnd)

                    .append("?areaCode=" + areaCode)
                    .append("&industryMax=" + industryMax)
                    .append("&industryMin=" + industryMin)
                    .append("&enterpriseName=" + Uri.encode(enterpriseName))
                    .append("&page=" + page)
                    .append("&pageSize=" + pageSize)
                    .append("&yearMonth=" + yearMonth);
            // Each call builds a fresh Input, and no state is kept between calls.
            return new Input(url.toString());
        }
    }
}
