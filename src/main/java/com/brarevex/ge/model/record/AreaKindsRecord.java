/*
 * Holds the findIndustrys response, whose object is a list of industry entries, each with a type
 * name and a count. IndustrysBean implements Parcelable, so its read constructor and writeToParcel
 * must handle the same fields in the same order. Input sends a single areaCode through paramsMap.
 */
package com.brarevex.ge.model.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarevex.ge.http.volley.a_2;

import java.util.ArrayList;

public class AreaKindsRecord {
    public static String urlEnd = "/enterpriseCheckSelf/findIndustrys";
    public int code;
    public String message;
    public ArrayList<IndustrysBean> object;

    /**
     * One list element. It is Parcelable so entries can be put into Android Bundles or Intents.
     */
    public static class IndustrysBean implements Parcelable {

        /**
         * industryType : 非煤矿山企业
         * number : 87
         */

        public String industryType;
        public int number;

        /**
         * Reads industryType and then number, which is the order writeToParcel writes them; any
         * new field must be added at the same position in both methods.
         */
        protected IndustrysBean(Parcel in) {
            industryType = in.readString();
            number = in.readInt();
        }

        /**
         * Android looks up this static CREATOR by name to rebuild entries and arrays from a
         * Parcel.
         */
        public static final Creator<IndustrysBean> CREATOR = new Creator<IndustrysBean>() {
            @Override
            public IndustrysBean createFromParcel(Parcel in) {
                return new IndustrysBean(in);
            }

            @Override
            public IndustrysBean[] newArray(int size) {
                return new IndustrysBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(industryType);
            dest.writeInt(number);
        }
    }

    public static class Input extends a_2<AreaKindsRecord>{
        Input() {
            super(urlEnd, 1, AreaKindsRecord.class);
        }

        /**
         * The areaCode is put into paramsMap unchanged, including null.
         */
        public static a_2<AreaKindsRecord> buildInput(String areaCode){
            Input input = new Input();
            input.paramsMap.put("areaCode",areaCode);
            return input;
        }
    }
}
