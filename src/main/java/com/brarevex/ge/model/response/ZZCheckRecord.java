/*
 * Holds the reply for a single task fetched by id from /ZZJJApp/findZZjjTaskById, and builds the
 * GET request for it. The outer class carries a status code, a message and one ObjectBean holding
 * the task's fields. Input.buildInput appends the id to urlEnd as a query string and passes the
 * result to the package-private Input constructor. Only ObjectBean is Serializable; the outer
 * class is not.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.io.Serializable;

public class ZZCheckRecord {
    /**
     * buildInput reads this field at each call. Assigning a new value to this public, non-final
     * field changes the path of every later request.
     */
    public static String urlEnd = "/ZZJJApp/findZZjjTaskById";

    public int code;
    public String message;
    /**
     * null until setObject runs or the public field is written directly. getObject returns it
     * without any check.
     */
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

    /**
     * It implements Serializable but declares no serialVersionUID, so the JVM derives one from the
     * class's shape. Adding, removing or retyping a field changes that value, and data serialized
     * before the change then fails to read back with InvalidClassException.
     */
    public static class ObjectBean implements Serializable{

        private String accompanyUsersSign;
        private String areaCode;
        private String createDate;
        private String endTime;
        private String enterNo;
        private String escortPhoto;
        private String escortUserName;
        private String hiddenDangerIds;
        /**
         * id, riskPointId and state are primitives, so they read as 0 when never set.
         */
        private int id;
        private String inchargeUserName;
        private String inspectContent;
        private String inspectContentPhoto;
        private String inspectContentResult;
        /**
         * The date and time fields are plain Strings. They are stored and returned as given, with
         * no parsing or format check.
         */
        private String inspectDate;
        private String inspectResult;
        private String inspectResultPhoto;
        private String inspectSituation;
        private String inspectType;
        private String inspectUserName;
        private String inspectUserSign;
        /**
         * remark and taskCycle are typed Object. Serializing an ObjectBean throws
         * NotSerializableException if either holds a value whose class is not Serializable.
         */
        private Object remark;
        private int riskPointId;
        private String startTime;
        private int state;
        private Object taskCycle;

        public String getAccompanyUsersSign() {
            return accompanyUsersSign;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public String getEscortPhoto() {
            return escortPhoto;
        }

        public String getEscortUserName() {
            return escortUserName;
        }

        public String getHiddenDangerIds() {
            return hiddenDangerIds;
        }

        public int getId() {
            return id;
        }

        public String getInchargeUserName() {
            return inchargeUserName;
        }

        public String getInspectContent() {
            return inspectContent;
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

        public String getInspectSituation() {
            return inspectSituation;
        }

        public String getInspectType() {
            return inspectType;
        }

        public String getInspectUserName() {
            return inspectUserName;
        }

        public String getInspectUserSign() {
            return inspectUserSign;
        }

        public Object getRemark() {
            return remark;
        }

        public int getRiskPointId() {
            return riskPointId;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getState() {
            return state;
        }

        public Object getTaskCycle() {
            return taskCycle;
        }

        public void setAccompanyUsersSign(String accompanyUsersSign) {
            this.accompanyUsersSign = accompanyUsersSign;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public void setEscortPhoto(String escortPhoto) {
            this.escortPhoto = escortPhoto;
        }

        public void setEscortUserName(String escortUserName) {
            this.escortUserName = escortUserName;
        }

        public void setHiddenDangerIds(String hiddenDangerIds) {
            this.hiddenDangerIds = hiddenDangerIds;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInchargeUserName(String inchargeUserName) {
            this.inchargeUserName = inchargeUserName;
        }

        public void setInspectContent(String inspectContent) {
            this.inspectContent = inspectContent;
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

        public void setInspectSituation(String inspectSituation) {
            this.inspectSituation = inspectSituation;
        }

        public void setInspectType(String inspectType) {
            this.inspectType = inspectType;
        }

        public void setInspectUserName(String inspectUserName) {
            this.inspectUserName = inspectUserName;
        }

        public void setInspectUserSign(String inspectUserSign) {
            this.inspectUserSign = inspectUserSign;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setRiskPointId(int riskPointId) {
            this.riskPointId = riskPointId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTaskCycle(Object taskCycle) {
            this.taskCycle = taskCycle;
        }
    }

    /**
     * Request descriptor for one task. It is a GET, the same as the list request.
     */
    public static class Input extends BaseInput<ZZCheckRecord> {

        /**
         * Package-private, so code outside this package builds requests only through buildInput.
         */
        Input(String urlEnd) {
            super(urlEnd, Request.Method.GET, ZZCheckRecord.class);
        }

        /**
         * Each call returns a new Input. The id is an int, so it needs no encoding: id 42 gives
         * /ZZJJApp/findZZjjTaskById?id=42. A negative id such as -5 gives ?id=-5, since nothing
         * checks the range.
         */
        public static BaseInput<ZZCheckRecord> buildInput(int id) {
            String urlTemp = urlEnd;

            urlTemp += "?id=" + id;

            return new Input(urlTemp);
        }
    }
}
