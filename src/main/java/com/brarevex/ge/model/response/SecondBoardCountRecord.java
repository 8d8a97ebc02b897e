/*
 * Holds three pending counts from the reply and builds the POST request for them. buildInput puts
 * govId, industryMax and userId into paramsMap as passed.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request.Method;
import com.brarevex.ge.http.volley.BaseInput;

public class SecondBoardCountRecord {
    public static String urlEnd = "/DepartmentInspection/queryNumber";
    public int code;
    public String message;
    public ObjectBean object;

    /**
     * Each count keeps the meaning given in its note and stays zero unless set.
     */
    public static class ObjectBean{
        public int quantityBeRectified;     //待整改
        public int quantityBeReviewed;      //待审核
        public int plannedQuantity;         //待检查
    }

    public static class Input extends BaseInput<SecondBoardCountRecord> {

        Input() {
            super(urlEnd, Method.POST, SecondBoardCountRecord.class);
        }

        public static BaseInput<SecondBoardCountRecord> buildInput(String govId, String industryMax, String userId) {
            Input input = new Input();
            input.paramsMap.put("govId", govId);
            input.paramsMap.put("industryMax", industryMax);
            input.paramsMap.put("userId", userId);

            return input;
        }
    }
}
