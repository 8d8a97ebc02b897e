/*
 * Builds a GET request for a list of area rows and holds the reply as code, message and a list of
 * ListBean. Each row has areaCode, areaName, dutyNum and enterNum as Strings behind plain
 * accessors. The filters travel only in the query string.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class ResponseAreaRecord {

    public int code;
    public String message;
    public List<ListBean> object;

    public static class ListBean {
        private String areaCode;
        private String areaName;
        private String dutyNum;
        private String enterNum;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getDutyNum() {
            return dutyNum;
        }

        public String getEnterNum() {
            return enterNum;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setDutyNum(String dutyNum) {
            this.dutyNum = dutyNum;
        }

        public void setEnterNum(String enterNum) {
            this.enterNum = enterNum;
        }
    }

    public static class Input extends BaseInput<ResponseAreaRecord> {
        public static BaseInput<ResponseAreaRecord> buildInput(String areaCode,String industryMax,String industryMin) {
            // industryMax and industryMin must be non-null because replace is called on them.
            // Brackets and double quotes are removed, so ["C"] becomes C. Nothing is URL-encoded,
            // so a space or & in any value, areaCode included, goes into the URL raw, and a null
            // areaCode becomes the text null.
            String url = urlEnd +
                    "?areaCode=" + areaCode+
                    "&industryMax=" + industryMax.replace("[","").replace("]","").replace("\"","")+
                    "&industryMin=" + industryMin.replace("[","").replace("]","").replace("\"","");
            return new Input(url);
        }


        Input(String url) {
            super(url, Request.Method.GET, ResponseAreaRecord.class);
        }
    }

    public static String urlEnd = "/safetyDuty/findSafDutyForAreaList";
}
