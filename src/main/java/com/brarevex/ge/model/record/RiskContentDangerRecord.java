/*
 * Fetches one page of hidden-danger rows for a given classify and id. buildInput puts classify,
 * id, page and pageSize into paramsMap. The reply's ObjectBean carries paging counters, with rows
 * typed as EnterpriseDangerRecord.ListBean.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

//隐患跳转查询
public class RiskContentDangerRecord {
    public static String urlEnd = "/EnterpriseDetails/hazardDetails";
    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        /**
         * total : 0
         * list : [{"dangerNo":"隐患编号","dangerName":"隐患名称","dangerLevel":"隐患级别","discoverUserName":"发现人","discoverTime":"发现时间","dangerPosition":"隐患位置","dangerDesc":"隐患描述","subClassify":"细化分类","subClassifyName":"细化分类名称","dangerPhoto":"图片","hiddenState":"状态0为隐患上报 1为按时整改 2为逾期整改 3为隐患取消 4为取消整改","riskPointName":"风险点名称","enterNo":"企业编号"}]
         * pageNum : 1
         * pageSize : 10
         * size : 1
         * startRow : 0
         * endRow : 0
         * pages : 0
         * prePage : 0
         * nextPage : 0
         * isFirstPage : true
         * isLastPage : true
         * hasPreviousPage : false
         * hasNextPage : false
         * navigatePages : 8
         * navigateFirstPage : 1
         * navigateLastPage : 0
         * navigatepageNums : []
         */

        public int total;
        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        public int pages;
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
        /**
         * Rows reuse EnterpriseDangerRecord.ListBean, so any change to that class also changes
         * what this list holds.
         */
        public List<EnterpriseDangerRecord.ListBean> list;

    }


    public static class Input extends a_2<RiskContentDangerRecord> {
        Input() {
            super(urlEnd, 1, RiskContentDangerRecord.class);
        }

        /**
         * page and pageSize are Strings here, unlike the int page arguments elsewhere, so callers
         * pass text such as "1" and "10".
         */
        public static a_2<RiskContentDangerRecord> buildInput(String classify,String id,String page,String pageSize) {
            Input input = new Input();
            input.paramsMap.put("classify", classify);
            input.paramsMap.put("id", id);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
