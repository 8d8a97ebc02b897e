/*
 * Requests the users tied to one enterprise by POST, with enterpriseId as the only parameter, and
 * is built on BaseInput rather than a_2. The reply's object is a list of
 * SearchUserBarbarismRecord.ListBean, so that bean's fields define what each row carries.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class UrgehUsersRecord {

    public static String urlEnd = "/EnterpriseDetails/showHastenUser";

    public int code;
    public String message;
    public List<SearchUserBarbarismRecord.ListBean> object;


    public static class Input extends BaseInput<UrgehUsersRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, UrgehUsersRecord.class);
        }

        public static BaseInput<UrgehUsersRecord> buildInput(String enterpriseId) {
            Input input = new Input();
            input.paramsMap.put("enterpriseId", enterpriseId);
            return input;
        }

    }

}
