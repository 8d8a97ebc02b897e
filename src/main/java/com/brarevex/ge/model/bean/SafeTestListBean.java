package com.brarevex.ge.model.bean;

import java.util.List;

/**
 * Exam records, one page in object.list.
 */
public class SafeTestListBean {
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
         * One exam. examinerId and state are text: examinerId is compared with the user id as text,
         * and state "0" means the exam is still open. qrCode is the stored key of the QR image.
         */
        public static class ListBean {
            private int id;
            private String enterName;
            private String enterNo;
            private String industry;
            private String industrySub;
            private String examType;
            private String examiner;
            private String examinerId;
            private String officer;
            private String officerPhone;
            private String totalCount;
            private String quesCount;
            private String eachScore;
            private String totalScore;
            private String passScore;
            private String ksTime;
            private String state;
            private String qrCode;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getEnterName() {
                return enterName;
            }

            public void setEnterName(String enterName) {
                this.enterName = enterName;
            }

            public String getEnterNo() {
                return enterNo;
            }

            public void setEnterNo(String enterNo) {
                this.enterNo = enterNo;
            }

            public String getIndustry() {
                return industry;
            }

            public void setIndustry(String industry) {
                this.industry = industry;
            }

            public String getIndustrySub() {
                return industrySub;
            }

            public void setIndustrySub(String industrySub) {
                this.industrySub = industrySub;
            }

            public String getExamType() {
                return examType;
            }

            public void setExamType(String examType) {
                this.examType = examType;
            }

            public String getExaminer() {
                return examiner;
            }

            public void setExaminer(String examiner) {
                this.examiner = examiner;
            }

            public String getExaminerId() {
                return examinerId;
            }

            public void setExaminerId(String examinerId) {
                this.examinerId = examinerId;
            }

            public String getOfficer() {
                return officer;
            }

            public void setOfficer(String officer) {
                this.officer = officer;
            }

            public String getOfficerPhone() {
                return officerPhone;
            }

            public void setOfficerPhone(String officerPhone) {
                this.officerPhone = officerPhone;
            }

            public String getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(String totalCount) {
                this.totalCount = totalCount;
            }

            public String getQuesCount() {
                return quesCount;
            }

            public void setQuesCount(String quesCount) {
                this.quesCount = quesCount;
            }

            public String getEachScore() {
                return eachScore;
            }

            public void setEachScore(String eachScore) {
                this.eachScore = eachScore;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(String totalScore) {
                this.totalScore = totalScore;
            }

            public String getPassScore() {
                return passScore;
            }

            public void setPassScore(String passScore) {
                this.passScore = passScore;
            }

            public String getKsTime() {
                return ksTime;
            }

            public void setKsTime(String ksTime) {
                this.ksTime = ksTime;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getQrCode() {
                return qrCode;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }
        }
    }
}
