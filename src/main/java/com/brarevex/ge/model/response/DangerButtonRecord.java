/*
 * Posts a danger number and the logged-in user's id to fetch which action buttons apply. The
 * answer is a single object of three string flags.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

public class DangerButtonRecord {
    public static String urlEnd = "/SafetyCheck/getBtnPermissions";

    public int code;
    public String message;
    /**
     * Despite its type name, this is one object, not a list.
     */
    public ListBean object;

    public static class ListBean {
        /**
         * Each button setting is a raw string; this class gives the values no meaning.
         */
        private String acceptBtn;
        private String acceptUnqualifiedBtn;
        private String cancelBtn;

        public String getAcceptBtn() {
            return acceptBtn;
        }

        public String getAcceptUnqualifiedBtn() {
            return acceptUnqualifiedBtn;
        }

        public String getCancelBtn() {
            return cancelBtn;
        }

        public void setAcceptBtn(String acceptBtn) {
            this.acceptBtn = acceptBtn;
        }

        public void setAcceptUnqualifiedBtn(String acceptUnqualifiedBtn) {
            this.acceptUnqualifiedBtn = acceptUnqualifiedBtn;
        }

        public void setCancelBtn(String cancelBtn) {
            this.cancelBtn = cancelBtn;
        }
    }

    public static class Input extends BaseInput<DangerButtonRecord> {

        Input(String url) {
            // POST, but the parameters are carried in the URL query rather than paramsMap.
            super(url, Request.Method.POST, DangerButtonRecord.class);
        }

        public static BaseInput<DangerButtonRecord> buildInput(String id, String status) {
            StringBuilder builder = new StringBuilder();
            builder.append(urlEnd);
            // The id argument is sent under the name dangerNo.
            builder.append("?dangerNo="+id);
            // Requires a logged-in user, since the user id is read from LoginUtil at build time.
            builder.append("&userId="+ LoginUtil.getUserInfo().id);
            BaseInput<DangerButtonRecord> input = new Input(builder.toString());
            return input;
        }
    }
}
