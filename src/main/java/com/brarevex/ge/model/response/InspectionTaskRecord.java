/*
 * Posts an area code, a selection type and paging values to the inspection task endpoint, and maps
 * the reply onto this class. The reply's object carries a total and a list of per-enterprise task
 * rows. Input.buildInput fills paramsMap. The class computes nothing itself, and each row exposes
 * its fields through plain getters and setters. Each row also has a public isClose flag that sits
 * outside that accessor set.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class InspectionTaskRecord {
    public static String urlEnd = "/JurisdictionTaskSee/findInspectionOrganCodeOrEnterprise";

    /**
     * Reply envelope. object is null until it is set, so code must check it before reading the
     * list.
     */
    private int code;
    private String message;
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
     * total is its own field, and nothing here ties it to the length of list.
     */
    public static class ObjectBean {

        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One enterprise row. Ids and names are Strings, task counts are ints, and rates are also
         * Strings. Rates therefore arrive as text and must be parsed before any arithmetic.
         */
        public static class ListBean {

            /**
             * Public boolean that starts true and has no accessor. Unlike the private fields
             * below, it is read and written directly.
             */
            public boolean isClose = true;

            /**
             * int fields start at 0 and String fields start at null, so a caller cannot tell an
             * omitted count from a real 0.
             */
            private int daiQueRen;
            private String areaName;
            private String regMainIndustriesMin;
            /**
             * This rate, overdueRate and xunJianLv are all Strings, not numbers.
             */
            private String onScheduleNoInspectionRate;
            private int id;
            private String enterpriseName;
            private String regMainIndustriesMax;
            private String areaCode;
            private int chaoQi;
            private int yiXunJian;
            private String overdueRate;
            private String createDate;
            private int totalTask;
            private String parentCode;
            /**
             * enterpriseId and enterNo are separate String fields, while id is an int.
             */
            private String enterpriseId;
            /**
             * enterNo has a getter in this class but no setter.
             */
            private String enterNo;
            private int weiXunJian;
            private String xunJianLv;
            /**
             * isLike and isUrge are Strings rather than booleans, so callers have to compare their
             * text.
             */
            private String isLike;
            private String isUrge;
            private int quXiao;
            private String lastInspectionTime;
            private String month;

            public int getDaiQueRen() {
                return daiQueRen;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getRegMainIndustriesMin() {
                return regMainIndustriesMin;
            }

            /**
             * This setter sits among the getters; the matching getter is at the end of the class.
             */
            public void setOnScheduleNoInspectionRate(String onScheduleNoInspectionRate) {
                this.onScheduleNoInspectionRate = onScheduleNoInspectionRate;
            }

            public int getId() {
                return id;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public String getRegMainIndustriesMax() {
                return regMainIndustriesMax;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public int getChaoQi() {
                return chaoQi;
            }

            public int getYiXunJian() {
                return yiXunJian;
            }

            public String getOverdueRate() {
                return overdueRate;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getTotalTask() {
                return totalTask;
            }

            public String getParentCode() {
                return parentCode;
            }

            public String getEnterNo() {
                return enterNo;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public int getWeiXunJian() {
                return weiXunJian;
            }

            public String getXunJianLv() {
                return xunJianLv;
            }

            public void setDaiQueRen(int daiQueRen) {
                this.daiQueRen = daiQueRen;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public void setRegMainIndustriesMin(String regMainIndustriesMin) {
                this.regMainIndustriesMin = regMainIndustriesMin;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public void setRegMainIndustriesMax(String regMainIndustriesMax) {
                this.regMainIndustriesMax = regMainIndustriesMax;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public void setChaoQi(int chaoQi) {
                this.chaoQi = chaoQi;
            }

            public void setYiXunJian(int yiXunJian) {
                this.yiXunJian = yiXunJian;
            }

            public void setOverdueRate(String overdueRate) {
                this.overdueRate = overdueRate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setTotalTask(int totalTask) {
                this.totalTask = totalTask;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setWeiXunJian(int weiXunJian) {
                this.weiXunJian = weiXunJian;
            }

            public void setXunJianLv(String xunJianLv) {
                this.xunJianLv = xunJianLv;
            }

            /**
             * lastInspectionTime is kept as a String; no date parsing happens here.
             */
            public String getLastInspectionTime() {
                return lastInspectionTime;
            }

            public void setLastInspectionTime(String lastInspectionTime) {
                this.lastInspectionTime = lastInspectionTime;
            }

            public int getQuXiao() {
                return quXiao;
            }

            public void setQuXiao(int quXiao) {
                this.quXiao = quXiao;
            }

            public String getIsLike() {
                return isLike;
            }

            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public String getIsUrge() {
                return isUrge;
            }

            public void setIsUrge(String isUrge) {
                this.isUrge = isUrge;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getOnScheduleNoInspectionRate() {
                return onScheduleNoInspectionRate;
            }
        }
    }

    /**
     * POST request. The parameters go into paramsMap, and urlEnd is used unchanged.
     */
    public static class Input extends BaseInput<InspectionTaskRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, InspectionTaskRecord.class);
        }

        /**
         * Each argument is stored under a key of the same name. Nothing is checked or defaulted,
         * so empty or null values reach paramsMap as given.
         */
        public static BaseInput<InspectionTaskRecord> buildInput(String areaCode, String selectType, String page, String pageSize) {
            BaseInput<InspectionTaskRecord> request = new Input();
            request.paramsMap.put("areaCode", areaCode);
            request.paramsMap.put("selectType", selectType);
            request.paramsMap.put("page", page);
            request.paramsMap.put("pageSize", pageSize);
            return request;
        }
    }
}
