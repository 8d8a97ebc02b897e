/*
 * Builds a request that names one record by dangerNo in the query string of urlEnd, and holds its
 * reply. The reply's object is typed as plain Object, and no field of it is read here.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.VolleyRequest;

public class DelDangerRecord {

    public int code;

    public String message;

    public Object object;

    public static String urlEnd = "/SafetyCheck/deleteHiddenDanger";

    public static class Input extends VolleyRequest<DelDangerRecord>{

        Input(String url) {
            super(url, 1, DelDangerRecord.class);
        }

        public static VolleyRequest<DelDangerRecord> buildInput(String dangerNo){
            String url = urlEnd + "?dangerNo=" + dangerNo;
            Input input = new Input(url);
            return input;
        }
    }
}
