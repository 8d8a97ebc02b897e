/*
 * Describes a paged list of inspection tasks for one user and builds the request that fetches it.
 * Input.buildInput joins the arguments into a query string after urlEnd and passes that URL, with
 * 0 and PeopleGridTasksListRecord.class, to the a_2 constructor. The fields nest three levels
 * deep: code, message and object at the top, an ObjectBean of page counters and rows, and for each
 * ListBean row a list of HiddenDangerPo entries. urlEnd is read each time buildInput runs, so
 * reassigning it affects only requests built afterwards.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.u;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class PeopleGridTasksListRecord {
    /**
     * Public and not final, so any code can reassign it; every Input built later starts from the
     * new value.
     */
    public static String urlEnd = "/RiskControl/findByUserNamewithPage";

    /**
     * code and message sit beside object at the top level, and nothing in this class reads or
     * checks them.
     */
    public int code;
    public String message;
    public ObjectBean object;

    /**
     * Holds one page of results; nothing here computes or cross-checks the counters, so total,
     * pages and list.size() only agree if whatever fills them makes them agree.
     */
    public static class ObjectBean {

        public int total;
        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        public int pages;
        public int prePage;
        public int nextPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        /**
         * The elements are boxed Integers, so unlike the int counters above they can be null.
         */
        public List<Integer> navigatepageNums;
        public List<ListBean> list;
    }

    /**
     * One task row, Serializable together with its HiddenDangerPo entries, which are Serializable
     * too; Java serialization also needs the concrete list object in hiddenDangerPoList to be
     * serializable.
     */
    public static class ListBean implements Serializable {

        public int id;
        public String riskPointName;
        public String enterNo; // 企业ID
        public String pointNo;
        public String taskNo;
        public String templateNo;
        /**
         * An int here but a String in HiddenDangerPo, so values from the two levels need
         * conversion before they can be compared.
         */
        public int dealType;
        public String startTime; // 检查起始时间
        public String endTime; // 检查结束时间
        /**
         * Integer rather than int, so it is null when unset; unboxing it into an int without a
         * null check throws NullPointerException.
         */
        public Integer taskState; // 是否检查完成
        public String inspectDate; // 检查完成时间
        public String hiddenDangerIds;
        public String inspectResult; // 检查结果
        public String inspectResultPhoto; // 检查结果照片
        public String inspectUserName;
        /**
         * Kept as its own int; this class never derives it from hiddenDangerIds or from the size
         * of hiddenDangerPoList, so the three can differ.
         */
        public int hiddenIdsNum; // 风险点提交整改的隐患个数
        public List<HiddenDangerPo> hiddenDangerPoList;
    }

    /**
     * Hidden-danger entry nested under a task row; every field is a private String reached through
     * its getter and setter, including id and dealType, which are ints in ListBean.
     */
    public static class HiddenDangerPo implements Serializable{

        /**
         * acceptPhoto : string
         * acceptSign : string
         * acceptTime : string
         * acceptUserName : string
         * checkCate : string
         * classify : string
         * dangerDesc : string
         * dangerLevel : string
         * dangerName : string
         * dangerNo : string
         * dangerPhoto : string
         * dangerPosition : string
         * dealType : string
         * discoverTime : string
         * discoverUserName : string
         * enterNo : string
         * hiddenState : string
         * id : string
         * pointNo : string
         * rectifyMeasure : string
         * rectifyMoney : string
         * rectifyPhoto : string
         * rectifyTerm : string
         * rectifyTime : string
         * rectifyUserName : string
         * riskLevel : string
         * riskPointName : string
         * subClassify : string
         */

        private String acceptPhoto;
        private String acceptSign;
        private String acceptTime;
        private String acceptUserName;
        private String checkCate;
        private String classify;
        private String dangerDesc;
        private String dangerLevel;
        private String dangerName;
        private String dangerNo;
        private String dangerPhoto;
        private String dangerPosition;
        private String dealType;
        private String discoverTime;
        private String discoverUserName;
        private String enterNo;
        private String hiddenState;
        private String id;
        private String pointNo;
        private String rectifyMeasure;
        private String rectifyMoney;
        private String rectifyPhoto;
        private String rectifyTerm;
        private String rectifyTime;
        private String rectifyUserName;
        private String riskLevel;
        private String riskPointName;
        private String subClassify;

        /**
         * Each accessor pair here only reads or writes its field with no check or conversion, so
         * null and empty strings pass through unchanged.
         */
        public String getAcceptPhoto() {
            return acceptPhoto;
        }

        public void setAcceptPhoto(String acceptPhoto) {
            this.acceptPhoto = acceptPhoto;
        }

        public String getAcceptSign() {
            return acceptSign;
        }

        public void setAcceptSign(String acceptSign) {
            this.acceptSign = acceptSign;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getAcceptUserName() {
            return acceptUserName;
        }

        public void setAcceptUserName(String acceptUserName) {
            this.acceptUserName = acceptUserName;
        }

        public String getCheckCate() {
            return checkCate;
        }

        public void setCheckCate(String checkCate) {
            this.checkCate = checkCate;
        }

        public String getClassify() {
            return classify;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public String getDangerDesc() {
            return dangerDesc;
        }

        public void setDangerDesc(String dangerDesc) {
            this.dangerDesc = dangerDesc;
        }

        public String getDangerLevel() {
            return dangerLevel;
        }

        public void setDangerLevel(String dangerLevel) {
            this.dangerLevel = dangerLevel;
        }

        public String getDangerName() {
            return dangerName;
        }

        public void setDangerName(String dangerName) {
            this.dangerName = dangerName;
        }

        public String getDangerNo() {
            return dangerNo;
        }

        public void setDangerNo(String dangerNo) {
            this.dangerNo = dangerNo;
        }

        public String getDangerPhoto() {
            return dangerPhoto;
        }

        public void setDangerPhoto(String dangerPhoto) {
            this.dangerPhoto = dangerPhoto;
        }

        public String getDangerPosition() {
            return dangerPosition;
        }

        public void setDangerPosition(String dangerPosition) {
            this.dangerPosition = dangerPosition;
        }

        public String getDealType() {
            return dealType;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public String getDiscoverTime() {
            return discoverTime;
        }

        public void setDiscoverTime(String discoverTime) {
            this.discoverTime = discoverTime;
        }

        public String getDiscoverUserName() {
            return discoverUserName;
        }

        public void setDiscoverUserName(String discoverUserName) {
            this.discoverUserName = discoverUserName;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public String getHiddenState() {
            return hiddenState;
        }

        public void setHiddenState(String hiddenState) {
            this.hiddenState = hiddenState;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPointNo() {
            return pointNo;
        }

        public void setPointNo(String pointNo) {
            this.pointNo = pointNo;
        }

        public String getRectifyMeasure() {
            return rectifyMeasure;
        }

        public void setRectifyMeasure(String rectifyMeasure) {
            this.rectifyMeasure = rectifyMeasure;
        }

        public String getRectifyMoney() {
            return rectifyMoney;
        }

        public void setRectifyMoney(String rectifyMoney) {
            this.rectifyMoney = rectifyMoney;
        }

        public String getRectifyPhoto() {
            return rectifyPhoto;
        }

        public void setRectifyPhoto(String rectifyPhoto) {
            this.rectifyPhoto = rectifyPhoto;
        }

        public String getRectifyTerm() {
            return rectifyTerm;
        }

        public void setRectifyTerm(String rectifyTerm) {
            this.rectifyTerm = rectifyTerm;
        }

        public String getRectifyTime() {
            return rectifyTime;
        }

        public void setRectifyTime(String rectifyTime) {
            this.rectifyTime = rectifyTime;
        }

        public String getRectifyUserName() {
            return rectifyUserName;
        }

        public void setRectifyUserName(String rectifyUserName) {
            this.rectifyUserName = rectifyUserName;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public String getRiskPointName() {
            return riskPointName;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }

        public String getSubClassify() {
            return subClassify;
        }

        public void setSubClassify(String subClassify) {
            this.subClassify = subClassify;
        }
    }

    /**
     * The constructor is package-private, so code outside this package gets instances only through
     * buildInput.
     */
    public static class Input extends a_2<PeopleGridTasksListRecord> {

        /**
         * Receives the relative URL with its whole query string already built.
         */
        Input(String url) {
            super(url, 0, PeopleGridTasksListRecord.class);
        }

        /**
         * time and userName are URL-encoded; the other arguments are joined without escaping, so
         * they must not contain & or =. A null type,
         * time, userName or enterNo appears as the text "null". Example: type 1, page 2 and
         * pageSize 10 give "?type=1&page=2&pageSize=10&time=...".
         */
        public static a_2<PeopleGridTasksListRecord> buildInput(Integer type,int page,int pageSize, String time, String userName, String enterNo) {
            // Example: userName "a b&c" is sent as a+b%26c, because URLEncoder applies form
            // encoding, turning the space into + and & into %26, while enterNo "a b" would go into
            // the URL as is, space included.
            String url = urlEnd + "?type=" + type + "&page="+page+"&pageSize="+pageSize+"&time=" + enc(time) + "&userName=" + enc(userName) + "&enterNo=" + enterNo
                    + "&isSpecDevi=" + u.b("&isSpecDevi=");
            // Each call returns a new Input; nothing is cached or shared between calls.
            return new Input(url);
        }

        /**
         * String.valueOf turns null into the text "null" before encoding; letters and digits pass
         * through unchanged, a space becomes + and reserved characters become %XX escapes.
         */
        private static String enc(String s) {
            try {
                return URLEncoder.encode(String.valueOf(s), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

}
