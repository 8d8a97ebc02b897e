/*
 * Shapes the reply for a page of exam records: a code, a message, and object.list of ListBean
 * rows. Every getter only returns its field, and nothing here sets or checks a value, so a field
 * missing from the reply stays null, or 0 for id.
 */
package com.brarevex.ge.model.bean;

import java.util.List;

/**
 * Exam records, one page in object.list.
 */
public class SafeTestListBean {
    public int code;
    public String message;
    /**
     * object, and list inside it, may be null when the reply carries no records; read getList only
     * after checking both.
     */
    public ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        /**
         * One entry per exam on the page, in the order the reply gives.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One exam. examinerId and state are text: examinerId is compared with the user id as text,
         * and state "0" means the exam is still open. qrCode is the stored key of the QR image.
         */
        public static class ListBean {
            /**
             * The only numeric field of a row; each of the others is held as text.
             */
            private int id;
            private String enterName;
            private String industry;
            private String industrySub;
            private String examType;
            /**
             * Kept as text, so a check against a numeric user id has to turn that id into a String
             * first.
             */
            private String examinerId;
            private String officer;
            private String officerPhone;
            /**
             * The counts and scores are text, so arithmetic needs parsing first, and a missing or
             * empty value must be handled.
             */
            private String totalCount;
            private String quesCount;
            private String eachScore;
            private String totalScore;
            private String passScore;
            private String ksTime;
            /**
             * Text, not a number, so the test for an open exam compares it with the string "0".
             */
            private String state;
            private String qrCode;

            public int getId() {
                return id;
            }

            public String getEnterName() {
                return enterName;
            }

            public String getIndustry() {
                return industry;
            }

            public String getIndustrySub() {
                return industrySub;
            }

            public String getExamType() {
                return examType;
            }

            public String getExaminerId() {
                return examinerId;
            }

            public String getOfficer() {
                return officer;
            }

            public String getOfficerPhone() {
                return officerPhone;
            }

            public String getTotalCount() {
                return totalCount;
            }

            public String getQuesCount() {
                return quesCount;
            }

            public String getEachScore() {
                return eachScore;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public String getPassScore() {
                return passScore;
            }

            public String getKsTime() {
                return ksTime;
            }

            public String getState() {
                return state;
            }

            public String getQrCode() {
                return qrCode;
            }
        }
    }
}
