package com.brarevex.ge.model.bean;

/**
 * Articles of a channel or of the user's collection. No screen in the tree reads object yet,
 * so it is kept as whatever JSON the server sends.
 */
public class ChannelDataBean {
    public int code;
    public String message;
    public Object object;
}
