/*
 * Fetches, by GET, the report status of each area below a given area code. Each ObjectBean in the
 * returned list names one area, its parent and whether and how often it has reported.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class CmspReportRecord {
    public static String urlEnd = "/cmsReportSituationAppRest/findSubordinateReportList";

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        /**
         * id, enterId and enterName are typed Object, so whatever JSON value arrives is kept
         * untyped and callers must check its runtime type before use.
         */
        public Object id;
        public String areaCode;
        public String areaName;
        public String parentCode;
        /**
         * whetherReport and reportNum are ints and hold 0 unless they are set.
         */
        public int whetherReport;
        public Object enterId;
        public Object enterName;
        public int reportNum;
    }

    public static class Input extends BaseInput<CmspReportRecord> {


        Input(String url) {
            super(url, Request.Method.GET, CmspReportRecord.class);
        }

        public static BaseInput<CmspReportRecord> buildInput(String areaCode) {
            StringBuilder builder = new StringBuilder();
            builder.append(urlEnd);
            builder.append("?areaCode="+areaCode);
            BaseInput<CmspReportRecord> input = new Input(builder.toString());
            return input;
        }
    }
}
