/*
 * Describes the detail reply for a single enterprise and builds the GET request for it.
 * Input.buildInput appends the enterprise identification code to urlEnd as the only query
 * parameter. It passes that URL to BaseInput with EnterpriseInfoRecord.class as the reply type.
 * The reply's ObjectBean holds registration, address, contact and location data as strings with
 * plain getters and setters, and no method validates or converts them.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class EnterpriseInfoRecord {
	/**
	 * Relative path joined with the enterNo query in buildInput; a mutable public static, so
	 * assigning it affects every later request.
	 */
	public static String urlEnd = "/RiskControl/findEnterDetail";
	public int code;
	public String message;
	public ObjectBean object;
	

	/**
	 * Enterprise detail fields. Every field, coordinates and dates included, is a String that
	 * starts as null, so each getter returns null until its setter has been called.
	 */
	public static class ObjectBean {
		private String unitCode;//单位code
		private String legalPerson;//法人
		private String setTime;//成立时间
		private String companyCode;
		private String areaCode;//地区CODE
		private String enterpriseName;//企业名称
		private String regMainIndustryMin;//所属行业小类
		private String enterType;
		private String enterNo;//企业识别码
		private String shortName;//企业简称
		private String regCity;//地区（市）
		/**
		 * id is a String kept apart from enterNo; buildInput looks the enterprise up by enterNo,
		 * not by id.
		 */
		private String id;
		private String regVillage;//地区（村）
		private String dealType;
		private String regAddress;//详细地址
		private String legalPhone;//联系方式
		private String regProvince;//地区（省）
		private String regArea;//地区（区）
		private String regStreet;//地区（街道）
		private String safetyOfficer;//安全负责人
		private String safetyPhone;//安全负责人电话
		/**
		 * longitude and latitude are strings; a caller placing the enterprise on a map must parse
		 * both and handle null or text that is not a number.
		 */
		private String longitude;
		private String latitude;
		private String regMainIndustryMax;//所属行业大类
		/**
		 * Getters and setters read and write the fields directly, with no trimming, conversion or
		 * null checks.
		 */
		public String getAreaCode() {
			return areaCode;
		}
		public String getCompanyCode() {
			return companyCode;
		}
		public String getDealType() {
			return dealType;
		}
		public String getEnterNo() {
			return enterNo;
		}
		public String getEnterType() {
			return enterType;
		}
		public String getEnterpriseName() {
			return enterpriseName;
		}
		public String getId() {
			return id;
		}
		public String getLatitude() {
			return latitude;
		}
		public String getLegalPerson() {
			return legalPerson;
		}
		public String getLegalPhone() {
			return legalPhone;
		}
		public String getLongitude() {
			return longitude;
		}
		public String getRegAddress() {
			return regAddress;
		}
		public String getRegArea() {
			return regArea;
		}
		public String getRegCity() {
			return regCity;
		}
		public String getRegMainIndustryMax() {
			return regMainIndustryMax;
		}
		public String getRegMainIndustryMin() {
			return regMainIndustryMin;
		}
		public String getRegProvince() {
			return regProvince;
		}
		public String getRegStreet() {
			return regStreet;
		}
		public String getRegVillage() {
			return regVillage;
		}
		public String getSafetyOfficer() {
			return safetyOfficer;
		}
		public String getSafetyPhone() {
			return safetyPhone;
		}
		public String getSetTime() {
			return setTime;
		}
		public String getShortName() {
			return shortName;
		}
		public String getUnitCode() {
			return unitCode;
		}
		public void setAreaCode(String areaCode) {
			this.areaCode = areaCode;
		}
		public void setCompanyCode(String companyCode) {
			this.companyCode = companyCode;
		}
		public void setDealType(String dealType) {
			this.dealType = dealType;
		}
		public void setEnterNo(String enterNo) {
			this.enterNo = enterNo;
		}
		public void setEnterType(String enterType) {
			this.enterType = enterType;
		}
		public void setEnterpriseName(String enterpriseName) {
			this.enterpriseName = enterpriseName;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setLatitude(String latitude) {
			this.latitude = latitude;
		}
		public void setLegalPerson(String legalPerson) {
			this.legalPerson = legalPerson;
		}
		public void setLegalPhone(String legalPhone) {
			this.legalPhone = legalPhone;
		}
		public void setLongitude(String longitude) {
			this.longitude = longitude;
		}
		public void setRegAddress(String regAddress) {
			this.regAddress = regAddress;
		}
		public void setRegArea(String regArea) {
			this.regArea = regArea;
		}
		public void setRegCity(String regCity) {
			this.regCity = regCity;
		}
		public void setRegMainIndustryMax(String regMainIndustryMax) {
			this.regMainIndustryMax = regMainIndustryMax;
		}
		public void setRegMainIndustryMin(String regMainIndustryMin) {
			this.regMainIndustryMin = regMainIndustryMin;
		}
		public void setRegProvince(String regProvince) {
			this.regProvince = regProvince;
		}
		public void setRegStreet(String regStreet) {
			this.regStreet = regStreet;
		}
		public void setRegVillage(String regVillage) {
			this.regVillage = regVillage;
		}
		public void setSafetyOfficer(String safetyOfficer) {
			this.safetyOfficer = safetyOfficer;
		}
		public void setSafetyPhone(String safetyPhone) {
			this.safetyPhone = safetyPhone;
		}
		public void setSetTime(String setTime) {
			this.setTime = setTime;
		}
		public void setShortName(String shortName) {
			this.shortName = shortName;
		}
		public void setUnitCode(String unitCode) {
			this.unitCode = unitCode;
		}
		public static class DanContentsBean {
		}
	}
	public static class Input extends BaseInput<EnterpriseInfoRecord> {
		/**
		 * Only enterNo is sent, appended without URL encoding, so it must not contain characters
		 * such as & or spaces. A null enterNo becomes the text "null", giving "?enterNo=null". An
		 * enterNo of "E1" gives urlEnd followed by "?enterNo=E1".
		 */
		public static BaseInput<EnterpriseInfoRecord> buildInput(String enterNo){
			
			String urlData = EnterpriseInfoRecord.urlEnd+"?enterNo="+enterNo;
		    
			return new Input(urlData);
		}

		/**
		 * GET, as in the other URL-query inputs. No paramsMap entries are added.
		 */
		Input(String _urlEnd) {
			super(_urlEnd, Request.Method.GET, EnterpriseInfoRecord.class);
		}
	}
}
