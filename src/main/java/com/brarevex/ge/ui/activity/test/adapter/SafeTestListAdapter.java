/*
 * Renders a mixed list of AnyItem wrappers, each carrying a view type and a payload object.
 * getItemViewType reads the type and onCreateViewHolder picks a layout for it. onBindViewHolder
 * fills only exam rows from their payload. Tapping an exam row starts the detail screen through
 * IntentUtil with the exam id.
 */
package com.brarevex.ge.ui.activity.test.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.SafeTestListBean;
import com.brarevex.ge.ui.activity.test.activity.SafeTestDetailActivity;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.List;

/**
 * Exam rows of SafeTestListActivity and SafeTestFragment: type 0 an exam (opens
 * SafeTestDetailActivity with its "id"), 1 the no-data row, 2 the end footer.
 */
public class SafeTestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Activity activity;
	/**
	 * The wrapper's type decides the row layout; type-0 entries must hold a ListBean in object, or
	 * the cast in the bind fails.
	 */
	private List<AnyItem> list;

	public SafeTestListAdapter(Activity activity, List<AnyItem> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getItemViewType(int position) {
		// Called only for positions below getItemCount, so a null list is never read here.
		return list.get(position).type;
	}

	@Override
	public int getItemCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates with the parent's context; the stored activity is used only to start the detail
		// screen.
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (viewType) {
			case 0:
				return new VH1(inflater.inflate(R.layout.own_safe_text_item, parent, false));
			case 2:
				return new VH2(inflater.inflate(R.layout.list_footer_layout, parent, false));
			// Any type other than 0 or 2 falls through to the no-data layout, e.g. a stray 5.
			case 1:
			default:
				return new VH2(inflater.inflate(R.layout.list_holder_no_data_layout, parent, false));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Footer and no-data rows are static layouts and need no binding.
		if (holder instanceof VH1) {
			VH1 vh = (VH1) holder;
			SafeTestListBean.ObjectBean.ListBean bean = (SafeTestListBean.ObjectBean.ListBean) list.get(position).object;
			vh.tv_name.setText(bean.getEnterName());
			vh.tv1.setText("行业：" + bean.getIndustry() + "  " + bean.getExamType());
			vh.tv2.setText("考试时间：" + bean.getKsTime());
			// Only the exact string "0" reads 进行中; null, "1" or any other value reads 已结束.
			vh.tv3.setText("0".equals(bean.getState()) ? "进行中" : "已结束");
			vh.ll_root.setOnClickListener(v -> openDetail(bean));
		}
	}

	private void openDetail(SafeTestListBean.ObjectBean.ListBean bean) {
		Intent intent = new Intent(activity, SafeTestDetailActivity.class);
		// The detail screen reads the exam under the "id" extra.
		intent.putExtra("id", bean.getId());
		IntentUtil.startAnimWithIntent(activity, intent);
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

	/**
	 * Plain holder shared by the footer and no-data rows.
	 */
	static class VH2 extends RecyclerView.ViewHolder {

		VH2(View itemView) {
			super(itemView);
		}
	}
}
