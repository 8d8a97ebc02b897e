package com.brarevex.ge.model.response;

import android.text.TextUtils;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.SPUtil;

public class FindNohiddenYearOnYearRecord {

    /**
     * object reuses FindYearOnYearRecord.ObjectBean, so changes there change how this response is
     * read.
     */
    public FindYearOnYearRecord.ObjectBean object;
    public int code;
    public String message;
    public static String urlEnd = "/HiddenDangerStatistics/getInspectHiddenCompare";

    public static class Input extends BaseInput<FindNohiddenYearOnYearRecord> {
        Input(String url) {
            super(url, Request.Method.GET, FindNohiddenYearOnYearRecord.class);
        }

        public static BaseInput<FindNohiddenYearOnYearRecord> buildInput(String areaCode,String enterNo,String hiddenType,String industryMax,String industryMin) {
            // strip JSON array brackets and quotes so the lists become comma-separated values
            if(!TextUtils.isEmpty(industryMax)){
                // For example, ["A","B"] becomes A,B. Only "[" needs escaping, because replaceAll
                // takes a regex and a lone "]" is literal.
                industryMax = industryMax.replaceAll("\\[","").replaceAll("]","").replaceAll("\"","");
            }else {
                industryMax = "";
            }

            if(!TextUtils.isEmpty(industryMin)){
                industryMin = industryMin.replaceAll("\\[","").replaceAll("]","").replaceAll("\"","");
            }else {
                industryMin = "";
            }
            // An empty or null enterNo is sent as an empty value instead of the text "null".
            // areaCode and hiddenType are sent as given.
            if(TextUtils.isEmpty(enterNo)){
                enterNo = "";
            }
            return new Input(urlEnd+"?"+"areaCode="+areaCode+"&enterNo="+enterNo+"&industryMax="+industryMax+"&industryMin="+industryMin+"&hiddenType="+hiddenType+"&isSpecDevi="+SPUtil.getInt("&isSpecDevi="));

        }
    }

}
