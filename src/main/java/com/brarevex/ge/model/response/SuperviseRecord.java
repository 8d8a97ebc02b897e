/*
 * Builds POST requests for /SafetyCheck/addInspectRecord and holds the code and message of the
 * reply.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.model.bean.SuperviseBean;
import com.brarevex.ge.utils.GsonUtil;

//检查记录上传
public class SuperviseRecord {

    public static String urlEnd="/SafetyCheck/addInspectRecord";

    public int code;

    public String message;
    public static class Input extends BaseInput<SuperviseRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, SuperviseRecord.class);
        }
        public static BaseInput<SuperviseRecord> buildInput( SuperviseBean bean) {
            BaseInput<SuperviseRecord> input = new Input();
            // The whole bean goes out as a single parameter, inspectRecordDto, holding its Gson
            // JSON text.
            input.paramsMap.put("inspectRecordDto", GsonUtil.getGson().toJson(bean));
            return input;


        }
        public static BaseInput<SuperviseRecord> buildInput() {
            // This overload adds no parameters and replaces the relative path with an absolute
            // address on a fixed host.
            BaseInput<SuperviseRecord> input = new Input();
            input.url = "http://www.safety-platform.example" + urlEnd;
            return input;


        }


    }

}
