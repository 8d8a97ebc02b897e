package com.brarevex.ge.model.bean;

import java.util.List;

/**
 * Examinees of one exam with the pass counts. data is read directly, the counts through getters.
 */
public class SafeStudentBean {
    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        private int totalUser;
        private int pass;
        private int unPass;
        public List<DataBean> data;

        public int getTotalUser() {
            return totalUser;
        }

        public int getPass() {
            return pass;
        }

        public int getUnPass() {
            return unPass;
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

            public String getTrueQuizNum() {
                return trueQuizNum;
            }

            public String getFalseQuizNum() {
                return falseQuizNum;
            }

            public String getUserName() {
                return userName;
            }

            public String getAppoName() {
                return appoName;
            }
        }
    }
}
