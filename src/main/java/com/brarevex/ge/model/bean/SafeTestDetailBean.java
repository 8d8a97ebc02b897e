package com.brarevex.ge.model.bean;

/**
 * One exam. object has the same fields as a row of SafeTestListBean.
 */
public class SafeTestDetailBean {
    public int code;
    public String message;
    public SafeTestListBean.ObjectBean.ListBean object;
}
