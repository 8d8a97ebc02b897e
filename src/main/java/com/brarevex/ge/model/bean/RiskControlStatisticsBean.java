/*
 * Carries the result of a task-statistics query: a status code, a message and an ObjectBean with
 * task counts and a completion figure, all stored as set, with nothing computed here.
 */
package com.brarevex.ge.model.bean;

public class RiskControlStatisticsBean {


	/**
	 * code : 0
	 * message : 查看成功
	 * object : {"taskTotalCnt":6,"taskFinishCnt":5,"taskNotCnt":1,"taskPre":"83.33"}
	 */

	public int code;
	public String message;
	public ObjectBean object;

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

	public static class ObjectBean {
		/**
		 * taskTotalCnt : 6
		 * taskFinishCnt : 5
		 * taskNotCnt : 1
		 * taskPre : 83.33
		 */

		private int taskTotalCnt;
		private int taskFinishCnt;
		private int taskNotCnt;
		/**
		 * taskPre is text, not a number: in the sample 5 finished of 6 gives 5 / 6 × 100 = 83.33
		 * to two places, but this class neither computes it nor checks it against the counts.
		 */
		private String taskPre;

		public int getTaskTotalCnt() {
			return taskTotalCnt;
		}

		public int getTaskFinishCnt() {
			return taskFinishCnt;
		}

		public int getTaskNotCnt() {
			return taskNotCnt;
		}

		public String getTaskPre() {
			return taskPre;
		}

		public void setTaskTotalCnt(int taskTotalCnt) {
			this.taskTotalCnt = taskTotalCnt;
		}

		public void setTaskFinishCnt(int taskFinishCnt) {
			this.taskFinishCnt = taskFinishCnt;
		}

		public void setTaskNotCnt(int taskNotCnt) {
			this.taskNotCnt = taskNotCnt;
		}

		public void setTaskPre(String taskPre) {
			this.taskPre = taskPre;
		}
	}
}
