/*
 * Callbacks receiving the whole bean on success, or an error message.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.RiskControlBean;

public interface RiskControlView {
    void getSuccess(RiskControlBean listBeans);
    void getError(String msg);
}
