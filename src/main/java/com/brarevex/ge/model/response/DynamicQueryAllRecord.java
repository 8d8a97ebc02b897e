/*
 * Requests the industry tree with a POST that carries no parameters, and describes its reply. The
 * reply is a list of top-level entries, each with a name, its own inspection templates and a list
 * of sub-industries that carry templates of their own. Both nested types are Parcelable, so they
 * can be written to an Android Parcel and rebuilt from it. The template items rely on the CREATOR
 * of QueryAllRecord.GovIndustryInspectBean.
 */
package com.brarevex.ge.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.ArrayList;

public class DynamicQueryAllRecord {

    public int code;
    public static String urlEnd = "/enterprise/selectIndustryMax";
    public String message;
    public ArrayList<ObjectBean> object;


    public static class Input extends BaseInput<DynamicQueryAllRecord> {

        Input() {
            // Uses the relative urlEnd directly and puts nothing into paramsMap.
            super(urlEnd, Request.Method.POST, DynamicQueryAllRecord.class);
        }

        public static BaseInput<DynamicQueryAllRecord> buildInput(){
            return new Input();
        }
    }

    public static class ObjectBean implements Parcelable{
        public ArrayList<QueryAllRecord.GovIndustryInspectBean> industryInspectTemplateList;
        public String industrysMax;
        public ArrayList<IndustrysMinListBean> industrysMinList;

        /**
         * Reads the fields in the exact order writeToParcel writes them: template list, name, then
         * sub-list. Reordering either side would misread the parcel.
         */
        protected ObjectBean(Parcel in) {
            industryInspectTemplateList = in.createTypedArrayList(QueryAllRecord.GovIndustryInspectBean.CREATOR);
            industrysMax = in.readString();
            industrysMinList = in.createTypedArrayList(IndustrysMinListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Typed lists are written without their class names, so the reader must supply the
            // matching CREATOR, as the constructor does.
            dest.writeTypedList(industryInspectTemplateList);
            dest.writeString(industrysMax);
            dest.writeTypedList(industrysMinList);
        }

        @Override
        public int describeContents() {
            // Zero reports that the parceled data contains no file descriptors.
            return 0;
        }

        /**
         * Android uses this to rebuild instances from a parcel and to allocate typed arrays of
         * them.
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

    public static class IndustrysMinListBean implements Parcelable{
        public String industryName;
        public ArrayList<QueryAllRecord.GovIndustryInspectBean> industryInspectTemplateList;

        /**
         * Reads the name and then the template list, matching the write order in writeToParcel.
         */
        protected IndustrysMinListBean(Parcel in) {
            industryName = in.readString();
            industryInspectTemplateList = in.createTypedArrayList(QueryAllRecord.GovIndustryInspectBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(industryName);
            dest.writeTypedList(industryInspectTemplateList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<IndustrysMinListBean> CREATOR = new Creator<IndustrysMinListBean>() {
            @Override
            public IndustrysMinListBean createFromParcel(Parcel in) {
                return new IndustrysMinListBean(in);
            }

            @Override
            public IndustrysMinListBean[] newArray(int size) {
                return new IndustrysMinListBean[size];
            }
        };
    }


}
