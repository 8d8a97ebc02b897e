/*
 * Builds a GET request for a page of duty rows for one enterprise and department. The reply is
 * held as code, message and an ObjectBean with a pages count and a list of ListBean rows.
 * buildInput puts every argument into the URL. The beans store reply values behind getters and
 * setters whose names do not all match their fields.
 */
package com.brarevex.ge.model.response;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class ResponseRecord {

    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {

        /**
         * Stored in pages but reached through getPage and setPage, so there is no getPages
         * accessor.
         */
        private int pages;
        private List<ListBean> list;

        public int getPage() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setPage(int pages) {
            this.pages = pages;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public static class ListBean {

        private String appoName;
        private String deptName;
        /**
         * duty holds a list of Strings for each row and may be null. deptName is read and written
         * through getDepeName and setDepeName.
         */
        private List<String> duty;
        private String dutyNo;

        public String getAppoName() {
            return appoName;
        }

        public String getDepeName() {
            return deptName;
        }

        public List<String> getDuty() {
            return duty;
        }

        public String getDutyNo() {
            return dutyNo;
        }

        public void setAppoName(String appoName) {
            this.appoName = appoName;
        }

        public void setDepeName(String deptName) {
            this.deptName = deptName;
        }

        public void setDuty(List<String> duty) {
            this.duty = duty;
        }

        public void setDutyNo(String dutyNo) {
            this.dutyNo = dutyNo;
        }
    }

    public static class Input extends BaseInput<ResponseRecord> {
        /**
         * enterNo is appended as given and deptName URL-encoded, so a deptName containing spaces
         * or & reaches the server whole. page and pageSize go in unchanged.
         */
        public static BaseInput<ResponseRecord> buildInput(String enterNo,String deptName,int page,int pageSize) {
            String url = urlEnd +
                    "?enterNo=" + enterNo+
                    "&deptName=" + Uri.encode(deptName)+
                    "&page=" + page+
                    "&pageSize=" + pageSize;
            return new Input(url);
        }


        Input(String url) {
            super(url, Request.Method.GET, ResponseRecord.class);
        }
    }

    public static String urlEnd = "/safetyDuty/findEnterSafetyDuty";
}
