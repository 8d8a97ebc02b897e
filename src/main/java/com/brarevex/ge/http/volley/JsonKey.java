package com.brarevex.ge.http.volley;

/**
 * Carries a raw reply body as {"jsonHeader": body}, for records read with needHead.
 */
public class JsonKey {

    public String jsonHeader;

    public JsonKey(String raw) {
        jsonHeader = raw;
    }
}
