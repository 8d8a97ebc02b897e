/*
 * Builds a request for three counts tied to one userId, and holds the reply. The userId goes into
 * the query string unencoded. ObjectBean keeps the not-rectified, not-accepted and accepted counts
 * as strings, so callers must parse them before any arithmetic.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.VolleyRequest;

public class DepartmentInspectionRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static String urlEnd = "/SafetyCheck/getCheckNum";

    public static class Input extends VolleyRequest<DepartmentInspectionRecord>{

        Input(String url) {
            super(url, 0, DepartmentInspectionRecord.class);
        }

        public static VolleyRequest<DepartmentInspectionRecord> buildInput(String userId){
            String url = urlEnd + "?userId=" + userId;
            Input input = new Input(url);
            return input;
        }
    }
    /**
     * Each count is a string that stays null until it is set, so Integer.parseInt on an unset
     * count throws.
     */
    public static class ObjectBean {

        private String noRectifyNum;
        private String noAcceptNum;
        private String acceptNum;

        public String getNoRectifyNum() {
            return noRectifyNum;
        }

        public void setNoRectifyNum(String noRectifyNum) {
            this.noRectifyNum = noRectifyNum;
        }

        public String getNoAcceptNum() {
            return noAcceptNum;
        }

        public void setNoAcceptNum(String noAcceptNum) {
            this.noAcceptNum = noAcceptNum;
        }

        public String getAcceptNum() {
            return acceptNum;
        }

        public void setAcceptNum(String acceptNum) {
            this.acceptNum = acceptNum;
        }
    }
}
