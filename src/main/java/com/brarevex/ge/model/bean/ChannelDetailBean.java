package com.brarevex.ge.model.bean;

/**
 * Article detail, or its like and collect state. No screen in the tree reads object yet,
 * so it is kept as whatever JSON the server sends.
 */
public class ChannelDetailBean {
    public int code;
    public String message;
    public Object object;
}
