/*
 * Success delivers the statistics bean; error delivers a message.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.SafeTestStatisticsBean;

public interface SafeTestStatisticsView {
    void getSuccess(SafeTestStatisticsBean bean);
    void getError(String msg);
}
