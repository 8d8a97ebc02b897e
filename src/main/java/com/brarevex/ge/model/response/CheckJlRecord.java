/*
 * Describes the paged inspection-record response for the user's area and builds the GET request
 * that fetches it. A response carries a status code, a message and an ObjectBean whose list holds
 * one ListBean per record, with every record field kept as a string. Input.buildInput appends a
 * query string to urlEnd2. The query mixes the caller's arguments with the logged-in user's area
 * code and a stored isSpecDevi integer, and the result goes to BaseInput with this class as the
 * parse target.
 */
package com.brarevex.ge.model.response;

import android.text.TextUtils;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;

import java.util.ArrayList;

public class CheckJlRecord {
    /**
     * Static and non-final, so it can be reassigned from anywhere; buildInput reads it at call
     * time as the relative path that the query string follows.
     */
    public static String urlEnd2 = "/SafetyCheck/findInspectRecordByAreaCode";

    /**
     * Status, text and payload of the response; the accessors below read and write them with no
     * checks.
     */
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
     * Wraps the record list; list is a public field with no accessor, so callers read it directly.
     */
    public static class ObjectBean {
        public ArrayList<ListBean> list;

        /**
         * One inspection record. Counts such as acceptNum, hiddenNum and rectifyNum are strings
         * here too, so any arithmetic needs the caller to parse them first.
         */
        public static class ListBean {

            private String id;
            private String govId;
            private String areaCode;
            private String inspectUserId;
            private String inspectUserName;
            private String enterNo;
            private String enterName;
            private String safetyOfficer;
            private String safetyPhone;
            private String inspectResult;
            private String inspectType;
            private String dealType;
            /**
             * Kept as the raw string from the response; no date parsing happens in this class.
             */
            private String inspectDate;
            private String expert;
            private String acceptNum;
            private String govName;
            private String hiddenNum;
            private String rectifyNum;
            private String isSysEnter;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGovId() {
                return govId;
            }

            public void setGovId(String govId) {
                this.govId = govId;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public String getInspectUserId() {
                return inspectUserId;
            }

            public void setInspectUserId(String inspectUserId) {
                this.inspectUserId = inspectUserId;
            }

            public String getInspectUserName() {
                return inspectUserName;
            }

            public void setInspectUserName(String inspectUserName) {
                this.inspectUserName = inspectUserName;
            }

            public String getEnterNo() {
                return enterNo;
            }

            public void setEnterNo(String enterNo) {
                this.enterNo = enterNo;
            }

            public String getEnterName() {
                return enterName;
            }

            public void setEnterName(String enterName) {
                this.enterName = enterName;
            }

            public String getSafetyOfficer() {
                return safetyOfficer;
            }

            public void setSafetyOfficer(String safetyOfficer) {
                this.safetyOfficer = safetyOfficer;
            }

            public String getSafetyPhone() {
                return safetyPhone;
            }

            public void setSafetyPhone(String safetyPhone) {
                this.safetyPhone = safetyPhone;
            }

            public String getInspectResult() {
                return inspectResult;
            }

            public void setInspectResult(String inspectResult) {
                this.inspectResult = inspectResult;
            }

            public String getInspectType() {
                return inspectType;
            }

            public void setInspectType(String inspectType) {
                this.inspectType = inspectType;
            }

            public String getDealType() {
                return dealType;
            }

            public void setDealType(String dealType) {
                this.dealType = dealType;
            }

            public String getInspectDate() {
                return inspectDate;
            }

            public void setInspectDate(String inspectDate) {
                this.inspectDate = inspectDate;
            }

            public String getExpert() {
                return expert;
            }

            public void setExpert(String expert) {
                this.expert = expert;
            }

            public String getAcceptNum() {
                return acceptNum;
            }

            public void setAcceptNum(String acceptNum) {
                this.acceptNum = acceptNum;
            }

            public String getGovName() {
                return govName;
            }

            public void setGovName(String govName) {
                this.govName = govName;
            }

            public String getHiddenNum() {
                return hiddenNum;
            }

            public void setHiddenNum(String hiddenNum) {
                this.hiddenNum = hiddenNum;
            }

            public String getRectifyNum() {
                return rectifyNum;
            }

            public void setRectifyNum(String rectifyNum) {
                this.rectifyNum = rectifyNum;
            }

            public String getIsSysEnter() {
                return isSysEnter;
            }

            public void setIsSysEnter(String isSysEnter) {
                this.isSysEnter = isSysEnter;
            }
        }
    }

    /**
     * Request descriptor for GET. The constructor is package-private, so outside code obtains
     * instances through buildInput.
     */
    public static class Input extends BaseInput<CheckJlRecord> {

        Input(String url) {
            super(url, Request.Method.GET, CheckJlRecord.class);
        }

        /**
         * Every argument except mm is concatenated into the URL as given. mm must parse as an
         * integer: Integer.valueOf throws NumberFormatException for null or non-numeric text
         * before anything is built.
         */
        public static BaseInput<CheckJlRecord> buildInput(String dataId,
                                                         String key,
                                                         String userId,
                                                         String yyyy,
                                                         String mm,
                                                         String page,
                                                         String pageSize,
                                                         String type,
                                                         String isFindDanger) {
            // two-digit month for the yearMonth parameter
            if(Integer.valueOf(mm)<10){
                // Single-digit months are padded, e.g. mm "3" becomes "03", while "11" stays "11".
                mm = "0"+mm;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(urlEnd2);
            // areaCode comes from the logged-in user, not from an argument, and it is the first
            // parameter. It therefore takes the '?' and every later parameter starts with '&'.
            builder.append("?areaCode="+ LoginUtil.getUserInfo().getAreaCode());
            // content and type are sent as a pair, and only when key is non-empty. With a null or
            // empty key, type is dropped even if a value was passed.
            if(!TextUtils.isEmpty(key)){
                builder.append("&content="+ key);
                builder.append("&type="+ type);
            }
            // Always appended; a null isFindDanger becomes the text "null" through string
            // concatenation.
            builder.append("&isFindDanger="+ isFindDanger);
            // userId is left out of the query when it is null or empty.
            if(!TextUtils.isEmpty(userId)){
                builder.append("&userId="+ userId);
            }
            // Joins the year and the padded month with a hyphen, e.g. mm "7" gives a value ending
            // in "-07".
            builder.append("&yearMonth="+ yyyy+"-"+ mm);
            builder.append("&page="+ page);
            builder.append("&dataId="+ dataId);
            builder.append("&pageSize="+ pageSize);
            // Reads a stored int under the key "&isSpecDevi=", which is the same text as the query
            // prefix, and appends it in decimal.
            builder.append("&isSpecDevi="+ SPUtil.getInt("&isSpecDevi="));
            // The relative path plus the finished query becomes the request URL.
            BaseInput<CheckJlRecord> input = new Input(builder.toString());
            return input;
        }
    }

}
