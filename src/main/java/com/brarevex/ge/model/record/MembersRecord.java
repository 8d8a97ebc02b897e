/*
 * Lists the users under an enterprise, fetched by a POST that carries enterpriseId and, in one
 * overload, userId. Each ObjectBean row can be passed between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Any field added, removed or reordered must be
 * changed in both methods together, or values land in the wrong fields when the parcel is read.
 */
package com.brarevex.ge.model.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class MembersRecord {
    public static String urlEnd = "/EnterpriseDetails/getSubEnterUser";

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean implements Parcelable {
        /**
         * A Parcel stores positions, not field names, so these 25 reads must match writeToParcel's
         * 25 writes type by type. For example, the third value is read as a string into appoName
         * because the third write is writeString(appoName). The constructor is protected, so code
         * outside the package and subclasses gets instances from a parcel through CREATOR.
         */
        protected ObjectBean(Parcel in) {
            dayFinishTask = in.readInt();
            monthUnfinishTask = in.readInt();
            appoName = in.readString();
            areaCode = in.readString();
            complete = in.readInt();
            enterpriseId = in.readInt();
            enterpriseName = in.readString();
            id = in.readInt();
            isDeleted = in.readInt();
            isSuper = in.readInt();
            latitude = in.readString();
            longitude = in.readString();
            orgLevel = in.readInt();
            organCode = in.readString();
            organName = in.readString();
            organShortName = in.readString();
            parentCode = in.readString();
            permissionCode = in.readString();
            remark = in.readString();
            responsiblePerson = in.readInt();
            safetySupervisionDepartment = in.readInt();
            subordinatesCount = in.readInt();
            totalTask = in.readInt();
            userId = in.readInt();
            userName = in.readString();
        }

        public int dayFinishTask;
        public int monthUnfinishTask;
        public String appoName;
        public String areaCode;
        public int complete;
        public int enterpriseId;
        public String enterpriseName;
        public int id;
        public int isDeleted;
        public int isSuper;
        /**
         * The coordinates are kept as strings and parcelled with writeString/readString, not as
         * numbers.
         */
        public String latitude;
        public String longitude;
        public int orgLevel;
        public String organCode;
        public String organName;
        public String organShortName;
        public String parentCode;
        public String permissionCode;
        public String remark;
        public int responsiblePerson;
        public int safetySupervisionDepartment;
        public int subordinatesCount;
        public int totalTask;
        public int userId;
        public String userName;


        /**
         * The Parcelable contract uses this static field to rebuild objects. newArray only
         * allocates an array of nulls of the requested size.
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


        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(dayFinishTask);
            dest.writeInt(monthUnfinishTask);
            dest.writeString(appoName);
            dest.writeString(areaCode);
            dest.writeInt(complete);
            dest.writeInt(enterpriseId);
            dest.writeString(enterpriseName);
            dest.writeInt(id);
            dest.writeInt(isDeleted);
            dest.writeInt(isSuper);
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeInt(orgLevel);
            dest.writeString(organCode);
            dest.writeString(organName);
            dest.writeString(organShortName);
            dest.writeString(parentCode);
            dest.writeString(permissionCode);
            dest.writeString(remark);
            dest.writeInt(responsiblePerson);
            dest.writeInt(safetySupervisionDepartment);
            dest.writeInt(subordinatesCount);
            dest.writeInt(totalTask);
            dest.writeInt(userId);
            dest.writeString(userName);
        }
    }

    public static class Input extends a_2<MembersRecord> {
        Input() {
            super(urlEnd, Method.POST, MembersRecord.class);
        }

        /**
         * This overload leaves the userId key out of paramsMap entirely, and the two-argument
         * overload below adds it.
         */
        public static a_2<MembersRecord> buildInput(String enterpriseId) {
            Input input = new Input();
            input.paramsMap.put("enterpriseId", enterpriseId);
            return input;
        }
        public static a_2<MembersRecord> buildInput(String enterpriseId,String userId) {
            Input input = new Input();
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("userId", userId);
            return input;
        }
    }
}
