package com.brarevex.ge.model.bean;

import java.util.List;

/**
 * Industry names for the exam wheels: the top level for an empty name, else the sub industries.
 */
public class SafeIndustryBean {
    public int code;
    public String message;
    public List<String> object;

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

    public List<String> getObject() {
        return object;
    }

    public void setObject(List<String> object) {
        this.object = object;
    }
}
