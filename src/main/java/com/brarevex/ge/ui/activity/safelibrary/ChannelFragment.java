/*
 * Lists the articles of one channel with pull-to-refresh and load-more, 20 per request.
 * newInstance stores the channel id in the arguments, and init reads it back. getData asks for the
 * current page of that channel, ArticleUtil.rows extracts the map rows, and setData refills the
 * list that ArticleAdapter was built with. A refresh sets page back to 1 and replaces the list.
 * Load-more appends and relies on setData having advanced page.
 */
package com.brarevex.ge.ui.activity.safelibrary;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.R;
import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.ChannelDataBean;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Articles of one safety-library channel, 20 a page. The channel id comes in the arguments.
 */
public class ChannelFragment extends BaseFragment {

	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;

	/**
	 * Stays 0 when the fragment has no arguments, for example when it was created without
	 * newInstance.
	 */
	private int channelId;
	private int page = 1;
	private int pageSize = 20;
	private List<AnyItem> list = new ArrayList<>();
	private ArticleAdapter adapter;

	/**
	 * The id goes through the arguments bundle, so init can read it back.
	 */
	public static ChannelFragment newInstance(int channelId) {
		ChannelFragment fragment = new ChannelFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("channelId", channelId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void setLayoutId() {
		layoutId = R.layout.own_article_list;
	}

	@Override
	public void init() {
		if (getArguments() != null) {
			channelId = getArguments().getInt("channelId");
		}
	}

	@Override
	public void initView() {
		// The adapter gets this same list object, so setData's changes show after
		// notifyDataSetChanged.
		adapter = new ArticleAdapter(getActivity(), list);
		recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
		recycler_view.setAdapter(adapter);
		// Refresh restarts from page 1. Load-more reuses page, which setData has already moved
		// past the last full page.
		refreshLayout.setOnRefreshListener(refreshLayout -> loadFirstPage());
		refreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false));
	}

	@Override
	public void initData() {
		SmartFreshUtil.autoRefresh(refreshLayout);
	}

	private void loadFirstPage() {
		// Reset before the request so setData moves on from page 1.
		page = 1;
		getData(true);
	}

	private void getData(boolean isRefresh) {
		HttpUtil.getInstance().getChannelDatas(channelId, page, pageSize).compose(RxUtils::toSimpleSingle)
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
						// On a network error load-more is left as it was and page is unchanged, so
						// the same page is asked for again next time.
						SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
						DebugUtil.toast("网络异常~");
					}
				});
	}

	/**
	 * A full page keeps load-more on and moves page on; a short one ends the list with the
	 * footer, and nothing at all shows the no-data row.
	 */
	private void setData(List<Map<String, Object>> rows, boolean isRefresh) {
		if (isRefresh) {
			list.clear();
		}
		for (Map<String, Object> row : rows) {
			list.add(new AnyItem(0, row));
		}
		// For example, 20 rows move page from 1 to 2. 13 rows end the list with a footer. 0 rows
		// on a refresh give the no-data row.
		if (rows.size() == pageSize) {
			page++;
			SmartFreshUtil.enableLoadMore(refreshLayout, true);
		} else {
			SmartFreshUtil.enableLoadMore(refreshLayout, false);
			// Checked after the rows are appended, so the no-data row appears only when the whole
			// list is empty.
			list.add(new AnyItem(list.size() == 0 ? 2 : 1, null));
		}
		adapter.notifyDataSetChanged();
	}
}
