/*
 * Builds requests for the insertLikeOrUrge path, whose reply holds only code and message. One
 * buildInput overload puts four remind fields into paramsMap as separate keys. One adds no
 * parameters and replaces url with an absolute address. The third copies seven values into a
 * PriseBean and sends the bean as a single JSON string.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.model.bean.PriseBean;
import com.brarevex.ge.utils.h;

public class PriseRecord {
    public static String urlEnd = "/RiskControl/insertLikeOrUrge";
    public int code;
    public String message;

    public static class Input extends a_2<PriseRecord> {
        Input() {
            super(urlEnd, 1, PriseRecord.class);
        }

        public static a_2<PriseRecord> buildInput(String remindPerson, String remindContent, String enterpriseId, String remindType) {
            Input input = new Input();
            input.paramsMap.put("remindPerson", remindPerson);
            input.paramsMap.put("remindContent", remindContent);
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("remindType", remindType);
            return input;
        }

        public static a_2<PriseRecord> buildInput() {
            Input input = new Input();
            // Overwrites the relative url the constructor set from urlEnd, so this request uses a
            // full address that ends in the same path.
            input.url = "http://riskplatform.example"+urlEnd;
            return input;
        }

        public static a_2<PriseRecord> buildInput(String remindContent, String enterNo, String govId, String govName, String govUserId, String govUserName, String status) {
            Input input = new Input();
            PriseBean priseBean=new PriseBean();
            priseBean.setRemindContent(remindContent);
            priseBean.setEnterNo(enterNo);
            priseBean.setGovId(govId);
            priseBean.setGovName(govName);
            priseBean.setGovUserId(govUserId);
            priseBean.setGovUserName(govUserName);
            priseBean.setStatus(status);
            // The bean goes under the single key likeOrUrgePo as the string toJson returns, not as
            // seven separate keys.
            input.paramsMap.put("likeOrUrgePo", h.a().toJson(priseBean));
            return input;
        }
    }
}
