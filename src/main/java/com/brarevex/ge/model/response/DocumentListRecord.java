/*
 * Builds a paged, filtered GET for the document list and describes its reply. buildInput joins six
 * query parameters onto urlEnd, encoding only the title, and hands the relative url with GET to
 * BaseInput. The reply's object is an ObjectBean that holds paging figures and the current page as
 * a list of ListBean items. ListBean is also the payload type of DocumentDetailRecord, so changing
 * it affects both replies.
 */
package com.brarevex.ge.model.response;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.io.Serializable;
import java.util.List;

public class DocumentListRecord {

    public int code;
    public static String urlEnd = "/docManager/findDoc";
    public ObjectBean object;
    public String message;

    public static class Input extends BaseInput<DocumentListRecord> {

        Input(String url) {
            super(url, Request.Method.GET, DocumentListRecord.class);
        }

        /**
         * govId comes first because it carries the "?", and the rest follow with "&". page and
         * pageSize are strings and pass through unchecked.
         */
        public static BaseInput<DocumentListRecord> buildInput(String date,
                                                               String docState,
                                                               String govId,
                                                               String title,
                                                               String page,
                                                               String pageSize) {
            String params1 = "?govId="+govId;
            String params2 = "&date="+date;
            String params3 = "&docState="+docState;
            // Uri.encode percent-escapes characters outside the unreserved set, so a title such as
            // "a b&c" becomes "a%20b%26c" and cannot split the query. The other values are not
            // encoded.
            String params4 = "&title="+Uri.encode(title);
            String params5 = "&page="+page;
            String params6 = "&pageSize="+pageSize;
            return new Input(urlEnd+params1+params2+params3+params4+params5+params6);
        }
    }

    /**
     * Paging data is kept exactly as sent. For example, total 45 with pageSize 10 would mean 5
     * pages, but no code here computes or checks that.
     */
    public static class ObjectBean {

        public int total;
        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        public int pages;
        public int prePage;
        public int nextPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        /**
         * Holds only the items of the current page. navigatepageNums holds page numbers as boxed
         * Integers.
         */
        public List<ListBean> list;
        public List<Integer> navigatepageNums;
    }

    /**
     * Serializable, so an item can be passed as one object through Java serialization, for example
     * inside an Android Bundle. Every field here is a String or an int, and both serialize with no
     * extra code.
     */
    public static class ListBean implements Serializable {
        /**
         * 	id	文档id	String
         * 	docNo	文档编号	String
         * 	docTitle	文档标题	String
         * 	createDate	处理时间	String
         * 	docType  核实 整改 查处
         * 	docAtta 普通发文的内容
         * 	feedbackMsg 被检查企业的反馈内容
         * 	feedbackAtta 被检查企业的反馈附件
         */
        public String id;
        /**
         * docNo, docTitle and createDate are private with accessors while the other fields are
         * public. Code must use the getters and setters for those three.
         */
        private String docNo;
        public String docName;
        public String docNum;
        public String docType;
        public String docAtta;
        public String feedbackMsg;//被检查企业反馈内容
        public String feedbackAtta;//被检查企业反馈的附件
        public String archiveDept;
        public String archiveUnit;
        public int ids;
        public String docUnit;
        public String feedbackDate;
        public String archiveDate;
        public String status;
        public String enterpriseName;

        /**
         * An int here, whereas DocumentAcceptRecord.ListBean keeps archiveUserId as a String.
         */
        public int archiveUserId;
        public String archiveUserName;

        private String docTitle;
        private String createDate;

        public String getDocTitle() {
            return docTitle;
        }

        public void setDocTitle(String docTitle) {
            this.docTitle = docTitle;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getDocNo() {
            return docNo;
        }

        public void setDocNo(String docNo) {
            this.docNo = docNo;
        }
    }
}
