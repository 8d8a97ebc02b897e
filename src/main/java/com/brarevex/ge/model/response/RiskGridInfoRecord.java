/*
 * Describes the reply to a GET request for one risk point's detail and builds that request.
 * Input.buildInput puts enterNo and pointNo into a query string after urlEnd and hands it to
 * BaseInput together with this class, which ties the response type to the path. The reply carries
 * a code, a message and one ObjectBean. That bean holds the point's text attributes plus a list of
 * RiskContentPosBean entries. None of these beans has logic beyond getting and setting fields.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class RiskGridInfoRecord {
    /**
     * Relative path that buildInput puts in front of every query. It is public, static and not
     * final, so assigning it anywhere changes the path of every request built afterwards.
     */
    public static String urlEnd = "/RiskControl/getRiskPointDetail";

    /**
     * code is an int and reads 0 until assigned, while message and object stay null until
     * assigned.
     */
    public int code;
    public String message;
    /**
     * A single ObjectBean rather than a list. It is null until assigned, so read it only after a
     * null check.
     */
    public ObjectBean object;

    /**
     * Holds one risk point. Its fields are private and reached through the plain getters and
     * setters below. String fields stay null and id stays 0 until set.
     */
    public static class ObjectBean {
        private String accidentPossibilityL;
        private String dangerD;
        private String dealType;
        private String detailLocation;
        private String emergencyMeasure;
        private String enterNo;
        private String frequencyDegreeE;
        private String hiddenDangerDamage;
        private int id;
        private String inchargeUserName;
        private String isSpecDevi;
        private String isStop;
        /**
         * latitude and longitude are kept as Strings, so any numeric use has to parse them and
         * handle null or non-numeric text first.
         */
        private String latitude;
        private String lecLevel;
        private String longitude;
        private String lossPrediction;
        private String lsLevel;
        private String managementMeasure;
        private String nfcCode;
        private String pointNo;
        private String possibilityL;
        private String possibleConsequence;
        private String qrCode;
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
         * The only nested collection in this bean. It is null, not empty, until setRiskContentPos
         * runs.
         */
        private List<RiskContentPosBean> riskContentPos;

        /**
         * Getters return the stored value directly with no defaulting, so a field that was never
         * set comes back as null.
         */
        public String getAccidentPossibilityL() {
            return accidentPossibilityL;
        }

        public String getDangerD() {
            return dangerD;
        }

        public String getDetailLocation() {
            return detailLocation;
        }

        public String getEmergencyMeasure() {
            return emergencyMeasure;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public String getFrequencyDegreeE() {
            return frequencyDegreeE;
        }

        public String getHiddenDangerDamage() {
            return hiddenDangerDamage;
        }

        /**
         * id is a primitive int, so an id that was never set reads as 0 and cannot be told apart
         * from a real 0.
         */
        public int getId() {
            return id;
        }

        public String getInchargeUserName() {
            return inchargeUserName;
        }

        public String getIsSpecDevi() {
            return isSpecDevi;
        }

        public String getIsStop() {
            return isStop;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLecLevel() {
            return lecLevel;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLossPrediction() {
            return lossPrediction;
        }

        public String getLsLevel() {
            return lsLevel;
        }

        public String getManagementMeasure() {
            return managementMeasure;
        }

        public String getNfcCode() {
            return nfcCode;
        }

        public String getPointNo() {
            return pointNo;
        }

        public String getPossibilityL() {
            return possibilityL;
        }

        public String getPossibleConsequence() {
            return possibleConsequence;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getResultC() {
            return resultC;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public String getRiskPointArea() {
            return riskPointArea;
        }

        public String getRiskPointDesc() {
            return riskPointDesc;
        }

        public String getRiskPointName() {
            return riskPointName;
        }

        public String getRiskR() {
            return riskR;
        }

        public String getRiskType() {
            return riskType;
        }

        public String getSeriousnessS() {
            return seriousnessS;
        }

        public String getTechEnsureMeasure() {
            return techEnsureMeasure;
        }

        public String getTypesInducedAccident() {
            return typesInducedAccident;
        }

        /**
         * Returns the stored list reference itself, so adding or removing through it changes this
         * bean's content.
         */
        public List<RiskContentPosBean> getRiskContentPos() {
            return riskContentPos;
        }

        /**
         * Setters store the argument as given, with no trimming, validation or null check.
         */
        public void setAccidentPossibilityL(String accidentPossibilityL) {
            this.accidentPossibilityL = accidentPossibilityL;
        }

        public void setDangerD(String dangerD) {
            this.dangerD = dangerD;
        }

        public void setDetailLocation(String detailLocation) {
            this.detailLocation = detailLocation;
        }

        public void setEmergencyMeasure(String emergencyMeasure) {
            this.emergencyMeasure = emergencyMeasure;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public void setFrequencyDegreeE(String frequencyDegreeE) {
            this.frequencyDegreeE = frequencyDegreeE;
        }

        public void setHiddenDangerDamage(String hiddenDangerDamage) {
            this.hiddenDangerDamage = hiddenDangerDamage;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInchargeUserName(String inchargeUserName) {
            this.inchargeUserName = inchargeUserName;
        }

        public void setIsSpecDevi(String isSpecDevi) {
            this.isSpecDevi = isSpecDevi;
        }

        public void setIsStop(String isStop) {
            this.isStop = isStop;
        }

        /**
         * Stores the text as given, with no check that it is a valid coordinate.
         */
        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLecLevel(String lecLevel) {
            this.lecLevel = lecLevel;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLossPrediction(String lossPrediction) {
            this.lossPrediction = lossPrediction;
        }

        public void setLsLevel(String lsLevel) {
            this.lsLevel = lsLevel;
        }

        public void setManagementMeasure(String managementMeasure) {
            this.managementMeasure = managementMeasure;
        }

        public void setNfcCode(String nfcCode) {
            this.nfcCode = nfcCode;
        }

        public void setPointNo(String pointNo) {
            this.pointNo = pointNo;
        }

        public void setPossibilityL(String possibilityL) {
            this.possibilityL = possibilityL;
        }

        public void setPossibleConsequence(String possibleConsequence) {
            this.possibleConsequence = possibleConsequence;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setResultC(String resultC) {
            this.resultC = resultC;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public void setRiskPointArea(String riskPointArea) {
            this.riskPointArea = riskPointArea;
        }

        public void setRiskPointDesc(String riskPointDesc) {
            this.riskPointDesc = riskPointDesc;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }

        public void setRiskR(String riskR) {
            this.riskR = riskR;
        }

        public void setRiskType(String riskType) {
            this.riskType = riskType;
        }

        public void setSeriousnessS(String seriousnessS) {
            this.seriousnessS = seriousnessS;
        }

        public void setTechEnsureMeasure(String techEnsureMeasure) {
            this.techEnsureMeasure = techEnsureMeasure;
        }

        public void setTypesInducedAccident(String typesInducedAccident) {
            this.typesInducedAccident = typesInducedAccident;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list show
         * through getRiskContentPos.
         */
        public void setRiskContentPos(List<RiskContentPosBean> riskContentPos) {
            this.riskContentPos = riskContentPos;
        }

        /**
         * One content entry under a risk point. Its pointNo is a field of its own, and nothing in
         * this class checks it against the enclosing bean's pointNo.
         */
        public static class RiskContentPosBean {
            private String classify;
            private String consequence;
            private String contentEmergencyMeasure;
            private String harmFactor;
            /**
             * id and isPhoto are ints and read 0 until set; the other fields are Strings that stay
             * null.
             */
            private int id;
            private String influenceScope;
            private int isPhoto;
            private String pointNo;
            private String possibleAccident;
            private String riskContent;

            /**
             * These accessors follow the outer bean's pattern: each getter returns the field
             * directly and each setter assigns it directly.
             */
            public String getClassify() {
                return classify;
            }

            public String getConsequence() {
                return consequence;
            }

            public String getContentEmergencyMeasure() {
                return contentEmergencyMeasure;
            }

            public String getHarmFactor() {
                return harmFactor;
            }

            public int getId() {
                return id;
            }

            public String getInfluenceScope() {
                return influenceScope;
            }

            /**
             * Returns isPhoto as a raw int with no mapping to a boolean, so callers compare the
             * number themselves.
             */
            public int getIsPhoto() {
                return isPhoto;
            }

            public String getPointNo() {
                return pointNo;
            }

            public String getPossibleAccident() {
                return possibleAccident;
            }

            public String getRiskContent() {
                return riskContent;
            }

            public void setClassify(String classify) {
                this.classify = classify;
            }

            public void setConsequence(String consequence) {
                this.consequence = consequence;
            }

            public void setContentEmergencyMeasure(String contentEmergencyMeasure) {
                this.contentEmergencyMeasure = contentEmergencyMeasure;
            }

            public void setHarmFactor(String harmFactor) {
                this.harmFactor = harmFactor;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInfluenceScope(String influenceScope) {
                this.influenceScope = influenceScope;
            }

            /**
             * Accepts any int; no range is enforced here.
             */
            public void setIsPhoto(int isPhoto) {
                this.isPhoto = isPhoto;
            }

            public void setPointNo(String pointNo) {
                this.pointNo = pointNo;
            }

            public void setPossibleAccident(String possibleAccident) {
                this.possibleAccident = possibleAccident;
            }

            public void setRiskContent(String riskContent) {
                this.riskContent = riskContent;
            }
        }
    }

    /**
     * Request description for the detail endpoint. The constructor is package-private, so code
     * outside this package gets instances only through buildInput.
     */
    public static class Input extends BaseInput<RiskGridInfoRecord>{
        Input(String url) {
            // Hands BaseInput the relative URL, Volley's GET method constant and this record's
            // class.
            super(url, Request.Method.GET, RiskGridInfoRecord.class);
        }
        /**
         * The argument order is pointNo then enterNo, but the query lists enterNo first:
         * buildInput("P7", "E3") gives "/RiskControl/getRiskPointDetail?enterNo=E3&pointNo=P7".
         * Both values are concatenated without URL encoding, so a null becomes the text "null",
         * and characters such as & or spaces go into the query unchanged.
         */
        public static BaseInput<RiskGridInfoRecord> buildInput(String pointNo, String enterNo) {
            StringBuilder url = new StringBuilder();
            // urlEnd is read at call time, so each request uses whatever value the static field
            // holds at that moment.
            url.append(urlEnd)
                    .append("?enterNo=" + enterNo)
                    .append("&pointNo=" + pointNo);
            // A new Input is created on every call; nothing is cached between calls.
            return new Input(url.toString());
        }
    }
}
