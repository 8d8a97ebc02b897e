/*
 * Requests one page of enterprises under emergency management by GET. buildInput puts the area,
 * the stripped industry lists, the encoded enterprise name and the paging numbers into the query
 * string. The reply wraps a page number and a list of UrgeAreaRecord.ObjectBean rows.
 */
package com.brarevex.ge.model.record;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class UrgeCompanyRecord {


    public static String urlEnd =  "/EmergencyManage/findEmergencyManageByEnter";

    public int code;
    public String message;
    public UrgeBean object;

    /**
     * Page wrapper whose list uses the same row type as the area query, so per-enterprise fields
     * such as enterpriseName and enterNo are defined in UrgeAreaRecord.ObjectBean.
     */
    public static class UrgeBean {
        private int page;
        private List<UrgeAreaRecord.ObjectBean> list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<UrgeAreaRecord.ObjectBean> getList() {
            return list;
        }

        public void setList(List<UrgeAreaRecord.ObjectBean> list) {
            this.list = list;
        }
    }

    public static class Input extends a_2<UrgeCompanyRecord> {
        /**
         * Package-private; the url argument already carries the whole query, and the request is
         * sent as GET.
         */
        Input(String url) {
            super(url, Request.Method.GET, UrgeCompanyRecord.class);
        }

        public static a_2<UrgeCompanyRecord> buildInput(String areaCode, String enterpriseName,String industryMax, String industryMin,int page, int pageSize) {
            // Industry lists are stripped as in UrgeAreaRecord. enterpriseName is percent-encoded;
            // a null still becomes the text "null". page and pageSize go in as decimal ints.
            return new Input(urlEnd  +"?areaCode="+areaCode + "&industryMax=" + industryMax.replace("[", "").replace("]", "").replace("\"", "")
                    + "&industryMin=" + industryMin.replace("[", "").replace("]", "").replace("\"", "")
                    + "&enterpriseName="+Uri.encode(enterpriseName)+"&page="+page+"&pageSize="+pageSize);
        }
    }

}
