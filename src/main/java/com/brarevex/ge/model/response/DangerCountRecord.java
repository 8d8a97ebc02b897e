/*
 * Fetches, by GET, risk-point counts for one enterprise, split into four levels plus a total.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.SPUtil;

public class DangerCountRecord {
    public static String urlEnd = "/RiskControl/getRiskPointStatistics";


    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        /**
         * Every count is a string, so callers parse before any arithmetic.
         */
        public String levelTotal;
        public String levelOneNum;
        public String levelTwoNum;
        public String levelThreeNum;
        public String levelFourNum;
    }

    public static class Input extends BaseInput<DangerCountRecord> {

        Input(String url) {
            super(url, Request.Method.GET, DangerCountRecord.class);
        }

        public static BaseInput<DangerCountRecord> buildInput(String enterpriseKey) {
            StringBuilder builder = new StringBuilder();
            builder.append(urlEnd);
            // The argument is sent under the name enterNo.
            builder.append("?enterNo="+enterpriseKey);
            // Appends the same stored isSpecDevi int that CheckJlRecord reads, under the same key.
            builder.append("&isSpecDevi="+SPUtil.getInt("&isSpecDevi="));
            BaseInput<DangerCountRecord> input = new Input(builder.toString());
            return input;
        }
    }
}
