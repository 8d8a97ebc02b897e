package com.brarevex.ge.model.response;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;

import java.util.List;

/**
 * Hidden-danger statistics per enterprise of one area, one page in object.list. The rows have the
 * shape of the area rows, with enterNo and enterpriseName filled.
 */
public class FindStatisticEnterpriseRecord {

    public static String urlEnd = "/HiddenCheck/getHiddenStatisticsEnterList";

    private int code;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<FindStatisticAreaRecord.ObjectBean> list;

        public List<FindStatisticAreaRecord.ObjectBean> getList() {
            return list;
        }
    }

    public static class Input extends BaseInput<FindStatisticEnterpriseRecord> {
        Input(String url) {
            super(url, Request.Method.GET, FindStatisticEnterpriseRecord.class);
        }

        /**
         * Same query as FindStatisticAreaRecord, plus the name filter and paging. Values are
         * appended as given, except the enterprise name, which is URL-encoded.
         */
        public static BaseInput<FindStatisticEnterpriseRecord> buildInput(String type, String areaCode, String enterpriseName,
                                                                          String yearMonth, String industry, String page, String pageSize) {
            StringBuilder urlBuilder = new StringBuilder(urlEnd);
            urlBuilder.append("?areaCode=" + areaCode)
                    .append("&industryMax=" + (LoginUtil.getUserInfo().isEmergencyDept==1 ? industry : ""))
                    .append("&industryMin=" + (LoginUtil.getUserInfo().isEmergencyDept==1 ? "" : industry))
                    .append("&type=" + type)
                    .append("&yearMonth=" + yearMonth)
                    .append("&enterpriseName=" + Uri.encode(enterpriseName))
                    .append("&page=" + page)
                    .append("&pageSize=" + pageSize)
                    .append("&isSpecDevi=" + SPUtil.getInt("&isSpecDevi="));
            return new Input(urlBuilder.toString());
        }
    }
}
