/*
 * Holds one page of plan rows for a single enterprise and builds the request from an enterprise id
 * and paging values. Each row keeps linked ids such as riskPointIds and departmentIds as strings,
 * and states such as planState and planType as ints.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class FindEmergency2EnterpriseDetailRecord {

	public int code;
	public String message;
	public ObjectBean object;
	public static String urlEnd = "/appZrDuty/findPlanByEnterId";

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

			public int id;
			public String planName;
			/**
			 * Kept as a single String rather than a list, so any splitting into separate ids is
			 * left to the caller.
			 */
			public String riskPointIds;
			public int isClose;
			public String createTime;
			public String departmentIds;
			public String planSite;
			public int enterpriseId;
			public String updateTime;
			public String planFile;
			public String planFileAddress;
			public int planState;
			public int planType;
			public int isDeleted;
		}
	}

	public static class Input extends a_2<FindEmergency2EnterpriseDetailRecord> {
		Input() {
			super(urlEnd, 1, FindEmergency2EnterpriseDetailRecord.class);
		}

		public static a_2<FindEmergency2EnterpriseDetailRecord> buildInput(String parentCode,String page, String rows)  {
			Input input = new Input();
			// The first argument goes out as enterpriseId despite its parameter name; page and
			// pageSize are passed as strings without checks.
			input.paramsMap.put("enterpriseId", parentCode);
			input.paramsMap.put("page", page);
			input.paramsMap.put("pageSize", rows);
			return input;
		}
	}

}
