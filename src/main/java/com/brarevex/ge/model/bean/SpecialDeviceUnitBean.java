/*
 * Lists the devices of one unit as a single page in object.list, each row carrying an id, a name,
 * a manager name and a specification string. code and message describe the call and are read as
 * public fields, since this class has no getters for them.
 */
package com.brarevex.ge.model.bean;

import java.util.List;

/**
 * Devices of one unit, one page in object.list.
 */
public class SpecialDeviceUnitBean {
    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * id is an int, so a row without one reads as 0.
             */
            private int id;
            private String devName;
            private String assetsManName;
            private String specifications;

            public int getId() {
                return id;
            }

            public String getDevName() {
                return devName;
            }

            public String getAssetsManName() {
                return assetsManName;
            }

            public String getSpecifications() {
                return specifications;
            }
        }
    }
}
