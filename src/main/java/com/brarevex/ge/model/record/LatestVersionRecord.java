/*
 * Fetches release information with a GET request. ObjectBean carries one release's fields, such as
 * the version number, path, update text and a forceUpdate flag stored as an int.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

public class LatestVersionRecord {
    public static String urlEnd = "/AppRelease/getAppReleasePo";

    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        public int appType;
        public int forceUpdate;
        public int id;
        public String path;
        public String releaseDate;
        public String updateContent;
        public String updateDate;
        public int version;
    }

    public static class Input extends a_2<LatestVersionRecord> {
        Input(String url) {
            super(url, Method.GET, LatestVersionRecord.class);
        }

        /**
         * The query string is fixed, so every call asks for appType=1 and takes no arguments.
         */
        public static a_2<LatestVersionRecord> buildInput() {
            return new Input(urlEnd+"?appType=1");
        }
    }
}
