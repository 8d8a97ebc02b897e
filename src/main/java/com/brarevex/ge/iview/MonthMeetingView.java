/*
 * Callbacks delivering a list of meeting entries or an error message.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.MonthMeetingBean;

import java.util.List;

public interface MonthMeetingView {
    void onSuccess(List<MonthMeetingBean.ObjectBean.ListBean> list);

    void onError(String msg);
}
