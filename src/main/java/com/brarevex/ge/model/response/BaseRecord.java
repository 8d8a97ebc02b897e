/*
 * Generic reply envelope whose object field takes an untyped payload.
 */
package com.brarevex.ge.model.response;

public class BaseRecord {
    public int code;
    public String message;
    public Object object;
}
