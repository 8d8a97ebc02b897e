/*
 * Sends an enterprise id and a message text as a POST to urlEnd. The response keeps only code,
 * message and object, and object is typed as Object, so its content is given no structure here.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

public class InterveneEpidemicEnterpriseRecord {
    public static String urlEnd = "/resumptionStatisticsApp/intervene";

    public int code;
    public Object object;
    public String message;

    /**
     * The constructor is package-private, so code outside this package creates requests through
     * buildInput.
     */
    public static class Input extends a_2<InterveneEpidemicEnterpriseRecord> {
        Input() {
            super(urlEnd, Method.POST, InterveneEpidemicEnterpriseRecord.class);
        }

        public static a_2<InterveneEpidemicEnterpriseRecord> buildInput(String enterpriseId,String message) {
            Input input = new Input();
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("message", message);
            return input;
        }
    }
}
