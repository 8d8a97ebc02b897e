/*
 * Public-field approval record; state is an Integer and can stay null, while status is an int that
 * defaults to 0.
 */
package com.brarevex.ge.model.bean;

public class EpidemicPeopleApproveBean {
    public String areaCode;
    public String createTime;
    public Integer state;
    public int status;
    public String opinion;
    public String id;
    public int pkId;
    public int approveUserId;  ////审批人id

    public String isolationStart;
    public String approveTime;
}
