/*
 * Describes the paged list of epidemic-related people returned for an area, and builds the POST
 * request that asks for it. Callers get a request object only through Input.buildInput, which
 * fills the paramsMap inherited from BaseInput. The outer class and its nested beans carry no
 * behaviour and just hold the reply's code, message and page of people.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

/**
 * 描述：疫情人员
 */
public class EpidemicPeopleStaticsRecord {

    /**
     * Public and non-final, and Input's constructor reads it each time one is built, so
     * reassigning it changes every later request of this type.
     */
    public static String urlEnd = "/resumptionStatisticsApp/findPersonKeepByAraeCode";
    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        public int total;
        public int pages;
        public int prePage;
        public int nextPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        public List<Integer> navigatepageNums;
        public List<ListBean> list;

        public static class ListBean {

            public int id;
            public int isClose;
            public int status;
            public String idcard;
            public String pname;
            public String sex;
            public String phone;
            public String age;
            public String health;
            public int state;
            public String homeAddr;
            public String myAddr;
            public String currentDesc;
            public String tripDesc;
            public String openId;
            public String createTime;
            public String isolationStart;
            public String idOn;
            public String idOff;
            public String enterName;
            public String carNum;
            /**
             * Typed as Object, so its structure is not fixed here and callers must check its
             * runtime type before use.
             */
            public Object grids;
        }
    }


    public static class Input extends BaseInput<EpidemicPeopleStaticsRecord> {

        /**
         * Package-private, so code outside this package must go through buildInput.
         */
        Input() {
            super(urlEnd, Request.Method.POST, EpidemicPeopleStaticsRecord.class);
        }

        /**
         * Parameter names differ from the keys sent: peopleType is sent as status and pageNum as
         * page, while the reply reports the page back as pageNum.
         */
        public static BaseInput<EpidemicPeopleStaticsRecord> buildInput(String areaCode, String pName, String peopleType, String pageNum, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("pName", pName);
            input.paramsMap.put("status", peopleType);
            input.paramsMap.put("page", pageNum);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
