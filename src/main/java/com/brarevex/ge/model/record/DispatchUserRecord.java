/*
 * Builds a request for the users a record can be copied to, and holds the reply, which splits them
 * into govUser and nextAreaGov lists. A ListBean entry derives an uppercase pinyin key and an
 * index letter from its display name in setShowName. compareTo then orders entries by those two
 * values, so a sorted list falls into A to Z groups, with '#' entries first. setShowName has to
 * run before sorting, because compareTo reads only pyName and firstLetter.
 */
package com.brarevex.ge.model.record;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brarevex.ge.http.volley.VolleyRequest;
import com.brarevex.ge.utils.CommonUtils;
import com.brarevex.ge.utils.PinyinUtils;
import com.brarevex.ge.utils.UserManager;

import java.io.Serializable;
import java.util.List;

public class DispatchUserRecord {

    public int code;

    public String message;

    public ObjectBean object;

    public static class ObjectBean {
        /**
         * Two lists from the reply. Each is null until set, and neither is sorted here.
         */
        private List<ListBean> govUser;
        private List<ListBean> nextAreaGov;

        public List<ListBean> getNextAreaGov() {
            return nextAreaGov;
        }

        public void setNextAreaGov(List<ListBean> nextAreaGov) {
            this.nextAreaGov = nextAreaGov;
        }

        public List<ListBean> getGovUser() {
            return govUser;
        }

        public void setGovUser(List<ListBean> govUser) {
            this.govUser = govUser;
        }
    }

    /**
     * The server fields have plain accessors, with userPhone exposed as getPhone and setPhone. The
     * public pyName and firstLetter below are set only by setShowName.
     */
    public static class ListBean implements Serializable,Comparable<ListBean> {
        private String areaCode;
        private String govName;
        private String id;
        private String organName;
        private String userName;
        private String userPhone;

        public String getAreaCode() {
            return areaCode;
        }

        public String getPhone(){
            return userPhone;
        }

        public void setPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getGovName() {
            return govName;
        }

        public void setGovName(String govName) {
            this.govName = govName;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * pyName is the sort key. It is the whole name in uppercase when the name starts with a
         * Latin letter, otherwise the PinyinUtils result, or "#" when that result is empty.
         */
        public String pyName;
        public char firstLetter;
        public Integer sort;

        // stores the name and derives the pinyin sort key and index letter ('#' when none)
        public void setShowName(String showName) {
            this.userName = showName;
            // Spaces are removed only to derive the key; userName keeps the name as passed. A null
            // showName throws a NullPointerException here, after userName has already been set to
            // null.
            showName = showName.replace(" ", "");
            if (!TextUtils.isEmpty(showName)) {
                String py = showName.substring(0, 1).toUpperCase();
                // Only the first character decides the branch. For "li ming", py is "L", pyName
                // becomes "LIMING" and firstLetter is 'L'.
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(py)) {
                    this.pyName = showName.toUpperCase();
                    this.firstLetter = py.charAt(0);
                } else {
                    // For a name that does not start with a Latin letter, the key is whatever
                    // PinyinUtils returns for the whole name. Its first character becomes the
                    // index letter only if it is 'A' to 'Z'; a lowercase or digit start gives '#'.
                    this.pyName = PinyinUtils.getInstance().getPinyin(showName);
                    if (TextUtils.isEmpty(this.pyName)) {
                        this.pyName = "#";
                        this.firstLetter = '#';
                    } else {
                        char t = this.pyName.charAt(0);
                        if (t >= 'A' && t <= 'Z') {
                            this.firstLetter = t;
                        } else {
                            this.firstLetter = '#';
                        }
                    }
                }
            } else {
                // An empty or all-space name gets "#" for both key and letter, which places it in
                // the leading group.
                this.pyName = "#";
                this.firstLetter = '#';
            }
        }

        @Override
        public int compareTo(@NonNull ListBean o) {
            try {
                // A '#' entry sorts before any other entry and ties with another '#' entry.
                if ("#".equals(this.pyName) || this.firstLetter == '#') {
                    return ("#".equals(o.pyName) || o.firstLetter == '#') ? 0 : -1;
                }
                // Entries with the same letter are ordered by the full key, so "LIMING" comes
                // before "LIU" because 'M' < 'U'. Otherwise the letter difference decides: 'B' -
                // 'A' = 1, so B sorts after A.
                if (this.firstLetter == o.firstLetter) {
                    return this.pyName.compareTo(o.pyName);
                } else {
                    return this.firstLetter - o.firstLetter;
                }
            } catch (Exception e) {
                // Also reached when setShowName never ran on two entries. Both have a null pyName
                // and a zero firstLetter, so the key comparison throws and the result is -1.
                return -1;
            }
        }
    }

    public static String urlEnd = "/SafetyCheck/findCopyForUser";

    public static class Input extends VolleyRequest<DispatchUserRecord>{

        Input(String url) {
            super(url, 1, DispatchUserRecord.class);
        }

        /**
         * dangerNo is sent as dataId and areaCode as given, both unencoded. isEmergencyDept comes
         * from UserManager, not from an argument.
         */
        public static  VolleyRequest<DispatchUserRecord> buildInput(String dangerNo, String areaCode) {
            StringBuilder sb = new StringBuilder();
            sb.append(urlEnd);
            sb.append("?areaCode="+areaCode);
            sb.append("&dataId="+dangerNo);
            int isEmergencyDept = UserManager.getInstance().getIsEmergencyDept();
            sb.append("&isEmergencyDept="+ isEmergencyDept);
            // industryMin is added only when isEmergencyDept is 0; any other value sends the flag
            // alone.
            if(isEmergencyDept == 0){
                // Brackets and double quotes are stripped from the string CommonUtils.getString
                // returns for "list_kind_min", so ["a","b"] is sent as a,b. A null return would
                // throw at the first replace.
                sb.append("&industryMin="+CommonUtils.getString("list_kind_min").replace("[", "").replace("]", "").replace("\"", ""));
            }
            Input input = new Input(sb.toString());
            return input;
        }
    }
}
