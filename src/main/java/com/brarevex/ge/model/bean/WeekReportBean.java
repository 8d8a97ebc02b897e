package com.brarevex.ge.model.bean;

/**
 * Detail of one weekly report; object is null when the report is not found.
 */
public class WeekReportBean {
    public int code;
    public String message;
    public ReportDetailBean object;

    public String getMessage() {
        return message;
    }
}
