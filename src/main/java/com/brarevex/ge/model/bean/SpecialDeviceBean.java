package com.brarevex.ge.model.bean;

/**
 * Only the row type of the two-duty overview lists is used; cc is the row's position.
 */
public class SpecialDeviceBean {
    public static class ObjectBean {
        public static class AreaListBean {
            public int cc;
        }
    }
}
