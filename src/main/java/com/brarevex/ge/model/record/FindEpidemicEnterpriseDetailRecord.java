/*
 * Posts an enterprise id, an optional person name and paging values, and reads back a page of
 * personnel records for that enterprise. Its ObjectBean, with paging fields and ListBean person
 * rows, is also the reply type of FindEpidemicEnterpriseDetail2Record. Any field added or renamed
 * here affects both endpoints.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.VolleyRequest;

import java.util.List;

public class FindEpidemicEnterpriseDetailRecord {

    public int code;
    public ObjectBean object;
    public String message;

    public static String urlEnd = "/resumptionStatisticsApp/findResumptionByEnterpriseDetail";
    public static class Input extends VolleyRequest<FindEpidemicEnterpriseDetailRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindEpidemicEnterpriseDetailRecord.class);
        }

        /**
         * All four arguments go into paramsMap unchanged; page and pageSize are Strings, so the
         * caller formats the numbers.
         */
        public static VolleyRequest<FindEpidemicEnterpriseDetailRecord> buildInput(String enterpriseId,String pName, String page, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("pName", pName);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
    /**
     * Paging data plus list rows; FindEpidemicEnterpriseDetail2Record reuses this class as its
     * reply type.
     */
    public static class ObjectBean {
        public int endRow;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public int navigateFirstPage;
        public int navigateLastPage;
        public int navigatePages;
        public int nextPage;
        public int pageNum;
        public int pageSize;
        public int pages;
        public int prePage;
        public int size;
        public int startRow;
        public int total;
        public List<ListBean> list;
        public List<Integer> navigatepageNums;

        /**
         * One person's record. Flags like isHot, isLeave and isTouch are Strings, matching the
         * String filter values that FindEpidemicEnterpriseDetail2Record posts.
         */
        public static class ListBean {
            public int age;
            public String areaCode;
            public String createTime;
            public String deptName;
            public int enterId;
            public String enterName;
            public String enterPhone;
            public String homeAddr;
            public String homeAddrCode;
            public String homeAddrDetail;
            public int id;
            public String idNum;
            public String idType;
            public int isClose;
            public String isHot;
            public String isLeave;
            public String isTouch;
            /**
             * openId and trips are declared as Object, so callers must check their runtime type.
             */
            public Object openId;
            public String phone;
            public String pname;
            public String sex;
            public String touchArea;
            public String touchTime;
            public Object trips;
            public String workAddr;
            public String workAddrCode;
            public String workAddrDetail;
        }
    }
}
