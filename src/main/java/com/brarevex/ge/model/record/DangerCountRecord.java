/*
 * Builds a request for per-level counts belonging to one enterprise number, and holds the reply.
 * Each of the four level counts and the total arrives as a string in ObjectBean, so a caller must
 * parse them before doing arithmetic.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.VolleyRequest;
import com.brarevex.ge.utils.CommonUtils;

public class DangerCountRecord {

    public int code;

    public String message;

    public ObjectBean object;
    public static class ObjectBean {

        public String levelFourNum;
        public String levelOneNum;
        public String levelThreeNum;
        public String levelTotal;
        public String levelTwoNum;
    }

    public static String urlEnd = "/RiskControl/getRiskPointStatistics";

    public static class Input extends VolleyRequest<DangerCountRecord>{

        Input(String url) {
            super(url, 0, DangerCountRecord.class);
        }

        public static  VolleyRequest<DangerCountRecord> buildInput(String dataId) {
            // dataId is sent as enterNo. isSpecDevi takes whatever CommonUtils.getParam returns
            // for its key. Both are appended without encoding.
            String url = urlEnd + "?enterNo=" + dataId + "&isSpecDevi=" + CommonUtils.getParam("&isSpecDevi=");
            Input input = new Input(url);
            return input;
        }
    }
}
