/*
 * Holds rows for a single enterprise and builds the request from an enterprise id and paging
 * values. Unlike the other paged replies here, its object keeps only total and list, with no page
 * counters.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class FindEmergency4EnterpriseDetailRecord {

	public int code;
	public String message;
	public ObjectBean object;
	public static String urlEnd = "/appZrDuty/findDrillEnterDetail";

	public static class ObjectBean {
		public int total;
		public List<ListBean> list;

		public static class ListBean {

			public int id;
			public String updateTime;
			/**
			 * Times such as drillTime and createTime are Strings, so callers must parse them
			 * before comparing or sorting them as dates.
			 */
			public String drillName;
			public int enterpriseId;
			public String drillTime;
			public String pids;
			public String departmentIds;
			public String drillFile;
			public String drillFileAddress;
			public String drillAddress;
			public String createTime;
			public String drillAppraising;
			public int isDeleted;
			public int isClose;
			public int state;
		}
	}

	public static class Input extends a_2<FindEmergency4EnterpriseDetailRecord> {
		Input() {
			super(urlEnd, 1, FindEmergency4EnterpriseDetailRecord.class);
		}

		public static a_2<FindEmergency4EnterpriseDetailRecord> buildInput(String parentCode,String page, String rows)  {
			Input input = new Input();
			// parentCode is sent as enterpriseId, and rows as pageSize.
			input.paramsMap.put("enterpriseId", parentCode);
			input.paramsMap.put("page", page);
			input.paramsMap.put("pageSize", rows);
			return input;
		}
	}

}
