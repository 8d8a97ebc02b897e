/*
 * Posts an id with a new state value to change an entry's state; the response carries only a code
 * and a message.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class DangerConfirmRecord {
    public static String urlEnd = "/EnterpriseDetails/updateState";

    public int code;
    public String message;

    public static class Input extends BaseInput<DangerConfirmRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, DangerConfirmRecord.class);
        }

        public static BaseInput<DangerConfirmRecord> buildInput(String id, String status) {
            BaseInput<DangerConfirmRecord> input = new Input();
            input.paramsMap.put("id", id);
            // The status argument is sent under the name "state".
            input.paramsMap.put("state", status);
            return input;
        }
    }
}
