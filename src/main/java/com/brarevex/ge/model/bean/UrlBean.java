/*
 * Describes one file or picture reference, tagged as local or network by TYPE_LOCAL or TYPE_NET,
 * and makes it Parcelable so it can cross Android component boundaries. Each constructor fills a
 * different subset of fields. The Parcel pair writes and then reads type, url, name, filePath,
 * hascode and index in that fixed order.
 */
package com.brarevex.ge.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UrlBean implements Parcelable {
    public static final int TYPE_LOCAL = 0;
    public static final int TYPE_NET = 1;

    public static final Parcelable.Creator<UrlBean> CREATOR = new Parcelable.Creator<UrlBean>() {

        @Override // android.os.Parcelable.Creator
        public UrlBean createFromParcel(Parcel parcel) {
            return new UrlBean(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public UrlBean[] newArray(int size) {
            return new UrlBean[size];
        }
    };
    public String filePath;
    public int hascode;
    public int index;
    public String name;
    public int type;
    public String url;

    /**
     * Leaves name and filePath null and hascode and index at 0.
     */
    public UrlBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.type);
        parcel.writeString(this.url);
        parcel.writeString(this.name);
        parcel.writeString(this.filePath);
        parcel.writeInt(this.hascode);
        parcel.writeInt(this.index);
    }

    public UrlBean(int type, String url, String name) {
        this.type = type;
        this.url = url;
        this.name = name;
    }

    /**
     * Must mirror the order used by writeToParcel; a Parcel written by writeToParcel and read back
     * here restores all six fields.
     */
    protected UrlBean(Parcel parcel) {
        this.type = parcel.readInt();
        this.url = parcel.readString();
        this.name = parcel.readString();
        this.filePath = parcel.readString();
        this.hascode = parcel.readInt();
        this.index = parcel.readInt();
    }

    public UrlBean(int type, String url, String name, int hascode, int index, String filePath) {
        this.type = type;
        this.url = url;
        this.name = name;
        this.filePath = filePath;
        this.hascode = hascode;
        this.index = index;
    }
}
