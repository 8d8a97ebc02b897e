/*
 * Success delivers the area bean; error delivers a message.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.SpecialDeviceAreaBean;

public interface SpecialDeviceAreaView {
    void getSuccess(SpecialDeviceAreaBean bean);
    void getError(String msg);
}
