package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

/**
 * 删除隐患记录
 */
public class DelDangerRecord {

    public static String urlEnd = "/SafetyCheck/deleteHiddenDanger";

    public int code;
    public String message;
    public Object object;

    public static class Input extends BaseInput<DelDangerRecord> {
        Input(String url) {
            super(url, Request.Method.POST, DelDangerRecord.class);
        }

        /**
         * dangerNo goes into the query string even though this input is a POST. A null
         * dangerNo is sent as the text "null".
         */
        public static BaseInput<DelDangerRecord> buildInput(String dangerNo) {
            StringBuilder builder = new StringBuilder();
            builder.append(urlEnd);
            builder.append("?dangerNo=" + dangerNo);
            return new Input(builder.toString());
        }
    }
}
