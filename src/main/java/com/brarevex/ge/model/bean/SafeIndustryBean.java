package com.brarevex.ge.model.bean;

import java.util.List;

/**
 * Industry names for the exam wheels: the top level for an empty name, else the sub industries.
 */
public class SafeIndustryBean {
    public int code;
    public String message;
    public List<String> object;
}
