/*
 * Paged request body: page number and limit at the top, and a nested DataBean holding only the
 * area code, all set through constructors.
 */
package com.brarevex.ge.model.bean;

/**
 * 督导企业
 */

public class InspectionEnterpriseBean {

    public int page;
    public int limit;
    public DataBean data;

    public InspectionEnterpriseBean(int page, int limit, DataBean data) {
        this.page = page;
        this.limit = limit;
        this.data = data;
    }

    public static class DataBean {

        public DataBean(String areaCode) {
            this.areaCode = areaCode;
        }

        public String areaCode;

    }
}
