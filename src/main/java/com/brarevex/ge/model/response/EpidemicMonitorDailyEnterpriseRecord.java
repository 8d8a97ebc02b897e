/*
 * Describes the paged reply of per-enterprise daily monitoring figures and builds its POST
 * request. Input.buildInput stores area code, enterprise name, page and page size in paramsMap.
 * BaseInput sends them to urlEnd with EpidemicMonitorDailyEnterpriseRecord.class as the reply
 * type. The reply's ObjectBean pairs paging counters with the list of ListBean rows.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class EpidemicMonitorDailyEnterpriseRecord {
	public static String urlEnd = "/resumptionMonitorAppRest/findEpidemicMonitorDayByEnterprise";
	public int code;
	public String message;
	public ObjectBean object;
	

	public static class ObjectBean {
		public int endRow;
		public boolean hasNextPage;
		public boolean hasPreviousPage;
		public boolean isFirstPage;
		public boolean isLastPage;
		public List<ListBean> list;
		public int navigateFirstPage;
		public int navigateLastPage;
		public int navigatePages;
		public List<Integer> navigatepageNums;
		public int nextPage;
		public int pageNum;
		public int pageSize;
		public int pages;
		public int prePage;
		public int size;
		public int startRow;
		public int total;

		/**
		 * One enterprise row. enterCnt, sort and createTime are typed Object and need a runtime
		 * type check. id and enterId are ints here, while the per-area reply types them as Object,
		 * so code shared between the two replies cannot treat them alike.
		 */
		public static class ListBean {
			public Object sort;
			public String areaCode;
			public int id;
			public String parentCode;
			public int zcrs;
			public int sjcrs;
			public int yjcrs;
			public Object enterCnt;
			public String bz;
			public String wjcyy;
			public String ycczqk;
			public int enterId;
			public Object createTime;
			public String enterName;
			public String areaName;
			public int ycrs;

		}
	}
	public static class Input extends BaseInput<EpidemicMonitorDailyEnterpriseRecord> {

		public static BaseInput<EpidemicMonitorDailyEnterpriseRecord> buildInput(String areaCode,String enterpriseName,String page,String pageSize){
			BaseInput<EpidemicMonitorDailyEnterpriseRecord> input = new Input();
			input.paramsMap.put("areaCode", areaCode);
			input.paramsMap.put("enterpriseName", enterpriseName);
			input.paramsMap.put("page", page);
			input.paramsMap.put("pageSize", pageSize);
			return input;
		}

		Input() {
			super(EpidemicMonitorDailyEnterpriseRecord.urlEnd, Request.Method.POST, EpidemicMonitorDailyEnterpriseRecord.class);
		}
	}
}
