/*
 * Models a paged list of person rows and builds the request for it. Input.buildInput fills the
 * inherited paramsMap with an area code, a name filter, a status and paging values, and its
 * constructor gives the superclass the path in urlEnd, the number 1 and this class, which is also
 * the type argument of the returned a_2. The outer fields hold a code, a message and one
 * ObjectBean, whose list carries ListBean rows next to page counters.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class EpidemicPeopleStaticsRecord {

	public int code;
	public String message;
	public ObjectBean object;
	/**
	 * The constructor reads this static each time an Input is created, so reassigning it changes
	 * the path only for inputs built afterwards.
	 */
	public static String urlEnd = "/resumptionStatisticsApp/findPersonKeepByAraeCode";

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
			public String pname;
			public String age;
			public String phone;
			public String currentDesc;
			public int status;
			public String openId;
			public String createTime;
			public String isolationStart;
			/**
			 * Typed as Object, so a caller has to check the runtime type before using it.
			 */
			public Object grids;
			public String sex;
			public String carNum;
			public String health;
			public String idOn;
			public String idOff;
			public String idcard;
			public String myAddr;
			public String homeAddr;
			public String tripDesc;
			public int isClose;
			public int state;
			public String enterName;
		}
	}

	public static class Input extends a_2<EpidemicPeopleStaticsRecord> {
		/**
		 * Package-private, so code outside this package gets an Input only through buildInput.
		 */
		Input() {
			super(urlEnd, 1, EpidemicPeopleStaticsRecord.class);
		}

		public static a_2<EpidemicPeopleStaticsRecord> buildInput(String userAreaCode, String enterprisePname, String statusId, String page, String rows)  {
			Input input = new Input();
			// userAreaCode goes out as areaCode and enterprisePname as pName; every value is
			// stored as given, with no checks or conversion.
			input.paramsMap.put("areaCode", userAreaCode);
			input.paramsMap.put("pName", enterprisePname);
			input.paramsMap.put("status", statusId);
			input.paramsMap.put("page", page);
			input.paramsMap.put("pageSize", rows);
			return input;
		}
	}

}
