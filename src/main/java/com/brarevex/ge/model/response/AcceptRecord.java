/*
 * Builds the request that sends a hidden-danger acceptance to /SafetyCheck/acceptHidden as a POST,
 * with every value carried in the URL query rather than in paramsMap. The reply maps to a code, a
 * message and an untyped object.
 */
package com.brarevex.ge.model.response;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class AcceptRecord {
    public static String urlEnd = "/SafetyCheck/acceptHidden";
    public int code;
    public String message;
    public Object object;

    public static class Input extends BaseInput<AcceptRecord> {
        Input(String url) {
            super(url, Request.Method.POST, AcceptRecord.class);
        }

        public static BaseInput<AcceptRecord> buildInput(
                String acceptUserName,
                String acceptPhoto,
                String acceptSign,
                String hdId,
                String stateChangedReason,
                String type) {
            // Only acceptUserName and stateChangedReason pass through Uri.encode; hdId,
            // acceptPhoto, acceptSign and type are appended as given. For hdId "7" the URL starts
            // "/SafetyCheck/acceptHidden?hdId=7&acceptUserName=".
            String urlEnd = AcceptRecord.urlEnd;

            String hdIdParam = "?hdId=" + hdId;
            String userNameParam = "&acceptUserName=" + Uri.encode(acceptUserName);
            String photoParam = "&acceptPhoto=" + acceptPhoto;
            String signParam = "&acceptSign=" + acceptSign;
            String reasonParam = "&stateChangedReason=" + Uri.encode(stateChangedReason);
            String typeParam = "&type=" + type;

            StringBuilder sb = new StringBuilder();
            sb.append(urlEnd);
            sb.append(hdIdParam);
            sb.append(userNameParam);
            sb.append(photoParam);
            sb.append(signParam);
            sb.append(reasonParam);
            sb.append(typeParam);
            return new Input(sb.toString());
        }
    }
}
