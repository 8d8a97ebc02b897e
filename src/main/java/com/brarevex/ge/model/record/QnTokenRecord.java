package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

/**
 * Builds a parameterless request for the getQnyUpToken path; the reply maps to code, message and
 * an ObjectBean that declares no fields.
 */
public class QnTokenRecord {
    public static String urlEnd = "/Search/getQnyUpToken";
    public int code;
    public String message;
    public ObjectBean object;

    public static class Input extends a_2<QnTokenRecord> {
        Input() {
            super(urlEnd, 0, QnTokenRecord.class);
        }

        public static a_2<QnTokenRecord> buildInput() {
            Input input = new Input();
            return input;
        }
    }


    public static class ObjectBean {

    }
}
