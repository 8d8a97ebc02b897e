/*
 * Holds a flat list of area entries, each counting three kinds of plan, and builds its request
 * from an area code and a type filter.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.m;

import java.util.List;

public class FindEmergency2ByCodeRecord {

	public int code;
	public String message;
	public List<ObjectBean> object;
	public static String urlEnd = "/appZrDuty/findPlanStatistics";

	public static class ObjectBean {
		public String areaCode;
		public String areaName;
		public String parentCode;
		public int comprehensivePlanCount;
		public int sceneDealPlanCount;
		public int specialPlanCount;
		/**
		 * enterpriseId and enterpriseName are typed as Object, so callers must test the runtime
		 * type before reading them.
		 */
		public Object enterpriseId;
		public Object enterpriseName;
	}

	public static class Input extends a_2<FindEmergency2ByCodeRecord> {
		Input() {
			super(urlEnd, 1, FindEmergency2ByCodeRecord.class);
		}

		public static a_2<FindEmergency2ByCodeRecord> buildInput(String parentCode, String minType)  {
			Input input = new Input();
			input.paramsMap.put("areaCode", parentCode);
			// With isEmergencyDept at 1, minType is sent as regMainIndustriesMax; with any other
			// value, it is sent as regMainIndustriesMin and the other key is "".
			input.paramsMap.put("regMainIndustriesMax", m.b().isEmergencyDept == 1?minType:"");
			input.paramsMap.put("regMainIndustriesMin", m.b().isEmergencyDept == 1?"":minType);
			return input;
		}
	}

}
