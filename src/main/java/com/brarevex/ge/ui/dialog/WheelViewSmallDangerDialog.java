package com.brarevex.ge.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brarevex.ge.model.response.DangerResponse;

import java.util.List;

/**
 * Bottom sheet with a searchable wheel picker over the danger sub-categories of one big category.
 * The listener receives the entry's position in the given list, its "type: name" text and its id.
 */
public class WheelViewSmallDangerDialog extends WheelViewBigDangerDialog {

    public WheelViewSmallDangerDialog(@NonNull Context context, List<DangerResponse.ObjectBean> list, int pos,
                                      ItemSelectedListener itemSelectedListener) {
        super(context, list, pos, itemSelectedListener);
    }

    @Override
    protected String nameOf(DangerResponse.ObjectBean bean) {
        return bean.getCateNameStr();
    }

    @Override
    protected int idOf(DangerResponse.ObjectBean bean) {
        return bean.getId();
    }
}
