/*
 * Builds the EnterpriseDetails addOrUpdate request from six reminder values and holds the code and
 * message of the response. Input puts each value into paramsMap under its own parameter name and
 * uses urlEnd as the fixed path.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

public class CommentRecord {
    public static String urlEnd = "/EnterpriseDetails/addOrUpdate";
    public int code;
    public String message;

    public static class Input extends a_2<CommentRecord>{
        Input() {
            super(urlEnd, 1, CommentRecord.class);
        }

        /**
         * Each value is stored as given, including null or empty strings; nothing here checks or
         * converts them.
         */
        public static a_2<CommentRecord> buildInput(String remindPerson,String remindContent,String enterpriseId,String riskPointId,String remindType,String classify){
            Input input = new Input();
            input.paramsMap.put("remindPerson",remindPerson);
            input.paramsMap.put("remindContent",remindContent);
            input.paramsMap.put("enterpriseId",enterpriseId);
            input.paramsMap.put("riskPointId",riskPointId);
            input.paramsMap.put("remindType",remindType);
            input.paramsMap.put("classify",classify);
            return input;
        }
    }
}
