/*
 * Builds the exportSubordinateReport request for an area and holds its response. The object field
 * is a plain String, not a nested bean. Input appends areaCode to urlEnd and passes 0 to a_2.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

public class CmspReportExcelRecord {
    public static String urlEnd = "/cmsReportSituationAppRest/exportSubordinateReport";
    public int code;
    public String message;
    /**
     * A String rather than a bean, so callers read whatever text the server puts in object
     * directly.
     */
    public String object;

    public static class Input extends a_2<CmspReportExcelRecord> {
        Input(String url) {
            super(url, 0, CmspReportExcelRecord.class);
        }

        public static a_2<CmspReportExcelRecord> buildInput(String areaCode) {
            String url = urlEnd;
            url += "?areaCode=" + areaCode;
            return new Input(url);
        }
    }
}
