/*
 * Builds POST requests to urlEnd in three forms that share the package-private Input constructor.
 * The four-argument form puts four Strings into paramsMap under their own names. The
 * seven-argument form packs its values into a PriseBean and stores it as a single JSON entry. The
 * no-argument form only replaces the URL with an absolute one. The reply is read into code and
 * message.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.model.bean.PriseBean;
import com.brarevex.ge.utils.GsonUtil;

public class PriseRecord {

    public int code;
    public String message;

    public static class Input extends BaseInput<PriseRecord> {
        public static BaseInput<PriseRecord> buildInput(String remindPerson, String remindContent, String enterpriseId, String remindType) {
            Input input = new Input();
            input.paramsMap.put("remindPerson", remindPerson);
            input.paramsMap.put("remindContent", remindContent);
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("remindType", remindType);
            return input;
        }

        Input() {
            super(urlEnd, Request.Method.POST, PriseRecord.class);
        }

        public static BaseInput<PriseRecord> buildInput() {
            // Overrides the relative urlEnd set by the constructor with a fixed host followed by
            // urlEnd. No parameters are added.
            String url = "http://www.riskplatform.example" + urlEnd;
            Input input = new Input();
            input.url = url;
            return input;
        }

        public static BaseInput<PriseRecord> buildInput(String remindContent, String enterNo, String govId, String govName, String govUserId, String govUserName, String status) {
            Input input = new Input();
            PriseBean priseBean = new PriseBean();
            priseBean.setRemindContent(remindContent);
            priseBean.setEnterNo(enterNo);
            priseBean.setGovId(govId);
            priseBean.setGovName(govName);
            priseBean.setGovUserId(govUserId);
            priseBean.setGovUserName(govUserName);
            priseBean.setStatus(status);
            // GsonUtil.getGson turns the bean into one JSON text stored under likeOrUrgePo, so
            // paramsMap holds one entry instead of seven.
            input.paramsMap.put("likeOrUrgePo", GsonUtil.getGson().toJson(priseBean));
            return input;
        }
    }

    public static String urlEnd = "/RiskControl/insertLikeOrUrge";
}
