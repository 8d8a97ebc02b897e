/*
 * Success delivers the devices bean; error delivers a message.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.SpecialDevicesBean;

public interface SpecialDeviceView {
    void getSuccess(SpecialDevicesBean listBeans);

    void getError(String msg);
}
