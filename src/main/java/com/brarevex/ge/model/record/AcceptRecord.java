/*
 * Holds the code, message and object fields of the acceptHidden response and builds its request.
 * Input.buildInput URL-encodes six values into a query string on urlEnd, then passes the finished
 * path, the number 1 and AcceptRecord.class to the a_2 constructor.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AcceptRecord {
    /**
     * Public and non-final, so reassigning it changes the path of every request built afterwards.
     */
    public static String urlEnd = "/SafetyCheck/acceptHidden";
    public int code;
    public String message;
    public Object object;

    public static class Input extends a_2<AcceptRecord>{
        Input(String url) {
            super(url, 1, AcceptRecord.class);
        }

        /**
         * Uses form encoding, so "a b&c" becomes "a+b%26c". UTF-8 is a charset every JVM must
         * support, so the catch only turns the checked exception into an unchecked one.
         */
        private static String enc(String value) {
            try {
                return URLEncoder.encode(String.valueOf(value), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Values are URL-encoded before appending, so a null argument is sent as the text null. hdId must
         * stay first because it carries the leading question mark.
         */
        public static a_2<AcceptRecord> buildInput(String acceptUserName,String acceptPhoto,String acceptSign,String hdId,String stateChangedReason,String type){
            String url = urlEnd;
            String hdIdStr = "?hdId=" + enc(hdId);
            String acceptUserNameStr = "&acceptUserName=" + enc(acceptUserName);
            String acceptPhotoStr = "&acceptPhoto=" + enc(acceptPhoto);
            String acceptSignStr = "&acceptSign=" + enc(acceptSign);
            String stateChangedReasonStr = "&stateChangedReason=" + enc(stateChangedReason);
            String typeStr = "&type=" + enc(type);
            // Parameter order is fixed here: hdId, acceptUserName, acceptPhoto, acceptSign,
            // stateChangedReason, type.
            url = url + hdIdStr + acceptUserNameStr + acceptPhotoStr + acceptSignStr + stateChangedReasonStr + typeStr;
            return new Input(url);
        }
    }
}
