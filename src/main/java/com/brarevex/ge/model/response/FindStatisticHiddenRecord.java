/*
 * Builds a GET request for the hidden-danger detail query and holds the server's reply.
 * Input.buildInput joins the endpoint path, the filter values and a stored isSpecDevi value into
 * one URL, then wraps it in an Input typed to this class. The reply is mapped onto code, message
 * and object, where object holds a total and a list of per-danger rows. Callers build the request
 * first, then read getCode, getMessage and getObject from the parsed result. The static urlEnd is
 * public and not final, so reassigning it changes every URL built after that.
 */
package com.brarevex.ge.model.response;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.SPUtil;

import java.util.List;

public class FindStatisticHiddenRecord {


    /**
     * Path that buildInput puts in front of the query string to form the full request URL.
     */
    public static String urlEnd = "/HiddenCheck/findHiddenDetail";

    /**
     * Reply envelope. object is a reference field, so it is null until the parser or setObject
     * fills it, and getObject().getList() would fail on a reply without a payload.
     */
    private int code;
    private String message;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Payload of the reply. total is its own field and nothing in this class ties it to the length
     * of list.
     */
    public static class ObjectBean {

        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }


        public List<ListBean> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }


        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One danger row. Every server field is a String, including the times and the state, so
         * any date arithmetic or state comparison has to be done on text by the caller.
         */
        public static class ListBean {

            /**
             * Public int that starts at 0 and has no getter or setter, unlike the private fields
             * below, so code reads and writes it directly.
             */
            public int isClose = 0;

            private String rectifyUserName;
            private String enterNo;
            private String rectifyTime;
            private String rectifyTerm;
            private String hiddenState;
            private String discoverUserName;
            private String dangerNo;
            private String dangerPosition;
            private String dangerName;
            private String discoverTime;

            /**
             * discoverTime works like the other fields: plain get and set, with no parsing or
             * formatting.
             */
            public String getDiscoverTime() {
                return discoverTime;
            }

            public void setDiscoverTime(String discoverTime) {
                this.discoverTime = discoverTime;
            }

            public String getRectifyUserName() {
                return rectifyUserName;
            }

            public String getEnterNo() {
                return enterNo;
            }

            public String getRectifyTime() {
                return rectifyTime;
            }

            public String getRectifyTerm() {
                return rectifyTerm;
            }

            public String getHiddenState() {
                return hiddenState;
            }

            public String getDiscoverUserName() {
                return discoverUserName;
            }

            public String getDangerNo() {
                return dangerNo;
            }

            public String getDangerPosition() {
                return dangerPosition;
            }

            public String getDangerName() {
                return dangerName;
            }

            public void setRectifyUserName(String rectifyUserName) {
                this.rectifyUserName = rectifyUserName;
            }

            public void setEnterNo(String enterNo) {
                this.enterNo = enterNo;
            }

            public void setRectifyTime(String rectifyTime) {
                this.rectifyTime = rectifyTime;
            }

            public void setRectifyTerm(String rectifyTerm) {
                this.rectifyTerm = rectifyTerm;
            }

            public void setHiddenState(String hiddenState) {
                this.hiddenState = hiddenState;
            }

            public void setDiscoverUserName(String discoverUserName) {
                this.discoverUserName = discoverUserName;
            }

            public void setDangerNo(String dangerNo) {
                this.dangerNo = dangerNo;
            }

            public void setDangerPosition(String dangerPosition) {
                this.dangerPosition = dangerPosition;
            }

            public void setDangerName(String dangerName) {
                this.dangerName = dangerName;
            }
        }
    }

    /**
     * Request type bound to FindStatisticHiddenRecord, so the reply is parsed into this class.
     */
    public static class Input extends BaseInput<FindStatisticHiddenRecord> {

        /**
         * The parameter urlEnd shadows the static field, so super receives the full URL with its
         * query string, and the method is fixed to GET.
         */
        Input(String urlEnd) {
            super(urlEnd, Request.Method.GET, FindStatisticHiddenRecord.class);
        }

        /**
         * Writes the query keys in a fixed order: dangerName, enterNo, page, pageSize,
         * hiddenState, dangerLevel, yearMonth, then isSpecDevi. Because plain string concatenation
         * is used, a null in any argument except dangerName becomes the text null in the URL.
         */
        public static BaseInput<FindStatisticHiddenRecord> buildInput(String dangerName, String enterNo, String yearMonth, String page, String pageSize, String hiddenState, String dangerLevel) {

            // Values are concatenated as given; only dangerName is URL-encoded. isSpecDevi is read from
            // SPUtil.getInt under the literal key "&isSpecDevi=", the same text as the query
            // fragment it follows.
            String url = urlEnd + "?dangerName=" + Uri.encode(dangerName) + "&enterNo=" + enterNo
                    + "&page=" + page + "&pageSize=" + pageSize + "&hiddenState=" + hiddenState + "&dangerLevel=" + dangerLevel
                    + "&yearMonth=" + yearMonth + "&isSpecDevi=" +SPUtil.getInt("&isSpecDevi=");

            // The constructor is package-private, so outside callers get requests only through
            // buildInput and receive the base type.
            BaseInput<FindStatisticHiddenRecord> request = new Input(url);
            return request;
        }
    }


}
