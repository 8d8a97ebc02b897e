/*
 * Requests per-enterprise counts under an area from the findOperateStatistics path, one page at a
 * time, and declares the paged reply. buildInput fills paramsMap with the area code, an
 * enterprise-name keyword, the industry filter and the paging values. Which filter key gets the
 * value depends on the logged-in user's isEmergencyDept flag, read when the input is built.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

import java.util.List;

public class FindPermitEnterpriseRecord {


    public static String urlEnd = "/safetyManagerApp/findOperateStatistics";

    public String message;
    public int code;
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
        public List<ListBean> list;
        public List<Integer> navigatepageNums;

        /**
         * One row per enterprise: its id, its name and a count, all plain public fields.
         */
        public static class ListBean {
            public int counts;
            public int enterpriseId;
            public String enterpriseName;
        }
    }

    public static class Input extends BaseInput<FindPermitEnterpriseRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, FindPermitEnterpriseRecord.class);
        }

        public static BaseInput<FindPermitEnterpriseRecord> buildInput(String areaCode, String keyWord, String type, String pageIndex, String pageSize) {
            BaseInput<FindPermitEnterpriseRecord> baseInput = new Input();
            baseInput.paramsMap.put("areaCode", areaCode);
            // keyWord is put under enterpriseName whether or not it is empty.
            baseInput.paramsMap.put("enterpriseName", keyWord);
            // the user's department decides which industry filter receives the value
            baseInput.paramsMap.put("regMainIndustriesMax", LoginUtil.getUserInfo().isEmergencyDept == 1 ? type : "");
            // Max takes type only when isEmergencyDept is 1, and Min takes it otherwise. Both keys
            // are always present, one of them empty.
            baseInput.paramsMap.put("regMainIndustriesMin", LoginUtil.getUserInfo().isEmergencyDept == 1 ? "" : type);
            baseInput.paramsMap.put("page", pageIndex);
            baseInput.paramsMap.put("pageSize", pageSize);
            return baseInput;
        }
    }
}
