/*
 * Builds the POST that adds a government inspection record, and describes the reply, which is a
 * code and a message. The Input starts with an empty url. buildInput replaces it with an absolute
 * one made from a fixed host and the private urlEnd.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class DynamicUploadXjRecord {


    private static String urlEnd = "/enterprise/addGovInspectRecord";
    public int code;
    public String message;

    public static class Input extends BaseInput<DynamicUploadXjRecord> {

        Input() {
            super("", Request.Method.POST, DynamicUploadXjRecord.class);
        }

        /**
         * Unlike the other POST builders here, it puts nothing into paramsMap.
         */
        public static BaseInput<DynamicUploadXjRecord> buildInput() {
            BaseInput<DynamicUploadXjRecord> input = new Input();
            String url= "https://www.platform.example"+urlEnd;
            input.url = url;
            return input;
        }
    }

}
