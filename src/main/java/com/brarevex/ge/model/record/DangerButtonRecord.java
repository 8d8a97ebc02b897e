/*
 * Builds the request that asks which actions a user may take on one record, and holds its reply.
 * buildInput puts dangerNo and the logged-in user's id into the query string of urlEnd. It creates
 * the request with DangerButtonRecord.class as its reply type, whose code, message and object
 * fields receive the answer.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.VolleyRequest;
import com.brarevex.ge.utils.UserManager;

public class DangerButtonRecord {
    public static String urlEnd = "/SafetyCheck/getBtnPermissions";

    public int code;

    public String message;
    public ListBean object;

    public static class ListBean {

        /**
         * Holds one string for each button: cancel, accept and accept-unqualified. Nothing in this
         * class reads or checks them.
         */
        private String cancelBtn;
        private String acceptBtn;
        private String acceptUnqualifiedBtn;

        public String getCancelBtn() {
            return cancelBtn;
        }

        public void setCancelBtn(String cancelBtn) {
            this.cancelBtn = cancelBtn;
        }

        public String getAcceptBtn() {
            return acceptBtn;
        }

        public void setAcceptBtn(String acceptBtn) {
            this.acceptBtn = acceptBtn;
        }

        public String getAcceptUnqualifiedBtn() {
            return acceptUnqualifiedBtn;
        }

        public void setAcceptUnqualifiedBtn(String acceptUnqualifiedBtn) {
            this.acceptUnqualifiedBtn = acceptUnqualifiedBtn;
        }
    }

    public static class Input extends VolleyRequest<DangerButtonRecord>{

        Input(String url) {
            super(url, 1, DangerButtonRecord.class);
        }

        // the userId argument is ignored; the logged-in user's id is sent instead
        public static VolleyRequest<DangerButtonRecord> buildInput(String dangerNo, String userId){
            // dangerNo is appended as given, with no encoding, so a null dangerNo is sent as the
            // text "null".
            String url = urlEnd + "?dangerNo=" + dangerNo;
            url += "&userId=" + UserManager.getInstance().id;
            Input input = new Input(url);
            return input;
        }
    }
}
