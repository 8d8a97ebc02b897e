/*
 * Defines a GET request whose response is parsed into CheckVersionRecord, whose only field is the
 * jsonHeader string.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

public class CheckVersionRecord {

  public String jsonHeader;

  public static class Input extends BaseInput<CheckVersionRecord> {

    public Input() {
      super("", Request.Method.GET, CheckVersionRecord.class);
    }

    public static BaseInput<CheckVersionRecord> buildInput() {
      BaseInput<CheckVersionRecord> input = new Input();
      // Replaces the empty URL given to the constructor with a fixed absolute address, so no
      // relative path is involved.
      input.url = "https://www.baidu.com";
      return input;
    }
  }

}
