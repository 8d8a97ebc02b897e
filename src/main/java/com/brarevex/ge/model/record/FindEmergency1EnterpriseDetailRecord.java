/*
 * Holds one page of rows for a single enterprise and builds the request for it. buildInput sends
 * its first argument under enterpriseId together with page and pageSize, and the reply's object
 * wraps the rows in list next to counters such as total and pages.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class FindEmergency1EnterpriseDetailRecord {

	public int code;
	public String message;
	public ObjectBean object;
	public static String urlEnd = "/appZrDuty/findEnterDetail";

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
			public String sendTime;
			public String soundUrl;
			public int sendUserId;
			public String sendUserName;
			public int enterpriseId;
			public int isLoop;
			public int isForAll;
			public int isDeleted;
			/**
			 * Starts as false on every new row; nothing in this file sets it.
			 */
			public boolean isPlay = false;

		}
	}

	public static class Input extends a_2<FindEmergency1EnterpriseDetailRecord> {
		Input() {
			super(urlEnd, 1, FindEmergency1EnterpriseDetailRecord.class);
		}

		public static a_2<FindEmergency1EnterpriseDetailRecord> buildInput(String parentCode,String page, String rows)  {
			Input input = new Input();
			// The argument is named parentCode but is sent under the key enterpriseId.
			input.paramsMap.put("enterpriseId", parentCode);
			input.paramsMap.put("page", page);
			input.paramsMap.put("pageSize", rows);
			return input;
		}
	}

}
