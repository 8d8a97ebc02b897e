package com.brarevex.ge.model.bean;

import java.util.List;

/**
 * Exam statistics, one row per area, unit, examiner or exam in object.list depending on the
 * request.
 */
public class SafeTestStatisticsBean {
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

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * pre is the pass rate as text, shown with a % appended. isClose is screen state, not sent by
         * the server: 1 shows the row expanded.
         */
        public static class ListBean {
            private String areaCode;
            private String areaName;
            private int govId;
            private String govName;
            private String examiner;
            private String enterName;
            private int examCount;
            private int examEnterCount;
            private int examPersonCount;
            private int passExamPersonCount;
            private int unPassCount;
            private String pre;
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

            public int getGovId() {
                return govId;
            }

            public void setGovId(int govId) {
                this.govId = govId;
            }

            public String getGovName() {
                return govName;
            }

            public void setGovName(String govName) {
                this.govName = govName;
            }

            public String getExaminer() {
                return examiner;
            }

            public void setExaminer(String examiner) {
                this.examiner = examiner;
            }

            public String getEnterName() {
                return enterName;
            }

            public void setEnterName(String enterName) {
                this.enterName = enterName;
            }

            public int getExamCount() {
                return examCount;
            }

            public void setExamCount(int examCount) {
                this.examCount = examCount;
            }

            public int getExamEnterCount() {
                return examEnterCount;
            }

            public void setExamEnterCount(int examEnterCount) {
                this.examEnterCount = examEnterCount;
            }

            public int getExamPersonCount() {
                return examPersonCount;
            }

            public void setExamPersonCount(int examPersonCount) {
                this.examPersonCount = examPersonCount;
            }

            public int getPassExamPersonCount() {
                return passExamPersonCount;
            }

            public void setPassExamPersonCount(int passExamPersonCount) {
                this.passExamPersonCount = passExamPersonCount;
            }

            public int getUnPassCount() {
                return unPassCount;
            }

            public void setUnPassCount(int unPassCount) {
                this.unPassCount = unPassCount;
            }

            public String getPre() {
                return pre;
            }

            public void setPre(String pre) {
                this.pre = pre;
            }
        }
    }
}
