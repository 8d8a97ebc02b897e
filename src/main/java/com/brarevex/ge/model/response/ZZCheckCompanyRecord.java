/*
 * Describes the paged reply of the per-area enterprise endpoint and builds the GET request for it.
 * Input.buildInput cleans the two industry filters the same way as the area request does, then
 * adds a percent-encoded enterName plus page, pageSize and yearMonth. It passes that URL with
 * ZZCheckCompanyRecord.class to BaseInput. The reply holds code, message and one ObjectBean, which
 * carries paging figures and a list of ListBean rows, one per enterprise.
 */
package com.brarevex.ge.model.response;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class ZZCheckCompanyRecord {
    /**
     * Relative path; buildInput appends the query string, so every built URL begins with this
     * value.
     */
    public static String urlEnd = "/ZZJJApp/" + "findZZJJEnterByAreaList";

    public int code;
    public String message;
    /**
     * A single page object rather than a list, unlike the area reply; null until set.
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
     * Paging figures are stored exactly as given; nothing here derives one from another, so, for
     * example, hasNextPage is not recomputed from pageNum and pages.
     */
    public static class ObjectBean {

        private int endRow;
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
        private int pages;
        private int prePage;
        private int size;
        private int startRow;
        private int total;
        /**
         * Rows of the current page; its length is not checked against size or pageSize.
         */
        private List<ListBean> list;
        /**
         * Page numbers held as boxed Integer values, so an element can be null and unboxing it
         * into an int would throw NullPointerException.
         */
        private List<Integer> navigatepageNums;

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

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        /**
         * The name doubles the is prefix because the field itself is isFirstPage; isIsLastPage
         * below follows the same pattern.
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

        public static class ListBean {

            private int checkNumber;
            private String enterNo;
            private String enterpriseName;
            /**
             * Typed Object, so getHiddenIds returns the stored value unchanged and callers must
             * check or cast it.
             */
            private Object hiddenIds;
            private int hiddenNum;
            private int hiddenOverNum;

            public int getCheckNumber() {
                return checkNumber;
            }

            public String getEnterNo() {
                return enterNo;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public Object getHiddenIds() {
                return hiddenIds;
            }

            public int getHiddenNum() {
                return hiddenNum;
            }

            public int getHiddenOverNum() {
                return hiddenOverNum;
            }

            public void setCheckNumber(int checkNumber) {
                this.checkNumber = checkNumber;
            }

            public void setEnterNo(String enterNo) {
                this.enterNo = enterNo;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public void setHiddenIds(Object hiddenIds) {
                this.hiddenIds = hiddenIds;
            }

            public void setHiddenNum(int hiddenNum) {
                this.hiddenNum = hiddenNum;
            }

            public void setHiddenOverNum(int hiddenOverNum) {
                this.hiddenOverNum = hiddenOverNum;
            }
        }
    }

    public static class Input extends BaseInput<ZZCheckCompanyRecord> {

        /**
         * Package-private, so callers outside this package go through buildInput, which fixes GET
         * as the method and ZZCheckCompanyRecord as the reply type.
         */
        Input(String url) {
            super(url, Request.Method.GET, ZZCheckCompanyRecord.class);
        }

        /**
         * industryMax and industryMin must be non-null, since replace on null throws
         * NullPointerException.
         */
        public static BaseInput<ZZCheckCompanyRecord> buildInput(String areaCode, String enterName, String industryMax, String industryMin,
                int page, int pageSize, String yearMonth) {
            // Strips square brackets and double quotes, so ["C1","C2"] becomes C1,C2 before it
            // goes into the query.
            industryMax = industryMax.replace("[", "");
            industryMax = industryMax.replace("]", "");
            industryMax = industryMax.replace("\"", "");
            industryMin = industryMin.replace("[", "");
            industryMin = industryMin.replace("]", "");
            industryMin = industryMin.replace("\"", "");

            // Only enterName goes through Uri.encode; page and pageSize print as decimals.
            // Example: areaCode A1, enterName "a b", industries C and C1, page 2, pageSize 10 and
            // yearMonth Y give
            // ?areaCode=A1&industryMax=C&industryMin=C1&enterName=a%20b&page=2&pageSize=10&yearMonth=Y.
            String url = "?areaCode=" + areaCode + "&industryMax=" + industryMax + "&industryMin=" + industryMin + "&enterName=" + Uri.encode(enterName)
                    + "&page=" + page + "&pageSize=" + pageSize + "&yearMonth=" + yearMonth;
            // urlEnd and the query are joined with no separator, because the query already starts
            // with the question mark.
            return new Input(urlEnd + url);
        }
    }
}
