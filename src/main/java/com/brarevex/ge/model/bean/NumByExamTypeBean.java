package com.brarevex.ge.model.bean;

/**
 * Question count for an exam type. object is shown as text, so a number arrives as its digits.
 */
public class NumByExamTypeBean {
    public int code;
    public String message;
    public String object;
}
