package com.brarevex.ge.model.bean;

/**
 * Public fields with no accessors. RiskBean takes likenum, booing and checkNumber only from the
 * first entry, but sums hiddenNumber over all entries.
 */
public class RiskContentBean {
    public String classify;//分类
    public String riskType;//隐患类型
    public int riskPointId;//风险点Id
    public String riskPointName;//风险点名称
    public int enterpriseId;//企业id
    public String riskContent;//风险点内容
    public String possibleAccident;//可能导致的事故
    public String harmFactor;//危害因素
    public String taskState;//任务状态
    public String riskLevel;//风险程度
    public String influenceScope;//影响范围
    public double resultC;//结果
    public double accidentPossibilityL;//事故可能性L
    public double frequencyDegreeE;//暴露频率E
    public String consequence;//后果C
    public double dangerD;//危险性D
    public int id;
    public int likenum; //点赞数
    public int booing; //倒彩数
    public int checkNumber;  //检查次数
    public int hiddenNumber;   //隐患数
    /**
     * These is-flags are ints, not booleans, and are stored as given.
     */
    public int isPhoto;  //是否拍照
    public int isReminder;  //是否提醒推送
    public int isLikeNum;  //是否喝彩
}
