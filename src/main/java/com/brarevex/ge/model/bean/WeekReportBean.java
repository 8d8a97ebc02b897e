package com.brarevex.ge.model.bean;

/**
 * Detail of one weekly report; object is null when the report is not found.
 */
public class WeekReportBean {
    public int code;
    public String message;
    public ReportDetailBean object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ReportDetailBean getObject() {
        return object;
    }

    public void setObject(ReportDetailBean object) {
        this.object = object;
    }
}
