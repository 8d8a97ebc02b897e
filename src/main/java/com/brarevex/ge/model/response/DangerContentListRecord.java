/*
 * Posts a user, enterprise and risk point to fetch risk content. The result is grouped into lists
 * keyed by string.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.model.bean.RiskContentBean;

import java.util.HashMap;
import java.util.List;

public class DangerContentListRecord {
    public static String urlEnd = "/EnterpriseDetails/findRiskContent";

    public int code;
    public String message;
    /**
     * Maps each key from the response to its list of RiskContentBean; the keys come from the
     * response, not from this class.
     */
    public HashMap<String, List<RiskContentBean>> object;

    public static class Input extends BaseInput<DangerContentListRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, DangerContentListRecord.class);
        }

        public static BaseInput<DangerContentListRecord> buildInput(String userId, String enterpriseId, String riskPointId) {
            BaseInput<DangerContentListRecord> input = new Input();
            // The three ids are sent as POST form parameters under their own names.
            input.paramsMap.put("userId", userId);
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("riskPointId", riskPointId);
            return input;
        }
    }
}
