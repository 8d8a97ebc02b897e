/*
 * Describes one page of per-user inspection counts for an enterprise and builds its GET request.
 * Every parameter goes into the query string of the path rather than into paramsMap. The page rows
 * are PeopleGridListRecord.ListBean, which is declared next to ObjectBean rather than inside it,
 * and is Serializable.
 */
package com.brarevex.ge.model.response;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.SPUtil;

import java.io.Serializable;
import java.util.List;

public class PeopleGridListRecord  {
    public static String urlEnd = "/RiskControl/findByEnterNowithPage";

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int endRow;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public int navigateFirstPage;
        public int navigateLastPage;
        public int navigatePages;
        public int nextPage;
        public int pageNum;
        public int pageSize;
        public int pages;
        public int prePage;
        public int size;
        public int startRow;
        public int total;
        public List<ListBean> list;
        public List<Integer> navigatepageNums;

    }

    /**
     * Serializable, so a row can be passed whole as an Intent extra or placed in a Bundle.
     */
    public static class ListBean implements Serializable{

        public int completeNumber;
        public String completeRate;
        public int countId;
        public String inspect_user_name;
        public boolean isExpand;
        public int noinspectedNumber;
        public String noinspectedRate;
        public int toinspectedNumber;
        public String toinspectedRate;

    }

    public static class Input extends BaseInput<PeopleGridListRecord> {

        Input(String url) {
            super(url, Request.Method.GET, PeopleGridListRecord.class);
        }

        public static BaseInput<PeopleGridListRecord> buildInput(String enterpriseNo, int page, int pageSize, String time, String userName) {

            String url;
            StringBuffer sb = new StringBuffer(urlEnd);
            sb.append("?enterpriseNo=");
            sb.append(enterpriseNo);
            // page and pageSize are ints turned into text by concatenation. time and userName go
            // through Uri.encode, so a space in either becomes %20. enterpriseNo is appended
            // without encoding.
            sb.append("&page="+page);
            sb.append("&pageSize="+pageSize);
            sb.append("&time="+Uri.encode(time));
            sb.append("&userName="+Uri.encode(userName));
            sb.append("&isSpecDevi=");
            // Appends the int that SPUtil.getInt returns for the key string shown, so the
            // isSpecDevi value sent comes from SPUtil rather than from a buildInput parameter.
            sb.append(SPUtil.getInt("&isSpecDevi="));
            url = sb.toString();

            return new Input(url);
        }

    }
}
