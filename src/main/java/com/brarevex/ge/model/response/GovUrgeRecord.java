/*
 * Posts a government reminder about one enterprise. buildInput puts each of its seven arguments
 * into the request's paramsMap under a key of the same name. The reply carries only a code and a
 * message.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class GovUrgeRecord {

    public static String urlEnd = "/EnterpriseDetails/addGovernMentHasten";

    /**
     * code : 200
     * message : 操作成功!
     */

    public int code;
    public String message;


    public static class Input extends BaseInput<GovUrgeRecord> {

        /**
         * The static urlEnd is used unchanged: no query string is built for this request, and the
         * values go into paramsMap instead.
         */
        Input() {
            super(urlEnd, Request.Method.POST, GovUrgeRecord.class);
        }

        public static BaseInput<GovUrgeRecord> buildInput(String remindPerson, String remindContent, String enterpriseId,
                                                          String remindType, String reminder, String reminderId, String userId) {
            BaseInput<GovUrgeRecord> input = new Input();
            input.paramsMap.put("remindPerson", remindPerson);
            input.paramsMap. put("remindContent", remindContent);
            input.paramsMap. put("enterpriseId", enterpriseId);
            input.paramsMap. put("remindType", remindType);
            input.paramsMap. put("reminder", reminder);
            input.paramsMap. put("reminderId", reminderId);
            input.paramsMap. put("userId", userId);
            return input;

        }
    }
}
