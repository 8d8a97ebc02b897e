/*
 * Builds the paged request for score statistics and describes its reply. buildInput copies the
 * area, the selection, the year, the month, one industry bound and the paging values into
 * paramsMap. The outer class is handed to the Input constructor as the type the reply is mapped
 * into. Some builders put both industry keys and leave one empty; this one puts only the key
 * chosen by the isEmergencyDept flag, so the other key is absent from the request. The reply
 * fields are private and are reached through getters and setters, except ListBean.isClose, which
 * is public.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.m;

import java.util.List;

public class FindScoreRecord {
    /**
     * The constructor reads this field each time an Input is created, so reassigning it changes
     * the path of every request built afterwards.
     */
    public static String urlEnd = "/EnterpriseScoringMove/findEntScoreStatOrganOrEnterprise";

    public static class Input extends a_2<FindScoreRecord> {
       /**
        * Code outside this package can only build requests through buildInput, because this
        * constructor is package-private.
        */
       Input() {
            super(urlEnd, 1, FindScoreRecord.class);
        }

        public static a_2<FindScoreRecord> buildInput(String areaCode, String organCode, String year, String month, String range, final String page, final String pageSize) {
            Input params = new Input();
            params.paramsMap.put("areaCode" , areaCode);
            // The organCode argument is sent under the selectType key, not under an organ key.
            params.paramsMap.put("selectType" , organCode);
            params.paramsMap.put("year", year);
            params.paramsMap.put("month", month);
            // emergency departments filter by the upper industry bound, others by the lower one
            if(m.b().isEmergencyDept == 1) {
                // For example, with the flag equal to 1 and range "A", the map gets
                // regMainIndustriesMax=A and has no regMainIndustriesMin entry at all.
                params.paramsMap.put("regMainIndustriesMax", range);
            } else {
                // Any flag value other than 1, including 0, takes this branch.
                params.paramsMap.put("regMainIndustriesMin", range);
            }
            params.paramsMap.put("page", page);
            params.paramsMap.put("pageSize", pageSize);

            return params;
        }
    }

    /**
     * These are the reply envelope fields, read and written only through the accessors below.
     */
    private String message;
    private int code;
    private ObjectBean object;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * total defaults to 0 and list defaults to null until they are set, so callers check list for
     * null before iterating it.
     */
    public static class ObjectBean {
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Holds one row of scoring statistics. The int counters default to 0 until set.
         * enterpriseId is a String here, although FindSecurityEnterpriseRecord and other records
         * in this package hold it as an int, so ids from this row must be parsed before any
         * numeric comparison with those.
         */
        public static class ListBean {
            private String areaCode;
            private int chaoqiZhg;
            private String enterpriseId;
            private int anshiZhg;
            private int zhgWeiYansh;
            /**
             * organCode and organName are declared Object, so they keep whatever value they were
             * given and need a type check before they are treated as text.
             */
            private Object organCode;
            private String regMainIndustriesMax;
            private int score;
            private int chaoQi;
            private int yiXunJian;
            private int hiddenCount;
            private String areaName;
            private String regMainIndustriesMin;
            private int zhgYansh;
            private String enterpriseName;
            private int zeroHidden;
            private int weiZhg;
            private Object organName;
            private int chaoqiW;
            private int totalTask;
            private String parentCode;
            /**
             * This is the row's only public field and it has no getter or setter, so code that
             * reads or writes it uses the field directly.
             */
            public int isClose;

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public int getChaoqiZhg() {
                return chaoqiZhg;
            }

            public void setChaoqiZhg(int chaoqiZhg) {
                this.chaoqiZhg = chaoqiZhg;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public int getAnshiZhg() {
                return anshiZhg;
            }

            public void setAnshiZhg(int anshiZhg) {
                this.anshiZhg = anshiZhg;
            }

            public int getZhgWeiYansh() {
                return zhgWeiYansh;
            }

            public void setZhgWeiYansh(int zhgWeiYansh) {
                this.zhgWeiYansh = zhgWeiYansh;
            }

            /**
             * Returns the stored Object unchanged; casting the result to String fails if the value
             * has another type.
             */
            public Object getOrganCode() {
                return organCode;
            }

            public void setOrganCode(Object organCode) {
                this.organCode = organCode;
            }

            public String getRegMainIndustriesMax() {
                return regMainIndustriesMax;
            }

            public void setRegMainIndustriesMax(String regMainIndustriesMax) {
                this.regMainIndustriesMax = regMainIndustriesMax;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getChaoQi() {
                return chaoQi;
            }

            public void setChaoQi(int chaoQi) {
                this.chaoQi = chaoQi;
            }

            public int getYiXunJian() {
                return yiXunJian;
            }

            public void setYiXunJian(int yiXunJian) {
                this.yiXunJian = yiXunJian;
            }

            public int getHiddenCount() {
                return hiddenCount;
            }

            public void setHiddenCount(int hiddenCount) {
                this.hiddenCount = hiddenCount;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getRegMainIndustriesMin() {
                return regMainIndustriesMin;
            }

            public void setRegMainIndustriesMin(String regMainIndustriesMin) {
                this.regMainIndustriesMin = regMainIndustriesMin;
            }

            public int getZhgYansh() {
                return zhgYansh;
            }

            public void setZhgYansh(int zhgYansh) {
                this.zhgYansh = zhgYansh;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public int getZeroHidden() {
                return zeroHidden;
            }

            public void setZeroHidden(int zeroHidden) {
                this.zeroHidden = zeroHidden;
            }

            public int getWeiZhg() {
                return weiZhg;
            }

            public void setWeiZhg(int weiZhg) {
                this.weiZhg = weiZhg;
            }

            /**
             * Like getOrganCode, returns the stored Object unchanged.
             */
            public Object getOrganName() {
                return organName;
            }

            public void setOrganName(Object organName) {
                this.organName = organName;
            }

            public int getChaoqiW() {
                return chaoqiW;
            }

            public void setChaoqiW(int chaoqiW) {
                this.chaoqiW = chaoqiW;
            }

            public int getTotalTask() {
                return totalTask;
            }

            public void setTotalTask(int totalTask) {
                this.totalTask = totalTask;
            }

            public String getParentCode() {
                return parentCode;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }
        }
    }
}
