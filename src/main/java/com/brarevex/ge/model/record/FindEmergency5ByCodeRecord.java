/*
 * Holds a flat list of area entries with a name, a parent code and a count, and builds its request
 * from an area code plus a type filter that isEmergencyDept directs to one of two keys.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.m;

import java.util.List;

public class FindEmergency5ByCodeRecord {

	public int code;
	public String message;
	public List<ObjectBean> object;
	public static String urlEnd = "/appZrDuty/findDutyNextCode";

	public static class ObjectBean {
		public String areaCode;
		public String areaName;
		public int counts;
		public String parentCode;
	}

	public static class Input extends a_2<FindEmergency5ByCodeRecord> {
		Input() {
			super(urlEnd, 1, FindEmergency5ByCodeRecord.class);
		}

		public static a_2<FindEmergency5ByCodeRecord> buildInput(String parentCode, String minType)  {
			Input input = new Input();
			input.paramsMap.put("areaCode", parentCode);
			// An isEmergencyDept of 1 sends minType as the Max key; any other value sends it as
			// the Min key, and the other key gets "".
			input.paramsMap.put("regMainIndustriesMax", m.b().isEmergencyDept == 1?minType:"");
			input.paramsMap.put("regMainIndustriesMin", m.b().isEmergencyDept == 1?"":minType);
			return input;
		}
	}

}
