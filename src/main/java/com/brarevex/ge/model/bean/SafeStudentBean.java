package com.brarevex.ge.model.bean;

import java.util.List;

/**
 * Examinees of one exam with the pass counts. data is read directly, the counts through getters.
 */
public class SafeStudentBean {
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
        private int totalUser;
        private int pass;
        private int unPass;
        public List<DataBean> data;

        public int getTotalUser() {
            return totalUser;
        }

        public void setTotalUser(int totalUser) {
            this.totalUser = totalUser;
        }

        public int getPass() {
            return pass;
        }

        public void setPass(int pass) {
            this.pass = pass;
        }

        public int getUnPass() {
            return unPass;
        }

        public void setUnPass(int unPass) {
            this.unPass = unPass;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One examinee. The two counts are text, as the paper screen reads them back as Strings.
         */
        public static class DataBean {
            private int id;
            private String trueQuizNum;
            private String falseQuizNum;
            private String userName;
            private String appoName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTrueQuizNum() {
                return trueQuizNum;
            }

            public void setTrueQuizNum(String trueQuizNum) {
                this.trueQuizNum = trueQuizNum;
            }

            public String getFalseQuizNum() {
                return falseQuizNum;
            }

            public void setFalseQuizNum(String falseQuizNum) {
                this.falseQuizNum = falseQuizNum;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getAppoName() {
                return appoName;
            }

            public void setAppoName(String appoName) {
                this.appoName = appoName;
            }
        }
    }
}
