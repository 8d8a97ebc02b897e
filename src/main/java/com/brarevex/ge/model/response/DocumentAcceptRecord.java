/*
 * Describes the reply to a GET request for one sent document's details, and builds that request.
 * Input.buildInput appends the document id as a query string to the relative path in urlEnd. It
 * hands that url, GET and this class to BaseInput, so the request is typed to
 * DocumentAcceptRecord. The reply carries a numeric code, a message and one ListBean. The ListBean
 * holds the document's fields, its receipt counts and two lists of DocementCompany entries, each
 * pairing a name with a status.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class DocumentAcceptRecord {

    public int code;
    /**
     * A relative path with no host, unlike the commit, upload and password inputs in this package,
     * which prefix a full host themselves.
     */
    public static String urlEnd = "/docManager/findSendDocDetail";
    public ListBean object;
    public String message;
    public static class Input extends BaseInput<DocumentAcceptRecord> {

        /**
         * The constructor is package-private, so callers outside this package get an Input only
         * through buildInput.
         */
        Input(String url) {
            super(url, Request.Method.GET, DocumentAcceptRecord.class);
        }

        /**
         * For example, docId "42" gives the url "/docManager/findSendDocDetail?docId=42". The id
         * is concatenated as is, so a null id yields "?docId=null" through Java string
         * concatenation.
         */
        public static BaseInput<DocumentAcceptRecord> buildInput(String docId) {
            String params = "?docId="+ docId;
            return new Input(urlEnd+params);
        }
    }

    /**
     * Holds the document's fields as strings, with getters and setters. Fields never set stay
     * null, because nothing here gives a default.
     */
    public static class ListBean {

        private String docNo;
        private String docTitle;
        private String archiveUserId;
        private String govId;
        private String createDate;
        private String id;
        private String docAtta;
        /**
         * The three receipt counts are kept as strings, so callers must parse them before doing
         * any arithmetic or comparison.
         */
        private String receiveNum;
        private String notReceiveNum;
        private String hasReceiveNum;
        private String archiveDept;

        public String getArchiveDept() {
            return archiveDept;
        }

        public void setArchiveDept(String archiveDept) {
            this.archiveDept = archiveDept;
        }

        public String getArchiveUnit() {
            return archiveUnit;
        }

        public void setArchiveUnit(String archiveUnit) {
            this.archiveUnit = archiveUnit;
        }

        private String archiveUnit;

        public String getArchiveUserName() {
            return archiveUserName;
        }

        public void setArchiveUserName(String archiveUserName) {
            this.archiveUserName = archiveUserName;
        }

        private String archiveUserName;

        public String getArchiveUserId() {
            return archiveUserId;
        }

        public void setArchiveUserId(String archiveUserId) {
            this.archiveUserId = archiveUserId;
        }

        public String getDocNo() {
            return docNo;
        }

        public void setDocNo(String docNo) {
            this.docNo = docNo;
        }

        public String getDocTitle() {
            return docTitle;
        }

        public void setDocTitle(String docTitle) {
            this.docTitle = docTitle;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * These are two lists of the same DocementCompany type. Each getter returns the stored
         * list itself rather than a copy, so a caller's changes to it show up in this bean.
         */
        private List<DocementCompany> enterMsg;
        private List<DocementCompany> govMsg;

        public String getReceiveNum() {
            return receiveNum;
        }

        public void setReceiveNum(String receiveNum) {
            this.receiveNum = receiveNum;
        }

        public String getNotReceiveNum() {
            return notReceiveNum;
        }

        public void setNotReceiveNum(String notReceiveNum) {
            this.notReceiveNum = notReceiveNum;
        }

        public String getHasReceiveNum() {
            return hasReceiveNum;
        }

        public void setHasReceiveNum(String hasReceiveNum) {
            this.hasReceiveNum = hasReceiveNum;
        }

        public String getDocAtta() {
            return docAtta;
        }

        public void setDocAtta(String docAtta) {
            this.docAtta = docAtta;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getGovId() {
            return govId;
        }

        public void setGovId(String govId) {
            this.govId = govId;
        }

        public List<DocementCompany> getEnterMsg() {
            return enterMsg;
        }

        public void setEnterMsg(List<DocementCompany> enterMsg) {
            this.enterMsg = enterMsg;
        }

        public List<DocementCompany> getGovMsg() {
            return govMsg;
        }

        public void setGovMsg(List<DocementCompany> govMsg) {
            this.govMsg = govMsg;
        }
    }

    /**
     * Pairs a name with a status string. Neither field is checked or defaulted, so both stay null
     * until set.
     */
    public static class DocementCompany{
        private String enterName;
        private String status;

        public String getEnterName() {
            return enterName;
        }

        public void setEnterName(String enterName) {
            this.enterName = enterName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
