/*
 * Builds a POST request to /DepartmentInspection/UploadPatrol and holds the code and message of
 * the reply.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class UploadXjRecord {
    private static String urlEnd = "/DepartmentInspection/UploadPatrol";

    //{"code":0,"message":"失败"}
    public int code;

    public String message;

    public static class Input extends BaseInput<UploadXjRecord> {
        Input() {
            // The url starts empty, and only buildInput fills in the full address, so an Input
            // made without it has no path.
            super("", Request.Method.POST, UploadXjRecord.class);
        }

        public static BaseInput<UploadXjRecord> buildInput() {
            BaseInput<UploadXjRecord> input = new Input();
            input.url = "http://www.safety-platform.example" + urlEnd;
            return input;
        }
    }
}
