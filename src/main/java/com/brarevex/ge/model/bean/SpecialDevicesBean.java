package com.brarevex.ge.model.bean;

import java.util.List;

/**
 * Special devices counted per area. object is a plain list with no paging.
 */
public class SpecialDevicesBean {
    public int code;
    public String message;
    public List<ObjectBean> object;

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

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * isClose is screen state, not sent by the server: 1 shows the row expanded.
     */
    public static class ObjectBean {
        private String areaCode;
        private String areaName;
        private String enterName;
        private int deviceTotalCnt;
        private int enterTotalCnt;
        private int glCnt;
        private int ccCnt;
        private int ylgdCnt;
        private int dtCnt;
        private int qpCnt;
        private int ylrqCnt;
        private int qzjxCnt;
        private int dxylssCnt;
        public int isClose;

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getEnterName() {
            return enterName;
        }

        public void setEnterName(String enterName) {
            this.enterName = enterName;
        }

        public int getDeviceTotalCnt() {
            return deviceTotalCnt;
        }

        public void setDeviceTotalCnt(int deviceTotalCnt) {
            this.deviceTotalCnt = deviceTotalCnt;
        }

        public int getEnterTotalCnt() {
            return enterTotalCnt;
        }

        public void setEnterTotalCnt(int enterTotalCnt) {
            this.enterTotalCnt = enterTotalCnt;
        }

        public int getGlCnt() {
            return glCnt;
        }

        public void setGlCnt(int glCnt) {
            this.glCnt = glCnt;
        }

        public int getCcCnt() {
            return ccCnt;
        }

        public void setCcCnt(int ccCnt) {
            this.ccCnt = ccCnt;
        }

        public int getYlgdCnt() {
            return ylgdCnt;
        }

        public void setYlgdCnt(int ylgdCnt) {
            this.ylgdCnt = ylgdCnt;
        }

        public int getDtCnt() {
            return dtCnt;
        }

        public void setDtCnt(int dtCnt) {
            this.dtCnt = dtCnt;
        }

        public int getQpCnt() {
            return qpCnt;
        }

        public void setQpCnt(int qpCnt) {
            this.qpCnt = qpCnt;
        }

        public int getYlrqCnt() {
            return ylrqCnt;
        }

        public void setYlrqCnt(int ylrqCnt) {
            this.ylrqCnt = ylrqCnt;
        }

        public int getQzjxCnt() {
            return qzjxCnt;
        }

        public void setQzjxCnt(int qzjxCnt) {
            this.qzjxCnt = qzjxCnt;
        }

        public int getDxylssCnt() {
            return dxylssCnt;
        }

        public void setDxylssCnt(int dxylssCnt) {
            this.dxylssCnt = dxylssCnt;
        }
    }
}
