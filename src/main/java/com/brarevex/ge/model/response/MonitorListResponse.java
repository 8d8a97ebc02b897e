/*
 * Describes the list of live monitoring videos for an enterprise and builds its GET request.
 * Unlike the POST classes beside it, buildInput puts enterNo into the query string and passes the
 * whole path to the Input constructor, without touching paramsMap. The reply fields are private
 * and are reached only through getters and setters. Each ObjectBean describes one video entry.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

/**
 * 实时监控列表
 */

public class MonitorListResponse {

    /**
     * Private and final, so only buildInput in this class uses it; it holds the path that comes
     * before the query string.
     */
    private final static String URL_ENS = "/video/surveillance/getMonitorVideo";

    private int code;
    private List<ObjectBean> object;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        private int dealType;
        private String enterNo;
        private String http;
        private int id;
        private String videoName;
        private String videoNo;

        public int getDealType() {
            return dealType;
        }

        public void setDealType(int dealType) {
            this.dealType = dealType;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public String getHttp() {
            return http;
        }

        public void setHttp(String http) {
            this.http = http;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getVideoNo() {
            return videoNo;
        }

        public void setVideoNo(String videoNo) {
            this.videoNo = videoNo;
        }
    }


    public static class Input extends BaseInput<MonitorListResponse> {

        /**
         * Takes the complete path including its query string. It is a GET, like the other class
         * here that puts its values in the URL instead of paramsMap.
         */
        Input(String url) {
            super(url, Request.Method.GET, MonitorListResponse.class);
        }

        public static BaseInput<MonitorListResponse> buildInput(String enterNo) {

            String url;
            StringBuffer sb = new StringBuffer(URL_ENS);
            // enterNo is appended without encoding, so "A1" gives
            // /video/surveillance/getMonitorVideo?enterNo=A1. StringBuffer turns a null enterNo
            // into the text null.
            sb.append("?enterNo=").append(enterNo);
            url = sb.toString();

            return new Input(url);
        }

    }
}
