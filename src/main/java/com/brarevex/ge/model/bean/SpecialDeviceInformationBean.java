package com.brarevex.ge.model.bean;

/**
 * Detail of one special device; every field is shown as text.
 */
public class SpecialDeviceInformationBean {
    public int code;
    public String message;
    public ObjectBean object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * checkPeriod is a number; the rest arrive as text.
     */
    public static class ObjectBean {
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
        private String checkDateLast;
        private String checkDateNext;
        private int checkPeriod;
        private String ownerDept;
        private String ownerUser;
        private String ownerUserPhone;
        private String purchaseTime;
        private String serviceLife;
        private String initialAssetValue;
        private String assetValue;

        public String getDevName() {
            return devName;
        }

        public void setDevName(String devName) {
            this.devName = devName;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getClassify() {
            return classify;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public String getBreed() {
            return breed;
        }

        public void setBreed(String breed) {
            this.breed = breed;
        }

        public String getUnmInUnit() {
            return unmInUnit;
        }

        public void setUnmInUnit(String unmInUnit) {
            this.unmInUnit = unmInUnit;
        }

        public String getUseCompany() {
            return useCompany;
        }

        public void setUseCompany(String useCompany) {
            this.useCompany = useCompany;
        }

        public String getMaintenancezDept() {
            return maintenancezDept;
        }

        public void setMaintenancezDept(String maintenancezDept) {
            this.maintenancezDept = maintenancezDept;
        }

        public String getRegulTerritory() {
            return regulTerritory;
        }

        public void setRegulTerritory(String regulTerritory) {
            this.regulTerritory = regulTerritory;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getCheckDateLast() {
            return checkDateLast;
        }

        public void setCheckDateLast(String checkDateLast) {
            this.checkDateLast = checkDateLast;
        }

        public String getCheckDateNext() {
            return checkDateNext;
        }

        public void setCheckDateNext(String checkDateNext) {
            this.checkDateNext = checkDateNext;
        }

        public int getCheckPeriod() {
            return checkPeriod;
        }

        public void setCheckPeriod(int checkPeriod) {
            this.checkPeriod = checkPeriod;
        }

        public String getOwnerDept() {
            return ownerDept;
        }

        public void setOwnerDept(String ownerDept) {
            this.ownerDept = ownerDept;
        }

        public String getOwnerUser() {
            return ownerUser;
        }

        public void setOwnerUser(String ownerUser) {
            this.ownerUser = ownerUser;
        }

        public String getOwnerUserPhone() {
            return ownerUserPhone;
        }

        public void setOwnerUserPhone(String ownerUserPhone) {
            this.ownerUserPhone = ownerUserPhone;
        }

        public String getPurchaseTime() {
            return purchaseTime;
        }

        public void setPurchaseTime(String purchaseTime) {
            this.purchaseTime = purchaseTime;
        }

        public String getServiceLife() {
            return serviceLife;
        }

        public void setServiceLife(String serviceLife) {
            this.serviceLife = serviceLife;
        }

        public String getInitialAssetValue() {
            return initialAssetValue;
        }

        public void setInitialAssetValue(String initialAssetValue) {
            this.initialAssetValue = initialAssetValue;
        }

        public String getAssetValue() {
            return assetValue;
        }

        public void setAssetValue(String assetValue) {
            this.assetValue = assetValue;
        }
    }
}
