/*
 * Builds a paged request for enterprises in an area, with their safety duty counts, and holds the
 * reply. The reply's ObjectBean carries a page number and a list of ListBean rows, each with an
 * enterprise number, a name and a duty count. buildInput strips array punctuation from the two
 * industry strings and URL-encodes the enterprise name. It then appends these values, the area
 * code, page and pageSize to urlEnd.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ResponseCompanyRecord {
    public static String urlEnd = "/safetyDuty/findSafDutyForEnterList";
    public int code;
    public String message;
    public ObjectBean object;


    public static class ObjectBean {

        private int page;
        private List<ListBean> list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public static class ListBean {

        private String enterNo;
        private String enterName;
        private String dutyNum;

        public String getEnterNo() {
            return enterNo;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public String getEnterName() {
            return enterName;
        }

        public void setEnterName(String enterName) {
            this.enterName = enterName;
        }

        public String getDutyNum() {
            return dutyNum;
        }

        public void setDutyNum(String dutyNum) {
            this.dutyNum = dutyNum;
        }
    }


    public static class Input extends a_2<ResponseCompanyRecord> {

        Input(String url) {
            super(url, 0, ResponseCompanyRecord.class);
        }

        /**
         * Both industry arguments must be non-null, since replace is called on them. Only
         * areaCode, industryMax, industryMin, enterName, page and pageSize reach the URL, joined
         * unescaped except enterName, which is URL-encoded, and a null appears as "null".
         */
        public static a_2<ResponseCompanyRecord> buildInput(String areaCode, String enterName, String industryMaxsN,
                                                            String industryMinsN, int page, int pageSize) {
            // Example: ["A01","B02"] becomes A01,B02; commas are kept and nothing else is escaped.
            String industryMax = industryMaxsN.replace("[", "").replace("]", "").replace("\"", "");
            String industryMins = industryMinsN.replace("[", "").replace("]", "").replace("\"", "");
            // String.valueOf runs before encode, so a null enterName is sent as the text "null",
            // never as an empty value; a name "x y" is sent as x+y.
            String url = urlEnd + "?areaCode=" + areaCode + "&industryMax=" + industryMax + "&industryMin=" + industryMins + "&enterName=" + encode(String.valueOf(enterName)) + "&page=" + page + "&pageSize=" + pageSize;
            return new Input(url);
        }

        /**
         * Unlike enc and encode in the neighbouring records, this helper does not map null to
         * "null" itself, and URLEncoder.encode throws NullPointerException on null; its only
         * caller applies String.valueOf first.
         */
        private static String encode(String value) {
            try {
                return URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always available on the Java platform, so this branch is not expected
                // to run.
                throw new RuntimeException(e);
            }
        }
    }
}
