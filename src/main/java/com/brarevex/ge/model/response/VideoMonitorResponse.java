/*
 * Fetches one page of enterprises that have video cameras. buildInput makes a GET URL from the
 * area, the encoded name filter and the paging, and the reply's object.list gives each
 * enterprise's number, name and camera count.
 */
package com.brarevex.ge.model.response;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

/**
 * Enterprises with video cameras, one page in object.list. list is read directly.
 */
public class VideoMonitorResponse {

    /**
     * The path is private and final, so buildInput is the only way to reach it.
     */
    private final static String URL_ENS = "/video/surveillance/getMonitorEnterList";

    private int code;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        /**
         * list has no getter and is public, so callers must check it for null themselves.
         */
        public List<ListBean> list;

        public static class ListBean {
            private String enterNo;
            private String enterpriseName;
            /**
             * videoCount is text, so callers that need a number must parse it.
             */
            private String videoCount;

            public String getEnterNo() {
                return enterNo;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public String getVideoCount() {
                return videoCount;
            }
        }
    }

    public static class Input extends BaseInput<VideoMonitorResponse> {

        Input(String url) {
            super(url, Request.Method.GET, VideoMonitorResponse.class);
        }

        /**
         * Values are appended as given, except enterpriseName, which is URL-encoded; a null becomes the text "null".
         */
        public static BaseInput<VideoMonitorResponse> buildInput(String areaCode, String enterpriseName,
                                                                 String page, String pageSize) {
            // For example, area "x", name "a b", page "1" and pageSize "20" give
            // ?areaCode=x&enterpriseName=a%20b&page=1&pageSize=20.
            String url = URL_ENS +
                    "?areaCode=" + areaCode +
                    "&enterpriseName=" + Uri.encode(enterpriseName) +
                    "&page=" + page +
                    "&pageSize=" + pageSize;
            return new Input(url);
        }
    }
}
