/*
 * Sends a reply for one id by a POST to /EnterpriseDetails/update, with id and replyContent in
 * paramsMap, and holds the code and message that come back.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

//应急-隐患回复
public class UrgeReplyRecord {

    public static String urlEnd="/EnterpriseDetails/update";

    public int code;
    public String message;


    public static class Input extends BaseInput<UrgeReplyRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, UrgeReplyRecord.class);
        }
        public static BaseInput<UrgeReplyRecord> buildInput(String id, String replyContent) {
            BaseInput<UrgeReplyRecord> input = new Input();

            // The url stays the bare path; both values travel only through paramsMap, so
            // replyContent is never added to the url.
            input.paramsMap.put("id",id);
            input.paramsMap.put("replyContent", replyContent);

            return input;
        }
    }



}
