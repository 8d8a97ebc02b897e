/*
 * Describes the reply listing enterprises with their inspection figures and builds its POST
 * request. Input.buildInput puts area code, enterprise name, page and page size into paramsMap.
 * BaseInput sends them to urlEnd with EpidemicInspectionEnterpriseRecord.class as the reply type.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class EpidemicInspectionEnterpriseRecord {
	public static String urlEnd = "/resumptionStatisticsApp/findEpidemicInspectionEnterprise";
	public int code;
	public String message;
	public ObjectBean object;
	

	public static class ObjectBean {
		public int total;
		public List<ListBean> list;

		/**
		 * One enterprise row. Fields typed Object can hold a value of any type, so a caller must
		 * check the runtime type before use; the int counters stay 0 when never assigned.
		 */
		public static class ListBean {
			public Object month;
			public Object onScheduleNoInspectionRate;
			public Object overdueRate;
			public String enterpriseName;
			public String areaCode;
			public Object id;
			public Object createDate;
			public int yiXunJian;
			public String areaName;
			public String parentCode;
			public String xunJianLv;
			public String enterpriseId;
			// 是否停业关闭
			public int isClose;
			public int chaoQi;
			public int weiXunJian;
			public Object lastInspectionTime;
			public Object yiXunJianTotal;
			public int totalTask;
			public int daiQueRen;
			public int quXiao;
			public String regMainIndustriesMax;
			public String regMainIndustriesMin;

		}
	}
	public static class Input extends BaseInput<EpidemicInspectionEnterpriseRecord> {

		/**
		 * Values go into paramsMap as given, with no trimming or format checks on page and
		 * pageSize.
		 */
		public static BaseInput<EpidemicInspectionEnterpriseRecord> buildInput(String areaCode,String enterpriseName,String page,String pageSize){
			BaseInput<EpidemicInspectionEnterpriseRecord> input = new Input();
			input.paramsMap.put("areaCode", areaCode);
			input.paramsMap.put("enterpriseName", enterpriseName);
			input.paramsMap.put("page", page);
			input.paramsMap.put("pageSize", pageSize);
			return input;
		}

		Input() {
			super(EpidemicInspectionEnterpriseRecord.urlEnd, Request.Method.POST, EpidemicInspectionEnterpriseRecord.class);
		}
	}
}
