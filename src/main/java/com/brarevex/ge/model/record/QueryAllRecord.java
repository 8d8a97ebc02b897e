/*
 * Holds the result of a department inspection query and builds its request from two ids put into
 * paramsMap. The result is an ObjectBean carrying a list of GovIndustryInspectBean items, and both
 * classes implement Parcelable so Android can pass them between components. Each class writes its
 * fields in writeToParcel and reads them back in the same sequence in its Parcel constructor. The
 * CREATOR fields let Android rebuild single instances and arrays. ObjectBean nests the items with
 * writeTypedList and createTypedArrayList, which call the item class's own parcel methods.
 */
package com.brarevex.ge.model.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarevex.ge.http.volley.a_2;

import java.util.ArrayList;

public class QueryAllRecord {
    public static String urlEnd = "/DepartmentInspection/queryAll";
    public int code;
    public String message;
    public ObjectBean object;

    /**
     * The declaration order differs from the parcel order; what must hold is that the constructor
     * and writeToParcel follow one sequence: enterpriseId, enterpriseName, inspectType, state,
     * planId, itemId, then the list.
     */
    public static class ObjectBean implements Parcelable {

        public int enterpriseId;
        public String enterpriseName;
        public String inspectType;
        public int itemId;
        public int planId;
        public int state;
        public ArrayList<GovIndustryInspectBean> govIndustryInspect;

        /**
         * Reads must mirror writeToParcel exactly; swapping state and planId here alone would
         * raise no error and would put each value into the other field, since both are ints.
         */
        protected ObjectBean(Parcel in) {
            enterpriseId = in.readInt();
            enterpriseName = in.readString();
            inspectType = in.readString();
            state = in.readInt();
            planId = in.readInt();
            itemId = in.readInt();
            // If writeTypedList was given a null list, this returns null rather than an empty
            // list.
            govIndustryInspect = in.createTypedArrayList(GovIndustryInspectBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(enterpriseId);
            dest.writeString(enterpriseName);
            dest.writeString(inspectType);
            dest.writeInt(state);
            dest.writeInt(planId);
            dest.writeInt(itemId);
            dest.writeTypedList(govIndustryInspect);
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable requires a public static final field named CREATOR; Android looks it up to
         * unparcel this type.
         */
        public static final Creator<ObjectBean> CREATOR = new Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel in) {
                return new ObjectBean(in);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                return new ObjectBean[size];
            }
        };
    }

    /**
     * govId and isPhoto are ints while every other scalar field, id included, is a String, so the
     * parcel uses writeInt and readInt for exactly those two.
     */
    public static class GovIndustryInspectBean implements Parcelable {
        /**
         * consequence : 62
         * createDate :
         * govId : 208
         * harmFactor : 15
         * id : 208
         * industryMax : 16
         * industryMin : 5
         * inspectContent : 78
         * influenceScope : 6
         * isPhoto : 1
         * localList : []
         * netList : []
         * possibleAccident : 1
         * inspectResult : 22
         * inspectUrl : []
         * inspectDesc : 223
         * sign1 :
         * sign2 :
         */

        public String consequence;
        public String createDate;
        public int govId;
        public String harmFactor;
        public String id;
        public String industryMax;
        public String industryMin;
        public String inspectContent;
        public String influenceScope;
        public int isPhoto;
        public ArrayList<String> localList;
        public ArrayList<String> netList;
        public String possibleAccident;
        public String inspectResult;
        public ArrayList<String> inspectUrl;
        public String inspectDesc;
        public String sign1;
        public String sign2;

        /**
         * Reads consequence, createDate, govId, harmFactor, industryMax, industryMin,
         * influenceScope, inspectContent, possibleAccident, id, isPhoto, three string lists, then
         * inspectDesc, sign1 and sign2; this differs from the declaration order and must stay
         * equal to writeToParcel.
         */
        protected GovIndustryInspectBean(Parcel in) {
            consequence = in.readString();
            createDate = in.readString();
            govId = in.readInt();
            harmFactor = in.readString();
            industryMax = in.readString();
            industryMin = in.readString();
            influenceScope = in.readString();
            inspectContent = in.readString();
            possibleAccident = in.readString();
            id = in.readString();
            isPhoto = in.readInt();
            // createStringArrayList returns null when a null list was written, so localList,
            // netList and inspectUrl may be null after unparcelling.
            localList = in.createStringArrayList();
            netList = in.createStringArrayList();
            inspectResult = in.readString();
            inspectUrl = in.createStringArrayList();
            inspectDesc = in.readString();
            sign1 = in.readString();
            sign2 = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(consequence);
            dest.writeString(createDate);
            dest.writeInt(govId);
            dest.writeString(harmFactor);
            dest.writeString(industryMax);
            dest.writeString(industryMin);
            dest.writeString(influenceScope);
            dest.writeString(inspectContent);
            dest.writeString(possibleAccident);
            dest.writeString(id);
            dest.writeInt(isPhoto);
            dest.writeStringList(localList);
            dest.writeStringList(netList);
            dest.writeString(inspectResult);
            dest.writeStringList(inspectUrl);
            dest.writeString(inspectDesc);
            dest.writeString(sign1);
            dest.writeString(sign2);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GovIndustryInspectBean> CREATOR = new Creator<GovIndustryInspectBean>() {
            @Override
            public GovIndustryInspectBean createFromParcel(Parcel in) {
                return new GovIndustryInspectBean(in);
            }

            @Override
            public GovIndustryInspectBean[] newArray(int size) {
                return new GovIndustryInspectBean[size];
            }
        };
    }

    public static class Input extends a_2<QueryAllRecord> {

        Input() {
            super(urlEnd, 1, QueryAllRecord.class);
        }

        /**
         * Both ids go into paramsMap as Strings, so a caller holding an int govId must convert it
         * to text first.
         */
        public static a_2<QueryAllRecord> buildInput(String govId, String riskPointId) {
            Input input = new Input();
            input.paramsMap.put("govId", govId);
            input.paramsMap.put("riskPointId", riskPointId);
            return input;
        }
    }

}
