/*
 * Binds hidden-danger entries from the risk-control list model to rows showing a running number
 * and the danger name.
 */
package com.brarevex.ge.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.RiskControlListBean;

import java.util.List;

/**
 * 隐患列表
 */

public class InspectionHiddenAdapter extends BaseQuickAdapter<RiskControlListBean.ObjectBean.ListBean.HiddenDangerPo, BaseViewHolder> {

    public InspectionHiddenAdapter(@Nullable List<RiskControlListBean.ObjectBean.ListBean.HiddenDangerPo> data) {
        super(R.layout.item_people_inspection_hiddens, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RiskControlListBean.ObjectBean.ListBean.HiddenDangerPo item) {
        // Both views are looked up by id on every bind, because holders are reused across rows.
        TextView tvRecordNum = helper.getView(R.id.tvRecordNum);
        TextView tvRecordName = helper.getView(R.id.tvRecordName);

        // Position plus one is added as ints before the empty string turns the sum into text, so
        // position 0 shows "1".
        tvRecordNum.setText(helper.getAdapterPosition() + 1 + "");
        tvRecordName.setText(item.getDangerName());
    }
}
