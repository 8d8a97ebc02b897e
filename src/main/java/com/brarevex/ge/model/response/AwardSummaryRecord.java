/*
 * Requests a paged award summary by POST, filtered by user name, enterprise id and date range. The
 * reply holds one page of per-user rows plus the total page count. Each row carries counts of
 * tasks and of found and rectified hidden dangers, together with the award amounts tied to them.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class AwardSummaryRecord {
    public static String urlEnd = "/EnterpriseInfoApp/awardSummary";
    public int code;
    public String message;
    public ObjectBean object;

    public static class ListBean {
        public int awardTotal;
        public int completedCnt;
        public int findGreatAward;
        public int findGreatAwardNum;
        public int findHDAward;
        public int findHDCnt;
        public int findOrdinaryAward;
        public int findOrdinaryAwardNum;
        public int inspectAward;
        public int isOpen;
        public int ontimeCorrected;
        public int ontimeCorrectedNum;
        public int overdueNotCorrected;
        public int overdueNotCorrectedNum;
        public int rectifyHDAward;
        public int rectifyHDCnt;
        public int taskCnt;
        public String userId;
        public String userName;
    }

    public static class ObjectBean {
        public List<ListBean> list;
        /**
         * The total page count reported in the reply, alongside the rows of the current page.
         */
        public int pages;
    }

    public static class Input extends BaseInput<AwardSummaryRecord> {
        Input() {
            super(AwardSummaryRecord.urlEnd, Request.Method.POST, AwardSummaryRecord.class);
        }

        /**
         * All six arguments, including page and pageSize, go into paramsMap as strings under keys
         * matching the parameter names; none is converted or checked.
         */
        public static BaseInput<AwardSummaryRecord> buildInput(
                String userName, String enterpriseId, String startDate, String endDate, String page, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("userName", userName);
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("startDate", startDate);
            input.paramsMap.put("endDate", endDate);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
