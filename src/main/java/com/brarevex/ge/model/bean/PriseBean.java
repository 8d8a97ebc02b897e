/*
 * Carries a set of string values, ids and names alike, through plain get and set pairs with no
 * logic, so ids are never parsed as numbers here.
 */
package com.brarevex.ge.model.bean;

public class PriseBean {
    private String dangerNo;
    private String enterNo;
    private String govId;
    private String govName;
    private String govUserId;
    private String govUserName;
    private String content;
    /**
     * status is a String, so no set of allowed values is enforced.
     */
    private String status;

    public String getDangerNo() {
        return dangerNo;
    }

    public void setDangerNo(String dangerNo) {
        this.dangerNo = dangerNo;
    }

    public String getEnterNo() {
        return enterNo;
    }

    public void setEnterNo(String enterNo) {
        this.enterNo = enterNo;
    }

    public String getGovId() {
        return govId;
    }

    public void setGovId(String govId) {
        this.govId = govId;
    }

    public String getGovName() {
        return govName;
    }

    public void setGovName(String govName) {
        this.govName = govName;
    }

    public String getGovUserId() {
        return govUserId;
    }

    public void setGovUserId(String govUserId) {
        this.govUserId = govUserId;
    }

    public String getGovUserName() {
        return govUserName;
    }

    public void setGovUserName(String govUserName) {
        this.govUserName = govUserName;
    }

    /**
     * The content field is reached only through getRemindContent and setRemindContent, so code
     * looking for getContent or setContent will not find it. Keep both accessor names in step if
     * either one changes.
     */
    public String getRemindContent() {
        return content;
    }

    public void setRemindContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
