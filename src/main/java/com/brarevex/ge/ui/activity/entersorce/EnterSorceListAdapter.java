/*
 * Binds EnterSorceListBean rows into one shared item layout, switching on the type given at
 * construction. Type 1 fills the name and two scores and opens EnterSorceDetailActivity on tap.
 * Any other type also fills a third score, shows its column, relabels the three headings and opens
 * WarnTipDetailActivity. The list is held by reference, so the owning activity and the adapter
 * share the same data.
 */
package com.brarevex.ge.ui.activity.entersorce;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.EnterSorceListBean;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class EnterSorceListAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<EnterSorceListBean> list = new ArrayList<>();
    /**
     * This is fixed for the adapter's life, so every row takes the same branch in
     * onBindViewHolder. A value of 1 selects the two-score rows; anything else selects the
     * three-column warning rows.
     */
    private int type;

    public EnterSorceListAdapter(Activity activity, List<EnterSorceListBean> list, int type) {
        this.activity = activity;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked for a position and
        // needs no null check of its own.
        return list != null ? list.size() : 0;
    }

    private void openEnterSorceDetail(View v){
        Intent intent = new Intent(activity,EnterSorceDetailActivity.class);
        activity.startActivity(intent);
    }

    private void openWarnTipDetail(View v){
        Intent intent = new Intent(activity,WarnTipDetailActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EnterSorceListBean bean = list.get(position);
            ItemViewHolder vh = (ItemViewHolder) holder;
            if(type == 1){
                setText(vh.tv_name,bean.getName(),"");
                // Appending "" turns the score into a string that is never empty, so setText's
                // default is not used for scores.
                setText(vh.tv_count1,bean.getSorce1()+"","");
                setText(vh.tv_count2,bean.getSorce2()+"","");
                // The listener is set again on each bind because a holder can be recycled from
                // another row. No position is captured, so every row opens the same screen.
                vh.ll_root.setOnClickListener(v -> openEnterSorceDetail(v));
            }else{
                setText(vh.tv_name,bean.getName(),"");
                setText(vh.tv_count1,bean.getSorce1()+"","");
                setText(vh.tv_count2,bean.getSorce2()+"","");
                setText(vh.tv_count3,bean.getSorce3()+"","");
                // The third column is made visible only in this branch, since type 1 rows never
                // fill it.
                vh.item_count3.setVisibility(View.VISIBLE);
                setText(vh.tv_name1,"管理预警","");
                setText(vh.tv_name2,"在线预警","");
                setText(vh.tv_name3,"隐患预警","");
                vh.ll_root.setOnClickListener(v -> openWarnTipDetail(v));
            }
    }

    public void setList(List<EnterSorceListBean> list){
        this.list = list;
        // Redraws all rows, because the whole list reference is replaced at once.
        notifyDataSetChanged();
    }


    class ThirdViewHolder extends RecyclerView.ViewHolder {
        public ThirdViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the root's layout parameters, which is why
            // ItemViewHolder sets full width and wrap-content height itself. viewType is ignored
            // because every row uses this layout.
            return new ItemViewHolder (LayoutInflater.from(parent.getContext()).inflate(R.layout.enter_sorce_list_item, null));
    }

    class SecondViewHolder extends RecyclerView.ViewHolder {
        public SecondViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject (id = R.id.tv_name)
        TextView tv_name;
        @ViewInject (id = R.id.tv_count1)
        TextView tv_count1;
        @ViewInject (id = R.id.tv_count2)
        TextView tv_count2;
        @ViewInject (id = R.id.tv_count3)
        TextView tv_count3;

        @ViewInject(id = R.id.tv_name1)
        TextView tv_name1;
        @ViewInject(id = R.id.tv_name2)
        TextView tv_name2;
        @ViewInject (id = R.id.tv_name3)
        TextView tv_name3;

        @ViewInject (id = R.id.item_count3)
        LinearLayout item_count3;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Fills the @ViewInject fields from itemView; they are null until this call runs.
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Null or empty text falls back to defaultText. Every caller here passes "" as that default.
     */
    protected void setText(TextView view, String text, String defaultText) {
        if (TextUtils.isEmpty(text)) {
            view.setText(defaultText);
        } else {
            view.setText(text);
        }
    }

}
