/*
 * Describes a reply listing rows under an area code with inspection, hidden-danger and
 * rectification figures, and builds the GET request for it. Unlike the POST builders that fill
 * paramsMap, Input.buildInput writes every parameter straight into the URL query string and passes
 * that URL to BaseInput with GET. The reply's object is a list of AreaListBean rows. The top-level
 * record does not hold an ObjectBean; it uses ObjectBean only as the enclosing scope of
 * AreaListBean, and ObjectBean's own areaList wraps the same row type.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;

import java.util.List;

public class FindEnterprisesByCodeRecord {

    /**
     * Base path of the GET request; buildInput appends the whole query string to it.
     */
    public static String urlEnd = "/RiskControl/findRiskControlAreaList";

    /**
     * Holds the rows directly as a list rather than through ObjectBean.areaList.
     */
    private List<ObjectBean.AreaListBean> object;
    private int code;
    private String message;

    public List<ObjectBean.AreaListBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean.AreaListBean> object) {
        this.object = object;
    }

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

    public static class ObjectBean {
        private List<AreaListBean> areaList;

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        /**
         * One row of figures. Rates and most counts are kept as strings exactly as received, while
         * number and stopProduct are ints, so callers must parse the string figures before doing
         * arithmetic on them.
         */
        public static class AreaListBean {

            private String areaCode;
            private String areaName;
            private String controlRate;
            private String enterpriseId;
            private String enterpriseName;
            private String hiddenTotal;
            private String inspectNum;
            private String inspectRate;
            /**
             * isClose is public, unlike the private fields around it, so callers can read or write
             * it directly as well as through getIsClose and setIsClose.
             */
            public int isClose;
            private String isLike;
            private String isUrge;
            /**
             * Per-kind breakdown for the row; each IndustryNumBean pairs a kind with its num.
             */
            private List<IndustryNumBean> industryNum;
            private String noAcceptNum;
            private String noRectifyNum;
            private int number;
            private String overDueInspectNum;
            private int stopProduct;
            private String taskTotal;
            private String rectifyRate;

            public String getAreaName() {
                return areaName;
            }

            public String getControlRate() {
                return controlRate;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public String getHiddenTotal() {
                return hiddenTotal;
            }

            public List<IndustryNumBean> getIndustryNum() {
                return industryNum;
            }

            public String getInspectNum() {
                return inspectNum;
            }

            public String getInspectRate() {
                return inspectRate;
            }

            public int getIsClose() {
                return isClose;
            }

            public String getIsLike() {
                return isLike;
            }

            public String getIsUrge() {
                return isUrge;
            }

            public String getNoAcceptNum() {
                return noAcceptNum;
            }

            public String getNoRectifyNum() {
                return noRectifyNum;
            }

            public int getNumber() {
                return number;
            }

            public String getOverDueInspectNum() {
                return overDueInspectNum;
            }

            public String getRectifyRate() {
                return rectifyRate;
            }

            public int getStopProduct() {
                return stopProduct;
            }

            public String getTaskTotal() {
                return taskTotal;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public void setControlRate(String controlRate) {
                this.controlRate = controlRate;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public void setHiddenTotal(String hiddenTotal) {
                this.hiddenTotal = hiddenTotal;
            }

            public void setIndustryNum(List<IndustryNumBean> industryNum) {
                this.industryNum = industryNum;
            }

            public void setInspectNum(String inspectNum) {
                this.inspectNum = inspectNum;
            }

            public void setInspectRate(String inspectRate) {
                this.inspectRate = inspectRate;
            }

            public void setIsClose(int isClose) {
                this.isClose = isClose;
            }

            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public void setIsUrge(String isUrge) {
                this.isUrge = isUrge;
            }

            public void setNoAcceptNum(String noAcceptNum) {
                this.noAcceptNum = noAcceptNum;
            }

            public void setNoRectifyNum(String noRectifyNum) {
                this.noRectifyNum = noRectifyNum;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setOverDueInspectNum(String overDueInspectNum) {
                this.overDueInspectNum = overDueInspectNum;
            }

            public void setRectifyRate(String rectifyRate) {
                this.rectifyRate = rectifyRate;
            }

            public void setStopProduct(int stopProduct) {
                this.stopProduct = stopProduct;
            }

            public void setTaskTotal(String taskTotal) {
                this.taskTotal = taskTotal;
            }


            /**
             * areaCode has no getAreaCode or setAreaCode; getOrganCode and setOrganCode are the
             * only way to reach it.
             */
            public String getOrganCode() {
                return areaCode;
            }

            /**
             * getOrganName and setOrganName read and write the same areaName field as getAreaName
             * and setAreaName, so a change through either pair shows through the other.
             */
            public String getOrganName() {
                return areaName;
            }

            public void setOrganCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public void setOrganName(String areaName) {
                this.areaName = areaName;
            }

            /**
             * Holds num and kind as public strings with no accessors.
             */
            public static class IndustryNumBean {

                public String num;
                public String kind;

            }
        }
    }


    public static class Input extends BaseInput<FindEnterprisesByCodeRecord> {

        /**
         * The URL, query included, is passed to BaseInput exactly as given; this constructor adds
         * nothing to it.
         */
        Input(String url) {
            super(url, Request.Method.GET, FindEnterprisesByCodeRecord.class);
        }

        /**
         * yearDay is sent under the key yearMonth. For the industry filter: with isEmergencyDept
         * equal to 1 and industryMax "A", the query carries industryMax=A&industryMin=; with any
         * other value it carries industryMax=&industryMin=A.
         */
        public static BaseInput<FindEnterprisesByCodeRecord> buildInput(String areaCode, String yearDay, String industryMax) {
            // non-emergency departments filter by the minimum industry instead
            String industryMin = "";
            if(LoginUtil.getUserInfo().isEmergencyDept!=1){
                industryMin = industryMax;
                industryMax = "";
            }
            // Values are joined into the query as given, so a null argument appears as the text
            // null. The isSpecDevi value is the int that SPUtil.getInt returns for the key shown.
            return new Input(urlEnd+"?"+"areaCode="+areaCode+"&yearMonth="+yearDay+"&industryMax="+industryMax+"&industryMin="+industryMin+"&isSpecDevi="+SPUtil.getInt("&isSpecDevi="));

        }
    }
}
