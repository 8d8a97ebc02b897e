package com.brarevex.ge.model.bean;

/**
 * Article detail, or its like and collect state. No screen in the tree reads object yet,
 * so it is kept as whatever JSON the server sends.
 */
public class ChannelDetailBean {
    public int code;
    public String message;
    public Object object;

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

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
