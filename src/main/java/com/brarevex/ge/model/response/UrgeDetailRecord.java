/*
 * Fetches the reminder details for one id by a POST to /EnterpriseDetails/reminderById and holds
 * the reply. buildInput places id and userName in paramsMap. The reply's object is a list of
 * ObjectBean entries that expose public fields.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

//应急-隐患督办明细
public class UrgeDetailRecord {

    public static String urlEnd="/EnterpriseDetails/reminderById";

    public String message;
    public int code;
    public  List<ObjectBean> object;

    /**
     * All fields are public with no accessors; the int fields start at 0, so an unset id or
     * enterpriseId reads as 0, while unset text fields stay null.
     */
    public static class ObjectBean{

        public int id;
        public String remindTime;
        public int enterpriseId;
        public String remindType;
        public int riskPointId;
        public int reminderId;
        public String reminder;
        public String remindContent;
        public String duty;
        public String remindPerson;
        public String remindEnclosureremindEnclosure;
        public String remindEnclosure;
        public String referenceTable;
        public String replyContent;
        public String replyTime;
        public String replyEnclosure;
        public String orgName;


    }


    public static class Input extends BaseInput<UrgeDetailRecord> {
        Input() {
            // Sends urlEnd by POST, as the inputs here that put their arguments into paramsMap do.
            super(urlEnd, Request.Method.POST, UrgeDetailRecord.class);
        }
        public static BaseInput<UrgeDetailRecord> buildInput(String id, String userName) {
            BaseInput<UrgeDetailRecord> input = new Input();

            // The url stays the bare path; both values travel only through paramsMap under the
            // keys id and userName.
            input.paramsMap.put("id",id);
            input.paramsMap.put("userName", userName);

            return input;
        }
    }


}
