/*
 * Describes one paged reply of the /SafetyCheck/getGovList GET call and builds its request. The
 * outer object holds a numeric code, a message and an ObjectBean. ObjectBean carries paging
 * counters and a list of ListBean rows, one per government unit, with its counts kept as text.
 * Input.buildInput builds the whole query string from its arguments, the logged-in user's
 * department flag and a stored integer. It then hands the relative path to BaseInput with the GET
 * method and this class as the response type.
 */
package com.brarevex.ge.model.response;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;

import java.util.List;

//统计分析-邻区 单位记录
public class StatisticsCompanyRecord {

    /**
     * Relative path placed first in every query built below; it is public, static and not final,
     * so a change made to it at run time reaches every later buildInput call.
     */
    public static String urlEnd="/SafetyCheck/getGovList";

    /**
     * The result code and message are stored as received; nothing in this class checks or maps
     * their values.
     */
    private int code;
    private String message;
    /**
     * Stays null when no object was set, so callers must check it before calling getList.
     */
    private ObjectBean object;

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
     * Page wrapper whose int and boolean fields are paging counters kept exactly as received;
     * nothing here checks that they agree with one another or with the size of list.
     */
    public static class ObjectBean {

        private int endRow;
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        private boolean isFirstPage;
        private boolean isLastPage;
        private List<ListBean> list;
        private int navigateFirstPage;
        private int navigateLastPage;
        private int navigatePages;
        /**
         * Kept as a List of boxed Integer, so it can be null or hold null entries, unlike the int
         * counters beside it.
         */
        private List<Integer> navigatepageNums;
        private int nextPage;
        private int pageNum;
        private int pageSize;
        private int pages;
        private int prePage;
        private int size;
        private int startRow;
        private int total;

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
         * The getter is isIsFirstPage and the setter setIsFirstPage, so code that maps properties
         * by accessor names sees a property called isFirstPage; isIsLastPage works the same way.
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
         * One row of the list; every count in it is a String, so code that adds or compares counts
         * must parse them first and handle null or non-numeric text.
         */
        public static class ListBean {
            private String areaCode;
            private String checkNum;//责任企业总数
            private String ckEnterNum;
            private String dataId;
            private String govName;
            private String hdNum;//安全隐患
            private String olEnterNum;
            private String rhdNum;//整改隐患

            public String getAreaCode() {
                return areaCode;
            }

            public String getCheckNum() {
                return checkNum;
            }

            public String getCkEnterNum() {
                return ckEnterNum;
            }

            public String getDataId() {
                return dataId;
            }

            public String getGovName() {
                return govName;
            }

            public String getHdNum() {
                return hdNum;
            }

            public String getOlEnterNum() {
                return olEnterNum;
            }

            public String getRhdNum() {
                return rhdNum;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public void setCheckNum(String checkNum) {
                this.checkNum = checkNum;
            }

            public void setCkEnterNum(String ckEnterNum) {
                this.ckEnterNum = ckEnterNum;
            }

            public void setDataId(String dataId) {
                this.dataId = dataId;
            }

            public void setGovName(String govName) {
                this.govName = govName;
            }

            public void setHdNum(String hdNum) {
                this.hdNum = hdNum;
            }

            public void setOlEnterNum(String olEnterNum) {
                this.olEnterNum = olEnterNum;
            }

            public void setRhdNum(String rhdNum) {
                this.rhdNum = rhdNum;
            }
        }
    }


    public static class Input extends BaseInput<StatisticsCompanyRecord> {
        /**
         * Every query-string input here is a GET; the inputs that fill paramsMap are POSTs.
         */
        Input(String url) {
            super(url, Request.Method.GET, StatisticsCompanyRecord.class);
        }
        /**
         * Builds path plus query. month must be plain decimal text, or Integer.valueOf throws
         * NumberFormatException. Values are appended exactly as given, except govName, which is
         * URL-encoded; a null argument becomes the text "null".
         */
        public static BaseInput<StatisticsCompanyRecord> buildInput(String areaCode, String govName, String industry, String year, String month, String page, String pageSize) {
            // One builder holds the query so the keys keep a fixed order: areaCode, govName, date,
            // page and pageSize, then industryMax, industryMin and isSpecDevi.
            StringBuilder suffix = new StringBuilder();
            // Pads single-digit months for the date key: month "3" becomes "03", so year "Y" with
            // month "3" sends date=Y-03, while month "11" is sent unchanged.
            if(Integer.valueOf(month) < 10){
                month = "0" + month;
            }
            suffix.append(urlEnd)
                    .append("?areaCode=" + areaCode)
                    .append("&govName=" + Uri.encode(govName))
                    .append("&date="  + year + "-" + month)
                    .append("&page=" + page)
                    .append("&pageSize=" + pageSize);


            //非应急部门的行业作为 industryMin 传递
            String industryMin = "";
            // If isEmergencyDept is anything other than 1, the industry moves to industryMin and
            // industryMax is sent empty; if it is 1, the industry goes out as industryMax and
            // industryMin stays empty. With industry "A" and flag 0 the query ends in
            // industryMax=&industryMin=A. The user info is read on every call, and a null result
            // throws NullPointerException here.
            if (LoginUtil.getUserInfo().isEmergencyDept != 1) {
                industryMin = industry;
                industry = "";
            }
            // The stored int read under the key "&isSpecDevi=" is turned into decimal text, so the
            // flag is always sent as an integer.
            String specDevi=SPUtil.getInt("&isSpecDevi=")+"";
            // Both industry values are appended without URL encoding, so characters that carry
            // meaning in a query, such as & or =, pass through unchanged.
            suffix.append("&industryMax=" + industry)
                    .append("&industryMin=" + industryMin)
                    .append("&isSpecDevi=" + specDevi);


            // The finished path with its query becomes the Input's url; nothing is placed in
            // paramsMap.
            return new Input(suffix.toString());
        }
    }



}
