/*
 * Holds the findSubordinateReportList response, with one ObjectBean per subordinate area. Each
 * bean carries its area, parent code, a report count and a reporting flag. Input appends areaCode
 * to urlEnd and passes 0 to a_2.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class CmspReportRecord {
    public static String urlEnd = "/cmsReportSituationAppRest/findSubordinateReportList";
    public int code;
    public String message;
    public List<ObjectBean> object;

    /**
     * In the sample, whetherReport and reportNum are quoted strings, while these fields are
     * declared as int.
     */
    public static class ObjectBean {
        /**
         * areaCode : 441402
         * areaName : 梅县区
         * enterName:"",
         * enterId:"",
         * id:"",
         * whetherReport:"1",
         * parentCode:"44140201",
         * reportNum:"2"
         */

        public String areaCode;
        public String areaName;
        /**
         * Declared as Object, as are enterId and id, so these values are not typed as strings;
         * callers need to check their type before using them.
         */
        public Object enterName;
        public Object enterId;
        public Object id;
        public String parentCode;
        public int reportNum;
        public int whetherReport;
    }

    public static class Input extends a_2<CmspReportRecord> {
        Input(String url) {
            super(url, 0, CmspReportRecord.class);
        }

        public static a_2<CmspReportRecord> buildInput(String areaCode) {
            String url = urlEnd;
            url += "?areaCode=" + areaCode;
            return new Input(url);
        }
    }
}
