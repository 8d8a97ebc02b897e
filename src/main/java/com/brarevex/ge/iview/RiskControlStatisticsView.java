/*
 * Callbacks receiving the statistics object from a response, or an error.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.RiskControlStatisticsBean;

public interface RiskControlStatisticsView {
    void getSuccess(RiskControlStatisticsBean.ObjectBean listBeans);
    void getError(String msg);
}
