/*
 * Requests, by GET, an export for the subordinate areas of an area code. Unlike the list records,
 * its payload is a plain string rather than a bean.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class CmspReportExcelRecord {
    public static String urlEnd = "/cmsReportSituationAppRest/exportSubordinateReport";


    public int code;
    public String message;
    /**
     * Kept as a raw string; nothing in this class parses any structure out of it.
     */
    public String object;

    public static class Input extends BaseInput<CmspReportExcelRecord> {


        Input(String url) {
            super(url, Request.Method.GET, CmspReportExcelRecord.class);
        }

        public static BaseInput<CmspReportExcelRecord> buildInput(String areaCode) {
            StringBuilder builder = new StringBuilder();
            builder.append(urlEnd);
            builder.append("?areaCode="+areaCode);
            BaseInput<CmspReportExcelRecord> input = new Input(builder.toString());
            return input;
        }
    }
}
