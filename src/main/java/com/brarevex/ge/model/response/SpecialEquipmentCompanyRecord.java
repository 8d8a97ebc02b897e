/*
 * Fetches special-equipment counts per enterprise of one area. The structure matches the
 * certificate query, except that the enterprise name is encoded by a local helper built on
 * java.net.URLEncoder. The reply's object holds the page count and one ListBean per enterprise
 * with its number, name and total.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.SPUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Special equipment counted per enterprise of one area; pages is the page count.
 */
public class SpecialEquipmentCompanyRecord {

    /**
     * Only the endpoint path, which is public and mutable, tells this query apart from the
     * certificate query.
     */
    public static String urlEnd = "/Management/findEquipmentByEnter";

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String enterNo;
            private String enterpriseName;
            private int total;

            public String getEnterNo() {
                return enterNo;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public int getTotal() {
                return total;
            }
        }
    }

    public static class Input extends BaseInput<SpecialEquipmentCompanyRecord> {

        Input(String url) {
            super(url, Request.Method.GET, SpecialEquipmentCompanyRecord.class);
        }

        /**
         * Exactly one of industryMax and industryMin carries the kinds (comma separated), as in
         * SpecialEquipmentAreaRecord. The enterprise name is URL-encoded; other values are appended as they are.
         */
        public static BaseInput<SpecialEquipmentCompanyRecord> buildInput(String areaCode, String enterpriseName, String industryMax,
                                                                String industryMin, int page, int pageSize) {
            // Only enterpriseName passes through encode. areaCode and the industry lists are
            // appended raw, so a comma in "1,2" stays as it is.
            String url = urlEnd +
                    "?areaCode=" + areaCode +
                    "&enterpriseName=" + encode(enterpriseName) +
                    "&industryMax=" + industryMax +
                    "&industryMin=" + industryMin +
                    "&page=" + page +
                    "&pageSize=" + pageSize +
                    "&isSpecDevi=" + SPUtil.getInt("&isSpecDevi=");
            // The query string is the request's whole input; no body map is filled.
            return new Input(url);
        }

        /**
         * URLEncoder does form encoding, so "a b" becomes "a+b" rather than "a%20b".
         * String.valueOf turns a null name into "null", which is then sent as that text.
         */
        private static String encode(String value) {
            try {
                return URLEncoder.encode(String.valueOf(value), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return String.valueOf(value);
            }
        }
    }
}
