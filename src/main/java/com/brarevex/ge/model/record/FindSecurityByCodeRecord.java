/*
 * Builds a request keyed by an area code and an industry bound, and describes its reply: object is
 * a list of ObjectBean entries, each with an area code, a parent code, an area name and a count.
 * buildInput always sends both industry keys. It puts range under regMainIndustriesMax when
 * m.b().isEmergencyDept is 1 and under regMainIndustriesMin otherwise, and leaves the other key
 * empty.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.m;

import java.util.List;

public class FindSecurityByCodeRecord {
    public static String urlEnd = "/safetyManagerApp/findPersonNextCode";

    public static class Input extends a_2<FindSecurityByCodeRecord> {
		Input() {
            super(urlEnd, 1, FindSecurityByCodeRecord.class);
        }
        public static a_2<FindSecurityByCodeRecord> buildInput(String areaCode, String range) {
            Input params = new Input();
			params.paramsMap.put("areaCode" , areaCode);
			params.paramsMap.put("regMainIndustriesMax" , m.b().isEmergencyDept == 1 ? range : "");
			params.paramsMap.put("regMainIndustriesMin" , m.b().isEmergencyDept == 1 ? "" : range);

            return params;
        }
    }

    public static class ObjectBean {
        public String areaCode;
        public String parentCode;
        public String areaName;
        public int counts;
    }

    public String message;
    public List<ObjectBean> object;
    public int code;

}
