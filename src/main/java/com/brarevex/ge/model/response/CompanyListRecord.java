/*
 * Handles a paged POST lookup of enterprise names and defines the bean each name arrives in.
 * ObjectBean derives a sort key, pyName, and an index letter, firstLetter, from the name. It is
 * Parcelable, so it can be passed between Android components, and Comparable, so a sorted list
 * groups by letter with '#' entries first.
 */
package com.brarevex.ge.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.PinYinUtil;

import java.util.List;

public class CompanyListRecord {
    public static String urlEnd = "/enterprise/selectEnterpriseNameByCode";

    public int code;
    public String message;
    /**
     * Payload with a total count and the page of beans.
     */
    public ParentObjectBean object;

    public static class ParentObjectBean {
        public int total;
        public List<ObjectBean> list;
    }

    public static class ObjectBean implements Parcelable,Comparable<ObjectBean>{
        public String regMainIndustriesMax;
        public String regMainIndustriesMin;
        public String enterpriseName;
        public int id;
        /**
         * Derived fields: in this class only setEnterpriseName and the Parcel constructor assign
         * them.
         */
        public String pyName;
        public char firstLetter;

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one order without
         * the other would shift every later value. firstLetter travels as an int and is cast back
         * to char.
         */
        protected ObjectBean(Parcel in) {
            regMainIndustriesMax = in.readString();
            regMainIndustriesMin = in.readString();
            enterpriseName = in.readString();
            id = in.readInt();
            pyName = in.readString();
            firstLetter = (char) in.readInt();
        }

        /**
         * Factory that Parcelable requires for rebuilding single beans and arrays from a Parcel.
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

        public void setEnterpriseName(String enterpriseName) {
            // Strips every space, e.g. "Abc Co" becomes "AbcCo"; a null argument throws
            // NullPointerException from replace.
            this.enterpriseName = enterpriseName.replace(" ","");
            // derive the sort key and index letter; '#' for anything not A-Z
            if (!TextUtils.isEmpty(this.enterpriseName)) {
                // Only the first character decides the branch. "AbcCo" gives "A", so pyName
                // becomes "ABCCO" and firstLetter becomes 'A'.
                String sortString = this.enterpriseName.substring(0, 1).toUpperCase();
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(sortString)) {
                    this.pyName = this.enterpriseName.toUpperCase();
                    this.firstLetter = sortString.charAt(0);
                } else {
                    // Names that do not start with a Latin letter are converted to upper-case
                    // pinyin; an empty conversion falls back to '#' for both fields.
                    this.pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(this.enterpriseName);
                    if (TextUtils.isEmpty(this.pyName)) {
                        this.pyName = "#";
                        this.firstLetter = '#';
                    }else{
                        char firstLetter = this.pyName.charAt(0);
                        // A conversion starting outside A-Z, such as with a digit, keeps its
                        // pyName but is indexed under '#'.
                        if (firstLetter >= 'A' && firstLetter <= 'Z') {
                            this.firstLetter = firstLetter;
                        } else {
                            this.firstLetter = '#';
                        }
                    }
                }
            }else{
                // Reached when the name is empty after the spaces are stripped.
                this.pyName = "#";
                this.firstLetter = '#';
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(regMainIndustriesMax);
            dest.writeString(regMainIndustriesMin);
            dest.writeString(enterpriseName);
            dest.writeInt(id);
            dest.writeString(pyName);
            // The char widens to int here, to match readInt in the Parcel constructor.
            dest.writeInt(firstLetter);
        }

        @Override
        public int compareTo(ObjectBean other) {
            // '#' entries sort before all others and equal to each other. The rest are ordered by
            // first letter, then by the full pyName.
            boolean thisHash = "#".equals(this.pyName) || this.firstLetter == '#';
            boolean otherHash = "#".equals(other.pyName) || other.firstLetter == '#';
            if (thisHash || otherHash) {
                // Two '#' entries compare equal, giving 0. A '#' entry against a lettered one
                // gives -1 or 1, which keeps '#' entries at the front.
                return thisHash == otherHash ? 0 : (thisHash ? -1 : 1);
            }
            if (this.firstLetter == other.firstLetter) {
                // Within one letter, the full key breaks the tie, e.g. "ABC" before "ABD".
                return this.pyName.compareTo(other.pyName);
            }
            // Different letters compare by char difference, e.g. 'B' - 'D' = -2, so 'B' sorts
            // first.
            return this.firstLetter-other.firstLetter;
        }
    }

    public static class Input extends BaseInput<CompanyListRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, CompanyListRecord.class);
        }

        /**
         * All four values are sent as POST form parameters; page and pageSize are strings, with no
         * range checks.
         */
        public static BaseInput<CompanyListRecord> buildInput(String code, String enterpriseName, String page, String pageSize) {
            BaseInput<CompanyListRecord> input = new Input();
            input.paramsMap.put("code", code);
            input.paramsMap.put("enterpriseName", enterpriseName);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
