/*
 * Requests per-area risk-control statistics for an area and a year-month, filtered by industry,
 * and holds the reply. It is a GET call, so buildInput writes every parameter into the query
 * string of the path it passes to Input. The department flag in UserManager picks whether the
 * industry goes under industryMax or industryMin, and the month is zero-padded first. The reply's
 * object field is read as a flat list of AreaListBean rows; each row holds one area's or
 * enterprise's rates, counts and per-industry task numbers.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.VolleyRequest;
import com.brarevex.ge.utils.EncryptUtil;
import com.brarevex.ge.utils.UserManager;

import java.util.List;

public class FindEnterprisesByCodeRecord {
    /**
     * Base path only; buildInput appends the query string and passes the result to Input's
     * constructor.
     */
    public static String urlEnd = "/RiskControl/findRiskControlAreaList";

    private int code;
    /**
     * The reply's object is a list of AreaListBean directly, not an ObjectBean holding areaList.
     */
    private List<ObjectBean.AreaListBean> object;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ObjectBean.AreaListBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean.AreaListBean> object) {
        this.object = object;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ObjectBean {
        private List<AreaListBean> areaList;

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        /**
         * One statistics row; the rates and counts come back as Strings, so callers must parse
         * them before doing any math.
         */
        public static class AreaListBean {
            private String areaCode;
            private String areaName;
            private String enterpriseId;
            private String enterpriseName;

            private int number;

            /**
             * Public, unlike the other fields, so it can be read directly or through getIsClose.
             */
            public int isClose;

            private String controlRate; //管控标准
            private String inspectRate; //巡查率
            private String rectifyRate; //整改率
            private String isUrge; //是否督办
            private String isLike; //是否督导

            private List<IndustryNumBean> industryNum; //行业任务轮次

            private String inspectNum; //巡查轮次
            private String noAcceptNum; //未接受
            private String noRectifyNum; //未整改
            private String overDueInspectNum; //超期巡查

            private String taskTotal; //任务总数
            private String hiddenTotal; //隐患总数

            /**
             * One industry's task round count, with both kind and num kept as Strings.
             */
            public static class IndustryNumBean {
                public String kind;
                public String num;
            }

            /**
             * Organ and area share one field, so getOrganName and getAreaName return the same
             * areaName value.
             */
            public String getOrganName() {
                return areaName;
            }

            /**
             * Writes areaName, so it also changes what getAreaName returns.
             */
            public void setOrganName(String organName) {
                this.areaName = organName;
            }

            /**
             * There is no separate organ code; this returns areaCode, the same value that the
             * request is filtered by.
             */
            public String getOrganCode() {
                return areaCode;
            }

            public void setOrganCode(String organCode) {
                this.areaCode = organCode;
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

            public String getIsLike() {
                return isLike;
            }

            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public List<IndustryNumBean> getIndustryNum() {
                return industryNum;
            }

            public void setIndustryNum(List<IndustryNumBean> industryNum) {
                this.industryNum = industryNum;
            }

            /**
             * Same field that getOrganName and setOrganName use.
             */
            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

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

            public int getIsClose() {
                return isClose;
            }

            public void setIsClose(int isClose) {
                this.isClose = isClose;
            }
        }
    }

    /**
     * GET request whose path already carries the full query; paramsMap is not used here.
     */
    public static class Input extends VolleyRequest<FindEnterprisesByCodeRecord> {
        /**
         * This parameter hides the static urlEnd, so the built path with its query is what gets
         * requested.
         */
        Input(String urlEnd) {
            super(urlEnd, Request.Method.GET, FindEnterprisesByCodeRecord.class);
        }

        public static VolleyRequest<FindEnterprisesByCodeRecord> buildInput(String areaCode,String year,String month, String regMainIndustries1) {
            String regMainIndustries = "";
            String regMainIndustries2 = "";
            // Exactly one of the two values gets the industry: flag 1 fills industryMax, and any
            // other flag fills industryMin, leaving the other as "".
            if (UserManager.getInstance().isEmergencyDept == 1) {
                regMainIndustries = regMainIndustries1;
            } else {
                regMainIndustries2 = regMainIndustries1;
            }
            // Month is sent as two digits in yearMonth
            if(Integer.valueOf(month)<10){
                month="0"+month;
            }
            // Values are joined in as given, so a null areaCode or year shows up as the text
            // "null". isSpecDevi carries EncryptUtil.encrypt applied to the literal text
            // "&isSpecDevi=".
            return new Input(urlEnd + "?areaCode=" + areaCode + "&yearMonth=" + year+"-"+month
                    + "&industryMax=" + regMainIndustries+ "&industryMin=" + regMainIndustries2
                    + "&isSpecDevi=" + EncryptUtil.encrypt("&isSpecDevi=")
            );
        }
    }
}
