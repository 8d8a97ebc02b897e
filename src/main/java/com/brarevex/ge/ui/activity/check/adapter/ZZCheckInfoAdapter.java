/*
 * Lists the inspection tasks of a check record in a RecyclerView. Each row shows its number, the
 * inspection type and the inspector's name. Tapping the name opens ZZCheckRecordActivity with the
 * task id, but only for a task in state 1; any other state shows a toast instead.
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
import com.brarevex.ge.ui.activity.check.activity.ZZCheckRecordActivity;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class ZZCheckInfoAdapter extends RecyclerView.Adapter {
    /**
     * The empty list is replaced by the constructor argument, so a null argument leaves this null.
     */
    List<ZZCheckDetailRecord.ObjectBean.TaskListBean> datas = new ArrayList<>();
    Activity activity;

    public ZZCheckInfoAdapter(Activity activity, List<ZZCheckDetailRecord.ObjectBean.TaskListBean> datas) {
        this.activity = activity;
        this.datas = datas;
    }

    static class VH extends RecyclerView.ViewHolder {
        @ViewInject(id= R.id.num_tv)
        TextView num_tv;
        @ViewInject(id= R.id.value_tv)
        TextView value_tv;
        @ViewInject(id= R.id.user_tv)
        TextView user_tv;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        VH(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Only state 1 leads to the record screen; every other state value shows a toast.
     */
    private void onUserClicked(ZZCheckDetailRecord.ObjectBean.TaskListBean bean, View v) {
        if(bean.getState() == 1) {
            Intent intent = new Intent(activity, ZZCheckRecordActivity.class);
            // The task id is passed under the key "id".
            intent.putExtra("id", bean.getId());
            activity.startActivity(intent);
        } else {
            DebugUtil.toast("这条任务还未巡检!");
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VH holder = (VH) viewHolder;
        final ZZCheckDetailRecord.ObjectBean.TaskListBean bean = datas.get(position);
        // A null entry is skipped, so the recycled holder keeps its earlier text and listener.
        if(bean == null){
            return;
        }

        // The expression is evaluated left to right, so position 0 gives 0 + 1 = 1 and then "1",
        // not "01".
        holder.num_tv.setText(position + 1 + "");
        holder.value_tv.setText(bean.getInspectType());
        holder.user_tv.setText(bean.getInspectUserName());
        // The listener is set on the name view only; the rest of the row does not react to taps.
        holder.user_tv.setOnClickListener((v) -> onUserClicked(bean, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zz_check_item, viewGroup, false));
    }
}
