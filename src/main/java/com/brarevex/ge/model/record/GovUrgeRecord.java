/*
 * Sends a reminder request whose seven values all go into paramsMap, and describes the reply as
 * just a code and a message.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

public class GovUrgeRecord {
    public static String urlEnd = "/EnterpriseDetails/addGovernMentHasten";

    public static class Input extends a_2<GovUrgeRecord> {
		/**
		 * Requests are made through buildInput, because this constructor is package-private.
		 */
		Input() {
            super(urlEnd, 1, GovUrgeRecord.class);
        }
        public static a_2<GovUrgeRecord> buildInput(String remindPerson, String remindContent, String enterpriseCode, String remindType, String reminder, String reminderId, String userId) {
            Input params = new Input();
			params.paramsMap.put("remindPerson" , remindPerson);
			params.paramsMap.put("remindContent" , remindContent);
			// The enterpriseCode argument is sent under the enterpriseId key.
			params.paramsMap.put("enterpriseId" , enterpriseCode);
			params.paramsMap.put("remindType" , remindType);
			params.paramsMap.put("reminder" , reminder);
			params.paramsMap.put("reminderId" , reminderId);
			params.paramsMap.put("userId" , userId);

            return params;
        }
    }
    public String message;
    public int code;
}
