package com.brarevex.ge.model.bean;

/**
 * Question count for an exam type. object is shown as text, so a number arrives as its digits.
 */
public class NumByExamTypeBean {
    public int code;
    public String message;
    public String object;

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

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
