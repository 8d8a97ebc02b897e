/*
 * Holds the detail of one monthly meeting in three nested layers. The outer class carries a result
 * code, a message and one ObjectBean. The ObjectBean carries the meeting's own fields plus a list
 * of MettingPeopleInfoListBean entries. No method computes or checks anything: every getter
 * returns the stored value and every setter overwrites it, so a caller always reads exactly what
 * was last set. Int fields read 0 and reference fields read null until set, and no call order is
 * required.
 */
package com.brarevex.ge.model.bean;

import java.util.List;

/**
 * 月调度例会详情
 */

public class MonthMeetingDetailBean {

    /**
     * The field is public as well as having accessors, so direct writes and setCode reach the same
     * field. Nothing here gives meaning to any particular value, and an unset code reads 0.
     */
    public int code;
    public String message;
    /**
     * This is a single object, not a list, and it is null until set, so a caller must check it
     * before reading any meeting field or the call throws a NullPointerException.
     */
    public ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * This class is static nested, so it can be built without an outer instance. It keeps its
     * fields private and exposes them only through the accessors below.
     */
    public static class ObjectBean {

        private String address;
        private String cancelReason;
        /**
         * The six cntNN strings are stored and returned independently; nothing here joins, orders
         * or validates them.
         */
        private String cnt01;
        private String cnt02;
        private String cnt03;
        private String cnt04;
        private String cnt05;
        private String cnt06;
        /**
         * Every time value in this class (createTime, planStartTime, planEndTime, factStartTime,
         * factEndTime) is a plain String. Nothing here parses them or checks that an end time
         * follows its start.
         */
        private String createTime;
        private int enterId;
        private String factEndTime;
        private String factStartTime;
        /**
         * hours, years and months are separate ints with no link to the time strings. An unset one
         * reads 0, which the bean cannot tell apart from a real 0.
         */
        private int hours;
        private int id;
        /**
         * This int flag is stored as given; any value is accepted, not just 0 or 1.
         */
        private int isMeetter;
        private int leaderId;
        private String leaderName;
        private String meetingPeopleName;
        private String meetter;
        private String meetterUserName;
        private int months;
        /**
         * The photo fields are stored as opaque strings; the bean neither loads nor checks what
         * they refer to.
         */
        private String photoEnd;
        private String photoFile;
        private String photoStart;
        private String planEndTime;
        private String planStartTime;
        /**
         * qrCode and qrCodeOut are two separate strings, with no link between them kept here.
         */
        private String qrCode;
        private String qrCodeOut;
        private String remark;
        private int speakerId;
        private String speakerName;
        /**
         * state and stateStr are set independently, so nothing keeps the text in step with the
         * number; a caller that changes one must set the other too.
         */
        private int state;
        private String stateStr;
        private String title;
        private int years;
        /**
         * The list is null until setMettingPeopleInfoList is called, so null and empty are
         * different states that a caller has to handle.
         */
        private List<MettingPeopleInfoListBean> mettingPeopleInfoList;

        public String getAddress() {
            return address;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public String getCnt01() {
            return cnt01;
        }

        public String getCnt02() {
            return cnt02;
        }

        public String getCnt03() {
            return cnt03;
        }

        public String getCnt04() {
            return cnt04;
        }

        public String getCnt05() {
            return cnt05;
        }

        public String getCnt06() {
            return cnt06;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getEnterId() {
            return enterId;
        }

        public String getFactEndTime() {
            return factEndTime;
        }

        public String getFactStartTime() {
            return factStartTime;
        }

        public int getHours() {
            return hours;
        }

        public int getId() {
            return id;
        }

        public int getIsMeetter() {
            return isMeetter;
        }

        public int getLeaderId() {
            return leaderId;
        }

        public String getLeaderName() {
            return leaderName;
        }

        public String getMeetingPeopleName() {
            return meetingPeopleName;
        }

        public String getMeetter() {
            return meetter;
        }

        public String getMeetterUserName() {
            return meetterUserName;
        }

        public int getMonths() {
            return months;
        }

        public String getPhotoEnd() {
            return photoEnd;
        }

        public String getPhotoFile() {
            return photoFile;
        }

        public String getPhotoStart() {
            return photoStart;
        }

        public String getPlanEndTime() {
            return planEndTime;
        }

        public String getPlanStartTime() {
            return planStartTime;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getQrCodeOut() {
            return qrCodeOut;
        }

        public String getRemark() {
            return remark;
        }

        public int getSpeakerId() {
            return speakerId;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public int getState() {
            return state;
        }

        public String getStateStr() {
            return stateStr;
        }

        public String getTitle() {
            return title;
        }

        public int getYears() {
            return years;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this bean.
         */
        public List<MettingPeopleInfoListBean> getMettingPeopleInfoList() {
            return mettingPeopleInfoList;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public void setCnt01(String cnt01) {
            this.cnt01 = cnt01;
        }

        public void setCnt02(String cnt02) {
            this.cnt02 = cnt02;
        }

        public void setCnt03(String cnt03) {
            this.cnt03 = cnt03;
        }

        public void setCnt04(String cnt04) {
            this.cnt04 = cnt04;
        }

        public void setCnt05(String cnt05) {
            this.cnt05 = cnt05;
        }

        public void setCnt06(String cnt06) {
            this.cnt06 = cnt06;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setFactEndTime(String factEndTime) {
            this.factEndTime = factEndTime;
        }

        public void setFactStartTime(String factStartTime) {
            this.factStartTime = factStartTime;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsMeetter(int isMeetter) {
            this.isMeetter = isMeetter;
        }

        public void setLeaderId(int leaderId) {
            this.leaderId = leaderId;
        }

        public void setLeaderName(String leaderName) {
            this.leaderName = leaderName;
        }

        public void setMeetingPeopleName(String meetingPeopleName) {
            this.meetingPeopleName = meetingPeopleName;
        }

        public void setMeetter(String meetter) {
            this.meetter = meetter;
        }

        public void setMeetterUserName(String meetterUserName) {
            this.meetterUserName = meetterUserName;
        }

        public void setMonths(int months) {
            this.months = months;
        }

        public void setPhotoEnd(String photoEnd) {
            this.photoEnd = photoEnd;
        }

        public void setPhotoFile(String photoFile) {
            this.photoFile = photoFile;
        }

        public void setPhotoStart(String photoStart) {
            this.photoStart = photoStart;
        }

        public void setPlanEndTime(String planEndTime) {
            this.planEndTime = planEndTime;
        }

        public void setPlanStartTime(String planStartTime) {
            this.planStartTime = planStartTime;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setQrCodeOut(String qrCodeOut) {
            this.qrCodeOut = qrCodeOut;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSpeakerId(int speakerId) {
            this.speakerId = speakerId;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStateStr(String stateStr) {
            this.stateStr = stateStr;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setYears(int years) {
            this.years = years;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list are
         * seen through getMettingPeopleInfoList.
         */
        public void setMettingPeopleInfoList(List<MettingPeopleInfoListBean> mettingPeopleInfoList) {
            this.mettingPeopleInfoList = mettingPeopleInfoList;
        }

        /**
         * One row of the people list. Like its parent it is a static nested holder with private
         * fields and plain accessors, and it holds no reference back to the ObjectBean that lists
         * it.
         */
        public static class MettingPeopleInfoListBean {

            /**
             * enterId appears both here and on the ObjectBean; nothing checks that the two agree.
             */
            private int enterId;
            private int id;
            /**
             * Stored and returned as given; no code here ties it to any field of the parent
             * object.
             */
            private int mid;
            private int peopleId;
            private String peopleName;
            private String remark;
            /**
             * signIn and signOut are plain strings, so an absent value reads null, and no order
             * between the two is checked.
             */
            private String signIn;
            private String signOut;
            /**
             * This int is stored as given, and the bean places no range on it.
             */
            private int valid;

            public int getEnterId() {
                return enterId;
            }

            public int getId() {
                return id;
            }

            public int getMid() {
                return mid;
            }

            public int getPeopleId() {
                return peopleId;
            }

            public String getPeopleName() {
                return peopleName;
            }

            public String getRemark() {
                return remark;
            }

            public String getSignIn() {
                return signIn;
            }

            public String getSignOut() {
                return signOut;
            }

            public int getValid() {
                return valid;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMid(int mid) {
                this.mid = mid;
            }

            public void setPeopleId(int peopleId) {
                this.peopleId = peopleId;
            }

            public void setPeopleName(String peopleName) {
                this.peopleName = peopleName;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSignIn(String signIn) {
                this.signIn = signIn;
            }

            public void setSignOut(String signOut) {
                this.signOut = signOut;
            }

            public void setValid(int valid) {
                this.valid = valid;
            }
        }
    }
}
