package com.brarevex.ge.model.bean;

/**
 * One entry of the copyFor JSON list of a danger record; only the name is shown.
 */
public class CsPeopleBean {
    private String userName;

    public String getUserName() {
        return userName;
    }
}
