/*
 * Models the per-area statistics reply and builds its request. Unlike the enterprise listing,
 * object is a plain list of rows with no paging wrapper. Input.buildInput cleans the two industry
 * strings the same way, appends area code, industries and yearMonth after urlEnd, and passes the
 * URL, 0 and this class to a_2.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

/**
 *  包联企业管理权限
 */

public class RulesAreaRecord {

    public int code;
    public String message;
    /**
     * A list of rows rather than one object. It is null until assigned.
     */
    public List<ObjectBean> object;

    /**
     * One statistics row. Counts are stored as strings, so numeric use needs parsing.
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

    public static class Input extends a_2<RulesAreaRecord> {

        /**
         * Both industry arguments must be non-null, because replace is called on them. tag becomes
         * the areaCode value.
         */
        public static a_2<RulesAreaRecord> buildInput(String tag,String industryMax,String industryMin,String yearMonth) {
            String url = urlEnd + "?areaCode="+tag;
           // Removes brackets and double quotes. For example, ["3"] becomes 3 and [] becomes
           // empty, which leaves "industryMax=" with no value.
           industryMax = industryMax.replace("[","");
           industryMax = industryMax.replace("]","");
           industryMax = industryMax.replace("\"","");
            industryMin = industryMin.replace("[","");
            industryMin = industryMin.replace("]","");
            industryMin = industryMin.replace("\"","");
            // For example, tag "1101", industries "3" and "5", and yearMonth "x" give
            // "...?areaCode=1101&industryMax=3&industryMin=5&yearMonth=x".
            url = url +"&industryMax="+ industryMax+"&industryMin="+industryMin+ "&yearMonth=" + yearMonth;
            return new Input(url);
        }


        Input(String url) {
            super(url, 0, RulesAreaRecord.class);
        }
    }

    /**
     * A mutable static path that buildInput reads at call time.
     */
    public static String urlEnd = "/DutyRegulation/findStatisticsByAreaCode";
}
