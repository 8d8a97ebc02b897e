/*
 * Fetches the change log of one hidden danger by its number with a GET. The reply is mapped onto a
 * list of entries, each holding an event type, content and date as Strings. Input.buildInput
 * appends dangerNo to the path without encoding it.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class LogRecord {
    public static String urlEnd = "/RiskControl/findHiddenDangerLog";


    /**
     * code : 200
     * message : 操作成功!
     * object : [{"eventType":"修改隐患","content":"现场留有油污","logDate":"2019-08-11"},{"eventType":"注册隐患","content":"用电安全，用锡行业，罚款不少于3000元 ","logDate":"2019-08-11"}]
     */

    public int code;
    public String message;
    /**
     * object is a list of log entries and stays null until the reply fills it.
     */
    public List<LogListBean> object;

    public static class LogListBean {
        /**
         * eventType : 修改隐患
         * content : 现场留有油污
         * logDate : 2019-08-11
         */

        private String eventType;
        private String content;
        private String logDate;

        public String getEventType() {
            return eventType;
        }

        public String getContent() {
            return content;
        }

        public String getLogDate() {
            return logDate;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLogDate(String logDate) {
            this.logDate = logDate;
        }
    }

    public static class Input extends BaseInput<LogRecord> {
        Input(String urlEnd) {
            super(urlEnd, Request.Method.GET, LogRecord.class);
        }

        /**
         * dangerNo is concatenated as given. A null becomes the text null, and characters such as
         * & or spaces are not escaped.
         */
        public static BaseInput<LogRecord> buildInput(String dangerNo) {
            String url = urlEnd + "?dangerNo=" + dangerNo;

            BaseInput<LogRecord> request = new Input(url);
            return request;
        }
    }
}
