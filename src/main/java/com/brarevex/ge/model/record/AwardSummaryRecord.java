/*
 * Holds one page of the awardSummary response. ObjectBean has the page count and a list of
 * ListBean rows of per-user award and task counts. Input.buildInput puts all six filter and paging
 * values into paramsMap as strings, unchanged.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class AwardSummaryRecord {
    public static String urlEnd = "/EnterpriseInfoApp/awardSummary";
    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        /*{"code":200,"message":"success","object":{"total":2,"pages":1,"size":10,"list":[{"taskCnt":35,"completedCnt":0,"ontimeCorrected":0,"overdueNotCorrected":0,"inspectAward":35,"rectifyHDCnt":0,"findHDCnt":0,"awardTotal":35,"ontimeCorrectedNum":0,"overdueNotCorrectedNum":0,"rectifyHDAward":0,"findHDAward":0,"findGreatAward":0,"findOrdinaryAward":0,"findGreatAwardNum":0,"findOrdinaryAwardNum":0,"isOpen":0}]}}*/

        public int pages;
        public List<ListBean> list;
    }

    /**
     * One row per user. The counters match the keys of the list entries in the sample above;
     * userId and userName are declared in addition to them.
     */
    public static class ListBean {

        public String userId;
        public String userName;

        public int taskCnt;
        public int completedCnt;
        public int ontimeCorrected;
        public int overdueNotCorrected;
        public int inspectAward;
        public int rectifyHDCnt;
        public int findHDCnt;
        public int awardTotal;
        public int ontimeCorrectedNum;
        public int overdueNotCorrectedNum;
        public int rectifyHDAward;
        public int findHDAward;
        public int findGreatAward;
        public int findOrdinaryAward;
        public int findGreatAwardNum;
        public int findOrdinaryAwardNum;
        public int isOpen;
    }

    public static class Input extends a_2<AwardSummaryRecord>{
        Input() {
            super(urlEnd, 1, AwardSummaryRecord.class);
        }

        /**
         * Every argument is stored under a key with the same name. The page and pageSize numbers
         * are passed as text, for example "1" and "10".
         */
        public static a_2<AwardSummaryRecord> buildInput(String userName, String enterpriseId, String startDate, String endDate, String page, String pageSize){
            Input input = new Input();
            input.paramsMap.put("userName",userName);
            input.paramsMap.put("enterpriseId",enterpriseId);
            input.paramsMap.put("startDate",startDate);
            input.paramsMap.put("endDate",endDate);
            input.paramsMap.put("page",page);
            input.paramsMap.put("pageSize",pageSize);
            return input;
        }
    }
}
