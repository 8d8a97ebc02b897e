/*
 * A Volley request that GETs a URL and hands the whole response body to the listener as bytes.
 * Nothing is decoded, and Volley's cache is turned off.
 */
package com.brarevex.ge.http.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Volley 文件下载: GETs url and delivers the raw bytes.
 */
public class FileRequest extends Request<byte[]> {

    private Response.Listener<byte[]> mListener;

    public FileRequest(String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        mListener = listener;
        // Caching is off, so every call goes to the network.
        setShouldCache(false);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // response.data is delivered unchanged.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        // A null listener makes the response be dropped without error.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
