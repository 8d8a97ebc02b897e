package com.brarevex.ge.model.response;

import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

/**
 * Enterprises with video cameras, one page in object.list. list is read directly.
 */
public class VideoMonitorResponse {

    private final static String URL_ENS = "/video/surveillance/getMonitorEnterList";

    private int code;
    private String message;
    private ObjectBean object;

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

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String enterNo;
            private String enterpriseName;
            private String videoCount;

            public String getEnterNo() {
                return enterNo;
            }

            public void setEnterNo(String enterNo) {
                this.enterNo = enterNo;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public String getVideoCount() {
                return videoCount;
            }

            public void setVideoCount(String videoCount) {
                this.videoCount = videoCount;
            }
        }
    }

    public static class Input extends BaseInput<VideoMonitorResponse> {

        Input(String url) {
            super(url, 0, VideoMonitorResponse.class);
        }

        /**
         * Values are appended as given; a null becomes the text "null".
         */
        public static BaseInput<VideoMonitorResponse> buildInput(String areaCode, String enterpriseName,
                                                                 String page, String pageSize) {
            String url = URL_ENS +
                    "?areaCode=" + areaCode +
                    "&enterpriseName=" + enterpriseName +
                    "&page=" + page +
                    "&pageSize=" + pageSize;
            return new Input(url);
        }
    }
}
