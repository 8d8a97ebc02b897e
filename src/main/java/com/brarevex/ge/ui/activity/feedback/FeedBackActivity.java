/*
 * Sends the typed feedback for the logged-in user and lists that user's earlier feedback, a page
 * at a time, in a SmartRefreshLayout. A refresh resets page to 1 and replaces the list. Load-more
 * appends the next page, and setData advances page only after a full page of 20. Rows arrive as
 * plain maps and are wrapped as type 0 items. The list ends with a footer item (type 1), or a
 * no-data item (type 2) when empty, and MyAdapter gives each type its own layout. A successful
 * submission clears the input and refreshes the list so the new entry appears.
 */
package com.brarevex.ge.ui.activity.feedback;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.R;
import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.FeedBackListBean;
import com.brarevex.ge.model.response.BaseRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends a feedback text (insertUserFeedback) and lists the user's earlier feedback with the
 * replies (findByUserIdwithPage), 20 a page.
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.et_content)
	private EditText et_content;
	@ViewInject(id = R.id.tv_commit, needClick = true)
	private TextView tv_commit;
	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;

	/**
	 * Next page to request. loadFirstPage resets it, and setData advances it only after a full
	 * page.
	 */
	private int page = 1;
	/**
	 * Also the full-page test in setData: a reply with exactly this many rows is taken to mean
	 * more may follow.
	 */
	private int pageSize = 20;
	/**
	 * Items for MyAdapter: row items of type 0, followed by a footer or no-data item once the last
	 * page is reached.
	 */
	private List<AnyItem> list = new ArrayList<>();
	private MyAdapter adapter;

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.own_feed_back_activity;
	}

	@Override
	public void initView() {
		setTitleStr("意见反馈");
		adapter = new MyAdapter();
		recycler_view.setLayoutManager(new LinearLayoutManager(this));
		recycler_view.setAdapter(adapter);
		// Pull-to-refresh restarts from page 1. Load-more uses the current page value, which
		// setData has already moved on.
		refreshLayout.setOnRefreshListener(refreshLayout -> loadFirstPage());
		refreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false));
	}

	@Override
	public void initData() {
		SmartFreshUtil.autoRefresh(refreshLayout);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_commit) {
			commit();
		}
	}

	private void commit() {
		String content = et_content.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			DebugUtil.toast("请输入反馈内容~");
			return;
		}
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		loadingDialog.show();
		// The values go in DatasApi's order: attr, cate, content, enterId, userId, userName.
		HttpUtil.getInstance().sumbitFeedBack("", 1, content, userInfo.getEnterpriseId(), userInfo.id, userInfo.userName)
				.compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onSuccess(BaseRecord value) {
				loadingDialog.dismiss();
				// Only code 1 is success. The input is then cleared and the list reloaded from
				// page 1 so the new entry shows.
				if (value.code == 1) {
					DebugUtil.toast("提交成功~");
					et_content.setText("");
					SmartFreshUtil.autoRefresh(refreshLayout);
				} else {
					// Falls back to the generic network text when the server sends no message.
					DebugUtil.toast(TextUtils.isEmpty(value.message) ? "网络异常~" : value.message);
				}
			}

			@Override
			public void onError(Throwable e) {
				loadingDialog.dismiss();
				DebugUtil.toast("网络异常~");
			}
		});
	}

	private void loadFirstPage() {
		// Reset before the request so setData can advance it from 1.
		page = 1;
		getData(true);
	}

	private void getData(boolean isRefresh) {
		// The values go in DatasApi's order: page, pageSize, userId.
		HttpUtil.getInstance().getFeedBackListAndDetail(page, pageSize, LoginUtil.getUserInfo().id)
				.compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<FeedBackListBean>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onSuccess(FeedBackListBean value) {
				// The refresh or load-more animation ends before the code is checked, so it stops
				// on both success and failure codes.
				SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
				if (value.code == 1) {
					setData(rows(value.object), isRefresh);
				} else {
					DebugUtil.toast(value.message);
					// A failure code turns load-more off but leaves the rows already shown.
					SmartFreshUtil.enableLoadMore(refreshLayout, false);
				}
			}

			@Override
			public void onError(Throwable e) {
				SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
				DebugUtil.toast("网络异常~");
			}
		});
	}

	/**
	 * The object is either the row list or a page holding it under "list".
	 */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> rows(Object object) {
		List<Map<String, Object>> rows = new ArrayList<>();
		// A map is unwrapped through its "list" key. Anything that is not a list, such as null,
		// gives an empty result, and entries that are not maps are dropped.
		Object rowList = object instanceof Map ? ((Map<String, Object>) object).get("list") : object;
		if (rowList instanceof List) {
			for (Object row : (List<Object>) rowList) {
				if (row instanceof Map) {
					rows.add((Map<String, Object>) row);
				}
			}
		}
		return rows;
	}

	private void setData(List<Map<String, Object>> rows, boolean isRefresh) {
		if (isRefresh) {
			// Only a refresh clears the list; load-more keeps the shown rows and appends.
			list.clear();
		}
		for (Map<String, Object> row : rows) {
			list.add(new AnyItem(0, row));
		}
		// With pageSize 20, 20 rows move page from 1 to 2 and keep load-more on. 7 rows end the
		// list with a footer. 0 rows on a refresh leave the list empty, so the no-data item is
		// added.
		if (rows.size() == pageSize) {
			page++;
			SmartFreshUtil.enableLoadMore(refreshLayout, true);
		} else {
			SmartFreshUtil.enableLoadMore(refreshLayout, false);
			// list.size() is read after the rows are added, so the no-data item appears only when
			// the whole list is empty.
			list.add(new AnyItem(list.size() == 0 ? 2 : 1, null));
		}
		adapter.notifyDataSetChanged();
	}

	private static String text(Map<String, Object> map, String key) {
		Object value = map.get(key);
		// Missing keys and null values read as empty text.
		return value == null ? "" : value.toString();
	}

	class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public int getItemViewType(int position) {
			// The item type picks the layout in onCreateViewHolder: 0 for a feedback row, 1 for
			// the footer, 2 for no-data.
			return list.get(position).type;
		}

		@Override
		public int getItemCount() {
			return list.size();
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
				// Unknown types fall back to the no-data layout.
				default:
					return new VH2(inflater.inflate(R.layout.list_holder_no_data_layout, parent, false));
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Footer and no-data holders have nothing to bind.
			if (holder instanceof VH1) {
				VH1 vh = (VH1) holder;
				Map<String, Object> row = (Map<String, Object>) list.get(position).object;
				vh.tv_name.setText(text(row, "content"));
				String reply = text(row, "reply");
				// Unanswered feedback shows the time with a not-replied mark. Answered feedback
				// shows the reply on the next line.
				vh.tv_time.setText(text(row, "createTime") + (TextUtils.isEmpty(reply) ? "  未回复" : "\n回复：" + reply));
			}
		}
	}

	static class VH1 extends RecyclerView.ViewHolder {

		@ViewInject(id = R.id.tv_name)
		TextView tv_name;
		@ViewInject(id = R.id.tv_time)
		TextView tv_time;

		VH1(View itemView) {
			super(itemView);
			// Binds this holder's @ViewInject fields to views inside itemView.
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
