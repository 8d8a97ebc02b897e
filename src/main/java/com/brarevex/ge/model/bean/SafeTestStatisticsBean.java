/*
 * Shapes the reply for exam statistics: a code, a message, and object.list of ListBean rows. The
 * same row class serves every grouping, so each request fills only some of the name fields, and
 * the rest stay null. The counts are ints, while the pass rate pre is text.
 */
package com.brarevex.ge.model.bean;

import java.util.List;

/**
 * Exam statistics, one row per area, unit, examiner or exam in object.list depending on the
 * request.
 */
public class SafeTestStatisticsBean {
    public int code;
    public String message;
    /**
     * object, and list inside it, may be null; check both before reading rows.
     */
    public ObjectBean object;

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * pre is the pass rate as text, shown with a % appended. isClose is screen state, not sent by
         * the server: 1 shows the row expanded.
         */
        public static class ListBean {
            private String areaCode;
            private String areaName;
            /**
             * The unit's id is numeric, unlike areaCode, which is text.
             */
            private int govId;
            private String govName;
            private String examiner;
            private String enterName;
            /**
             * The counts are ints, so arithmetic can use them directly; a count missing from the
             * reply stays 0.
             */
            private int examCount;
            private int examEnterCount;
            private int examPersonCount;
            private int passExamPersonCount;
            private int unPassCount;
            /**
             * Shown as given with a % appended, so this text holds no percent sign of its own.
             */
            private String pre;
            /**
             * Public and mutable, so a screen can flip it in place; as an int field it starts at
             * 0, so every row begins collapsed.
             */
            public int isClose;

            public String getAreaCode() {
                return areaCode;
            }

            public String getAreaName() {
                return areaName;
            }

            public int getGovId() {
                return govId;
            }

            public String getGovName() {
                return govName;
            }

            public String getExaminer() {
                return examiner;
            }

            public String getEnterName() {
                return enterName;
            }

            public int getExamCount() {
                return examCount;
            }

            public int getExamEnterCount() {
                return examEnterCount;
            }

            public int getExamPersonCount() {
                return examPersonCount;
            }

            public int getPassExamPersonCount() {
                return passExamPersonCount;
            }

            public int getUnPassCount() {
                return unPassCount;
            }

            public String getPre() {
                return pre;
            }
        }
    }
}
