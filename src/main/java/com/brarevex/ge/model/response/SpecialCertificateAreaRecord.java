/*
 * Holds per-area enterprise counts and builds the GET request for them. buildInput appends the
 * area code, two industry lists and an int from SPUtil to urlEnd as a query string. The Input
 * constructor passes that URL, GET and this class to BaseInput. The reply is a code, a message and
 * a list of ObjectBean rows.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request.Method;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.SPUtil;

import java.util.List;

public class SpecialCertificateAreaRecord {
    public static String urlEnd = "/Management/findOperatingByAreaCode";

    private int code;
    private String message;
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

    /**
     * One area row holds a code, a name, a parent code and three counters, all stored as given.
     */
    public static class ObjectBean {
        private String areaCode;
        private String areaName;
        private int countId;
        private int enterCount;
        private int enterTotal;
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

    public static class Input extends BaseInput<SpecialCertificateAreaRecord> {
        Input(String url) {
            super(url, Method.GET, SpecialCertificateAreaRecord.class);
        }

        /**
         * industryMax and industryMin must be non-null, because replace is called on them.
         * areaCode is appended as given.
         */
        public static BaseInput<SpecialCertificateAreaRecord> buildInput(String areaCode, String industryMax, String industryMin){
            String url = urlEnd + "?areaCode=" + areaCode;
            // strip JSON array brackets and quotes from the industry lists
            industryMax = industryMax.replace("[","").replace("]","").replace("\"","");
            // For example, ["A","B"] becomes A,B before it is sent.
            industryMin = industryMin.replace("[","").replace("]","").replace("\"","");
            url += "&industryMax=" + industryMax;
            url += "&industryMin=" + industryMin;
            // The value is whatever SPUtil.getInt returns for the key "&isSpecDevi=", the same
            // text used as the query prefix. It is read anew on every call, so a change to it
            // affects the next request built.
            url += "&isSpecDevi=" + SPUtil.getInt("&isSpecDevi=");
            return new Input(url);
        }
    }
}
