/*
 * Builds a GET request for a page of enterprise rows filtered by area, name and two industry
 * values. The reply is held as code, message and an ObjectBean with a page number and a list of
 * ListBean rows. buildInput writes every filter into the URL and adds no paramsMap entries. The
 * bean classes only store values through plain getters and setters.
 */
package com.brarevex.ge.model.response;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class ResponseCompanyRecord {

    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {

        /**
         * page is a primitive and cannot be null, unlike list, which stays null until it is set.
         */
        private int page;
        private List<ListBean> list;

        public int getPage() {
            return page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public static class ListBean {

        private String dutyNum;
        private String enterName;
        private String enterNo;

        public String getDutyNum() {
            return dutyNum;
        }

        public String getEnterName() {
            return enterName;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public void setDutyNum(String dutyNum) {
            this.dutyNum = dutyNum;
        }

        public void setEnterName(String enterName) {
            this.enterName = enterName;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }
    }

    public static class Input extends BaseInput<ResponseCompanyRecord> {
        /**
         * industryMax and industryMin must be non-null; each is stripped of brackets and double
         * quotes, so ["A01","B02"] becomes A01,B02. The URL carries areaCode, industryMax,
         * industryMin, enterName, page and pageSize, concatenated as given except enterName, which
         * is URL-encoded; a null value becomes "null".
         */
        public static BaseInput<ResponseCompanyRecord> buildInput(String areaCode,String enterName,String industryMax,String industryMin,int page,int pageSize) {
            // Only brackets and quotes are removed. A space after a comma stays, so ["A", "B"]
            // yields A, B, and that space goes into the URL unencoded.
            String max = industryMax.replace("[","").replace("]","").replace("\"","");
            String min = industryMin.replace("[","").replace("]","").replace("\"","");
            // page and pageSize are ints, so they always appear as plain numbers.
            String url = urlEnd +
                    "?areaCode=" + areaCode+
                    "&industryMax=" + max+
                    "&industryMin=" + min+
                    "&enterName=" + Uri.encode(enterName)+
                    "&page=" + page+
                    "&pageSize=" + pageSize;
            return new Input(url);
        }


        Input(String url) {
            super(url, Request.Method.GET, ResponseCompanyRecord.class);
        }
    }

    public static String urlEnd = "/safetyDuty/findSafDutyForEnterList";
}
