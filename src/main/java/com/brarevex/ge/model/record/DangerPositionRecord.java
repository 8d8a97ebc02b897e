/*
 * Builds a filtered, paged query scoped to the area code held by UserManager's instance, and holds
 * its reply. buildInput always sends the area code, dataId, a year-month pair, page, pageSize,
 * hiddenState and isSpecDevi. It adds content with its type, or a userId, only when those are
 * non-empty. The reply's object carries a list of DangerBean rows, and each row also has an
 * isClose flag that starts true.
 */
package com.brarevex.ge.model.record;

import android.net.Uri;
import android.text.TextUtils;

import com.brarevex.ge.http.volley.VolleyRequest;
import com.brarevex.ge.utils.CommonUtils;
import com.brarevex.ge.utils.UserManager;

import java.util.ArrayList;

public class DangerPositionRecord {

    /**
     * Unlike the other records in this package, code, message and object are private, so the reply
     * is read through getCode, getMessage and getObject.
     */
    private int code;
    private String message;
    private ObjectBean object;

    /**
     * Every url that buildInput produces starts with this path.
     */
    public static String urlEnd2 = "/SafetyCheck/findHiddenRecordByAreaCode";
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

    public static class ObjectBean {

        /**
         * Rows of the current page. The field stays null until it is set.
         */
        public ArrayList<DangerBean> list;

        public static class DangerBean {

            /**
             * The only DangerBean field with a non-null starting value. Nothing in this class
             * reads or changes it.
             */
            public boolean isClose =true;

            private String acceptTime;
            private String dangerDesc;
            private String dangerName;
            private String dangerNo;
            private String dangerPosition;
            private String discoverTime;
            private String discoverUserName;
            private String enterNo;
            private String hiddenState;
            private String pointNo;
            private String rectifyTerm;
            private String rectifyTime;
            private String rectifyUserName;
            private String riskPointName;
            private String inspectUserId;
            private String enterpriseName;
            /**
             * isEnter is a string, not a boolean, so any test on it compares text.
             */
            private String isEnter;

            public String getIsEnter() {
                return isEnter;
            }

            public void setIsEnter(String isEnter) {
                this.isEnter = isEnter;
            }

            public String getAcceptTime() {
                return acceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            public String getDangerDesc() {
                return dangerDesc;
            }

            public void setDangerDesc(String dangerDesc) {
                this.dangerDesc = dangerDesc;
            }

            public String getDangerName() {
                return dangerName;
            }

            public void setDangerName(String dangerName) {
                this.dangerName = dangerName;
            }

            public String getDangerNo() {
                return dangerNo;
            }

            public void setDangerNo(String dangerNo) {
                this.dangerNo = dangerNo;
            }

            public String getDangerPosition() {
                return dangerPosition;
            }

            public void setDangerPosition(String dangerPosition) {
                this.dangerPosition = dangerPosition;
            }

            public String getDiscoverTime() {
                return discoverTime;
            }

            public void setDiscoverTime(String discoverTime) {
                this.discoverTime = discoverTime;
            }

            public String getDiscoverUserName() {
                return discoverUserName;
            }

            public void setDiscoverUserName(String discoverUserName) {
                this.discoverUserName = discoverUserName;
            }

            public String getEnterNo() {
                return enterNo;
            }

            public void setEnterNo(String enterNo) {
                this.enterNo = enterNo;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public String getHiddenState() {
                return hiddenState;
            }

            public void setHiddenState(String hiddenState) {
                this.hiddenState = hiddenState;
            }

            public String getInspectUserId() {
                return inspectUserId;
            }

            public void setInspectUserId(String inspectUserId) {
                this.inspectUserId = inspectUserId;
            }

            public String getPointNo() {
                return pointNo;
            }

            public void setPointNo(String pointNo) {
                this.pointNo = pointNo;
            }

            public String getRectifyTerm() {
                return rectifyTerm;
            }

            public void setRectifyTerm(String rectifyTerm) {
                this.rectifyTerm = rectifyTerm;
            }

            public String getRectifyTime() {
                return rectifyTime;
            }

            public void setRectifyTime(String rectifyTime) {
                this.rectifyTime = rectifyTime;
            }

            public String getRectifyUserName() {
                return rectifyUserName;
            }

            public void setRectifyUserName(String rectifyUserName) {
                this.rectifyUserName = rectifyUserName;
            }

            public String getRiskPointName() {
                return riskPointName;
            }

            public void setRiskPointName(String riskPointName) {
                this.riskPointName = riskPointName;
            }
        }
    }

    public static class Input extends VolleyRequest<DangerPositionRecord>{
        Input( String url) {
            super(url, 0, DangerPositionRecord.class);
        }

        /**
         * Takes nine string arguments. year and month are joined into one yearMonth parameter, and
         * type is used only when content is non-empty.
         */
        public static VolleyRequest<DangerPositionRecord> buildInput(String dataId, String content, String hiddenState,String year,String month,
                                                                     String page,String pageSize,String userId,String type){
            StringBuilder sb = new StringBuilder();
            // pad the month to two digits
            if(Integer.valueOf(month)<10){
                // Integer.valueOf throws NumberFormatException for a null, empty or non-numeric
                // month, so the month must be digits. Month "3" becomes "03", while "12" is left
                // unchanged.
                month = "0"+month;
            }
            // With year Y and month "3", s1 is "&yearMonth=Y-03".
            String s1 = "&yearMonth="+year + "-"+month, s2="&page="+page, s3="&pageSize="+pageSize;
            sb.append(urlEnd2);
            // The area code comes from UserManager, not from an argument, so every query from this
            // builder carries the same area code that UserManager returns.
            sb.append("?areaCode="+ UserManager.getInstance().getAreaCode());
            if (!TextUtils.isEmpty(content)) {
                // Only content goes through Uri.encode, so spaces or '&' in it stay inside one
                // parameter. Every other value is appended as given.
                sb.append("&content="+Uri.encode(content));
                // type is sent only together with content. When content is empty, type is dropped
                // even if it was set.
                sb.append("&type="+type);
            }
            if (!TextUtils.isEmpty(userId)) {
                // An empty or null userId sends no userId parameter at all.
                sb.append("&userId="+userId);
            }
            // dataId and hiddenState are always appended. A null value is sent as "null", and no
            // value of theirs is encoded.
            sb.append("&dataId="+dataId);
            // After dataId, the three parts follow in a fixed order: yearMonth, page, pageSize.
            sb.append(s1);
            sb.append(s2);
            sb.append(s3);
            sb.append("&hiddenState="+hiddenState);
            // isSpecDevi comes last, taken from CommonUtils.getParam with the key text
            // "&isSpecDevi=" as its argument.
            sb.append("&isSpecDevi="+ CommonUtils.getParam("&isSpecDevi="));
            // For month "3" with empty content and userId, the url reads urlEnd2 +
            // "?areaCode=A&dataId=D&yearMonth=Y-03&page=1&pageSize=10&hiddenState=H&isSpecDevi=",
            // followed by the getParam result.
            Input input = new Input(sb.toString());
            return input;
        }
    }
}
