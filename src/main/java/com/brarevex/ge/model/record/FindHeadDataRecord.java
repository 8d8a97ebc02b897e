/*
 * Posts an area code and two industry values, and reads back summary figures for the check-self
 * heading: inspect rate, rectify rate and completeYanSh. Unlike the sibling builders, buildInput
 * does not consult UserManager; the caller decides what goes under each industry key. The reply's
 * fields are private and reached through getters and setters.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.VolleyRequest;

public class FindHeadDataRecord {

    /**
     * Private, so callers read the reply only through getCode, getObject and getMessage.
     */
    private int code;
    private ObjectBean object;
    private String message;
    public static String urlEnd = "/enterpriseCheckSelf/findHeadData";
    public static class Input extends VolleyRequest<FindHeadDataRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindHeadDataRecord.class);
        }

        /**
         * Both industry values are posted exactly as passed, so a caller that wants only one
         * filter must pass "" for the other.
         */
        public static VolleyRequest<FindHeadDataRecord> buildInput(String areaCode,String regMainIndustriesMax,String regMainIndustriesMin) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("regMainIndustriesMax", regMainIndustriesMax);
            input.paramsMap.put("regMainIndustriesMin", regMainIndustriesMin);
            return input;
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The three figures are Strings and must be parsed before any numeric use.
     */
    public static class ObjectBean{

        private String inspectRate;
        private String rectifyRate;
        private String completeYanSh;

        public String getRectifyRate() {
            return rectifyRate;
        }

        public void setRectifyRate(String rectifyRate) {
            this.rectifyRate = rectifyRate;
        }

        public String getCompleteYanSh() {
            return completeYanSh;
        }

        public void setCompleteYanSh(String completeYanSh) {
            this.completeYanSh = completeYanSh;
        }

        public String getInspectRate() {
            return inspectRate;
        }

        public void setInspectRate(String inspectRate) {
            this.inspectRate = inspectRate;
        }
    }
}
