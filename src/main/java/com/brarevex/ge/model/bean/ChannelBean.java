package com.brarevex.ge.model.bean;

import java.util.List;

/**
 * Channels of the safety library. object is a plain list; a channel is matched by cname on the
 * channel screen, id goes to the channel's article list.
 */
public class ChannelBean {
    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        private int id;
        private String cname;

        public int getId() {
            return id;
        }

        public String getCname() {
            return cname;
        }
    }
}
