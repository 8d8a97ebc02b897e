/*
 * Sends one review update by POST to urlEnd. buildInput puts the record id and six govReview
 * values into paramsMap, each under a key equal to its parameter name. The reply keeps only code
 * and message.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class ReviewRecord {
    public static String urlEnd = "/DepartmentInspection/updateReview";

    public static class Input extends BaseInput<ReviewRecord> {
        public static BaseInput<ReviewRecord> buildInput(String id,
                                                         String govReviewState, String govReviewDesc, String govReviewSign,
                                                         String govReviewUserId, String govReviewUserName, String govReviewTime) {
            // Values are stored unchanged, nulls included. All seven arguments are Strings, so
            // passing two of them in swapped order still compiles and sends the wrong values
            // silently.
            Input input = new Input();
            input.paramsMap.put("id", id);
            input.paramsMap.put("govReviewState", govReviewState);
            input.paramsMap.put("govReviewDesc", govReviewDesc);
            input.paramsMap.put("govReviewSign", govReviewSign);
            input.paramsMap.put("govReviewUserId", govReviewUserId);
            input.paramsMap.put("govReviewUserName", govReviewUserName);
            input.paramsMap.put("govReviewTime", govReviewTime);

            return input;
        }

        Input() {
            super(urlEnd, Request.Method.POST, ReviewRecord.class);

        }
    }

    public int code;
    public String message;

}
