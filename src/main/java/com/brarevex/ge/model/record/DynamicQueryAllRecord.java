/*
 * Describes the reply to a POST on /enterprise/selectIndustryMax, which is a list of ObjectBean
 * entries. Each entry holds an industrysMax string, a list of templates and a list of
 * IndustrysMinListBean items, and each of those items has its own name and templates. Both bean
 * types are Parcelable: they write their fields to a Parcel and read them back in the same order.
 * Both rebuild their template lists with QueryAllRecord.GovIndustryInspectBean.CREATOR.
 */
package com.brarevex.ge.model.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.Request.Method;
import com.brarevex.ge.http.volley.a_2;

import java.util.ArrayList;

public class DynamicQueryAllRecord {
    public static String urlEnd = "/enterprise/selectIndustryMax";
    public int code;
    public String message;
    public ArrayList<ObjectBean> object;

    public static class Input extends a_2<DynamicQueryAllRecord> {
        Input() {
            super(urlEnd, Method.POST, DynamicQueryAllRecord.class);
        }

        /**
         * Sets no parameters. The request carries only the path and method given to the
         * constructor.
         */
        public static a_2<DynamicQueryAllRecord> buildInput() {
            Input input = new Input();
            return input;
        }
    }

    public static class ObjectBean implements Parcelable {

        public String industrysMax;
        public ArrayList<QueryAllRecord.GovIndustryInspectBean> industryInspectTemplateList;
        public ArrayList<IndustrysMinListBean> industrysMinList;

        /**
         * Reads the fields in exactly the order writeToParcel writes them: template list, then
         * industrysMax, then the sub-list. Reordering either side would make each read pick up the
         * bytes of a different field.
         */
        protected ObjectBean(Parcel in) {
            this.industryInspectTemplateList = in.createTypedArrayList(QueryAllRecord.GovIndustryInspectBean.CREATOR);
            this.industrysMax = in.readString();
            this.industrysMinList = in.createTypedArrayList(IndustrysMinListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes a null list as a marker, and createTypedArrayList reads that
            // marker back as null, so a null list survives the round trip.
            dest.writeTypedList(this.industryInspectTemplateList);
            dest.writeString(this.industrysMax);
            dest.writeTypedList(this.industrysMinList);
        }

        /**
         * Zero means that no field carries a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel unmarshalling looks up this public static final CREATOR field by name. newArray
         * returns an array filled with nulls for the caller to populate.
         */
        public static final Creator<ObjectBean> CREATOR = new Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel source) {
                return new ObjectBean(source);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                return new ObjectBean[size];
            }
        };
    }

    public static class IndustrysMinListBean implements Parcelable {

        public String industryName;
        public ArrayList<QueryAllRecord.GovIndustryInspectBean> industryInspectTemplateList;

        /**
         * Reads industryName first and the templates second, matching the order that writeToParcel
         * below uses.
         */
        protected IndustrysMinListBean(Parcel in) {
            this.industryName = in.readString();
            this.industryInspectTemplateList = in.createTypedArrayList(QueryAllRecord.GovIndustryInspectBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.industryName);
            dest.writeTypedList(this.industryInspectTemplateList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<IndustrysMinListBean> CREATOR = new Creator<IndustrysMinListBean>() {
            @Override
            public IndustrysMinListBean createFromParcel(Parcel source) {
                return new IndustrysMinListBean(source);
            }

            @Override
            public IndustrysMinListBean[] newArray(int size) {
                return new IndustrysMinListBean[size];
            }
        };
    }
}
