/*
 * Sends classify, id, page and pageSize by POST to urlEnd. The reply is held as code, message and
 * an ObjectBean of paging values, whose list elements are of type EnterpriseDangerRecord.ListBean.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class RiskContentDangerRecord {
    public static class Input extends BaseInput<RiskContentDangerRecord> {
        public static BaseInput<RiskContentDangerRecord> buildInput(String classify, String id, String page, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("classify", classify);
            input.paramsMap.put("id",id);
            // page and pageSize are Strings here, so callers convert numbers themselves and the
            // map receives whatever text they pass.
            input.paramsMap.put("page",page);
            input.paramsMap.put("pageSize",pageSize);
            return input;
        }

        Input() {
            super(urlEnd, Request.Method.POST, RiskContentDangerRecord.class);
        }
    }

    public static String urlEnd = "/EnterpriseDetails/hazardDetails";

    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {

        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        public int total;
        public int pages;
        /**
         * Reuses the row type declared in EnterpriseDangerRecord, so changing that class also
         * changes how these rows are held.
         */
        public List<EnterpriseDangerRecord.ListBean> list;
        public int prePage;
        public int nextPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        public List<Integer> navigatepageNums;


    }


}
