/*
 * Holds a flat list of area entries with a name, a parent code and a count, and builds its request
 * from an area code plus a type filter that isEmergencyDept directs to one of two keys.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.m;

import java.util.List;

public class FindEmergency3ByCodeRecord {

	public int code;
	public String message;
	public List<ObjectBean> object;
	public static String urlEnd = "/appZrDuty/findSupplyNextCode";

	public static class ObjectBean {
		public String areaCode;
		public String areaName;
		public int counts;
		public String parentCode;
	}

	public static class Input extends a_2<FindEmergency3ByCodeRecord> {
		Input() {
			super(urlEnd, 1, FindEmergency3ByCodeRecord.class);
		}

		public static a_2<FindEmergency3ByCodeRecord> buildInput(String parentCode, String minType)  {
			Input input = new Input();
			input.paramsMap.put("areaCode", parentCode);
			// m.b() is read again on each of these lines; an isEmergencyDept of 1 puts minType
			// under Max, and any other value puts it under Min.
			input.paramsMap.put("regMainIndustriesMax", m.b().isEmergencyDept == 1?minType:"");
			input.paramsMap.put("regMainIndustriesMin", m.b().isEmergencyDept == 1?"":minType);
			return input;
		}
	}

}
