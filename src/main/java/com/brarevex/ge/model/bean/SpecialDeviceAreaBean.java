/*
 * Holds one page of a reply in which special devices are counted per unit. code and message
 * describe the call as a whole, and object.list carries one ListBean per unit. Every field except
 * isClose is private with only a getter. isClose is public and has no getter, so the list screen
 * reads and writes it directly to remember whether a row is expanded.
 */
package com.brarevex.ge.model.bean;

import java.util.List;

/**
 * Special devices counted per unit, one page in object.list.
 */
public class SpecialDeviceAreaBean {
    /**
     * Only code has a getter at this level; message must be read from the public field.
     */
    public int code;
    public String message;
    public ObjectBean object;

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    /**
     * Wraps the page; getList returns whatever list was set, and the list is null when the reply
     * carried none.
     */
    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * isClose is screen state, not sent by the server: 1 shows the row expanded.
         */
        public static class ListBean {
            private int enterId;
            private String enterName;
            /**
             * The two totals are reported separately; nothing here checks that the per-kind counts
             * below add up to either of them.
             */
            private int deviceTotalCnt;
            private int enterTotalCnt;
            /**
             * Each Cnt field is an int, so a kind missing from the reply reads as 0, the same as a
             * real count of zero.
             */
            private int glCnt;
            private int ccCnt;
            private int ylgdCnt;
            private int dtCnt;
            private int qpCnt;
            private int ylrqCnt;
            private int qzjxCnt;
            private int dxylssCnt;
            public int isClose;

            public int getEnterId() {
                return enterId;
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
}
