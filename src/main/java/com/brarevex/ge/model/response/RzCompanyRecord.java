/*
 * Describes the enterprise search reply and builds its GET request, taking the industry filters
 * from saved preferences rather than from the caller. Each ObjectBean derives an uppercase sort
 * name and a first letter when setEnterpriseName runs. compareTo orders beans by that letter with
 * '#' entries first, then by the sort name. The Parcelable methods copy all fields, the derived
 * ones included, through a Parcel in one fixed order.
 */
package com.brarevex.ge.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.PinYinUtil;
import com.brarevex.ge.utils.SPUtil;

import java.util.List;

public class RzCompanyRecord {

    public static String urlEnd = "/Search/findEnterInfo";

    public int code;
    public String message;
    public List<ObjectBean> object;

    /**
     * Pairs a total count with a list of ObjectBean; the reply's object field itself is a plain
     * list.
     */
    public static class ParentObjectBean {
        public int total;
        public List<ObjectBean> list;
    }

    public static class ObjectBean implements Parcelable,Comparable<ObjectBean> {

        /**
         * Fields are public, so assigning enterpriseName directly skips setEnterpriseName and
         * leaves pyName null and firstLetter at the char value 0.
         */
        public String regMainIndustriesMax;
        public String regMainIndustriesMin;
        public String enterpriseName;
        public String safetyOfficer;
        public String safetyPhone;
        public String enterNo;
        public int id;
        public  String pyName;
        public char firstLetter;


        public void setEnterpriseName(String enterpriseName) {
            // Throws NullPointerException on a null name. All spaces are removed first, so "a b c"
            // becomes "abc"; its first letter "A" passes the A–Z test, so firstLetter becomes 'A'
            // and pyName becomes "ABC".
            this.enterpriseName = enterpriseName.replace(" ", "");
            if (!TextUtils.isEmpty(this.enterpriseName)){
                String first = this.enterpriseName.substring(0,1).toUpperCase();
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(first)){
                    this.firstLetter = first.charAt(0);
                    this.pyName = this.enterpriseName.toUpperCase();
                }else {
                    // For a name not starting with a Latin letter, the PinYinUtil result becomes
                    // pyName. If that result is empty, both fields become '#'. If its first char
                    // is outside A–Z, only firstLetter becomes '#', and pyName keeps the converted
                    // text.
                    String name =  PinYinUtil.getInstance().covertHanziToPinyinUpCase(this.enterpriseName);
                    if (TextUtils.isEmpty(name)){
                        this.firstLetter = '#';
                        this.pyName = "#";
                        return;
                    }
                    char c= name.charAt(0);
                    if (c >= 'A' && c <= 'Z'){
                        this.firstLetter = c;
                    }else {
                        this.firstLetter = '#';
                    }
                    this.pyName = name;
                }
            }else {
                // A name that is empty after space removal, such as "   ", gets '#' for both
                // fields.
                this.firstLetter = '#';
                this.pyName = "#";
            }
        }

        /**
         * Returns -1 when only this side is under '#', and 0 when both are. Entries with the same
         * first letter compare by pyName, and o.pyName must then not be null. Otherwise the char
         * difference decides the order: 'C' against 'A' gives 2.
         */
        @Override
        public int compareTo(ObjectBean o) {
            if ("#".equals(this.pyName) || this.firstLetter == '#'){
                return ("#".equals(o.pyName) || o.firstLetter == '#') ? 0 : -1;
            }
            if (this.firstLetter == o.firstLetter){
                return  this.pyName == null ? 0 : this.pyName.compareTo(o.pyName);
            }
            // '#' is 35 and uppercase letters start at 65, so comparing a letter with a '#' entry
            // gives a positive result, e.g. 'B' - '#' = 31. This keeps '#' entries first whichever
            // side they are on.
            return this.firstLetter - o.firstLetter;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a
         * field in one method but not the other shifts every later value.
         */
        protected ObjectBean(Parcel in) {
            regMainIndustriesMax = in.readString();
            regMainIndustriesMin = in.readString();
            enterpriseName = in.readString();
            safetyOfficer = in.readString();
            safetyPhone = in.readString();
            enterNo = in.readString();
            id = in.readInt();
            pyName = in.readString();
            firstLetter = (char) in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(regMainIndustriesMax);
            dest.writeString(regMainIndustriesMin);
            dest.writeString(enterpriseName);
            dest.writeString(safetyOfficer);
            dest.writeString(safetyPhone);
            dest.writeString(enterNo);
            dest.writeInt(id);
            dest.writeString(pyName);
            // The char is written as an int and cast back to char when read.
            dest.writeInt(firstLetter);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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

    public static class Input extends BaseInput<RzCompanyRecord>{
        Input(String url) {
            super(url, Request.Method.GET, RzCompanyRecord.class);
        }
        /**
         * areaCode and enterpriseName are appended without encoding.
         */
        public static BaseInput<RzCompanyRecord> buildInput(String areaCode, String enterpriseName,String kindAll,String kindMinAll) {
            StringBuilder url = new StringBuilder();
            url.append(urlEnd)
                    .append("?areaCode=" + areaCode)
                    .append("&enterpriseName=" + enterpriseName);

            // industry filters come from saved settings, depending on the user's department
            String kind = "";
            String kindMin = "";
            // When isEmergencyDept equals 1, only industryMax is filled; otherwise only
            // industryMin is. The other parameter is still sent, empty.
            if (LoginUtil.getUserInfo().isEmergencyDept == 1) {
                kind = SPUtil.getString("list_kind");
            } else {
                kindMin = SPUtil.getString("list_kind_min");
            }

            if (!TextUtils.isEmpty(kind)) {
                // replaceAll takes a regex, hence the escaped "[". A saved ["A","B"] ends up as
                // A,B, and a null or empty saved value is sent as an empty string.
                kind = kind.replaceAll("\\[","");
                kind = kind.replaceAll("]","");
                kind = kind.replaceAll("\"","");
            } else {
                kind = "";
            }
            if (!TextUtils.isEmpty(kindMin)) {
                kindMin = kindMin.replaceAll("\\[","");
                kindMin = kindMin.replaceAll("]","");
                kindMin = kindMin.replaceAll("\"","");
            } else {
                kindMin = "";
            }
            url.append("&industryMax=" + kind);
            url.append("&industryMin=" + kindMin);
            return new Input(url.toString());
        }
    }
}
