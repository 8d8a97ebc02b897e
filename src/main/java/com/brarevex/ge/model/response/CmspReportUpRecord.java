/*
 * Describes a POST whose response carries only a status code and a message. buildInput points it
 * at a fixed absolute address.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class CmspReportUpRecord {
    public static String urlEnd = "/cmsReportSituationAppRest/addCmspReportingSituation";

    public int code;
    public String message;

    public static class Input extends BaseInput<CmspReportUpRecord> {

        Input() {
            super("", Request.Method.POST, CmspReportUpRecord.class);
        }

        public static BaseInput<CmspReportUpRecord> buildInput() {
            BaseInput<CmspReportUpRecord> input = new Input();
            // Joins a fixed host with urlEnd into an absolute URL instead of a relative path. No
            // parameters are added here.
            input.url = "http://www.report-platform.example"+urlEnd;
            return input;
        }
    }
}
