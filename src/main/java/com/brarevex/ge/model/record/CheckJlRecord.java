/*
 * Holds one page of the findInspectRecordByAreaCode response, a list of inspection summaries kept
 * in private fields behind getters and setters. Input.buildInput builds the whole GET-style query
 * itself. It pads the month to two digits, reads the area code from m.b(), and adds some
 * parameters only under conditions. It then passes the path, 0 and CheckJlRecord.class to the a_2
 * constructor.
 */
package com.brarevex.ge.model.record;

import android.net.Uri;
import android.text.TextUtils;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.m;
import com.brarevex.ge.utils.u;

import java.util.ArrayList;

public class CheckJlRecord {
    /**
     * The only path constant in this class; buildInput starts every query from it.
     */
    public static String urlEnd2 = "/SafetyCheck/findInspectRecordByAreaCode";

    private int code;
    private String message;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Page wrapper; only the list of rows is declared.
     */
    public static class ObjectBean {

        public ArrayList<ListBean> list;

        /**
         * One inspection row. It is like the detail record but adds hiddenNum, inspectDate,
         * govName and id, and it has no hiddenList.
         */
        public static class ListBean {
            /**
             * acceptNum : 0
             * areaCode : 44140268
             * dealType : 1
             * enterNo : 11
             * govId : 2017-22
             * hiddenNum : 0
             * inspectDate : 2020-06-26
             * inspectResult : 很好
             * inspectType : 季度检查
             * inspectUserId : 1001
             * isSysEnter : 1
             * rectifyNum : 0
             */

            private String acceptNum;
            private String areaCode;
            private String dealType;
            private String enterName;
            private String enterNo;
            private String expert;
            private String govId;
            private String hiddenNum;
            private String inspectDate;
            private String inspectResult;
            private String inspectType;
            private String inspectUserId;
            private String inspectUserName;
            private String isSysEnter;
            private String rectifyNum;
            private String safetyOfficer;
            private String safetyPhone;
            private String govName;
            private String id;

            public String getGovName() {
                return govName;
            }

            public void setGovName(String govName) {
                this.govName = govName;
            }

            /**
             * Row identifier, named id here, for use as the inspectId of the detail request.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAcceptNum() {
                return acceptNum;
            }

            public void setAcceptNum(String acceptNum) {
                this.acceptNum = acceptNum;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public String getDealType() {
                return dealType;
            }

            public void setDealType(String dealType) {
                this.dealType = dealType;
            }

            public String getEnterName() {
                return enterName;
            }

            public void setEnterName(String enterName) {
                this.enterName = enterName;
            }

            public String getEnterNo() {
                return enterNo;
            }

            public void setEnterNo(String enterNo) {
                this.enterNo = enterNo;
            }

            public String getExpert() {
                return expert;
            }

            public void setExpert(String expert) {
                this.expert = expert;
            }

            public String getGovId() {
                return govId;
            }

            public void setGovId(String govId) {
                this.govId = govId;
            }

            public String getHiddenNum() {
                return hiddenNum;
            }

            public void setHiddenNum(String hiddenNum) {
                this.hiddenNum = hiddenNum;
            }

            public String getInspectDate() {
                return inspectDate;
            }

            public void setInspectDate(String inspectDate) {
                this.inspectDate = inspectDate;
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

            public String getIsSysEnter() {
                return isSysEnter;
            }

            public void setIsSysEnter(String isSysEnter) {
                this.isSysEnter = isSysEnter;
            }

            public String getRectifyNum() {
                return rectifyNum;
            }

            public void setRectifyNum(String rectifyNum) {
                this.rectifyNum = rectifyNum;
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


        }
    }

    public static class Input extends a_2<CheckJlRecord> {
        Input(String url) {
            super(url, 0, CheckJlRecord.class);
        }

        /**
         * Query order is areaCode, then content and type when content is set, then isFindDanger,
         * then userId when it is set, then yearMonth, page, dataId, pageSize and isSpecDevi. Only
         * content is percent-encoded; the other values are appended as given, and a null one
         * becomes the text "null".
         */
        public static a_2<CheckJlRecord> buildInput(String dataId, String content, String userId, String year, String month, String page, String pageSize, String type, String isFindDanger) {
            // month must be numeric, or Integer.valueOf throws NumberFormatException, and that
            // includes null. The value 3 becomes "03", giving "&yearMonth=2020-03" for year 2020.
            // A month already written as "03" parses to 3 and becomes "003".
            int mm = Integer.valueOf(month);
            if (mm < 10) {
                month = "0" + month;
            }
            String url = urlEnd2;
            // areaCode is not a parameter; it is read from m.b() on every call and carries the
            // leading question mark, so it must stay first.
            String areaCodeStr = "?areaCode=" + m.b().getAreaCode();
            String keyStr = "&content=" + Uri.encode(content);
            String keyStr2 = "&type=" + type;
            String userIdStr = "&userId=" + userId;
            String yearMonthStr = "&yearMonth=" + year + "-" + month;
            String pageStr = "&page=" + page;
            String dataIdStr = "&dataId=" + dataId;
            String pageSizeStr = "&pageSize=" + pageSize;
            // The value comes from u.b, called with the same key text that the parameter uses.
            String TIme = "&isSpecDevi=" + u.b("&isSpecDevi=");
            url = url + areaCodeStr;
            // type is appended only together with a non-empty content, so a type is dropped
            // whenever content is null or "".
            if (!TextUtils.isEmpty(content)) {
                url = url + keyStr;
                url = url + keyStr2;
            }
            // Always present, even when isFindDanger is null, in which case it is sent as "null".
            url = url + "&isFindDanger=" + isFindDanger;
            // An empty or null userId leaves the parameter out entirely, rather than sending it
            // blank.
            if (!TextUtils.isEmpty(userId)) {
                url = url + userIdStr;
            }
            url = url + yearMonthStr + pageStr + dataIdStr + pageSizeStr + TIme;
            return new Input(url);
        }
    }
}
