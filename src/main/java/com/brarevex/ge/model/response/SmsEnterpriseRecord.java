/*
 * Fetches and holds per-enterprise SMS figures for one area. Input.buildInput fills a POST body
 * map with the area, year, month, industry split and paging, and the reply is read into this
 * class. object.list then gives one ListBean per enterprise, each with counts and the screen-only
 * isClose flag. code tells whether the call succeeded.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request.Method;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;

import java.util.List;

/**
 * Per-enterprise SMS figures of one area, one page in object.list.
 */
public class SmsEnterpriseRecord {
    /**
     * The Input constructor reads urlEnd when it runs, so a request uses whatever value the field
     * holds at that moment.
     */
    public static String urlEnd = "/sMSList/getSMSByEnterprise";

    private int code;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * isClose is screen state with no accessor: 1 shows the row expanded.
         */
        public static class ListBean {
            private int enterpriseId;
            private String enterpriseName;
            private int numCount;
            private int hidden;
            private int controlCount;
            private int onlineCount;
            public int isClose;

            public int getEnterpriseId() {
                return enterpriseId;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public int getNumCount() {
                return numCount;
            }

            public int getHidden() {
                return hidden;
            }

            public int getControlCount() {
                return controlCount;
            }

            public int getOnlineCount() {
                return onlineCount;
            }
        }
    }

    public static class Input extends BaseInput<SmsEnterpriseRecord> {

        /**
         * The URL carries no query; every parameter goes into paramsMap, which is the POST body.
         */
        Input() {
            super(urlEnd, Method.POST, SmsEnterpriseRecord.class);
        }

        /**
         * POST request, with the same industry rule as SmsAreaRecord; page and pageSize are
         * Strings.
         */
        public static BaseInput<SmsEnterpriseRecord> buildInput(String areaCode, String year, String month,
                                                                String industry, String page, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            input.paramsMap.put("year", year);
            input.paramsMap.put("month", month);
            // Exactly one of the two industry keys carries the value. For example, with industry
            // "A", a user whose isEmergencyDept is 1 sends Max "A" and Min "", and any other user
            // sends Max "" and Min "A".
            String industryMax = "";
            String industryMin = "";
            // getUserInfo is dereferenced without a null check, so this needs a logged-in user.
            if (LoginUtil.getUserInfo().isEmergencyDept == 1) {
                industryMax = industry;
            } else {
                industryMin = industry;
            }
            input.paramsMap.put("regMainIndustriesMax", industryMax);
            input.paramsMap.put("regMainIndustriesMin", industryMin);
            // page and pageSize are put into the map as given, with no range check.
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
