/*
 * Describes the reply to a GET on /docManager/findSendDocDetail and builds that request from a
 * document id. buildInput appends the id as a query parameter and passes the resulting path to
 * Input. Input's constructor hands that path, GET and this class to its superclass, with
 * DocumentAcceptRecord as the type argument. The reply holds code, message and one ListBean, which
 * carries a document's archive data, its receive counters and two lists of DocementCompany
 * entries.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request.Method;
import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class DocumentAcceptRecord {
    /**
     * Holds only the path, with no host. It is public and not final, and each buildInput call
     * reads it, so reassigning it changes only the requests built afterwards.
     */
    public static String urlEnd = "/docManager/findSendDocDetail";
    public int code;
    public String message;
    /**
     * Holds a single ListBean, not a list, even though the type is named that way.
     */
    public ListBean object;

    /**
     * A name and status pair used as the element of both enterMsg and govMsg. The status stays as
     * plain text and nothing here parses it.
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
    public static class ListBean  {
        private String archiveDept;
        private String archiveUnit;
        private String archiveUserId;
        private String archiveUserName;
        private String createDate;
        private String docAtta;
        private String docNo;
        private String docTitle;
        private String id;
        /**
         * The three counters are strings, so any arithmetic on them needs a parse first. An empty
         * or non-numeric value makes that parse fail.
         */
        private String notReceiveNum;
        private String receiveNum;
        private String hasReceiveNum;
        private String govId;

        /**
         * Both lists share the DocementCompany element type. The getters return the stored list
         * itself, so a change made through a returned list alters this bean.
         */
        private List<DocementCompany> enterMsg;
        private List<DocementCompany> govMsg;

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

        public String getArchiveUserId() {
            return archiveUserId;
        }

        public void setArchiveUserId(String archiveUserId) {
            this.archiveUserId = archiveUserId;
        }

        public String getArchiveUserName() {
            return archiveUserName;
        }

        public void setArchiveUserName(String archiveUserName) {
            this.archiveUserName = archiveUserName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getDocAtta() {
            return docAtta;
        }

        public void setDocAtta(String docAtta) {
            this.docAtta = docAtta;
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

        public String getNotReceiveNum() {
            return notReceiveNum;
        }

        public void setNotReceiveNum(String notReceiveNum) {
            this.notReceiveNum = notReceiveNum;
        }

        public String getReceiveNum() {
            return receiveNum;
        }

        public void setReceiveNum(String receiveNum) {
            this.receiveNum = receiveNum;
        }

        public List<DocementCompany> getEnterMsg() {
            return enterMsg;
        }

        public void setEnterMsg(List<DocementCompany> enterMsg) {
            this.enterMsg = enterMsg;
        }

        public String getGovId() {
            return govId;
        }

        public void setGovId(String govId) {
            this.govId = govId;
        }

        public List<DocementCompany> getGovMsg() {
            return govMsg;
        }

        public void setGovMsg(List<DocementCompany> govMsg) {
            this.govMsg = govMsg;
        }

        public String getHasReceiveNum() {
            return hasReceiveNum;
        }

        public void setHasReceiveNum(String hasReceiveNum) {
            this.hasReceiveNum = hasReceiveNum;
        }
    }
    public static class Input extends a_2<DocumentAcceptRecord>{
        Input(String appendUrl){
            super(appendUrl, Method.GET,DocumentAcceptRecord.class);
        }
        /**
         * Builds the query by plain concatenation with no encoding. For example, docId 42 gives
         * /docManager/findSendDocDetail?docId=42. A null docId gives ?docId=null, because
         * StringBuilder.append writes null as that text.
         */
        public static a_2<DocumentAcceptRecord> buildInput(String docId){
            StringBuilder sb = new StringBuilder();
            sb.append(urlEnd);
            sb.append("?docId=").append(docId);
            // Input's constructor is package-private, so code outside this package can obtain
            // requests only through buildInput.
            Input input = new Input(sb.toString());
            return input;
        }
    }
}
