package com.brarevex.ge.model.record;

/**
 * Shared response shape. object is a plain Object, so its parsed type isn't fixed here.
 */
public class BaseRecord {
    /**
     * code : 200
     * message : success
     * object : string
     */

    public int code;
    public String message;
    public Object object;
}
