/*
 * Same statistics callbacks as the risk-control statistics view, reusing its ObjectBean type.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.RiskControlStatisticsBean;

public interface WeekReportStatisticsView {
    void getSuccess(RiskControlStatisticsBean.ObjectBean listBeans);
    void getError(String msg);
}
