/*
 * Holds one CmspReportBean returned by findCmspReportingSituation. Input.buildInput appends the
 * record id as a query parameter and passes 0 to a_2.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.model.bean.CmspReportBean;

public class CmspReportDetailRecord {
    public static String urlEnd = "/cmsReportSituationAppRest/findCmspReportingSituation";
    public int code;
    public String message;
    public CmspReportBean object;

    public static class Input extends a_2<CmspReportDetailRecord> {

        Input(String url) {
            super(url, 0, CmspReportDetailRecord.class);
        }

        /**
         * The id is concatenated without encoding; a null id is sent as "?id=null".
         */
        public static a_2<CmspReportDetailRecord> buildInput(String id) {
            String url = urlEnd;
            url += "?id=" + id;
            return new Input(url);
        }
    }
}
