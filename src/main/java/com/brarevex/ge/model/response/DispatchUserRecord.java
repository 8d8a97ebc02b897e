/*
 * Models a reply that holds two lists of users and builds the POST request for it, with every
 * parameter in the query string. setShowName stores a user's display name and derives pyName and
 * firstLetter from it. compareTo orders users by those two values, so setShowName must run on each
 * ListBean before a list is sorted. Users whose names yield no Latin first letter are marked '#'
 * and sort first.
 */
package com.brarevex.ge.model.response;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.PinYinUtil;
import com.brarevex.ge.utils.SPUtil;

import java.io.Serializable;
import java.util.List;

public class DispatchUserRecord {
    public int code;
    public String message;
    public ObjectBean object;
    public static String urlEnd = "/SafetyCheck/findCopyForUser";

    public static class Input extends BaseInput<DispatchUserRecord> {
        Input(String url) {
            super(url, Request.Method.POST, DispatchUserRecord.class);
        }

        /**
         * areaCode and dataId are appended unencoded, and a null value becomes the text "null".
         * LoginUtil.getUserInfo() must return a logged-in user.
         */
        public static BaseInput<DispatchUserRecord> buildInput(String dataId, String areaCode) {
            StringBuilder builder = new StringBuilder();
            builder.append(urlEnd);
            builder.append("?areaCode=" + areaCode);
            builder.append("&dataId=" + dataId);
            int isEmergencyDept = LoginUtil.getUserInfo().getIsEmergencyDept();
            builder.append("&isEmergencyDept=" + isEmergencyDept);
            // industryMin is added only when isEmergencyDept is 0. The stored list_kind_min text
            // loses every bracket and double quote, so ["a","b"] becomes a,b.
            if (isEmergencyDept == 0) {
                builder.append("&industryMin=" + SPUtil.getString("list_kind_min").replace("[", "").replace("]", "").replace("\"", ""));
            }
            return new Input(builder.toString());
        }
    }

    public static class ListBean implements Comparable<ListBean>, Serializable {

        private String areaCode;
        private String govName;
        private String id;
        private String organName;
        private String userPhone;
        private String userName;

        public String pyName;
        public char firstLetter;
        public Integer sort;

        public String getAreaCode() {
            return areaCode;
        }

        public String getGovName() {
            return govName;
        }

        public String getId() {
            return id;
        }

        public String getOrganName() {
            return organName;
        }

        public String getPhone() {
            return userPhone;
        }

        public String getUserName() {
            return userName;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setGovName(String govName) {
            this.govName = govName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public void setPhone(String phone) {
            this.userPhone = phone;
        }

        /**
         * userName must not be null, since replace is called on it. Spaces are removed before the
         * sort keys are derived: "bob smith" gives pyName "BOBSMITH" and firstLetter 'B'.
         */
        public void setShowName(String userName) {
            this.userName = userName;
            String name = userName.replace(" ", "");
            if(!TextUtils.isEmpty(name)){
                String word = name.substring(0, 1);
                String firstChar = word.toUpperCase();
                // A Latin first letter keeps the name itself, uppercased. Any other first
                // character, digits included, goes through PinYinUtil.
                if("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(firstChar)){
                    pyName = name.toUpperCase();
                    firstLetter = firstChar.charAt(0);
                }else{
                    pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(name);
                    // An empty conversion marks the user '#'. A converted name that starts outside
                    // A to Z keeps its pyName but gets firstLetter '#'.
                    if(TextUtils.isEmpty(pyName)){
                        pyName = "#";
                        firstLetter = '#';
                    }else{
                        char c = pyName.charAt(0);
                        if(c >= 'A' && c <= 'Z'){
                            firstLetter = c;
                        }else{
                            firstLetter = '#';
                        }
                    }
                }
            } else {
                pyName = "#";
                firstLetter = '#';
            }
        }

        /**
         * Sets only the name. pyName and firstLetter stay as they were, so sorting ignores this
         * value.
         */
        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public int compareTo(@NonNull ListBean other) {
            try {
                // Marked users come before all others and compare equal among themselves.
                boolean mine = "#".equals(pyName) || firstLetter == '#';
                boolean theirs = "#".equals(other.pyName) || other.firstLetter == '#';
                if(mine || theirs){
                    return mine == theirs ? 0 : (mine ? -1 : 1);
                }
                if(firstLetter == other.firstLetter){
                    return pyName.compareTo(other.pyName);
                }else{
                    // Different letters are ordered by their difference: 'A' against 'C' gives -2.
                    return firstLetter-other.firstLetter;
                }
            } catch (Exception e) {
                // A ListBean whose setShowName never ran has a null pyName and firstLetter char
                // value 0. Comparing two such users reaches pyName.compareTo and lands here,
                // returning -1.
                return -1;
            }
        }
    }

    public static class ObjectBean {
        private List<ListBean> govUser;
        private List<ListBean> nextAreaGov;

        public List<ListBean> getGovUser() {
            return govUser;
        }

        public List<ListBean> getNextAreaGov() {
            return nextAreaGov;
        }

        public void setGovUser(List<ListBean> govUser) {
            this.govUser = govUser;
        }

        public void setNextAreaGov(List<ListBean> nextAreaGov) {
            this.nextAreaGov = nextAreaGov;
        }
    }
}
