/*
 * Reply envelope like BaseRecord, but with an int payload.
 */
package com.brarevex.ge.model.response;

public class BaseRecord2 {
    public int code;
    public String message;
    public int object;
}
