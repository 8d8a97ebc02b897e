/*
 * Models the three counts shown on the second board, namely planned, awaiting rectification and
 * awaiting review, and builds their request. Input places govId, industryMax and userId in
 * paramsMap and passes urlEnd and 1 to a_2.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

/**
 * 两违次页显示条数接口
 */
public class SecondBoardCountRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        /**
         * The counts are ints and stay 0 when the reply leaves them out.
         */
        public int plannedQuantity;
        public int quantityBeRectified;
        public int quantityBeReviewed;
    }

    public static class Input extends a_2<SecondBoardCountRecord> {

        /**
         * Each argument is stored in paramsMap unchanged, so industryMax keeps any brackets or
         * quotes, unlike the URL builders.
         */
        public static a_2<SecondBoardCountRecord> buildInput(String govId, String industryMax,String userId) {
            Input input = new Input();
            input.paramsMap.put("govId", govId);
            input.paramsMap.put("industryMax", industryMax);
            input.paramsMap.put("userId", userId);
            return input;
        }

        Input() {
            super(urlEnd, 1, SecondBoardCountRecord.class);
        }
    }

    public static String urlEnd = "/DepartmentInspection/queryNumber";
}
