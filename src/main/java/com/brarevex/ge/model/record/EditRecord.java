/*
 * Builds a POST to /MobileLogin/updatePassword that carries the old, new and confirmation
 * passwords as form values. Also describes the reply, which carries code and message.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request.Method;
import com.brarevex.ge.http.volley.a_2;

public class EditRecord {
    private static String urlEnd = "/MobileLogin/updatePassword";
    public int code;
    public String message;

    public static class Input extends a_2<EditRecord>{
        Input(){
            super("", Method.POST,EditRecord.class);
        }

        /**
         * Does not compare newPass with conPass. conPass is sent under the key configPassword.
         */
        public static a_2<EditRecord> buildInput(String oldPass,String newPass,String conPass){
            Input input = new Input();
            input.url = "https://www.service.example" + urlEnd;
            input.paramsMap.put("oldPassword" ,oldPass);
            input.paramsMap.put("newPassword" ,newPass);
            input.paramsMap.put("configPassword" ,conPass);
            return input;
        }
    }
}
