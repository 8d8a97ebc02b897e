/*
 * Describes one special device in a reply whose object holds a single ObjectBean rather than a
 * list. code and message describe the call. Nearly every attribute is a String, so dates, periods
 * and money amounts arrive and are handed on as text, with no parsing or formatting here. The
 * fields have only getters, so readers get exactly what the reply held.
 */
package com.brarevex.ge.model.bean;

/**
 * Detail of one special device; every field is shown as text.
 */
public class SpecialDeviceInformationBean {
    /**
     * Unlike the list beans, this class has no getters for code, message or object, so callers
     * read the public fields.
     */
    public int code;
    public String message;
    public ObjectBean object;

    /**
     * checkPeriod is a number; the rest arrive as text.
     */
    public static class ObjectBean {
        /**
         * A field absent from the reply stays null, and any screen that shows it as text must
         * allow for that.
         */
        private String devName;
        private String kind;
        private String classify;
        private String breed;
        private String unmInUnit;
        private String useCompany;
        private String maintenancezDept;
        private String regulTerritory;
        private String specifications;
        private String manufacturer;
        private String supplier;
        /**
         * Both check dates are kept as raw strings, so no date arithmetic or ordering is done on
         * them here.
         */
        private String checkDateLast;
        private String checkDateNext;
        /**
         * checkPeriod is the only numeric field; an unset int stays 0, so a missing period and a
         * period of zero cannot be told apart.
         */
        private int checkPeriod;
        private String ownerDept;
        private String ownerUser;
        private String ownerUserPhone;
        private String purchaseTime;
        private String serviceLife;
        /**
         * Asset values are text, so any sum or comparison needs the caller to parse them first.
         */
        private String initialAssetValue;
        private String assetValue;

        public String getDevName() {
            return devName;
        }

        public String getKind() {
            return kind;
        }

        public String getClassify() {
            return classify;
        }

        public String getBreed() {
            return breed;
        }

        public String getUnmInUnit() {
            return unmInUnit;
        }

        public String getUseCompany() {
            return useCompany;
        }

        public String getMaintenancezDept() {
            return maintenancezDept;
        }

        public String getRegulTerritory() {
            return regulTerritory;
        }

        public String getSpecifications() {
            return specifications;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getSupplier() {
            return supplier;
        }

        public String getCheckDateLast() {
            return checkDateLast;
        }

        public String getCheckDateNext() {
            return checkDateNext;
        }

        public int getCheckPeriod() {
            return checkPeriod;
        }

        public String getOwnerDept() {
            return ownerDept;
        }

        public String getOwnerUser() {
            return ownerUser;
        }

        public String getOwnerUserPhone() {
            return ownerUserPhone;
        }

        public String getPurchaseTime() {
            return purchaseTime;
        }

        public String getServiceLife() {
            return serviceLife;
        }

        public String getInitialAssetValue() {
            return initialAssetValue;
        }

        public String getAssetValue() {
            return assetValue;
        }
    }
}
