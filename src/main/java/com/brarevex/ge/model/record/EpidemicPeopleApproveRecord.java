/*
 * Builds a request made with 1 that puts nothing into paramsMap. Its URL is set after construction
 * to an absolute host followed by the private urlEnd. The reply fills only code and message.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.VolleyRequest;

/**
 *
 * 网格通行审核API
 *
 */
public class EpidemicPeopleApproveRecord {

    private static String urlEnd = "/hslPersonKeep/updateTHslPersonKeepGrid";

    public int code;
    public String message;

    public static class Input extends VolleyRequest<EpidemicPeopleApproveRecord> {
        Input() {
            // An Input made by this constructor alone has an empty URL; buildInput replaces it.
            super("", 1, EpidemicPeopleApproveRecord.class);
        }

        public static VolleyRequest<EpidemicPeopleApproveRecord> buildInput() {
            Input input = new Input();
            // Unlike the other records, the URL is absolute and is set by assigning input.url
            // directly rather than through the constructor.
            input.url = "http://www.platform.example" + urlEnd;
            return input;
        }

    }

}
