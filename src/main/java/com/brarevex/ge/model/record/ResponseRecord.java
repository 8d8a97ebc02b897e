/*
 * Requests one enterprise's safety duties a page at a time. buildInput appends enterNo, the
 * encoded department name, page and pageSize to urlEnd. The reply's ObjectBean holds a page count
 * and ListBean rows, each with deptName, dutyNo, appoName and a list of duty strings.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ResponseRecord {
    public static String urlEnd = "/safetyDuty/findEnterSafetyDuty";
    public int code;
    public String message;
    public ObjectBean object;



    public static class Input extends a_2<ResponseRecord> {

        Input(String url) {
            super(url, 0, ResponseRecord.class);
        }

        /**
         * The depeName argument is sent under the key deptName. The department name is URL-encoded,
         * other values are joined unescaped, and a null appears as "null".
         */
        public static a_2<ResponseRecord> buildInput(String enterNo, String depeName, int page, int pageSize) {
            // Example: enterNo E1, depeName "a b", page 1 and pageSize 10 give urlEnd +
            // "?enterNo=E1&deptName=a+b&page=1&pageSize=10".
            String url = urlEnd + "?enterNo=" + enterNo + "&deptName=" + encode(depeName)  + "&page=" + page + "&pageSize=" + pageSize;
            return new Input(url);
        }

        /**
         * Turns null into "null" before encoding; the failure branch is not expected to run, since
         * every Java platform supports UTF-8.
         */
        private static String encode(String value) {
            try {
                return URLEncoder.encode(String.valueOf(value), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

    }

    /**
     * getPage and setPage read and write the field named pages; the accessor names and the field
     * name differ.
     */
    public static class ObjectBean {

        private int pages;
        private List<ListBean> list;

        public int getPage() {
            return pages;
        }

        public void setPage(int pages) {
            this.pages = pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * getDepeName and setDepeName work on the field deptName; duty stays null unless something
     * sets it.
     */
    public static class ListBean {

        private String deptName;
        private String dutyNo;
        private String appoName;
        private List<String> duty;

        public String getDutyNo() {
            return dutyNo;
        }

        public void setDutyNo(String dutyNo) {
            this.dutyNo = dutyNo;
        }

        public String getDepeName() {
            return deptName;
        }

        public void setDepeName(String deptName) {
            this.deptName = deptName;
        }

        public String getAppoName() {
            return appoName;
        }

        public void setAppoName(String appoName) {
            this.appoName = appoName;
        }

        public List<String> getDuty() {
            return duty;
        }

        public void setDuty(List<String> duty) {
            this.duty = duty;
        }
    }
}
