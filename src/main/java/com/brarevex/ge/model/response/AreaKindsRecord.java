/*
 * Requests the industry breakdown for an area code by POST and holds the result as a code, a
 * message and a list of pairs, each an industry type and a count. The pairs are Parcelable so the
 * list can be handed between Android components. The area code travels in the request's paramsMap,
 * not in the URL.
 */
package com.brarevex.ge.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.ArrayList;

public class AreaKindsRecord {
    public static String urlEnd = "/enterpriseCheckSelf/findIndustrys";
    public int code;
    public String message;
    public ArrayList<IndustrysBean> object;

    public static class IndustrysBean implements Parcelable {
        public static final Parcelable.Creator<IndustrysBean> CREATOR = new Parcelable.Creator<IndustrysBean>() {

            @Override // android.os.Parcelable.Creator
            public IndustrysBean createFromParcel(Parcel parcel) {
                return new IndustrysBean(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public IndustrysBean[] newArray(int size) {
                return new IndustrysBean[size];
            }
        };
        public String industryType;
        public int number;

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        /**
         * Reads industryType and then number, the same order writeToParcel writes them; changing
         * the order on one side only misreads both fields.
         */
        protected IndustrysBean(Parcel parcel) {
            this.industryType = parcel.readString();
            this.number = parcel.readInt();
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.industryType);
            parcel.writeInt(this.number);
        }
    }

    public static class Input extends BaseInput<AreaKindsRecord> {
        Input() {
            super(AreaKindsRecord.urlEnd, Request.Method.POST, AreaKindsRecord.class);
        }

        public static BaseInput<AreaKindsRecord> buildInput(String areaCode) {
            // A null areaCode is put into the map as is; nothing here checks it.
            Input input = new Input();
            input.paramsMap.put("areaCode", areaCode);
            return input;
        }
    }
}
