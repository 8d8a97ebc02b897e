/*
 * Lists the hidden dangers of a check record in a RecyclerView, one numbered row per danger name.
 * Tapping a name opens DangerInfoActivity for that danger's number. Unlike the task adapter, it
 * does not check any state before opening the screen.
 */
package com.brarevex.ge.ui.activity.check.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.response.ZZCheckDetailRecord;
import com.brarevex.ge.ui.activity.risk.DangerInfoActivity;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class ZZHiddenInfoAdapter extends RecyclerView.Adapter {
    /**
     * The empty list is replaced by the constructor argument, so getItemCount uses whatever list
     * the caller passed in.
     */
    List<ZZCheckDetailRecord.ObjectBean.HiddenDangerPoListBean> datas = new ArrayList<>();
    Activity activity;

    public ZZHiddenInfoAdapter(Activity activity, List<ZZCheckDetailRecord.ObjectBean.HiddenDangerPoListBean> datas) {
        this.activity = activity;
        this.datas = datas;
    }

    static class VH extends RecyclerView.ViewHolder {
        @ViewInject(id= R.id.num_tv)
        TextView num_tv;
        @ViewInject(id= R.id.name_tv)
        TextView name_tv;
        @ViewInject(id= R.id.ll_root)
        LinearLayout ll_root;

        VH(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Opens the danger screen with no condition; the bean comes from the row bound at bind time.
     */
    private void onNameClicked(ZZCheckDetailRecord.ObjectBean.HiddenDangerPoListBean bean, View v) {
        Intent intent = new Intent(activity, DangerInfoActivity.class);
        // The danger number is passed under the key "dangerNo".
        intent.putExtra("dangerNo", bean.getDangerNo());
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VH holder = (VH) viewHolder;
        final ZZCheckDetailRecord.ObjectBean.HiddenDangerPoListBean bean = datas.get(position);
        // A null entry is skipped, so the recycled holder keeps its earlier text and listener.
        if(bean == null){
            return;
        }

        // Numbering starts at 1: position 0 shows "1".
        holder.num_tv.setText(position + 1 + "");
        holder.name_tv.setText(bean.getDangerName());
        // Only the name view is clickable.
        holder.name_tv.setOnClickListener((v) -> onNameClicked(bean, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zz_hidden_item, viewGroup, false));
    }
}
