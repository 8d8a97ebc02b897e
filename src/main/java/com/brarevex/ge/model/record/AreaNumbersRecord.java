/*
 * Holds the findHiddenDangerNumber response for one area, with four counters in ObjectBean.
 * Input.buildInput puts the areaCode into paramsMap and uses urlEnd as the fixed path.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

public class AreaNumbersRecord {
    public static String urlEnd = "/enterpriseCheckSelf/findHiddenDangerNumber";
    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * hastenWork : 102
         * noInspect : 25
         * noReform : 3
         * none : 5
         */

        public String hastenWork;

        public int noInspect;

        public int noReform;

        public int none;
    }

    public static class Input extends a_2<AreaNumbersRecord>{
        Input() {
            super(urlEnd, 1, AreaNumbersRecord.class);
        }

        public static a_2<AreaNumbersRecord> buildInput(String areaCode){
            Input input = new Input();
            input.paramsMap.put("areaCode",areaCode);
            return input;
        }
    }
}
