/*
 * Describes the reply of the area-list endpoint and builds the GET request for it.
 * Input.buildInput strips brackets and double quotes from the two industry filters, appends all
 * four filters as a query string to urlEnd, and hands the result to BaseInput with
 * ZZCheckAreaRecord.class as the reply type. The outer class holds code, message and a list of
 * ObjectBean, one per area row.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class ZZCheckAreaRecord {
    /**
     * Path only, with no host; buildInput appends the query string to it, so every built URL
     * starts with this value.
     */
    public static String urlEnd = "/ZZJJApp/" + "findZZJJAreaList";

    public int code;
    public String message;
    /**
     * One ObjectBean per area row; stays null until set.
     */
    public List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String areaCode;
        private String areaName;
        private int checkEnterNum;
        private int checkNumber;
        private int enterTotal;
        /**
         * Typed Object rather than String, so callers of getEnterpriseName must check or cast the
         * value themselves.
         */
        private Object enterpriseName;
        private int hiddenNum;
        private int nextLevel;
        private String parentCode;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getCheckEnterNum() {
            return checkEnterNum;
        }

        public int getCheckNumber() {
            return checkNumber;
        }

        public int getEnterTotal() {
            return enterTotal;
        }

        public Object getEnterpriseName() {
            return enterpriseName;
        }

        public int getHiddenNum() {
            return hiddenNum;
        }

        public int getNextLevel() {
            return nextLevel;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setCheckEnterNum(int checkEnterNum) {
            this.checkEnterNum = checkEnterNum;
        }

        public void setCheckNumber(int checkNumber) {
            this.checkNumber = checkNumber;
        }

        public void setEnterTotal(int enterTotal) {
            this.enterTotal = enterTotal;
        }

        public void setEnterpriseName(Object enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setHiddenNum(int hiddenNum) {
            this.hiddenNum = hiddenNum;
        }

        public void setNextLevel(int nextLevel) {
            this.nextLevel = nextLevel;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }
    }

    public static class Input extends BaseInput<ZZCheckAreaRecord> {

        /**
         * Package-private, so code outside this package gets an Input only through buildInput; it
         * fixes the method to GET and the reply type to ZZCheckAreaRecord.
         */
        Input(String url) {
            super(url, Request.Method.GET, ZZCheckAreaRecord.class);
        }

        public static BaseInput<ZZCheckAreaRecord> buildInput(String areaCode, String industryMax, String industryMin, String yearMonth) {
            // Turns a list-like string into a comma list, e.g. ["A","B"] becomes A,B; both
            // industry arguments must be non-null, since replace on null throws
            // NullPointerException.
            industryMax = industryMax.replace("[", "");
            industryMax = industryMax.replace("]", "");
            industryMax = industryMax.replace("\"", "");
            industryMin = industryMin.replace("[", "");
            industryMin = industryMin.replace("]", "");
            industryMin = industryMin.replace("\"", "");
            // Values are joined in this order without encoding, e.g. areaCode A1, industryMax A,B,
            // industryMin B1 and yearMonth Y give
            // ?areaCode=A1&industryMax=A,B&industryMin=B1&yearMonth=Y.
            String url = "?areaCode=" + areaCode + "&industryMax=" + industryMax + "&industryMin=" + industryMin + "&yearMonth=" + yearMonth;
            return new Input(urlEnd + url);
        }
    }
}
