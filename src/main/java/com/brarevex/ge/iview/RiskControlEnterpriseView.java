/*
 * Single-bean success callback and a message-only error callback.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.RiskControlEnterpriseBean;

public interface RiskControlEnterpriseView {
    void getSuccess(RiskControlEnterpriseBean bean);
    void getError(String msg);
}
