/*
 * Builds a request whose values all go into the URL query after buildInput normalises each
 * argument, and describes its reply as a list of ObjectBean entries with monthly and quarterly
 * fields.
 */
package com.brarevex.ge.model.record;

import android.text.TextUtils;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.u;

import java.util.List;

public class FindYearOnYearRecord {
    public static String urlEnd = "/RiskControl/getInspectHiddenCompare";

    public static class Input extends a_2<FindYearOnYearRecord> {
		Input(String url) {
		    super(url, 0, FindYearOnYearRecord.class);
		}
		public static a_2<FindYearOnYearRecord> buildInput(String areaCode, String enterId, String anquan, String tianranqi) {
			// Null and empty input both become an empty string, so the query never carries the
			// text null. Any other value has its brackets and double quotes stripped, which turns
			// ["01","02"] into 01,02.
			if (TextUtils.isEmpty(anquan)) {
				anquan = "";
			}else {
				anquan = anquan.replaceAll("\\[", "");
				anquan = anquan.replaceAll("]", "");
				anquan = anquan.replaceAll("\"", "");
			}

			// tianranqi gets the same cleanup and is sent as industryMin, while anquan is sent as
			// industryMax.
			if (TextUtils.isEmpty(tianranqi)) {
				tianranqi = "";
			}else {
				tianranqi = tianranqi.replaceAll("\\[", "");
				tianranqi = tianranqi.replaceAll("]", "");
				tianranqi = tianranqi.replaceAll("\"", "");
			}

			if (TextUtils.isEmpty(areaCode)) {
				areaCode = "";
			}

			if (TextUtils.isEmpty(enterId)) {
				enterId = "";
			}

			// None of the values is URL-encoded, so the cleaned strings must already be valid in a
			// query. isSpecDevi takes whatever u.b returns for the text &isSpecDevi=.
			String url = FindYearOnYearRecord.urlEnd + "?areaCode="
                    + areaCode
                    + "&industryMax="
                    + anquan
                    + "&industryMin="
                    + tianranqi
                    + "&enterNo="
                    + enterId
                    + "&isSpecDevi=" + u.b("&isSpecDevi=")

			;
			Input params = new Input(url);

		    return params;
		}
    }
    public static class ObjectBean {
        public int type;
        public int month;
        public String down;
        public String chain;
        public int lastMonth;
        public int lastQuarter;
        public String chainQuarter;
        public String downQuarter;
        public int quarter;
        public int totalLast;
        public int totalLastQuarter;
    }
    public String message;
    public List<ObjectBean> object;
    public int code;
}
