/*
 * Holds one page of rows for a single enterprise and builds the request from an enterprise id and
 * paging values. Each row pairs appoName and duty with a department given by deptId and deptName,
 * plus a version number and timestamps kept as strings.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class FindEmergency5EnterpriseDetailRecord {

	public int code;
	public String message;
	public ObjectBean object;
	public static String urlEnd = "/appZrDuty/findDutyEnterDetail";

	public static class ObjectBean {
		public int pageNum;
		public int pageSize;
		public int size;
		public int startRow;
		public int endRow;
		public int total;
		public int pages;
		public List<ListBean> list;
		public int prePage;
		public int nextPage;
		public boolean isFirstPage;
		public boolean isLastPage;
		public boolean hasPreviousPage;
		public boolean hasNextPage;
		public int navigatePages;
		public List<Integer> navigatepageNums;
		public int navigateFirstPage;
		public int navigateLastPage;

		public static class ListBean {

			public String appoName;
			public String duty;
			public int enterpriseId;
			public String createTime;
			public int deptId;
			/**
			 * An int field, so a missing or non-numeric value cannot be held here as text.
			 */
			public int version;
			public String deptName;
			public int isClose;
			public String updateTime;
			public int id;
		}
	}

	public static class Input extends a_2<FindEmergency5EnterpriseDetailRecord> {
		Input() {
			super(urlEnd, 1, FindEmergency5EnterpriseDetailRecord.class);
		}

		public static a_2<FindEmergency5EnterpriseDetailRecord> buildInput(String parentCode,String page, String rows)  {
			Input input = new Input();
			// The parentCode argument is sent under enterpriseId, and page and rows are sent under
			// page and pageSize, all as given.
			input.paramsMap.put("enterpriseId", parentCode);
			input.paramsMap.put("page", page);
			input.paramsMap.put("pageSize", rows);
			return input;
		}
	}

}
