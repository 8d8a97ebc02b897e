package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class EnterpriseUrgeRecord {
	public static String urlEnd = "/EnterpriseDetails/addEnterPrisesHasten";
	public int code;
	public String message;
	
	
	/**
	 * Sends the four values in paramsMap by POST, as the other paramsMap inputs do. The reply
	 * carries only code and message.
	 */
	public static class Input extends BaseInput<EnterpriseUrgeRecord> {
		public static BaseInput<EnterpriseUrgeRecord> buildInput(String remindPerson,String remindContent,String enterpriseIds,String remindType){
			BaseInput<EnterpriseUrgeRecord> input = new Input();
			input.paramsMap.put("remindPerson", remindPerson);
			input.paramsMap.put("remindContent", remindContent);
			input.paramsMap.put("enterpriseIds", enterpriseIds);
			input.paramsMap.put("remindType", remindType);
			return input;
		}

		Input() {
			super(EnterpriseUrgeRecord.urlEnd, Request.Method.POST, EnterpriseUrgeRecord.class);
		}
	}
}
