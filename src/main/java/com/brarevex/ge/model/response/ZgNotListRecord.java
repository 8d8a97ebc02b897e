/*
 * Holds the paged reply from /DepartmentInspection/afterRectification and builds the POST request
 * for it. Input.buildInput puts userId, page and pageSize into the inherited paramsMap rather than
 * into the URL. ObjectBean carries the page count and the list of ListBean rows, all as public
 * fields with no accessors. ListBean implements Parcelable, so a row can be written to an Android
 * Parcel and rebuilt from one.
 */
package com.brarevex.ge.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class ZgNotListRecord {
    public static String urlEnd = "/DepartmentInspection/afterRectification";

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        /**
         * pages starts at 0 and list at null until something writes them. There are no accessors,
         * so all reads and writes go to these fields directly.
         */
        public int pages;
        public List<ListBean> list;

    }


    public static class Input extends BaseInput<ZgNotListRecord> {
        /**
         * A POST that leaves the path without a query string. The parameters travel in paramsMap
         * instead.
         */
        Input() {
            super(urlEnd, Request.Method.POST, ZgNotListRecord.class);
        }

        /**
         * page and pageSize arrive as Strings and are stored as given, with no parsing or range
         * check. Each call creates a new Input, so entries from one request never carry over to
         * the next.
         */
        public static BaseInput<ZgNotListRecord> buildInput(String userId, String page, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("userId", userId);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }

    /**
     * The fields are public and can also be set directly. The only constructor takes a Parcel, so
     * the class has no no-argument constructor. Instances come from CREATOR or from code that can
     * reach the protected constructor.
     */
    public static class ListBean implements Parcelable {

        public String acceptTime;
        public int acceptUserId;
        public String acceptUserName;
        public int classify;
        public String dangerDesc;
        public int dangerLevel;
        public String dangerName;
        public String dangerPhoto;
        public String discoverTime;
        public int discoverUserId;
        public String discoverUserName;
        public int id;
        public String meddledDesc;
        public String officerWarning;
        public int rectifyState;
        public String rectifyTerm;
        public String rectifyTime;
        public int rectifyUserId;
        public String rectifyUserName;
        public String rectifyWarning;
        public int riskPointId;
        public int riskPointLevel;
        public String riskPointName;
        public String dangerPosition;
        public String rectifyMeasure;
        public String rectifyPhoto;
        public double rectifyMoney;
        public String acceptSign;
        public String stateChangedReason;
        public int subClassify;

        /**
         * Reads the fields in exactly the order and with exactly the types that writeToParcel
         * writes them: 30 values in all. If a field is added, removed or moved in one method but
         * not the other, every later read shifts and fields fill with the wrong data.
         */
        protected ListBean(Parcel in) {
            acceptTime = in.readString();
            acceptUserId = in.readInt();
            acceptUserName = in.readString();
            classify = in.readInt();
            dangerDesc = in.readString();
            dangerLevel = in.readInt();
            dangerName = in.readString();
            dangerPhoto = in.readString();
            discoverTime = in.readString();
            discoverUserId = in.readInt();
            discoverUserName = in.readString();
            id = in.readInt();
            meddledDesc = in.readString();
            officerWarning = in.readString();
            rectifyState = in.readInt();
            rectifyTerm = in.readString();
            rectifyTime = in.readString();
            rectifyUserId = in.readInt();
            rectifyUserName = in.readString();
            rectifyWarning = in.readString();
            riskPointId = in.readInt();
            riskPointLevel = in.readInt();
            riskPointName = in.readString();
            dangerPosition = in.readString();
            rectifyMeasure = in.readString();
            rectifyPhoto = in.readString();
            rectifyMoney = in.readDouble();
            acceptSign = in.readString();
            stateChangedReason = in.readString();
            subClassify = in.readInt();
        }

        /**
         * Android looks up this public static final field named CREATOR to rebuild a ListBean.
         * newArray returns an array of the requested size with every slot null.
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

        /**
         * Returning 0 declares that the flattened content holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is not used. A String written as null comes back as null from readString.
         * rectifyMoney goes out as a double and every int as an int, matching the constructor's
         * reads one for one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(acceptTime);
            dest.writeInt(acceptUserId);
            dest.writeString(acceptUserName);
            dest.writeInt(classify);
            dest.writeString(dangerDesc);
            dest.writeInt(dangerLevel);
            dest.writeString(dangerName);
            dest.writeString(dangerPhoto);
            dest.writeString(discoverTime);
            dest.writeInt(discoverUserId);
            dest.writeString(discoverUserName);
            dest.writeInt(id);
            dest.writeString(meddledDesc);
            dest.writeString(officerWarning);
            dest.writeInt(rectifyState);
            dest.writeString(rectifyTerm);
            dest.writeString(rectifyTime);
            dest.writeInt(rectifyUserId);
            dest.writeString(rectifyUserName);
            dest.writeString(rectifyWarning);
            dest.writeInt(riskPointId);
            dest.writeInt(riskPointLevel);
            dest.writeString(riskPointName);
            dest.writeString(dangerPosition);
            dest.writeString(rectifyMeasure);
            dest.writeString(rectifyPhoto);
            dest.writeDouble(rectifyMoney);
            dest.writeString(acceptSign);
            dest.writeString(stateChangedReason);
            dest.writeInt(subClassify);
        }
    }
}
