/*
 * Carries a document id and status, optionally with a feedback attachment and message; the
 * two-argument constructor leaves both feedback fields null.
 */
package com.brarevex.ge.model.bean;

public class DocumentBean {
    public String id;
    public String feedbackAtta;
    public String status;
    public String feedbackMsg;

    public DocumentBean(String id, String status) {
        this.id = id;
        this.status = status;
    }

    public DocumentBean(String id, String status, String feedbackAtta, String feedbackMsg) {
        this.id = id;
        this.status = status;
        this.feedbackAtta = feedbackAtta;
        this.feedbackMsg = feedbackMsg;
    }
}
