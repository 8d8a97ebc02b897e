/*
 * Turns the shared AnyItem list into rows. Type 0 items carry a JSON map and show a title and
 * time, type 1 is the end-of-list footer, and type 2 is the empty-list placeholder. The list is
 * the owner's own object, so the owner's changes show once it calls notifyDataSetChanged. Tapping
 * an article row asks ArticleUtil to load the article and show it in a dialog.
 */
package com.brarevex.ge.ui.activity.safelibrary;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.List;
import java.util.Map;

/**
 * Article rows (type 0, a JSON map), the footer (1) and the no-data row (2). A tap opens the
 * article.
 */
class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Activity activity;
	/**
	 * Not copied: ChannelFragment and CollectActivity pass their own list and refill it in place.
	 */
	private List<AnyItem> list;

	ArticleAdapter(Activity activity, List<AnyItem> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getItemViewType(int position) {
		return list.get(position).type;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return list != null ? list.size() : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (viewType) {
			case 0:
				return new VH1(inflater.inflate(R.layout.own_article_item, parent, false));
			case 1:
				return new VH2(inflater.inflate(R.layout.list_footer_layout, parent, false));
			case 2:
			default:
				// Unknown types fall back to the no-data layout.
				return new VH2(inflater.inflate(R.layout.list_holder_no_data_layout, parent, false));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof VH1) {
			VH1 vh = (VH1) holder;
			Map<String, Object> row = (Map<String, Object>) list.get(position).object;
			// Each field tries its keys in order and uses the first non-empty one; if none is
			// found the text is empty.
			vh.tv_name.setText(ArticleUtil.text(row, "title", "name"));
			vh.tv_time.setText(ArticleUtil.text(row, "createTime", "createDate", "updateTime"));
			// A missing or non-numeric id becomes 0, and that 0 is still sent when the row is
			// tapped.
			int articleId = ArticleUtil.id(row);
			// The listener is set again on every bind, so a recycled holder opens the article it
			// now shows.
			vh.ll_root.setOnClickListener(v -> ArticleUtil.showDetail(activity, articleId));
		}
	}

	static class VH1 extends RecyclerView.ViewHolder {

		@ViewInject(id = R.id.ll_root)
		LinearLayout ll_root;
		@ViewInject(id = R.id.tv_name)
		TextView tv_name;
		@ViewInject(id = R.id.tv_time)
		TextView tv_time;

		VH1(View itemView) {
			super(itemView);
			ViewInjectUtil.initNotInActivity(this, itemView);
		}
	}

	/**
	 * Holder for the footer and no-data rows, which show fixed layouts.
	 */
	static class VH2 extends RecyclerView.ViewHolder {

		VH2(View itemView) {
			super(itemView);
		}
	}
}
