/*
 * Sends a supervision inspection record by POST; the reply is read back as a code and a message.
 * One buildInput overload puts the result of h.a().toJson on a SuperviseBean into the single
 * parameter inspectRecordDto. The other sets no parameters and gives the request an absolute
 * address made from a fixed host and urlEnd.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.model.bean.SuperviseBean;
import com.brarevex.ge.utils.h;

public class SuperviseRecord  {

    public int code;
    public String message;
    public static String urlEnd = "/SafetyCheck/addInspectRecord";

    public static class Input extends a_2<SuperviseRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, SuperviseRecord.class);
        }

        public static a_2<SuperviseRecord> buildInput() {
            Input input = new Input();
            // Assigns url directly instead of relying on the path handed to the constructor.
            input.url = "http://www.platform.example" + urlEnd;
            return input;
        }

        public static a_2<SuperviseRecord> buildInput(SuperviseBean liveCheck){
            Input input = new Input();
            input.paramsMap.put("inspectRecordDto", h.a().toJson(liveCheck));
            return input;
        }
    }

}
