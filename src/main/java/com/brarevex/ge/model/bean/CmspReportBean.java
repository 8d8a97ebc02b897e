/*
 * Holds one report record as public fields: integer counts for many categories, plus text for the
 * area code, enterprise name, report month, reporter name, create time, rates and fines. It has no
 * logic, and the implicit no-argument constructor leaves every int at 0 and every String at null
 * until assigned.
 */
package com.brarevex.ge.model.bean;

public class CmspReportBean {

    public int accidentEducationPeople;
    public int accidentEducationScene;
    public String areaCode;
    public int breakFaithCnt;
    public int checkOperationCnt;
    public int closureBanningCnt;
    public int combatingViolationsCnt;
    public int commonlyRectifyCnt;
    /**
     * commonlyRectifyRate, seriousRectifyRate, coverageRate and penaltyFines are Strings, so
     * nothing here derives a rate from its paired counts or checks a number format.
     */
    public String commonlyRectifyRate;
    public int commonlyTermCnt;
    public String coverageRate;
    public String createTime;
    public int criminalResponsibilityPeople;
    public int enterId;
    public String enterName;
    public int exposureEnterCnt;
    public int exposurePeopleCnt;
    public int id;
    public int importantEnterCnt;
    public int localOperationCnt;
    public int negotiationCnt;
    public int partyPunishmentPeople;
    public String penaltyFines;
    public int preventionEnterCnt;
    public String reportMonth;
    public String reportUserName;
    public int revokeLicenseCnt;
    public int sealUpCnt;
    public int seriousRectifyCnt;
    public String seriousRectifyRate;
    public int seriousTermCnt;
    public int stopProductionCnt;
    public int userId;
    public int weatherWarningCnt;
}
