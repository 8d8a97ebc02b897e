/*
 * Holds a list of statistics records. The outer class carries a result code, a message and a list
 * of ObjectBean entries. Each ObjectBean groups area and enterprise identity with counters for
 * daily, weekly and monthly inspections, hd items, monthly meetings and weekly reports. The
 * accessors only store and return values; nothing computes a rate, a total or a score from the
 * other fields. Int fields read 0, and strings and the list read null until set.
 */
package com.brarevex.ge.model.bean;

import java.util.List;

public class RiskControlBean {

    /**
     * The field is public and also reachable through getCode and setCode; both paths touch the
     * same field.
     */
    public int code;
    public String message;
    /**
     * This is a list, unlike the single object in the meeting detail response. Null and empty are
     * distinct states, and getObject returns the stored reference, so changes to it show up in
     * this bean.
     */
    public List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * One row of statistics. Each tracked activity uses the same four ints: Finish, NotFinish,
     * Rate and Total. No code here checks that Finish plus NotFinish equals Total or that Rate
     * matches them; for example, Finish 3, NotFinish 1, Total 10 is accepted as set.
     */
    public static class ObjectBean {

        /**
         * areaCode and parentCode are separate strings; nothing here links one area to its parent.
         */
        private String areaCode;
        private String areaName;
        private int dayInspFinish;
        private int dayInspNotFinish;
        /**
         * Rates are ints, so any fractional value has to be rounded before it is set. An unset
         * rate reads 0, just like a rate of zero.
         */
        private int dayInspRate;
        private int dayInspTotal;
        /**
         * The three TimeStr fields are plain strings with no parsing or format check.
         */
        private String dayTimeStr;
        /**
         * deviCnt, deviKindCodeCnt and deviceTotalCnt are independent ints. No relation between
         * them is enforced, such as deviCnt not exceeding deviceTotalCnt.
         */
        private int deviCnt;
        private int deviKindCodeCnt;
        private int deviceTotalCnt;
        private int enterId;
        private String enterName;
        /**
         * enterTotalCnt is stored as given and is not derived from the number of rows in the list.
         */
        private int enterTotalCnt;
        private int hdFinish;
        private int hdNotFinish;
        private int hdRate;
        private int hdTotal;
        /**
         * levels is a String, so any value is accepted.
         */
        private String levels;
        private int monthInspFinish;
        private int monthInspNotFinish;
        private int monthInspRate;
        private int monthInspTotal;
        private int monthMeetFinish;
        /**
         * monthMeetInfo and weekReportInfo are free strings next to their counters and are not
         * kept in step with them.
         */
        private String monthMeetInfo;
        private int monthMeetNotFinish;
        private int monthMeetRate;
        private int monthMeetTotal;
        private String monthTimeStr;
        private String parentCode;
        /**
         * score is stored as given; no range is enforced and nothing here computes it from the
         * counters.
         */
        private int score;
        private int weekInspFinish;
        private int weekInspNotFinish;
        private int weekInspRate;
        private int weekInspTotal;
        private int weekReportFinish;
        private String weekReportInfo;
        private int weekReportNotFinish;
        private int weekReportRate;
        private int weekReportTotal;
        private String weekTimeStr;
        /**
         * Unlike every other field in this class, isClose is public and has no getter or setter,
         * so it is reached only by direct field access.
         */
        public int isClose;


        /**
         * All accessors below follow one pattern: the getter returns the field and the setter
         * overwrites it with no check, so the last write wins.
         */
        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getDayInspFinish() {
            return dayInspFinish;
        }

        public int getDayInspNotFinish() {
            return dayInspNotFinish;
        }

        public int getDayInspRate() {
            return dayInspRate;
        }

        public int getDayInspTotal() {
            return dayInspTotal;
        }

        public String getDayTimeStr() {
            return dayTimeStr;
        }

        public int getDeviCnt() {
            return deviCnt;
        }

        public int getDeviKindCodeCnt() {
            return deviKindCodeCnt;
        }

        public int getDeviceTotalCnt() {
            return deviceTotalCnt;
        }

        public int getEnterId() {
            return enterId;
        }

        public String getEnterName() {
            return enterName;
        }

        public int getEnterTotalCnt() {
            return enterTotalCnt;
        }

        public int getHdFinish() {
            return hdFinish;
        }

        public int getHdNotFinish() {
            return hdNotFinish;
        }

        public int getHdRate() {
            return hdRate;
        }

        public int getHdTotal() {
            return hdTotal;
        }

        public String getLevels() {
            return levels;
        }

        public int getMonthInspFinish() {
            return monthInspFinish;
        }

        public int getMonthInspNotFinish() {
            return monthInspNotFinish;
        }

        public int getMonthInspRate() {
            return monthInspRate;
        }

        public int getMonthInspTotal() {
            return monthInspTotal;
        }

        public int getMonthMeetFinish() {
            return monthMeetFinish;
        }

        public String getMonthMeetInfo() {
            return monthMeetInfo;
        }

        public int getMonthMeetNotFinish() {
            return monthMeetNotFinish;
        }

        public int getMonthMeetRate() {
            return monthMeetRate;
        }

        public int getMonthMeetTotal() {
            return monthMeetTotal;
        }

        public String getMonthTimeStr() {
            return monthTimeStr;
        }

        public String getParentCode() {
            return parentCode;
        }

        public int getScore() {
            return score;
        }

        public int getWeekInspFinish() {
            return weekInspFinish;
        }

        public int getWeekInspNotFinish() {
            return weekInspNotFinish;
        }

        public int getWeekInspRate() {
            return weekInspRate;
        }

        public int getWeekInspTotal() {
            return weekInspTotal;
        }

        public int getWeekReportFinish() {
            return weekReportFinish;
        }

        public String getWeekReportInfo() {
            return weekReportInfo;
        }

        public int getWeekReportNotFinish() {
            return weekReportNotFinish;
        }

        public int getWeekReportRate() {
            return weekReportRate;
        }

        public int getWeekReportTotal() {
            return weekReportTotal;
        }

        public String getWeekTimeStr() {
            return weekTimeStr;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setDayInspFinish(int dayInspFinish) {
            this.dayInspFinish = dayInspFinish;
        }

        public void setDayInspNotFinish(int dayInspNotFinish) {
            this.dayInspNotFinish = dayInspNotFinish;
        }

        /**
         * Accepts any int, negative values included.
         */
        public void setDayInspRate(int dayInspRate) {
            this.dayInspRate = dayInspRate;
        }

        public void setDayInspTotal(int dayInspTotal) {
            this.dayInspTotal = dayInspTotal;
        }

        public void setDayTimeStr(String dayTimeStr) {
            this.dayTimeStr = dayTimeStr;
        }

        public void setDeviCnt(int deviCnt) {
            this.deviCnt = deviCnt;
        }

        public void setDeviKindCodeCnt(int deviKindCodeCnt) {
            this.deviKindCodeCnt = deviKindCodeCnt;
        }

        public void setDeviceTotalCnt(int deviceTotalCnt) {
            this.deviceTotalCnt = deviceTotalCnt;
        }

        /**
         * enterId and enterName are set separately; nothing checks that they name the same
         * enterprise.
         */
        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setEnterName(String enterName) {
            this.enterName = enterName;
        }

        public void setEnterTotalCnt(int enterTotalCnt) {
            this.enterTotalCnt = enterTotalCnt;
        }

        public void setHdFinish(int hdFinish) {
            this.hdFinish = hdFinish;
        }

        public void setHdNotFinish(int hdNotFinish) {
            this.hdNotFinish = hdNotFinish;
        }

        /**
         * Like the other rate setters, this one does not recompute the rate from hdFinish and
         * hdTotal.
         */
        public void setHdRate(int hdRate) {
            this.hdRate = hdRate;
        }

        public void setHdTotal(int hdTotal) {
            this.hdTotal = hdTotal;
        }

        public void setLevels(String levels) {
            this.levels = levels;
        }

        public void setMonthInspFinish(int monthInspFinish) {
            this.monthInspFinish = monthInspFinish;
        }

        public void setMonthInspNotFinish(int monthInspNotFinish) {
            this.monthInspNotFinish = monthInspNotFinish;
        }

        public void setMonthInspRate(int monthInspRate) {
            this.monthInspRate = monthInspRate;
        }

        public void setMonthInspTotal(int monthInspTotal) {
            this.monthInspTotal = monthInspTotal;
        }

        public void setMonthMeetFinish(int monthMeetFinish) {
            this.monthMeetFinish = monthMeetFinish;
        }

        public void setMonthMeetInfo(String monthMeetInfo) {
            this.monthMeetInfo = monthMeetInfo;
        }

        public void setMonthMeetNotFinish(int monthMeetNotFinish) {
            this.monthMeetNotFinish = monthMeetNotFinish;
        }

        public void setMonthMeetRate(int monthMeetRate) {
            this.monthMeetRate = monthMeetRate;
        }

        public void setMonthMeetTotal(int monthMeetTotal) {
            this.monthMeetTotal = monthMeetTotal;
        }

        public void setMonthTimeStr(String monthTimeStr) {
            this.monthTimeStr = monthTimeStr;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        /**
         * Overwrites score with no bound check.
         */
        public void setScore(int score) {
            this.score = score;
        }

        public void setWeekInspFinish(int weekInspFinish) {
            this.weekInspFinish = weekInspFinish;
        }

        public void setWeekInspNotFinish(int weekInspNotFinish) {
            this.weekInspNotFinish = weekInspNotFinish;
        }

        public void setWeekInspRate(int weekInspRate) {
            this.weekInspRate = weekInspRate;
        }

        public void setWeekInspTotal(int weekInspTotal) {
            this.weekInspTotal = weekInspTotal;
        }

        public void setWeekReportFinish(int weekReportFinish) {
            this.weekReportFinish = weekReportFinish;
        }

        public void setWeekReportInfo(String weekReportInfo) {
            this.weekReportInfo = weekReportInfo;
        }

        public void setWeekReportNotFinish(int weekReportNotFinish) {
            this.weekReportNotFinish = weekReportNotFinish;
        }

        public void setWeekReportRate(int weekReportRate) {
            this.weekReportRate = weekReportRate;
        }

        /**
         * Setting weekReportTotal leaves weekReportFinish, weekReportNotFinish and weekReportRate
         * unchanged; each must be set on its own.
         */
        public void setWeekReportTotal(int weekReportTotal) {
            this.weekReportTotal = weekReportTotal;
        }

        /**
         * Stores the string as given; like dayTimeStr and monthTimeStr, it is never parsed here.
         */
        public void setWeekTimeStr(String weekTimeStr) {
            this.weekTimeStr = weekTimeStr;
        }
    }
}
