/*
 * Describes the paged response of the findJobSlipEnterList endpoint and builds its GET request.
 * The rows reuse WorkAreaRecord.ObjectBean, so both endpoints share one entry type. buildInput
 * assembles the query string the same way as WorkAreaRecord and adds an encoded enterprise name
 * and the paging numbers.
 */
package com.brarevex.ge.model.response;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class WorkCompanyRecord {
    public static String urlEnd = "/JobSlip/findJobSlipEnterList";

    public int code;
    public String message;
    public WorkBean object;

    /**
     * Wraps page and the list of rows behind getters and setters.
     */
    public static class WorkBean {
        private int page;
        private List<WorkAreaRecord.ObjectBean> list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<WorkAreaRecord.ObjectBean> getList() {
            return list;
        }

        public void setList(List<WorkAreaRecord.ObjectBean> list) {
            this.list = list;
        }
    }

    /**
     * 用户模块的 作业许可信息
     */
    public static class Input extends BaseInput<WorkCompanyRecord> {
        Input(String url) {
            super(url,  Request.Method.GET, WorkCompanyRecord.class);
        }


        public static BaseInput<WorkCompanyRecord> buildInput(String areaCode,String enterpriseName, String industryMax, String industryMin,int page,int pageSize) {
            String  url = urlEnd +"?areaCode="+areaCode;
            industryMax=industryMax.replace("[","").replace("]","").replace("\"","");
            industryMin=industryMin.replace("[","").replace("]","").replace("\"","");
            url =url +"&industryMax="+industryMax;
            url =url +"&industryMin="+industryMin;
            // Only enterpriseName goes through Uri.encode, so spaces and reserved characters are
            // percent-encoded; for example, A B becomes A%20B. The other values are appended as
            // they are.
            url =url +"&enterpriseName="+Uri.encode(enterpriseName);
            // page and pageSize are ints and appear as decimal text, for example
            // &page=1&pageSize=20.
            url =url +"&page="+page;
            url =url +"&pageSize="+pageSize;
            Input input = new Input(url);
            return input;
        }
    }

}
