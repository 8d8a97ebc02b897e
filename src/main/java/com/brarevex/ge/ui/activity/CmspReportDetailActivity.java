/*
 * Lists the reports of one area in a pull-to-refresh list and opens a tapped report in
 * CmspReportUpActivity. The area code arrives as an intent extra in init, and initData starts a
 * refresh. Each refresh sends one request: its success callback rebuilds the shared list, and its
 * error callback only ends the refresh. MyAdapter reads that same list, so every change to it is
 * followed by a notify call.
 */
package com.brarevex.ge.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.CmspReportBean;
import com.brarevex.ge.model.response.CmspReportListRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CmspReportDetailActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = "CmspReportDetailActivity";

	@ViewInject(
			id = R.id.recycler_view
	)
	private RecyclerView recycler_view;
	@ViewInject(
			id = R.id.refreshLayout
	)
	private SmartRefreshLayout refreshLayout;
	private List<AnyItem> list;
	private MyAdapter adapter;
	/**
	 * Read once in init from the "areaCode" extra and sent with every list request; it is null
	 * when the extra is absent.
	 */
	private String areaCode;

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.cmsp_report_detail_activity;
	}

	@Override
	public void init() {
		// The list and adapter are created here because initView attaches the adapter and
		// getItemCount reads the list.
		areaCode = getIntent().getStringExtra("areaCode");
		list = new ArrayList<>();
		adapter = new MyAdapter();
	}

	@Override
	public void initData() {
		// Starts the first load; the refresh listener set in initView turns each refresh into a
		// getData call.
		SmartFreshUtil.autoRefresh(refreshLayout);
	}

	@Override
	public void initView() {
		setTitleStr("安全生产集中整治推进情况");

		recycler_view.setHasFixedSize(true);
		recycler_view.setNestedScrollingEnabled(false);
		recycler_view.setLayoutManager(new LinearLayoutManager(this));
		recycler_view.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(this::onRefresh);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		}
	}

	private void onRefresh(RefreshLayout refreshLayout) {
		getData();
	}

	private void getData() {
		// The reply goes to showReportList and a failed request goes to onNetworkError, and both
		// end the refresh animation first.
		ObjectRequest<CmspReportListRecord> listGetObjectRequest = new ObjectRequest<>(false, CmspReportListRecord.Input.buildInput(areaCode), this::showReportList,
				this::onNetworkError);
		NetClient.request(listGetObjectRequest);
	}

	private void onNetworkError(VolleyError error) {
		SmartFreshUtil.finishFresh(refreshLayout);
		DebugUtil.toast("网络异常~");
	}

	private void showReportList(CmspReportListRecord record) {
		// Ends the refresh before the reply is checked, so the spinner stops whether or not the
		// data is usable.
		SmartFreshUtil.finishFresh(refreshLayout);
		// Only a reply with code 1 and a non-null list replaces the rows; any other reply shows
		// the server message and leaves the old rows on screen.
		if (record.code == 1 && record.object!=null) {
			list.clear();
			List<CmspReportBean> cmspReportBeanList = record.object;
			if(cmspReportBeanList!=null && cmspReportBeanList.size()>0){
				for (CmspReportBean bean : cmspReportBeanList) {
					list.add(new AnyItem(0, bean));
				}
			}
			// An empty result still shows one row, a type-1 placeholder. Zero beans give a list of
			// one placeholder item, while three beans give three type-0 items and no placeholder.
			if(list.size() == 0){
				AnyItem anyItem = new AnyItem(1, new Object());
				list.add(anyItem);
			}
			adapter.notifyDataSetChanged();
		} else {
			DebugUtil.toast(record.message);
		}
	}

	/**
	 * Maps each AnyItem's type to a row layout: 0 is a report row, 1 the placeholder, and any
	 * other type a footer row, although showReportList adds only types 0 and 1.
	 */
	class MyAdapter extends RecyclerView.Adapter {

		@Override
		public int getItemViewType(int position) {
			return list.get(position).type;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			switch (viewType){
				case 0: holder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.cmsp_report_enterprise_item,
						null));
					break;
				case 1: holder = new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
					break;
				default: holder = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout,// 加载布局
						null));// 创建ViewHolder
					break;
			}
			return holder;
		}

		@Override
		public int getItemCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			final AnyItem item = list.get(position);
			// Only report rows need binding; the placeholder and footer layouts show no per-item
			// data.
			switch (getItemViewType(position)){
				case 0: VH1 vh1 = (VH1) holder;
					final CmspReportBean cmspReportBean = (CmspReportBean)item.object;
					vh1.tv_name.setText(cmspReportBean.enterName);
					vh1.tv1.setText("上报时间："+cmspReportBean.createTime);
					// The listener is set on every bind, so a recycled row opens the report it now
					// shows.
					vh1.ll_root.setOnClickListener(view -> openReportUp(cmspReportBean,view));
					break;
			}
		}

		private void openReportUp(CmspReportBean cmspReportBean, View view) {
			// The report id is passed as a string under the "id" key, which CmspReportUpActivity
			// reads to load that report rather than open a blank form.
			IntentUtil.startActivityWithString(CmspReportDetailActivity.this, CmspReportUpActivity.class, "id", ""+cmspReportBean.id);
		}

		class VH1 extends RecyclerView.ViewHolder{

			@ViewInject(
					id = R.id.ll_root
			)
			LinearLayout ll_root;
			@ViewInject(
					id = R.id.tv_name
			)
			TextView tv_name;
			@ViewInject(
					id = R.id.tv1
			)
			TextView tv1;

			public VH1(View itemView) {
				super(itemView);
				// These are needed because inflating with a null parent drops the root params from
				// the XML.
				itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// Fills the @ViewInject fields of this holder from itemView; onBindViewHolder uses
				// ll_root, tv_name and tv1 right after.
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}

		class VH2 extends RecyclerView.ViewHolder{

			public VH2(View itemView) {
				super(itemView);
				itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}

		class VH3 extends RecyclerView.ViewHolder{

			public VH3(View itemView) {
				super(itemView);
				itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}

	}


}
