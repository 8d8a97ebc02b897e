/*
 * Asks the release endpoint for the newest app release with a GET whose query fixes appType to 1.
 * The reply is mapped onto object, which holds the version number, download path, dates, update
 * text and a forceUpdate value. The fields are public and have no accessors.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class LatestVersionRecord {
    public static String urlEnd="/AppRelease/getAppReleasePo";


    /**
     * code : 200
     * object : {"updateDate":"2019-08-28","path":"/AppRelease/mgd/public/普通 监管端-V7.0.1-0812.apk","appType":0,"id":9,"forceUpdate":0,"updateContent":"1.解决随机抽查拍照口诀模糊且方向与安检口诀不一致问题；2.隐患台账模块增加易燃气体泄漏报警规范整改操作口诀；3.解决部分企业用户无法看到历史隐患台账的问题；4.完善事故应急预案中的方案信息；5.解决隐患复查页面未显示复查状态的问题；","releaseDate":"2019-08-15","version":8}
     * message : 操作成功!
     */

    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        /**
         * updateDate : 2019-08-28
         * path : /AppRelease/mgd/public/普通 监管端-V7.0.1-0812.apk
         * appType : 0
         * id : 9
         * forceUpdate : 0
         * updateContent : 1.解决随机抽查拍照口诀模糊且方向与安检口诀不一致问题；2.隐患台账模块增加易燃气体泄漏报警规范整改操作口诀；3.解决部分企业用户无法看到历史隐患台账的问题；4.完善事故应急预案中的方案信息；5.解决隐患复查页面未显示复查状态的问题；
         * releaseDate : 2019-08-15
         * version : 8
         */

        public String updateDate;
        public String path;
        public int appType;
        public int id;
        /**
         * forceUpdate and version are ints. Comparing version with the installed build is left to
         * the caller.
         */
        public int forceUpdate;
        public String updateContent;
        public String releaseDate;
        public int version;
    }



    public static class Input extends BaseInput<LatestVersionRecord> {
        Input(String urlEnd) {
            super(urlEnd, Request.Method.GET, LatestVersionRecord.class);
        }

        public static BaseInput<LatestVersionRecord> buildInput() {
            BaseInput<LatestVersionRecord> request;
            String url;
            // appType is hard-coded to 1 in the query, and no argument can change it.
            url=urlEnd + "?appType=1";
            request = new Input(url);
            return request;
        }
    }
}
