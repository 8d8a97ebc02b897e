/*
 * Builds the POST that changes a login's password, and describes the reply, which is a code and a
 * message. buildInput sets an absolute url from a fixed host and the private urlEnd. It then
 * places the old password, new password, confirmation and login name into paramsMap.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class EditRecord {


    private static String urlEnd = "/MobileLogin/updatePassword";
    public int code;
    public String message;

    public static class Input extends BaseInput<EditRecord> {


        Input() {
            super("", Request.Method.POST, EditRecord.class);
        }

        public static BaseInput<EditRecord> buildInput(String oldPassword,
                                                       String newPassword,
                                                       String configPassword,
                                                       String loginName) {

            BaseInput<EditRecord> input = new Input();
            String url = "https://www.platform.example" + urlEnd;
            input.url = url;
            // Values go in as given. Nothing here checks that newPassword equals configPassword,
            // so any such check must happen elsewhere.
            input.paramsMap.put("oldPassword", oldPassword);
            input.paramsMap.put("newPassword", newPassword);
            input.paramsMap.put("configPassword", configPassword);
            input.paramsMap.put("loginName", loginName);
            return input;
        }
    }

}
