/*
 * Binds each participant bean into the shared four-text row: the name joined to the second name
 * field by a dash, the right and wrong counts, and a fixed "查看" label. A tap on the row goes to
 * ItemClick. The list is fixed at construction and has no setter, so new data needs a new adapter.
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
import com.brarevex.ge.model.bean.SafeStudentBean;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.List;

/**
 * Participants of an exam with their right and wrong counts; a tap hands the row to ItemClick.
 */
public class SafeStudentAdapter extends RecyclerView.Adapter<SafeStudentAdapter.VH1> {

	/**
	 * Held as passed; a null list shows no rows.
	 */
	private List<SafeStudentBean.ObjectBean.DataBean> list;
	private Context context;
	private ItemClick itemClick;

	public interface ItemClick {
		void toDetail(SafeStudentBean.ObjectBean.DataBean bean);
	}

	public SafeStudentAdapter(List<SafeStudentBean.ObjectBean.DataBean> list, Context context, ItemClick itemClick) {
		this.list = list;
		this.context = context;
		this.itemClick = itemClick;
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
		SafeStudentBean.ObjectBean.DataBean bean = list.get(position);
		// A null field prints as "null", e.g. "name-null".
		vh.tv_name.setText(bean.getUserName() + "-" + bean.getAppoName());
		vh.tv1.setText("答对：" + bean.getTrueQuizNum());
		vh.tv2.setText("答错：" + bean.getFalseQuizNum());
		vh.tv3.setText("查看");
		// The listener is rebuilt on each bind so it always holds the bean now shown; nothing
		// happens when itemClick is null.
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
