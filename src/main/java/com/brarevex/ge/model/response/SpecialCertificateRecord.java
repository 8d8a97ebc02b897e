/*
 * Maps the paged response of findOperatingwithPage into nested holders and builds the GET request
 * that fetches it. SpecialCertificateRecord holds a status code, a message and an ObjectBean. The
 * ObjectBean carries the paging counters and the current page's ListBean rows. The nested Input
 * assembles a relative URL from an enterprise number, an employee name, a page, a page size and
 * the int that SPUtil returns for the key "&isSpecDevi=". It then hands that URL to BaseInput with
 * GET and this class. The holders do no checks, and every getter returns its field as last set.
 */
package com.brarevex.ge.model.response;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.SPUtil;

import java.io.Serializable;
import java.util.List;

/**
 * This class and both nested beans implement Serializable. Any value placed in the List or Object
 * fields must also be serializable at runtime, or writing the record throws
 * NotSerializableException.
 */
public class SpecialCertificateRecord implements Serializable {

    /**
     * Public, static and not final, so an assignment from anywhere changes the path used by every
     * later buildInput call.
     */
    public static String urlEnd = "/Management/findOperatingwithPage";

    /**
     * Null until setObject is called, so callers reading paging data must check it first.
     */
    private ObjectBean object;
    /**
     * Defaults to 0 when never set, so a 0 here cannot be told apart from an explicit 0.
     */
    private int code;
    private String message;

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
     * The paging counters are plain ints and booleans stored as given. Nothing checks that
     * pageNum, pages, total and the list size agree with one another.
     */
    public static class ObjectBean implements Serializable {

        private int endRow;
        private int prePage;
        private int total;
        private boolean isLastPage;
        private boolean isFirstPage;
        private boolean hasNextPage;
        private int nextPage;
        private boolean hasPreviousPage;
        private int navigateFirstPage;
        private int navigatePages;
        private int navigateLastPage;
        private int pageSize;
        private int startRow;
        private int pageNum;
        private int size;
        private int pages;
        /**
         * Rows of the current page, possibly null. The getter returns this same reference, so
         * edits made through it change the bean.
         */
        private List<ListBean> list;
        /**
         * Boxed Integers, so an element may be null, and unboxing a null element to int throws
         * NullPointerException.
         */
        private List<Integer> navigatepageNums;

        public int getEndRow() {
            return endRow;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getTotal() {
            return total;
        }

        /**
         * The doubled "is" comes from the field name already starting with is. Under the JavaBeans
         * naming rule this getter and setIsLastPage expose a property named isLastPage.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public int getNextPage() {
            return nextPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigatePages() {
            return navigatePages;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getSize() {
            return size;
        }

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        /**
         * One row of the page. All date-like fields are raw Strings with no format check here, so
         * callers must parse them themselves.
         */
        public static class ListBean implements Serializable {

            private int id;
            private String operNo;
            private String employeeName;
            private String certificateCategory;
            private String serialNumber;
            private String allowOperatingItems;
            private String reviewDeadLine;
            private String initialDateOfReceipt;
            private String reviewDate;
            private String validityDateStart;
            private String validityDateEnd;
            /**
             * Declared as Object, as is dealType below, so callers must test the runtime type
             * before casting.
             */
            private Object enterpriseNo;
            private Object dealType;

            public int getId() {
                return id;
            }

            public String getOperNo() {
                return operNo;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public String getCertificateCategory() {
                return certificateCategory;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public String getAllowOperatingItems() {
                return allowOperatingItems;
            }

            public String getReviewDeadLine() {
                return reviewDeadLine;
            }

            public String getInitialDateOfReceipt() {
                return initialDateOfReceipt;
            }

            public String getReviewDate() {
                return reviewDate;
            }

            public String getValidityDateStart() {
                return validityDateStart;
            }

            public String getValidityDateEnd() {
                return validityDateEnd;
            }

            public Object getEnterpriseNo() {
                return enterpriseNo;
            }

            public Object getDealType() {
                return dealType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOperNo(String operNo) {
                this.operNo = operNo;
            }

            public void setEmployeeName(String employeeName) {
                this.employeeName = employeeName;
            }

            public void setCertificateCategory(String certificateCategory) {
                this.certificateCategory = certificateCategory;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public void setAllowOperatingItems(String allowOperatingItems) {
                this.allowOperatingItems = allowOperatingItems;
            }

            public void setReviewDeadLine(String reviewDeadLine) {
                this.reviewDeadLine = reviewDeadLine;
            }

            public void setInitialDateOfReceipt(String initialDateOfReceipt) {
                this.initialDateOfReceipt = initialDateOfReceipt;
            }

            public void setReviewDate(String reviewDate) {
                this.reviewDate = reviewDate;
            }

            public void setValidityDateStart(String validityDateStart) {
                this.validityDateStart = validityDateStart;
            }

            public void setValidityDateEnd(String validityDateEnd) {
                this.validityDateEnd = validityDateEnd;
            }

            public void setEnterpriseNo(Object enterpriseNo) {
                this.enterpriseNo = enterpriseNo;
            }

            public void setDealType(Object dealType) {
                this.dealType = dealType;
            }
        }
    }

    public static class Input extends BaseInput<SpecialCertificateRecord> {

        /**
         * Package-private, so code outside this package gets instances only through buildInput.
         */
        Input(String url) {
            super(url, Request.Method.GET, SpecialCertificateRecord.class);
        }

        /**
         * Builds the relative URL with its query string. employeeName is URL-encoded, enterNo is
         * concatenated as is. A null enterNo or employeeName becomes the text "null".
         */
        public static BaseInput<SpecialCertificateRecord> buildInput(String enterNo,
                                                                     String employeeName, int page, int pageSize) {
            // With enterNo "E1", employeeName "A B", page 1, pageSize 20 and 0 stored under the
            // key, this gives
            // /Management/findOperatingwithPage?enterNo=E1&employeeName=A%20B&page=1&pageSize=20&isSpecDevi=0.
            // enterNo is not encoded, so it must not contain & or # or the query splits
            // differently.
            String url = urlEnd +
                    "?enterNo=" + enterNo +
                    "&employeeName=" + Uri.encode(employeeName) +
                    "&page=" + page +
                    "&pageSize=" + pageSize +
                    "&isSpecDevi="+ SPUtil.getInt("&isSpecDevi=");
            // Built as the concrete Input but returned as BaseInput, so callers depend only on the
            // base type.
            return new SpecialCertificateRecord.Input(url);
        }
    }
}
