/*
 * Fetches a page of per-inspector task counts with a GET whose parameters are all built into the
 * URL. ListBean is declared at the top level of this record rather than inside ObjectBean, and
 * ObjectBean.list refers to it.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.u;

import java.io.Serializable;
import java.util.List;

public class PeopleGridListRecord {
    public static String urlEnd = "/RiskControl/findByEnterNowithPage";

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        public int total;
        public int pageNum;
        public int endRow;
        public int size;
        public int navigateLastPage;
        public int navigateFirstPage;
        public int prePage;
        public int nextPage;
        public int pageSize;
        public int pages;
        public int startRow;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public int navigatePages;
        public boolean hasNextPage;
        public boolean isFirstPage;
        public List<ListBean> list;
        public List<Integer> navigatepageNums;

    }

    /**
     * The class is Serializable and no field is transient, so isExpand is serialized along with
     * the counts. The rates are strings, not numbers.
     */
    public static class ListBean implements Serializable{
        public String inspect_user_name;
        public int noinspectedNumber;
        public int toinspectedNumber;
        public int completeNumber;
        public String completeRate;
        public String toinspectedRate;
        public String noinspectedRate;
        public boolean isExpand;
        public int countId;

    }

    public static class Input extends a_2<PeopleGridListRecord> {
        Input(String url) {
            super(url, Method.GET, PeopleGridListRecord.class);
        }

        /**
         * Values are concatenated as they are. With enterpriseNo "E1", page 1, pageSize 20, time
         * "T" and userName "N", the URL is urlEnd +
         * "?enterpriseNo=E1&page=1&pageSize=20&time=T&userName=N&isSpecDevi=" followed by the
         * result of u.b. A null String argument appears as "null".
         */
        public static a_2<PeopleGridListRecord> buildInput(String enterpriseNo,int page,int pageSize,String time,String userName) {
            return new Input(urlEnd + "?enterpriseNo=" + enterpriseNo + "&page=" + page + "&pageSize=" + pageSize + "&time=" + time + "&userName=" + userName+ "&isSpecDevi=" + u.b("&isSpecDevi="));
        }
    }
}
