/*
 * Requests hidden-danger counts for an area code by POST, sending areaCode in paramsMap, and holds
 * the reply as a code, a message and one object of counts.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class AreaNumbersRecord {
    public static String urlEnd = "/enterpriseCheckSelf/findHiddenDangerNumber";
    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * Unlike the three int counts beside it, this is a String, so it can be null where the
         * ints would read 0.
         */
        public String hastenWork;
        public int noInspect;
        public int none;
        public int noReform;
    }

    public static class Input extends BaseInput<AreaNumbersRecord> {
        Input() {
            super(AreaNumbersRecord.urlEnd, Request.Method.POST, AreaNumbersRecord.class);
        }

        public static BaseInput<AreaNumbersRecord> buildInput(String areaCode) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            return input;
        }
    }
}
