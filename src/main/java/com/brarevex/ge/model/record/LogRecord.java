/*
 * Requests the log entries for one item, keyed by dangerNo, through a GET to urlEnd and receives
 * them as a list of LogListBean. LogListBean keeps its three fields private and exposes them only
 * through getters and setters.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class LogRecord {
    public static String urlEnd = "/RiskControl/findHiddenDangerLog";

    public int code;
    public String message;
    public List<LogListBean> object;

    public static class LogListBean {
        private String eventType;
        private String logDate;
        private String content;

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public String getLogDate() {
            return logDate;
        }

        public void setLogDate(String logDate) {
            this.logDate = logDate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class Input extends a_2<LogRecord> {
        Input(String url) {
            super(url, Method.GET, LogRecord.class);
        }

        /**
         * dangerNo is appended to the URL as given, and a null argument becomes the text "null" in
         * the query through Java string concatenation.
         */
        public static a_2<LogRecord> buildInput(String dangerNo) {
            return new Input(urlEnd + "?dangerNo=" + dangerNo);
        }
    }
}
