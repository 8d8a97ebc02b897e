/*
 * Holds one page of message records and builds the POST request for it. buildInput puts six filter
 * and paging values into paramsMap exactly as passed, all of them strings. The reply is a code, a
 * message and an ObjectBean holding a total and a list of ListBean entries. Each entry describes
 * one message with its enterprise, recipient, sender and send details.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request.Method;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class SmsRecord {
    /**
     * The path is handed to BaseInput unchanged. It is a non-final static, so reassigning it
     * redirects every Input created afterwards.
     */
    public static String urlEnd = "/sMSList/findSMSInfo";

    private int code;
    private String message;
    /**
     * The payload stays null until set.
     */
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * total is stored separately from list and is not checked against list.size().
     */
    public static class ObjectBean {
        private int total;
        /**
         * getList returns this list object itself, not a copy.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One message record. Every value is stored as given, with no conversion or validation.
         */
        public static class ListBean {
            private int id;
            private int enterpriseId;
            private String enterpriseName;
            private int recipientId;
            /**
             * createTime and sendTime are plain strings with no format enforced here, so any
             * parsing is left to the caller.
             */
            private String createTime;
            private String areaCode;
            private String mainIndustry;
            /**
             * hiddenId is a string, unlike the integer ids beside it.
             */
            private String hiddenId;
            /**
             * sendState and msgType are raw ints, and this class defines no meaning for their
             * values.
             */
            private int sendState;
            private String receiver;
            private String recipientMobile;
            private String recipientDetail;
            private String note;
            private String sendTime;
            private int msgType;
            private String sendUserName;
            private int sendUserId;
            private String regMainIndustriesMax;

            /**
             * isClose is a public field with no getter or setter, unlike the private fields above,
             * so it is read and written directly.
             */
            public int isClose;

            public int getId() {
                return id;
            }

            public int getEnterpriseId() {
                return enterpriseId;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public int getRecipientId() {
                return recipientId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public String getMainIndustry() {
                return mainIndustry;
            }

            public String getHiddenId() {
                return hiddenId;
            }

            public int getSendState() {
                return sendState;
            }

            public String getReceiver() {
                return receiver;
            }

            public String getRecipientMobile() {
                return recipientMobile;
            }

            public String getRecipientDetail() {
                return recipientDetail;
            }

            public String getNote() {
                return note;
            }

            public String getSendTime() {
                return sendTime;
            }

            public int getMsgType() {
                return msgType;
            }

            public String getSendUserName() {
                return sendUserName;
            }

            public int getSendUserId() {
                return sendUserId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setEnterpriseId(int enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public void setRecipientId(int recipientId) {
                this.recipientId = recipientId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public void setMainIndustry(String mainIndustry) {
                this.mainIndustry = mainIndustry;
            }

            public void setHiddenId(String hiddenId) {
                this.hiddenId = hiddenId;
            }

            public void setSendState(int sendState) {
                this.sendState = sendState;
            }

            public void setReceiver(String receiver) {
                this.receiver = receiver;
            }

            public void setRecipientMobile(String recipientMobile) {
                this.recipientMobile = recipientMobile;
            }

            public void setRecipientDetail(String recipientDetail) {
                this.recipientDetail = recipientDetail;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public void setMsgType(int msgType) {
                this.msgType = msgType;
            }

            public void setSendUserName(String sendUserName) {
                this.sendUserName = sendUserName;
            }

            public void setSendUserId(int sendUserId) {
                this.sendUserId = sendUserId;
            }

            public String getRegMainIndustriesMax() {
                return regMainIndustriesMax;
            }

            public void setRegMainIndustriesMax(String regMainIndustriesMax) {
                this.regMainIndustriesMax = regMainIndustriesMax;
            }
        }
    }

    /**
     * Every filter travels in paramsMap, and none of it in the URL.
     */
    public static class Input extends BaseInput<SmsRecord> {

        /**
         * The constructor is package-private, so requests are created through buildInput, which
         * fills paramsMap.
         */
        Input() {
            super(urlEnd, Method.POST, SmsRecord.class);
        }

        /**
         * page and pageSize arrive as strings, so the caller formats them. Nothing is validated or
         * defaulted, and a null argument is passed to paramsMap.put as it is.
         */
        public static BaseInput<SmsRecord> buildInput(String enterpriseId, String type, String year,
                                                      String month, String page, String pageSize){
            Input input = new Input();
            input.paramsMap.put("enterpriseId", enterpriseId);
            // The type argument is sent under the key msgType.
            input.paramsMap.put("msgType", type);
            // year and month go as two separate keys rather than one combined value.
            input.paramsMap.put("year", year);
            input.paramsMap.put("month", month);
            input.paramsMap.put("page", page);
            input.paramsMap.put("pageSize", pageSize);
            return input;
        }
    }
}
