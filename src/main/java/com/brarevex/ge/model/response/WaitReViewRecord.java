/*
 * Describes the paged response of the toReview endpoint and builds the POST request that asks for
 * it. The response carries code, message and an ObjectBean with a page count and a list of
 * ListBean rows. ListBean does not implement Parcelable, so it cannot be written to a Parcel as it
 * stands. Input.buildInput places the user id and the paging values into the request parameters.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class WaitReViewRecord {

	/**
	 * Relative path, handed to BaseInput by the Input constructor.
	 */
	public static String urlEnd = "/DepartmentInspection/toReview";


	public int code;
	public String message;
	public ObjectBean object;
	public static class ObjectBean{
		public int pages;
		public  List<ListBean> list;
	}

	/**
	 * Holds one row. Every field is public and the class declares no constructor or methods, so
	 * values are set directly on the fields.
	 */
	public static class ListBean {

		public String auditDesc;
		public int auditUserId;
		public int classify;
		public String dangerDesc;
		public int dangerLevel;
		public String dangerName;
		public String dangerPhoto;
		public String discoverTime;
		public int discoverUserId;
		public String discoverUserName;
		public int id;
		public int isDelete;
		public String auditTime;
		public String meddleTime;
		public String meddledDesc		;
		public int meddleUserId;
		public String meddleUserName;
		public int rectifyState;
		public String rectifyTerm;
		public String rectifyTime;
		public int rectifyUserId;
		public String rectifyUserName;
		public String auditUserName;

		public int riskPointId;
		public int riskPointLevel;
		public String riskPointName;
	public String dangerPosition;
	public String rectifyMeasure;
	public String remark;
	public int subClassify;
	public String destroyTime;
	public int enterpriseId;
	public int govRecordId;
	public String acceptTime;
	//	acceptUserId:验收人
	public int acceptUserId;
	public int govApproveState;
	public String rectifyPhoto;
	public String acceptSign;
	public int inspectContentId;


	public int  rectifyMoney;
	public int  isReport;
	public String acceptUserName;
	public String escortPhoto;
	public int escortUserId;
	public String escortUserName;
	public String govApproveTime;
	public String govApproveSupervise;

	public String govReviewSign;
	public int govContentIndex;
	public int govIsSysEnter;
	public String govReviewDesc;
	public String govReviewTime;
	public String govApproveExpert;
	public String govRectifyUserPhone;
	public int isMonitorInspect;
	public String stateChangedReason;
	public String govReviewUserName;
	public String govReviewUserId;
	public String govApproveUserName;
	public String govApproveReason;
	public int govApproveUserId;
	public int govReviewState;
}



	/**
	 * 获得<待复审记录>列表数据
	 */
	public static class Input extends BaseInput<WaitReViewRecord> {
		Input() {
			// Request.Method.POST selects Volley's POST verb. The path is always urlEnd, so the
			// paging values travel in paramsMap and not in the URL.
			super(urlEnd,  Request.Method.POST,WaitReViewRecord.class);
		}

		/**
		 * Returns the concrete Input type. It puts userId, page and pageSize into paramsMap as the
		 * caller's strings, without checking or converting them.
		 */
		public static Input buildInput(String userId, String page, String pageSize) {
			Input input = new Input();
			input.paramsMap.put("userId", userId);
			input.paramsMap.put("page", page);
			input.paramsMap.put("pageSize", pageSize);
		    return input;
		}
	}
}
