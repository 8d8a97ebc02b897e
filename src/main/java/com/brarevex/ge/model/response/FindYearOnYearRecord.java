/*
 * Requests comparison figures for inspections and hidden dangers. It sends a GET whose query
 * carries area, industry and enterprise filters, and gets back a list of rows, one per comparison
 * type. Input.buildInput cleans up its arguments before joining them into the URL and wrapping it
 * in an Input. The response fields are public and have no accessors, so the parser and the callers
 * use them directly.
 */
package com.brarevex.ge.model.response;

import android.text.TextUtils;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.SPUtil;

import java.util.List;

public class FindYearOnYearRecord {

    public static String urlEnd ="/RiskControl/getInspectHiddenCompare";


    /**
     * code : 200
     * message : 操作成功!
     * object : [{"month":0,"lastQuarter":0,"totalLast":14,"totalLastQuarter":0,"down":"2.76","chainQuarter":0,"lastMonth":0,"downQuarter":0,"type":1,"quarter":0,"chain":"-"},{"month":0,"lastQuarter":0,"totalLast":7,"totalLastQuarter":0,"down":"1.17","chainQuarter":0,"lastMonth":0,"downQuarter":0,"type":2,"quarter":0,"chain":"-"},{"month":14,"lastQuarter":0,"totalLast":0,"totalLastQuarter":0,"down":"-","chainQuarter":0,"lastMonth":0,"downQuarter":0,"type":3,"quarter":0,"chain":"0.31"},{"month":7,"lastQuarter":0,"totalLast":0,"totalLastQuarter":0,"down":"-","chainQuarter":0,"lastMonth":0,"downQuarter":0,"type":4,"quarter":0,"chain":"1.14"}]
     */

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        /**
         * month : 0
         * lastQuarter : 0
         * totalLast : 14
         * totalLastQuarter : 0
         * down : 2.76
         * chainQuarter : 0
         * lastMonth : 0
         * downQuarter : 0
         * type : 1
         * quarter : 0
         * chain : -
         */

        public int month;
        public int lastQuarter;
        public int totalLast;
        public int totalLastQuarter;
        /**
         * down, chainQuarter, downQuarter and chain are Strings, while the other figures are ints.
         * The sample shows "-" in down and chain, which an int field could not hold.
         */
        public String down;
        public String chainQuarter;
        public int lastMonth;
        public String downQuarter;
        public int type; //1 过去12个月 2过去四个季度 3 过去12个月环比 4过去四个季度环比
        public int quarter;
        public String chain;
    }


    public static class Input extends BaseInput<FindYearOnYearRecord> {
        Input(String urlEnd) {
            super(urlEnd, Request.Method.GET, FindYearOnYearRecord.class);
        }

        /**
         * A missing filter is sent as an empty value rather than left out, so the query always
         * carries all five keys: areaCode, industryMax, industryMin, enterNo and isSpecDevi.
         */
        public static BaseInput<FindYearOnYearRecord> buildInput(String areaCode, String enterNo, String industryMax, String industryMin) {

            String industryMaxs = "";
            String industryMins = "";

            // Strips JSON array syntax from the industry list, so ["0710","3006"] becomes
            // 0710,3006. The [ has to be escaped in the regex; the ] does not, because it stands
            // outside a character class.
            if (!TextUtils.isEmpty(industryMax)) {
                industryMaxs   = industryMax.replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"", "");
            }

            if (!TextUtils.isEmpty(industryMin)) {
                industryMins   = industryMin.replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"", "");
            }

            // A null or empty id is replaced with "". Concatenating a null would put the text null
            // into the query.
            if (TextUtils.isEmpty(areaCode)){
                areaCode = "";
            }

            if (TextUtils.isEmpty(enterNo)){
                enterNo = "";
            }

            // None of these values is URL-encoded, so the commas left in the industry lists go out
            // as literal characters.
            String url = urlEnd + "?areaCode=" + areaCode + "&industryMax=" + industryMaxs + "&industryMin=" + industryMins + "&enterNo=" + enterNo
                    + "&isSpecDevi=" +SPUtil.getInt("&isSpecDevi=");
            BaseInput<FindYearOnYearRecord> request = new Input(url);
            return request;
        }
    }

}
