package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

/**
 * Sends an urge to an enterprise. The response has only code and message, with no object.
 */
public class GovUrgeRecord {

    public static String urlEnd = "/EnterpriseDetails/addGovernMentHasten";

    /**
     * code : 200
     * message : 操作成功!
     */

    public int code;
    public String message;


    public static class Input extends BaseInput<GovUrgeRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, GovUrgeRecord.class);
        }

        /**
         * All seven arguments go into paramsMap unchanged under keys of the same names.
         */
        public static BaseInput<GovUrgeRecord> buildInput(String remindPerson, String remindContent, String enterpriseId,
                                                          String remindType, String reminder, String reminderId, String userId) {
            BaseInput<GovUrgeRecord> url = new Input();
            url.paramsMap.put("remindPerson", remindPerson);
            url.paramsMap. put("remindContent", remindContent);
            url.paramsMap. put("enterpriseId", enterpriseId);
            url.paramsMap. put("remindType", remindType);
            url.paramsMap. put("reminder", reminder);
            url.paramsMap. put("reminderId", reminderId);
            url.paramsMap. put("userId", userId);
            return url;

        }
    }
}
