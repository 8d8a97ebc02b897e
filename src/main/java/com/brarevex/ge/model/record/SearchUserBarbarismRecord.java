/*
 * Models the list of personnel returned for one enterprise and builds its request. Each ListBean
 * can be parceled and sorted. setUserName derives pyName and firstLetter the same way the
 * enterprise search bean does, and compareTo orders on them. Input sends enterpriseId through
 * paramsMap instead of the URL, passing 1 to the a_2 base.
 */
package com.brarevex.ge.model.record;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.q;

import java.util.List;

/**
 * 两违人员列表
 */

public class SearchUserBarbarismRecord {

    public int code;
    public String message;
    /**
     * A list of people, null until assigned.
     */
    public List<ListBean> object;

    public static class ListBean implements Parcelable,Comparable<ListBean> {

        public int enterpriseId;
        public int id;
        public String organName;
        public String userName;
        public String appoName;
        public String pyName;

        public char firstLetter;
        /**
         * An explicit no-argument constructor, kept alongside the Parcel one, so beans can be
         * created empty and filled field by field.
         */
        public ListBean() {
        }

        /**
         * Reads values in writeToParcel's order: id, enterpriseId, userName, organName, appoName,
         * pyName, firstLetter. A change to one side must be mirrored on the other.
         */
        protected ListBean(Parcel in) {
            id = in.readInt();
            enterpriseId = in.readInt();
            userName = in.readString();
            organName = in.readString();
            appoName = in.readString();
            pyName = in.readString();
            firstLetter = (char) in.readInt();
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(enterpriseId);
            dest.writeString(userName);
            dest.writeString(organName);
            dest.writeString(appoName);
            dest.writeString(pyName);
            dest.writeInt(firstLetter);
        }

        public void setUserName(String userName) {
            // A null userName throws here, because replace is called before any check. For
            // example, "li si" is stored as "lisi", and pyName becomes "LISI" with firstLetter
            // 'L'.
            userName = userName.replace(" ","");
            this.userName = userName;
            if (!TextUtils.isEmpty(userName)) {
                String firAbbr = userName.substring(0, 1).toUpperCase();
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(firAbbr)) {
                    this.pyName = userName.toUpperCase();
                    this.firstLetter = firAbbr.charAt(0);
                } else {
                    // A non-Latin first character routes the name through q.a().a. A blank result,
                    // or one whose first char is outside 'A' to 'Z', leaves '#' as firstLetter.
                    this.pyName = q.a().a(userName);
                    if (TextUtils.isEmpty(this.pyName)) {
                        this.pyName = "#";
                        this.firstLetter = '#';
                    } else {
                        char headLetter = this.pyName.charAt(0);
                        if (headLetter >= 'A' && headLetter <= 'Z') {
                            this.firstLetter = headLetter;
                        } else {
                            this.firstLetter = '#';
                        }
                    }
                }
            } else {
                this.pyName = "#";
                this.firstLetter = '#';
            }
        }

        @Override
        public int compareTo(@NonNull ListBean another) {
            // A null pyName counts like '#', so such entries compare as smaller than all others
            // and equal to each other. With the same first letter, pyName is compared directly.
            boolean mine = pyName == null || "#".equals(pyName) || firstLetter=='#';
            boolean theirs = another.pyName == null || "#".equals(another.pyName) || another.firstLetter=='#';
            if (mine || theirs) {
                return mine == theirs ? 0 : (mine ? -1 : 1);
            } else if (firstLetter== another.firstLetter) {
                // Both pyName values are non-null here, because the null case was caught above, so
                // the direct compareTo is reached only with two real strings.
                return pyName.compareTo(another.pyName);
            } else {
                // For example, 'B' against 'D' gives minus 2, so the 'B' entry sorts first.
                return firstLetter - another.firstLetter;
            }
        }
    }

    /**
     * Posts its value in paramsMap and builds no query string. The base receives 1 instead of the
     * 0 used by the URL-building records.
     */
    public static class Input extends a_2<SearchUserBarbarismRecord> {

        public static a_2<SearchUserBarbarismRecord> buildInput(String enterpriseId) {
            Input input = new Input();
            // The enterpriseId is stored as the String passed, and a null value is put into the
            // map as is.
            input.paramsMap.put("enterpriseId", enterpriseId);
            return input;
        }

        Input() {
            super(urlEnd, 1, SearchUserBarbarismRecord.class);
        }
    }

    public static String urlEnd = "/DepartmentInspection/queryByEnterpriseId";
}
