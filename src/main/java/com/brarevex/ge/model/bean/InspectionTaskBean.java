/*
 * Holds an area code, page and limit in package-private fields with no getters, set only by the
 * constructor.
 */
package com.brarevex.ge.model.bean;

public class InspectionTaskBean {

    String areaCode;
    int page;
    int limit;

    public InspectionTaskBean(String areaCode, int page, int limit) {
        this.areaCode = areaCode;
        this.page = page;
        this.limit = limit;
    }
}
