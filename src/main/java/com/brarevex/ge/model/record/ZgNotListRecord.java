/*
 * Describes the paged response of the afterRectification endpoint and builds the request that
 * fetches it. The top level carries code, message and an ObjectBean that holds a page count and a
 * list of ListBean rows. ListBean can pass between Android components as a Parcelable, because
 * writeToParcel and the Parcel constructor walk the same thirty fields in the same order.
 * Input.buildInput fills the request parameters from the caller's strings and returns a request
 * typed to this class, with urlEnd as its path.
 */
package com.brarevex.ge.model.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class ZgNotListRecord {

    /**
     * This is the relative path given to the superclass in the Input constructor. It is a mutable
     * static, so changing it affects every Input built afterwards.
     */
    public static String urlEnd = "/DepartmentInspection/afterRectification";


    public int code;
    public String message;
    public ObjectBean object;
    /**
     * This is the payload of the response: the page count is in pages and the rows are in list.
     */
    public static class ObjectBean{
        public int pages;
        public  List<ListBean> list;
    }

    public static class ListBean implements Parcelable {

        public String stateChangedReason;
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
        public int subClassify;
        public String dangerPosition;
        public String rectifyMeasure;
        public String rectifyPhoto;
        public double rectifyMoney;
        public String acceptSign;

        /**
         * Rebuilds a row from a Parcel by reading the fields in exactly the order that
         * writeToParcel writes them. A Parcel stores no field names, so adding, removing or moving
         * a field on only one side shifts every later value into the wrong field or type.
         * stateChangedReason and subClassify are read last even though they are declared
         * elsewhere.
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
         * Writes the fields as a flat sequence whose order is the contract with the Parcel
         * constructor. rectifyMoney goes out as a double and each int as an int, so the reader
         * must use the matching read calls.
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

        /**
         * Returns 0 because the parcel holds only strings and numbers, with no file descriptors to
         * flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static field by name to rebuild ListBean objects, and arrays of
         * them, from a Parcel.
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


    /**
     * 获得<隐患整改记录>列表数据
     */
    public static class Input extends a_2<ZgNotListRecord> {
        /**
         * The constructor is package-private, so code outside this package gets an Input only
         * through buildInput.
         */
        Input() {
            // 1 = POST
            super(urlEnd,  1,ZgNotListRecord.class);
        }

        /**
         * Copies the three strings into paramsMap unchanged, under the keys userId, page and
         * pageSize. The paging values travel as text, for example page "1" and pageSize "20".
         */
        public static a_2<ZgNotListRecord> buildInput(String userId, String page, String pageSize) {
            Input input = new Input();
            input.paramsMap.put("userId", userId);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }

}
