/*
 * Builds the GET for one received document and describes its reply. The reply's object reuses
 * DocumentListRecord.ListBean instead of a type of its own, so changes to that class affect this
 * reply too.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class DocumentDetailRecord {

    public int code;
    public static String urlEnd = "/docManager/findReceiveDocDetail";
    public DocumentListRecord.ListBean object;
    public String message;
    public static class Input extends BaseInput<DocumentDetailRecord> {

        Input(String url) {
            super(url, Request.Method.GET, DocumentDetailRecord.class);
        }

        /**
         * Parameters are joined in the order status, docId, govId. For example, "1", "42", "7"
         * gives "/docManager/findReceiveDocDetail?status=1&docId=42&govId=7", and none of the
         * values is encoded.
         */
        public static BaseInput<DocumentDetailRecord> buildInput(String status, String docId, String govId) {
            String params1 = "?status="+status;
            String params2 = "&docId="+docId;
            String params3 = "&govId="+govId;
            return new Input(urlEnd+params1+params2+params3);
        }

    }

}
