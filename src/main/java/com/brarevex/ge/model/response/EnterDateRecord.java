/*
 * Describes the reply of the enterprise risk-control list request and builds that request.
 * Input.buildInput reads the logged-in user's emergency-department flag and a stored isSpecDevi
 * value. It joins them with the caller's filters into a GET query on urlEnd and hands the URL to
 * BaseInput, with EnterDateRecord.class as the reply type. The reply carries code, message and an
 * ObjectBean whose list holds EnterpriseListBean rows. Each row is Parcelable, so it can be passed
 * between Android components as long as the Parcel write order and read order stay identical.
 */
package com.brarevex.ge.model.response;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;

import java.util.ArrayList;

public class EnterDateRecord {
	/**
	 * Relative path that buildInput puts before the query string; it is a mutable public static,
	 * so assigning it changes every request built afterwards.
	 */
	public static String urlEnd = "/RiskControl/findRiskControlEnterList";
	private int code;
	private String message;
	private ObjectBean object;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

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
	 * Holds the rows of one reply; list stays null until setAreaList is called, and
	 * getEnterpriseList hands back that same list object, so changes a caller makes to it are seen
	 * by every other holder of this ObjectBean.
	 */
	public static class ObjectBean {
		private ArrayList<EnterpriseListBean> list;

		public ArrayList<EnterpriseListBean> getEnterpriseList() {
			return list;
		}

		public void setAreaList(ArrayList<EnterpriseListBean> list) {
			this.list = list;
		}

	    /**
	     * One enterprise row. Most counts and rates are held as strings, so a caller must parse
	     * them before doing arithmetic or comparing them as numbers.
	     */
	    public static class EnterpriseListBean implements Parcelable {
			private String areaName;
			private String areaCode;
			private String enterpriseName;
			private String enterpriseId;
			private int number;// 序号
			// 管控率
			private String controlRate;
			// 检查率
			private String inspectRate;
			// 整改率
			private String rectifyRate;
			// 是否重点关注
			private String isUrge;
			// 是否重要提醒
			private String isLike;
			// 状态
			public int isClose;
			// 检查数
			private String inspectNum;
			// 待接受数
			private String noAcceptNum;
			// 待整改数
			private String noRectifyNum;
			// 逾期检查数
			private String overDueInspectNum;
			// 计划任务总数
			private String taskTotal;
			// 隐患总数
			private String hiddenTotal;
			// 企业识别码
			private String enterNo;
			// 监管部门名称
			private String govName;
			// 是否停产
			private String isStop;
			/**
			 * Boxed Integer, unlike number and isClose, so it can be null; the Parcel code below
			 * keeps that null instead of turning it into 0.
			 */
			private Integer isStopProduct;

			public String getInspectNum() {
				return inspectNum;
			}
			public void setInspectNum(String inspectNum) {
				this.inspectNum = inspectNum;
			}
			public String getNoAcceptNum() {
				return noAcceptNum;
			}

			public void setNoAcceptNum(String noAcceptNum) {
				this.noAcceptNum = noAcceptNum;
			}

			public String getNoRectifyNum() {
				return noRectifyNum;
			}

			public void setNoRectifyNum(String noRectifyNum) {
				this.noRectifyNum = noRectifyNum;
			}

			public String getOverDueInspectNum() {
				return overDueInspectNum;
			}

			public void setOverDueInspectNum(String overDueInspectNum) {
				this.overDueInspectNum = overDueInspectNum;
			}


			public String getTaskTotal() {
				return taskTotal;
			}

			public void setTaskTotal(String taskTotal) {
				this.taskTotal = taskTotal;
			}

			public String getHiddenTotal() {
				return hiddenTotal;
			}

			public void setHiddenTotal(String hiddenTotal) {
				this.hiddenTotal = hiddenTotal;
			}

			public int getNumber() {
				return number;
			}

			public void setNumber(int number) {
				this.number = number;
			}
			public String getControlRate() {
				return controlRate;
			}
			public void setControlRate(String controlRate) {
				this.controlRate = controlRate;
			}
			public String getInspectRate() {
				return inspectRate;
			}
			public void setInspectRate(String inspectRate) {
				this.inspectRate = inspectRate;
			}
			public String getRectifyRate() {
				return rectifyRate;
			}
			public void setRectifyRate(String rectifyRate) {
				this.rectifyRate = rectifyRate;
			}
			public String getIsUrge() {
				return isUrge;
			}
			public void setIsUrge(String isUrge) {
				this.isUrge = isUrge;
			}
			public String getEnterNo() {
				return enterNo;
			}

			public void setEnterNo(String enterNo) {
				this.enterNo = enterNo;
			}

			public String getGovName() {
				return govName;
			}

			public void setGovName(String govName) {
				this.govName = govName;
			}

			/**
			 * getOrganName and setOrganName read and write the areaName field, and getOrganCode
			 * and setOrganCode the areaCode field, so the organ and area values are one and the
			 * same.
			 */
			public String getOrganName() {
				return areaName;
			}

			public void setOrganName(String areaName) {
				this.areaName = areaName;
			}

			public String getOrganCode() {
				return areaCode;
			}

			public void setOrganCode(String areaCode) {
				this.areaCode = areaCode;
			}

			public String getEnterpriseName() {
				return enterpriseName;
			}

			public void setEnterpriseName(String enterpriseName) {
				this.enterpriseName = enterpriseName;
			}

			public String getEnterpriseId() {
				return enterpriseId;
			}

			public void setEnterpriseId(String enterpriseId) {
				this.enterpriseId = enterpriseId;
			}

			public String getIsStop() {
				return isStop;
			}

			public void setIsStop(String isStop) {
				this.isStop = isStop;
			}

			public String getIsLike() {
				return isLike;
			}

			public void setIsLike(String isLike) {
				this.isLike = isLike;
			}

			public Integer getIsStopProduct() {
				return isStopProduct;
			}

			public void setIsStopProduct(Integer isStopProduct) {
				this.isStopProduct = isStopProduct;
			}

			/**
			 * Restores a row from a Parcel. Fields are read in exactly the order writeToParcel
			 * writes them; adding, removing or reordering a field in only one of the two methods
			 * shifts every later value and mixes up the row.
			 */
			protected EnterpriseListBean(Parcel in) {
				areaName = in.readString();
				areaCode = in.readString();
				enterpriseName = in.readString();
				enterpriseId = in.readString();
				number = in.readInt();
				controlRate = in.readString();
				inspectRate = in.readString();
				rectifyRate = in.readString();
				isUrge = in.readString();
				isLike = in.readString();
				isClose = in.readInt();
				inspectNum = in.readString();
				noAcceptNum = in.readString();
				noRectifyNum = in.readString();
				overDueInspectNum = in.readString();
				taskTotal = in.readString();
				hiddenTotal = in.readString();
				enterNo = in.readString();
				govName = in.readString();
				isStop = in.readString();
				// readValue restores a null isStopProduct as null.
				isStopProduct = (Integer) in.readValue(Integer.class.getClassLoader());
			}

			/**
			 * Required by Parcelable: createFromParcel rebuilds one row through the Parcel
			 * constructor, and newArray sizes arrays of rows.
			 */
			public static final Creator<EnterpriseListBean> CREATOR = new Creator<EnterpriseListBean>() {
				@Override
				public EnterpriseListBean createFromParcel(Parcel in) {
					return new EnterpriseListBean(in);
				}

				@Override
				public EnterpriseListBean[] newArray(int size) {
					return new EnterpriseListBean[size];
				}
			};

			@Override
			public int describeContents() {
				// 0 because no field holds a file descriptor.
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// Writes the fields in the order the Parcel constructor reads them; number and
				// isClose go through writeInt, so they are always written as numbers, 0 when never
				// set.
				dest.writeString(areaName);
				dest.writeString(areaCode);
				dest.writeString(enterpriseName);
				dest.writeString(enterpriseId);
				dest.writeInt(number);
				dest.writeString(controlRate);
				dest.writeString(inspectRate);
				dest.writeString(rectifyRate);
				dest.writeString(isUrge);
				dest.writeString(isLike);
				dest.writeInt(isClose);
				dest.writeString(inspectNum);
				dest.writeString(noAcceptNum);
				dest.writeString(noRectifyNum);
				dest.writeString(overDueInspectNum);
				dest.writeString(taskTotal);
				dest.writeString(hiddenTotal);
				dest.writeString(enterNo);
				dest.writeString(govName);
				dest.writeString(isStop);
				// isStopProduct is written with writeValue, so a null value is kept as null.
				dest.writeValue(isStopProduct);
			}

	    }
	}
	public static class Input extends BaseInput<EnterDateRecord> {
		/**
		 * Builds the GET URL for one page of rows. The user's isEmergencyDept decides which
		 * industry parameter carries the filter: with industry "I" and a flag of 1 the query gets
		 * "&industryMax=I&industryMin=", and with any other flag "&industryMax=&industryMin=I".
		 * isSpecDevi is the int SPUtil returns for the key "&isSpecDevi=", read afresh on every
		 * call.
		 */
		public static BaseInput<EnterDateRecord> buildInput(String areaCode,String enterpriseName,String industry,String yearMonth,String month,String page,String pageSize){
			// Integer.valueOf throws NumberFormatException when month is null or not a whole
			// number, so callers must pass digits; "3" becomes "03", while "10" and above stay as
			// given.
			if(Integer.valueOf(month) < 10)//月份字符处理
				month = "0"+month;
			// 应急部门按行业大类过滤，其余按行业小类过滤
			int isEmergencyDept = LoginUtil.getUserInfo().isEmergencyDept;
			// Only enterpriseName goes through Uri.encode, turning "a b" into "a%20b"; areaCode,
			// yearMonth, page, pageSize and industry are appended as they are, so they must not
			// contain &, = or spaces, and a null among them appears as the text "null".
			String urlData = EnterDateRecord.urlEnd+"?areaCode="+areaCode
							+"&enterpriseName="+Uri.encode(enterpriseName)
							+"&yearMonth="+yearMonth
							+"&page="+page
							+"&pageSize="+pageSize
							+"&industryMax="+(isEmergencyDept == 1 ? industry : "")
							+"&industryMin="+(isEmergencyDept == 1 ? "" : industry)
							+"&isSpecDevi="+SPUtil.getInt("&isSpecDevi=");
			return new Input(urlData);
		}

		/**
		 * GET, as in the other inputs that put their parameters in the URL. The inputs
		 * that fill paramsMap are POSTs.
		 */
		Input(String _urlEnd) {
			super(_urlEnd, Request.Method.GET, EnterDateRecord.class);
		}
	}
}
