/*
 * Builds the GET request for one page of task records and describes the shape of its reply.
 * Input.buildInput joins urlEnd and the filter arguments into a single query string, so the
 * request carries no separate parameters. The reply lands in code, message and object. object
 * holds paging counters and a list of ListBean tasks, and each task may carry its own list of
 * HiddenDangerPo records. ListBean and HiddenDangerPo are both Serializable, so a task and its
 * hidden-danger list can be passed on as one Java-serialized object.
 */
package com.brarevex.ge.model.response;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.SPUtil;

import java.io.Serializable;
import java.util.List;

public class PeopleGridTasksListRecord {

    public int code;
    public String message;
    /**
     * Left null unless filled from the reply, so check it before reading the paging fields or the
     * list.
     */
    public ObjectBean object;

    /**
     * Requests differ only in their URL. Input adds no paramsMap entries, so every filter travels
     * in the query string.
     */
    public static class Input extends BaseInput<PeopleGridTasksListRecord> {


        /**
         * Every argument is concatenated into the query, time and userName URL-encoded, the others
         * as is. A null type, time, userName or enterNo becomes the literal text "null".
         */
        public static BaseInput<PeopleGridTasksListRecord> buildInput(Integer type, int page, int pageSize, String time, String userName, String enterNo) {

            // Take type 1, page 2, pageSize 20, time "t 1", userName "u&v" and enterNo "E9". The
            // URL becomes
            // urlEnd?type=1&page=2&pageSize=20&time=t%201&userName=u%26v&enterNo=E9&isSpecDevi=
            // followed by the int from SPUtil.getInt. Encoding stops the & in userName from
            // starting a new parameter, but an & in enterNo would split the query. SPUtil is read
            // on every call, so each request carries the value stored at build time.
            String url = urlEnd +
                    "?type=" + type +
                    "&page=" + page +
                    "&pageSize=" + pageSize +
                    "&time=" + Uri.encode(time) +
                    "&userName=" + Uri.encode(userName) +
                    "&enterNo=" + enterNo +
                    "&isSpecDevi=" + SPUtil.getInt("&isSpecDevi=");
            return new Input(url);
        }

        Input(String url) {
            // Package-private, so code outside this package must go through buildInput. The URL
            // passed here already holds the full query.
            super(url, Request.Method.GET, PeopleGridTasksListRecord.class);
        }
    }

    /**
     * A relative path that buildInput reads on every call. It is a non-final static, so assigning
     * it changes every later request.
     */
    public static String urlEnd = "/RiskControl/findByUserNamewithPage";


    /**
     * Holds paging data exactly as delivered. Nothing here derives one counter from another, so
     * isLastPage is whatever the reply says, not a comparison of pageNum with pages.
     */
    public static class ObjectBean {

        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        public int total;
        public int pages;
        /**
         * The tasks of this page, or null if the list was never filled.
         */
        public List<ListBean> list;
        public int prePage;
        public int nextPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        public List<Integer> navigatepageNums;
    }

    /**
     * Serializing a task also serializes hiddenDangerPoList, which is why HiddenDangerPo
     * implements Serializable as well. Without that, serializing a task whose list has elements
     * would throw NotSerializableException.
     */
    public static class ListBean implements Serializable {

        public String riskPointName;
        public int dealType;
        public String startTime;
        public String endTime;
        /**
         * Unlike the int fields around it, this is a boxed Integer, so a missing state stays null
         * rather than reading as 0. Unboxing it into an int throws NullPointerException when it is
         * null.
         */
        public Integer taskState;
        public String enterNo;
        public int id;
        public String pointNo;
        public String taskNo;
        /**
         * Nothing ties hiddenIdsNum to hiddenDangerIds or to the size of hiddenDangerPoList. Each
         * value is held separately.
         */
        public int hiddenIdsNum;
        public String hiddenDangerIds;
        public String inspectResult;
        public String inspectResultPhoto;
        public String inspectUserName;
        public String inspectDate;
        public String templateNo;


        public List<HiddenDangerPo> hiddenDangerPoList;
    }

    /**
     * Every field is a private String, reached only through plain getters and setters with no
     * checks. Values that are ints in ListBean, such as id and dealType, are Strings here.
     */
    public static class HiddenDangerPo implements Serializable {

        private String dangerDesc;
        private String rectifyTerm;
        private String pointNo;
        private String rectifyUserName;
        private String enterNo;
        private String hiddenState;
        private String rectifyPhoto;
        private String acceptUserName;
        private String dangerLevel;
        private String dangerPhoto;
        private String acceptTime;
        private String discoverUserName;
        private String rectifyTime;
        private String classify;
        private String acceptSign;
        private String dealType;
        private String id;
        private String rectifyMeasure;
        private String riskPointName;
        private String riskLevel;
        private String rectifyMoney;
        private String dangerPosition;
        private String dangerName;
        private String subClassify;
        private String discoverTime;
        private String dangerNo;
        private String checkCate;
        private String acceptPhoto;

        /**
         * Getters return the stored String unchanged, which is null until it has been set.
         */
        public String getDangerDesc() {
            return dangerDesc;
        }

        public String getRectifyTerm() {
            return rectifyTerm;
        }

        public String getPointNo() {
            return pointNo;
        }

        public String getRectifyUserName() {
            return rectifyUserName;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public String getHiddenState() {
            return hiddenState;
        }

        public String getRectifyPhoto() {
            return rectifyPhoto;
        }

        public String getAcceptUserName() {
            return acceptUserName;
        }

        public String getDangerLevel() {
            return dangerLevel;
        }

        public String getDangerPhoto() {
            return dangerPhoto;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getDiscoverUserName() {
            return discoverUserName;
        }

        public String getRectifyTime() {
            return rectifyTime;
        }

        public String getClassify() {
            return classify;
        }

        public String getAcceptSign() {
            return acceptSign;
        }

        public String getDealType() {
            return dealType;
        }

        public String getId() {
            return id;
        }

        public String getRectifyMeasure() {
            return rectifyMeasure;
        }

        public String getRiskPointName() {
            return riskPointName;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public String getRectifyMoney() {
            return rectifyMoney;
        }

        public String getDangerPosition() {
            return dangerPosition;
        }

        public String getDangerName() {
            return dangerName;
        }

        public String getSubClassify() {
            return subClassify;
        }

        public String getDiscoverTime() {
            return discoverTime;
        }

        public String getDangerNo() {
            return dangerNo;
        }

        public String getCheckCate() {
            return checkCate;
        }

        public String getAcceptPhoto() {
            return acceptPhoto;
        }

        /**
         * Setters store the argument as given, with no trimming, so an empty string and null stay
         * distinct.
         */
        public void setDangerDesc(String dangerDesc) {
            this.dangerDesc = dangerDesc;
        }

        public void setRectifyTerm(String rectifyTerm) {
            this.rectifyTerm = rectifyTerm;
        }

        public void setPointNo(String pointNo) {
            this.pointNo = pointNo;
        }

        public void setRectifyUserName(String rectifyUserName) {
            this.rectifyUserName = rectifyUserName;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public void setHiddenState(String hiddenState) {
            this.hiddenState = hiddenState;
        }

        public void setRectifyPhoto(String rectifyPhoto) {
            this.rectifyPhoto = rectifyPhoto;
        }

        public void setAcceptUserName(String acceptUserName) {
            this.acceptUserName = acceptUserName;
        }

        public void setDangerLevel(String dangerLevel) {
            this.dangerLevel = dangerLevel;
        }

        public void setDangerPhoto(String dangerPhoto) {
            this.dangerPhoto = dangerPhoto;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public void setDiscoverUserName(String discoverUserName) {
            this.discoverUserName = discoverUserName;
        }

        public void setRectifyTime(String rectifyTime) {
            this.rectifyTime = rectifyTime;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public void setAcceptSign(String acceptSign) {
            this.acceptSign = acceptSign;
        }

        /**
         * dealType and id are Strings here but ints in ListBean, so matching a hidden danger to
         * its task's values needs a conversion on one side.
         */
        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRectifyMeasure(String rectifyMeasure) {
            this.rectifyMeasure = rectifyMeasure;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public void setRectifyMoney(String rectifyMoney) {
            this.rectifyMoney = rectifyMoney;
        }

        public void setDangerPosition(String dangerPosition) {
            this.dangerPosition = dangerPosition;
        }

        public void setDangerName(String dangerName) {
            this.dangerName = dangerName;
        }

        public void setSubClassify(String subClassify) {
            this.subClassify = subClassify;
        }

        public void setDiscoverTime(String discoverTime) {
            this.discoverTime = discoverTime;
        }

        public void setDangerNo(String dangerNo) {
            this.dangerNo = dangerNo;
        }

        public void setCheckCate(String checkCate) {
            this.checkCate = checkCate;
        }

        public void setAcceptPhoto(String acceptPhoto) {
            this.acceptPhoto = acceptPhoto;
        }
    }
}
