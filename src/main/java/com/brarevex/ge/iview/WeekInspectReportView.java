/*
 * Callbacks receiving a list of weekly inspection entries, or an error message.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.presenter.WeekInspectReportBean;

import java.util.List;

public interface WeekInspectReportView {
    void onSuccess(List<WeekInspectReportBean.ObjectBean.ListBean> list);
    void onError(String msg);
}
