package com.brarevex.ge.model.bean;

/**
 * Password change input: the old password, the new one twice, and the login name.
 */
public class LogoutParamsBean {
    public String oldPassword;
    public String newPassword;
    public String configPassword;
    public String loginName;

    public LogoutParamsBean(String oldPassword, String newPassword, String configPassword, String loginName) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.configPassword = configPassword;
        this.loginName = loginName;
    }
}
