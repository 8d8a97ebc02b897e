/*
 * Holds one hazard report as text fields, with a getter and setter for each, and is Serializable
 * so it can be passed as a whole. SuperviseAdapter reads the position, description and level of
 * each bean to fill a list row. Every field starts as null except enterNo, which starts as "0".
 */
package com.brarevex.ge.model.bean;

import java.io.Serializable;

public class AddDangerBean implements Serializable {
    private String bigCateName;//隐患归口类型(重大安全风险)
    private String cateNameStr;//隐患归口类型(岗位操作证书)
    private String classify;//隐患大类(安全生产主体责任类)
    private String copyFor;//抄送人id
    private String currentime;//检查时间
    private String dangerDesc;//隐患描述
    private String dangerLevel;//一般风险等级1
    private String dangerName;//隐患名称
    private String dangerNo;//（新添加的项目为空）隐患编号
    private String dangerPhoto;//隐患照片
    private String dangerPosition;//隐患位置
    private String discoverUserName;//隐患发现人
    /**
     * Defaults to "0" rather than null, so a bean built with the no-argument constructor already
     * has this value before any setter runs.
     */
    private String enterNo = "0";//（新添加的项目为0）
    private String hiddenState;//待整改
    private String rectifyTerm;//整改时限
    private String rectifyUserName;//隐患归口人
    private String riskLevel;//重大风险等级

    public String getBigCateName() {
        return bigCateName;
    }

    public void setBigCateName(String bigCateName) {
        this.bigCateName = bigCateName;
    }

    public String getCateNameStr() {
        return cateNameStr;
    }

    public void setCateNameStr(String cateNameStr) {
        this.cateNameStr = cateNameStr;
    }

    /**
     * Although declared between the methods, this is an ordinary instance field like the others,
     * and it stays null until setSubClassify is called.
     */
    private String subClassify;//隐患小类(事故类)

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getCopyFor() {
        return copyFor;
    }

    public void setCopyFor(String copyFor) {
        this.copyFor = copyFor;
    }

    public String getCurrentime() {
        return currentime;
    }

    public void setCurrentime(String currentime) {
        this.currentime = currentime;
    }

    /**
     * Shown as the description text of a SuperviseAdapter row.
     */
    public String getDangerDesc() {
        return dangerDesc;
    }

    public void setDangerDesc(String dangerDesc) {
        this.dangerDesc = dangerDesc;
    }

    /**
     * SuperviseAdapter parses this as an integer and subtracts one to index its risk label list,
     * so it needs to hold digits; "1" selects the first label.
     */
    public String getDangerLevel() {
        return dangerLevel;
    }

    public void setDangerLevel(String dangerLevel) {
        this.dangerLevel = dangerLevel;
    }

    public String getDangerName() {
        return dangerName;
    }

    public void setDangerName(String dangerName) {
        this.dangerName = dangerName;
    }

    public String getDangerNo() {
        return dangerNo;
    }

    public void setDangerNo(String dangerNo) {
        this.dangerNo = dangerNo;
    }

    public String getDangerPhoto() {
        return dangerPhoto;
    }

    public void setDangerPhoto(String dangerPhoto) {
        this.dangerPhoto = dangerPhoto;
    }

    /**
     * Shown as the location text of a SuperviseAdapter row.
     */
    public String getDangerPosition() {
        return dangerPosition;
    }

    public void setDangerPosition(String dangerPosition) {
        this.dangerPosition = dangerPosition;
    }

    public String getDiscoverUserName() {
        return discoverUserName;
    }

    public void setDiscoverUserName(String discoverUserName) {
        this.discoverUserName = discoverUserName;
    }

    public String getEnterNo() {
        return enterNo;
    }

    /**
     * Overwrites the "0" default; passing null leaves the field null.
     */
    public void setEnterNo(String enterNo) {
        this.enterNo = enterNo;
    }

    public String getHiddenState() {
        return hiddenState;
    }

    public void setHiddenState(String hiddenState) {
        this.hiddenState = hiddenState;
    }

    public String getRectifyTerm() {
        return rectifyTerm;
    }

    public void setRectifyTerm(String rectifyTerm) {
        this.rectifyTerm = rectifyTerm;
    }

    public String getRectifyUserName() {
        return rectifyUserName;
    }

    public void setRectifyUserName(String rectifyUserName) {
        this.rectifyUserName = rectifyUserName;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getSubClassify() {
        return subClassify;
    }

    public void setSubClassify(String subClassify) {
        this.subClassify = subClassify;
    }

}
