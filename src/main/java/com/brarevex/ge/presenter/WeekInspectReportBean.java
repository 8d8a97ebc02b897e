/*
 * Holds the response to the weekly report list request: a status code, a message, and an
 * ObjectBean carrying paging figures plus the page's ListBean rows. WeekInspectReportPresenter
 * reads code, message and object.list through the getters and treats only code 1 with a non-null
 * list as success. All three classes are plain holders: every getter returns the stored value or
 * reference, and every setter overwrites one field, with no validation, defaults or cross-field
 * consistency. Lists are shared by reference, so changing a list obtained from a getter changes it
 * inside the bean too.
 */
package com.brarevex.ge.presenter;

import java.util.List;

public class WeekInspectReportBean {

    /**
     * Compared against 1 by WeekInspectReportPresenter. Any other value, including the int default
     * 0 when nothing sets it, sends message to the view instead of the list.
     */
    public int code;
    /**
     * Passed as-is to the view's onError when the code is not 1 or the list is missing. It may be
     * null, and nothing here substitutes a default.
     */
    public String message;
    /**
     * Null until set. The presenter dereferences it whenever code is 1, so a response with code 1
     * is expected to carry it.
     */
    public ObjectBean object;

    /**
     * The fields are also public, so callers can bypass these accessors; both routes read the same
     * storage.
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

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Paging block: int counters and flags alongside the rows in list. None of the counters are
     * derived from each other or from list here. For example, size is not recomputed from
     * list.size() and can disagree with it.
     */
    public static class ObjectBean {

        /**
         * Each int defaults to 0 when never set, so a stored 0 cannot be told apart from an absent
         * value.
         */
        private int total;
        private int pageNum;
        private int pageSize;
        private int size;
        private int startRow;
        private int endRow;
        private int pages;
        private int nextPage;
        private int navigateFirstPage;
        private int navigateLastPage;
        private int navigatePages;
        private int prePage;
        /**
         * Null until set. Entries are boxed Integers, so individual entries may themselves be
         * null.
         */
        private List<Integer> navigatepageNums;

        /**
         * The four flags default to false and are not derived from pageNum or pages, so they
         * reflect only what was set.
         */
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        private boolean isFirstPage;
        private boolean isLastPage;

        /**
         * Rows of this page. The presenter passes this exact reference to the view, so edits made
         * by the view mutate this bean.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getSize() {
            return size;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getEndRow() {
            return endRow;
        }

        public int getPages() {
            return pages;
        }

        public int getNextPage() {
            return nextPage;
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

        public int getPrePage() {
            return prePage;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * The getter name doubles the Is prefix because it follows the field isFirstPage.
         * setIsFirstPage pairs with it, and isIsLastPage and setIsLastPage follow the same
         * pattern.
         */
        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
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

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        /**
         * Returns the stored reference without copying. A null here is what the presenter treats
         * as a failed response.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One report row. Identifiers, counters and coded values are ints, while times, texts and
         * sign-offs are Strings stored without parsing or formatting, so any date handling happens
         * wherever these values are read.
         */
        public static class ListBean {
            /**
             * enterId and id are separate ints; setting one never affects the other.
             */
            private int enterId;
            /**
             * weeks, years and months are independent ints with no range checks here, so a value
             * such as months = 13 is stored unchanged.
             */
            private int weeks;
            /**
             * reportTime and the two SignTime fields are raw strings, and no format is enforced on
             * them.
             */
            private String reportTime;
            /**
             * Stored as given, with no range enforced here.
             */
            private int appraise;
            private String lastWeekSituation;
            private String thisWeekSituation;
            private String nextWeekWork;
            /**
             * The five officer fields mirror the five director fields below, one for one. Each is
             * set independently, so for example officerSignTime may be present while officerSign
             * is null.
             */
            private String officer;
            private String officerSign;
            private String officerSignTime;
            private String officerUserName;
            private String officerOpinion;
            private String director;
            private String directorSign;
            private String directorSignTime;
            private String directorUserName;
            private String directorOpinion;
            private int id;
            /**
             * state and stateStr are stored separately. setState does not update stateStr, so the
             * two can disagree.
             */
            private int state;
            private String title;
            /**
             * kname and knameStr follow the same pairing as state and stateStr, with no link kept
             * between them.
             */
            private String kname;
            private String stateStr;
            private String knameStr;
            private int years;
            private int months;

            public int getEnterId() {
                return enterId;
            }

            public int getWeeks() {
                return weeks;
            }

            public String getReportTime() {
                return reportTime;
            }

            public int getAppraise() {
                return appraise;
            }

            public String getLastWeekSituation() {
                return lastWeekSituation;
            }

            public String getThisWeekSituation() {
                return thisWeekSituation;
            }

            public String getNextWeekWork() {
                return nextWeekWork;
            }

            public String getOfficer() {
                return officer;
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

            public String getOfficerOpinion() {
                return officerOpinion;
            }

            public String getDirector() {
                return director;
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

            public String getDirectorOpinion() {
                return directorOpinion;
            }

            public int getId() {
                return id;
            }

            public int getState() {
                return state;
            }

            public String getTitle() {
                return title;
            }

            public String getKname() {
                return kname;
            }

            public String getStateStr() {
                return stateStr;
            }

            public String getKnameStr() {
                return knameStr;
            }

            public int getYears() {
                return years;
            }

            public int getMonths() {
                return months;
            }

            /**
             * Each setter overwrites a single field, so a partially filled row is a normal state
             * for this class.
             */
            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public void setWeeks(int weeks) {
                this.weeks = weeks;
            }

            public void setReportTime(String reportTime) {
                this.reportTime = reportTime;
            }

            public void setAppraise(int appraise) {
                this.appraise = appraise;
            }

            public void setLastWeekSituation(String lastWeekSituation) {
                this.lastWeekSituation = lastWeekSituation;
            }

            public void setThisWeekSituation(String thisWeekSituation) {
                this.thisWeekSituation = thisWeekSituation;
            }

            public void setNextWeekWork(String nextWeekWork) {
                this.nextWeekWork = nextWeekWork;
            }

            public void setOfficer(String officer) {
                this.officer = officer;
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

            public void setOfficerOpinion(String officerOpinion) {
                this.officerOpinion = officerOpinion;
            }

            public void setDirector(String director) {
                this.director = director;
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

            public void setDirectorOpinion(String directorOpinion) {
                this.directorOpinion = directorOpinion;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setKname(String kname) {
                this.kname = kname;
            }

            public void setStateStr(String stateStr) {
                this.stateStr = stateStr;
            }

            public void setKnameStr(String knameStr) {
                this.knameStr = knameStr;
            }

            public void setYears(int years) {
                this.years = years;
            }

            public void setMonths(int months) {
                this.months = months;
            }
        }
    }
}
