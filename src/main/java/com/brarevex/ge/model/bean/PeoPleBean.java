package com.brarevex.ge.model.bean;

import java.io.Serializable;

/**
 * A chosen copy recipient. Travels in an Intent and, as a JSON list, in the copyFor field of a
 * danger record; id is the selection key.
 */
public class PeoPleBean implements Serializable {
    private String userName;
    private String id;
    private String phone;

    public PeoPleBean(String userName, String id, String phone) {
        this.userName = userName;
        this.id = id;
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public String getId() {
        return id;
    }
}
