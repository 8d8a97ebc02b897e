/*
 * Callbacks delivering one statistics record on success or a message on failure.
 */
package com.brarevex.ge.iview;

import com.brarevex.ge.model.response.FindStatisticHiddenRecord;

public interface DangerStatisticsListView {
    void getListSuccess(FindStatisticHiddenRecord vo);

    void getListError(String msg);
}
