package com.brarevex.ge.model.record;

import android.net.Uri;

import com.brarevex.ge.http.volley.a_2;

//隐患销项
public class RiskCancelReocrd {
    public static String urlEnd = "/SafetyCheck/cancelHidden";

    public int code;
    public String message;
    public Object object;


    /**
     * Passes 1 like the records that fill paramsMap, yet carries dangerNo and stateChangedReason
     * in the query string; the reason text is percent-encoded there.
     */
    public static class Input extends a_2<RiskCancelReocrd> {

        Input(String url) {
            super(url, 1, RiskCancelReocrd.class);
        }

        public static a_2<RiskCancelReocrd> buildInput(String dangerNo,  String stateChangedReason) {
            String url = urlEnd + "?dangerNo=" + dangerNo
                    + "&stateChangedReason=" + Uri.encode(stateChangedReason);
            return new Input(url);
        }
    }
}
