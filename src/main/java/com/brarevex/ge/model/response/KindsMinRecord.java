/*
 * Posts a user id to the endpoint that lists minor industry codes. The reply is mapped onto data,
 * a list of code strings, plus errorCode, msg and success. This envelope differs from the code,
 * message and object shape used by the sibling classes, so callers read getData and getSuccess
 * instead.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class KindsMinRecord {

    public static String urlEnd="/commonIndustrys/findIndustrysMin";


    /**
     * data : ["0710","3006","3408","5012","5013","5014","5015","5016","5017","5018","5019","5020","5021","5022","5023","5024","5026"]
     * errorCode :
     * msg : 返回成功
     * success : true
     */

    private List<String> data;
    private String errorCode;
    private String msg;
    /**
     * success is a String, so the sample's true arrives as text, and any check on it has to
     * compare strings.
     */
    private String success;

    public List<String> getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getSuccess() {
        return success;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public static class Input extends BaseInput<KindsMinRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, KindsMinRecord.class);
        }

        /**
         * userId is sent under the key "id".
         */
        public static BaseInput<KindsMinRecord> buildInput(String userId) {
            BaseInput<KindsMinRecord> request;
            request = new Input();
            request.paramsMap.put("id", userId);
            return request;
        }
    }
}
