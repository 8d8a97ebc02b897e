/*
 * Callbacks receiving the inner list of a risk-control list response, or an error message.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.RiskControlListBean;

import java.util.List;

public interface RiskControlListView {
    void getListSuccess(List<RiskControlListBean.ObjectBean.ListBean> listBeans);
    void getListError(String msg);
}
