/*
 * Callback pairs for loading one detail object and for submitting, each with success and error.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.MonthMeetingDetailBean;

public interface MonthMeetingDetailView {
    void onDetailSuccess(MonthMeetingDetailBean.ObjectBean listBean);

    void onDetailError(String msg);

    void onSubmitSuccess(String msg);

    void onSubmitError(String msg);
}
