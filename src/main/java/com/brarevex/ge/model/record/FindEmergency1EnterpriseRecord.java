/*
 * Holds a page of per-enterprise counts and builds its request from an area code, an enterprise
 * name filter, a type filter and paging values. The reply's object carries page counters plus list
 * rows that each give an enterprise id, name and count.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.m;

import java.util.List;

public class FindEmergency1EnterpriseRecord {

	public int code;
	public String message;
	public ObjectBean object;
	public static String urlEnd = "/appZrDuty/findEnterStatistics";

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

			public int enterpriseId;
			public String enterpriseName;
			public int counts;
		}
	}

	public static class Input extends a_2<FindEmergency1EnterpriseRecord> {
		Input() {
			super(urlEnd, 1, FindEmergency1EnterpriseRecord.class);
		}

		public static a_2<FindEmergency1EnterpriseRecord> buildInput(String areaCode, String enterpriseName, String minType, String page, String rows)  {
			Input input = new Input();
			input.paramsMap.put("areaCode", areaCode);
			input.paramsMap.put("enterpriseName", enterpriseName);
			// An isEmergencyDept of 1 routes minType to the Max key and leaves Min as ""; any
			// other value swaps them, so a minType of "2" appears under exactly one key when both
			// reads of m.b() see the same value.
			input.paramsMap.put("regMainIndustriesMax", m.b().isEmergencyDept == 1?minType:"");
			input.paramsMap.put("regMainIndustriesMin", m.b().isEmergencyDept == 1?"":minType);
			input.paramsMap.put("page", page);
			input.paramsMap.put("pageSize", rows);
			return input;
		}
	}

}
