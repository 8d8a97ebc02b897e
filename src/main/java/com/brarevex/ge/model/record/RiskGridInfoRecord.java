/*
 * Models the reply to the risk-point detail request and builds that request. RiskGridInfoRecord
 * carries a status code, a message and one ObjectBean. ObjectBean holds the point's descriptive
 * strings plus a list of RiskContentPosBean rows, and each row has its own id and point number.
 * Input.buildInput puts enterNo and pointNo into a query string after urlEnd, then hands the URL,
 * 0 and RiskGridInfoRecord.class to the a_2 base constructor, so this class is the type the
 * request is declared with.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

/**
 * 风险点详情
 */
public class RiskGridInfoRecord {

    /**
     * Status value of the reply. As an int field it reads 0 until something assigns it.
     */
    public int code;
    public String message;
    /**
     * The single detail object for one point. It stays null until assigned, so callers must check
     * it before calling any getter.
     */
    public ObjectBean object;

    /**
     * Plain holder with private fields and matching getters and setters. Apart from list aliasing,
     * no accessor transforms its value.
     */
    public static class ObjectBean {

        /**
         * Numeric id of the point. It is 0 when never set.
         */
        private int id;
        private String accidentPossibilityL;
        private String dangerD;
        private String enterNo;
        private String frequencyDegreeE;
        private String hiddenDangerDamage;
        private String inchargeUserName;
        /**
         * Coordinates are kept as text, here and in longitude. Any map or distance use must parse
         * them and handle null or non-numeric strings itself.
         */
        private String latitude;
        private String lecLevel;
        private String longitude;
        private String lossPrediction;
        private String possibilityL;
        private String possibleConsequence;
        private String resultC;
        private String riskLevel;
        private String riskPointArea;
        private String riskPointDesc;
        private String riskPointName;
        private String riskR;
        private String riskType;
        private String seriousnessS;
        private String techEnsureMeasure;
        private String typesInducedAccident;
        /**
         * Content rows belonging to this point. The field holds whatever list reference is set,
         * and is null if none was set.
         */
        private List<RiskContentPosBean> riskContentPos;
        private String qrCode;   // 二维码编码
        private String detailLocation; // 作业事项详细地点
        private String dealType; // 风险处置级别
        private String emergencyMeasure; // 紧急预案措施
        private String isStop; // 是否停工整顿
        private String pointNo; // 点位编号
        private String managementMeasure; // 日常管理措施
        private String isSpecDevi; // 特殊设备标识
        private String lsLevel; // 管控级别
        private String nfcCode; // nfc编码

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Like every getter in this class, this returns the stored field as is, so a string that
         * was never set comes back null.
         */
        public String getAccidentPossibilityL() {
            return accidentPossibilityL;
        }

        public void setAccidentPossibilityL(String accidentPossibilityL) {
            this.accidentPossibilityL = accidentPossibilityL;
        }

        public String getDangerD() {
            return dangerD;
        }

        public void setDangerD(String dangerD) {
            this.dangerD = dangerD;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public String getFrequencyDegreeE() {
            return frequencyDegreeE;
        }

        public void setFrequencyDegreeE(String frequencyDegreeE) {
            this.frequencyDegreeE = frequencyDegreeE;
        }

        public String getHiddenDangerDamage() {
            return hiddenDangerDamage;
        }

        public void setHiddenDangerDamage(String hiddenDangerDamage) {
            this.hiddenDangerDamage = hiddenDangerDamage;
        }

        public String getInchargeUserName() {
            return inchargeUserName;
        }

        public void setInchargeUserName(String inchargeUserName) {
            this.inchargeUserName = inchargeUserName;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLecLevel() {
            return lecLevel;
        }

        public void setLecLevel(String lecLevel) {
            this.lecLevel = lecLevel;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLossPrediction() {
            return lossPrediction;
        }

        public void setLossPrediction(String lossPrediction) {
            this.lossPrediction = lossPrediction;
        }

        public String getPossibilityL() {
            return possibilityL;
        }

        public void setPossibilityL(String possibilityL) {
            this.possibilityL = possibilityL;
        }

        public String getPossibleConsequence() {
            return possibleConsequence;
        }

        public void setPossibleConsequence(String possibleConsequence) {
            this.possibleConsequence = possibleConsequence;
        }

        public String getResultC() {
            return resultC;
        }

        public void setResultC(String resultC) {
            this.resultC = resultC;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public String getRiskPointArea() {
            return riskPointArea;
        }

        public void setRiskPointArea(String riskPointArea) {
            this.riskPointArea = riskPointArea;
        }

        public String getRiskPointDesc() {
            return riskPointDesc;
        }

        public void setRiskPointDesc(String riskPointDesc) {
            this.riskPointDesc = riskPointDesc;
        }

        public String getRiskPointName() {
            return riskPointName;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }

        public String getRiskR() {
            return riskR;
        }

        public void setRiskR(String riskR) {
            this.riskR = riskR;
        }

        public String getRiskType() {
            return riskType;
        }

        public void setRiskType(String riskType) {
            this.riskType = riskType;
        }

        public String getSeriousnessS() {
            return seriousnessS;
        }

        public void setSeriousnessS(String seriousnessS) {
            this.seriousnessS = seriousnessS;
        }

        public String getTechEnsureMeasure() {
            return techEnsureMeasure;
        }

        public void setTechEnsureMeasure(String techEnsureMeasure) {
            this.techEnsureMeasure = techEnsureMeasure;
        }

        public String getTypesInducedAccident() {
            return typesInducedAccident;
        }

        public void setTypesInducedAccident(String typesInducedAccident) {
            this.typesInducedAccident = typesInducedAccident;
        }

        /**
         * Returns the same list instance the bean holds, not a copy. Adding or removing entries
         * through it changes this bean's contents.
         */
        public List<RiskContentPosBean> getRiskContentPos() {
            return riskContentPos;
        }

        /**
         * Stores the caller's list reference directly. Later changes the caller makes to that list
         * show up here.
         */
        public void setRiskContentPos(List<RiskContentPosBean> riskContentPos) {
            this.riskContentPos = riskContentPos;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getDetailLocation() {
            return detailLocation;
        }

        public void setDetailLocation(String detailLocation) {
            this.detailLocation = detailLocation;
        }

        public String getEmergencyMeasure() {
            return emergencyMeasure;
        }

        public void setEmergencyMeasure(String emergencyMeasure) {
            this.emergencyMeasure = emergencyMeasure;
        }

        public String getIsStop() {
            return isStop;
        }

        public void setIsStop(String isStop) {
            this.isStop = isStop;
        }

        public String getPointNo() {
            return pointNo;
        }

        public void setPointNo(String pointNo) {
            this.pointNo = pointNo;
        }

        public String getManagementMeasure() {
            return managementMeasure;
        }

        public void setManagementMeasure(String managementMeasure) {
            this.managementMeasure = managementMeasure;
        }

        public String getIsSpecDevi() {
            return isSpecDevi;
        }

        public void setIsSpecDevi(String isSpecDevi) {
            this.isSpecDevi = isSpecDevi;
        }

        public String getLsLevel() {
            return lsLevel;
        }

        public void setLsLevel(String lsLevel) {
            this.lsLevel = lsLevel;
        }

        public String getNfcCode() {
            return nfcCode;
        }

        public void setNfcCode(String nfcCode) {
            this.nfcCode = nfcCode;
        }

        /**
         * One content row of a risk point. Only the String and int fields below are stored, and
         * the setters copy nothing and check nothing.
         */
        public static class RiskContentPosBean {

            private String classify;
            private String consequence;
            private String contentEmergencyMeasure;
            private String harmFactor;
            /**
             * Row id as an int, 0 when unset. It is separate from the parent ObjectBean's id.
             */
            private int id;
            private String influenceScope;
            /**
             * Kept as an int rather than a boolean. Which values count as "photo needed" is
             * decided wherever it is read; it defaults to 0.
             */
            private int isPhoto;
            private String possibleAccident;
            private String riskContent;
            /**
             * The row's own point number. Nothing here keeps it equal to the parent's pointNo, so
             * the two can differ.
             */
            private String pointNo;

            public String getContentEmergencyMeasure() {
                return contentEmergencyMeasure;
            }

            public void setContentEmergencyMeasure(String contentEmergencyMeasure) {
                this.contentEmergencyMeasure = contentEmergencyMeasure;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPointNo() {
                return pointNo;
            }

            public void setPointNo(String pointNo) {
                this.pointNo = pointNo;
            }


            public String getRiskContent() {
                return riskContent;
            }

            public void setRiskContent(String riskContent) {
                this.riskContent = riskContent;
            }

            public String getHarmFactor() {
                return harmFactor;
            }

            public void setHarmFactor(String harmFactor) {
                this.harmFactor = harmFactor;
            }

            public String getPossibleAccident() {
                return possibleAccident;
            }

            public void setPossibleAccident(String possibleAccident) {
                this.possibleAccident = possibleAccident;
            }

            public String getInfluenceScope() {
                return influenceScope;
            }

            public void setInfluenceScope(String influenceScope) {
                this.influenceScope = influenceScope;
            }

            public String getConsequence() {
                return consequence;
            }

            public void setConsequence(String consequence) {
                this.consequence = consequence;
            }

            public String getClassify() {
                return classify;
            }

            public void setClassify(String classify) {
                this.classify = classify;
            }

            public int getIsPhoto() {
                return isPhoto;
            }

            public void setIsPhoto(int isPhoto) {
                this.isPhoto = isPhoto;
            }
        }
    }

    /**
     * Request description for the detail call. It only supplies a URL to the a_2 base and adds no
     * parameters map.
     */
    public static class Input extends a_2<RiskGridInfoRecord> {

        /**
         * The parameter order is pointNo then enterNo, but the URL lists enterNo first. Callers
         * must pass the arguments in the declared order, not in URL order.
         */
        public static a_2<RiskGridInfoRecord> buildInput(String pointNo, String enterNo) {
            // For example, pointNo "P01" with enterNo "E9" gives
            // "/RiskControl/getRiskPointDetail?enterNo=E9&pointNo=P01". A null argument is
            // concatenated as the text "null", and values go in exactly as passed.
            String url = urlEnd + "?enterNo=" + enterNo + "&pointNo=" + pointNo;
            return new Input(url);
        }

        /**
         * Package-private constructor, so code outside this package must go through buildInput to
         * get an instance.
         */
        Input(String url) {
            // The second argument is 0 here, while the parameter-map records in this package pass
            // 1.
            super(url, 0, RiskGridInfoRecord.class);
        }
    }

    /**
     * A public, non-final static. buildInput reads it on each call, so reassigning it changes the
     * path of every later request built here.
     */
    public static String urlEnd = "/RiskControl/getRiskPointDetail";
}
