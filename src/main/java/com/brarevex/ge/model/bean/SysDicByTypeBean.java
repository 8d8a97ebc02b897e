/*
 * Models a dictionary lookup reply: a numeric code, a message and a list of entries, each with an
 * id, a type, a name, a value and a govId. The entries implement Parcelable so a list of them can
 * travel through an Android Parcel, for example inside a Bundle. writeToParcel and the Parcel
 * constructor must keep the same field order for an entry to round-trip.
 */
package com.brarevex.ge.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SysDicByTypeBean {
    public int code;
    public String message;
    /**
     * Public and also reachable through getObject and setObject; both paths read and replace the
     * same list reference.
     */
    public ArrayList<ObjectBean> object;

    public static class ObjectBean implements Parcelable {
        /**
         * Rebuilds entries through the protected Parcel constructor; newArray only allocates an
         * array of nulls of the requested size.
         */
        public static final Parcelable.Creator<ObjectBean> CREATOR = new Parcelable.Creator<ObjectBean>() {

            @Override // android.os.Parcelable.Creator
            public ObjectBean createFromParcel(Parcel parcel) {
                return new ObjectBean(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public ObjectBean[] newArray(int size) {
                return new ObjectBean[size];
            }
        };
        private String dname;
        private String dtype;
        private String dvalue;
        private int govId;
        private int id;

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        /**
         * Reads in exactly the order writeToParcel writes: id, dtype, dname, dvalue, govId.
         * Reordering or adding a field on one side only shifts every later read onto the wrong
         * value.
         */
        protected ObjectBean(Parcel parcel) {
            this.id = parcel.readInt();
            this.dtype = parcel.readString();
            this.dname = parcel.readString();
            this.dvalue = parcel.readString();
            this.govId = parcel.readInt();
        }

        public String getDname() {
            return this.dname;
        }

        public String getDtype() {
            return this.dtype;
        }

        public String getDvalue() {
            return this.dvalue;
        }

        public int getGovId() {
            return this.govId;
        }

        public int getId() {
            return this.id;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public void setDtype(String dtype) {
            this.dtype = dtype;
        }

        public void setDvalue(String dvalue) {
            this.dvalue = dvalue;
        }

        public void setGovId(int govId) {
            this.govId = govId;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.id);
            parcel.writeString(this.dtype);
            parcel.writeString(this.dname);
            parcel.writeString(this.dvalue);
            parcel.writeInt(this.govId);
        }
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public ArrayList<ObjectBean> getObject() {
        return this.object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ArrayList<ObjectBean> object) {
        this.object = object;
    }
}
