/*
 * Callbacks receiving a member list or an error message.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.AnyItem;

import java.util.List;

public interface MembersIView {
    void getMembersOk(List<AnyItem> items);

    void getMembersError(String msg);
}
