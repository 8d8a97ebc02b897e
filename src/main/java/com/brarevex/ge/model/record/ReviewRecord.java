/*
 * Builds the request that updates a government review of a department inspection, with seven
 * values as separate paramsMap entries; the reply holds only code and message.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

public class ReviewRecord {
    public static String urlEnd = "/DepartmentInspection/updateReview";
    public int code;
    public String message;


    public static class Input extends a_2<ReviewRecord> {
        Input() {
            super(urlEnd, 1, ReviewRecord.class);
        }

        /**
         * All seven values are Strings, ids and time included, so callers convert them to text;
         * each key equals its parameter name.
         */
        public static a_2<ReviewRecord> buildInput(String id, String govReviewState, String govReviewDesc, String govReviewSign,
                                                         String govReviewUserId, String govReviewUserName, String govReviewTime) {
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
    }
}
