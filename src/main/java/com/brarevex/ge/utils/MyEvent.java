/*
 * Wraps one message string, set at construction and read back through getMsg.
 */
package com.brarevex.ge.utils;

public class MyEvent {

    private String mMsg;

    public MyEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }

}
