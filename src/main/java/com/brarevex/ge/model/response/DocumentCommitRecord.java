/*
 * Builds the POST that submits feedback on a received document, and describes the reply, which has
 * only a numeric code and a message. buildInput creates an Input with an empty url and puts five
 * named values into its paramsMap. It then replaces the url with an absolute one built from a
 * fixed host and urlEnd.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class DocumentCommitRecord {

    public int code;
    public static String urlEnd = "/docManager/receiveDoc";
    public String message;

    public static class Input extends BaseInput<DocumentCommitRecord> {

        /**
         * Starts with an empty url. buildInput assigns input.url after construction, so an Input
         * made any other way has no address.
         */
        Input() {
            super("", Request.Method.POST, DocumentCommitRecord.class);
        }

        public static BaseInput<DocumentCommitRecord> buildInput(String docId,
                                                                 String feedbackAtta,
                                                                 String feedbackMsg,
                                                                 String feedbackUser,
                                                                 String govId) {
            BaseInput<DocumentCommitRecord> input = new Input();
            // Each value goes in under its own key exactly as passed, including null. There is no
            // check or trimming here.
            input.paramsMap.put("docId", docId);
            input.paramsMap.put("feedbackAtta", feedbackAtta);
            input.paramsMap.put("feedbackMsg", feedbackMsg);
            input.paramsMap.put("feedbackUser", feedbackUser);
            input.paramsMap.put("govId", govId);
            String url= "https://www.platform.example" +urlEnd;
            input.url = url;
            return input;
        }
    }

}
