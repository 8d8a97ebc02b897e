package com.brarevex.ge.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarevex.ge.R;
import com.brarevex.ge.model.response.PeopleGridTasksListRecord;

import java.util.List;

/**
 * 人员网格化 网格任务详情 隐患列表
 */

public class PeopleInspectionHiddenAdapter extends BaseQuickAdapter<PeopleGridTasksListRecord.HiddenDangerPo, BaseViewHolder> {

    /**
     * Same row layout as InspectionHiddenAdapter, bound to PeopleGridTasksListRecord items.
     */
    public PeopleInspectionHiddenAdapter(@Nullable List<PeopleGridTasksListRecord.HiddenDangerPo> data) {
        super(R.layout.item_people_inspection_hiddens, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeopleGridTasksListRecord.HiddenDangerPo item) {
        TextView tvRecordNum = helper.getView(R.id.tvRecordNum);
        TextView tvRecordName = helper.getView(R.id.tvRecordName);

        // Position 0 is shown as "1"; the sum is taken before the empty string turns it into text.
        tvRecordNum.setText(helper.getAdapterPosition() + 1 + "");
        tvRecordName.setText(item.getDangerName());
    }
}
