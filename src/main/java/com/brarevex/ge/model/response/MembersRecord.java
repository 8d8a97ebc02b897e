/*
 * Describes the reply that lists the users under an enterprise and builds the POST request for it.
 * Input.buildInput puts enterpriseId, and in one overload also userId, into paramsMap, and passes
 * MembersRecord.class to BaseInput as the reply type. Each entry in the object list is an
 * ObjectBean. ObjectBean implements Parcelable, so it can be placed in an Android Intent or Bundle
 * and rebuilt through CREATOR. A Parcel stores values without names, so the Parcel constructor and
 * writeToParcel must handle the same fields in the same order with the same types.
 */
package com.brarevex.ge.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class MembersRecord {
    public static String urlEnd = "/EnterpriseDetails/getSubEnterUser";

    /**
     * An int, so status checks here are numeric, unlike the String code in LoginRecord.
     */
    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean implements Parcelable {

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
         * Reads 25 values in the fixed order that writeToParcel wrote them. A new field needs a
         * read here and a write there at the same position; otherwise every later value shifts,
         * and for example a String would be read from where an int was written.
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

        /**
         * Writes the fields in the same order the constructor reads them; the flags argument is
         * not consulted.
         */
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

        /**
         * Returns 0 because none of the values written to the Parcel is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static final field named CREATOR to rebuild an ObjectBean
         * from a Parcel; newArray lets it allocate an array of the correct element type.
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

    public static class Input extends BaseInput<MembersRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, MembersRecord.class);
        }

        /**
         * Sends only enterpriseId; the two-argument overload adds userId to the same map.
         */
        public static BaseInput<MembersRecord> buildInput(String enterpriseId) {
            BaseInput<MembersRecord> param = new Input();
            param.paramsMap.put("enterpriseId", enterpriseId);
            return param;
        }

        /**
         * Builds the same request as the one-argument form, plus a userId key.
         */
        public static BaseInput<MembersRecord> buildInput(String enterpriseId, String userId) {
            BaseInput<MembersRecord> param = new Input();
            param.paramsMap.put("enterpriseId", enterpriseId);
            param.paramsMap.put("userId", userId);
            return param;
        }
    }
}
