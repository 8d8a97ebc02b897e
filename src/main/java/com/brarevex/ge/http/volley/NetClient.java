/*
 * One static Volley queue: init must run first, and request then only adds to that queue.
 */
package com.brarevex.ge.http.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue every request goes through.
 */
public class NetClient {

    private static RequestQueue mRequestQueue;

    public static void init(Context context) {
        // The application context is used, so the queue does not keep an Activity alive.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static void request(Request<?> request) {
        // Calling this before init fails with a NullPointerException, because the queue is still
        // null.
        mRequestQueue.add(request);
    }
}
