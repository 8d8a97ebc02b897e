/*
 * Fetches per-area safety duty counts. buildInput flattens two JSON-style array strings into
 * comma-separated lists and appends them, with an area code, to urlEnd as a query string. The
 * reply's object is a list of ListBean rows whose four fields are all Strings.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class ResponseAreaRecord {
    public static String urlEnd = "/safetyDuty/findSafDutyForAreaList";
    public int code;
    public String message;
    public List<ListBean> object;



    public static class Input extends a_2<ResponseAreaRecord> {

        Input(String url) {
            super(url, 0, ResponseAreaRecord.class);
        }

        /**
         * Both industry arguments must be non-null, since replace is called on them; areaCode and
         * the cleaned values go into the URL unescaped, and a null areaCode appears as "null".
         */
        public static a_2<ResponseAreaRecord> buildInput(String areaCode, String industryMaxs,
                                                         String industryMins) {
            // Removes only brackets and double quotes: ["A01","B02"] becomes A01,B02; commas and
            // every other character are kept as they are.
            String industryMax1 = industryMaxs.replace("[", "").replace("]", "").replace("\"", "");
            String industryMin = industryMins.replace("[", "").replace("]", "").replace("\"", "");
            String url = urlEnd + "?areaCode=" + areaCode + "&industryMax=" + industryMax1 + "&industryMin=" + industryMin;
            return new Input(url);
        }
    }


    /**
     * dutyNum is held as a String, so any arithmetic on it needs parsing first.
     */
    public static class ListBean {
        /**
         * areaCode : string
         * areaName : string
         * dutyNum : 0
         * enterNum : string
         */

        private String areaCode;
        private String areaName;
        private String dutyNum;
        private String enterNum;

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getEnterNum() {
            return enterNum;
        }

        public void setEnterNum(String enterNum) {
            this.enterNum = enterNum;
        }

        public String getDutyNum() {
            return dutyNum;
        }

        public void setDutyNum(String dutyNum) {
            this.dutyNum = dutyNum;
        }
    }
}
