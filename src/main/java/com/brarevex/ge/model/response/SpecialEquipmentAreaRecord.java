/*
 * Maps the area list returned by findEquipmentByAreaCode and builds its GET request. The response
 * holds a code, a message and a list of per-area ObjectBean entries, each with an area code, a
 * name, a parent code and three int counters. Input.buildInput flattens the two industry strings
 * and appends them with the area code and the SPUtil int stored under "&isSpecDevi=". It passes
 * the relative URL to BaseInput as a GET with this class.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.SPUtil;

import java.util.List;

/**
 * Unlike SpecialCertificateRecord and SpecialEquipmentRecord, this class and its bean do not
 * implement Serializable, so they cannot go through Java serialization.
 */
public class SpecialEquipmentAreaRecord {

    public static String urlEnd = "/Management/findEquipmentByAreaCode";

    private int code;
    private String message;
    /**
     * A plain list with no paging block. It is null if never set.
     */
    private List<ObjectBean> object;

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
        private int countId;
        private int enterCount;
        private int enterTotal;
        /**
         * Stored as a String like areaCode. No code here links entries through it, so any nesting
         * of areas is left to the caller.
         */
        private String parentCode;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getCountId() {
            return countId;
        }

        public int getEnterCount() {
            return enterCount;
        }

        public int getEnterTotal() {
            return enterTotal;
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

        public void setCountId(int countId) {
            this.countId = countId;
        }

        public void setEnterCount(int enterCount) {
            this.enterCount = enterCount;
        }

        public void setEnterTotal(int enterTotal) {
            this.enterTotal = enterTotal;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }
    }


    public static  class Input extends BaseInput<SpecialEquipmentAreaRecord> {

        Input(String url) {
            super(url, Request.Method.GET, SpecialEquipmentAreaRecord.class);
        }

        /**
         * Both industry strings must be non-null,
         * because replace is called on them. Example: ["A","B"] becomes A,B. Any bracket or double
         * quote inside a value is removed as well.
         */
        public static BaseInput<SpecialEquipmentAreaRecord> buildInput(String areaCode, String industryMax,
                                                                       String industryMin) {

            // strip JSON array brackets and quotes from the industry lists
            industryMax = industryMax.replace("[", "").replace("]","").replace("\"","");
            industryMin = industryMin.replace("[", "").replace("]","").replace("\"","");
            // areaCode and the cleaned industry values are appended without URL encoding, so
            // commas stay literal. An industryMin of "[]" becomes empty, which sends industryMin=
            // with no value.
            String url = urlEnd +
                    "?areaCode=" + areaCode +
                    "&industryMax=" + industryMax +
                    "&industryMin=" + industryMin +
                    "&isSpecDevi="+ SPUtil.getInt("&isSpecDevi=");


            return new Input(url);
        }
    }
}
