package com.brarevex.ge.model.response;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class RiskCancelReocrd {

    public static class Input extends BaseInput<RiskCancelReocrd> {
        /**
         * The status argument is sent under the query key stateChangedReason. The status value is
         * encoded before it is appended to the URL; dangerNo is appended as is.
         */
        public static BaseInput<RiskCancelReocrd> buildInput(String dangerNo,String status) {
            String url = urlEnd +
                    "?dangerNo=" + dangerNo
                    + "&stateChangedReason=" + Uri.encode(status);
            return new Input(url);
        }

        Input(String url) {
            super(url, Request.Method.POST, RiskCancelReocrd.class);
        }
    }

    public static String urlEnd = "/SafetyCheck/cancelHidden";

    public int code;
    public Object object;
    public String message;
}
