/*
 * Holds a single jsonHeader field and builds a request whose path is replaced by a fixed absolute
 * address. The constructor passes an empty path and 0, and buildInput overwrites url.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;

public class CheckVersionRecord {
    public String jsonHeader;

    public static class Input extends a_2<CheckVersionRecord>{

        public Input() {
            super("", 0, CheckVersionRecord.class);
        }

        public static a_2<CheckVersionRecord> buildInput(){
            Input input = new Input();
            // Overwrites the empty url given to the constructor, so this request does not use a
            // relative path the way the other records do.
            input.url = "https://www.baidu.com";
            return input;
        }
    }
}
