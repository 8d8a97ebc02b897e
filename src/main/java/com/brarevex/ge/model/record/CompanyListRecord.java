/*
 * Holds one page of enterprises from selectEnterpriseNameByCode, with a total and a list of
 * ObjectBean. Each bean is Parcelable and Comparable. setEnterpriseName fills pyName and
 * firstLetter, which compareTo then uses to sort entries alphabetically with '#' entries first.
 * Input puts code, enterpriseName and the paging values into paramsMap.
 */
package com.brarevex.ge.model.record;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.q;

import java.util.List;

public class CompanyListRecord {
    public static String urlEnd = "/enterprise/selectEnterpriseNameByCode";
    public int code;
    public String message;
    public ParentObjectBean object;

    /**
     * total is the count the server reports and can be larger than the size of list on a single
     * page.
     */
    public static class ParentObjectBean {

        public int total;
        public List<ObjectBean> list;
    }

    /**
     * An enterprise entry. The sort keys pyName and firstLetter are set only by setEnterpriseName
     * or by reading a Parcel.
     */
    public static class ObjectBean implements Parcelable, Comparable<ObjectBean> {

        /**
         * regMainIndustriesMin : （010101）实木家具制造
         * enterpriseName : abc公司
         * id : 100
         */
        public String regMainIndustriesMax;

        public String regMainIndustriesMin;

        public String enterpriseName;

        public int id;

        /**
         * Sort text: the uppercased name when it starts with a Latin letter, otherwise the result
         * of q.a().a, or "#".
         */
        public String pyName;

        /**
         * One of the capitals A to Z, or '#' when no letter can be determined.
         */
        public char firstLetter;

        /**
         * Reads fields in the order writeToParcel writes them. firstLetter travels as an int and
         * is cast back to a char.
         */
        protected ObjectBean(Parcel in) {
            regMainIndustriesMax = in.readString();
            regMainIndustriesMin = in.readString();
            enterpriseName = in.readString();
            id = in.readInt();
            pyName = in.readString();
            firstLetter = (char) in.readInt();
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

        /**
         * Removes only ASCII spaces, then derives the sort keys. A null name throws
         * NullPointerException at the replace call. For "abc公司" the first character "A" is a Latin
         * letter, so pyName becomes "ABC公司" and firstLetter 'A'.
         */
        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName.replace(" ", "");

            if (TextUtils.isEmpty(this.enterpriseName)) {
                pyName = "#";
                firstLetter = '#';
            } else {
                // Only the first character decides the branch. A lowercase Latin letter counts as
                // a letter once it is uppercased.
                String firstChar = this.enterpriseName.substring(0, 1).toUpperCase();
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(firstChar)) {
                    pyName = this.enterpriseName.toUpperCase();
                    firstLetter = firstChar.charAt(0);
                } else {
                    // In this branch pyName is not uppercased again, so it counts as lettered only
                    // if its first character is already one of the capitals A to Z.
                    pyName = q.a().a(this.enterpriseName);
                    if (TextUtils.isEmpty(pyName)) {
                        pyName = "#";
                        firstLetter = '#';
                    } else {
                        char index = pyName.charAt(0);
                        if (index >= 'A' && index <= 'Z') {
                            firstLetter = index;
                        } else {
                            firstLetter = '#';
                        }
                    }
                }
            }
        }

        /**
         * Needs setEnterpriseName or the Parcel constructor to have run on both beans, because
         * pyName is dereferenced here.
         */
        @Override
        public int compareTo(ObjectBean objectBean) {
            // A '#' entry compares as smaller than a lettered entry; two '#' entries compare by pyName.
            if ("#".equals(pyName) || firstLetter == '#') {
                if ("#".equals(objectBean.pyName) || objectBean.firstLetter == '#') {
                    return pyName.compareTo(objectBean.pyName);
                }
                return -1;
            }
            if(firstLetter == objectBean.firstLetter) {
                return pyName.compareTo(objectBean.pyName);
            }
            // Character difference, for example 'C' against 'A' gives 2. A lettered entry against
            // a '#' entry gives a positive value, which agrees with the -1 returned above.
            return firstLetter - objectBean.firstLetter;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the Parcel constructor: regMainIndustriesMax,
         * regMainIndustriesMin, enterpriseName, id, pyName, then firstLetter as an int.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(regMainIndustriesMax);
            dest.writeString(regMainIndustriesMin);
            dest.writeString(enterpriseName);
            dest.writeInt(id);
            dest.writeString(pyName);
            dest.writeInt(firstLetter);
        }
    }

    public static class Input extends a_2<CompanyListRecord>{
        Input() {
            super(urlEnd, 1, CompanyListRecord.class);
        }

        /**
         * Every value is stored unchanged. page and pageSize are passed as text, for example "1"
         * and "20".
         */
        public static a_2<CompanyListRecord> buildInput(String code, String enterpriseName ,String page ,String pageSize){
            Input input = new Input();
            input.paramsMap.put("code",code);
            input.paramsMap.put("enterpriseName",enterpriseName);
            input.paramsMap.put("page",page);
            input.paramsMap.put("pageSize",pageSize);
            return input;
        }
    }
}
