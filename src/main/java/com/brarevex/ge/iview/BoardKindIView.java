/*
 * Callbacks for a paged list load, each told whether it was a refresh.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.bean.AnyItem;

import java.util.List;

public interface BoardKindIView {
    void getDataOk(boolean isRefresh, List<AnyItem> listBean, boolean hasMore);

    void getDataError(boolean isRefresh, String error);
}
