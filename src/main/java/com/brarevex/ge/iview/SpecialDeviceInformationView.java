/*
 * Callbacks receiving the object part of a device-information response, or an error.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.SpecialDeviceInformationBean;

public interface SpecialDeviceInformationView {
    void onSuccess(SpecialDeviceInformationBean.ObjectBean list);
    void onError(String msg);
}
