/*
 * Builds a POST that sends a document's receipt feedback to /docManager/receiveDoc and describes
 * the reply, which carries code and message. buildInput puts five form values into paramsMap under
 * fixed keys. The constructor passes only an empty path, so buildInput sets url itself to a fixed
 * host followed by urlEnd.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request.Method;
import com.brarevex.ge.http.volley.a_2;

public class DocumentCommitRecord {
    public static String urlEnd = "/docManager/receiveDoc";
    public int code;
    public String message;
    public static class Input extends a_2<DocumentCommitRecord>{
        Input(){
            super("", Method.POST,DocumentCommitRecord.class);
        }
        public static a_2<DocumentCommitRecord> buildInput(String docId,String feedbackAtta,String feedbackMsg,String feedbackUser,String govId){
            Input input = new Input();
            input.paramsMap.put("docId",docId);
            input.paramsMap.put("feedbackAtta",feedbackAtta);
            input.paramsMap.put("feedbackMsg",feedbackMsg);
            input.paramsMap.put("feedbackUser",feedbackUser);
            input.paramsMap.put("govId",govId);
            input.url = "https://www.service.example" + urlEnd;
            return input;
        }
    }
}
