/*
 * Feeds a RecyclerView with a ranked list of members. Each AnyItem's type picks one of four row
 * layouts, and only type 0 rows carry a MembersRecord.ObjectBean to bind. The row at position 0 is
 * styled as the head of the list: bold blue name, charge icon, white background, no card elevation
 * and no subordinate button. Tapping the subordinate button on any other row goes through
 * showSubordinates, which opens MembersRankingActivity again for that member. setDatas swaps in a
 * new list and setErrorHolder replaces the contents with a single error row; both redraw the whole
 * list.
 */
package com.brarevex.ge.model.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.MembersRecord;
import com.brarevex.ge.ui.activity.MembersRankingActivity;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.UIUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class MembersRankingAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<AnyItem> anyItems;
    /**
     * Enterprise id of the screen's own unit. It is compared as a string against each row's
     * enterpriseId to choose between the person label and the enterprise name.
     */
    private String enterpriseId;



    public MembersRankingAdapter(Activity activity, String enterpriseId){
        this.activity = activity;
        this.enterpriseId = enterpriseId;
    }

    /**
     * 查看下属
     * @param object
     */
    private void showSubordinates(int position, MembersRecord.ObjectBean object, View view){
        // The head row is the person whose subordinates are already listed, so it only shows a
        // toast instead of opening the same list again.
        if(position == 0){
            DebugUtil.toast("\u5df2\u5c55\u793a\u5f53\u524d\u8d23\u4efb\u4eba\u4e0b\u5c5e");
            return;
        }
        // When there are subordinates, the extras are built by string concatenation. Numeric ids
        // therefore arrive as text (enterpriseId 12 becomes "12") and a null userName arrives as
        // "null". The transition animation is applied right after startActivity.
        if(object.subordinatesCount > 0){
            Intent intent = new Intent(activity,MembersRankingActivity.class);
            intent.putExtra("id",""+object.enterpriseId);
            intent.putExtra("userId", ""+object.userId);
            intent.putExtra("userName", ""+object.userName);
            activity.startActivity(intent);
            IntentUtil.startAnim(activity);
        }else {
            DebugUtil.toast("\u6ca1\u6709\u4e0b\u5c5e\u4e86~");
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setDatas or setErrorHolder has supplied a list, so an unfilled adapter
        // shows no rows.
        return anyItems == null ? 0: anyItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type must be one that onCreateViewHolder knows: 0 is a member row, 1 a footer, 2
        // no-data, and 3 or any other value gets the error layout.
        return anyItems.get(position).type;
    }



    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        AnyItem item = anyItems.get(position);
        // Only member rows need binding; footer, no-data and error rows show their inflated
        // layouts as they are.
        if(h instanceof VH1){
            VH1 holder = (VH1)h;
            MembersRecord.ObjectBean object = (MembersRecord.ObjectBean)item.object;
            String name = "";
            String company = "";
            // For the same unit, the name line is a prefix plus userName, with a different prefix
            // text for the head row, and organName in parentheses goes into the tail view. For
            // another unit, only enterpriseName is shown and the tail is set to an empty string,
            // so a recycled holder does not keep an old organ name.
            if(enterpriseId.equals(""+object.enterpriseId)) {//本单位
                company = position == 0 ? "\u8d1f\u8d23\u4eba:"+object.userName : "\u8d23\u4efb\u4eba:"+object.userName;
                name = "("+object.organName+")";
            } else {
                company = object.enterpriseName;
            }
            holder.tv_name.setText(company);
            holder.tv_name.setTypeface(Typeface.defaultFromStyle( position == 0 ? Typeface.BOLD : Typeface.NORMAL));
            holder.tv_name.setSelected(true);
            holder.tv_name_end.setText(name);
            holder.tv_name_end.setSelected(true);
            holder.tv_num_xj.setText("\u5de1\u68c0 "+object.totalTask+" \u6b21\uff0c\u5f85\u5b8c\u6210 "+object.complete+" \u6b21");
            holder.tv_under_num.setText("\u76f4\u63a5\u4e0b\u5c5e\uff1a"+object.subordinatesCount+" \u4eba");
            // The listener captures this bind's position and object, and it is replaced on every
            // bind of a recycled holder.
            holder.tv_under_detail.setOnClickListener(view -> showSubordinates(position,object, view));
            // Every head-row style below is set in both branches of position == 0, because holders
            // are reused. Leaving one out would carry the head styling onto an ordinary row, or
            // the reverse.
            holder.tv_name.setTextColor(activity.getResources().getColor(position == 0 ? R.color.cl_1692DB : R.color.cl_101010));
            holder.view_holder.setVisibility(position == 0 ? View.GONE :View.VISIBLE);
            holder.card_under_detail.setVisibility(position == 0 ? View.GONE :View.VISIBLE);

            // The head row is flat; other rows get 3dp elevation, converted to pixels by
            // UIUtil.dip2px.
            holder.card.setCardElevation(position == 0 ? 0 : UIUtil.dip2px(3));
            holder.holder.setVisibility(position == 0 ? View.VISIBLE :View.GONE);
            holder.fl_root.setBackgroundColor(activity.getResources().getColor(position == 0 ? R.color.cl_white : R.color.cl_no_color));
            holder.iv_charge.setVisibility(position == 0 ? View.VISIBLE :View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The default label sits just before case 3 and falls through into it, so an unknown view
        // type is created as the error holder.
        switch (viewType){
            case 0:return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item_layout,parent,false));
            case 1:return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false));
            case 2:return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false));
            default:
            case 3:return new VH4(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_error_layout, parent, false));
        }
    }

    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.view_holder)
        View view_holder;
        @ViewInject(id = R.id.fl_root)
        LinearLayout fl_root;
        @ViewInject(id = R.id.holder)
        View holder;
        @ViewInject(id = R.id.card_under_detail)
        CardView card_under_detail;

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.iv_charge)
        ImageView iv_charge;
        @ViewInject(id = R.id.tv_name_end)
        TextView tv_name_end;
        @ViewInject(id = R.id.tv_comment)
        TextView tv_comment;
        @ViewInject(id = R.id.tv_under_detail)
        TextView tv_under_detail;
        @ViewInject(id = R.id.tv_num_xj)
        TextView tv_num_xj;
        @ViewInject(id = R.id.tv_under_num)
        TextView tv_under_num;

        @ViewInject(id = R.id.card)
        CardView card;

        VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
 
        }
    }

    static class VH2 extends RecyclerView.ViewHolder {
        VH2(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH3 extends RecyclerView.ViewHolder {
        VH3(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH4 extends RecyclerView.ViewHolder {

        VH4(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


    public void setDatas(List<AnyItem> datas) {
        // The previous list is emptied before the field is pointed at the caller's list, which the
        // adapter then reads directly.
        if(anyItems != null && anyItems.size() > 0){
            anyItems.clear();
        }
        anyItems = datas;
        notifyDataSetChanged();
    }

    public void setErrorHolder(){
        // Reuses the current list when there is one. After clearing, the only item is type 3 with
        // no object; getItemViewType reports it as the error layout, and onBindViewHolder leaves
        // it unbound.
        if(anyItems == null){
            anyItems = new ArrayList<AnyItem>();
        }
        if(anyItems.size() > 0){
            anyItems.clear();
        }
        anyItems.add(new AnyItem(3,null));
        notifyDataSetChanged();
    }
}
