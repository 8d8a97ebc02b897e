/*
 * Carries the result of an enterprise-information query: a status code, a message and a list of
 * ObjectBean entries. Each entry holds an enterprise's number, name, industry, sub-industry, quiz
 * count and safety officer with phone, all returned exactly as set.
 */
package com.brarevex.ge.model.bean;

import java.util.List;

public class SafeEnterInfoBean {


	/**
	 * code : 0
	 * message : 查询成功。勤工号企业
	 */

	public int code;
	public String message;
	/**
	 * Unlike the single ObjectBean in the other wrappers, object here is a list; it is null if
	 * never set, and getObject returns the list itself, so edits through it change this bean.
	 */
	public List<ObjectBean> object;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<ObjectBean> getObject() {
		return object;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setObject(List<ObjectBean> object) {
		this.object = object;
	}

	public static class ObjectBean {
		/**
		 * enterNo : 20903
		 * industry : 特殊化学品
		 * industrySub : 农药
		 * quizNum : 7
		 */

		private String enterName;
		/**
		 * enterNo is kept as text even though the sample value is all digits, so the exact
		 * characters survive and comparisons need equals rather than numeric checks.
		 */
		private String enterNo;
		private String industry;
		private String industrySub;
		/**
		 * quizNum reads 0 when never set, which looks the same as a real count of 0.
		 */
		private int quizNum;
		private String safetyOfficer;
		private String safetyPhone;

		public String getEnterName() {
			return enterName;
		}

		public String getEnterNo() {
			return enterNo;
		}

		public String getIndustry() {
			return industry;
		}

		public String getIndustrySub() {
			return industrySub;
		}

		public int getQuizNum() {
			return quizNum;
		}

		public String getSafetyOfficer() {
			return safetyOfficer;
		}

		public String getSafetyPhone() {
			return safetyPhone;
		}

		public void setEnterName(String enterName) {
			this.enterName = enterName;
		}

		public void setEnterNo(String enterNo) {
			this.enterNo = enterNo;
		}

		public void setIndustry(String industry) {
			this.industry = industry;
		}

		public void setIndustrySub(String industrySub) {
			this.industrySub = industrySub;
		}

		public void setQuizNum(int quizNum) {
			this.quizNum = quizNum;
		}

		public void setSafetyOfficer(String safetyOfficer) {
			this.safetyOfficer = safetyOfficer;
		}

		public void setSafetyPhone(String safetyPhone) {
			this.safetyPhone = safetyPhone;
		}
	}
}
