/*
 * Holds one page of risk-control inspection records in three nested levels: the outer wrapper
 * carries a status code, a message and an ObjectBean. ObjectBean carries paging counters plus the
 * ListBean records on that page, and each ListBean carries its inspection details plus a list of
 * HiddenDangerPo entries. Every class here only stores what is set through setters or public
 * fields and returns it unchanged, so no counter is derived from another and no string is parsed.
 * Readers walk object, then getList, then getHiddenDangerPoList, and must null-check each step
 * because unset references stay null.
 */
package com.brarevex.ge.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper and its ObjectBean do not implement Serializable, so only ListBean and
 * HiddenDangerPo can go through Java object serialization, not a whole response.
 */
public class RiskControlListBean {
	/**
	 * code, message and object are public and also have accessors; both routes reach the same
	 * field, so a direct assignment is seen by the getter at once, and code reads 0 if never set.
	 */
	public int code;
	public String message;
	/**
	 * Null until setObject or a direct assignment, so check it before calling getList.
	 */
	public ObjectBean object;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Returns the stored ObjectBean itself, not a copy, so changes through the result show up in
	 * this wrapper.
	 */
	public ObjectBean getObject() {
		return object;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setObject(ObjectBean object) {
		this.object = object;
	}

	/**
	 * Paging values are stored as given and never recomputed: in the sample above, total 6 with
	 * pageSize 10 fits on one page, so pages is 1, startRow 1 to endRow 6 covers all six rows,
	 * prePage and nextPage are 0, and both isFirstPage and isLastPage are true; setting one of
	 * these does not update the others.
	 */
	public static class ObjectBean {
		/**
		 * total : 6
		 * pageNum : 1
		 * pageSize : 10
		 * size : 6
		 * startRow : 1
		 * endRow : 6
		 * pages : 1
		 * prePage : 0
		 * nextPage : 0
		 * isFirstPage : true
		 * isLastPage : true
		 * hasPreviousPage : false
		 * hasNextPage : false
		 * navigatePages : 8
		 * navigatepageNums : [1]
		 * navigateFirstPage : 1
		 * navigateLastPage : 1
		 */

		private int total;
		/**
		 * Unset int counters read as 0 and unset booleans as false, so a missing pageNum looks
		 * like 0 rather than an error.
		 */
		private int pageNum;
		private int pageSize;
		private int size;
		private int startRow;
		private int endRow;
		private int pages;
		private int prePage;
		private int nextPage;
		/**
		 * The accessors isIsFirstPage and setIsFirstPage keep the doubled prefix so that, under
		 * JavaBeans naming, the property name stays isFirstPage, matching the field and the sample
		 * key; renaming the getter to isFirstPage() would turn the property into firstPage. The
		 * same holds for isLastPage.
		 */
		private boolean isFirstPage;
		private boolean isLastPage;
		private boolean hasPreviousPage;
		private boolean hasNextPage;
		private int navigatePages;
		private int navigateFirstPage;
		private int navigateLastPage;
		/**
		 * Null if never set; nothing here ties its length to size or to endRow − startRow + 1,
		 * which is 6 − 1 + 1 = 6 in the sample.
		 */
		private List<ListBean> list;
		/**
		 * Elements are boxed Integer, so one may be null, and unboxing a null element into an int
		 * throws NullPointerException.
		 */
		private List<Integer> navigatepageNums;

		public int getTotal() {
			return total;
		}

		public int getPageNum() {
			return pageNum;
		}

		public int getPageSize() {
			return pageSize;
		}

		public int getSize() {
			return size;
		}

		public int getStartRow() {
			return startRow;
		}

		public int getEndRow() {
			return endRow;
		}

		public int getPages() {
			return pages;
		}

		public int getPrePage() {
			return prePage;
		}

		public int getNextPage() {
			return nextPage;
		}

		public boolean isIsFirstPage() {
			return isFirstPage;
		}

		public boolean isIsLastPage() {
			return isLastPage;
		}

		public boolean isHasPreviousPage() {
			return hasPreviousPage;
		}

		public boolean isHasNextPage() {
			return hasNextPage;
		}

		public int getNavigatePages() {
			return navigatePages;
		}

		public int getNavigateFirstPage() {
			return navigateFirstPage;
		}

		public int getNavigateLastPage() {
			return navigateLastPage;
		}

		/**
		 * Returns the list itself, so adding or removing through the result changes this page's
		 * records.
		 */
		public List<ListBean> getList() {
			return list;
		}

		public List<Integer> getNavigatepageNums() {
			return navigatepageNums;
		}

		/**
		 * Setters only assign; none checks ranges, so negative or mutually inconsistent counts are
		 * kept as given.
		 */
		public void setTotal(int total) {
			this.total = total;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setSize(int size) {
			this.size = size;
		}

		public void setStartRow(int startRow) {
			this.startRow = startRow;
		}

		public void setEndRow(int endRow) {
			this.endRow = endRow;
		}

		public void setPages(int pages) {
			this.pages = pages;
		}

		public void setPrePage(int prePage) {
			this.prePage = prePage;
		}

		public void setNextPage(int nextPage) {
			this.nextPage = nextPage;
		}

		public void setIsFirstPage(boolean isFirstPage) {
			this.isFirstPage = isFirstPage;
		}

		public void setIsLastPage(boolean isLastPage) {
			this.isLastPage = isLastPage;
		}

		public void setHasPreviousPage(boolean hasPreviousPage) {
			this.hasPreviousPage = hasPreviousPage;
		}

		public void setHasNextPage(boolean hasNextPage) {
			this.hasNextPage = hasNextPage;
		}

		public void setNavigatePages(int navigatePages) {
			this.navigatePages = navigatePages;
		}

		public void setNavigateFirstPage(int navigateFirstPage) {
			this.navigateFirstPage = navigateFirstPage;
		}

		public void setNavigateLastPage(int navigateLastPage) {
			this.navigateLastPage = navigateLastPage;
		}

		/**
		 * Keeps the caller's list reference, so later changes the caller makes to that list are
		 * visible through getList.
		 */
		public void setList(List<ListBean> list) {
			this.list = list;
		}

		public void setNavigatepageNums(List<Integer> navigatepageNums) {
			this.navigatepageNums = navigatepageNums;
		}

		/**
		 * One inspection record. Because it is Serializable, serializing it also writes
		 * hiddenDangerPoList, which works only if the List implementation and every element in it
		 * are serializable; HiddenDangerPo is.
		 */
		public static class ListBean implements Serializable{
			/**
			 * id : 76
			 * enterpriseId : 129
			 * hiddenIdsNum : 0
			 * riskPointId : 424
			 * riskPointName : 加油站
			 * riskPointArea : null
			 * inspectType : 年度例行检查
			 * inspectContentResult : 内容合格
			 * inspectContentPhoto : /group1/M00/01/D7/wKhk1l76Xb6EDTLGAABEWfStKt4821.jpg
			 * inspectDate : 2018-8-08 10:03:43
			 * inspectResult : 危险较大
			 * inspectResultPhoto : /group1/M00/01/D7/wKhk1l7zOMWEXRQMAABEEH0U3JU600.jpg
			 * deviceName : 异味检测仪
			 * inspectUserId : 120
			 * escortUserId : 120
			 * state : 2
			 * startTime : null
			 * endTime : null
			 * inspectUserPhoto : /group1/M00/00/F6/wKhk1lwjNkyEZmDvAADdKvR8g9I379.jpg
			 * appoName : null
			 * userName : null
			 * inspMethod : 2
			 * recallFlag : 1
			 * kind : 加油站
			 * taskType : 日
			 * taskCycle : /
			 * canceledDate : null
			 */

			private int id;
			/**
			 * Ids are primitive ints, so an absent id reads as 0 and cannot be told apart from a
			 * real 0.
			 */
			private int enterpriseId;
			private int hiddenIdsNum;
			private int riskPointId;
			/**
			 * riskPointName, inspectDate, inspectResult, inspectResultPhoto, inspectUserName,
			 * startTime, endTime and hiddenDangerPoList are public while the rest are private;
			 * direct access and the accessors touch the same field.
			 */
			public String riskPointName;
			/**
			 * String fields may be null, as the sample shows for riskPointArea and several others,
			 * so check before calling methods on them.
			 */
			private String riskPointArea;
			private String inspectType;
			private String inspectContentResult;
			/**
			 * Photo fields hold path text only, like the sample's path starting with "/group1";
			 * this class joins no host or base address to them.
			 */
			private String inspectContentPhoto;
			/**
			 * Date and time fields are plain strings kept exactly as set; nothing parses or pads
			 * them, and the sample has a one-digit month, so parsing code cannot assume a
			 * fixed-width pattern.
			 */
			public String inspectDate;
			public String inspectResult;
			public String inspectResultPhoto;
			private String deviceName;
			/**
			 * Inspector and escort each have their own id and name fields; in the sample both ids
			 * are equal, so the two may refer to the same user.
			 */
			private int inspectUserId;
			public String inspectUserName;
			private int escortUserId;
			private String escortUserName;
			/**
			 * state, inspMethod and recallFlag are raw int codes; this class gives them no meaning
			 * and accepts any value.
			 */
			private int state;
			public String startTime;
			public String endTime;
			private String inspectUserPhoto;
			private String appoName;
			private String userName;
			private int inspMethod;
			private int recallFlag;
			private String kind;
			private String organName;
			private String taskType;
			private String taskCycle;
			private String canceledDate;
			/**
			 * hiddenDangerIds is one string, hiddenIdsNum a separate int and hiddenDangerPoList a
			 * separate list; nothing here keeps the id string, the count and the list size in
			 * agreement, and getHiddenIdsNum returns the stored int, not the list size.
			 */
			private String hiddenDangerIds;

			/**
			 * Null when never set, so iterate only after a null check.
			 */
			public List<HiddenDangerPo> hiddenDangerPoList;

			public String getAppoName() {
				return appoName;
			}

			public String getCanceledDate() {
				return canceledDate;
			}

			public String getDeviceName() {
				return deviceName;
			}

			public String getEndTime() {
				return endTime;
			}

			public int getEnterpriseId() {
				return enterpriseId;
			}

			public int getEscortUserId() {
				return escortUserId;
			}

			public String getEscortUserName() {
				return escortUserName;
			}

			public String getHiddenDangerIds() {
				return hiddenDangerIds;
			}

			/**
			 * Returns the stored list itself, so edits through it change this record and whatever
			 * is serialized from it.
			 */
			public List<HiddenDangerPo> getHiddenDangerPoList() {
				return hiddenDangerPoList;
			}

			public int getHiddenIdsNum() {
				return hiddenIdsNum;
			}

			public int getId() {
				return id;
			}

			public int getInspMethod() {
				return inspMethod;
			}

			public String getInspectContentPhoto() {
				return inspectContentPhoto;
			}

			public String getInspectContentResult() {
				return inspectContentResult;
			}

			public String getInspectDate() {
				return inspectDate;
			}

			public String getInspectResult() {
				return inspectResult;
			}

			public String getInspectResultPhoto() {
				return inspectResultPhoto;
			}

			public String getInspectType() {
				return inspectType;
			}

			public int getInspectUserId() {
				return inspectUserId;
			}

			public String getInspectUserName() {
				return inspectUserName;
			}

			public String getInspectUserPhoto() {
				return inspectUserPhoto;
			}

			public String getKind() {
				return kind;
			}

			public String getOrganName() {
				return organName;
			}

			public int getRecallFlag() {
				return recallFlag;
			}

			public String getRiskPointArea() {
				return riskPointArea;
			}

			public int getRiskPointId() {
				return riskPointId;
			}

			public String getRiskPointName() {
				return riskPointName;
			}

			public String getStartTime() {
				return startTime;
			}

			public int getState() {
				return state;
			}

			public String getTaskCycle() {
				return taskCycle;
			}

			public String getTaskType() {
				return taskType;
			}

			public String getUserName() {
				return userName;
			}

			public void setAppoName(String appoName) {
				this.appoName = appoName;
			}

			public void setCanceledDate(String canceledDate) {
				this.canceledDate = canceledDate;
			}

			public void setDeviceName(String deviceName) {
				this.deviceName = deviceName;
			}

			public void setEndTime(String endTime) {
				this.endTime = endTime;
			}

			public void setEnterpriseId(int enterpriseId) {
				this.enterpriseId = enterpriseId;
			}

			public void setEscortUserId(int escortUserId) {
				this.escortUserId = escortUserId;
			}

			public void setEscortUserName(String escortUserName) {
				this.escortUserName = escortUserName;
			}

			public void setHiddenDangerIds(String hiddenDangerIds) {
				this.hiddenDangerIds = hiddenDangerIds;
			}

			/**
			 * Keeps the caller's list reference, so changes the caller makes afterwards appear in
			 * this record.
			 */
			public void setHiddenDangerPoList(List<HiddenDangerPo> hiddenDangerPoList) {
				this.hiddenDangerPoList = hiddenDangerPoList;
			}

			public void setHiddenIdsNum(int hiddenIdsNum) {
				this.hiddenIdsNum = hiddenIdsNum;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setInspMethod(int inspMethod) {
				this.inspMethod = inspMethod;
			}

			public void setInspectContentPhoto(String inspectContentPhoto) {
				this.inspectContentPhoto = inspectContentPhoto;
			}

			public void setInspectContentResult(String inspectContentResult) {
				this.inspectContentResult = inspectContentResult;
			}

			public void setInspectDate(String inspectDate) {
				this.inspectDate = inspectDate;
			}

			public void setInspectResult(String inspectResult) {
				this.inspectResult = inspectResult;
			}

			public void setInspectResultPhoto(String inspectResultPhoto) {
				this.inspectResultPhoto = inspectResultPhoto;
			}

			public void setInspectType(String inspectType) {
				this.inspectType = inspectType;
			}

			public void setInspectUserId(int inspectUserId) {
				this.inspectUserId = inspectUserId;
			}

			public void setInspectUserName(String inspectUserName) {
				this.inspectUserName = inspectUserName;
			}

			public void setInspectUserPhoto(String inspectUserPhoto) {
				this.inspectUserPhoto = inspectUserPhoto;
			}

			public void setKind(String kind) {
				this.kind = kind;
			}

			public void setOrganName(String organName) {
				this.organName = organName;
			}

			public void setRecallFlag(int recallFlag) {
				this.recallFlag = recallFlag;
			}

			public void setRiskPointArea(String riskPointArea) {
				this.riskPointArea = riskPointArea;
			}

			public void setRiskPointId(int riskPointId) {
				this.riskPointId = riskPointId;
			}

			public void setRiskPointName(String riskPointName) {
				this.riskPointName = riskPointName;
			}

			public void setStartTime(String startTime) {
				this.startTime = startTime;
			}

			public void setState(int state) {
				this.state = state;
			}

			public void setTaskCycle(String taskCycle) {
				this.taskCycle = taskCycle;
			}

			public void setTaskType(String taskType) {
				this.taskType = taskType;
			}

			public void setUserName(String userName) {
				this.userName = userName;
			}

			/**
			 * One hidden-danger entry attached to an inspection record; every field, including id
			 * and rectifyMoney, is a String, and the trailing comments give sample values. It is
			 * Serializable so that a ListBean holding it can be serialized.
			 */
			public static class HiddenDangerPo implements Serializable{
				private String dangerPhoto;// "/group1/M00/01/D7/wKhk1l7vVwGEHcc4AAAwOYlg4uE782.jpg",
				private String subClassify;// "明火",
				private String dangerDesc;// "加油站站顶的监控，晚上亮红灯，是否属于明火源？",
				private String dangerName;// "测试隐患",
				private String dangerNo;// "WHQ00426",
				private String riskPointName;// "加油站",
				private String acceptTime;// "2018-07-31",
				private String riskLevel;// "低",
				private String rectifyTime;// "2018-07-31",
				private String pointNo;// "00426",
				private String dangerPosition;// null,
				private String rectifyPhoto;// "/group1/M00/00/D8/wKgBZ1tJnT2AD1EvAABbRI7ZGQs659.jpg",
				private String rectifyUserName;
				private String rectifyTerm;// "2018-08-01",
				private String classify;// "消防设施",
				private String rectifyMeasure;// "措施描述",
				/**
				 * Free text; the comment names two expected states, but nothing here restricts the
				 * value.
				 */
				private String hiddenState;// 正在整改, 已经整改
				private String acceptPhoto;
				private String acceptSign;
				private String acceptUserName;
				private String checkCate;
				private String dangerLevel;
				private String dealType;
				private String discoverTime;
				private String discoverUserName;
				private String enterNo;
				/**
				 * id is a String here while ListBean.id is an int, so comparing them needs a
				 * conversion on one side first.
				 */
				private String id;
				/**
				 * rectifyMoney is text; summing amounts needs parsing first, for example with new
				 * BigDecimal on each value, and null or non-numeric text makes that parse throw.
				 */
				private String rectifyMoney;

				public String getAcceptPhoto() {
					return acceptPhoto;
				}

				public String getAcceptSign() {
					return acceptSign;
				}

				public String getAcceptTime() {
					return acceptTime;
				}

				public String getAcceptUserName() {
					return acceptUserName;
				}

				public String getCheckCate() {
					return checkCate;
				}

				public String getClassify() {
					return classify;
				}

				public String getDangerDesc() {
					return dangerDesc;
				}

				public String getDangerLevel() {
					return dangerLevel;
				}

				public String getDangerName() {
					return dangerName;
				}

				public String getDangerNo() {
					return dangerNo;
				}

				public String getDangerPhoto() {
					return dangerPhoto;
				}

				public String getDangerPosition() {
					return dangerPosition;
				}

				public String getDealType() {
					return dealType;
				}

				public String getDiscoverTime() {
					return discoverTime;
				}

				public String getDiscoverUserName() {
					return discoverUserName;
				}

				public String getEnterNo() {
					return enterNo;
				}

				public String getHiddenState() {
					return hiddenState;
				}

				public String getId() {
					return id;
				}

				public String getPointNo() {
					return pointNo;
				}

				public String getRectifyMeasure() {
					return rectifyMeasure;
				}

				public String getRectifyMoney() {
					return rectifyMoney;
				}

				public String getRectifyPhoto() {
					return rectifyPhoto;
				}

				public String getRectifyTerm() {
					return rectifyTerm;
				}

				public String getRectifyTime() {
					return rectifyTime;
				}

				public String getRectifyUserName() {
					return rectifyUserName;
				}

				public String getRiskLevel() {
					return riskLevel;
				}

				public String getRiskPointName() {
					return riskPointName;
				}

				public String getSubClassify() {
					return subClassify;
				}

				public void setAcceptPhoto(String acceptPhoto) {
					this.acceptPhoto = acceptPhoto;
				}

				public void setAcceptSign(String acceptSign) {
					this.acceptSign = acceptSign;
				}

				public void setAcceptTime(String acceptTime) {
					this.acceptTime = acceptTime;
				}

				public void setAcceptUserName(String acceptUserName) {
					this.acceptUserName = acceptUserName;
				}

				public void setCheckCate(String checkCate) {
					this.checkCate = checkCate;
				}

				public void setClassify(String classify) {
					this.classify = classify;
				}

				public void setDangerDesc(String dangerDesc) {
					this.dangerDesc = dangerDesc;
				}

				public void setDangerLevel(String dangerLevel) {
					this.dangerLevel = dangerLevel;
				}

				public void setDangerName(String dangerName) {
					this.dangerName = dangerName;
				}

				public void setDangerNo(String dangerNo) {
					this.dangerNo = dangerNo;
				}

				public void setDangerPhoto(String dangerPhoto) {
					this.dangerPhoto = dangerPhoto;
				}

				public void setDangerPosition(String dangerPosition) {
					this.dangerPosition = dangerPosition;
				}

				public void setDealType(String dealType) {
					this.dealType = dealType;
				}

				public void setDiscoverTime(String discoverTime) {
					this.discoverTime = discoverTime;
				}

				public void setDiscoverUserName(String discoverUserName) {
					this.discoverUserName = discoverUserName;
				}

				public void setEnterNo(String enterNo) {
					this.enterNo = enterNo;
				}

				public void setHiddenState(String hiddenState) {
					this.hiddenState = hiddenState;
				}

				/**
				 * Setters store the string as given without trimming, conversion or null checks,
				 * so empty or null values pass straight through.
				 */
				public void setId(String id) {
					this.id = id;
				}

				public void setPointNo(String pointNo) {
					this.pointNo = pointNo;
				}

				public void setRectifyMeasure(String rectifyMeasure) {
					this.rectifyMeasure = rectifyMeasure;
				}

				public void setRectifyMoney(String rectifyMoney) {
					this.rectifyMoney = rectifyMoney;
				}

				public void setRectifyPhoto(String rectifyPhoto) {
					this.rectifyPhoto = rectifyPhoto;
				}

				public void setRectifyTerm(String rectifyTerm) {
					this.rectifyTerm = rectifyTerm;
				}

				public void setRectifyTime(String rectifyTime) {
					this.rectifyTime = rectifyTime;
				}

				public void setRectifyUserName(String rectifyUserName) {
					this.rectifyUserName = rectifyUserName;
				}

				public void setRiskLevel(String riskLevel) {
					this.riskLevel = riskLevel;
				}

				/**
				 * This riskPointName is independent of the owning ListBean's riskPointName;
				 * setting one never updates the other.
				 */
				public void setRiskPointName(String riskPointName) {
					this.riskPointName = riskPointName;
				}

				public void setSubClassify(String subClassify) {
					this.subClassify = subClassify;
				}
			}
		}
	}
}
