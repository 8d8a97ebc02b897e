/*
 * Sends govId and riskPointId by POST to urlEnd and holds the reply, whose object is an ObjectBean
 * carrying a list of GovIndustryInspectBean items. Both bean types implement Parcelable by hand.
 * Each Parcel constructor reads fields in exactly the order writeToParcel writes them, and
 * ObjectBean rebuilds its list through GovIndustryInspectBean.CREATOR. A field added to either
 * bean must be written and read at the same position, or every later field is misread.
 */
package com.brarevex.ge.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.ArrayList;

public class QueryAllRecord {
    public static String urlEnd = "/DepartmentInspection/queryAll";

    public static class Input extends BaseInput<QueryAllRecord> {
        /**
         * Both values go into paramsMap as given, nulls included. No query string is built.
         */
        public static BaseInput<QueryAllRecord> buildInput(String govId, String riskPointId) {
            Input input = new Input();
            input.paramsMap.put("govId", govId);
            input.paramsMap.put("riskPointId", riskPointId);
            return input;
        }

        Input() {
            super(urlEnd, Request.Method.POST, QueryAllRecord.class);

        }
    }

    public ObjectBean object;
    public int code;
    public String message;

    public static class ObjectBean implements Parcelable {

        public int enterpriseId;
        public String enterpriseName;
        public String inspectType;
        public int state;
        public int planId;
        public int itemId;
        public ArrayList<GovIndustryInspectBean> govIndustryInspect;


        /**
         * Reads in write order: enterpriseId, enterpriseName, inspectType, state, planId, itemId,
         * then the list. createTypedArrayList rebuilds each element with
         * GovIndustryInspectBean.CREATOR and returns null if a null list was written.
         */
        protected ObjectBean(Parcel in) {
            enterpriseId = in.readInt();
            enterpriseName = in.readString();
            inspectType = in.readString();
            state = in.readInt();
            planId = in.readInt();
            itemId = in.readInt();
            govIndustryInspect = in.createTypedArrayList(GovIndustryInspectBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest,  int flags) {
            dest.writeInt(enterpriseId);
            dest.writeString(enterpriseName);
            dest.writeString(inspectType);
            dest.writeInt(state);
            dest.writeInt(planId);
            dest.writeInt(itemId);
            // Pairs with createTypedArrayList in the constructor. Each element writes itself
            // through its own writeToParcel.
            dest.writeTypedList(govIndustryInspect);
        }

        /**
         * Returns 0 because nothing written into the parcel is a file descriptor.
         */
        @Override
        public  int describeContents() {
            return 0;
        }

        /**
         * CREATOR is the static field that Parcelable unmarshalling looks up to rebuild an
         * ObjectBean. newArray returns an array of nulls of the requested size.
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
     * Fields are declared in one order but parceled in another. After isPhoto come localList,
     * netList, inspectResult and inspectUrl, then inspectDesc, sign1 and sign2. The constructor
     * and writeToParcel both follow this parcel order, and it is this matching order that counts,
     * not the declaration order.
     */
    public static class GovIndustryInspectBean implements Parcelable {

        public String consequence;
        public String createDate;
        public int govId;
        public String harmFactor;
        public String industryMax;
        public String industryMin;
        public String influenceScope;
        public String inspectContent;
        public String possibleAccident;
        public String id;
        public int isPhoto;
        public String inspectResult;
        public String inspectDesc;
        public String sign1;
        public String sign2;
        public ArrayList<String> localList;
        public ArrayList<String> inspectUrl;
        public ArrayList<String> netList;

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
            // createStringArrayList pairs with writeStringList and gives null for a list written
            // as null. So localList, netList and inspectUrl may all be null after unparceling.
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
}
