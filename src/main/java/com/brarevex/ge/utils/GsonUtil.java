/*
 * Lazily creates a default Gson on first call, then reuses that instance.
 */
package com.brarevex.ge.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static Gson gson;

    public static Gson getGson() {
        if(gson != null) return gson;
        gson = new Gson();
        return gson;
    }
}
