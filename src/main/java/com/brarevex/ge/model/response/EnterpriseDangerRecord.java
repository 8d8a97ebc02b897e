/*
 * Describes the paged reply listing the hidden-danger records of one enterprise and builds its GET
 * request. Input.buildInput pulls filter values out of a caller-supplied map and appends them to
 * urlEnd as query parameters. It passes the URL to BaseInput with EnterpriseDangerRecord.class as
 * the reply type. The reply's ObjectBean carries paging counters beside the list of ListBean rows,
 * and each ListBean is Parcelable for handing rows between Android components.
 */
package com.brarevex.ge.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.SPUtil;

import java.util.HashMap;
import java.util.List;

public class EnterpriseDangerRecord {
	/**
	 * Relative path that buildInput puts before the query; a mutable public static, so assigning
	 * it affects every request built later.
	 */
	public static String urlEnd = "/RiskControl/findEnterHiddenPage";
	public int code;
	public String message;
	public ObjectBean object;
	

	/**
	 * Paging data of one reply: pageNum, pageSize, pages, total and the has and is flags place
	 * this page among all results, and list holds its rows. The fields are public with no checks,
	 * so they hold whatever was assigned.
	 */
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

	}

	/**
	 * One danger record; every field is a String, the times included, so any date handling is left
	 * to the caller.
	 */
	public static class ListBean implements Parcelable{

		private String acceptTime;
		private String dangerNo;
		private String hiddenState;
		private String riskPointName;
		private String checkCate;
		private String dangerDesc;
		private String discoverTime;
		private String rectifyTerm;
		private String rectifyTime;

		public String getAcceptTime() {
			return acceptTime;
		}

		public void setAcceptTime(String acceptTime) {
			this.acceptTime = acceptTime;
		}

		public String getCheckCate() {
			return checkCate;
		}

		public void setCheckCate(String checkCate) {
			this.checkCate = checkCate;
		}

		public String getDangerDesc() {
			return dangerDesc;
		}

		public void setDangerDesc(String dangerDesc) {
			this.dangerDesc = dangerDesc;
		}

		public String getDangerNo() {
			return dangerNo;
		}

		public void setDangerNo(String dangerNo) {
			this.dangerNo = dangerNo;
		}

		public String getDiscoverTime() {
			return discoverTime;
		}

		public void setDiscoverTime(String discoverTime) {
			this.discoverTime = discoverTime;
		}

		public String getHiddenState() {
			return hiddenState;
		}

		public void setHiddenState(String hiddenState) {
			this.hiddenState = hiddenState;
		}

		public String getRectifyTerm() {
			return rectifyTerm;
		}

		public void setRectifyTerm(String rectifyTerm) {
			this.rectifyTerm = rectifyTerm;
		}

		public String getRectifyTime() {
			return rectifyTime;
		}

		public void setRectifyTime(String rectifyTime) {
			this.rectifyTime = rectifyTime;
		}

		public String getRiskPointName() {
			return riskPointName;
		}

		public void setRiskPointName(String riskPointName) {
			this.riskPointName = riskPointName;
		}

		/**
		 * Reads the nine strings in the order writeToParcel writes them; the two methods must
		 * change together, or each later field receives its neighbour's value.
		 */
		protected ListBean(Parcel in) {
			acceptTime = in.readString();
			dangerNo = in.readString();
			hiddenState = in.readString();
			riskPointName = in.readString();
			checkCate = in.readString();
			dangerDesc = in.readString();
			discoverTime = in.readString();
			rectifyTerm = in.readString();
			rectifyTime = in.readString();
		}

		public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
			@Override
			public ListBean createFromParcel(Parcel in) {
				return new ListBean(in);
			}

			@Override
			public ListBean[] newArray(int size) {
				return new ListBean[size];
			}
		};

		@Override
		public int describeContents() {
			// 0 because the row holds no file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(acceptTime);
			dest.writeString(dangerNo);
			dest.writeString(hiddenState);
			dest.writeString(riskPointName);
			dest.writeString(checkCate);
			dest.writeString(dangerDesc);
			dest.writeString(discoverTime);
			dest.writeString(rectifyTerm);
			dest.writeString(rectifyTime);
		}
	}
	public static class Input extends BaseInput<EnterpriseDangerRecord> {
		/**
		 * Builds the query from params by key. A key missing from the map gives null, which string
		 * concatenation writes as the text "null", so a map without checkCate sends
		 * "&checkCate=null". The map keys startTime and endTime are sent as startDate and endDate.
		 * No value is URL-encoded, so every value must already be URL-safe. isSpecDevi is read
		 * from SPUtil on every call.
		 */
		public static BaseInput<EnterpriseDangerRecord> buildInput(HashMap<String, String> params){
			String urlData = EnterpriseDangerRecord.urlEnd
					+"?enterNo="+params.get("enterNo")
					+ "&dangerLevel="+params.get("dangerLevel")
					+ "&page="+params.get("page")
					+ "&pageSize="+params.get("pageSize")
					+ "&hiddenState="+params.get("hiddenState")
					+ "&checkCate="+params.get("checkCate")
					+ "&startDate="+params.get("startTime")
					+ "&endDate="+params.get("endTime")
					+"&isSpecDevi="+SPUtil.getInt("&isSpecDevi=");
			return new Input(urlData);
		}

		/**
		 * GET, as in the other inputs that carry parameters in the URL.
		 */
		Input(String _urlEnd) {
			super(_urlEnd, Request.Method.GET, EnterpriseDangerRecord.class);
		}
	}
}
