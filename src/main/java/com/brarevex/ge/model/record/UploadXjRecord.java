/*
 * Sets up a POST request whose reply is read as a code and a message. The constructor passes an
 * empty path, so buildInput assigns input.url the full address: a fixed host plus the private
 * urlEnd.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.a_2;

public class UploadXjRecord {
    public int code;
    public String message;
    private static String urlEnd = "/DepartmentInspection/UploadPatrol";

    public static class Input extends a_2<UploadXjRecord> {
        Input() {
            super("", Request.Method.POST, UploadXjRecord.class);
        }

        public static a_2<UploadXjRecord> buildInput() {
            Input input = new Input();
            input.url = "http://www.platform.example" + urlEnd;
            return input;
        }

    }

}
