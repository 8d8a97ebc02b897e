/*
 * Fetches one page of urge records for an enterprise by GET and holds the paged reply. buildInput
 * appends enterNo, page and pageSize to urlEnd exactly as given. The reply's object carries paging
 * counters plus a list of ListBean rows.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.io.Serializable;
import java.util.List;

public class UrgesRecord {

    public static String urlEnd = "/RiskControl/findUrgeRecordByPage";

    public int code;
    public String message;
    public ObjectBean object;

    /**
     * Paging data as public fields with no accessors. Every field except list and navigatepageNums
     * is a boolean or an int, so each holds false or 0 until set.
     */
    public static class ObjectBean {

        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isLastPage;
        public boolean isFirstPage;

        public int pageNum;
        public int nextPage;
        public int navigateLastPage;
        public int navigateFirstPage;
        public int navigatePages;
        public int pages;

        public int pageSize;
        public int total;
        public int prePage;
        public List<ListBean> list;
        public List<Integer> navigatepageNums;
        public int size;
        public int startRow;
        public int endRow;

    }

    /**
     * Serializable, so a row can go through Java serialization; all its fields are String or int.
     * The public fields match UrgeDetailRecord.ObjectBean, and the private ones below are reached
     * only through their accessors.
     */
    public static class ListBean implements Serializable {
        public int id;
        public int reminderId;
        public String reminder;
        public String remindEnclosureremindEnclosure;
        public String remindEnclosure;
        public String duty;
        public String remindTime;
        public String referenceTable;
        public String remindType;
        public String orgName;
        public String remindContent;
        public String replyEnclosure;
        public String replyContent;
        public String replyTime;
        public String remindPerson;
        public int enterpriseId;
        public int riskPointId;


        private String content;
        private String createDate;
        private String enterpriseName;
        private String govUserName;
        private String remindedPerson;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getGovUserName() {
            return govUserName;
        }

        public void setGovUserName(String govUserName) {
            this.govUserName = govUserName;
        }

        public String getRemindedPerson() {
            return remindedPerson;
        }

        public void setRemindedPerson(String remindedPerson) {
            this.remindedPerson = remindedPerson;
        }

    }

    public static class Input extends BaseInput<UrgesRecord> {
        /**
         * The parameter shadows the static urlEnd and carries the finished path and query.
         */
        Input(String urlEnd) {
            super(urlEnd, Request.Method.GET, UrgesRecord.class);
        }

        /**
         * Returns the concrete Input type. page and pageSize are Strings here and are joined
         * unchecked, so "1" and "10" give urlEnd plus ?enterNo=…&page=1&pageSize=10. The
         * constructor is package-private, so outside code enters here.
         */
        public static Input buildInput(String enterNo,String page,String pageSize) {
            return new Input(urlEnd+"?enterNo="+enterNo+"&page="+page+"&pageSize="+pageSize);
        }

    }
}
