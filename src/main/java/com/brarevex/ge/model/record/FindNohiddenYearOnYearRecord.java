/*
 * Sends a GET for a hidden-danger comparison filtered by area, enterprise number, hidden type and
 * industry. It reads the reply into FindYearOnYearRecord's ObjectBean. buildInput cleans both
 * industry strings, turns a null or empty enterNo into "", and writes every value into the query
 * string of the path it hands to Input.
 */
package com.brarevex.ge.model.record;

import android.text.TextUtils;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.VolleyRequest;
import com.brarevex.ge.utils.EncryptUtil;

public class FindNohiddenYearOnYearRecord {

    public int code;
    /**
     * Reuses FindYearOnYearRecord.ObjectBean, so changes to that class change how this reply is
     * read.
     */
    public FindYearOnYearRecord.ObjectBean object;
    public String message;
    public static String urlEnd = "/HiddenDangerStatistics/getInspectHiddenCompare";
    public static class Input extends VolleyRequest<FindNohiddenYearOnYearRecord> {
        Input(String urlEnd) {
            super(urlEnd, Request.Method.GET, FindNohiddenYearOnYearRecord.class);
        }

        public static VolleyRequest<FindNohiddenYearOnYearRecord> buildInput(String areaCode,String enterNo,String hiddenType,String regMainIndustriesMax, String regMainIndustriesMin) {
            // Industry values arrive as JSON-style arrays; strip brackets and quotes for the query
            String regMainIndustries1 = "";
            String regMainIndustries2 = "";
            if(!TextUtils.isEmpty(regMainIndustriesMax)){
                // For example, the value ["a","b"] loses "[", then "]", then every double quote,
                // and becomes a,b; a null or empty value stays "".
                regMainIndustries1 = regMainIndustriesMax.replaceAll("\\[", "");
                regMainIndustries1 = regMainIndustries1.replaceAll("]", "");
                regMainIndustries1 = regMainIndustries1.replaceAll("\"", "");
            }
            if(!TextUtils.isEmpty(regMainIndustriesMin)){
                regMainIndustries2 = regMainIndustriesMin.replaceAll("\\[", "");
                regMainIndustries2 = regMainIndustries2.replaceAll("]", "");
                regMainIndustries2 = regMainIndustries2.replaceAll("\"", "");
            }
            // With this, the query never carries "null" for enterNo; areaCode and hiddenType are
            // not checked and go in as given.
            if(TextUtils.isEmpty(enterNo)){
                enterNo = "";
            }
            // isSpecDevi carries EncryptUtil.encrypt applied to the literal text "&isSpecDevi=";
            // the Input constructor's parameter hides the static urlEnd.
            return new FindNohiddenYearOnYearRecord.Input(urlEnd+"?areaCode="+areaCode+"&enterNo="+enterNo+"&industryMax="+regMainIndustries1
                    +"&industryMin="+regMainIndustries2+"&hiddenType="+hiddenType+"&isSpecDevi="+ EncryptUtil.encrypt("&isSpecDevi=")
            );
        }
    }
}
