/*
 * Models a reply of check counts for one user and builds the GET request that fetches it from
 * urlEnd, with the user id in the query string.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class DepartmentInspectionRecord {

    public static String urlEnd = "/SafetyCheck/getCheckNum";

    /**
     * code, message and object are public fields with no accessors.
     */
    public int code;
    public String message;
    /**
     * Null until set, so reading a count through it needs a null check first.
     */
    public ObjectBean object;

    /**
     * The counts arrive as Strings. Callers must parse them before doing arithmetic, and
     * parsing fails on null or non-numeric text.
     */
    public static class ObjectBean {

        /**
         * Public and without accessors, unlike the three private counts beside it, though like
         * them it is a String.
         */
        public String scheduledTask;
        private String acceptNum;
        private String noAcceptNum;
        private String noRectifyNum;

        public String getAcceptNum() {
            return acceptNum;
        }

        public String getNoAcceptNum() {
            return noAcceptNum;
        }

        public String getNoRectifyNum() {
            return noRectifyNum;
        }

        public void setAcceptNum(String acceptNum) {
            this.acceptNum = acceptNum;
        }

        public void setNoAcceptNum(String noAcceptNum) {
            this.noAcceptNum = noAcceptNum;
        }

        public void setNoRectifyNum(String noRectifyNum) {
            this.noRectifyNum = noRectifyNum;
        }
    }

    /**
     * All parameters go in the query string of a GET.
     */
    public static class Input extends BaseInput<DepartmentInspectionRecord> {
        Input(String url) {
            super(url, Request.Method.GET, DepartmentInspectionRecord.class);
        }

        /**
         * userId is appended unencoded, and a null userId is sent as the text "null".
         */
        public static BaseInput<DepartmentInspectionRecord> buildInput(String userId) {
            StringBuilder builder = new StringBuilder();
            builder.append(urlEnd);
            builder.append("?userId=" + userId);
            return new Input(builder.toString());
        }
    }
}
