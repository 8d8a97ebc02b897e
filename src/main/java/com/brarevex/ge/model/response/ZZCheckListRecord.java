/*
 * Holds the reply to a paged list request sent to /ZZJJApp/findZZJJByEnterListwithPage, and builds
 * the GET request that asks for it. The outer class carries a status code, a message and one
 * ObjectBean. ObjectBean carries the paging numbers and a list of ListBean rows. Input.buildInput
 * joins urlEnd with a query string made from its seven arguments and hands the result to the
 * package-private Input constructor, so code outside this package gets a request only through that
 * method. The beans are plain holders, and each field keeps its Java default until a setter or a
 * direct write changes it.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ZZCheckListRecord {
    /**
     * buildInput reads this field on every call. Because it is public and not final, assigning it
     * a new value changes the path of every request built afterwards.
     */
    public static String urlEnd = "/ZZJJApp/findZZJJByEnterListwithPage";

    /**
     * These three fields are public and also have accessors, so they can be read or written either
     * way. code starts at 0, and message and object start as null.
     */
    public int code;
    public String message;
    /**
     * May be null. A reader going through getObject().getList() has to check both levels before
     * using a row.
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
     * Paging state for one reply. The int fields default to 0 and the booleans to false. No field
     * is worked out from another here: hasNextPage, for example, is not computed from pageNum and
     * pages. Each value is only what a setter last stored.
     */
    public static class ObjectBean {

        private int endRow;
        private int navigateFirstPage;
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        private boolean isFirstPage;
        private boolean isLastPage;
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
         * Both lists are null until their setters run. getList and getNavigatepageNums return the
         * stored reference itself, so any change a caller makes to the returned list shows up in
         * this object.
         */
        private List<ListBean> list;
        private List<Integer> navigatepageNums;

        public int getEndRow() {
            return endRow;
        }

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        /**
         * These accessor names keep the field's own is prefix. Under the JavaBeans naming rules,
         * isIsFirstPage maps to a property called isFirstPage. Renaming it to isFirstPage would
         * change that property name to firstPage, and the same holds for isIsLastPage.
         */
        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        public int getNavigatePages() {
            return navigatePages;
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

        public List<ListBean> getList() {
            return list;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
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

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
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

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        /**
         * One row of the page. Any field typed as Object accepts any value, and its getter returns
         * it as Object. A caller must check the runtime type before casting, or it gets a
         * ClassCastException.
         */
        public static class ListBean {

            private String areaCode;
            private String checkType;
            private String createDate;
            /**
             * This field and the other Object-typed fields are stored and returned exactly as
             * assigned, with no conversion. Two rows may therefore hold values of different
             * classes in the same field.
             */
            private Object detailedLocationRiskPoint;
            private Object emergencyMeasure;
            private Object endTime;
            private String enterNo;
            private Object hiddenDangerDamage;
            private Object hiddenDangerPoList;
            /**
             * hiddenNum, id and isDeleted are primitives, so a value that was never set reads as 0
             * and cannot be told apart from a real 0.
             */
            private int hiddenNum;
            private int id;
            private Object ids;
            private String inchargeUserName;
            private int isDeleted;
            private Object location;
            private Object lossPrediction;
            private Object managementMeasure;
            private Object picture;
            private Object possibleConsequence;
            private Object remark;
            private Object riskLevel;
            private String riskPointArea;
            private Object riskPointDesc;
            private String riskPointName;
            private Object riskType;
            private Object startTime;
            private Object taskList;
            private Object tecSup;
            private Object techEnsureMeasure;
            private Object typesInducedAccident;

            public String getAreaCode() {
                return areaCode;
            }

            public String getCheckType() {
                return checkType;
            }

            public String getCreateDate() {
                return createDate;
            }

            public Object getDetailedLocationRiskPoint() {
                return detailedLocationRiskPoint;
            }

            public Object getEmergencyMeasure() {
                return emergencyMeasure;
            }

            public Object getEndTime() {
                return endTime;
            }

            public String getEnterNo() {
                return enterNo;
            }

            public Object getHiddenDangerDamage() {
                return hiddenDangerDamage;
            }

            public Object getHiddenDangerPoList() {
                return hiddenDangerPoList;
            }

            public int getHiddenNum() {
                return hiddenNum;
            }

            public int getId() {
                return id;
            }

            public Object getIds() {
                return ids;
            }

            public String getInchargeUserName() {
                return inchargeUserName;
            }

            public int getIsDeleted() {
                return isDeleted;
            }

            public Object getLocation() {
                return location;
            }

            public Object getLossPrediction() {
                return lossPrediction;
            }

            public Object getManagementMeasure() {
                return managementMeasure;
            }

            public Object getPicture() {
                return picture;
            }

            public Object getPossibleConsequence() {
                return possibleConsequence;
            }

            public Object getRemark() {
                return remark;
            }

            public Object getRiskLevel() {
                return riskLevel;
            }

            public String getRiskPointArea() {
                return riskPointArea;
            }

            public Object getRiskPointDesc() {
                return riskPointDesc;
            }

            public String getRiskPointName() {
                return riskPointName;
            }

            public Object getRiskType() {
                return riskType;
            }

            public Object getStartTime() {
                return startTime;
            }

            public Object getTaskList() {
                return taskList;
            }

            public Object getTecSup() {
                return tecSup;
            }

            public Object getTechEnsureMeasure() {
                return techEnsureMeasure;
            }

            public Object getTypesInducedAccident() {
                return typesInducedAccident;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public void setCheckType(String checkType) {
                this.checkType = checkType;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setDetailedLocationRiskPoint(Object detailedLocationRiskPoint) {
                this.detailedLocationRiskPoint = detailedLocationRiskPoint;
            }

            public void setEmergencyMeasure(Object emergencyMeasure) {
                this.emergencyMeasure = emergencyMeasure;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public void setEnterNo(String enterNo) {
                this.enterNo = enterNo;
            }

            public void setHiddenDangerDamage(Object hiddenDangerDamage) {
                this.hiddenDangerDamage = hiddenDangerDamage;
            }

            public void setHiddenDangerPoList(Object hiddenDangerPoList) {
                this.hiddenDangerPoList = hiddenDangerPoList;
            }

            public void setHiddenNum(int hiddenNum) {
                this.hiddenNum = hiddenNum;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIds(Object ids) {
                this.ids = ids;
            }

            public void setInchargeUserName(String inchargeUserName) {
                this.inchargeUserName = inchargeUserName;
            }

            public void setIsDeleted(int isDeleted) {
                this.isDeleted = isDeleted;
            }

            public void setLocation(Object location) {
                this.location = location;
            }

            public void setLossPrediction(Object lossPrediction) {
                this.lossPrediction = lossPrediction;
            }

            public void setManagementMeasure(Object managementMeasure) {
                this.managementMeasure = managementMeasure;
            }

            public void setPicture(Object picture) {
                this.picture = picture;
            }

            public void setPossibleConsequence(Object possibleConsequence) {
                this.possibleConsequence = possibleConsequence;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public void setRiskLevel(Object riskLevel) {
                this.riskLevel = riskLevel;
            }

            public void setRiskPointArea(String riskPointArea) {
                this.riskPointArea = riskPointArea;
            }

            public void setRiskPointDesc(Object riskPointDesc) {
                this.riskPointDesc = riskPointDesc;
            }

            public void setRiskPointName(String riskPointName) {
                this.riskPointName = riskPointName;
            }

            public void setRiskType(Object riskType) {
                this.riskType = riskType;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            public void setTaskList(Object taskList) {
                this.taskList = taskList;
            }

            public void setTecSup(Object tecSup) {
                this.tecSup = tecSup;
            }

            public void setTechEnsureMeasure(Object techEnsureMeasure) {
                this.techEnsureMeasure = techEnsureMeasure;
            }

            public void setTypesInducedAccident(Object typesInducedAccident) {
                this.typesInducedAccident = typesInducedAccident;
            }
        }
    }

    /**
     * Request descriptor typed to ZZCheckListRecord. Its constructor is package-private, so code
     * outside this package obtains instances only from buildInput.
     */
    public static class Input extends BaseInput<ZZCheckListRecord> {

        Input(String urlEnd) {
            // A GET here, while ZgNotListRecord is a POST and puts its
            // parameters in paramsMap instead of in the URL.
            super(urlEnd, Request.Method.GET, ZZCheckListRecord.class);
        }

        /**
         * Builds the full query string from the arguments. industryMax and industryMin must not be
         * null, because replace is called on them directly and would throw a NullPointerException.
         * enterNo, yearMonth and riskPointName are URL-encoded as UTF-8, and a null among them
         * becomes the text "null". For example, industryMax ["A","B"] becomes
         * industryMax=A,B.
         */
        public static BaseInput<ZZCheckListRecord> buildInput(String enterNo, String industryMax, String industryMin, int page, int pageSize, String yearMonth, String riskPointName) {
            // Starts from urlEnd as it stands at call time. The first parameter appended must be
            // the one that adds the question mark. If a parameter is moved ahead of industryMax,
            // the ? must move with it and industryMax must switch to &.
            String urlTemp = urlEnd;
            // strip JSON array brackets and quotes from the industry lists
            industryMax = industryMax.replace("[", "");
            industryMax = industryMax.replace("]", "");
            industryMax = industryMax.replace("\"", "");
            // Only brackets and double quotes are removed. The rest of the text, including the
            // commas between items, goes into the URL without passing through encode. An empty
            // industryMax gives industryMax= with nothing after it.
            urlTemp += "?industryMax=" + industryMax;

            // The same stripping is applied separately to industryMin. For example, ["X"] becomes
            // X, and a value that is already plain, such as X, is left as it is.
            industryMin = industryMin.replace("[", "");
            industryMin = industryMin.replace("]", "");
            industryMin = industryMin.replace("\"", "");
            urlTemp += "&industryMin=" + industryMin;

            // Every value from here on is joined with &. Worked case: enterNo E 1, page 2 and
            // pageSize 10 give &enterNo=E+1&page=2&pageSize=10, because URLEncoder turns a space
            // into a plus sign.
            urlTemp += "&enterNo=" + encode(enterNo);

            // page and pageSize are ints added as decimal text with no range check. A 0 or a
            // negative number is therefore sent as it is.
            urlTemp += "&page=" + page;

            urlTemp += "&pageSize=" + pageSize;

            urlTemp += "&yearMonth=" + encode(yearMonth);

            urlTemp += "&riskPointName=" + encode(riskPointName);

            // Each call builds and returns a new Input and nothing is cached. Two calls with the
            // same arguments give two separate objects with equal URLs.
            return new Input(urlTemp);
        }

        /**
         * Every Java platform must support UTF-8, so the catch branch is not reached in practice.
         * If it were, the value would go out unencoded, exactly as String.valueOf gives it.
         */
        private static String encode(String value) {
            try {
                return URLEncoder.encode(String.valueOf(value), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return String.valueOf(value);
            }
        }
    }
}
