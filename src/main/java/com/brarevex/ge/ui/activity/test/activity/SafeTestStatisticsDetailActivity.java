/*
 * Shows a paged list of per-organisation exam statistics for one area and month range, both passed
 * in through the launching intent, and opens a detail screen for a chosen organisation.
 * Pull-to-refresh and load-more callbacks set the page counter and call getData, which builds a
 * request map from the current page, the name filter and the displayed months and hands it to the
 * presenter. The presenter answers through getSuccess or getError. Those two read and adjust the
 * same page counter and rebuild the list that backs the inner adapter. The adapter mixes data rows
 * with a footer and an empty placeholder, and expanding one row collapses the others.
 */
package com.brarevex.ge.ui.activity.test.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.iview.SafeTestStatisticsView;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.SafeTestStatisticsBean;
import com.brarevex.ge.presenter.SafeTestStatisticsDetailPresenter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.DateUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.TimePickerUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the presenter's view through getSuccess and getError, and as the click listener for the
 * views flagged needClick.
 */
public class SafeTestStatisticsDetailActivity extends BaseActivity
		implements View.OnClickListener, SafeTestStatisticsView {

	/**
	 * Name filter; each text change sends the list through a refresh, so the request's govName
	 * always reflects this text.
	 */
	@ViewInject(id = R.id.et_invigilate_name)
	EditText et_invigilate_name;

	@ViewInject(id = R.id.cv_invigilate_unit)
	CardView cv_invigilate_unit;

	@ViewInject(id = R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@ViewInject(id = R.id.recycler_view)
	RecyclerView recycler_view;

	/**
	 * The three views flagged needClick are the ones that onClick switches on.
	 */
	@ViewInject(id = R.id.invigilate_iv_search, needClick = true)
	ImageView invigilate_iv_search;

	@ViewInject(id = R.id.tv_start_time, needClick = true)
	TextView tv_start_time;
	@ViewInject(id = R.id.tv_end_time, needClick = true)
	TextView tv_end_time;

	/**
	 * Replaced with a new picker on every tap of a month field.
	 */
	TimePickerUtil timePickerUtil;

	private SafeTestStatisticsDetailPresenter presenter;

	private List<AnyItem> list;
	private MyAdapter adapter;

	/**
	 * One-based page number of the request in flight; pageSize is also compared with the returned
	 * row count to decide whether more pages exist.
	 */
	private int page = 1;
	private int pageSize = 20;

	/**
	 * The listener argument is unused; only the page reset matters.
	 */
	private void refreshFirstPage(RefreshLayout refreshLayout) {
		page = 1;
		getData();
	}

	/**
	 * The page is advanced before the request, so getError has to step it back if the request
	 * fails.
	 */
	private void loadNextPage(RefreshLayout refreshLayout) {
		page++;
		getData();
	}

	/**
	 * Filled from the intent in initView; the request reads areaCode from here but takes the
	 * months from the text views.
	 */
	private String areaCode;
	private String areaName;
	private String govId;
	private String startTime;
	private String endTime;

	/**
	 * Filter values are read live from the views at call time, so the request matches what is on
	 * screen rather than the intent extras.
	 */
	private void getData() {
		Map<String,Object> map = new HashMap<>();
		map.put("areaCode", areaCode);
		map.put("loginUserId", LoginUtil.getUserInfo().id);
		map.put("govName", et_invigilate_name.getText().toString());
		map.put("startMonth", tv_start_time.getText().toString());
		map.put("endMonth", tv_end_time.getText().toString());
		map.put("page", page);
		map.put("pageSize", pageSize);
		DebugUtil.gsonString(map);

		presenter.getData(map);
	}

	@Override
	protected void bindMvp() {
		presenter = new SafeTestStatisticsDetailPresenter(this);
	}

	/**
	 * page == 1 means a refresh was running, otherwise a load-more. Rolling page back lets the
	 * next load-more retry the same page, e.g. a failed page 3 resets page to 2, and the next
	 * load-more requests 3 again.
	 */
	@Override
	public void getError(String error) {
		SmartFreshUtil.finishSmart(refreshLayout, page == 1);
		if (page > 1) {
			page--;
		}
		DebugUtil.toast(error);
	}

	@Override
	public void getSuccess(SafeTestStatisticsBean bean) {
		// Only code 1 with a non-null object is handled as data; anything else goes to the else
		// branch.
		if (bean.getCode() == 1 && bean.getObject() != null) {
			SmartFreshUtil.finishSmart(refreshLayout, page == 1);
			List<SafeTestStatisticsBean.ObjectBean.ListBean> data = bean.getObject().getList();
			// A full page suggests more may follow. With pageSize 20, 20 rows keep load-more on
			// and 7 rows turn it off. A final page of exactly 20 leaves it on, and the next
			// request returns fewer rows.
			if (data != null && data.size() == pageSize) {
				SmartFreshUtil.enableLoadMore(refreshLayout, true);
			} else {
				SmartFreshUtil.enableLoadMore(refreshLayout, false);
			}
			// A first-page response replaces the list instead of appending to it.
			if (page == 1) {
				list.clear();
			}
			if (data != null && data.size() > 0) {
				if (page == 1) {
					data.get(0).isClose = 1; //默认打开1个
				}

				for (SafeTestStatisticsBean.ObjectBean.ListBean item : data) {
					list.add(new AnyItem(MyAdapter.TYPE_ITEM, item));
				}
				// The footer marks the end of the data and is added only after a short, non-empty
				// page.
				if (data != null && data.size() < pageSize) {
					list.add(new AnyItem(MyAdapter.TYPE_FOOTER, new Object()));
				}
			}
			// The placeholder appears only when the whole list is empty, not when a later page is
			// empty.
			if (list.size() == 0) {
				list.add(new AnyItem(MyAdapter.TYPE_NO_DATA, new Object()));
			}
			adapter.notifyDataSetChanged();
		} else {
			SmartFreshUtil.finishSmart(refreshLayout, page == 1);
			SmartFreshUtil.enableLoadMore(refreshLayout, false);
		}
	}

	@Override
	public void initView() {
		// The area name is both the screen title and kept in a field.
		setTitleStr(areaName = getIntent().getStringExtra("areaName"));

		govId = getIntent().getStringExtra("govId");
		areaCode = getIntent().getStringExtra("areaCode");
		startTime = getIntent().getStringExtra("startTime");
		endTime = getIntent().getStringExtra("endTime");

		tv_start_time.setText(startTime);
		tv_end_time.setText(endTime);

		// The month range is fixed by the caller; a disabled view does not deliver clicks, so the
		// picker cases in onClick stay idle.
		tv_start_time.setEnabled(false);
		tv_end_time.setEnabled(false);

		// The list is created after the adapter, which is why getItemCount guards against a null
		// list.
		adapter = new MyAdapter();
		list = new ArrayList<>();
		recycler_view.setLayoutManager(new LinearLayoutManager(this));
		recycler_view.setAdapter(adapter);

		refreshLayout.setOnRefreshListener(refreshLayout -> refreshFirstPage(refreshLayout));
		refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
		// Starts the first load through the refresh listener, which sets page to 1.
		refreshLayout.autoRefresh();

		et_invigilate_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				DebugUtil.log("kl=", charSequence.toString());
				// Every keystroke goes back to page 1, unless a load-more is pending, and refreshes,
				// so results always match the current text.
				if (!refreshLayout.isLoading()) {
					page = 1;
				}
				SmartFreshUtil.autoRefresh(refreshLayout);
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	/**
	 * A result of 1 from getTimeCompareSize is treated as the start month coming after the end
	 * month. A search is refused only when both months are filled in and out of order.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.invigilate_iv_search:
				if (StringUtils.isNoneBlank(tv_start_time.getText().toString()) &&
						StringUtils.isNoneBlank(tv_end_time.getText().toString()) &&
						DateUtil.getTimeCompareSize(tv_start_time.getText().toString(), tv_end_time.getText().toString(), 1) == 1) {
					DebugUtil.toast("结束时间不能小于开始时间");
					return;
				}
				// The search reloads through the refresh path instead of calling getData directly.
				SmartFreshUtil.autoRefresh(refreshLayout);
				break;
			case R.id.tv_start_time:
				// The picked start month is rejected and the text left unchanged if it falls after
				// an already filled end month.
				timePickerUtil = new TimePickerUtil(this, true, new TimePickerUtil.TimePickClick() {
					@Override
					public void pickClick(String date) {
						if (StringUtils.isNoneBlank(tv_end_time.getText().toString()) &&
								DateUtil.getTimeCompareSize(date, tv_end_time.getText().toString(), 1) == 1) {
							DebugUtil.toast("结束时间不能小于开始时间");
							return;
						}
						tv_start_time.setText(date);
					}
				});
				break;
			case R.id.tv_end_time:
				// Mirror of the start picker: an end month earlier than a filled start month is
				// rejected.
				timePickerUtil = new TimePickerUtil(this, true, new TimePickerUtil.TimePickClick() {
					@Override
					public void pickClick(String date) {
						if (StringUtils.isNoneBlank(tv_start_time.getText().toString()) &&
								DateUtil.getTimeCompareSize(tv_start_time.getText().toString(), date, 1) == 1) {
							DebugUtil.toast("结束时间不能小于开始时间");
							return;
						}
						tv_end_time.setText(date);
					}
				});
				break;

		}
	}

	private void setData() {

	}

	/**
	 * Supplies the theme and layout that BaseActivity applies.
	 */
	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_BULE_THEME;
		activity_layoutId = R.layout.activity_safe_test_statistics;
	}

	/**
	 * Reads the activity's list directly; each AnyItem carries its own view type, so positions and
	 * types always come from the same list.
	 */
	class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		static final int TYPE_ITEM = 0;
		static final int TYPE_FOOTER = 1;
		static final int TYPE_NO_DATA = 2;

		@Override
		public int getItemViewType(int position) {
			return list.get(position).type;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
			AnyItem anyItem = list.get(i);
			int viewType = getItemViewType(i);
			switch (viewType) {
				case TYPE_ITEM:
					VH1 vh1 = (VH1) viewHolder;
					SafeTestStatisticsBean.ObjectBean.ListBean bean = (SafeTestStatisticsBean.ObjectBean.ListBean) anyItem.object;
					// setCompoundDrawables draws nothing useful unless the drawable's bounds are
					// set first, so they are set to its intrinsic size.
					Drawable drawable = getResources().getDrawable(R.drawable.safe_test_jgj);
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					vh1.tv_name.setCompoundDrawables(drawable, null, null, null);
					vh1.tv_name.setText(StringUtil.empty(bean.getGovName()));
					vh1.tv_count.setText(bean.getExamCount() + "");
					vh1.tv_unit_count.setText(bean.getExamEnterCount() + "");
					vh1.tv_test_count.setText(bean.getExamPersonCount() + "");
					vh1.tv_pass_count.setText(bean.getPassExamPersonCount() + "");
					vh1.tv_no_pass_count.setText(bean.getUnPassCount() + "");
					vh1.tv_pass_rate.setText(bean.getPre() + "%");
					// isClose equal to 1 shows the detail section and selects the arrow; any other
					// value hides and deselects them.
					if (bean.isClose == 1) {
						vh1.ll_layout.setVisibility(View.VISIBLE);
						vh1.iv_arrow.setSelected(true);
					} else {
						vh1.ll_layout.setVisibility(View.GONE);
						vh1.iv_arrow.setSelected(false);
					}
					// Listeners are bound again on every bind so that a recycled holder acts on
					// its current bean, not on an earlier one.
					vh1.ll_root.setOnClickListener(view -> toggleExpand(bean, view));
					vh1.tv_detail.setOnClickListener(view -> openInvigilate(bean, view));
					vh1.tv_next.setVisibility(View.GONE);
					break;
				case TYPE_FOOTER:
					break;
				case TYPE_NO_DATA:
					break;
			}
		}

		/**
		 * Opening a row closes every other data row; footer and placeholder items hold a plain
		 * Object and fail the instanceof check. The whole list is redrawn because several rows can
		 * change.
		 */
		private void toggleExpand(SafeTestStatisticsBean.ObjectBean.ListBean detailListBean, View view) {
			if (detailListBean.isClose == 1) {
				detailListBean.isClose = 0;
			} else {
				detailListBean.isClose = 1;
				for (AnyItem anyItem : list) {
					Object object = anyItem.object;
					if (object instanceof SafeTestStatisticsBean.ObjectBean.ListBean) {
						if (object != detailListBean) {
							((SafeTestStatisticsBean.ObjectBean.ListBean) object).isClose = 0;
						}
					}
				}
			}
			notifyDataSetChanged();
		}

		/**
		 * Passes the row's area and organisation together with the months currently shown, so the
		 * next screen keeps the same range.
		 */
		private void openInvigilate(SafeTestStatisticsBean.ObjectBean.ListBean detailListBean, View view) {
			Intent intent = new Intent(SafeTestStatisticsDetailActivity.this, SafeTestStatisticsInvigilateActivity.class);
			intent.putExtra("areaCode", detailListBean.getAreaCode());
			intent.putExtra("govId", detailListBean.getGovId());
			intent.putExtra("govName", detailListBean.getGovName());
			intent.putExtra("startTime", tv_start_time.getText().toString());
			intent.putExtra("endTime", tv_end_time.getText().toString());
			startActivity(intent);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			// Any type other than item or footer gets the no-data holder.
			switch (i) {
				case TYPE_ITEM:
					return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_safe_test_statistics, null));
				case TYPE_FOOTER:
					return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, null));
				default:
					return new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
			}
		}

		@Override
		public int getItemCount() {
			return list != null ? list.size() : 0;
		}

		/**
		 * Its fields are filled by ViewInjectUtil from the row's inflated layout.
		 */
		class VH1 extends RecyclerView.ViewHolder {
			@ViewInject(id = R.id.tv_name)
			TextView tv_name;

			@ViewInject(id = R.id.tv_count)
			TextView tv_count;

			@ViewInject(id = R.id.tv_unit_count)
			TextView tv_unit_count;

			@ViewInject(id = R.id.tv_test_count)
			TextView tv_test_count;

			@ViewInject(id = R.id.tv_pass_count)
			TextView tv_pass_count;

			@ViewInject(id = R.id.tv_no_pass_count)
			TextView tv_no_pass_count;

			@ViewInject(id = R.id.tv_pass_rate)
			TextView tv_pass_rate;

			@ViewInject(id = R.id.iv_arrow)
			ImageView iv_arrow;

			@ViewInject(id = R.id.ll_root)
			LinearLayout ll_root;
			@ViewInject(id = R.id.ll_layout)
			LinearLayout ll_layout;
			@ViewInject(id = R.id.tv_detail)
			TextView tv_detail;
			@ViewInject(id = R.id.tv_next)
			TextView tv_next;

			public VH1(View view) {
				super(view);
				// Rows are inflated with a null parent, so they get no layout params from the XML.
				// Width is set to fill the list and height to wrap the content.
				view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this, view);
			}
		}

		/**
		 * Footer holder with no bound fields; it only shows its layout.
		 */
		class VH2 extends RecyclerView.ViewHolder {

			public VH2(View view) {
				super(view);
				view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this, view);
			}
		}

		/**
		 * Placeholder holder shown when the list has no rows; nothing is bound to it.
		 */
		class VH3 extends RecyclerView.ViewHolder {

			public VH3(View view) {
				super(view);
				view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this, view);
			}
		}


	}
}
