/*
 * Builds the GET request for safety check statistics by area and holds the decoded reply.
 * Input.buildInput picks the industry filter side from m.b().isEmergencyDept and pads the month to
 * two digits. It then encodes everything in the query string passed to the Input constructor. The
 * reply is a list of ObjectBean rows whose counts all arrive as strings.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.m;
import com.brarevex.ge.utils.u;

import java.util.List;

/**
 * 安全检查统计 按区域统计
 */
public class StatisticsAreaRecord {
    /**
     * Public and not final; buildInput reads it on each call, so reassigning it changes the path
     * of later requests.
     */
    public static String urlEnd = "/SafetyCheck/getAreaList";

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

    /**
     * Every count is held as a String, so numeric use needs parsing first.
     */
    public static class ObjectBean {
        private String areaCode;
        private String areaName;
        private String govNum;
        private String olEnterNum;
        private String ckEnterNum;
        private String hdNum;

        public String getHdNum() {
            return hdNum;
        }

        public void setHdNum(String hdNum) {
            this.hdNum = hdNum;
        }

        private String checkNum;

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

        public String getGovNum() {
            return govNum;
        }

        public void setGovNum(String govNum) {
            this.govNum = govNum;
        }

        public String getOlEnterNum() {
            return olEnterNum;
        }

        public void setOlEnterNum(String olEnterNum) {
            this.olEnterNum = olEnterNum;
        }

        public String getCkEnterNum() {
            return ckEnterNum;
        }

        public void setCkEnterNum(String ckEnterNum) {
            this.ckEnterNum = ckEnterNum;
        }

        public String getCheckNum() {
            return checkNum;
        }

        public void setCheckNum(String checkNum) {
            this.checkNum = checkNum;
        }
    }

    public static class Input extends a_2<StatisticsAreaRecord> {
        /**
         * The parameter shadows the static urlEnd and carries the full path with the query already
         * appended by buildInput.
         */
        Input(String urlEnd) {
            super(urlEnd, Request.Method.GET, StatisticsAreaRecord.class);
        }

        public static a_2<StatisticsAreaRecord> buildInput(String areaCode, String year, String month,
                                                           String checkPoint) {
            // Emergency departments filter by the max industry, others by the min industry
            String regMainIndustriesMax = checkPoint;
            String regMainIndustriesMin = "";
            if (m.b().isEmergencyDept != 1) {
                regMainIndustriesMin = checkPoint;
                regMainIndustriesMax = "";
            }
            // Integer.valueOf throws NumberFormatException for a null or non-numeric month, so the
            // caller must pass digits. "3" becomes "03" and "11" is left as is; yearMonth is then
            // the year, a dash and the padded month.
            if (Integer.valueOf(month) < 10) {
                month = "0" + month;
            }
            // Values are joined without percent-encoding, so each must already be safe inside a
            // query. The empty industry side still goes out as a bare key, for example
            // "industryMin=".
            return new Input(urlEnd + "?areaCode=" + areaCode + "&yearMonth=" + year + "-" + month + "&industryMax=" + regMainIndustriesMax + "&industryMin=" + regMainIndustriesMin+"&isSpecDevi="+ u.b("&isSpecDevi="));
        }

    }

}
