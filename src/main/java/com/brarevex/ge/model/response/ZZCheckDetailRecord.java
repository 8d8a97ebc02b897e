/*
 * Describes the JSON reply to a GET lookup of one record by numeric id, and builds that request.
 * Input.buildInput(id) appends the id as a query parameter to the static path urlEnd and hands the
 * path, the GET method and this class to BaseInput. The top level holds code, message and one
 * ObjectBean, which in turn holds a list of HiddenDangerPoListBean items and a list of
 * TaskListBean items. Field names, plus one @SerializedName, set the JSON keys Gson maps onto
 * these classes. Every accessor only reads or writes its field, with no checks or conversions.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.google.gson.annotations.SerializedName;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class ZZCheckDetailRecord {

    /**
     * Public, static and not final, so it is shared by all instances and read again each time
     * buildInput runs; assigning a new value changes the path of every request built afterwards.
     * It holds only a path, with no scheme or host.
     */
    public static String urlEnd = "/ZZJJApp/findZZjjById";

    /**
     * These status fields are public as well as reachable through the getters and setters, so both
     * forms touch the same value. As an int, code reads 0 both when the reply sends 0 and when the
     * key is missing or null, since Gson leaves a primitive at its default in those cases.
     */
    public int code;
    public String message;
    /**
     * Null when the reply has no "object" key or sends null there, so a caller has to check
     * getObject() for null before reading the payload.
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
     * Payload of the reply. Its fields mix String, int and plain Object; under Gson's default
     * handling an Object field takes null, a String, a Double for any number, a List for an array
     * or a Map for an object, so a value sent as 3 comes back as the Double 3.0 and a cast to
     * String or Integer throws ClassCastException.
     */
    public static class ObjectBean {
        private String areaCode;
        private String checkType;
        private String createDate;
        private Object detailedLocationRiskPoint;
        private Object emergencyMeasure;
        private Object endTime;
        private String enterNo;
        private Object hiddenDangerDamage;
        private Object hiddenNum;
        /**
         * Read as a JSON int: a value above 2147483647, or one with a fraction such as 7.5, makes
         * Gson throw JsonSyntaxException during parsing rather than store a rounded or clipped
         * value.
         */
        private int id;
        /**
         * Kept as one raw String next to the int id; nothing in this class splits, parses or
         * compares it with id.
         */
        private String ids;
        private String inchargeUserName;
        /**
         * Kept as a raw int; nothing here turns it into a boolean, and a missing key also reads 0.
         */
        private int isDeleted;
        private Object location;
        private Object lossPrediction;
        private Object managementMeasure;
        private Object picture;
        private Object possibleConsequence;
        private Object remark;
        private Object riskLevel;
        private Object riskPointArea;
        private Object riskPointDesc;
        private String riskPointName;
        private Object riskType;
        private Object startTime;
        private Object tecSup;
        private Object techEnsureMeasure;
        private Object typesInducedAccident;
        /**
         * Null when the key is missing or null, and empty for an empty JSON array, so a loop over
         * it needs a null check first; items keep the order of the JSON array.
         */
        private List<HiddenDangerPoListBean> hiddenDangerPoList;
        /**
         * Follows the same null and empty rules as the list above; nothing here links a task to an
         * entry of that list or removes duplicates.
         */
        private List<TaskListBean> taskList;

        public String getAreaCode() {
            return areaCode;
        }

        public String getCheckType() {
            return checkType;
        }

        /**
         * Returns the date text exactly as the server sent it; nothing in this class parses or
         * validates it.
         */
        public String getCreateDate() {
            return createDate;
        }

        public Object getDetailedLocationRiskPoint() {
            return detailedLocationRiskPoint;
        }

        public Object getEmergencyMeasure() {
            return emergencyMeasure;
        }

        public Object getEndTime() {
            return endTime;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public Object getHiddenDangerDamage() {
            return hiddenDangerDamage;
        }

        public Object getHiddenNum() {
            return hiddenNum;
        }

        public int getId() {
            return id;
        }

        public String getIds() {
            return ids;
        }

        public String getInchargeUserName() {
            return inchargeUserName;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public Object getLocation() {
            return location;
        }

        public Object getLossPrediction() {
            return lossPrediction;
        }

        public Object getManagementMeasure() {
            return managementMeasure;
        }

        public Object getPicture() {
            return picture;
        }

        public Object getPossibleConsequence() {
            return possibleConsequence;
        }

        public Object getRemark() {
            return remark;
        }

        public Object getRiskLevel() {
            return riskLevel;
        }

        public Object getRiskPointArea() {
            return riskPointArea;
        }

        public Object getRiskPointDesc() {
            return riskPointDesc;
        }

        public String getRiskPointName() {
            return riskPointName;
        }

        public Object getRiskType() {
            return riskType;
        }

        public Object getStartTime() {
            return startTime;
        }

        public Object getTecSup() {
            return tecSup;
        }

        public Object getTechEnsureMeasure() {
            return techEnsureMeasure;
        }

        public Object getTypesInducedAccident() {
            return typesInducedAccident;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this object; getTaskList behaves the same way.
         */
        public List<HiddenDangerPoListBean> getHiddenDangerPoList() {
            return hiddenDangerPoList;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setCheckType(String checkType) {
            this.checkType = checkType;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDetailedLocationRiskPoint(Object detailedLocationRiskPoint) {
            this.detailedLocationRiskPoint = detailedLocationRiskPoint;
        }

        public void setEmergencyMeasure(Object emergencyMeasure) {
            this.emergencyMeasure = emergencyMeasure;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public void setHiddenDangerDamage(Object hiddenDangerDamage) {
            this.hiddenDangerDamage = hiddenDangerDamage;
        }

        public void setHiddenNum(Object hiddenNum) {
            this.hiddenNum = hiddenNum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public void setInchargeUserName(String inchargeUserName) {
            this.inchargeUserName = inchargeUserName;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setLocation(Object location) {
            this.location = location;
        }

        public void setLossPrediction(Object lossPrediction) {
            this.lossPrediction = lossPrediction;
        }

        public void setManagementMeasure(Object managementMeasure) {
            this.managementMeasure = managementMeasure;
        }

        public void setPicture(Object picture) {
            this.picture = picture;
        }

        public void setPossibleConsequence(Object possibleConsequence) {
            this.possibleConsequence = possibleConsequence;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setRiskLevel(Object riskLevel) {
            this.riskLevel = riskLevel;
        }

        public void setRiskPointArea(Object riskPointArea) {
            this.riskPointArea = riskPointArea;
        }

        public void setRiskPointDesc(Object riskPointDesc) {
            this.riskPointDesc = riskPointDesc;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }

        public void setRiskType(Object riskType) {
            this.riskType = riskType;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public void setTecSup(Object tecSup) {
            this.tecSup = tecSup;
        }

        public void setTechEnsureMeasure(Object techEnsureMeasure) {
            this.techEnsureMeasure = techEnsureMeasure;
        }

        public void setTypesInducedAccident(Object typesInducedAccident) {
            this.typesInducedAccident = typesInducedAccident;
        }

        /**
         * Stores the given reference as is, so later changes to the caller's list show up here;
         * null is accepted and later returned as null.
         */
        public void setHiddenDangerPoList(List<HiddenDangerPoListBean> hiddenDangerPoList) {
            this.hiddenDangerPoList = hiddenDangerPoList;
        }

        public void setTaskList(List<TaskListBean> taskList) {
            this.taskList = taskList;
        }

        /**
         * One item of hiddenDangerPoList. It repeats the names enterNo and riskType from
         * ObjectBean, but nothing keeps those pairs equal, and riskLevel is a String here while
         * ObjectBean declares it as Object.
         */
        public static class HiddenDangerPoListBean {
            private Object acceptPhoto;
            private String acceptSign;
            private String acceptTime;
            private String acceptUserName;
            private String checkCate;
            /**
             * An Object beside the String checkCate, so a number sent here arrives as a Double
             * such as 2.0, not an Integer.
             */
            private Object checkCateInt;
            private int classify;
            private Object copyFor;
            private String dangerDesc;
            /**
             * An int, unlike the String riskLevel further down; Gson still reads a quoted whole
             * number such as "2" as 2, but any other text makes parsing throw.
             */
            private int dangerLevel;
            private String dangerName;
            private String dangerNo;
            /**
             * Binds this field to the JSON key "dangerPho to", which contains a space. The
             * unannotated dangerPhoto just below is matched by its own name under Gson's default
             * naming, which keeps the two values apart; renaming this Java field does not change
             * the key it reads.
             */
            @SerializedName("dangerPho to")
            private String dangerPhoTo;
            private String dangerPhoto;
            private String dangerPosition;
            private Object dealType;
            private String discoverTime;
            private String discoverUserName;
            private String enterNo;
            private int hiddenOverNum;
            private int hiddenState;
            private int id;
            private int isSpecDevi;
            private String pointNo;
            private String rectifyMeasure;
            /**
             * An int, so an amount with a fraction such as 120.5 makes Gson throw
             * JsonSyntaxException instead of rounding; only whole amounts parse.
             */
            private int rectifyMoney;
            private String rectifyPhoto;
            private String rectifyTerm;
            private String rectifyTime;
            private String rectifyUserName;
            private String riskLevel;
            private Object riskType;
            private Object source;
            private Object stateChangedReason;
            private int subClassify;

            public Object getAcceptPhoto() {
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

            public Object getCheckCateInt() {
                return checkCateInt;
            }

            public int getClassify() {
                return classify;
            }

            public Object getCopyFor() {
                return copyFor;
            }

            public String getDangerDesc() {
                return dangerDesc;
            }

            public int getDangerLevel() {
                return dangerLevel;
            }

            public String getDangerName() {
                return dangerName;
            }

            public String getDangerNo() {
                return dangerNo;
            }

            /**
             * Returns the value read from the key "dangerPhoto"; the value from "dangerPho to" is
             * returned only by get_$DangerPhoTo86.
             */
            public String getDangerPhoto() {
                return dangerPhoto;
            }

            public String getDangerPosition() {
                return dangerPosition;
            }

            public Object getDealType() {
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

            public int getHiddenOverNum() {
                return hiddenOverNum;
            }

            public int getHiddenState() {
                return hiddenState;
            }

            public int getId() {
                return id;
            }

            public int getIsSpecDevi() {
                return isSpecDevi;
            }

            public String getPointNo() {
                return pointNo;
            }

            public String getRectifyMeasure() {
                return rectifyMeasure;
            }

            public int getRectifyMoney() {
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

            public Object getRiskType() {
                return riskType;
            }

            public Object getSource() {
                return source;
            }

            public Object getStateChangedReason() {
                return stateChangedReason;
            }

            public int getSubClassify() {
                return subClassify;
            }

            /**
             * Only reader of the field bound to the key "dangerPho to"; despite the similar name,
             * it is unrelated to getDangerPhoto.
             */
            public String get_$DangerPhoTo86() {
                return dangerPhoTo;
            }

            public void setAcceptPhoto(Object acceptPhoto) {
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

            public void setCheckCateInt(Object checkCateInt) {
                this.checkCateInt = checkCateInt;
            }

            public void setClassify(int classify) {
                this.classify = classify;
            }

            public void setCopyFor(Object copyFor) {
                this.copyFor = copyFor;
            }

            public void setDangerDesc(String dangerDesc) {
                this.dangerDesc = dangerDesc;
            }

            public void setDangerLevel(int dangerLevel) {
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

            public void setDealType(Object dealType) {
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

            public void setHiddenOverNum(int hiddenOverNum) {
                this.hiddenOverNum = hiddenOverNum;
            }

            public void setHiddenState(int hiddenState) {
                this.hiddenState = hiddenState;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsSpecDevi(int isSpecDevi) {
                this.isSpecDevi = isSpecDevi;
            }

            public void setPointNo(String pointNo) {
                this.pointNo = pointNo;
            }

            public void setRectifyMeasure(String rectifyMeasure) {
                this.rectifyMeasure = rectifyMeasure;
            }

            public void setRectifyMoney(int rectifyMoney) {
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

            public void setRiskType(Object riskType) {
                this.riskType = riskType;
            }

            public void setSource(Object source) {
                this.source = source;
            }

            public void setStateChangedReason(Object stateChangedReason) {
                this.stateChangedReason = stateChangedReason;
            }

            public void setSubClassify(int subClassify) {
                this.subClassify = subClassify;
            }

            /**
             * Writes the field bound to "dangerPho to"; setDangerPhoto writes the other,
             * unannotated field.
             */
            public void set_$DangerPhoTo86(String dangerPhoTo) {
                this.dangerPhoTo = dangerPhoTo;
            }
        }

        /**
         * One item of taskList. Most of its fields are Object, so numbers arrive as Double and
         * nested JSON arrives as a Map or List, while the int fields id, riskPointId and state
         * read 0 when their keys are missing.
         */
        public static class TaskListBean {
            private String areaCode;
            /**
             * An Object here, while ObjectBean keeps its createDate as a String.
             */
            private Object createDate;
            private Object endTime;
            private String enterNo;
            /**
             * A single String; nothing here splits it or checks it against the ids of the
             * hiddenDangerPoList items.
             */
            private String hiddenDangerIds;
            private int id;
            private Object inspectContent;
            private Object inspectContentPhoto;
            private Object inspectContentResult;
            private Object inspectDate;
            private Object inspectResult;
            private Object inspectResultPhoto;
            private Object inspectSituation;
            private String inspectType;
            private String inspectUserName;
            private Object remark;
            /**
             * A plain int; nothing in this class compares it with ObjectBean's id, and a missing
             * key reads 0.
             */
            private int riskPointId;
            private Object startTime;
            private int state;
            private Object taskCycle;
            private Object accompanyUsersSign;
            private Object escortUserName;
            private Object escortPhoto;
            private Object inspectUserSign;
            /**
             * An Object here but a String on ObjectBean, so a text value arrives as a String in
             * both, yet only ObjectBean's getter returns it as a String without a cast.
             */
            private Object inchargeUserName;

            public Object getAccompanyUsersSign() {
                return accompanyUsersSign;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public Object getEndTime() {
                return endTime;
            }

            public String getEnterNo() {
                return enterNo;
            }

            public Object getEscortPhoto() {
                return escortPhoto;
            }

            public Object getEscortUserName() {
                return escortUserName;
            }

            public String getHiddenDangerIds() {
                return hiddenDangerIds;
            }

            public int getId() {
                return id;
            }

            public Object getInchargeUserName() {
                return inchargeUserName;
            }

            public Object getInspectContent() {
                return inspectContent;
            }

            public Object getInspectContentPhoto() {
                return inspectContentPhoto;
            }

            public Object getInspectContentResult() {
                return inspectContentResult;
            }

            public Object getInspectDate() {
                return inspectDate;
            }

            public Object getInspectResult() {
                return inspectResult;
            }

            public Object getInspectResultPhoto() {
                return inspectResultPhoto;
            }

            public Object getInspectSituation() {
                return inspectSituation;
            }

            public String getInspectType() {
                return inspectType;
            }

            public String getInspectUserName() {
                return inspectUserName;
            }

            public Object getInspectUserSign() {
                return inspectUserSign;
            }

            public Object getRemark() {
                return remark;
            }

            public int getRiskPointId() {
                return riskPointId;
            }

            public Object getStartTime() {
                return startTime;
            }

            public int getState() {
                return state;
            }

            public Object getTaskCycle() {
                return taskCycle;
            }

            public void setAccompanyUsersSign(Object accompanyUsersSign) {
                this.accompanyUsersSign = accompanyUsersSign;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public void setEnterNo(String enterNo) {
                this.enterNo = enterNo;
            }

            public void setEscortPhoto(Object escortPhoto) {
                this.escortPhoto = escortPhoto;
            }

            public void setEscortUserName(Object escortUserName) {
                this.escortUserName = escortUserName;
            }

            public void setHiddenDangerIds(String hiddenDangerIds) {
                this.hiddenDangerIds = hiddenDangerIds;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInchargeUserName(Object inchargeUserName) {
                this.inchargeUserName = inchargeUserName;
            }

            public void setInspectContent(Object inspectContent) {
                this.inspectContent = inspectContent;
            }

            public void setInspectContentPhoto(Object inspectContentPhoto) {
                this.inspectContentPhoto = inspectContentPhoto;
            }

            public void setInspectContentResult(Object inspectContentResult) {
                this.inspectContentResult = inspectContentResult;
            }

            public void setInspectDate(Object inspectDate) {
                this.inspectDate = inspectDate;
            }

            public void setInspectResult(Object inspectResult) {
                this.inspectResult = inspectResult;
            }

            public void setInspectResultPhoto(Object inspectResultPhoto) {
                this.inspectResultPhoto = inspectResultPhoto;
            }

            public void setInspectSituation(Object inspectSituation) {
                this.inspectSituation = inspectSituation;
            }

            public void setInspectType(String inspectType) {
                this.inspectType = inspectType;
            }

            public void setInspectUserName(String inspectUserName) {
                this.inspectUserName = inspectUserName;
            }

            public void setInspectUserSign(Object inspectUserSign) {
                this.inspectUserSign = inspectUserSign;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public void setRiskPointId(int riskPointId) {
                this.riskPointId = riskPointId;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setTaskCycle(Object taskCycle) {
                this.taskCycle = taskCycle;
            }
        }
    }

    /**
     * Request description for this reply type. Its constructor is package-private, so code outside
     * this package obtains one only through buildInput.
     */
    public static class Input extends BaseInput<ZZCheckDetailRecord> {
        Input(String url) {
            // Passes the path, Volley's GET method and ZZCheckDetailRecord.class to BaseInput; the
            // id reaches the server only through the query string built in buildInput.
            super(url, Request.Method.GET, ZZCheckDetailRecord.class);
        }

        /**
         * Builds the path by plain concatenation: id 42 gives "/ZZJJApp/findZZjjById?id=42", and
         * -7 gives "?id=-7" on the same path, since nothing checks the range. The text of an int
         * holds only digits and a minus sign, so no URL encoding is applied. The return type hides
         * Input behind BaseInput.
         */
        public static BaseInput<ZZCheckDetailRecord> buildInput(int id) {
            String url = urlEnd + "?id=" + id;
            return new Input(url);
        }
    }
}
