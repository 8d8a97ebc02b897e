/*
 * Requests one page of per-unit rows from /EmergencyManage/findEmergencyManageByEnter by GET and
 * holds the reply. The reply's object is an UrgeBean whose list reuses UrgeAreaRecord.ObjectBean
 * rows, alongside a page number. buildInput puts every argument into the query of the relative
 * path that it gives to BaseInput.
 */
package com.brarevex.ge.model.response;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

//统计分析-单位 app端
public class UrgeCompanyRecord {

    public static String urlEnd="/EmergencyManage/findEmergencyManageByEnter";

    public int code;
    public String message;
    public UrgeBean object;



    /**
     * Page of rows; page is stored as received, and nothing here ties it to the page argument of
     * buildInput or to the list size.
     */
    public static class UrgeBean{

        private List<UrgeAreaRecord.ObjectBean> list;
        private int page;

        public List<UrgeAreaRecord.ObjectBean> getList() {
            return list;
        }

        public int getPage() {
            return page;
        }

        public void setList(List<UrgeAreaRecord.ObjectBean> list) {
            this.list = list;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }





    public static class Input extends BaseInput<UrgeCompanyRecord> {
        Input(String url) {
            super(url, Request.Method.GET, UrgeCompanyRecord.class);
        }
        /**
         * The industry arguments must be non-null and get the same bracket and quote stripping as
         * in UrgeAreaRecord. enterpriseName is appended URL-encoded, with null becoming "null".
         * Unlike UrgeAreaRecord, no isSpecDevi is sent.
         */
        public static BaseInput<UrgeCompanyRecord> buildInput(String areaCode,String enterpriseName, String industryMax, String industryMin, int page, int pageSize) {
            String suffix = urlEnd
                    +"?areaCode="+areaCode;

            industryMax = industryMax.replace("[","").replace("]","").replace("\"","");
            industryMin = industryMin.replace("[","").replace("]","").replace("\"","");

            suffix+="&industryMax="+industryMax;
            suffix+="&industryMin="+industryMin;
            // Encoding keeps the name from splitting the query: a name such as "a&b" is sent as
            // a%26b.
            suffix+="&enterpriseName="+Uri.encode(String.valueOf(enterpriseName));
            // page and pageSize are ints, so they always go out as decimal text, for example
            // page=2&pageSize=10.
            suffix+="&page=" + page;
            suffix+="&pageSize=" + pageSize;


            return new Input(suffix);
        }
    }



}
