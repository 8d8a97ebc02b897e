/*
 * Lists the enterprises of one area with their special-equipment counts. They are filtered by the
 * area code and kind string received in the intent and by the name in et_company. getData requests
 * one page of pageSize rows; onPageLoaded rebuilds or extends the shared list and advances page,
 * and onLoadFailed closes whichever indicator the last request used. Pull-to-refresh and the
 * search button restart at page 1, while load-more asks for the stored page. Tapping a row opens
 * EquEnterpriseDetailActivity for that enterprise.
 */
package com.brarevex.ge.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindEquEnterpriseRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 特种设备统计(某区下所有单位)
 */
public class TabEquEnterpriseActivity extends BaseActivity implements View.OnClickListener {

	public static final String TAG = "TabEquEnterpriseActivity";
	@ViewInject(id = R.id.et_company)
	private EditText et_company;
	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	@ViewInject(id = R.id.rl_search, needClick = true)
	private RelativeLayout rl_search;
	private String areaCode;

	/**
	 * Next page to request. It is set from the page just loaded and incremented only after a
	 * response with code 1 and an object.
	 */
	private int page = 1;
	/**
	 * A response of exactly this many rows is taken to mean more pages may exist.
	 */
	private int pageSize = 20;
	/**
	 * Page number of the most recent request, used to finish the matching indicator on failure.
	 */
	private int requestedPage = 1;
	private String kind;
	/**
	 * Only prefills et_company; each request reads the field's current text instead.
	 */
	private String name;

	/**
	 * Row types differ from the area screen: 0 is an enterprise, 1 the footer and 2 the no-data
	 * placeholder.
	 */
	private List<AnyItem> list;
	private MyAdapter myAdapter;
	private LoadingDialog loadingDialog;



	private void onLoadFailed(VolleyError e) {
		loadingDialog.dismiss();
		SmartFreshUtil.finishSmart(refreshLayout, requestedPage == 1);
		DebugUtil.toast("网络异常~");
	}

	/**
	 * Records the requested page before finishing the indicator, so finishSmart closes the refresh
	 * for page 1 and the load-more otherwise.
	 */
	private void onPageLoaded(int page, FindEquEnterpriseRecord record) {
		this.page = page;
		loadingDialog.dismiss();
		SmartFreshUtil.finishSmart(refreshLayout, this.page == 1);
		if(record != null && record.code == 1){
			FindEquEnterpriseRecord.ObjectBean object = record.object;
			if(object != null){
				List<FindEquEnterpriseRecord.ObjectBean.ListBean> list = object.list;
				// Load-more stays on only when a full page came back, e.g. 20 rows of 20; a short
				// page ends paging.
				if(list != null && list.size() == pageSize){
					SmartFreshUtil.enableLoadMore(refreshLayout, true);
				} else {
					SmartFreshUtil.enableLoadMore(refreshLayout, false);
				}
				// Page 1 replaces the rows; later pages append to them.
				if(this.page == 1){
					this.list.clear();
				}
				if(list != null && list.size() > 0){
					for (FindEquEnterpriseRecord.ObjectBean.ListBean item : list) {
						this.list.add(new AnyItem(0, item));
					}
					// A short non-empty page gets the footer. E.g. page 2 returning 7 rows appends
					// them plus the footer, disables load-more and leaves page at 3.
					if(list != null && list.size() < pageSize){
						this.list.add(new AnyItem(1, new Object()));
					}
				}
				// An empty first page shows only the placeholder row.
				if(this.list.size() == 0){
					this.list.add(new AnyItem(2, new Object()));
				}
				myAdapter.notifyDataSetChanged();
				// After page 1 with 20 rows, page becomes 2, which onLoadMoreRequested sends next.
				this.page++;
			} else {
				SmartFreshUtil.enableLoadMore(refreshLayout, false);
			}
		} else {
			// A non-1 code shows the server message, if any, and stops paging; the current rows
			// are left unchanged.
			if(record != null){
				DebugUtil.toast(record.message);
			}
			SmartFreshUtil.enableLoadMore(refreshLayout, false);
		}
	}

	private void onRefreshRequested(RefreshLayout layout) {
		getData(1);
	}

	private void onLoadMoreRequested(RefreshLayout layout) {
		getData(page);
	}

	/**
	 * Stores the page in requestedPage for onLoadFailed and hands it to onPageLoaded through the
	 * lambda, so the callback knows which page the response belongs to. page and pageSize are sent
	 * as strings.
	 */
	public void getData(int page){
		requestedPage = page;
		ObjectRequest<FindEquEnterpriseRecord> request = new ObjectRequest<>(false,
				FindEquEnterpriseRecord.Input.buildInput(areaCode, et_company.getText().toString(), kind, page+"", pageSize+""),
				record -> onPageLoaded(page, record),
				e -> onLoadFailed(e));
		NetClient.request(request);
	}


	@Override
	public void init(){
		list = new ArrayList<>();
		areaCode = getIntent().getStringExtra("areaCode");
		kind = getIntent().getStringExtra("regMainIndustries");
		name = getIntent().getStringExtra("enterpriseName");
		myAdapter = new MyAdapter();
		loadingDialog = new LoadingDialog(this, -1, null);
	}

	@Override
	public void initView(){
		setTitleStr("特种设备单位列表");
		refreshLayout.setOnRefreshListener(layout -> onRefreshRequested(layout));
		refreshLayout.setOnLoadMoreListener(layout -> onLoadMoreRequested(layout));
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recycler_view.setLayoutManager(layoutManager);
		recycler_view.setAdapter(myAdapter);
		et_company.setText(name);
		// Runs after et_company is filled, so the first page-1 load, fired through the refresh
		// listener above, already applies the name filter.
		SmartFreshUtil.autoRefresh(refreshLayout);
	}


	@Override
	public void onClick(View view){
		// The login check only gates the search; the request still uses the intent's areaCode.
		// Either callback dismisses the loading dialog shown here.
		if(view.getId() == R.id.rl_search){
			LoginRecord.object info = LoginUtil.getUserInfo();
			if(info != null && !TextUtils.isEmpty(info.areaCode)){
				loadingDialog.show();
				getData(1);
			} else {
				DebugUtil.toast("网络异常~");
			}
		}
	}

	@Override
	public void setThemeAndLayoutId(){
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.equ_enterprise_activity;
	}

	/**
	 * Only type 0 rows are bound; footer and no-data rows show their layouts as inflated, and any
	 * unknown type gets the no-data layout.
	 */
	class MyAdapter extends RecyclerView.Adapter {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder;
			switch(viewType){
				case 0:
					holder = new EnterpriseItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.equ_enterprise_item, null));
					break;
				case 1:
					holder = new EnterpriseFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
					break;
				default:
					holder = new EnterpriseNoDataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
					break;
			}
			return holder;
		}

		@Override
		public int getItemViewType(int position){
			return list.get(position).type;
		}


		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
			final AnyItem item = list.get(position);
			switch(getItemViewType(position)){
				case 0:
					EnterpriseItemHolder holder = (EnterpriseItemHolder) viewHolder;
					final FindEquEnterpriseRecord.ObjectBean.ListBean bean = (FindEquEnterpriseRecord.ObjectBean.ListBean) item.object;
					// The enterprise id is passed as a string extra.
					holder.ll_root.setOnClickListener(v -> {
						int id = bean.enterpriseId;
						IntentUtil.startActivityWithString(TabEquEnterpriseActivity.this, EquEnterpriseDetailActivity.class, "enterpriseId", id+"");
					});
					holder.tv_name.setText(bean.enterpriseName);
					holder.tv1.setText("特种设备数量：" + bean.counts);
					break;
			}
		}

		@Override
		public int getItemCount() {
			return list != null ? list.size() : 0;
		}


		class EnterpriseItemHolder extends RecyclerView.ViewHolder {

			@ViewInject(id = R.id.cardview)
			CardView cardview;
			@ViewInject(id = R.id.ll_root)
			LinearLayout ll_root;
			@ViewInject(id = R.id.tv1)
			TextView tv1;
			@ViewInject(id = R.id.tv_name)
			TextView tv_name;

			public EnterpriseItemHolder(View itemView){
				super(itemView);
				// Inflating with a null parent drops the root layout params, so full width and
				// content height are set here.
				itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this, itemView);
			}

		}

		class EnterpriseFooterHolder extends RecyclerView.ViewHolder {

			public EnterpriseFooterHolder(View itemView){
				super(itemView);
				itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}

		class EnterpriseNoDataHolder extends RecyclerView.ViewHolder {

			public EnterpriseNoDataHolder(View itemView){
				super(itemView);
				itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}
	}

}
