/*
 * Holds one report record: identity and period fields (id, enterId, years, months, weeks), text
 * sections for last week, this week and next week, and two parallel reviewer blocks. One block is
 * for the director and one for the officer, each with name, opinion, sign, sign time and user
 * name. Every accessor only reads or writes its own field, so nothing here derives state, checks a
 * period or ties a sign time to a sign. Int fields read 0 and strings read null until set.
 */
package com.brarevex.ge.model.bean;

public class ReportDetailBean {

    /**
     * appraise is an int with no range check; an unset value reads 0.
     */
    private int appraise;
    private String director;
    private String directorOpinion;
    private String directorSign;
    /**
     * The sign times are plain strings. Nothing parses them or requires directorSignTime to be
     * present when directorSign is.
     */
    private String directorSignTime;
    private String directorUserName;
    private int enterId;
    private int id;
    /**
     * kname and knameStr are independent fields; setting one leaves the other unchanged.
     */
    private String kname;
    private String knameStr;
    private String lastWeekSituation;
    private int months;
    private String nextWeekWork;
    private String officer;
    private String officerOpinion;
    private String officerSign;
    private String officerSignTime;
    private String officerUserName;
    private String reportTime;
    /**
     * state and stateStr are set separately, and nothing keeps the text in step with the number.
     */
    private int state;
    private String stateStr;
    private String thisWeekSituation;
    private String title;
    /**
     * weeks, months and years are not checked against each other or against reportTime.
     */
    private int weeks;
    private int years;

    public int getAppraise() {
        return appraise;
    }

    public String getDirector() {
        return director;
    }

    public String getDirectorOpinion() {
        return directorOpinion;
    }

    public String getDirectorSign() {
        return directorSign;
    }

    public String getDirectorSignTime() {
        return directorSignTime;
    }

    public String getDirectorUserName() {
        return directorUserName;
    }

    public int getEnterId() {
        return enterId;
    }

    public int getId() {
        return id;
    }

    public String getKname() {
        return kname;
    }

    public String getKnameStr() {
        return knameStr;
    }

    public String getLastWeekSituation() {
        return lastWeekSituation;
    }

    public int getMonths() {
        return months;
    }

    public String getNextWeekWork() {
        return nextWeekWork;
    }

    public String getOfficer() {
        return officer;
    }

    public String getOfficerOpinion() {
        return officerOpinion;
    }

    public String getOfficerSign() {
        return officerSign;
    }

    public String getOfficerSignTime() {
        return officerSignTime;
    }

    public String getOfficerUserName() {
        return officerUserName;
    }

    public String getReportTime() {
        return reportTime;
    }

    public int getState() {
        return state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public String getThisWeekSituation() {
        return thisWeekSituation;
    }

    public String getTitle() {
        return title;
    }

    public int getWeeks() {
        return weeks;
    }

    public int getYears() {
        return years;
    }

    public void setAppraise(int appraise) {
        this.appraise = appraise;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDirectorOpinion(String directorOpinion) {
        this.directorOpinion = directorOpinion;
    }

    public void setDirectorSign(String directorSign) {
        this.directorSign = directorSign;
    }

    public void setDirectorSignTime(String directorSignTime) {
        this.directorSignTime = directorSignTime;
    }

    public void setDirectorUserName(String directorUserName) {
        this.directorUserName = directorUserName;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKname(String kname) {
        this.kname = kname;
    }

    public void setKnameStr(String knameStr) {
        this.knameStr = knameStr;
    }

    public void setLastWeekSituation(String lastWeekSituation) {
        this.lastWeekSituation = lastWeekSituation;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public void setNextWeekWork(String nextWeekWork) {
        this.nextWeekWork = nextWeekWork;
    }

    public void setOfficer(String officer) {
        this.officer = officer;
    }

    public void setOfficerOpinion(String officerOpinion) {
        this.officerOpinion = officerOpinion;
    }

    public void setOfficerSign(String officerSign) {
        this.officerSign = officerSign;
    }

    public void setOfficerSignTime(String officerSignTime) {
        this.officerSignTime = officerSignTime;
    }

    public void setOfficerUserName(String officerUserName) {
        this.officerUserName = officerUserName;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public void setThisWeekSituation(String thisWeekSituation) {
        this.thisWeekSituation = thisWeekSituation;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public void setYears(int years) {
        this.years = years;
    }

    /**
     * The explicit 0 matches the int default, so a bean whose setIsOfficer is never called reads
     * 0, the same as one set to 0.
     */
    private int isOfficer=0;
    private int isDirector=0;

    public int getIsOfficer() {
        return isOfficer;
    }

    public int getIsDirector() {
        return isDirector;
    }

    /**
     * Inside this method the name officer refers to the int parameter, which shadows the String
     * field officer. Only isOfficer changes, and the officer name is left as it was.
     */
    public void setIsOfficer(int officer) {
        isOfficer = officer;
    }

    /**
     * Same shadowing as in setIsOfficer: the int parameter director hides the String field
     * director, so only isDirector is written.
     */
    public void setIsDirector(int director) {
        isDirector = director;
    }
}
