/*
 * Builds the addCmspReportingSituation request with no parameters of its own. It holds the code
 * and message of the response. The constructor passes an empty path and 1, and buildInput replaces
 * url with an absolute address.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

public class CmspReportUpRecord {
    public static String urlEnd = "/cmsReportSituationAppRest/addCmspReportingSituation";
    public int code;
    public String message;

    public static class Input extends a_2<CmspReportUpRecord> {

        Input() {
            super("", 1, CmspReportUpRecord.class);
        }

        public static a_2<CmspReportUpRecord> buildInput() {
            Input input = new Input();
            // Unlike the records that pass urlEnd straight to a_2, this one puts a fixed host in
            // front of urlEnd, so the full address is set here.
            input.url = "http://www.report-server.example" + urlEnd;
            return input;
        }
    }
}
