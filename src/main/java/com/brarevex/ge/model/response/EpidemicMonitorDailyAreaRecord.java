/*
 * Describes the per-area daily monitoring reply and builds its POST request, which sends only the
 * area code in paramsMap to urlEnd. Unlike the paged replies, object is a plain list of ObjectBean
 * rows with no paging counters.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class EpidemicMonitorDailyAreaRecord {
	public static String urlEnd = "/resumptionMonitorAppRest/findEpidemicMonitorDayByOrganCode";
	public int code;
	public String message;
	public List<ObjectBean> object;


	/**
	 * One area row; the fields typed Object can hold a value of any type and must be type-checked
	 * before use.
	 */
	public static class ObjectBean {
		public int sjcrs;
		public Object createTime;
		public Object bz;
		public Object sort;
		public int enterCnt;
		public int ycrs;
		public Object wjcyy;
		public Object ycczqk;
		public Object enterId;
		public String areaCode;
		public Object id;
		public String parentCode;
		public int zcrs;
		public int yjcrs;
		public Object enterName;
		public String areaName;
	}
	public static class Input extends BaseInput<EpidemicMonitorDailyAreaRecord> {

		public static BaseInput<EpidemicMonitorDailyAreaRecord> buildInput(String areaCode){
			BaseInput<EpidemicMonitorDailyAreaRecord> input = new Input();
			input.paramsMap.put("areaCode", areaCode);

			return input;
		}

		Input() {
			super(EpidemicMonitorDailyAreaRecord.urlEnd, Request.Method.POST, EpidemicMonitorDailyAreaRecord.class);
		}
	}
}
