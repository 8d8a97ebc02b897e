/*
 * Holds a response made of an integer code, a message and one nested ObjectBean. The ObjectBean
 * carries paging fields and a list of ListBean rows, and each row is a flat set of counts, rates,
 * strings and an id. No method computes or checks anything: every getter returns its field and
 * every setter stores its argument, so the values are only what the filling code put there. Data
 * nests one way, from this bean to the object to the list to each row, and no call order is
 * needed. Unset fields read as 0, false or null.
 */
package com.brarevex.ge.model.bean;

import java.util.List;

/**
 * The three top-level fields are public and also have accessors, so code can read or write them
 * either way with the same result. Nothing keeps them in step with each other.
 */
public class RiskControlEnterpriseBean {


    /**
     * No value of code is interpreted here. Any int is stored, and 0 is also what an unfilled
     * instance reports, so 0 cannot be told apart from never set.
     */
    public int code;
    public String message;
    /**
     * Null until set. Callers reaching into getObject().getList() must check both levels for null,
     * since this class creates neither.
     */
    public ObjectBean object;

    /**
     * Returns exactly what reading the public field directly would give.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the reference given. Later changes to that ObjectBean through another reference show
     * up here too.
     */
    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Static nested, so it can be created on its own without an enclosing
     * RiskControlEnterpriseBean. Its fields are private and reached only through the accessors
     * below.
     */
    public static class ObjectBean {

        /**
         * The paging ints are independent. Nothing here derives endRow, pages, prePage or nextPage
         * from pageNum, pageSize and total, so they agree only if the code that sets them makes
         * them agree.
         */
        private int endRow;
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        /**
         * These two fields get accessors named isIsFirstPage/setIsFirstPage and
         * isIsLastPage/setIsLastPage. Under JavaBeans naming, those pairs form properties called
         * isFirstPage and isLastPage.
         */
        private boolean isFirstPage;
        private boolean isLastPage;
        private int navigateFirstPage;
        private int navigateLastPage;
        private int navigatePages;
        private int nextPage;
        private int pageNum;
        private int pageSize;
        private int pages;
        private int prePage;
        private int size;
        private int startRow;
        private int total;
        /**
         * Both lists start null and are never created or defaulted here. Code that iterates them
         * without a null check will throw.
         */
        private List<Integer> navigatepageNums;
        private List<ListBean> list;

        public int getEndRow() {
            return endRow;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through the
         * result changes this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        public int getNavigatePages() {
            return navigatePages;
        }

        /**
         * Entries are boxed Integer values, so a null entry is possible, and unboxing one into an
         * int throws NullPointerException.
         */
        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        public int getNextPage() {
            return nextPage;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getSize() {
            return size;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getTotal() {
            return total;
        }

        /**
         * hasNextPage and hasPreviousPage are stored flags, not worked out from pageNum and pages,
         * so they can disagree with those numbers.
         */
        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        /**
         * The doubled prefix matches the field name. Renaming this method changes the property
         * name seen by any code that finds accessors by introspection.
         */
        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        /**
         * Keeps the caller's list reference, so the caller and this bean share one list. Passing
         * null clears it.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        /**
         * total is an int, so it holds counts only up to Integer.MAX_VALUE.
         */
        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Static nested row type, one per entry in ObjectBean's list. It holds only ints and
         * Strings, so rows share no mutable state with each other or with the page that lists
         * them.
         */
        public static class ListBean{

            private String areaCode;
            private String areaName;
            /**
             * The Finish, NotFinish, Rate and Total groups for dayInsp, weekInsp, monthInsp, hd,
             * monthMeet and weekReport are stored separately. No code here keeps Finish plus
             * NotFinish equal to Total or computes Rate from them. Rate is an int, so any fraction
             * must already be rounded or scaled by whoever sets it.
             */
            private int dayInspFinish;
            private int dayInspNotFinish;
            private int dayInspRate;
            private int dayInspTotal;
            /**
             * dayTimeStr, weekTimeStr and monthTimeStr are plain Strings with no parsing or format
             * check here.
             */
            private String dayTimeStr;
            private int deviCnt;
            private int deviKindCodeCnt;
            private int deviceTotalCnt;
            /**
             * enterId defaults to 0 when unset, so a zero id cannot be told apart from a missing
             * one.
             */
            private int enterId;
            private String enterName;
            private int enterTotalCnt;
            private int hdFinish;
            private int hdNotFinish;
            private int hdRate;
            private int hdTotal;
            /**
             * levels is a String, not a number, so no ordering or range applies to it here.
             */
            private String levels;
            private int monthInspFinish;
            private int monthInspNotFinish;
            private int monthInspRate;
            private int monthInspTotal;
            private int monthMeetFinish;
            /**
             * monthMeetInfo and weekReportInfo are free Strings held next to their group's counts.
             * Nothing ties their content to those counts.
             */
            private String monthMeetInfo;
            private int monthMeetNotFinish;
            private int monthMeetRate;
            private int monthMeetTotal;
            private String monthTimeStr;
            private String parentCode;
            /**
             * score accepts any int, including negatives, with no range check.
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
             * Unlike the other row fields, isClose is public and has no getter or setter, so it is
             * read and written directly. Tools that find properties only through accessors will
             * not see it.
             */
            public int isClose;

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

            /**
             * Like every row setter, this accepts any value, including null Strings and negative
             * counts, without a check.
             */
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

            public void setWeekReportTotal(int weekReportTotal) {
                this.weekReportTotal = weekReportTotal;
            }

            /**
             * Last setter of the row. Like the others, it stores null or empty Strings exactly as
             * given.
             */
            public void setWeekTimeStr(String weekTimeStr) {
                this.weekTimeStr = weekTimeStr;
            }

        }
    }


}
