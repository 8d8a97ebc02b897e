/*
 * Posts an enterprise id and a message text to the intervene endpoint. The reply's object is
 * declared as Object, so whatever the parser produces for it (a string in the sample) must be cast
 * by the caller.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class InterveneEpidemicEnterpriseRecord {

    public static String urlEnd = "/resumptionStatisticsApp/intervene";

    /**
     * code : 200
     * message : 操作成功!
     * object : ERP系统已完成通知
     */

    public int code;
    public String message;
    public Object object;


    public static class Input extends BaseInput<InterveneEpidemicEnterpriseRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, InterveneEpidemicEnterpriseRecord.class);
        }

        /**
         * The message argument is sent under the key message; this has nothing to do with the
         * reply's message field.
         */
        public static BaseInput<InterveneEpidemicEnterpriseRecord> buildInput(String enterpriseId, String message) {
            BaseInput<InterveneEpidemicEnterpriseRecord> input = new Input();
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap. put("message", message);
            return input;
        }
    }
}
