/*
 * Models the enterprise search reply and builds its request. Each ObjectBean can be sent through
 * an Android Parcel and sorted. setEnterpriseName derives pyName and firstLetter, and compareTo
 * orders on those two fields. Input.buildInput chooses a single stored industry list, either
 * "list_kind" or "list_kind_min", based on the isEmergencyDept flag, cleans it and appends both
 * industry parameters after urlEnd.
 */
package com.brarevex.ge.model.record;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.m;
import com.brarevex.ge.utils.q;
import com.brarevex.ge.utils.u;

import java.util.List;

public class RzCompanyRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    /**
     * Pairs a total count with a list of ObjectBean. Its fields are public and unchecked.
     */
    public static class ParentObjectBean
    {
        public int total;

        public List<ObjectBean> list;
    }

    /**
     * Search hit. Sorting depends on pyName and firstLetter, and only setEnterpriseName fills
     * those, so beans built another way keep the defaults, null and '\0'.
     */
    public static class ObjectBean implements Parcelable ,Comparable<ObjectBean>{

        public String enterNo;
        public String enterpriseName;
        public char firstLetter;
        public int id;
        public String pyName;
        public String safetyOfficer;
        public String safetyPhone;



        public String regMainIndustriesMax;

        public String regMainIndustriesMin;



        /**
         * Reads the values in exactly the order writeToParcel writes them. A field added to one
         * method must be added at the same position in the other, or every later value is misread.
         * As the only declared constructor, it removes the implicit no-argument one.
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
            // firstLetter travels as an int, so it is cast back to char here.
            firstLetter = (char) in.readInt();
        }

        /**
         * A null name throws here, because replace is called before any check. Spaces are removed
         * first, so both the stored name and the derived fields see the squeezed text.
         */
        public void setEnterpriseName(String enterpriseName) {
            enterpriseName = enterpriseName.replace(" ","");
            this.enterpriseName = enterpriseName;
            if (!TextUtils.isEmpty(enterpriseName)) {
                // Only the first character decides the branch. For example, "ab c" becomes "abc",
                // firAbbr is "A", pyName becomes "ABC" and firstLetter becomes 'A'.
                String firAbbr = enterpriseName.substring(0, 1).toUpperCase();
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(firAbbr)) {
                    this.pyName = enterpriseName.toUpperCase();
                    this.firstLetter = firAbbr.charAt(0);
                } else {
                    // For a name not starting with a Latin letter, pyName takes the result of
                    // q.a().a(name). firstLetter takes that result's first character only if it is
                    // in 'A' to 'Z'; otherwise it becomes '#'.
                    this.pyName = q.a().a(enterpriseName);
                    if (TextUtils.isEmpty(this.pyName)) {
                        // An empty result sets both fields to the '#' marker, which compareTo
                        // sorts ahead of every letter.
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
        public int compareTo(ObjectBean another) {
            // An entry whose pyName is "#" or firstLetter is '#' compares as smaller than any
            // other entry, and two such entries compare as equal. Both sides are checked.
            boolean thisHash = "#".equals(pyName) || firstLetter=='#';
            boolean otherHash = "#".equals(another.pyName) || another.firstLetter=='#';
            if (thisHash) {
                return otherHash ? 0 : -1;
            } else if (otherHash) {
                return 1;
            } else if (firstLetter== another.firstLetter) {
                // With the same first letter, the full pyName strings decide. For example, "ABC"
                // against "ABD" gives a negative value, so "ABC" comes first.
                return pyName == null ? 0 : pyName.compareTo(another.pyName);
            } else {
                // Subtracting the chars gives the order. For example, 'C' minus 'A' is 2, so this
                // bean sorts after the 'A' one.
                return firstLetter - another.firstLetter;
            }
        }


        /**
         * Android creator that rebuilds beans through the protected Parcel constructor and sizes
         * arrays for bulk reads.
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Write order: the two industry strings, name, officer, phone, enterNo, id, pyName,
            // then firstLetter as an int. The Parcel constructor mirrors this order.
            parcel.writeString(regMainIndustriesMax);
            parcel.writeString(regMainIndustriesMin);
            parcel.writeString(enterpriseName);
            parcel.writeString(safetyOfficer);
            parcel.writeString(safetyPhone);
            parcel.writeString(enterNo);
            parcel.writeInt(id);
            parcel.writeString(pyName);
            parcel.writeInt(firstLetter);
        }
    }

    public static class Input extends a_2<RzCompanyRecord> {

        /**
         * The industryMax and industryMin parameters are not read. The industry values come from
         * u.a with a stored key. Values are concatenated into the URL as given.
         */
        public static a_2<RzCompanyRecord> buildInput(String areaCode,String enterpriseName,String industryMax,String industryMin) {
            String url = urlEnd + "?areaCode="+areaCode+"&enterpriseName="+enterpriseName;
            StringBuffer stringBuffer = new StringBuffer();
            String industryMaxU = "";
            String industryMinU = "";
            //应急部门特殊处理
            if(m.b().isEmergencyDept == 1)
            {
                industryMaxU =  u.a("list_kind");

            }
            else {
                industryMinU =  u.a("list_kind_min");
            }
            if(!TextUtils.isEmpty(industryMaxU))
            {
                // replaceAll takes regular expressions: "[" needs escaping, while a lone "]" is
                // literal. For example, ["3","7"] becomes 3,7.
                industryMaxU = industryMaxU.replaceAll("\\[","").replaceAll("]","").replaceAll("\"","");
            }
            else
            {
                // A null or empty stored value becomes "" so the URL shows "industryMax=" instead
                // of "industryMax=null".
                industryMaxU = "";
            }
            if(!TextUtils.isEmpty(industryMinU))
            {
                industryMinU = industryMinU.replaceAll("\\[","").replaceAll("]","").replaceAll("\"","");
            }
            else
            {
                industryMinU = "";
            }
            // Both parameters are always present. For example, with the flag at 1 and a stored
            // list of ["3"], the URL ends "&industryMax=3&industryMin=".
            url = url+"&industryMax="+industryMaxU+"&industryMin="+industryMinU;
            return new Input(url);
        }

        Input(String url) {
            super(url, 0, RzCompanyRecord.class);
        }
    }

    /**
     * A mutable static path that buildInput reads at call time.
     */
    public static  String urlEnd = "/Search/findEnterInfo";
}
