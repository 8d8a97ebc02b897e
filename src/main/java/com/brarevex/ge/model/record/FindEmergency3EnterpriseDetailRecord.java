/*
 * Holds one page of rows for a single enterprise and builds the request from an enterprise id and
 * paging values. Each row carries a quantity, a position description, latitude and longitdue
 * strings, and the ids and names of a linked risk point and a configured person.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class FindEmergency3EnterpriseDetailRecord {

	public int code;
	public String message;
	public ObjectBean object;
	public static String urlEnd = "/appZrDuty/findSupplyEnterDetail";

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

			/**
			 * Kept as a String, so any arithmetic needs a parse, which can fail on non-numeric
			 * text.
			 */
			public String quantity;
			/**
			 * Like latitude below, this is a String and must be parsed before numeric use.
			 */
			public String longitdue;
			public String createTime;
			public String latitude;
			public int configPersonId;
			public String configPersonName;
			public int riskPointId;
			public String riskPointName;
			public int id;
			public String positionDescription;
			public int enterpriseId;
			public int isDeleted;
			public String configName;
			public String updateTime;
			public int isClose;
		}
	}

	public static class Input extends a_2<FindEmergency3EnterpriseDetailRecord> {
		Input() {
			super(urlEnd, 1, FindEmergency3EnterpriseDetailRecord.class);
		}

		public static a_2<FindEmergency3EnterpriseDetailRecord> buildInput(String parentCode,String page, String rows)  {
			Input input = new Input();
			// The parentCode argument is sent under enterpriseId.
			input.paramsMap.put("enterpriseId", parentCode);
			input.paramsMap.put("page", page);
			input.paramsMap.put("pageSize", rows);
			return input;
		}
	}

}
