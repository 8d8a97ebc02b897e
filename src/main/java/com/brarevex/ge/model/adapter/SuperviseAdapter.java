/*
 * Lists hazard records, each an AddDangerBean wrapped in an AnyItem, showing location, description
 * and a risk-level label taken from Config.COMMON_RISK_LIST. Taps on the delete icon and on the
 * row are forwarded to an AdapterClickListen that the host sets. The constructor flag decides
 * whether the delete icon is shown at all. setDatas either replaces the list or appends a page to
 * it.
 */
package com.brarevex.ge.model.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.AddDangerBean;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.utils.debugLog.Config;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class SuperviseAdapter extends RecyclerView.Adapter {

    private List<AnyItem> mList;
    private boolean isShowDel;

    /**
     * Optional; deleteItem and notifyRootClick do nothing while it is null.
     */
    AdapterClickListen mAdapterClickListen;

    public void setAdapterClickListener(AdapterClickListen adapterClickListen){
        mAdapterClickListen = adapterClickListen;
    }

    /**
     * adapter 点击事件接口
     */
    public interface AdapterClickListen {
        /**
         * Receives the adapter position of the row whose delete icon was tapped; removing the item
         * is left to the listener.
         */
        void del(int position);
        void rootClick(AddDangerBean dangerBean);
    }

    public SuperviseAdapter(boolean isShowDel){
        this.isShowDel = isShowDel;
    }

    //删除
    private void deleteItem(int position, View closeView) {
        if(mAdapterClickListen != null){
            mAdapterClickListen.del(position);
        }
    }

    private void notifyRootClick(AddDangerBean dangerBean,View view) {
        if(mAdapterClickListen != null){
            mAdapterClickListen.rootClick(dangerBean);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0:mList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VH1) {
            VH1 h = (VH1) holder;
            AddDangerBean danger = (AddDangerBean) mList.get(position).object;
            if(danger != null){
                h.tv_loca.setText(danger.getDangerPosition());
                h.tv_desc.setText(danger.getDangerDesc());

                String dangerLevel = danger.getDangerLevel();

                // The level is stored as text and parsed as a decimal integer, then shifted to a
                // zero-based index: "1" gives index 0, "3" gives index 2, and "0" or a negative
                // value is clamped to index 0.
                int level = Integer.valueOf(dangerLevel);

                level = level > 0 ? level - 1 : 0;

                h.tv_level.setText(Config.COMMON_RISK_LIST.get(level));
            }

            h.iv_del.setOnClickListener(v -> deleteItem(position, v));
            // rootClick receives the same bean the row was bound with, which is null when the item
            // carries no object.
            h.ll_root.setOnClickListener(v -> notifyRootClick(danger, v));

            if(isShowDel){
                h.iv_del.setVisibility(View.VISIBLE);
            }else {
                h.iv_del.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 has a holder. The adapter does not override getItemViewType, so
        // RecyclerView's default of 0 is what every row requests.
        switch (viewType){
            case 0:return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.danger_info_item,parent,false));
            default:return null;
        }
    }

    static class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.tv_level)
        TextView tv_level;
        @ViewInject(id = R.id.tv_loca)
        TextView tv_loca;
        @ViewInject(id = R.id.tv_desc)
        TextView tv_desc;
        @ViewInject(id = R.id.iv_del)
        ImageView iv_del;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        public VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);


        }
    }

    public void setDatas(boolean isRefresh,List<AnyItem> list) {

        // A null or empty list is ignored entirely, so neither a refresh nor an append changes
        // what is shown in that case.
        if(list == null || list.size() == 0)return;

        if(mList == null){
            mList = new ArrayList<>();
        }

        // A refresh keeps the caller's list itself as the backing list, and a later append then
        // adds into that same list.
        if(isRefresh){
            mList = list;
        }else {
            mList.addAll(list);
        }

        notifyDataSetChanged();
    }

}
