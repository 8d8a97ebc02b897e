/*
 * Callbacks receiving the inner list of a device-unit response, or an error message.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.SpecialDeviceUnitBean;

import java.util.List;

public interface SpecialDeviceUnitView {
    void getSuccess(List<SpecialDeviceUnitBean.ObjectBean.ListBean> list);
    void getError(String msg);
}
