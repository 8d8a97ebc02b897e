/*
 * Holds a page of per-enterprise plan counts and builds its request from an area code, a name
 * filter, a type filter and paging values. Each row gives three plan counts for one enterprise,
 * and its area fields are typed as Object.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.m;

import java.util.List;

public class FindEmergency2EnterpriseRecord {

	public int code;
	public String message;
	public ObjectBean object;
	public static String urlEnd = "/appZrDuty/findPlanEnterStatistics";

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

			public String enterpriseName;
			/**
			 * Typed as Object, as are areaName and areaCode below, so a caller has to check the
			 * runtime type before using any of them.
			 */
			public Object parentCode;
			public int comprehensivePlanCount;
			public int enterpriseId;
			public int sceneDealPlanCount;
			public Object areaName;
			public int specialPlanCount;
			public Object areaCode;

		}
	}

	public static class Input extends a_2<FindEmergency2EnterpriseRecord> {
		Input() {
			super(urlEnd, 1, FindEmergency2EnterpriseRecord.class);
		}

		public static a_2<FindEmergency2EnterpriseRecord> buildInput(String areaCode, String enterpriseName, String minType, String page, String rows)  {
			Input input = new Input();
			input.paramsMap.put("areaCode", areaCode);
			input.paramsMap.put("enterpriseName", enterpriseName);
			// With isEmergencyDept at 1, minType is sent as regMainIndustriesMax and the Min key
			// is ""; otherwise the reverse.
			input.paramsMap.put("regMainIndustriesMax", m.b().isEmergencyDept == 1?minType:"");
			input.paramsMap.put("regMainIndustriesMin", m.b().isEmergencyDept == 1?"":minType);
			input.paramsMap.put("page", page);
			input.paramsMap.put("pageSize", rows);
			return input;
		}
	}

}
