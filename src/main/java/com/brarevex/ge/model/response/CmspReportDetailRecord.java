/*
 * Fetches one reporting-situation entry by id with a GET request. The response holds a status
 * code, a message and a single CmspReportBean.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.model.bean.CmspReportBean;

public class CmspReportDetailRecord {
    public static String urlEnd = "/cmsReportSituationAppRest/findCmspReportingSituation";


    public int code;
    public String message;
    public CmspReportBean object;

    public static class Input extends BaseInput<CmspReportDetailRecord> {


        Input(String url) {
            super(url, Request.Method.GET, CmspReportDetailRecord.class);
        }

        public static BaseInput<CmspReportDetailRecord> buildInput(String id) {
            StringBuilder builder = new StringBuilder();
            builder.append(urlEnd);
            // id is the only query parameter and is concatenated as given; a null id becomes the
            // text "null" in the URL.
            builder.append("?id="+id);
            BaseInput<CmspReportDetailRecord> input = new Input(builder.toString());
            return input;
        }
    }
}
