/*
 * Holds special-device counts per area, with one ObjectBean per area directly in object. The
 * fields have only getters, except isClose, which the screen toggles.
 */
package com.brarevex.ge.model.bean;

import java.util.List;

/**
 * Special devices counted per area. object is a plain list with no paging.
 */
public class SpecialDevicesBean {
    public int code;
    public String message;
    /**
     * object is the list itself, so it is null rather than empty when the reply held no rows.
     */
    public List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    /**
     * isClose is screen state, not sent by the server: 1 shows the row expanded.
     */
    public static class ObjectBean {
        /**
         * areaCode is text, so it can be appended to a request URL as it stands.
         */
        private String areaCode;
        private String areaName;
        private String enterName;
        /**
         * The two totals and the per-kind counts are separate ints; an absent one reads as 0, and
         * nothing checks them against each other.
         */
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

        public String getAreaName() {
            return areaName;
        }

        public String getEnterName() {
            return enterName;
        }

        public int getDeviceTotalCnt() {
            return deviceTotalCnt;
        }

        public int getEnterTotalCnt() {
            return enterTotalCnt;
        }

        public int getGlCnt() {
            return glCnt;
        }

        public int getCcCnt() {
            return ccCnt;
        }

        public int getYlgdCnt() {
            return ylgdCnt;
        }

        public int getDtCnt() {
            return dtCnt;
        }

        public int getQpCnt() {
            return qpCnt;
        }

        public int getYlrqCnt() {
            return ylrqCnt;
        }

        public int getQzjxCnt() {
            return qzjxCnt;
        }

        public int getDxylssCnt() {
            return dxylssCnt;
        }
    }
}
