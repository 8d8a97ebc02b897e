/*
 * Gathers the fields of one inspection upload into a single object with public fields. The int
 * fields default to 0 and the rest to null until assigned, so an unset id cannot be told apart
 * from an id of 0.
 */
package com.brarevex.ge.model.bean;

import java.util.List;

public class UpLoadXjParamtersBean {
    public String endTime;
    public int enterpriseId;
    public String enterpriseName;
    public String expert;
    public int govId;
    public List<HiddenDangers> hiddenDangers;
    public String inspectContent;
    public String inspectContentPhoto;
    public String inspectContentResult;
    public String inspectDate;
    public String inspectResult;
    public String inspectResultPhoto;
    public String inspectType;
    public int inspectUserId;
    public String inspectUserName;
    public int isSysEnter;
    public int itemId;
    public int planId;
    public String startTime;
    public int type;
}
