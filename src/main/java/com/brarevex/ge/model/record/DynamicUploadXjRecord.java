/*
 * Builds a POST to /enterprise/addGovInspectRecord and describes the reply, which carries code and
 * message. buildInput only sets url to a fixed host followed by the private urlEnd, and it adds no
 * entries to paramsMap.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request.Method;
import com.brarevex.ge.http.volley.a_2;

public class DynamicUploadXjRecord {
    private static String urlEnd = "/enterprise/addGovInspectRecord";
    public int code;
    public String message;

    public static class Input extends a_2<DynamicUploadXjRecord> {
        Input(){
            super("", Method.POST, DynamicUploadXjRecord.class);
        }

        public static a_2<DynamicUploadXjRecord> buildInput() {
            Input input = new Input();
            input.url = "https://www.service.example" + urlEnd;
            return input;
        }
    }
}
