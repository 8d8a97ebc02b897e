/*
 * Builds a POST request with no parameters whose reply carries only code and message.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class EpidemicPeopleApproveRecord {
	private static String urlEnd = "/hslPersonKeep/updateTHslPersonKeepGrid";
	public int code;
	public String message;

	public static class Input extends BaseInput<EpidemicPeopleApproveRecord> {
		/**
		 * The constructor passes an empty path, and only this method sets url, to an absolute
		 * address ending in urlEnd; an Input made with the constructor alone keeps the empty path.
		 */
		public static BaseInput<EpidemicPeopleApproveRecord> buildInput(){
			BaseInput<EpidemicPeopleApproveRecord> input = new Input();
			input.url = "http://www.service-host.example" + EpidemicPeopleApproveRecord.urlEnd;
			return input;
		}

		Input() {
			super("", Request.Method.POST, EpidemicPeopleApproveRecord.class);
		}
	}
}
