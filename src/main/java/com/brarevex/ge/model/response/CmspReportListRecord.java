/*
 * Fetches, by GET, the reporting-situation entries for one area code. The payload is a list of the
 * same CmspReportBean that the detail record returns singly.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.model.bean.CmspReportBean;

import java.util.List;

public class CmspReportListRecord {
    public static String urlEnd = "/cmsReportSituationAppRest/findCmspReportingSituationList";


    public int code;
    public String message;
    /**
     * One bean per reported entry, in the order the response lists them.
     */
    public List<CmspReportBean>  object;

    public static class Input extends BaseInput<CmspReportListRecord> {


        Input(String url) {
            super(url, Request.Method.GET, CmspReportListRecord.class);
        }

        public static BaseInput<CmspReportListRecord> buildInput(String areaCode) {
            StringBuilder builder = new StringBuilder();
            builder.append(urlEnd);
            // areaCode is the only query parameter; a null value becomes the text "null".
            builder.append("?areaCode="+areaCode);
            BaseInput<CmspReportListRecord> input = new Input(builder.toString());
            return input;
        }


    }
}
