/*
 * Describes one page of an enterprise's hidden-danger records and builds the request for it.
 * Input.buildInput reads fixed keys from a caller-supplied HashMap and strings them into a query
 * on urlEnd. The reply fills the public fields of EnterpriseDangerRecord, whose ObjectBean holds
 * paging values and a list of ListBean rows. ListBean is Parcelable, and its read order must
 * mirror its write order.
 */
package com.brarevex.ge.model.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarevex.ge.http.volley.VolleyRequest;
import com.brarevex.ge.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class EnterpriseDangerRecord {

    /**
     * Public static and not final, so assigning it changes the path for every later buildInput
     * call.
     */
    public static String urlEnd = "/RiskControl/findEnterHiddenPage";

    /**
     * Filled straight from the reply; object carries the page of rows together with its paging
     * values.
     */
    public int code;
    public String message;
    public ObjectBean object;

    /**
     * Paging values are kept exactly as they arrive. Nothing here computes them or checks them
     * against the list size.
     */
    public static class ObjectBean {

        public int endRow;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public int navigateFirstPage;
        public int navigateLastPage;
        public int navigatePages;
        public int nextPage;
        public int pageNum;
        public int pageSize;
        public int pages;
        public int prePage;
        public int size;
        public int startRow;
        public int total;
        public List<Integer> navigatepageNums;
        public List<ListBean> list;
    }

    /**
     * One danger row, made only of strings. It is Parcelable so it can go into an Intent or
     * Bundle.
     */
    public static class ListBean implements android.os.Parcelable {
        private String acceptTime;
        private String checkCate;
        private String dangerDesc;
        private String dangerNo;
        private String discoverTime;
        private String hiddenState;
        private String rectifyTerm;
        private String rectifyTime;
        private String riskPointName;

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getCheckCate() {
            return checkCate;
        }

        public void setCheckCate(String checkCate) {
            this.checkCate = checkCate;
        }

        public String getDangerDesc() {
            return dangerDesc;
        }

        public void setDangerDesc(String dangerDesc) {
            this.dangerDesc = dangerDesc;
        }

        public String getDangerNo() {
            return dangerNo;
        }

        public void setDangerNo(String dangerNo) {
            this.dangerNo = dangerNo;
        }

        public String getDiscoverTime() {
            return discoverTime;
        }

        public void setDiscoverTime(String discoverTime) {
            this.discoverTime = discoverTime;
        }

        public String getHiddenState() {
            return hiddenState;
        }

        public void setHiddenState(String hiddenState) {
            this.hiddenState = hiddenState;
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

        public String getRiskPointName() {
            return riskPointName;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }

        /**
         * The read order differs from the declaration order but matches writeToParcel field for
         * field. A field added or moved in one method must be changed the same way in the other,
         * or later strings land in the wrong fields.
         */
        protected ListBean(Parcel in) {
            acceptTime = in.readString();
            dangerNo = in.readString();
            hiddenState = in.readString();
            riskPointName = in.readString();
            checkCate = in.readString();
            dangerDesc = in.readString();
            discoverTime = in.readString();
            rectifyTerm = in.readString();
            rectifyTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(acceptTime);
            dest.writeString(dangerNo);
            dest.writeString(hiddenState);
            dest.writeString(riskPointName);
            dest.writeString(checkCate);
            dest.writeString(dangerDesc);
            dest.writeString(discoverTime);
            dest.writeString(rectifyTerm);
            dest.writeString(rectifyTime);
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the Android framework to rebuild rows and row arrays; createFromParcel hands the
         * Parcel to the protected constructor.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }

    public static class Input extends VolleyRequest<EnterpriseDangerRecord> {
        Input(String url) {
            super(url, 0, EnterpriseDangerRecord.class);
        }

        /**
         * Builds the query in a fixed order, starting with enterNo after the question mark.
         * HashMap.get returns null for a missing key, and that is sent as the text null. Callers
         * therefore need to put every key, with an empty string where no filter is wanted. Values
         * are not escaped.
         */
        public static VolleyRequest<EnterpriseDangerRecord> buildInput(HashMap<String,String> paramMap) {
            StringBuilder stringBuilder = new StringBuilder();
            String enterNo =    "?enterNo=" + paramMap.get("enterNo");
            String dangerLevel =  "&dangerLevel=" + paramMap.get("dangerLevel");
            String page =  "&page=" + paramMap.get("page");
            String pageSize =  "&pageSize=" + paramMap.get("pageSize") ;
            String hiddenState =  "&hiddenState=" + paramMap.get("hiddenState");
            String checkCate =  "&checkCate=" + paramMap.get("checkCate");
            // The map keys startTime and endTime are sent as the parameters startDate and endDate.
            String startTime =  "&startDate=" + paramMap.get("startTime");
            String endTime =    "&endDate=" + paramMap.get("endTime");
            // This value is not taken from paramMap. It is whatever StringUtils.encode returns for
            // the literal passed here.
            String isSpecDevi =  "&isSpecDevi=" + StringUtils.encode("&isSpecDevi=");
            stringBuilder.append(urlEnd).append(enterNo)
                    .append(dangerLevel).append(page).append(pageSize).append(hiddenState).append(checkCate).append(startTime)
                    .append(endTime).append(isSpecDevi);
            return new Input(stringBuilder.toString());
        }

    }

}
