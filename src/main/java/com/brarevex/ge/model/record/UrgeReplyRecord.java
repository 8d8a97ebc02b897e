/*
 * Sends a reply to an urge record by POST, putting the record id and the reply text into paramsMap
 * under the keys id and replyContent. The reply is read back as just a code and a message.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.a_2;

public class UrgeReplyRecord {

    public static String urlEnd = "/EnterpriseDetails/update";

    public int code;
    public String message;

    public static class Input extends a_2<UrgeReplyRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, UrgeReplyRecord.class);
        }

        public static a_2<UrgeReplyRecord> buildInput(String id, String content) {
            Input input = new Input();
            input.paramsMap.put("id", id);
            input.paramsMap.put("replyContent", content);
            return input;
        }
    }

}
