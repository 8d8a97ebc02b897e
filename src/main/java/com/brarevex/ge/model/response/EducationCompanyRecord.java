/*
 * Builds the paged GET for training statistics per enterprise, and describes its reply. The
 * reply's object is an EduBean holding a page number and a list of EducationAreaRecord.ObjectBean
 * rows. buildInput flattens the two industry lists the same way EducationAreaRecord does. It
 * appends the area code, the encoded enterprise name, page and page size to the relative urlEnd.
 */
package com.brarevex.ge.model.response;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class EducationCompanyRecord {

    public int code;
    public static String urlEnd = "/EduTrainStatistics/findEduTrainEnterList";
    public EduBean object;
    public String message;
    public static class Input extends BaseInput<EducationCompanyRecord> {
        Input(String url) {
            super(url, Request.Method.GET, EducationCompanyRecord.class);
        }


        /**
         * page and pageSize are ints and go in as decimal text, so page 2 with pageSize 20 ends
         * the url with "&page=2&pageSize=20". Both industry list strings must be non-null, because
         * replace is called on them.
         */
        public static BaseInput<EducationCompanyRecord> buildInput(String areaCode, String enterpriseName,
                                                                   String industryMaxList,
                                                                   String industryMinList, int page, int pageSize) {
            String params1 = "?areaCode="+areaCode;
            // strip JSON array brackets and quotes to get a comma-separated list
            String industryMax = industryMaxList.replace("[","").replace("]","").replace("\"","");
            String industryMin = industryMinList.replace("[","").replace("]","").replace("\"","");
            String params2 = "&industryMax="+industryMax;
            String params3 = "&industryMin="+industryMin;
            // String.valueOf turns a null name into the text "null" before encoding, so a missing
            // name is sent as that word rather than throwing. Other characters are percent-escaped
            // by Uri.encode.
            String params4 = "&enterpriseName="+Uri.encode(String.valueOf(enterpriseName));
            String params5 = "&page="+page;
            String params6 = "&pageSize="+pageSize;
            return new Input(urlEnd+params1+params2+params3+params4+params5+params6);
        }
    }

    /**
     * Holds only the row list and the page number, so totals or a last-page flag cannot be read
     * from this reply type.
     */
    public static class EduBean {

        private List<EducationAreaRecord.ObjectBean> list;
        private int page;

        public List<EducationAreaRecord.ObjectBean> getList() {
            return list;
        }

        public void setList(List<EducationAreaRecord.ObjectBean> list) {
            this.list = list;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }
}
