/*
 * Holds a flat list of area entries, each with a name, a parent code and a count, and builds its
 * request from an area code and a type filter; the reply has no page counters.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.m;

import java.util.List;

public class FindEmergency1ByCodeRecord {

	public int code;
	public String message;
	public List<ObjectBean> object;
	public static String urlEnd = "/appZrDuty/findNextCode";

	public static class ObjectBean {
		public String areaCode;
		public String areaName;
		public int counts;
		public String parentCode;
	}

	public static class Input extends a_2<FindEmergency1ByCodeRecord> {
		Input() {
			super(urlEnd, 1, FindEmergency1ByCodeRecord.class);
		}

		public static a_2<FindEmergency1ByCodeRecord> buildInput(String parentCode, String minType)  {
			Input input = new Input();
			input.paramsMap.put("areaCode", parentCode);
			// When m.b().isEmergencyDept is 1, minType goes under regMainIndustriesMax and the Min
			// key gets ""; for any other value, such as 0, it is the reverse.
			input.paramsMap.put("regMainIndustriesMax", m.b().isEmergencyDept == 1?minType:"");
			input.paramsMap.put("regMainIndustriesMin", m.b().isEmergencyDept == 1?"":minType);
			return input;
		}
	}

}
