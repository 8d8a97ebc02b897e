/*
 * Records one video viewing: which video, which learner and enterprise, when it started and ended,
 * plus an attached question list. A bean is built with one of the field-filling constructors and
 * completed later through setTime, or made empty and filled with setters. It is Parcelable so it
 * can travel in an Intent or Bundle. writeToParcel and the protected Parcel constructor must walk
 * the fields in exactly the same order. The nested ExamQuizListBean is a Parcelable question
 * record with the same write and read pairing.
 */
package com.brarevex.ge.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddVideoLogBean implements Parcelable {

    public String url;
    public int duration;
    public String endDate;
    public int enterpriseId;
    public int learnUserId;
    public String learnUserName;
    public String startDate;
    public int tid;
    public String title;
    public int vid;
    public int vtype;
    public int uid;
    public int videoTime;
    public int examCount;
    public List<ExamQuizListBean> examQuizList;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public int getLearnUserId() {
        return learnUserId;
    }

    public void setLearnUserId(int learnUserId) {
        this.learnUserId = learnUserId;
    }

    public String getLearnUserName() {
        return learnUserName;
    }

    public void setLearnUserName(String learnUserName) {
        this.learnUserName = learnUserName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getVtype() {
        return vtype;
    }

    public void setVtype(int vtype) {
        this.vtype = vtype;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public List<ExamQuizListBean> getExamQuizList() {
        return examQuizList;
    }

    public void setExamQuizList(List<ExamQuizListBean> examQuizList) {
        this.examQuizList = examQuizList;
    }

    public void setTime(int duration, String startDate, String endDate) {
        // A duration of 0 is stored as 1, so setTime(0, s, e) leaves duration 1 while setTime(45,
        // s, e) keeps 45; negative values are stored unchanged. Start and end dates are stored as
        // given.
        this.duration = duration == 0 ? 1 : duration;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * One question: its type, four option texts, the standard answer and its explanation, a title,
     * an id and an enterprise id, plus four ids held as plain Object.
     */
    public static class ExamQuizListBean implements Parcelable {

        private String subjectType;
        private int enterpriseId;
        private String optionA;
        private String optionB;
        private String optionC;
        private String optionD;
        private String answerExplain;
        private String standardAnswer;
        private String title;
        private int id;
        private Object industryTYpeId;
        private Object classifyId;
        private Object cateId;
        private Object riskPointId;

        public String getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getOptionA() {
            return optionA;
        }

        public void setOptionA(String optionA) {
            this.optionA = optionA;
        }

        public String getOptionB() {
            return optionB;
        }

        public void setOptionB(String optionB) {
            this.optionB = optionB;
        }

        public String getOptionC() {
            return optionC;
        }

        public void setOptionC(String optionC) {
            this.optionC = optionC;
        }

        public String getOptionD() {
            return optionD;
        }

        public void setOptionD(String optionD) {
            this.optionD = optionD;
        }

        public String getAnswerExplain() {
            return answerExplain;
        }

        public void setAnswerExplain(String answerExplain) {
            this.answerExplain = answerExplain;
        }

        public String getStandardAnswer() {
            return standardAnswer;
        }

        public void setStandardAnswer(String standardAnswer) {
            this.standardAnswer = standardAnswer;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getIndustryTYpeId() {
            return industryTYpeId;
        }

        public void setIndustryTYpeId(Object industryTYpeId) {
            this.industryTYpeId = industryTYpeId;
        }

        public Object getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(Object classifyId) {
            this.classifyId = classifyId;
        }

        public Object getCateId() {
            return cateId;
        }

        public void setCateId(Object cateId) {
            this.cateId = cateId;
        }

        public Object getRiskPointId() {
            return riskPointId;
        }

        public void setRiskPointId(Object riskPointId) {
            this.riskPointId = riskPointId;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so 0 is returned.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ten values are written in this order, and the Parcel constructor must read them back
            // in the same order and with the same types. Inserting a field here without inserting
            // it at the same place there shifts every later read.
            dest.writeString(this.subjectType);
            dest.writeInt(this.enterpriseId);
            dest.writeString(this.optionA);
            dest.writeString(this.optionB);
            dest.writeString(this.optionC);
            dest.writeString(this.optionD);
            dest.writeString(this.answerExplain);
            dest.writeString(this.standardAnswer);
            dest.writeString(this.title);
            dest.writeInt(this.id);
        }

        /**
         * Leaves every field at its default for setters to fill.
         */
        public ExamQuizListBean() {
        }

        /**
         * Reads the ten values in the order writeToParcel wrote them.
         */
        public ExamQuizListBean(Parcel in) {
            this.subjectType = in.readString();
            this.enterpriseId = in.readInt();
            this.optionA = in.readString();
            this.optionB = in.readString();
            this.optionC = in.readString();
            this.optionD = in.readString();
            this.answerExplain = in.readString();
            this.standardAnswer = in.readString();
            this.title = in.readString();
            this.id = in.readInt();
        }

        /**
         * Android finds this by the name CREATOR to rebuild question beans, and arrays of them,
         * from a Parcel.
         */
        public static final Parcelable.Creator<ExamQuizListBean> CREATOR = new Parcelable.Creator<ExamQuizListBean>() {
            @Override
            public ExamQuizListBean createFromParcel(Parcel source) {
                return new ExamQuizListBean(source);
            }

            @Override
            public ExamQuizListBean[] newArray(int size) {
                return new ExamQuizListBean[size];
            }
        };
    }

    /**
     * Leaves every field at its default: duration, ids and counts start at 0, and all text fields
     * and the question list start at null.
     */
    public AddVideoLogBean(){}

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fourteen values are written here, strings and ints mixed. The protected constructor
        // below reads them in the same order, so a new field has to go into both at the same
        // position.
        dest.writeString(this.url);
        dest.writeInt(this.duration);
        dest.writeString(this.endDate);
        dest.writeInt(this.enterpriseId);
        dest.writeInt(this.learnUserId);
        dest.writeString(this.learnUserName);
        dest.writeString(this.startDate);
        dest.writeInt(this.tid);
        dest.writeString(this.title);
        dest.writeInt(this.vid);
        dest.writeInt(this.vtype);
        dest.writeInt(this.uid);
        dest.writeInt(this.videoTime);
        dest.writeInt(this.examCount);
    }

    /**
     * Called from CREATOR. Each read consumes the next value written by writeToParcel, so the
     * types and order here mirror it line for line.
     */
    protected AddVideoLogBean(Parcel in) {
        this.url = in.readString();
        this.duration = in.readInt();
        this.endDate = in.readString();
        this.enterpriseId = in.readInt();
        this.learnUserId = in.readInt();
        this.learnUserName = in.readString();
        this.startDate = in.readString();
        this.tid = in.readInt();
        this.title = in.readString();
        this.vid = in.readInt();
        this.vtype = in.readInt();
        this.uid = in.readInt();
        this.videoTime = in.readInt();
        this.examCount = in.readInt();
    }

    /**
     * Android looks this field up by name when unparcelling an AddVideoLogBean or an array of
     * them.
     */
    public static final Creator<AddVideoLogBean> CREATOR = new Creator<AddVideoLogBean>() {
        @Override
        public AddVideoLogBean createFromParcel(Parcel source) {
            return new AddVideoLogBean(source);
        }

        @Override
        public AddVideoLogBean[] newArray(int size) {
            return new AddVideoLogBean[size];
        }
    };

    /**
     * Fills the video, learner and enterprise fields, including tid and uid. Duration, startDate
     * and endDate stay at their defaults until setTime is called.
     */
    public AddVideoLogBean(String url, int enterpriseId, int learnUserId, String learnUserName, int tid, String title, int vid, int vtype, int uid, int videoTime, int examCount) {
        this.url = url;
        this.enterpriseId = enterpriseId;
        this.learnUserId = learnUserId;
        this.learnUserName = learnUserName;
        this.tid = tid;
        this.title = title;
        this.vid = vid;
        this.vtype = vtype;
        this.uid = uid;
        this.videoTime = videoTime;
        this.examCount = examCount;
    }

    /**
     * Same as the fuller constructor except that tid and uid are not taken and stay 0; timing
     * again comes from setTime.
     */
    public AddVideoLogBean(String url, int enterpriseId, int learnUserId, String learnUserName, String title, int vid, int vtype, int videoTime, int examCount) {
        this.url = url;
        this.enterpriseId = enterpriseId;
        this.learnUserId = learnUserId;
        this.learnUserName = learnUserName;
        this.title = title;
        this.vid = vid;
        this.vtype = vtype;
        this.videoTime = videoTime;
        this.examCount = examCount;
    }
}
