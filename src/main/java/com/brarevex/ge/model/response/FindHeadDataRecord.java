/*
 * Describes a single summary of three figures for an area and builds the POST request for it.
 * Unlike the other builders here that read LoginUtil, Input.buildInput takes both industry bounds
 * from the caller and sends each under its own key, so choosing between them is left to the
 * caller. The figures are kept as strings in private fields behind getters and setters.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class FindHeadDataRecord {

    public static String urlEnd = "/enterpriseCheckSelf/findHeadData";
    private String message;
    private ObjectBean object;
    private int code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Holds only completeYanSh, inspectRate and rectifyRate, all as strings as received, so
     * callers must parse them before any numeric use.
     */
    public static class ObjectBean {

        private String completeYanSh;
        private String inspectRate;
        private String rectifyRate;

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

        public String getRectifyRate() {
            return rectifyRate;
        }

        public void setRectifyRate(String rectifyRate) {
            this.rectifyRate = rectifyRate;
        }
    }

    public static class Input extends BaseInput<FindHeadDataRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindHeadDataRecord.class);
        }

        /**
         * Each argument goes into paramsMap unchanged under its key; nothing is substituted for
         * empty values, and both industry keys may be filled at once.
         */
        public static BaseInput<FindHeadDataRecord> buildInput(String areaCode,String industryMax,String industryMin) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("regMainIndustriesMax", industryMax);
            input.paramsMap.put("regMainIndustriesMin", industryMin);
            return input;
        }
    }
}
