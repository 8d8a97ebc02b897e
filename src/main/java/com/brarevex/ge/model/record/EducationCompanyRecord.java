/*
 * Describes one page of per-enterprise training rows returned by a GET on
 * /EduTrainStatistics/findEduTrainEnterList and builds that request. The reply's object is an
 * EduBean, holding a page number and a list of EducationAreaRecord.ObjectBean rows. buildInput
 * strips the industry filters the same way EducationAreaRecord does and then appends the paging
 * values.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request.Method;
import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class EducationCompanyRecord {
    public static String urlEnd = "/EduTrainStatistics/findEduTrainEnterList";
    public int code;
    public String message;
    public EduBean object;


    public static class EduBean  {
        private int page;
        private List<EducationAreaRecord.ObjectBean> list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<EducationAreaRecord.ObjectBean> getList() {
            return list;
        }

        public void setList(List<EducationAreaRecord.ObjectBean> list) {
            this.list = list;
        }
    }
    public static class Input extends a_2<EducationCompanyRecord>{
        Input(String appendUrl){
            super(appendUrl, Method.GET,EducationCompanyRecord.class);
        }

        /**
         * page and pageSize are ints written in decimal, so page 2 with pageSize 20 ends the query
         * with &page=2&pageSize=20. enterpriseName is appended unencoded. The industry filters
         * must not be null, because replace is called on them.
         */
        public static a_2<EducationCompanyRecord> buildInput(String areaCode,String enterpriseName,String industryMax,String industryMin,int page, int pageSize){
            StringBuilder sb = new StringBuilder();
            sb.append(urlEnd);
            sb.append("?areaCode=").append(areaCode);
            industryMax = industryMax.replace("[", "").replace("]", "").replace("\"", "");
            industryMin = industryMin.replace("[", "").replace("]", "").replace("\"", "");
            sb.append("&industryMax=").append(industryMax);
            sb.append("&industryMin=").append(industryMin);
            sb.append("&enterpriseName=").append(enterpriseName);
            sb.append("&page=").append(page);
            sb.append("&pageSize=").append(pageSize);
            Input input = new Input(sb.toString());
            return input;
        }
    }
}
