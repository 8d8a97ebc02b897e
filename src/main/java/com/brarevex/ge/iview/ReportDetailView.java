/*
 * Same detail-load and submit callback pairs, with the detail as a whole bean.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.ReportDetailBean;

public interface ReportDetailView {
    void onDetailSuccess(ReportDetailBean listBean);

    void onDetailError(String msg);

    void onSubmitSuccess(String msg);

    void onSubmitError(String msg);
}
