/*
 * Sends an urge reminder about enterprises. buildInput creates a request on urlEnd with 1 and puts
 * the four arguments into paramsMap under fixed keys. The reply is read into code and message
 * only, because the type has no object field.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.VolleyRequest;

/**
 * 企业催办
 */

public class EnterpriseUrgeRecord {

    public static String urlEnd = "/EnterpriseDetails/addEnterPrisesHasten";

    public int code;
    public String message;

    public static class Input extends VolleyRequest<EnterpriseUrgeRecord> {
        Input() {
            // urlEnd is the whole URL here; the values go in paramsMap rather than the query
            // string.
            super(urlEnd, 1, EnterpriseUrgeRecord.class);
        }

        public static VolleyRequest<EnterpriseUrgeRecord> buildInput(String remindPerson, String remindContent, String enterpriseIds, String remindType) {
            Input input = new Input();
            input.paramsMap.put("remindPerson", remindPerson);
            input.paramsMap.put("remindContent", remindContent);
            input.paramsMap.put("enterpriseIds", enterpriseIds);
            input.paramsMap.put("remindType", remindType);
            return input;
        }

    }

}
