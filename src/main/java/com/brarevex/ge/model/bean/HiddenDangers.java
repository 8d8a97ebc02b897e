/*
 * Carries one hazard record, with its enterprise, risk point, discoverer, rectifier and government
 * approval fields, so it can be passed through an Android Parcel. writeToParcel writes the fields
 * in a fixed sequence, and the protected Parcel constructor reads them back in exactly that
 * sequence. CREATOR is what the platform calls to rebuild single instances and arrays. Adding,
 * removing or reordering a field requires the same change in both methods, or every later value is
 * read into the wrong field.
 */
package com.brarevex.ge.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HiddenDangers implements Parcelable {
    public int enterpriseId;
    public int riskPointId;
    public String dangerName;
    public String dangerDesc;
    public String dangerPosition;
    public String dangerPhoto;
    public int dangerLevel;
    public int discoverUserId;
    public String discoverUserName;
    public String discoverTime;
    public String rectifyTerm;
    public int rectifyUserId;
    public String rectifyUserName;
    public int rectifyState;
    public int classify;
    public int subClassify;
    public int riskPointLevel;
    public String govApproveExpert; //专家审批意见
    public String govApproveSupervise; //应急局审批意见
    public int govRecordId;
    public int govContentIndex; //标准库位置
    public int govIsSysEnter;
    public String govRectifyUserPhone;


    /**
     * Empty constructor: ints start at 0 and Strings at null, and Parcel writeString and
     * readString handle null, so unset text fields still round-trip as null.
     */
    public HiddenDangers() {
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; each int and String is written with no field tags, so position alone
     * identifies a value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.enterpriseId);
        dest.writeInt(this.riskPointId);
        dest.writeString(this.dangerName);
        dest.writeString(this.dangerDesc);
        dest.writeString(this.dangerPosition);
        dest.writeString(this.dangerPhoto);
        dest.writeInt(this.dangerLevel);
        dest.writeInt(this.discoverUserId);
        dest.writeString(this.discoverUserName);
        dest.writeString(this.discoverTime);
        dest.writeString(this.rectifyTerm);
        dest.writeInt(this.rectifyUserId);
        dest.writeString(this.rectifyUserName);
        dest.writeInt(this.rectifyState);
        dest.writeInt(this.classify);
        dest.writeInt(this.subClassify);
        dest.writeInt(this.riskPointLevel);

        dest.writeString(this.govApproveExpert);

        dest.writeString(this.govApproveSupervise);
        dest.writeInt(this.govRecordId);
        dest.writeInt(this.govContentIndex);
        dest.writeInt(this.govIsSysEnter);
        dest.writeString(this.govRectifyUserPhone);
    }

    /**
     * Reads values in the same order writeToParcel wrote them; each readInt or readString must
     * match the type written at that position.
     */
    protected HiddenDangers(Parcel in) {
        this.enterpriseId = in.readInt();
        this.riskPointId = in.readInt();
        this.dangerName = in.readString();
        this.dangerDesc = in.readString();
        this.dangerPosition = in.readString();
        this.dangerPhoto = in.readString();
        this.dangerLevel = in.readInt();
        this.discoverUserId = in.readInt();
        this.discoverUserName = in.readString();
        this.discoverTime = in.readString();
        this.rectifyTerm = in.readString();
        this.rectifyUserId = in.readInt();
        this.rectifyUserName = in.readString();
        this.rectifyState = in.readInt();
        this.classify = in.readInt();
        this.subClassify = in.readInt();
        this.riskPointLevel = in.readInt();

        this.govApproveExpert = in.readString();

        this.govApproveSupervise = in.readString();
        this.govRecordId = in.readInt();
        this.govContentIndex = in.readInt();
        this.govIsSysEnter = in.readInt();
        this.govRectifyUserPhone = in.readString();
    }

    /**
     * Required static field named CREATOR; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<HiddenDangers> CREATOR = new Parcelable.Creator<HiddenDangers>() {
        @Override
        public HiddenDangers createFromParcel(Parcel source) {
            return new HiddenDangers(source);
        }

        @Override
        public HiddenDangers[] newArray(int size) {
            return new HiddenDangers[size];
        }
    };
}
