/*
 * Describes the reply of the mobile login call and builds the request for it. Input.buildInput
 * puts the login name and password into the inherited paramsMap. The Input constructor hands
 * urlEnd, POST and LoginRecord.class to BaseInput, which makes LoginRecord the type the reply is
 * read into. The top-level fields carry the reply status, and the nested class named object
 * carries the user's profile. That nested class has both public fields and getters and setters, so
 * a value can be read either way. getEnterpriseId and getEnterpriseName do not have fields of
 * their own: they read dataId and govName.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class LoginRecord {
    /**
     * This is a relative path, not a full URL. It is public, static and not final, so any code can
     * reassign it, and every Input built after that uses the new value.
     */
    public static String urlEnd = "/MobileLogin/mobileUserLogin";

    /**
     * code and success are both Strings here, while the sibling reply classes in this package use
     * an int code, so a status check on this class has to compare strings.
     */
    public String code;
    /**
     * The field and its type share the name object; the type is the nested class below, not
     * java.lang.Object.
     */
    public object object;
    public String success;
    public String message;

    /**
     * The type name is lowercase, so inside it Object with a capital O still means
     * java.lang.Object, as the organId field uses it.
     */
    public static class object {

        public String appoName;
        public String areaCode;
        /**
         * getDataId and getEnterpriseId both read dataId, so the two always return the same
         * number.
         */
        public int dataId;
        public int govId;
        /**
         * govName has no getter or setter under its own name: setEnterpriseName writes it and
         * getEnterpriseName reads it.
         */
        public String govName;
        public int id;
        public String industryMax;
        public String industryMin;
        public String industryTypeId;
        public int isEmergencyDept;
        public int isReceiveDoc;
        public int isSpecDevi;
        public int isSuper;
        public int isValid;
        public int level;
        public String loginName;
        /**
         * Typed Object, so a value read from here must be cast or checked with instanceof before
         * use.
         */
        public Object organId;
        public String organName;
        public String password;
        public String phone;
        public String regMainIndustriesMax;
        public String regMainIndustriesMin;
        public String roleId;
        public String roleName;
        public String token;
        public String userName;
        public int userType;
        /**
         * orgName is a separate field from organName, each with its own accessors, so setting one
         * leaves the other unchanged.
         */
        public String orgName;

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public int getDataId() {
            return dataId;
        }

        public void setDataId(int dataId) {
            this.dataId = dataId;
        }

        /**
         * Despite its name, this writes govName, and getEnterpriseName reads the same field back.
         */
        public void setEnterpriseName(String govName) {
            this.govName = govName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIndustryMax() {
            return industryMax;
        }

        public void setIndustryMax(String industryMax) {
            this.industryMax = industryMax;
        }

        public String getIndustryMin() {
            return industryMin;
        }

        public void setIndustryMin(String industryMin) {
            this.industryMin = industryMin;
        }

        public String getIndustryTypeId() {
            return industryTypeId;
        }

        public void setIndustryTypeId(String industryTypeId) {
            this.industryTypeId = industryTypeId;
        }

        public int getIsEmergencyDept() {
            return isEmergencyDept;
        }

        public void setIsEmergencyDept(int isEmergencyDept) {
            this.isEmergencyDept = isEmergencyDept;
        }

        public int getIsReceiveDoc() {
            return isReceiveDoc;
        }

        public void setIsReceiveDoc(int isReceiveDoc) {
            this.isReceiveDoc = isReceiveDoc;
        }

        public int getIsSpecDevi() {
            return isSpecDevi;
        }

        public void setIsSpecDevi(int isSpecDevi) {
            this.isSpecDevi = isSpecDevi;
        }

        public int getIsSuper() {
            return isSuper;
        }

        public void setIsSuper(int isSuper) {
            this.isSuper = isSuper;
        }

        public int getIsValid() {
            return isValid;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public Object getOrganId() {
            return organId;
        }

        public void setOrganId(Object organId) {
            this.organId = organId;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRegMainIndustriesMax() {
            return regMainIndustriesMax;
        }

        public void setRegMainIndustriesMax(String regMainIndustriesMax) {
            this.regMainIndustriesMax = regMainIndustriesMax;
        }

        public String getRegMainIndustriesMin() {
            return regMainIndustriesMin;
        }

        public void setRegMainIndustriesMin(String regMainIndustriesMin) {
            this.regMainIndustriesMin = regMainIndustriesMin;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getAppoName() {
            return appoName;
        }

        public void setAppoName(String appoName) {
            this.appoName = appoName;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        /**
         * Reads dataId through getDataId, so after setDataId(7) this returns 7.
         */
        public int getEnterpriseId(){
            return getDataId();
        }

        /**
         * Returns govName, which is the value setEnterpriseName stored.
         */
        public String getEnterpriseName(){
            return govName;
        }
    }

    public static class Input extends BaseInput<LoginRecord> {

        /**
         * Package-private, so code outside this package gets an Input only through buildInput. It is a
         * POST, as in the other classes here that send their values through paramsMap.
         */
        Input() {
            super(urlEnd, Request.Method.POST, LoginRecord.class);
        }

        /**
         * Both values go into paramsMap exactly as passed, under the keys loginName and password,
         * with no check for null or empty values.
         */
        public static BaseInput<LoginRecord> buildInput(String loginName, String password) {
            BaseInput<LoginRecord> param = new Input();
            param.paramsMap.put("loginName", loginName);
            param.paramsMap.put("password", password);
            return param;
        }
    }
}
