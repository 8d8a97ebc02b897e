/*
 * Shows a department inspection screen: a list header with the logged-in user's profile, task
 * counters and shortcut cards, followed by a paged list of inspection plans. initView builds the
 * header, hides shortcut cards the stored user menu does not grant, wires refresh and load-more to
 * loadPlans, and starts the first refresh. initData separately fetches the counters that
 * showUserInfo renders. Each plan page flows from loadPlans to onPlanLoaded or onPlanError, and
 * showPlans merges the results into planList, which PlanListAdapter reads directly. A plan with an
 * empty planName marks the end of the list and is drawn as a footer row.
 */
package com.brarevex.ge.ui.activity;

import android.annotation.SuppressLint;
import androidx.cardview.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.model.response.DepartmentInspectionRecord;
import com.brarevex.ge.model.response.InspectionPlanRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.adapter.DynamicMenuAdapter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.PopupUtils;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.brarevex.ge.utils.zxing.activity.CaptureActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TabSecondActivity extends BaseActivity implements View.OnClickListener{

	public static final String TAG = "TabSecondActivity";
	@ViewInject(id = R.id.listview)
	private ListView listview;
	/**
	 * Reads planList directly, so every change to planList must be followed by
	 * notifyDataSetChanged on this adapter.
	 */
	private PlanListAdapter adapter;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	private TextView planTitle;
	private CardView netScanCard, scanCard, dynamicCard;
	private DynamicMenuAdapter menuAdapter;
	/**
	 * The 1-based page requested next: a refresh resets it to 1 and each load-more increments it
	 * before the request is sent.
	 */
	private int pageNum = 1;
	private int pageSize = 20;
	/**
	 * Stays null until the first non-empty page arrives, so code that reads it must null-check.
	 */
	private List<InspectionPlanRecord.ListBean> planList;

	private TextView nameView;
	private TextView departmentView;
	private TextView xjLevelView;
	private TextView xjCycleView;
	private TextView waitPollingView;
	private TextView waitChangeView;
	private TextView waitAcceptView;
	/**
	 * Used as header labels and as substrings matched against the stored user menu; index 0 maps
	 * to the scan card and index 1 to the dynamic card.
	 */
	private String[] menuTitles = {"安全生产监督检查【扫一扫】", "动态监督检查"};

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.tab_second_activity;
	}

	@Override
	public void init() {
		setTitleStr("部门检查");
		// The adapter is created once and later handed to PopupUtils.show when the dynamic card is
		// tapped.
		menuAdapter = new DynamicMenuAdapter(this, -1, null);
	}

	@Override
	public void initView() {
		// Inflated without a parent because ListView.addHeaderView attaches it later.
		View headerView = LayoutInflater.from(this).inflate(R.layout.tab_second_activity_header, null);
		TextView tvScan = headerView.findViewById(R.id.tv_scan);
		TextView tvDynamic = headerView.findViewById(R.id.tv_dynamic);
		CardView cardScan = headerView.findViewById(R.id.card_scan);
		CardView cardDynamic = headerView.findViewById(R.id.card_dynamic);
		tvScan.setText(menuTitles[0]);
		tvDynamic.setText(menuTitles[1]);
		//隐藏用户菜单中没有的入口
		String menuStr = SPUtil.getString("user_app_menu");
		// If no menu is stored, both shortcut cards stay visible.
		if (!TextUtils.isEmpty(menuStr)){
			String[] menuStrArray= menuStr.split(",");
			for (int i = 0; i < menuTitles.length; i++) {
				boolean isInclude = false;
				for (String str : menuStrArray) {
					// A substring match, so for the stored string "x,abc安全生产监督检查【扫一扫】" the scan
					// title counts as included and its card stays visible.
					if (str.contains(menuTitles[i])) {
						isInclude = true;
					}
				}
				if (!isInclude) {
					switch (i) {
						case 0:cardScan.setVisibility(View.GONE);break;
						case 1:cardDynamic.setVisibility(View.GONE);break;
					}
				}
			}
		}
		// Must run before addHeaderView and before any response arrives, because showUserInfo and
		// hidePlanTitle write to the fields it sets.
		bindHeaderViews(headerView);
		listview.addHeaderView(headerView);
		// A refresh turns load-more back on (an earlier last page or error may have turned it off)
		// and reloads from page 1 with init true, which replaces the list.
		refreshLayout.setOnRefreshListener(refresh -> {
			SmartFreshUtil.enableLoadMore(refreshLayout, true);
			pageNum = 1;
			loadPlans(true);
		});
		// Load-more requests the following page with init false, so the results are appended to
		// the list.
		refreshLayout.setOnLoadMoreListener(refresh -> {
			pageNum++;
			loadPlans(false);
		});
		adapter = new PlanListAdapter();
		listview.setAdapter(adapter);
		// Triggers the refresh listener above, which performs the first page load.
		SmartFreshUtil.autoRefresh(refreshLayout);
	}

	/**
	 * Stores the header's text views in fields for showUserInfo and routes the four cards' clicks
	 * to onClick.
	 */
	private void bindHeaderViews(View headerView) {
		CardView cardView = headerView.findViewById(R.id.card_view);
		nameView = headerView.findViewById(R.id.tv_name);
		departmentView = headerView.findViewById(R.id.tv_department);
		xjLevelView = headerView.findViewById(R.id.tv_xj_level);
		xjCycleView = headerView.findViewById(R.id.tv_xj_cycle);
		waitPollingView = headerView.findViewById(R.id.tv_wait_polling);
		waitChangeView = headerView.findViewById(R.id.tv_wait_change);
		waitAcceptView = headerView.findViewById(R.id.tv_wait_accept);
		planTitle = headerView.findViewById(R.id.tv_plan_title);
		netScanCard = headerView.findViewById(R.id.card_net_scan);
		scanCard = headerView.findViewById(R.id.card_scan);
		dynamicCard = headerView.findViewById(R.id.card_dynamic);
		cardView.setOnClickListener(this);
		netScanCard.setOnClickListener(this);
		scanCard.setOnClickListener(this);
		dynamicCard.setOnClickListener(this);
	}

	@Override
	public void initData() {
		LoginRecord.object user = LoginUtil.getUserInfo();
		if (user == null) {
			return;
		}
		// The counters are loaded independently of the plan list, so either request can finish
		// first.
		NetClient.request(new ObjectRequest<>(false,
				DepartmentInspectionRecord.Input.buildInput(String.valueOf(user.id)),
						this::showUserInfo, TabSecondActivity::onNetworkError));
	}

	private static void onNetworkError(VolleyError e) {
		DebugUtil.toast("网络异常~");
	}

	/**
	 * The response supplies only the three counters; the name, department, position and industry
	 * lines come from LoginUtil.getUserInfo. An unexpected code or a null object leaves the header
	 * as it is.
	 */
	@SuppressLint("SetTextI18n")
	private void showUserInfo(DepartmentInspectionRecord record) {
		if (record == null || record.code != 1 || record.object == null) {
			return;
		}
		DepartmentInspectionRecord.ObjectBean objectBean = record.object;
		// Set to the placeholder first so the name shows it when the stored user has no userName.
		nameView.setText("无");
		
		//姓名、部门、职务、行业取自登录用户
		if (LoginUtil.getUserInfo()!=null&&!TextUtils.isEmpty(LoginUtil.getUserInfo().userName)){
			nameView.setText(LoginUtil.getUserInfo().userName);
		}
		
		departmentView.setText(LoginUtil.getUserInfo()!=null&&!TextUtils.isEmpty(LoginUtil.getUserInfo().organName) ? LoginUtil.getUserInfo().organName : "无");
		xjLevelView.setText("职务：" + (LoginUtil.getUserInfo()!=null&&!TextUtils.isEmpty(LoginUtil.getUserInfo().appoName) ? LoginUtil.getUserInfo().appoName : "无"));
		xjCycleView.setText(LoginUtil.getUserInfo()!=null&&!TextUtils.isEmpty(LoginUtil.getUserInfo().industryMax) ? LoginUtil.getUserInfo().industryMax : "无");
		// Each count is wrapped in red HTML by formatRedCount and parsed with Html.fromHtml, so
		// the labels must remain valid HTML.
		waitPollingView.setText(Html.fromHtml("计划任务：" + formatRedCount(objectBean.scheduledTask) + " 条"));
		// Html.fromHtml collapses plain spaces, so &nbsp; is needed to keep the gaps inside the
		// label.
		waitChangeView.setText(Html.fromHtml("待&nbsp;&nbsp;整&nbsp;&nbsp;改：" + formatRedCount(objectBean.getNoRectifyNum()) + " 条"));
		waitAcceptView.setText(Html.fromHtml("待&nbsp;&nbsp;复&nbsp;&nbsp;查：" + formatRedCount(objectBean.getNoAcceptNum()) + " 条"));
		//启用跑马灯水平滚动效果
		nameView.setSelected(true);
		// Selection is what starts the marquee scrolling on these text views.
		departmentView.setSelected(true);
		xjCycleView.setSelected(true);
	}

	/**
	 * An empty or null count becomes "0", giving "<font color=#FF3333>0</font>".
	 */
	private String formatRedCount(String count) {
		return "<font color=#FF3333>" + (!TextUtils.isEmpty(count) ? count : "0") + "</font>";
	}

	/**
	 * Dispatches by view id across the four cards wired in bindHeaderViews.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.card_view:
				IntentUtil.startActivity(this, SecondBoardActivity.class);
				break;
			case R.id.card_net_scan:
				IntentUtil.startActivity(this, NetScanActivity.class);
				break;
			case R.id.card_scan:
				// Starts the scanner and passes "scan_type" with the value "0".
				IntentUtil.startActivityWithString(this, CaptureActivity.class, "scan_type", "0");
				break;
			case R.id.card_dynamic:
				PopupUtils.show(this, menuAdapter);
				break;
		}
	}

	/**
	 * init is true for a refresh and false for load-more, and is passed unchanged to both
	 * callbacks so they know whether to replace or append.
	 */
	private void loadPlans(final boolean init) {
		LoginRecord.object user = LoginUtil.getUserInfo();
		if (user == null) {
			return;
		}
		NetClient.request(new ObjectRequest<>(false,
				InspectionPlanRecord.Input.buildInput(String.valueOf(user.id), String.valueOf(pageNum), String.valueOf(pageSize)),
				response -> onPlanLoaded(init, response),
				error -> onPlanError(init, error)));
	}

	private void onPlanLoaded(boolean init, InspectionPlanRecord response) {
		SmartFreshUtil.finishSmart(refreshLayout, init);
		showPlans(response, init);
	}

	/**
	 * On failure, load-more is disabled until the next refresh, and the plan title is hidden only
	 * when the failed request was a refresh.
	 */
	private void onPlanError(boolean init, VolleyError error) {
		SmartFreshUtil.finishSmart(refreshLayout, init);
		SmartFreshUtil.enableLoadMore(refreshLayout, false);
		DebugUtil.toast("网络异常~");
		hidePlanTitle(init);
	}

	/**
	 * Uses INVISIBLE rather than GONE, so the title keeps its space in the header.
	 */
	private void hidePlanTitle(boolean init) {
		if (init) {
			planTitle.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Handles three outcomes: a bad response, an empty page, and a page with items. Only the last
	 * one adds real plans.
	 */
	private void showPlans(InspectionPlanRecord r, boolean init) {
		if (r == null || r.code != 1) {
			DebugUtil.toast("网络异常~");
			SmartFreshUtil.enableLoadMore(refreshLayout, false);
			hidePlanTitle(init);
			return;
		}
		// On an empty page after a refresh, or while nothing is loaded, the list is cleared. On an
		// empty page during load-more, an end marker is appended instead. Either way, load-more is
		// then disabled.
		if (r.object == null || r.object.list == null || r.object.list.size() <= 0) {
			if (init || planList == null || planList.size() <= 0) {
				if (planList != null) {
					planList.clear();
					adapter.notifyDataSetChanged();
				}
				hidePlanTitle(init);
			} else {
				// A bean with an empty planName is rendered as a footer by PlanListAdapter.
				InspectionPlanRecord.ListBean listBean = new InspectionPlanRecord.ListBean();
				listBean.planName = "";
				planList.add(listBean);
				adapter.notifyDataSetChanged();
			}
			SmartFreshUtil.enableLoadMore(refreshLayout, false);
			return;
		}
		if (planList == null) {
			planList = new ArrayList<>();
		}
		// A refresh replaces the old rows, including any end marker left from the previous last
		// page.
		if (planList.size() > 0 && init) {
			planList.clear();
		}
		planList.addAll(r.object.list);
		// For example, with pageNum 3 and pages 3 there is no next page, so the marker is appended
		// and load-more stops; with pageNum 2 and pages 3, loading continues.
		boolean hasNextPage = pageNum < r.object.pages;
		if (!hasNextPage) {
			InspectionPlanRecord.ListBean listBean = new InspectionPlanRecord.ListBean();
			listBean.planName = "";
			planList.add(listBean);
			SmartFreshUtil.enableLoadMore(refreshLayout, false);
		}
		adapter.notifyDataSetChanged();
		if (init) {
			planTitle.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Offers two view types: 0 for plan rows and 1 for the end-marker footer. This lets ListView
	 * recycle each kind of row only into its own type.
	 */
	class PlanListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return planList != null ? planList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return getPlan(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Type 1 is selected purely by an empty or null planName, which is how showPlans marks
			// the end of the list.
			return TextUtils.isEmpty(planList.get(position).planName) ? 1 : 0;
		}

		public InspectionPlanRecord.ListBean getPlan(int position) {
			return planList.get(position);
		}

		@SuppressLint("SetTextI18n")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			//planName为空的项显示为列表末尾的footer
			if (getItemViewType(position) != 0) {
				// A footer view is reused as it is, since it shows no per-item data.
				if (convertView == null) {
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null);
					convertView.setTag(new FooterHolder(convertView));
				}
				return convertView;
			}

			PlanItemHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_plan_item, null);
				holder = new PlanItemHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (PlanItemHolder) convertView.getTag();
			}
			// Plans with an empty text field show the placeholder text, so no field is left blank.
			InspectionPlanRecord.ListBean b = getPlan(position);
			if (b == null) {
				return convertView;
			}
			holder.tv_name.setText("计划名称：" + (!TextUtils.isEmpty(b.planName) ? b.planName : "无"));
			holder.tv_kind.setText("行        业：" + (!TextUtils.isEmpty(b.industryMax) ? b.industryMax : "无"));
			holder.tv_start_time.setText("开始时间：" + (!TextUtils.isEmpty(b.startTime) ? b.startTime : "无"));
			holder.tv_end_time.setText("结束时间：" + (!TextUtils.isEmpty(b.endTime) ? b.endTime : "无"));
			// Shows the checked count in red against the required count; for example, inspectNum 5
			// and factNum 2 read as 5 needed and 2 / 5 checked.
			String str = "需要检查单位 " + b.inspectNum + " 家，已检查 " + "<font color=#FF3333>" + b.factNum + "</font> / " + b.inspectNum + " 家";
			holder.tv_desc.setText(Html.fromHtml(str));
			holder.iv.setVisibility(View.GONE);

			return convertView;
		}
	}

	static class PlanItemHolder {
		@ViewInject(id = R.id.tv_name)
		TextView tv_name;
		@ViewInject(id = R.id.tv_kind)
		TextView tv_kind;
		@ViewInject(id = R.id.tv_start_time)
		TextView tv_start_time;
		@ViewInject(id = R.id.tv_end_time)
		TextView tv_end_time;
		@ViewInject(id = R.id.tv_desc)
		TextView tv_desc;
		@ViewInject(id = R.id.iv)
		CustomShapeImageView iv;

		public PlanItemHolder(View view) {
			ViewInjectUtil.initNotInActivity(this, view);
		}
	}

	/**
	 * Declares no fields; it only marks a recycled view as a footer row.
	 */
	static class FooterHolder {
		public FooterHolder(View view) {
			ViewInjectUtil.initNotInActivity(this, view);
		}
	}

}
