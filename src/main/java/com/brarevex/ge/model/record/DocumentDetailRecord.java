/*
 * Describes the reply to a GET on /docManager/findReceiveDocDetail and builds that request. The
 * reply's object reuses DocumentListRecord.ListBean.
 */
package com.brarevex.ge.model.record;

import com.android.volley.Request.Method;
import com.brarevex.ge.http.volley.a_2;

public class DocumentDetailRecord {
    public static String urlEnd = "/docManager/findReceiveDocDetail";
    public int code;
    public String message;
    public DocumentListRecord.ListBean object;

    public static class Input extends a_2<DocumentDetailRecord>{
        Input(String appendUrl){
            super(appendUrl, Method.GET,DocumentDetailRecord.class);
        }
        /**
         * Appends the values unencoded in the order status, docId, govId. For status 1, docId 7
         * and govId 3 the path is /docManager/findReceiveDocDetail?status=1&docId=7&govId=3.
         */
        public static a_2<DocumentDetailRecord> buildInput(String status,String docId,String govId){
            StringBuilder sb = new StringBuilder();
            sb.append(urlEnd);
            sb.append("?status=").append(status);
            sb.append("&docId=").append(docId);
            sb.append("&govId=").append(govId);
            Input input = new Input(sb.toString());
            return input;
        }
    }
}
