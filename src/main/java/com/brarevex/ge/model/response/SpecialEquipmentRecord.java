/*
 * Maps the paged equipment response of findEquipmentwithPage and builds its GET request.
 * SpecialEquipmentRecord wraps a status code, a message and an ObjectBean. That bean's paging
 * counters sit beside the current page's ListBean rows, which describe individual pieces of
 * equipment. Input.buildInput joins an enterprise number, a name passed through encodeValue, a
 * page and a page size into a relative URL. It hands that URL to BaseInput as a GET with this
 * class, so the URL depends only on the arguments and urlEnd.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * This class and both nested beans implement Serializable. The lists and Object-typed fields must
 * hold serializable values at runtime, or Java serialization of a record fails with
 * NotSerializableException.
 */
public class SpecialEquipmentRecord implements Serializable {

    /**
     * Not final, so an assignment elsewhere changes the path of every URL built afterwards.
     */
    public static String urlEnd = "/Management/findEquipmentwithPage";

    /**
     * Null until setObject runs. In that state code is also 0 and message null, since they are
     * plain fields holding Java defaults.
     */
    private ObjectBean object;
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
     * Has the same paging layout as SpecialCertificateRecord.ObjectBean but is a separate type, so
     * edits to one do not carry over to the other.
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
        /**
         * pageSize, pageNum and the other counters are stored exactly as set. Nothing here
         * compares them with the pageSize sent by buildInput.
         */
        private int pageSize;
        private int startRow;
        private int pageNum;
        private int size;
        private int pages;
        /**
         * May be null. The getter hands back this same list, so edits through it change the bean.
         */
        private List<ListBean> list;
        /**
         * Boxed Integers, so a null element throws NullPointerException when unboxed to int.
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
         * The doubled "is" follows from the field name starting with is. The matching setter is
         * setIsLastPage.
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
         * One equipment row. The date-like fields are plain Strings with no parsing or checks, so
         * their format is whatever was set.
         */
        public static class ListBean implements Serializable {

            private int id;
            private String name;
            private String serialNumber;
            /**
             * Typed as Object, like inchargePersonId, state, userName and dealType. Callers must
             * test the runtime type before casting.
             */
            private Object enterpriseId;
            private Object enterpriseNo;
            private String internalSerialNumber;
            private String equiNo;
            private String manfactureDate;
            private String manfacturingUnit;
            private String model;
            private String nextDetectionDeadline;
            private String inchargePersonName;
            private Object inchargePersonId;
            private String lastesDetectionDate;
            /**
             * The only int in the row besides id. It defaults to 0 when never set, so 0 cannot be
             * told apart from an explicit zero.
             */
            private int detectionCycle;
            private String cerificateNumber;
            private String cerificateName;
            private String placeOfUse;
            /**
             * putIntoUseDate and placeofuseDate are separate fields with separate accessors, and
             * nothing here keeps them in step.
             */
            private String putIntoUseDate;
            private String placeofuseDate;
            private Object state;
            private Object userName;
            private Object dealType;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public Object getEnterpriseId() {
                return enterpriseId;
            }

            public Object getEnterpriseNo() {
                return enterpriseNo;
            }

            public String getInternalSerialNumber() {
                return internalSerialNumber;
            }

            public String getEquiNo() {
                return equiNo;
            }

            public String getManfactureDate() {
                return manfactureDate;
            }

            public String getManfacturingUnit() {
                return manfacturingUnit;
            }

            public String getModel() {
                return model;
            }

            public String getNextDetectionDeadline() {
                return nextDetectionDeadline;
            }

            public String getInchargePersonName() {
                return inchargePersonName;
            }

            public Object getInchargePersonId() {
                return inchargePersonId;
            }

            public String getLastesDetectionDate() {
                return lastesDetectionDate;
            }

            public int getDetectionCycle() {
                return detectionCycle;
            }

            public String getCerificateNumber() {
                return cerificateNumber;
            }

            public String getCerificateName() {
                return cerificateName;
            }

            public String getPlaceOfUse() {
                return placeOfUse;
            }

            public String getPutIntoUseDate() {
                return putIntoUseDate;
            }

            public String getPlaceofuseDate() {
                return placeofuseDate;
            }

            public Object getState() {
                return state;
            }

            public Object getUserName() {
                return userName;
            }

            public Object getDealType() {
                return dealType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public void setEnterpriseId(Object enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setEnterpriseNo(Object enterpriseNo) {
                this.enterpriseNo = enterpriseNo;
            }

            public void setInternalSerialNumber(String internalSerialNumber) {
                this.internalSerialNumber = internalSerialNumber;
            }

            public void setEquiNo(String equiNo) {
                this.equiNo = equiNo;
            }

            public void setManfactureDate(String manfactureDate) {
                this.manfactureDate = manfactureDate;
            }

            public void setManfacturingUnit(String manfacturingUnit) {
                this.manfacturingUnit = manfacturingUnit;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public void setNextDetectionDeadline(String nextDetectionDeadline) {
                this.nextDetectionDeadline = nextDetectionDeadline;
            }

            public void setInchargePersonName(String inchargePersonName) {
                this.inchargePersonName = inchargePersonName;
            }

            public void setInchargePersonId(Object inchargePersonId) {
                this.inchargePersonId = inchargePersonId;
            }

            public void setLastesDetectionDate(String lastesDetectionDate) {
                this.lastesDetectionDate = lastesDetectionDate;
            }

            public void setDetectionCycle(int detectionCycle) {
                this.detectionCycle = detectionCycle;
            }

            public void setCerificateNumber(String cerificateNumber) {
                this.cerificateNumber = cerificateNumber;
            }

            public void setCerificateName(String cerificateName) {
                this.cerificateName = cerificateName;
            }

            public void setPlaceOfUse(String placeOfUse) {
                this.placeOfUse = placeOfUse;
            }

            public void setPutIntoUseDate(String putIntoUseDate) {
                this.putIntoUseDate = putIntoUseDate;
            }

            public void setPlaceofuseDate(String placeofuseDate) {
                this.placeofuseDate = placeofuseDate;
            }

            public void setState(Object state) {
                this.state = state;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

            public void setDealType(Object dealType) {
                this.dealType = dealType;
            }
        }
    }


    public static class Input extends BaseInput<SpecialEquipmentRecord> {

        /**
         * Package-private, so outside this package an Input is obtained only through buildInput.
         */
        Input(String url) {
            super(url, Request.Method.GET, SpecialEquipmentRecord.class);
        }

        /**
         * Builds the relative URL. Unlike the other builders in this package, it adds no
         * isSpecDevi parameter. The name is URL-encoded and the other values are concatenated as
         * they are; a null enterNo or name becomes the text "null".
         */
        public static BaseInput<SpecialEquipmentRecord> buildInput(String enterNo,
                                                                   String name, int page, int pageSize) {
            // With enterNo "E1", name "a&b c", page 2 and pageSize 10, this gives
            // /Management/findEquipmentwithPage?enterNo=E1&name=a%26b+c&page=2&pageSize=10.
            // encodeValue turns & into %26 so it cannot start a new parameter, and writes the
            // space as +, where Uri.encode in the certificate builder writes %20. enterNo is not
            // encoded and must not contain & or #.
            String url = urlEnd +
                    "?enterNo=" + enterNo +
                    "&name=" + encodeValue(name) +
                    "&page=" + page +
                    "&pageSize=" + pageSize;
            return new Input(url);
        }

        /**
         * Uses form-style encoding through URLEncoder. String.valueOf first turns null into the
         * text "null", which encodes to itself, so a null name is sent as name=null instead of
         * throwing.
         */
        private static String encodeValue(String value) {
            try {
                return URLEncoder.encode(String.valueOf(value), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not reached in
                // practice. If it were, the value would go into the URL unencoded.
                return String.valueOf(value);
            }
        }

    }
}
