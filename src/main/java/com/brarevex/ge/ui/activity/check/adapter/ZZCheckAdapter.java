/*
 * Binds the full list of check items to a RecyclerView. Each row shows a number starting at 1, the
 * item's content (or a fallback text), and an icon. The icon is a photo loaded with Glide, or a
 * status drawable chosen from the item's result. Taps on a row's root pass the row index to the
 * ItemClick callback that the host supplies. A null list shows no rows.
 */
package com.brarevex.ge.ui.activity.check.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarevex.ge.R;
import com.brarevex.ge.model.response.ZZCheckInfo;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.List;

/**
 * 全部检查项
 */
public class ZZCheckAdapter extends RecyclerView.Adapter {

   Activity activity;
   private List<ZZCheckInfo> list;
   ItemClick itemClick;

   /**
    * Supplied by the host, it receives the adapter position of the tapped row.
    */
   public interface ItemClick {
      void toDetail(int position);
   }

   static class VH1 extends RecyclerView.ViewHolder {

      @ViewInject(id= R.id.tv_num)
      TextView tv_num;
      @ViewInject(id= R.id.iv_risk)
      ImageView iv_risk;
      @ViewInject(id= R.id.tv_risk)
      TextView tv_risk;
      @ViewInject(id= R.id.ll_risk)
      LinearLayout ll_risk;
      @ViewInject(id= R.id.fl_root)
      FrameLayout fl_root;
      public VH1(View itemView) {
         super(itemView);
         ViewInjectUtil.initNotInActivity(this, itemView);
      }
   }

   public ZZCheckAdapter(List<ZZCheckInfo> list, Activity activity, ItemClick itemClick) {
      this.list = list;
      this.activity = activity;
      this.itemClick = itemClick;
   }

   private void onItemClicked( int position, View view) {
      itemClick.toDetail(position);
   }

   /**
    * Returns the first non-empty path, e.g. ["", "a.jpg", "b.jpg"] gives "a.jpg"; a null list, an
    * empty list or a list of only empty entries gives "".
    */
   private String getUrlFromUrlPath(List<String> path) {
      if(path != null && path.size() > 0){
         for(String str:path){
            if(!TextUtils.isEmpty(str)){
               return str;
            }
         }
      }
      return "";
   }

   @Override
   public int getItemCount() {
      // A null list is counted as zero rows, so onBindViewHolder is never called for it.
      if(list!=null){
         return list.size();
      }else{
         return 0;
      }
   }

   @Override
   public void onBindViewHolder( RecyclerView.ViewHolder viewHolder,  int i) {
      VH1 holder = (VH1) viewHolder;
      final ZZCheckInfo result = list.get(i);
      // A null entry leaves the recycled holder showing whatever it was last bound to.
      if (result == null) {
         return;
      }

      // Row numbers are one-based: index 0 shows "1".
      holder.tv_num.setText(String.valueOf(i + 1));
      holder.tv_risk.setText(TextUtils.isEmpty(result.getInspectContent()) ? "无" : result.getInspectContent());
      // The first non-empty photo path is used. If there is one, that image is loaded into the
      // icon. Only when there is none does the result pick the icon and text colour.
      String photo = getUrlFromUrlPath(result.getInspectContentPhoto());
      if(!TextUtils.isEmpty(photo)){
         // The stored path is appended to a fixed base address before loading.
         Glide.with(activity).load("http://cdn.example/" + photo).into(holder.iv_risk);
      } else {
         if(result.getInspectContentResult().equals("一般事故隐患") || result.getInspectContentResult().equals("疑似重大事故隐患")){
            holder.iv_risk.setImageResource(R.drawable.ic_risk_item_iv_error);
            holder.tv_risk.setTextColor(activity.getResources().getColor(R.color.common_main_red));
         } else {
            holder.iv_risk.setImageResource(R.drawable.ic_risk_item_iv_ok);
            holder.tv_risk.setTextColor(activity.getResources().getColor(R.color.common_main_black));
         }
      }
      // The lambda captures the index as it was at bind time.
      holder.fl_root.setOnClickListener(v -> onItemClicked(i, v));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      // Inflated against the parent for layout params but not attached, since RecyclerView
      // attaches the view itself.
      View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zz_risk_item, viewGroup, false);
      return new VH1(v);
   }
}
