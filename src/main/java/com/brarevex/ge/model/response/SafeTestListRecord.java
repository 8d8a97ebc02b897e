/*
 * Describes the response of a per-area enterprise listing and builds the GET request that fetches
 * it. Input.buildInput turns the caller's filters into a query string appended to urlEnd. The
 * Input constructor then hands that URL, the GET method and SafeTestListRecord.class to BaseInput.
 * The reply is held as a code and a message plus an ObjectBean, whose paging fields describe the
 * returned page and whose list carries one ListBean per enterprise. The nested types are plain
 * holders with paired getters and setters and no logic of their own.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request.Method;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class SafeTestListRecord {
    /**
     * buildInput appends the query string directly after this path, so the path must not already
     * contain a question mark. It is a non-final static, so reassigning it changes every request
     * built afterwards.
     */
    public static String urlEnd = "/ZZJJApp/findZZJJEnterByAreaList";

    public int code;
    public String message;
    /**
     * Nothing here initialises the payload, so it stays null until set.
     */
    public ObjectBean object;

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
     * The paging block of the reply holds counters and flags for the page, plus the enterprise
     * rows in list. Values are stored as given and never cross-checked, so hasNextPage, for
     * instance, is not derived from pageNum and pages.
     */
    public static class ObjectBean {
        private int pageNum;
        private int pageSize;
        private int size;
        private int startRow;
        private int endRow;
        private int total;
        private int pages;
        private int prePage;
        private int nextPage;
        private boolean isFirstPage;
        private boolean isLastPage;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        private int navigatePages;
        private int navigateFirstPage;
        private int navigateLastPage;
        /**
         * getList returns this same list object rather than a copy, so changes made through it
         * affect this bean.
         */
        private List<ListBean> list;
        private List<Integer> navigatepageNums;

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

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getNextPage() {
            return nextPage;
        }

        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public int getNavigatePages() {
            return navigatePages;
        }

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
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

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
        }

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        /**
         * One enterprise row holds a name and a number plus three counts, all stored as given.
         */
        public static class ListBean {
            private String enterpriseName;
            private int checkNumber;
            private int hiddenNum;
            private int hiddenOverNum;
            /**
             * The field is declared as Object rather than a concrete type, so callers must check
             * and cast whatever value it holds.
             */
            private Object hiddenIds;
            private String enterNo;

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public int getCheckNumber() {
                return checkNumber;
            }

            public int getHiddenNum() {
                return hiddenNum;
            }

            public int getHiddenOverNum() {
                return hiddenOverNum;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public void setCheckNumber(int checkNumber) {
                this.checkNumber = checkNumber;
            }

            public void setHiddenNum(int hiddenNum) {
                this.hiddenNum = hiddenNum;
            }

            public void setHiddenOverNum(int hiddenOverNum) {
                this.hiddenOverNum = hiddenOverNum;
            }

            public Object getHiddenIds() {
                return hiddenIds;
            }

            public void setHiddenIds(Object hiddenIds) {
                this.hiddenIds = hiddenIds;
            }

            public String getEnterNo() {
                return enterNo;
            }

            public void setEnterNo(String enterNo) {
                this.enterNo = enterNo;
            }
        }
    }

    /**
     * buildInput puts every filter into the URL and adds nothing to paramsMap.
     */
    public static class Input extends BaseInput<SafeTestListRecord> {
        /**
         * The constructor is package-private, so requests are made through buildInput, which
         * assembles the URL first.
         */
        Input(String url) {
            super(url, Method.GET, SafeTestListRecord.class);
        }

        /**
         * industryMax and industry must be non-null, because replace is called on them. The other
         * strings are appended as given, and a null one becomes the text "null". pageNum and
         * pageSize are written as decimal numbers.
         */
        public static BaseInput<SafeTestListRecord> buildInput(String govId, String enterpriseName, String industryMax,
                                                               String industry, int pageNum, int pageSize, String year, String month){
            // areaCode comes first so that it opens the query with '?'. Every later filter is
            // added with '&'.
            String url = urlEnd + "?areaCode=" + govId;
            // strip JSON array brackets and quotes from the industry lists
            industryMax = industryMax.replace("[","").replace("]","").replace("\"","");
            // For example, the text ["01","02"] loses both brackets and then its quotes, leaving
            // 01,02, which is sent as industryMin.
            industry = industry.replace("[","").replace("]","").replace("\"","");
            url += "&industryMax=" + industryMax;
            // The caller's industry argument is sent under the name industryMin.
            url += "&industryMin=" + industry;
            url += "&enterName=" + enterpriseName;
            url += "&page=" + pageNum;
            url += "&pageSize=" + pageSize;
            // year and month are joined with a hyphen exactly as passed, with no padding, so a
            // month of "3" stays "3" rather than "03".
            url += "&yearMonth=" + year + "-" + month;
            return new Input(url);
        }
    }
}
