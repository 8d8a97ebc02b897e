/*
 * Builds a GET request to urlEnd with no parameters. The reply is declared as code, message and an
 * ObjectBean that has no fields, so nothing inside the reply's object is kept in this class.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class QnTokenRecord {
    public static class Input extends BaseInput<QnTokenRecord> {

        public static BaseInput<QnTokenRecord> buildInput() {


            return new Input();
        }

        Input() {
            super(urlEnd, Request.Method.GET, QnTokenRecord.class);
        }
    }


    public static String urlEnd = "/Search/getQnyUpToken";

    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
    }
}
