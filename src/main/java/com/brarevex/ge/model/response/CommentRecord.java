/*
 * Posts a remind entry for an enterprise and risk point as form parameters. The response carries
 * only a status code and a message.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class CommentRecord {
    public static String urlEnd = "/EnterpriseDetails/addOrUpdate";

    public int code;
    public String message;

    public static class Input extends BaseInput<CommentRecord> {

        /**
         * POST to the relative path urlEnd; nothing goes in the URL's query string.
         */
        Input() {
            super(urlEnd, Request.Method.POST, CommentRecord.class);
        }

        public static BaseInput<CommentRecord> buildInput(String remindPerson,
                                                         String remindContent,
                                                         String enterpriseId,
                                                         String riskPointId,
                                                         String remindType,
                                                         String classify) {
            // Each argument goes into paramsMap under its own name, unchanged, so a null argument
            // is put as null rather than skipped.
            BaseInput<CommentRecord> input = new Input();
            input.paramsMap.put("remindPerson", remindPerson);
            input.paramsMap.put("remindContent", remindContent);
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("riskPointId", riskPointId);
            input.paramsMap.put("remindType", remindType);
            input.paramsMap.put("classify", classify);
            return input;
        }
    }
}
