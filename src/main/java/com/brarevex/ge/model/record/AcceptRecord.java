package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

public class AcceptRecord {
    public static String urlEnd = "/SafetyCheck/acceptHidden";
    public int code;
    public String message;
    public Object object;

    public static class Input extends a_2<AcceptRecord>{
        Input(String url) {
            super(url, 1, AcceptRecord.class);
        }

        /**
         * Values are appended as given, so a null argument is sent as the text null. hdId must
         * stay first because it carries the leading question mark.
         */
        public static a_2<AcceptRecord> buildInput(String acceptUserName,String acceptPhoto,String acceptSign,String hdId,String stateChangedReason,String type){
            String url = urlEnd;
            String hdIdStr = "?hdId=" + hdId;
            String acceptUserNameStr = "&acceptUserName=" + acceptUserName;
            String acceptPhotoStr = "&acceptPhoto=" + acceptPhoto;
            String acceptSignStr = "&acceptSign=" + acceptSign;
            String stateChangedReasonStr = "&stateChangedReason=" + stateChangedReason;
            String typeStr = "&type=" + type;
            url = url + hdIdStr + acceptUserNameStr + acceptPhotoStr + acceptSignStr + stateChangedReasonStr + typeStr;
            return new Input(url);
        }
    }
}
