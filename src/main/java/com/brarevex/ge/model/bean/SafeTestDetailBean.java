package com.brarevex.ge.model.bean;

/**
 * One exam. object has the same fields as a row of SafeTestListBean.
 */
public class SafeTestDetailBean {
    public int code;
    public String message;
    public SafeTestListBean.ObjectBean.ListBean object;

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

    public SafeTestListBean.ObjectBean.ListBean getObject() {
        return object;
    }

    public void setObject(SafeTestListBean.ObjectBean.ListBean object) {
        this.object = object;
    }
}
