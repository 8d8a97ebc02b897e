/*
 * Shows one suggestion per unit bean in the generic four-text row, with only the name and industry
 * lines visible, and passes the tapped bean to the ItemClick callback. The host swaps the data
 * through setList as results change; the adapter keeps no other state.
 */
package com.brarevex.ge.ui.activity.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.SafeEnterInfoBean;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.List;

/**
 * Unit suggestions under the unit field of SafeAddTestActivity; a tap hands the unit to ItemClick.
 */
public class SafeSearchPopAdapter extends RecyclerView.Adapter<SafeSearchPopAdapter.VH1> {

	/**
	 * May be null; getItemCount then reports zero rows.
	 */
	private List<SafeEnterInfoBean.ObjectBean> list;
	private Context context;
	private ItemClick itemClick;

	public interface ItemClick {
		void toDetail(SafeEnterInfoBean.ObjectBean bean);
	}

	public SafeSearchPopAdapter(List<SafeEnterInfoBean.ObjectBean> list, Context context, ItemClick itemClick) {
		this.list = list;
		this.context = context;
		this.itemClick = itemClick;
	}

	/**
	 * Stores the passed list itself, so later changes to it show on the next redraw;
	 * notifyDataSetChanged rebinds every row.
	 */
	public void setList(List<SafeEnterInfoBean.ObjectBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public VH1 onCreateViewHolder(ViewGroup parent, int viewType) {
		return new VH1(LayoutInflater.from(context).inflate(R.layout.own_safe_text_item, parent, false));
	}

	@Override
	public void onBindViewHolder(VH1 vh, int position) {
		SafeEnterInfoBean.ObjectBean bean = list.get(position);
		vh.tv_name.setText(bean.getEnterName());
		vh.tv1.setText(bean.getIndustry());
		// Set on every bind rather than once, so a recycled row never reveals those lines.
		vh.tv2.setVisibility(View.GONE);
		vh.tv3.setVisibility(View.GONE);
		// A new listener on each bind captures this position's bean, so a recycled holder reports
		// its current item; when itemClick is null, taps do nothing.
		vh.ll_root.setOnClickListener(v -> {
			if (itemClick != null) {
				itemClick.toDetail(bean);
			}
		});
	}

	static class VH1 extends RecyclerView.ViewHolder {

		@ViewInject(id = R.id.ll_root)
		LinearLayout ll_root;
		@ViewInject(id = R.id.tv_name)
		TextView tv_name;
		@ViewInject(id = R.id.tv1)
		TextView tv1;
		@ViewInject(id = R.id.tv2)
		TextView tv2;
		@ViewInject(id = R.id.tv3)
		TextView tv3;

		VH1(View itemView) {
			super(itemView);
			ViewInjectUtil.initNotInActivity(this, itemView);
		}
	}
}
