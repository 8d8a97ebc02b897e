/*
 * Declares the per-area hidden-check statistics reply from getHiddenStatisticsAreaList, a list of
 * rows whose counts and rates are all Strings, and builds the request that asks for it. buildInput
 * assembles a query string onto the path and hands the finished URL to the Input constructor. The
 * industry filter follows the logged-in user's isEmergencyDept flag. One further value is read
 * from SPUtil while the URL is built.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;

import java.util.List;

public class FindStatisticAreaRecord {

    /**
     * buildInput copies urlEnd into a StringBuilder, so the static value itself is left unchanged
     * by each call.
     */
    public static String urlEnd = "/HiddenCheck/getHiddenStatisticsAreaList";

    private int code;
    private String message;
    private List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {
        /**
         * Every count and rate in this row is a String, so a caller must parse it before doing
         * arithmetic; a non-numeric value fails at that point, not here.
         */
        private String acceptNum;
        private String areaCode;
        private String areaName;
        private String rectifyAndAcceptRate;
        private String acceptRate;
        private String noAcceptNum;
        private String noRectifyNum;
        private String rectifyRate;
        private String hiddenTotal;
        private String overDueNoRectifyNum;
        private String parentCode;
        private String noRectifyRate;
        private String overDueNoRectifyRate;
        /**
         * isClose is public and has no accessors, unlike the other fields, and starts at 0.
         */
        public int isClose=0;

        public String getAcceptNum() {
            return acceptNum;
        }

        public void setAcceptNum(String acceptNum) {
            this.acceptNum = acceptNum;
        }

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

        public String getRectifyAndAcceptRate() {
            return rectifyAndAcceptRate;
        }

        public void setRectifyAndAcceptRate(String rectifyAndAcceptRate) {
            this.rectifyAndAcceptRate = rectifyAndAcceptRate;
        }

        public String getAcceptRate() {
            return acceptRate;
        }

        public void setAcceptRate(String acceptRate) {
            this.acceptRate = acceptRate;
        }

        public String getNoAcceptNum() {
            return noAcceptNum;
        }

        public void setNoAcceptNum(String noAcceptNum) {
            this.noAcceptNum = noAcceptNum;
        }

        public String getNoRectifyNum() {
            return noRectifyNum;
        }

        public void setNoRectifyNum(String noRectifyNum) {
            this.noRectifyNum = noRectifyNum;
        }

        public String getRectifyRate() {
            return rectifyRate;
        }

        public void setRectifyRate(String rectifyRate) {
            this.rectifyRate = rectifyRate;
        }

        public String getHiddenTotal() {
            return hiddenTotal;
        }

        public void setHiddenTotal(String hiddenTotal) {
            this.hiddenTotal = hiddenTotal;
        }

        public String getOverDueNoRectifyNum() {
            return overDueNoRectifyNum;
        }

        public void setOverDueNoRectifyNum(String overDueNoRectifyNum) {
            this.overDueNoRectifyNum = overDueNoRectifyNum;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public String getNoRectifyRate() {
            return noRectifyRate;
        }

        public void setNoRectifyRate(String noRectifyRate) {
            this.noRectifyRate = noRectifyRate;
        }

        public String getOverDueNoRectifyRate() {
            return overDueNoRectifyRate;
        }

        public void setOverDueNoRectifyRate(String overDueNoRectifyRate) {
            this.overDueNoRectifyRate = overDueNoRectifyRate;
        }

        /**
         * enterNo and enterpriseName sit after the accessors but belong to the same row, so one
         * ObjectBean can carry area fields and enterprise fields together.
         */
        private String enterNo;
        private String enterpriseName;

        public String getEnterNo() {
            return enterNo;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }
    }

    /**
     * This request carries its whole query in the URL and puts nothing into paramsMap. It is a GET
     * where the sibling requests are POSTs.
     */
    public static class Input extends BaseInput<FindStatisticAreaRecord> {
        /**
         * Takes the full relative URL, query included; being package-private, it is reached from
         * outside only through buildInput.
         */
        Input(String url) {
            super(url, Request.Method.GET, FindStatisticAreaRecord.class);
        }

        /**
         * areaCode, type, time and industry are joined in by string concatenation, so a null among
         * them becomes the text "null" in the query.
         */
        public static BaseInput<FindStatisticAreaRecord> buildInput(String areaCode, String type, String year, String month, String time, String industry) {
            StringBuilder urlBuilder = new StringBuilder(urlEnd);
            // the padded month is not used below; yearMonth is taken from time
            if(Integer.valueOf(month)<10) {
                month = "0"+month;
            }
            // Example: areaCode "1", type "2", time "T", isEmergencyDept 1 and industry "5" give
            // "?areaCode=1&industryMax=5&industryMin=&type=2&yearMonth=T&isSpecDevi=" followed by
            // the stored int.
            urlBuilder.append("?areaCode=" + areaCode)
                    .append("&industryMax=" + (LoginUtil.getUserInfo().isEmergencyDept==1 ? industry : ""))
                    .append("&industryMin=" + (LoginUtil.getUserInfo().isEmergencyDept==1 ? "" : industry))
                    .append("&type=" + type)
                    .append("&yearMonth=" + time)
                    .append("&isSpecDevi=" + SPUtil.getInt("&isSpecDevi="));
            // The finished string becomes the request URL through the constructor, so every
            // parameter must already be in it at this point.
            BaseInput<FindStatisticAreaRecord> baseInput = new Input(urlBuilder.toString());
            return baseInput;
        }
    }
}
