/*
 * Models a coded result holding a page of meeting records as a tree of mutable holders. The outer
 * class carries a numeric code, a message and an ObjectBean; ObjectBean carries paging numbers and
 * flags plus a list of ListBean; each ListBean is one meeting, with its people in a list of
 * MettingPeopleInfoListBean. Every class has only the implicit no-argument constructor and plain
 * getters and setters, with no validation, copying or derived values. Lists pass by reference, so
 * a list obtained through a getter is the same object the bean holds.
 */
package com.brarevex.ge.model.bean;

import java.util.List;

public class MonthMeetingBean {

    /**
     * code, message and object are public and also have getters and setters; either route reads or
     * writes the same field, and none of the three is checked, so code and message start as 0 and
     * null.
     */
    public int code;
    public String message;
    /**
     * Stays null until setObject or a direct assignment runs, so getObject().getList() throws
     * NullPointerException on a fresh instance.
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
     * Holds one page: counts and positions as ints, four position flags as booleans, the page's
     * items in list and page numbers in navigatepageNums. All fields are private and reached only
     * through the accessors below.
     */
    public static class ObjectBean {

        /**
         * Every paging value is stored as given and none is derived from another, so they agree
         * only if whoever fills them keeps them in step; for example, setting total to 45 and
         * pageSize to 10 leaves pages at 0 until setPages(5) is called.
         */
        private int total;
        private int pageNum;
        private int pageSize;
        /**
         * size is its own int and is not read from list, so after setList with 3 items getSize
         * still returns whatever was last set, 0 by default.
         */
        private int size;
        private int startRow;
        private int endRow;
        private int pages;
        private int prePage;
        private int nextPage;
        /**
         * The four flags default to false; isFirstPage and isLastPage are not tied to pageNum or
         * pages, so a page 1 object reports false for isIsFirstPage unless the flag is set.
         */
        private boolean isFirstPage;
        private boolean isLastPage;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        private int navigatePages;
        private int navigateFirstPage;
        private int navigateLastPage;
        /**
         * list and navigatepageNums start null and are never created here, so callers must set
         * them before iterating.
         */
        private List<ListBean> list;
        /**
         * Elements are boxed Integer, so unboxing a null element into an int throws
         * NullPointerException.
         */
        private List<Integer> navigatepageNums;

        public int getTotal() {
            return total;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getSize() {
            return size;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getEndRow() {
            return endRow;
        }

        public int getPages() {
            return pages;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getNextPage() {
            return nextPage;
        }

        /**
         * Because the field name already begins with is, its getter is isIsFirstPage and its
         * setter setIsFirstPage; the same holds for isLastPage, so code must use these doubled
         * names.
         */
        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public int getNavigatePages() {
            return navigatePages;
        }

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        /**
         * Returns the held reference rather than a copy, so adding or removing items through the
         * result changes this page.
         */
        public List<ListBean> getList() {
            return list;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
        }

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        /**
         * Keeps the caller's list object itself; later changes the caller makes to it show through
         * getList, and passing null clears it.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        /**
         * One meeting: id, title, meetter and meetterUserName, address, enterprise id, remark and
         * create time, QR code and photo strings, speaker and leader ids with names, a state
         * number with its text, planned and actual start and end times, a cancel reason, a
         * participant name string, the isMeetter number, six cnt text fields and the participant
         * list.
         */
        public static class ListBean {

            private int id;
            private String title;
            private String meetter;
            private String address;
            private String meetterUserName;
            /**
             * hours, months and years are separate ints next to the text time fields; nothing here
             * computes one from another, so each must be set on its own.
             */
            private int hours;
            private int months;
            private int years;
            private int enterId;
            private String remark;
            private String createTime;
            /**
             * qrCode, qrCodeOut, photoStart, photoEnd and photoFile are plain Strings; their
             * content is whatever was assigned, and nothing here reads or checks it.
             */
            private String qrCode;
            private String qrCodeOut;
            private String photoStart;
            private String photoEnd;
            private int speakerId;
            private String speakerName;
            private int leaderId;
            private String leaderName;
            /**
             * state and stateStr are independent: setState does not change stateStr, so code that
             * shows stateStr must set both together.
             */
            private int state;
            private String stateStr;
            private String photoFile;
            /**
             * All four time fields are text, so no format is checked and any ordering or duration
             * must be worked out by code that parses them.
             */
            private String planStartTime;
            private String planEndTime;
            private String factStartTime;
            private String factEndTime;
            private String cancelReason;
            /**
             * meetingPeopleName is a single String kept apart from mettingPeopleInfoList; adding a
             * participant to the list does not update it.
             */
            private String meetingPeopleName;
            /**
             * An int rather than a boolean, so any number is accepted and stored unchanged.
             */
            private int isMeetter;
            private List<MettingPeopleInfoListBean> mettingPeopleInfoList;
            /**
             * cnt01 to cnt06 are Strings, so any arithmetic on them needs parsing first, and an
             * unset one is null.
             */
            private String cnt01;
            private String cnt02;

            public String getCnt01() {
                return cnt01;
            }

            public void setCnt01(String cnt01) {
                this.cnt01 = cnt01;
            }

            public String getCnt02() {
                return cnt02;
            }

            public void setCnt02(String cnt02) {
                this.cnt02 = cnt02;
            }

            public String getCnt03() {
                return cnt03;
            }

            public void setCnt03(String cnt03) {
                this.cnt03 = cnt03;
            }

            public String getCnt04() {
                return cnt04;
            }

            public void setCnt04(String cnt04) {
                this.cnt04 = cnt04;
            }

            public String getCnt05() {
                return cnt05;
            }

            public void setCnt05(String cnt05) {
                this.cnt05 = cnt05;
            }

            public String getCnt06() {
                return cnt06;
            }

            public void setCnt06(String cnt06) {
                this.cnt06 = cnt06;
            }

            /**
             * Declared after the accessors that use them; Java lets methods refer to fields
             * declared anywhere in the class body, so this placement changes nothing.
             */
            private String cnt03;
            private String cnt04;
            private String cnt05;
            private String cnt06;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getMeetter() {
                return meetter;
            }

            public String getAddress() {
                return address;
            }

            public String getMeetterUserName() {
                return meetterUserName;
            }

            public int getHours() {
                return hours;
            }

            public int getMonths() {
                return months;
            }

            public int getYears() {
                return years;
            }

            public int getEnterId() {
                return enterId;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getQrCode() {
                return qrCode;
            }

            public String getQrCodeOut() {
                return qrCodeOut;
            }

            public String getPhotoStart() {
                return photoStart;
            }

            public String getPhotoEnd() {
                return photoEnd;
            }

            public int getSpeakerId() {
                return speakerId;
            }

            public String getSpeakerName() {
                return speakerName;
            }

            public int getLeaderId() {
                return leaderId;
            }

            public String getLeaderName() {
                return leaderName;
            }

            public int getState() {
                return state;
            }

            public String getStateStr() {
                return stateStr;
            }

            public String getPhotoFile() {
                return photoFile;
            }

            public String getPlanStartTime() {
                return planStartTime;
            }

            public String getPlanEndTime() {
                return planEndTime;
            }

            public String getFactStartTime() {
                return factStartTime;
            }

            public String getFactEndTime() {
                return factEndTime;
            }

            public String getCancelReason() {
                return cancelReason;
            }

            public String getMeetingPeopleName() {
                return meetingPeopleName;
            }

            public int getIsMeetter() {
                return isMeetter;
            }

            /**
             * Same reference behaviour as getList above: the returned list is the one this meeting
             * holds, or null if it was never set.
             */
            public List<MettingPeopleInfoListBean> getMettingPeopleInfoList() {
                return mettingPeopleInfoList;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setMeetter(String meetter) {
                this.meetter = meetter;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setMeetterUserName(String meetterUserName) {
                this.meetterUserName = meetterUserName;
            }

            public void setHours(int hours) {
                this.hours = hours;
            }

            public void setMonths(int months) {
                this.months = months;
            }

            public void setYears(int years) {
                this.years = years;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }

            public void setQrCodeOut(String qrCodeOut) {
                this.qrCodeOut = qrCodeOut;
            }

            public void setPhotoStart(String photoStart) {
                this.photoStart = photoStart;
            }

            public void setPhotoEnd(String photoEnd) {
                this.photoEnd = photoEnd;
            }

            public void setSpeakerId(int speakerId) {
                this.speakerId = speakerId;
            }

            public void setSpeakerName(String speakerName) {
                this.speakerName = speakerName;
            }

            public void setLeaderId(int leaderId) {
                this.leaderId = leaderId;
            }

            public void setLeaderName(String leaderName) {
                this.leaderName = leaderName;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setStateStr(String stateStr) {
                this.stateStr = stateStr;
            }

            public void setPhotoFile(String photoFile) {
                this.photoFile = photoFile;
            }

            public void setPlanStartTime(String planStartTime) {
                this.planStartTime = planStartTime;
            }

            public void setPlanEndTime(String planEndTime) {
                this.planEndTime = planEndTime;
            }

            public void setFactStartTime(String factStartTime) {
                this.factStartTime = factStartTime;
            }

            public void setFactEndTime(String factEndTime) {
                this.factEndTime = factEndTime;
            }

            public void setCancelReason(String cancelReason) {
                this.cancelReason = cancelReason;
            }

            public void setMeetingPeopleName(String meetingPeopleName) {
                this.meetingPeopleName = meetingPeopleName;
            }

            public void setIsMeetter(int isMeetter) {
                this.isMeetter = isMeetter;
            }

            public void setMettingPeopleInfoList(List<MettingPeopleInfoListBean> mettingPeopleInfoList) {
                this.mettingPeopleInfoList = mettingPeopleInfoList;
            }

            /**
             * One participant row: id, enterId, valid, mid, peopleId, peopleName, signIn, signOut
             * and remark, all private with a getter and a setter each and no checks.
             */
            public static class MettingPeopleInfoListBean {

                private int id;
                private int enterId;
                /**
                 * valid is stored as an int and accepted unchanged by setValid.
                 */
                private int valid;
                private int mid;
                private int peopleId;
                private String peopleName;
                /**
                 * signIn and signOut are Strings, so they start null and keep any text, with no
                 * time format enforced.
                 */
                private String signIn;
                private String signOut;
                private String remark;

                public int getId() {
                    return id;
                }

                public int getEnterId() {
                    return enterId;
                }

                public int getValid() {
                    return valid;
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

                public String getSignIn() {
                    return signIn;
                }

                public String getSignOut() {
                    return signOut;
                }

                public String getRemark() {
                    return remark;
                }

                /**
                 * Setters here overwrite one field each and return nothing, so several calls are
                 * needed to fill a row; no setter touches another field.
                 */
                public void setId(int id) {
                    this.id = id;
                }

                public void setEnterId(int enterId) {
                    this.enterId = enterId;
                }

                public void setValid(int valid) {
                    this.valid = valid;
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

                public void setSignIn(String signIn) {
                    this.signIn = signIn;
                }

                public void setSignOut(String signOut) {
                    this.signOut = signOut;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }
        }
    }
}
