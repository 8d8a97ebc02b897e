/*
 * Describes the per-area statistics reply and builds its GET request. The reply's object is
 * directly a list of ObjectBean rows, with no page wrapper. buildInput sends only the area code,
 * the two cleaned industry strings and yearMonth, and none of them is URL-encoded.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class RulesAreaRecord {
    public static String urlEnd = "/DutyRegulation/findStatisticsByAreaCode";

    public int code;
    public String message;
    /**
     * A list directly, with no page or total. It is null until assigned.
     */
    public List<ObjectBean> object;

    /**
     * Has the same eight String fields as RuleCompanyRecord.RulesCompany but is a separate type,
     * so a row of one cannot be passed where the other is expected.
     */
    public static class ObjectBean {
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

    public static class Input extends BaseInput<RulesAreaRecord>{
        Input(String url) {
            super(url, Request.Method.GET, RulesAreaRecord.class);
        }
        /**
         * industryMax and industryMin must not be null, because replace is called on them before
         * anything is appended. areaCode and yearMonth may be null and are then sent as the text
         * "null".
         */
        public static BaseInput<RulesAreaRecord> buildInput(String areaCode, String industryMax, String industryMin, String yearMonth) {
            StringBuilder url = new StringBuilder();
            // strip JSON array brackets and quotes from the industry lists
            industryMax = industryMax.replace("[","").replace("]","").replace("\"","");
            // Example: ["C1"] becomes C1.
            industryMin = industryMin.replace("[","").replace("]","").replace("\"","");
            // No value is encoded, so a yearMonth or area code containing & or spaces reaches the
            // query as is.
            url.append(urlEnd)
                    .append("?areaCode=" + areaCode)
                    .append("&industryMax=" + industryMax)
                    .append("&industryMin=" + industryMin)
                    .append("&yearMonth=" + yearMonth);
            return new Input(url.toString());
        }
    }
}
