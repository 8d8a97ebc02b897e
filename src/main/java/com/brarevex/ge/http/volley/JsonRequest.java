/*
 * Sends a JSON string as a UTF-8 body with a JSON content type. Headers, the listener and the
 * reply parsing are those set up by ObjectRequest.
 */
package com.brarevex.ge.http.volley;

import com.android.volley.Response;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Volley JSON 请求: posts jsonBody as the request body; the reply is parsed by ObjectRequest.
 */
public class JsonRequest<T> extends ObjectRequest<T> {

    private static final String CONTENT_TYPE = "application/json; charset=utf-8";

    private String mJsonBody;

    public JsonRequest(boolean needHead, BaseInput<T> input, String jsonBody, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(needHead, input, listener, errorListener);
        mJsonBody = jsonBody;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = super.getHeaders();
        // Content-Type is set after the inherited headers are read, so it replaces any
        // Content-Type already in that map.
        map.put("Content-Type", CONTENT_TYPE);
        return map;
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() {
        // A null body gives a request with no body.
        return mJsonBody == null ? null : mJsonBody.getBytes(StandardCharsets.UTF_8);
    }
}
