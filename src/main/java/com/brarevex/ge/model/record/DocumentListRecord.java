/*
 * Describes one page of documents returned by /docManager/findDoc and builds the GET that asks for
 * it. The reply's object is an ObjectBean, which holds paging counters and a list of ListBean
 * entries. ListBean also serves as the object type in DocumentDetailRecord. buildInput runs each
 * filter and paging value through Uri.encode before appending it, so spaces or ampersands in a
 * title cannot split the query.
 */
package com.brarevex.ge.model.record;

import android.net.Uri;

import com.android.volley.Request.Method;
import com.brarevex.ge.http.volley.a_2;

import java.io.Serializable;
import java.util.List;

public class DocumentListRecord {
    public static String urlEnd = "/docManager/findDoc";
    public int code;
    public String message;
    public ObjectBean object;

    /**
     * Implements Serializable, so every field type must be serializable as well; here each one is
     * a String or an int. Three fields are private and have accessors, while all the others are
     * public.
     */
    public static class ListBean implements Serializable {

        public String archiveDate;
        public String archiveDept;
        public String archiveUnit;
        /**
         * This is an int here, whereas archiveUserId in DocumentAcceptRecord.ListBean is a String.
         */
        public int archiveUserId;

        private String createDate;
        private String docNo;
        private String docTitle;
        public String archiveUserName;
        public String docType;
        public String docNum;
        public String docName;
        public String docAtta;
        public String id;
        public int ids;
        public String feedbackDate;
        public String feedbackMsg;
        public String feedbackAtta;
        public String status;
        public String enterpriseName;
        public String docUnit;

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

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
    /**
     * Keeps the paging counters exactly as they are assigned. Nothing here checks that size equals
     * the length of list or that pageNum is at most pages.
     */
    public static class ObjectBean {

        public int endRow;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public int navigateFirstPage;
        public int navigateLastPage;
        public int navigatePages;
        public List<Integer> navigatepageNums;
        public int nextPage;
        public int pageNum;
        public int pageSize;
        public int pages;
        public int prePage;
        public int size;
        public int startRow;
        public int total;

            /**
             * Holds the entries of the current page. It has no initializer, so it stays null until
             * a value is assigned.
             */
            public List<ListBean> list;

    }



    public static class Input extends a_2<DocumentListRecord>{
        Input(String appendUrl){
            super(appendUrl, Method.GET,DocumentListRecord.class);
        }
        /**
         * All six arguments are strings appended URL-encoded, with govId first. For example, page
         * "1" and pageSize "10" end the query with "&page=1&pageSize=10".
         */
        public static a_2<DocumentListRecord> buildInput(String date,String docState,String govId,String title,String page,String pageSize){
            // Uri.encode escapes reserved characters, so a title of a&b goes out as a%26b instead
            // of starting an extra parameter.
            StringBuilder sb = new StringBuilder();
            sb.append(urlEnd);
            sb.append("?govId=").append(Uri.encode(govId));
            sb.append("&date=").append(Uri.encode(date));
            sb.append("&docState=").append(Uri.encode(docState));
            sb.append("&title=").append(Uri.encode(title));
            sb.append("&page=").append(Uri.encode(page));
            sb.append("&pageSize=").append(Uri.encode(pageSize));
            Input input = new Input(sb.toString());
            return input;
        }
    }
}
