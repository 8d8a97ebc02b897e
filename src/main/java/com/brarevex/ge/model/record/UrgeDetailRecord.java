/*
 * Fetches the urge reminders for one record by POST, sending id and userName as parameters. The
 * reply is held as code, message and a list of ObjectBean rows. ObjectBean has the same public
 * fields as UrgesRecord.ListBean, without its private extras and accessors.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.a_2;

import java.util.List;

public class UrgeDetailRecord {

    public static String urlEnd =  "/EnterpriseDetails/reminderById";

    public int code;
    public String message;
    public List<ObjectBean> object;

    /**
     * Plain public fields with no accessors: id, reminderId, enterpriseId and riskPointId are
     * ints, and the times and texts are Strings.
     */
    public static class ObjectBean {
        public int id;
        public int reminderId;
        public String reminder;
        public String remindEnclosureremindEnclosure;
        public String remindEnclosure;
        public String duty;
        public String remindTime;
        public String referenceTable;
        public String remindType;
        public String orgName;
        public String remindContent;
        public String replyContent;
        public String replyTime;
        public String remindPerson;
        public int enterpriseId;
        public int riskPointId;

        public String replyEnclosure;
    }


    public static class Input extends a_2<UrgeDetailRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, UrgeDetailRecord.class);
        }

        /**
         * id is taken as a String here, while ObjectBean.id in the reply is an int.
         */
        public static a_2<UrgeDetailRecord> buildInput(String id, String userName) {
            Input input = new Input();
            input.paramsMap.put("id", id);
            input.paramsMap.put("userName", userName);
            return input;
        }
    }

}
