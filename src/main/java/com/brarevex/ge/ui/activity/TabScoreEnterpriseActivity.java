/*
 * Shows a paged list of scored units for the area code, year, month and industry passed in the
 * launching Intent, ten records per request. getData asks for the current page, and
 * onScoreRecordLoaded appends the results, advances page and turns load-more on or off. onRefresh
 * resets page to 1 before asking again. Rows share one list of AnyItem entries whose type picks
 * the row layout: 0 for a record, 1 for the no-data placeholder and 2 for the end-of-list footer.
 * Tapping a record expands its details and collapses any other expanded record.
 */
package com.brarevex.ge.ui.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindScoreRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.UIUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TabScoreEnterpriseActivity extends BaseActivity {
	public static final String TAG = "TabScoreEnterpriseActivity";

	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	private List<AnyItem> list;
	/**
	 * The next page to request: it starts at 1, onRefresh resets it to 1, and it only moves
	 * forward after a successful response, so a failed load asks for the same page again.
	 */
	private int page = 1;//页码
	/**
	 * Also the load-more threshold: a response with exactly this many records is taken to mean
	 * more may follow.
	 */
	private int pageSize = 10;//分页大小
	private MyAdapter adapter;

	private String areaCode;
	private String year;
	private String month;
	private String regMainIndustriesMax;

	private void onScoreRecordLoaded(FindScoreRecord findScoreRecord) {
		// The flag tells the helper whether this response answered a refresh (page 1) or a
		// load-more. It runs before any branch, so the spinner stops even when the response is
		// rejected.
		SmartFreshUtil.finishSmart(refreshLayout, page == 1);
		if(findScoreRecord != null && findScoreRecord.getCode() == 1){
			if(findScoreRecord.getObject() != null){
				List<FindScoreRecord.ObjectBean.ListBean> data = findScoreRecord.getObject().getList();
				//设置分页控件
				if(data != null && data.size() == pageSize){//有下一页
					SmartFreshUtil.enableLoadMore(refreshLayout, true);
				}else {//无下一页
					SmartFreshUtil.enableLoadMore(refreshLayout, false);
				}
				// A refresh replaces the whole list; later pages append to it.
				if(page == 1){
					list.clear();
				}
				if(data != null && data.size() > 0){
					for(FindScoreRecord.ObjectBean.ListBean item : data){
						list.add(new AnyItem(0, item));
					}
					// The footer is only added when this page brought some records but fewer than
					// a full page, so a later page that comes back empty adds no footer.
					if(data != null && data.size() < pageSize) {
						list.add(new AnyItem(2, new Object()));
					}
				}
				// The list can only be empty here when page 1 returned nothing, so the placeholder
				// appears alone.
				if(list.size() == 0) {
					list.add(new AnyItem(1, new Object()));
				}
				adapter.notifyDataSetChanged();
				page++;
			}else {
				SmartFreshUtil.enableLoadMore(refreshLayout, false);
			}
		}else {
			DebugUtil.toast("网络异常~");
			SmartFreshUtil.enableLoadMore(refreshLayout, false);
		}
	}

	/**
	 * Unlike the success path, this leaves load-more and page untouched, so pulling up again asks
	 * for the same page.
	 */
	private void onLoadError(VolleyError volleyError) {
		SmartFreshUtil.finishSmart(refreshLayout, page == 1);
		DebugUtil.toast("网络异常~");
	}

	private void getData() {
		// Page and page size are sent as strings; the fixed "2" argument is passed unchanged on
		// every request.
		ObjectRequest request = new ObjectRequest<>(false, FindScoreRecord.Input.buildInput(areaCode, "2", year, month, regMainIndustriesMax, page+"", pageSize+""),
				this::onScoreRecordLoaded,this::onLoadError);
		NetClient.request(request);
	}

	private void onRefresh(RefreshLayout refreshLayout){
		// Load-more is turned back on because a short or rejected earlier page may have turned it
		// off, and page is reset before getData reads it.
		SmartFreshUtil.enableLoadMore(this.refreshLayout, true);
		page = 1;
		getData();
	}

	private void onLoadMore(RefreshLayout refreshLayout){
		// page already points past the last loaded page because onScoreRecordLoaded advanced it.
		getData();
	}

	@Override
	public void init() {
		// The four filter values come only from the Intent and stay fixed for the life of the
		// screen; a missing extra gives null.
		areaCode = getIntent().getStringExtra("areaCode");
		year = getIntent().getStringExtra("year");
		month = getIntent().getStringExtra("month");
		regMainIndustriesMax = getIntent().getStringExtra("regMainIndustriesMax");
		// The list and adapter are created here because initView hands the adapter to the
		// RecyclerView and the refresh callbacks fill the list.
		list = new ArrayList<>();
		adapter = new MyAdapter();
	}

	@Override
	public void initView() {
		setTitleStr("管控评分单位列表");
		recycler_view.setLayoutManager(new LinearLayoutManager(this));
		recycler_view.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(this::onRefresh);
		refreshLayout.setOnLoadMoreListener(this::onLoadMore);
		// Starts the first refresh, which runs onRefresh and so loads page 1.
		SmartFreshUtil.autoRefresh(refreshLayout);
	}

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.tab_score_enterprise_activity;
	}

	class MyAdapter extends RecyclerView.Adapter {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Type 0 gets a record row and 1 the placeholder; every other type, which here can
			// only be 2, gets the footer.
			RecyclerView.ViewHolder viewHolder = null;
			switch (viewType){
				case 0:
					View view0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.score_area_item, null);
					viewHolder = new VH1(view0);
					break;
				case 1:
					View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null);
					viewHolder = new VH2(view1);
					break;
				default:
					View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null);
					viewHolder = new VH3(view2);
					break;
			}
			return viewHolder;
		}

		@SuppressLint("SetTextI18n")
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
			AnyItem anyItem = list.get(position);
			// Only record rows need binding; placeholder and footer rows show their layouts as
			// inflated.
			switch (getItemViewType(position)){
				case 0:
					VH1 vh1 = (VH1)vh;
					FindScoreRecord.ObjectBean.ListBean item = (FindScoreRecord.ObjectBean.ListBean) anyItem.object;
					vh1.ll_layout.setBackgroundResource(R.drawable.f0_bg);
					vh1.ll_layout.setFocusable(true);
					vh1.ll_layout.setClickable(true);
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vh1.cardview.getLayoutParams();
					// Both branches set the margin because holders are reused: a row first bound
					// at position 0 would otherwise keep its 12dp margin at a later position.
					if(position == 0){
						layoutParams.topMargin = UIUtil.dip2px(12.0);
					}else {
						layoutParams.topMargin = UIUtil.dip2px(2.0);
					}
					vh1.tv_detail.setVisibility(View.GONE);
					// isClose == 1 marks the expanded record: its detail block is shown and its
					// name is selected.
					if(item.isClose == 1){
						vh1.ll_layout.setVisibility(View.VISIBLE);
						vh1.tv_name.setSelected(true);
					}else {
						vh1.ll_layout.setVisibility(View.GONE);
						vh1.tv_name.setSelected(false);
					}
					// The listener is set again on each bind, so it always acts on the record this
					// holder now shows. It only changes isClose values and lets the rebind redraw
					// the rows.
					vh1.ll_root.setOnClickListener(view -> {
						if(item.isClose == 1){
							item.isClose = 0;
						}else {
							item.isClose = 1;
							// only one item stays expanded
							for(AnyItem otherItem: list){
								Object object = otherItem.object;
								if(object instanceof FindScoreRecord.ObjectBean.ListBean && object != item){
									((FindScoreRecord.ObjectBean.ListBean) object).isClose = 0;
								}
							}
						}
						// Every row is rebound, so a record collapsed by the loop above also
						// updates on screen.
						notifyDataSetChanged();
					});
					vh1.tv_name.setText(item.getEnterpriseName());
					vh1.tv_score.setText("总分："+item.getScore());
					vh1.tv1.setText("按时已巡检："+item.getYiXunJian());
					vh1.tv2.setText("超期未巡检："+item.getChaoQi());
					vh1.tv3.setText("隐患上报："+item.getHiddenCount());
					vh1.tv4.setText("按时整改："+item.getAnshiZhg());
					vh1.tv5.setText("超期整改："+item.getChaoqiZhg());
					vh1.tv6.setText("零隐患："+item.getZeroHidden());
					break;
			}
		}

		@Override
		public int getItemCount() {
			// Returns 0 until init has created the list.
			return list != null ? list.size() : 0;
		}

		@Override
		public int getItemViewType(int position) {
			// The AnyItem type chosen in onScoreRecordLoaded becomes the view type that
			// onCreateViewHolder switches on.
			return list.get(position).type;
		}

		class VH1 extends RecyclerView.ViewHolder{

			@ViewInject(id = R.id.cardview)
			CardView cardview;
			@ViewInject(id = R.id.ll_root)
			LinearLayout ll_root;
			@ViewInject(id = R.id.tv_name)
			TextView tv_name;
			@ViewInject(id = R.id.tv_score)
			TextView tv_score;
			@ViewInject(id = R.id.ll_layout)
			LinearLayout ll_layout;
			@ViewInject(id = R.id.tv_detail)
			TextView tv_detail;
			@ViewInject(id = R.id.tv1)
			TextView tv1;
			@ViewInject(id = R.id.tv2)
			TextView tv2;
			@ViewInject(id = R.id.tv3)
			TextView tv3;
			@ViewInject(id = R.id.tv4)
			TextView tv4;
			@ViewInject(id = R.id.tv5)
			TextView tv5;
			@ViewInject(id = R.id.tv6)
			TextView tv6;
			public VH1(View itemView) {
				super(itemView);
				// Rows are inflated with a null parent, so the layout root's own sizing is not
				// applied; these params make each row fill the list width and wrap its height.
				RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
				itemView.setLayoutParams(layoutParams);
				// Fills the annotated fields above from itemView, which onBindViewHolder relies
				// on.
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}

		class VH2 extends RecyclerView.ViewHolder{
			public VH2(View itemView) {
				super(itemView);
				RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
				itemView.setLayoutParams(layoutParams);
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}

		class VH3 extends RecyclerView.ViewHolder{
			public VH3(View itemView) {
				super(itemView);
				RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
				itemView.setLayoutParams(layoutParams);
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}
	}
}
