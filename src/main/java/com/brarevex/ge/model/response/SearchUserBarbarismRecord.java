/*
 * Holds the entries returned for one enterprise, builds the POST request for them, and lets those
 * entries be sorted by a pinyin key and passed through a Parcel. Input.buildInput puts the
 * enterprise id into paramsMap. ListBean.setUserName derives pyName and firstLetter from the name,
 * and compareTo orders entries by those two values. The Parcelable members carry all seven
 * ListBean fields across a Parcel.
 */
package com.brarevex.ge.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.Request.Method;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.PinYinUtil;

import java.util.List;

public class SearchUserBarbarismRecord {
    public static String urlEnd = "/DepartmentInspection/queryByEnterpriseId";
    public int code;
    public String message;
    public List<ListBean> object;

    public static class Input extends BaseInput<SearchUserBarbarismRecord> {

        Input() {
            super(urlEnd, Method.POST, SearchUserBarbarismRecord.class);
        }

        /**
         * The enterprise id is sent as the only parameter, stored as the string passed.
         */
        public static BaseInput<SearchUserBarbarismRecord> buildInput(String enterpriseId) {
            Input input = new Input();
            input.paramsMap.put("enterpriseId", enterpriseId);

            return input;
        }
    }

    /**
     * pyName and firstLetter are set only by setUserName or by reading a Parcel. Assigning
     * userName directly leaves them unchanged: null and the zero char by default.
     */
    public static class ListBean implements Parcelable, Comparable<ListBean>{

        public int id;
        public String userName;
        public int enterpriseId;
        public String organName;
        public String appoName;
        public String pyName;
        public char firstLetter;

        public ListBean() {

        }

        // also derives the pinyin sort key and its first letter ('#' when none)
        public void setUserName(String userName) {
            // Spaces are removed first, so a name made only of spaces counts as empty below. A
            // null name throws here.
            userName = userName.replace(" ", "");
            this.userName = userName;
            if (!TextUtils.isEmpty(userName)) {
                String firstPinyin = userName.substring(0, 1).toUpperCase();
                // The uppercased first character is matched against A to Z, so a name starting
                // with a Latin letter in either case skips the pinyin conversion. For example, "ab
                // c" becomes "abc", with pyName "ABC" and firstLetter 'A'.
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(firstPinyin)) {
                    pyName = userName.toUpperCase();
                    firstLetter = firstPinyin.charAt(0);
                } else {
                    // Any other name goes through PinYinUtil. If the result is empty, or starts
                    // with anything other than A to Z, the entry is filed under '#'.
                    pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(userName);
                    if (TextUtils.isEmpty(pyName)) {
                        pyName = "#";
                        firstLetter = '#';
                    } else {
                        char firstCh = pyName.charAt(0);
                        if ('A' <= firstCh && firstCh <= 'Z') {
                            firstLetter = firstCh;
                        } else {
                            firstLetter = '#';
                        }
                    }
                }
            } else {
                pyName = "#";
                firstLetter = '#';
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the read order in ListBean(Parcel): id, enterpriseId,
         * userName, organName, appoName, pyName, firstLetter. Changing one side alone shifts every
         * later field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.enterpriseId);
            dest.writeString(this.userName);
            dest.writeString(this.organName);
            dest.writeString(this.appoName);
            dest.writeString(this.pyName);
            // firstLetter is written as an int and cast back to char when it is read.
            dest.writeInt(this.firstLetter);
        }

        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.enterpriseId = in.readInt();
            // userName is assigned directly rather than through setUserName, so pyName and
            // firstLetter come from the parcel instead of being derived again.
            this.userName = in.readString();
            this.organName = in.readString();
            this.appoName = in.readString();
            this.pyName = in.readString();
            this.firstLetter = (char) in.readInt();
        }

        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * Entries without a letter key sort before all others and tie with each other; such an
         * entry has a null or "#" pyName, or a firstLetter of '#'. Lettered entries compare by
         * firstLetter first, then by the full pyName. For example, 'B' against 'D' gives 'B' - 'D'
         * = -2, so B comes first.
         */
        @Override
        public int compareTo(@NonNull ListBean listBean) {
            boolean mine = pyName == null || "#".equals(pyName) || firstLetter == '#';
            boolean theirs = listBean.pyName == null || "#".equals(listBean.pyName) || listBean.firstLetter == '#';
            if (mine || theirs) {
                return mine == theirs ? 0 : (mine ? -1 : 1);
            } else {
                if (firstLetter == listBean.firstLetter) {
                    return pyName.compareTo(listBean.pyName);
                } else {
                    return firstLetter - listBean.firstLetter;
                }
            }
        }
    }
}
