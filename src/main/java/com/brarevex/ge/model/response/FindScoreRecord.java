/*
 * Declares the reply of the findEntScoreStatOrganOrEnterprise path, a total and a list of score
 * rows, and builds the POST that asks for it. Unlike the records with public fields, the top level
 * and the rows keep private fields behind getters and setters, except the row's isClose.
 * buildInput puts area code, selectType, year, month and paging into paramsMap, plus one industry
 * key. That key is chosen by the logged-in user's isEmergencyDept flag at the moment the input is
 * built.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

import java.util.List;

public class FindScoreRecord {

    /**
     * urlEnd is static and not final, and the Input constructor reads it when called. Assigning it
     * therefore changes the path of every Input built afterwards.
     */
    public static String urlEnd = "/EnterpriseScoringMove/findEntScoreStatOrganOrEnterprise";

    private int code;
    private String message;
    /**
     * object starts null, and getObject hands back whatever was last stored, with no copy or
     * default.
     */
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * total is held apart from list, so it need not equal list.size(); nothing here compares
         * the two.
         */
        private int total;
        /**
         * getList and setList pass the list by reference without copying, so changes made through
         * either side show up in this bean.
         */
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

        public static class ListBean {

            /**
             * The count and score fields are ints, which start at 0 until assigned, so a zero
             * cannot be told apart from a value never set.
             */
            private int chaoqiZhg;
            private String regMainIndustriesMax;
            private int hiddenCount;
            /**
             * enterpriseId is a String in this row, while the permit and security records type it
             * as int.
             */
            private String enterpriseId;
            private String regMainIndustriesMin;
            private String areaCode;
            private String areaName;
            private String parentCode;
            private int weiZhg;
            private int chaoQi;
            private int totalTask;
            private int score;
            private int zhgYansh;
            private int anshiZhg;
            private String enterpriseName;
            /**
             * organCode and organName are typed Object, so callers must check the runtime type
             * before treating them as text.
             */
            private Object organCode;
            private int yiXunJian;
            /**
             * isClose is the only public field in the row and has no getter or setter; as an int
             * it starts at 0.
             */
            public int isClose;
            private Object organName;
            private int chaoqiW;
            private int zeroHidden;
            private int zhgWeiYansh;

            public int getChaoqiZhg() {
                return chaoqiZhg;
            }

            public void setChaoqiZhg(int chaoqiZhg) {
                this.chaoqiZhg = chaoqiZhg;
            }

            public String getRegMainIndustriesMax() {
                return regMainIndustriesMax;
            }

            public void setRegMainIndustriesMax(String regMainIndustriesMax) {
                this.regMainIndustriesMax = regMainIndustriesMax;
            }

            public int getHiddenCount() {
                return hiddenCount;
            }

            public void setHiddenCount(int hiddenCount) {
                this.hiddenCount = hiddenCount;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public String getRegMainIndustriesMin() {
                return regMainIndustriesMin;
            }

            public void setRegMainIndustriesMin(String regMainIndustriesMin) {
                this.regMainIndustriesMin = regMainIndustriesMin;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getParentCode() {
                return parentCode;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }

            public int getWeiZhg() {
                return weiZhg;
            }

            public void setWeiZhg(int weiZhg) {
                this.weiZhg = weiZhg;
            }

            public int getChaoQi() {
                return chaoQi;
            }

            public void setChaoQi(int chaoQi) {
                this.chaoQi = chaoQi;
            }

            public int getTotalTask() {
                return totalTask;
            }

            public void setTotalTask(int totalTask) {
                this.totalTask = totalTask;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getZhgYansh() {
                return zhgYansh;
            }

            public void setZhgYansh(int zhgYansh) {
                this.zhgYansh = zhgYansh;
            }

            public int getAnshiZhg() {
                return anshiZhg;
            }

            public void setAnshiZhg(int anshiZhg) {
                this.anshiZhg = anshiZhg;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public Object getOrganCode() {
                return organCode;
            }

            public void setOrganCode(Object organCode) {
                this.organCode = organCode;
            }

            public int getYiXunJian() {
                return yiXunJian;
            }

            public void setYiXunJian(int yiXunJian) {
                this.yiXunJian = yiXunJian;
            }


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

            public int getZeroHidden() {
                return zeroHidden;
            }

            public void setZeroHidden(int zeroHidden) {
                this.zeroHidden = zeroHidden;
            }

            public int getZhgWeiYansh() {
                return zhgWeiYansh;
            }

            public void setZhgWeiYansh(int zhgWeiYansh) {
                this.zhgWeiYansh = zhgWeiYansh;
            }
        }
    }

    public static class Input extends BaseInput<FindScoreRecord> {
        /**
         * Package-private, so outside code reaches this request only through buildInput; the
         * constructor hands the path, POST and this record class to BaseInput.
         */
        Input() {
            super(urlEnd, Request.Method.POST, FindScoreRecord.class);
        }

        /** page and pageSize are forwarded without checks. */
        public static BaseInput<FindScoreRecord> buildInput(String areaCode, String selectType, String year, String month, String industry, String pageIndex, String pageSize) {
            BaseInput<FindScoreRecord> baseInput = new Input();
            baseInput.paramsMap.put("areaCode", areaCode);
            baseInput.paramsMap.put("selectType", selectType);
            baseInput.paramsMap.put("year", year);
            // year and month go through as given; unlike FindStatisticAreaRecord, month is not
            // zero-padded here.
            baseInput.paramsMap.put("month", month);
            // only one industry filter is sent, chosen by the user's department
            if (LoginUtil.getUserInfo().isEmergencyDept == 1) {
                // For example, isEmergencyDept 1 with industry "5" leaves regMainIndustriesMax "5"
                // in the map and no Min key at all. The other requests in this package send both
                // keys, with one of them empty.
                baseInput.paramsMap.put("regMainIndustriesMax", industry);
            } else {
                // Any flag value other than 1, including 0, takes this branch, so only the Min key
                // is put.
                baseInput.paramsMap.put("regMainIndustriesMin", industry);
            }
            baseInput.paramsMap.put("page", pageIndex);
            baseInput.paramsMap.put("pageSize", pageSize);
            return baseInput;
        }
    }
}
