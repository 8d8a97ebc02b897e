/*
 * Holds the list of CmspReportBean entries returned for an area by findCmspReportingSituationList.
 * Input appends areaCode to urlEnd and passes 0 to a_2.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.model.bean.CmspReportBean;

import java.util.List;

public class CmspReportListRecord {
    public static String urlEnd = "/cmsReportSituationAppRest/findCmspReportingSituationList";
    public int code;
    public String message;
    public List<CmspReportBean> object;

    public static class Input extends a_2<CmspReportListRecord> {
        Input(String url) {
            super(url, 0, CmspReportListRecord.class);
        }

        /**
         * areaCode is appended without encoding, and null becomes "?areaCode=null".
         */
        public static a_2<CmspReportListRecord> buildInput(String areaCode) {
            String url = urlEnd;
            url += "?areaCode=" + areaCode;
            return new Input(url);
        }
    }
}
