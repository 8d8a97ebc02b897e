/*
 * Fetches the detail of one dangerous-item entry by posting its id. The response holds a status
 * code, a message and one ObjectBean. The bean keeps its fields private behind plain accessors,
 * with id and state as ints and the rest as strings.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class DanDetailRecord {
    public static String urlEnd = "/EnterpriseInfoApp/findEnterpriseInfoDanDetail";

    private int code;
    private String message;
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
     * Detail bean; the getters and setters only read and write the matching field.
     */
    public static class ObjectBean {
        private String classify;
        private String cnNo;
        private String createTime;
        private String danName;
        private String danNikeName;
        private String danType;
        /**
         * An int, so it reads 0 until set.
         */
        private int id;
        private String remark;
        /**
         * An int, so it reads 0 until set; no named values for it are defined in this class.
         */
        private int state;
        private String unNo;
        private String userName;

        public String getClassify() {
            return classify;
        }

        public String getCnNo() {
            return cnNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDanName() {
            return danName;
        }

        public String getDanNikeName() {
            return danNikeName;
        }

        public String getDanType() {
            return danType;
        }

        public int getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public int getState() {
            return state;
        }

        public String getUnNo() {
            return unNo;
        }

        public String getUserName() {
            return userName;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public void setCnNo(String cnNo) {
            this.cnNo = cnNo;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDanName(String danName) {
            this.danName = danName;
        }

        public void setDanNikeName(String danNikeName) {
            this.danNikeName = danNikeName;
        }

        public void setDanType(String danType) {
            this.danType = danType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUnNo(String unNo) {
            this.unNo = unNo;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * POST request descriptor; the id travels as a form parameter, not in the URL.
     */
    public static class Input extends BaseInput<DanDetailRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, DanDetailRecord.class);
        }

        public static BaseInput<DanDetailRecord> buildInput(String danId) {
            BaseInput<DanDetailRecord> input = new Input();
            // The caller's id is sent under the name "danId"; a null value is put as is.
            input.paramsMap.put("danId", danId);
            return input;
        }
    }
}
