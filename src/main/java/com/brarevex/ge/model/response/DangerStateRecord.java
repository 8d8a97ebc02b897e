/*
 * Models a paged reply of statistics rows and builds the POST request that fetches it.
 * Input.buildInput creates a fresh Input for the fixed urlEnd. It places the area code, selection
 * type, page and page size in that Input's paramsMap rather than in the URL. The reply nests an
 * ObjectBean that holds page bookkeeping values and a list of ListBean rows, and each row mixes
 * int counts with String rates and codes. Nothing in these classes computes or checks a value;
 * every field holds exactly what was set.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class DangerStateRecord {

    /**
     * Used unchanged as the whole request path, since the parameters travel in paramsMap. It is
     * public and not final, so reassigning it changes every later request.
     */
    public static String urlEnd = "/JurisdictionTaskSee/findDangerStatOrganCodeOrEnterprise";

    /**
     * Status code of the reply; as a primitive it reads 0 when never set.
     */
    private int code;
    private String message;
    /**
     * Null until set. Callers reach the page and its rows through it, so they must check it first.
     */
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored ObjectBean itself, not a copy.
     */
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
     * Page bookkeeping values sit beside the rows. Each one is stored on its own, and nothing here
     * ties pageNum, pages, total or the row bounds to one another or to the size of list.
     */
    public static class ObjectBean {

        private int endRow;
        /**
         * Boolean page flags read false, and int page values read 0, when never set.
         */
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        private boolean isFirstPage;
        private boolean isLastPage;
        private int navigateFirstPage;
        private int navigateLastPage;
        private int navigatePages;
        private int nextPage;
        private int pageNum;
        private int pageSize;
        /**
         * pages, total and size are separate ints. For example, a reply could state pageSize 10
         * and size 3, and nothing here reconciles the two.
         */
        private int pages;
        private int prePage;
        private int size;
        private int startRow;
        private int total;
        /**
         * Both lists are null until set. getList hands back the stored list itself, so changes
         * made to it show up in this ObjectBean.
         */
        private List<ListBean> list;
        /**
         * Holds page numbers as Integer objects, so an element can be null where an int could not.
         */
        private List<Integer> navigatepageNums;

        /**
         * startRow and endRow come back exactly as they were set; no row index is derived from
         * pageNum and pageSize.
         */
        public int getEndRow() {
            return endRow;
        }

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
         * These flags are plain stored booleans. isHasNextPage does not look at nextPage or pages.
         */
        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        /**
         * The getter and setter names repeat the is prefix because the fields themselves are named
         * isFirstPage and isLastPage.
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

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One statistics row. Counts are ints that read 0 when unset. Rates, codes, names, the
         * date, the year and the month are Strings that read null when unset, so any arithmetic on
         * a rate needs parsing first.
         */
        public static class ListBean {

            /**
             * anshiZhg opens a group of int counters. Each counter has a same-named getter and
             * setter with a capital first letter, such as getAnshiZhg and setAnshiZhg.
             */
            private int anshiZhg;
            private String areaCode;
            private String areaName;
            /**
             * Rates such as this one arrive as Strings, and parsing them fails on null or
             * non-numeric text.
             */
            private String chaoQiRate;
            private int chaoqiW;
            private int chaoqiZhg;
            private String createDate;
            private String enterpriseId;
            private String enterNo;
            private String enterpriseName;
            /**
             * hiddenCount and the other int fields are stored as given. Nothing here checks that
             * they sum to one another or stay within one another.
             */
            private int hiddenCount;
            private int id;
            private String isLike;
            private String isUrge;
            private String parentCode;
            private int quxiao;
            private String rectifyRate;
            private String regMainindustriesMax;
            private String regMainindustriesMin;
            private String type;
            private String weiYanShRate;
            private int weiZhg;
            private String weiZhgRate;
            private String yanShRate;
            private String year;
            private int zhgFoud;
            private int zhgWeiYansh;
            private int zhgYansh;
            /**
             * Starts true on every new ListBean. It has no accessor and is read and written
             * directly.
             */
            public boolean isClose = true;
            /**
             * Declared after isClose, but handled like the other String fields through getMonth
             * and setMonth.
             */
            private String month;

            public int getAnshiZhg() {
                return anshiZhg;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getChaoQiRate() {
                return chaoQiRate;
            }

            public int getChaoqiW() {
                return chaoqiW;
            }

            public int getChaoqiZhg() {
                return chaoqiZhg;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getEnterNo() {
                return enterNo;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public int getHiddenCount() {
                return hiddenCount;
            }

            public int getId() {
                return id;
            }

            public String getIsLike() {
                return isLike;
            }

            public String getIsUrge() {
                return isUrge;
            }

            public String getMonth() {
                return month;
            }

            public String getParentCode() {
                return parentCode;
            }

            public int getQuxiao() {
                return quxiao;
            }

            public String getRectifyRate() {
                return rectifyRate;
            }

            public String getRegMainindustriesMax() {
                return regMainindustriesMax;
            }

            public String getRegMainindustriesMin() {
                return regMainindustriesMin;
            }

            public String getType() {
                return type;
            }

            public String getWeiYanShRate() {
                return weiYanShRate;
            }

            public int getWeiZhg() {
                return weiZhg;
            }

            public String getWeiZhgRate() {
                return weiZhgRate;
            }

            public String getYanShRate() {
                return yanShRate;
            }

            public String getYear() {
                return year;
            }

            public int getZhgFoud() {
                return zhgFoud;
            }

            public int getZhgWeiYansh() {
                return zhgWeiYansh;
            }

            public int getZhgYansh() {
                return zhgYansh;
            }

            public void setAnshiZhg(int anshiZhg) {
                this.anshiZhg = anshiZhg;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public void setChaoQiRate(String chaoQiRate) {
                this.chaoQiRate = chaoQiRate;
            }

            public void setChaoqiW(int chaoqiW) {
                this.chaoqiW = chaoqiW;
            }

            public void setChaoqiZhg(int chaoqiZhg) {
                this.chaoqiZhg = chaoqiZhg;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public void setHiddenCount(int hiddenCount) {
                this.hiddenCount = hiddenCount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public void setIsUrge(String isUrge) {
                this.isUrge = isUrge;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }

            public void setQuxiao(int quxiao) {
                this.quxiao = quxiao;
            }

            public void setRectifyRate(String rectifyRate) {
                this.rectifyRate = rectifyRate;
            }

            public void setRegMainindustriesMax(String regMainindustriesMax) {
                this.regMainindustriesMax = regMainindustriesMax;
            }

            public void setRegMainindustriesMin(String regMainindustriesMin) {
                this.regMainindustriesMin = regMainindustriesMin;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setWeiYanShRate(String weiYanShRate) {
                this.weiYanShRate = weiYanShRate;
            }

            public void setWeiZhg(int weiZhg) {
                this.weiZhg = weiZhg;
            }

            public void setWeiZhgRate(String weiZhgRate) {
                this.weiZhgRate = weiZhgRate;
            }

            public void setYanShRate(String yanShRate) {
                this.yanShRate = yanShRate;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public void setZhgFoud(int zhgFoud) {
                this.zhgFoud = zhgFoud;
            }

            public void setZhgWeiYansh(int zhgWeiYansh) {
                this.zhgWeiYansh = zhgWeiYansh;
            }

            public void setZhgYansh(int zhgYansh) {
                this.zhgYansh = zhgYansh;
            }
        }
    }

    /**
     * This request sends its arguments through paramsMap against the bare urlEnd as a POST.
     * The URL-built inputs in this package are GETs instead.
     */
    public static class Input extends BaseInput<DangerStateRecord> {
        /**
         * Takes no URL argument because the path is always urlEnd.
         */
        Input() {
            super(urlEnd, Request.Method.POST, DangerStateRecord.class);
        }

        /**
         * Every call returns a new Input, so parameters from one request never carry into another.
         * Values go into paramsMap as given and are not checked.
         */
        public static BaseInput<DangerStateRecord> buildInput(String areaCode, String selectType, String page, String pageSize) {
            // The constructor fixes POST and urlEnd, so only paramsMap differs from one request to
            // the next.
            Input v = new Input();
            // The four keys are fixed text: areaCode, selectType, page and pageSize. Renaming one
            // changes the parameter names this request sends.
            v.paramsMap.put("areaCode", areaCode);
            v.paramsMap.put("selectType", selectType);
            v.paramsMap.put("page", page);
            // pageSize is kept as a String here, so a caller holding an int must convert it before
            // calling.
            v.paramsMap.put("pageSize", pageSize);
            return v;
        }
    }
}
