/*
 * Binds per-inspector grid task statistics to expandable rows: the name, the total task count, and
 * the completed, to-inspect and not-inspected counts with their rates. A child section's
 * visibility and the arrow icon follow the item's isExpand flag. Taps on llLayout are registered
 * as child clicks for a listener on the adapter.
 */
package com.brarevex.ge.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarevex.ge.R;
import com.brarevex.ge.model.response.PeopleGridListRecord;

import java.util.List;

/**
 * 人员网格化 网格任务列表
 */

public class PeopleGridAdapter extends BaseQuickAdapter<PeopleGridListRecord.ListBean, BaseViewHolder> {

    public PeopleGridAdapter(@Nullable List<PeopleGridListRecord.ListBean> data) {
        super(R.layout.item_people_grid, data);
        addChildClickViewIds(R.id.llLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeopleGridListRecord.ListBean item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvTaskNumber = helper.getView(R.id.tvTaskNumber);
        TextView tvCompleteNum = helper.getView(R.id.tvCompleteNum);
        TextView tvCompleteP = helper.getView(R.id.tvCompleteP);
        TextView tvXjNum = helper.getView(R.id.tvXjNum);
        TextView tvXjP = helper.getView(R.id.tvXjP);
        TextView tvCqNum = helper.getView(R.id.tvCqNum);
        TextView tvCqP = helper.getView(R.id.tvCqP);
        ImageView ivArrow = helper.getView(R.id.ivArrow);
        LinearLayout llChildLayout = helper.getView(R.id.llChildLayout);

        tvName.setText(item.inspect_user_name);
        // Concatenating with "" turns each number into text, because an int passed alone to
        // setText would be read as a string resource id.
        tvTaskNumber.setText(item.countId+"");
        tvCompleteNum.setText(item.completeNumber+"");
        tvCompleteP.setText(item.completeRate);
        tvXjNum.setText(item.toinspectedNumber+"");
        tvXjP.setText(item.toinspectedRate);
        tvCqNum.setText(item.noinspectedNumber+"");
        tvCqP.setText(item.noinspectedRate);




        // Both branches set the child section and the arrow, so a reused holder reflects this
        // item's isExpand value: expanded shows ic_open1, collapsed shows ic_close1.
        if (item.isExpand){
            llChildLayout.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.drawable.ic_open1);
        }else{
            llChildLayout.setVisibility(View.GONE);
            ivArrow.setImageResource(R.drawable.ic_close1);
        }



    }
}
