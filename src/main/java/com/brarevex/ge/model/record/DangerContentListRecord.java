/*
 * Builds a request to urlEnd that sends userId, enterpriseId and one more value as parameters, and
 * holds its reply. The reply's object maps string keys to lists of RiskContentBean, and this class
 * neither reads nor checks those entries.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.VolleyRequest;
import com.brarevex.ge.model.bean.RiskContentBean;

import java.util.HashMap;
import java.util.List;

public class DangerContentListRecord {

    public int code;

    public String message;

    public HashMap<String, List<RiskContentBean>> object;

    public static String urlEnd = "/EnterpriseDetails/findRiskContent";

    public static class Input extends VolleyRequest<DangerContentListRecord> {

        Input() {
            super(urlEnd, 1, DangerContentListRecord.class);
        }

        public static VolleyRequest<DangerContentListRecord> buildInput(String userId, String enterpriseId, String routineMgr) {
            Input input = new Input();
            input.paramsMap.put("userId", userId);
            input.paramsMap.put("enterpriseId", enterpriseId);
            // The routineMgr argument goes out under the key "riskPointId", not under its own
            // name.
            input.paramsMap.put("riskPointId", routineMgr);
            return input;
        }
    }
}
