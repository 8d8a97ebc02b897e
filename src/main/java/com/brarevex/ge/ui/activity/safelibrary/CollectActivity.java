/*
 * Lists the logged-in user's collected articles with the same paging as the channel list, 20 per
 * request. getData sends the user id with the current page, ArticleUtil.rows unwraps the reply,
 * and setData fills the list shared with ArticleAdapter, so tapping a row opens the article
 * dialog. A refresh sets page to 1 and replaces the list; load-more appends the next page.
 */
package com.brarevex.ge.ui.activity.safelibrary;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.R;
import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.ChannelDataBean;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's collected safety-library articles, 20 a page.
 */
public class CollectActivity extends BaseActivity {

	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;

	/**
	 * Next page to request. loadFirstPage resets it, and setData advances it only after a full
	 * page.
	 */
	private int page = 1;
	private int pageSize = 20;
	private List<AnyItem> list = new ArrayList<>();
	private ArticleAdapter adapter;

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.own_article_list;
	}

	@Override
	public void initView() {
		setTitleStr("我的收藏");
		// The adapter shares this list object, so setData's changes show after
		// notifyDataSetChanged.
		adapter = new ArticleAdapter(this, list);
		recycler_view.setLayoutManager(new LinearLayoutManager(this));
		recycler_view.setAdapter(adapter);
		// Refresh restarts from page 1. Load-more uses page as setData left it.
		refreshLayout.setOnRefreshListener(refreshLayout -> loadFirstPage());
		refreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false));
	}

	@Override
	public void initData() {
		SmartFreshUtil.autoRefresh(refreshLayout);
	}

	private void loadFirstPage() {
		page = 1;
		getData(true);
	}

	private void getData(boolean isRefresh) {
		// The user id is read from the stored login on every request.
		HttpUtil.getInstance().getCollects(LoginUtil.getUserInfo().id, page, pageSize).compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<ChannelDataBean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(ChannelDataBean value) {
						// The animation ends before the code is checked, so it stops on both
						// outcomes.
						SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
						if (value.code == 1) {
							setData(ArticleUtil.rows(value.object), isRefresh);
						} else {
							DebugUtil.toast(value.message);
							// A failure code turns load-more off and keeps the rows already shown.
							SmartFreshUtil.enableLoadMore(refreshLayout, false);
						}
					}

					@Override
					public void onError(Throwable e) {
						// On a network error page is unchanged, so the next load asks for the same
						// page again.
						SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
						DebugUtil.toast("网络异常~");
					}
				});
	}

	private void setData(List<Map<String, Object>> rows, boolean isRefresh) {
		if (isRefresh) {
			// Only a refresh clears the list; load-more appends.
			list.clear();
		}
		for (Map<String, Object> row : rows) {
			list.add(new AnyItem(0, row));
		}
		// For example, 20 rows move page from 1 to 2 and keep load-more on. Fewer rows end the
		// list.
		if (rows.size() == pageSize) {
			page++;
			SmartFreshUtil.enableLoadMore(refreshLayout, true);
		} else {
			SmartFreshUtil.enableLoadMore(refreshLayout, false);
			// Checked after the rows are appended, so the no-data row appears only when nothing is
			// collected at all.
			list.add(new AnyItem(list.size() == 0 ? 2 : 1, null));
		}
		adapter.notifyDataSetChanged();
	}
}
