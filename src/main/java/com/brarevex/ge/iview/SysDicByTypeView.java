/*
 * Callbacks receiving dictionary entries of one type as an ArrayList, or an error message.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.SysDicByTypeBean;

import java.util.ArrayList;

public interface SysDicByTypeView {
    void onGetTypeSuccess(ArrayList<SysDicByTypeBean.ObjectBean> list);

    void onGetTypeError(String errorMsg);
}
