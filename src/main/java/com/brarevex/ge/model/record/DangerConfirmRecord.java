/*
 * Builds a request to urlEnd that sends a record id and a new state as the parameters "id" and
 * "state". Its reply holds only code and message.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.VolleyRequest;

public class DangerConfirmRecord {

	public int code;

	public String message;

	public static String urlEnd = "/EnterpriseDetails/updateState";

	public static class Input extends VolleyRequest<DangerConfirmRecord> {

		Input() {
			super(urlEnd, 1, DangerConfirmRecord.class);
		}

		public static VolleyRequest<DangerConfirmRecord> buildInput(String id, String state){
			Input input = new Input();
			input.paramsMap.put("id", id);
			input.paramsMap.put("state", state);
			return input;
		}
	}
}
