package com.brarevex.ge.model.bean;

/**
 * The user's feedback list with replies. No screen in the tree reads object yet, so it is
 * kept as whatever JSON the server sends.
 */
public class FeedBackListBean {
    public int code;
    public String message;
    public Object object;
}
