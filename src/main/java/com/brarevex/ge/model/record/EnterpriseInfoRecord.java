/*
 * Describes the detail reply for one enterprise and builds its request, which sends the enterprise
 * number as the only query parameter. The parsed body lands in the public code, message and object
 * fields, where object is one ObjectBean of registration, contact and location details. ObjectBean
 * keeps each field private and typed as String behind plain getters and setters.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.VolleyRequest;

public class EnterpriseInfoRecord {

    /**
     * Public static and not final, so assigning it changes the path used by every later buildInput
     * call.
     */
    public static String urlEnd = "/RiskControl/findEnterDetail";

    /**
     * object holds a single enterprise, not a list or a page.
     */
    public int code;
    public String message;
    public ObjectBean object;

    /**
     * Every value is kept as a string, including latitude, longitude and setTime. Code that needs
     * numbers or times must parse them itself and handle null or unparsable text.
     */
    public static class ObjectBean {

        private String areaCode;
        private String companyCode;
        private String dealType;
        private String enterNo;
        private String enterType;
        private String enterpriseName;
        private String id;
        private String latitude;
        private String legalPerson;
        private String legalPhone;
        private String longitude;
        private String regAddress;
        private String regArea;
        private String regCity;
        /**
         * regMainIndustryMax and regMainIndustryMin are stored separately, and nothing here ties
         * one to the other.
         */
        private String regMainIndustryMax;
        private String regMainIndustryMin;
        private String regProvince;
        private String regStreet;
        private String regVillage;
        private String safetyOfficer;
        private String safetyPhone;
        private String setTime;
        private String shortName;
        private String unitCode;

        /**
         * The getters and setters below only read or write their own field; none of them trims,
         * converts or checks the value.
         */
        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getDealType() {
            return dealType;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public String getEnterType() {
            return enterType;
        }

        public void setEnterType(String enterType) {
            this.enterType = enterType;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returned as the text received, with no range or format check; the same holds for
         * getLongitude.
         */
        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public void setLegalPerson(String legalPerson) {
            this.legalPerson = legalPerson;
        }

        public String getLegalPhone() {
            return legalPhone;
        }

        public void setLegalPhone(String legalPhone) {
            this.legalPhone = legalPhone;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getRegAddress() {
            return regAddress;
        }

        public void setRegAddress(String regAddress) {
            this.regAddress = regAddress;
        }

        public String getRegArea() {
            return regArea;
        }

        public void setRegArea(String regArea) {
            this.regArea = regArea;
        }

        public String getRegCity() {
            return regCity;
        }

        public void setRegCity(String regCity) {
            this.regCity = regCity;
        }

        public String getRegMainIndustryMax() {
            return regMainIndustryMax;
        }

        public void setRegMainIndustryMax(String regMainIndustryMax) {
            this.regMainIndustryMax = regMainIndustryMax;
        }

        public String getRegMainIndustryMin() {
            return regMainIndustryMin;
        }

        public void setRegMainIndustryMin(String regMainIndustryMin) {
            this.regMainIndustryMin = regMainIndustryMin;
        }

        public String getRegProvince() {
            return regProvince;
        }

        public void setRegProvince(String regProvince) {
            this.regProvince = regProvince;
        }

        public String getRegStreet() {
            return regStreet;
        }

        public void setRegStreet(String regStreet) {
            this.regStreet = regStreet;
        }

        public String getRegVillage() {
            return regVillage;
        }

        public void setRegVillage(String regVillage) {
            this.regVillage = regVillage;
        }

        public String getSafetyOfficer() {
            return safetyOfficer;
        }

        public void setSafetyOfficer(String safetyOfficer) {
            this.safetyOfficer = safetyOfficer;
        }

        public String getSafetyPhone() {
            return safetyPhone;
        }

        public void setSafetyPhone(String safetyPhone) {
            this.safetyPhone = safetyPhone;
        }

        public String getSetTime() {
            return setTime;
        }

        public void setSetTime(String setTime) {
            this.setTime = setTime;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getUnitCode() {
            return unitCode;
        }

        public void setUnitCode(String unitCode) {
            this.unitCode = unitCode;
        }

        /**
         * Nested type with no fields or methods; no member of ObjectBean refers to it.
         */
        public static class DanContentsBean {
        }
    }

    /**
     * Passes 0 and the full URL to VolleyRequest, so the enterprise number travels in the query
     * string and paramsMap stays empty.
     */
    public static class Input extends VolleyRequest<EnterpriseInfoRecord> {
        Input(String url) {
            super(url, 0, EnterpriseInfoRecord.class);
        }

        /**
         * enterNo is appended unescaped, so a null value yields ?enterNo=null.
         */
        public static VolleyRequest<EnterpriseInfoRecord> buildInput(String enterNo) {
            return new Input(urlEnd + "?enterNo=" + enterNo);
        }

    }

}
