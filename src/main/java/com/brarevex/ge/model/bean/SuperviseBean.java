/*
 * Holds the data of one inspection as plain mutable state: enterprise identity, the inspecting
 * user, the result and its photo, safety contact details, and a list of hidden-danger entries.
 * Every field starts as null and changes only through its setter, with no validation or
 * cross-field checks, so any mix of set and unset values is possible. Identifiers such as govId
 * and inspectUserId, and the isSysEnter flag, are kept as strings here. UpLoadXjParamtersBean
 * keeps the same three as ints, so values copied between the two classes need converting.
 */
package com.brarevex.ge.model.bean;

import java.util.List;

public class SuperviseBean {
    private String areaCode;
    private String dealType;
    private String enterName;
    private String enterNo;
    private String expert;
    /**
     * Kept as a String, so a numeric id and its text form compare unequal unless one is converted
     * first.
     */
    private String govId;
    /**
     * Stored by reference: setHiddenList keeps the caller's list object and getHiddenList hands
     * that same object back, so changes made through either side are visible to the other.
     */
    private List<AddDangerBean> hiddenList;
    private String inspectResult;
    private String inspectResultPhoto;
    private String inspectType;
    private String inspectUserId;
    private String inspectUserName;
    /**
     * A flag held as text; nothing in this class limits which strings it may contain.
     */
    private String isSysEnter;
    private String safetyOfficer;
    private String safetyPhone;

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getDealType() {
        return this.dealType;
    }

    public String getEnterName() {
        return this.enterName;
    }

    public String getEnterNo() {
        return this.enterNo;
    }

    public String getExpert() {
        return this.expert;
    }

    public String getGovId() {
        return this.govId;
    }

    public List<AddDangerBean> getHiddenList() {
        return this.hiddenList;
    }

    public String getInspectResult() {
        return this.inspectResult;
    }

    public String getInspectResultPhoto() {
        return this.inspectResultPhoto;
    }

    public String getInspectType() {
        return this.inspectType;
    }

    public String getInspectUserId() {
        return this.inspectUserId;
    }

    public String getInspectUserName() {
        return this.inspectUserName;
    }

    public String getIsSysEnter() {
        return this.isSysEnter;
    }

    public String getSafetyOfficer() {
        return this.safetyOfficer;
    }

    public String getSafetyPhone() {
        return this.safetyPhone;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }

    public void setEnterNo(String enterNo) {
        this.enterNo = enterNo;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

    public void setGovId(String govId) {
        this.govId = govId;
    }

    public void setHiddenList(List<AddDangerBean> hiddenList) {
        this.hiddenList = hiddenList;
    }

    public void setInspectResult(String inspectResult) {
        this.inspectResult = inspectResult;
    }

    public void setInspectResultPhoto(String inspectResultPhoto) {
        this.inspectResultPhoto = inspectResultPhoto;
    }

    public void setInspectType(String inspectType) {
        this.inspectType = inspectType;
    }

    public void setInspectUserId(String inspectUserId) {
        this.inspectUserId = inspectUserId;
    }

    public void setInspectUserName(String inspectUserName) {
        this.inspectUserName = inspectUserName;
    }

    public void setIsSysEnter(String isSysEnter) {
        this.isSysEnter = isSysEnter;
    }

    public void setSafetyOfficer(String safetyOfficer) {
        this.safetyOfficer = safetyOfficer;
    }

    public void setSafetyPhone(String safetyPhone) {
        this.safetyPhone = safetyPhone;
    }
}
