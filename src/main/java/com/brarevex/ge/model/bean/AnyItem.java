package com.brarevex.ge.model.bean;

/**
 * One row of a mixed list: type picks the row kind, object holds that row's data (may be null).
 */
public class AnyItem {
    public int type;
    public Object object;

    public AnyItem(int type, Object object) {
        this.type = type;
        this.object = object;
    }
}
