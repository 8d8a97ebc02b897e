/*
 * Shows per-area work-permit counts for one area code, filtered by an enterprise category, and
 * lets the user drill into sub-areas or an area's company list. init picks the area code and the
 * preselected category, and initData builds the category list and starts a refresh. The refresh
 * listener calls getData, which turns the selected category into request parameters and sends the
 * request. onAreaListResponse turns the reply into typed rows for MyAdapter. The category list and
 * selected index (kinds3, kindPos3) are shared: getData and the search button read them, and the
 * category picker changes the index.
 */
package com.brarevex.ge.ui.activity.work;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.WorkAreaRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkAreaActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;
	@ViewInject(id = R.id.iv_search,needClick = true)
	private ImageView iv_search;
	@ViewInject(id = R.id.et_company)
	private EditText et_company;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	private MyAdapter adapter;
	// 所需参数
	private String mAreaCode;
	/**
	 * Raw JSON array of category names read from shared preferences.
	 */
	private String mKindStr;
	private String company;

	private LinearLayoutManager linearLayoutManager;

	@ViewInject(id = R.id.card_view3)
	private CardView card_view3;
	@ViewInject(id = R.id.tv_kind3)
	private TextView tv_kind3;
	@ViewInject(id = R.id.rl_kind3,needClick = true)
	private RelativeLayout rl_kind3;

	/**
	 * Index into kinds3 of the chosen category; 0 is "全部" (all), so a stored category at index i
	 * sits at i + 1.
	 */
	private int kindPos3;
	/**
	 * Holds "全部" first, then the stored categories in stored order; it is also the data shown in
	 * the picker dialog.
	 */
	private List<String> kinds3;
	/**
	 * Category name passed in by the caller; it is only used to preselect an entry in initData.
	 */
	private String kind="";

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_BULE_THEME;
		activity_layoutId = R.layout.work_area_activity;
	}

	@Override
	public void init() {
		super.init();
		// Created here because initData adds to it and getData and onClick read it.
		kinds3 = new ArrayList<>();
		// The caller's area code wins; the logged-in user's area code is only used when the extra
		// is missing or empty.
		mAreaCode = getIntent().getStringExtra("areaCode");
		LoginRecord.object user = LoginUtil.getUserInfo();
		if(TextUtils.isEmpty(mAreaCode) && user != null){
			mAreaCode = user.getAreaCode();
		}
		// May be null; initData checks it with isEmpty before comparing.
		kind = getIntent().getStringExtra("regMainIndustries");
	}

	@Override
	public void initData() {
		super.initData();
		// Inserted first so that every real category is shifted by one index and "全部" stays the
		// default at 0.
		kinds3.add("全部");
		kindPos3 = 0;
		// 企业类别
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		// Emergency-department users (isEmergencyDept == 1) get the "list_kind" list, and everyone
		// else, including no logged-in user, gets "list_kind_min".
		String key = userInfo != null && userInfo.isEmergencyDept == 1 ? "list_kind" : "list_kind_min";
		mKindStr = SPUtil.getString(key);
		if (!TextUtils.isEmpty(mKindStr)) {
			// For example, stored ["A","B"] with an intent category of "B" gives kinds3 =
			// ["全部","A","B"] and kindPos3 = 2; with no match the index stays 0, and with
			// duplicates the last match wins.
			List<String> list = GsonUtil.getGson().fromJson(mKindStr, new TypeToken<List<String>>() {}.getType());
			for (int i = 0; i < list.size(); i++) {
				if(!TextUtils.isEmpty(kind) && kind.equals(list.get(i))){
					kindPos3 = i + 1;
				}
				kinds3.add(list.get(i));
			}
			// kindPos3 is 0 or i + 1 here, so it is always within kinds3.
			tv_kind3.setText(kinds3.get(kindPos3));
		}else{
			// With no stored categories, only "全部" remains, so getData sends an empty category
			// string.
			card_view3.setVisibility(View.GONE);
		}
		// The data itself is loaded by onRefresh, the listener registered in initView.
		SmartFreshUtil.autoRefresh(refreshLayout);
	}

	@Override
	public void initView() {
		setTitleStr("作业票区域列表");
		// Each pull or programmatic refresh goes through onRefresh and then getData.
		refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
		linearLayoutManager = new LinearLayoutManager(this);
		recycler_view.setLayoutManager(linearLayoutManager);
		adapter = new MyAdapter();
		recycler_view.setAdapter(adapter);
	}

	private void getData() {
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		if (userInfo == null) {
			getDataError("网络异常~");
			return;
		}
		String kindStr = "";
		// With "全部" selected, all real categories are joined with commas: for ["全部","A","B"],
		// index 0 appends nothing, index 1 adds "A", and index 2 adds "," then "B", giving "A,B".
		// The comma is added before the "全部" check, so the result has no stray comma only while
		// "全部" stays at index 0.
		if(TextUtils.equals("全部",kinds3.get(kindPos3))){
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < kinds3.size(); i++) {
				if(sb.length()!=0){
					sb.append(",");
				}
				if(!TextUtils.equals("全部",kinds3.get(i))){
					sb.append(kinds3.get(i));
				}
			}
			kindStr = sb.toString();
		}else{
			kindStr = kinds3.get(kindPos3);
		}

		// 非应急部门用户的类别放在第三个参数
		int isEmergencyDept = userInfo.isEmergencyDept;
		String minKindStr = "";
		// For example, a non-emergency user with "A,B" sends (areaCode, "", "A,B"), while an
		// emergency user sends (areaCode, "A,B", "").
		if(isEmergencyDept != 1){
			minKindStr = kindStr;
			kindStr = "";
		}

		BaseInput<WorkAreaRecord> input = WorkAreaRecord.Input.buildInput(mAreaCode,kindStr,minKindStr);
		// A successful reply goes to onAreaListResponse and a failure goes to the shared error
		// path.
		NetClient.request(new ObjectRequest<>(false, input,
				record -> onAreaListResponse(record),
				error -> onRequestError(error)));
	}

	/**
	 * Each area becomes a type 0 row, followed by one type 1 footer; a null or empty reply becomes
	 * a single type 2 no-data row. These type numbers are the view types handled in
	 * onCreateViewHolder.
	 */
	private void onAreaListResponse(WorkAreaRecord record) {
		List<AnyItem> list = new ArrayList<>();
		if (record != null && record.object != null && record.object.size() > 0) {
			List<WorkAreaRecord.ObjectBean> areaBeans = record.object;
			if (areaBeans.size() > 0) {
				for (WorkAreaRecord.ObjectBean bean : areaBeans) {
					list.add(new AnyItem(0, bean));
				}
				list.add(new AnyItem(1, null));
			} else {
				list.add(new AnyItem(2, null));
			}
		} else {
			list.add(new AnyItem(2, null));
		}
		// The list always has at least one item here, so setDatas never ignores it.
		getDataOk(list);
	}

	/**
	 * Called on both the success and the error path, so the refresh state ends either way.
	 */
	private void endSmart() {
		SmartFreshUtil.finishFresh(refreshLayout);
	}


	private void onRequestError(VolleyError error) {
		getDataError("网络异常~");
	}

	private void onRefresh(RefreshLayout refreshLayout) {
		company = et_company.getText().toString();
		getData();
	}

	/**
	 * Replaces every row with the no-data row, then shows the message as a toast.
	 */
	public void getDataError(String msg) {
		endSmart();
		adapter.setErrorHolder();
		DebugUtil.toast(msg);
	}

	public void getDataOk(List<AnyItem> missionItems) {
		adapter.setDatas(missionItems);
		endSmart();
	}


	/**
	 * Holder for an area row; ViewInjectUtil fills the annotated fields from itemView, and tv1 to
	 * tv8 take the eight per-type work counts.
	 */
	static class VH1 extends RecyclerView.ViewHolder {
		@ViewInject(id = R.id.ll_layout)
		LinearLayout ll_layout;
		@ViewInject(id = R.id.ll_root)
		LinearLayout ll_root;
		@ViewInject(id = R.id.tv_name)
		TextView tv_name;
		@ViewInject(id = R.id.tv_count1)
		TextView tv_count1;
		@ViewInject(id = R.id.tv_count2)
		TextView tv_count2;
		@ViewInject(id = R.id.tv_detail)
		TextView tv_detail;
		@ViewInject(id = R.id.tv_next)
		TextView tv_next;
		@ViewInject(id = R.id.iv_arrow)
		ImageView iv_arrow;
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
		@ViewInject(id = R.id.tv7)
		TextView tv7;
		@ViewInject(id = R.id.tv8)
		TextView tv8;

		VH1(View itemView) {
			super(itemView);
			ViewInjectUtil.initNotInActivity(this,itemView);
		}
	}


	/**
	 * Footer and no-data holders have no bound fields, and onBindViewHolder leaves them as
	 * inflated.
	 */
	static class VH2 extends RecyclerView.ViewHolder {
		VH2(View itemView) {
			super(itemView);
			ViewInjectUtil.initNotInActivity(this,itemView);
		}
	}

	static class VH3 extends RecyclerView.ViewHolder {
		VH3(View itemView) {
			super(itemView);
			ViewInjectUtil.initNotInActivity(this,itemView);
		}
	}


	/**
	 * The view type of each position is the type of its AnyItem, so rows come from the list built
	 * in onAreaListResponse or setErrorHolder.
	 */
	class MyAdapter extends RecyclerView.Adapter {
		private List<AnyItem> missionItemList;

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Type 0 is an area row, type 1 the footer, and any other type the no-data
			// placeholder.
			switch (viewType) {
			case 0:
				return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout
						.work_area_item, parent, false));
			case 1:
				return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout
						.list_footer_layout, parent, false));
			default:
				return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout
						.list_holder_no_data_layout, parent, false));
			}
		}

		@Override
		@SuppressLint("SetTextI18n")
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof VH1) {
				WorkAreaRecord.ObjectBean bean = (WorkAreaRecord.ObjectBean) missionItemList
						.get(position).object;

				final VH1 vh = (VH1) holder;
				// A type 0 item without a bean gets nothing bound.
				if (bean == null)  return;
				vh.ll_root.setOnClickListener(v -> toggleItemExpanded(bean,v));

				// isClose equal to 1 shows the detail block and selects the arrow, and any other
				// value hides the block.
				if (bean.isClose==1) {
					vh.ll_layout.setVisibility(View.VISIBLE);
					vh.iv_arrow.setSelected(true);
				} else {
					vh.ll_layout.setVisibility(View.GONE);
					vh.iv_arrow.setSelected(false);
				}

				// Empty or null counts display as "0" through setText.
				setText(vh.tv_count1,bean.getEnterTotal());//企事业数量
				setText(vh.tv_count2,bean.getJobSlipEnterNum());//作业票企业数量

				setText(vh.tv1,bean.getHotWorkNum());//动火
				setText(vh.tv2,bean.getHighWorkNum());//高处
				setText(vh.tv3,bean.getBreakRoadWorkNum());
				setText(vh.tv4,bean.getTemporaryPowerNum());
				setText(vh.tv5,bean.getSpaceWorkNum());
				setText(vh.tv6,bean.getLiftWorkNum());
				setText(vh.tv7,bean.getDiggingWorkNum());
				setText(vh.tv8,bean.getBlindPlateWallNum());



				if (TextUtils.isEmpty(bean.getAreaName())) {
					vh.tv_name.setText("");
				} else {
					vh.tv_name.setText(bean.getAreaName());
				}

				vh.tv_detail.setOnClickListener(v -> openCompanyList(bean,v));
				// Row 0 gets no drill-down: tapping its detail block does nothing and its next
				// button is hidden, while every other row opens a new WorkAreaActivity for its own
				// area.
				vh.ll_layout.setOnClickListener(v -> openSubAreaIfNotFirst(position,bean,v));
				if (position != 0) {
					vh.tv_next.setVisibility(View.VISIBLE);
					vh.tv_next.setOnClickListener(v -> openSubArea(bean,v));
				} else {
					vh.tv_next.setVisibility(View.GONE);
				}

			}
		}

		/**
		 * A null or empty value displays as "0".
		 */
		private void setText(TextView tv,String str){
			if (TextUtils.isEmpty(str)) {
				tv.setText("0");
			} else {
				tv.setText(str);
			}
		}


		/**
		 * Works as an accordion: opening a row closes every other area row, and closing a row
		 * changes only that row. For example, with A open and B closed, tapping B opens B and
		 * closes A.
		 */
		private void toggleItemExpanded(WorkAreaRecord.ObjectBean bean,View v) {
			if (bean.isClose==1) {
				bean.isClose=0;
			} else {
				bean.isClose=1;
				for (AnyItem anyItem : missionItemList) {
					Object itemObject = anyItem.object;
					if (!(itemObject instanceof WorkAreaRecord.ObjectBean)) continue;
					if (itemObject != bean) {
						((WorkAreaRecord.ObjectBean) itemObject).isClose=0;
					}
				}
			}
			// Rebinds every row so that visibility, arrow state and the click listeners match the
			// new flags.
			notifyDataSetChanged();
		}

		/**
		 * Passes only the area code, so the company list opens without a name or category filter.
		 */
		private void openCompanyList(WorkAreaRecord.ObjectBean bean,View v) {
			Intent intent = new Intent(WorkAreaActivity.this, WorkCompanyActivity.class);
            intent.putExtra("areaCode", bean.getAreaCode());
            startActivity(intent);
			IntentUtil.startAnim(WorkAreaActivity.this);
		}

		/**
		 * The new screen gets no regMainIndustries extra, so its category selection starts at
		 * "全部".
		 */
		private void openSubAreaIfNotFirst(int position,WorkAreaRecord.ObjectBean bean,View v) {
            //非首项时查看下一级行政区域
            if (position != 0) {
                Intent intent = new Intent(WorkAreaActivity.this, WorkAreaActivity.class);
                intent.putExtra("areaCode", bean.getAreaCode());
                startActivity(intent);
                IntentUtil.startAnim(WorkAreaActivity.this);
            }
		}

		private void openSubArea(WorkAreaRecord.ObjectBean bean,View v) {
            //查看下一级行政区域
            Intent intent = new Intent(WorkAreaActivity.this, WorkAreaActivity.class);
            intent.putExtra("areaCode", bean.getAreaCode());
            startActivity(intent);
			IntentUtil.startAnim(WorkAreaActivity.this);
		}

		/**
		 * A null or empty list is ignored and the old rows stay. Otherwise the given list is kept
		 * by reference, and setErrorHolder later clears and refills that same list object.
		 */
		void setDatas(List<AnyItem> missionItems) {
			if (missionItems == null || missionItems.size() == 0) {
				return;
			}
			if (missionItemList == null) {
				missionItemList = new ArrayList<>();
			}
			missionItemList = missionItems;
			notifyDataSetChanged();
		}

		/**
		 * Always leaves exactly one type 2 row.
		 */
		void setErrorHolder() {
			if (missionItemList == null) {
				missionItemList = new ArrayList<>();
			} else if (missionItemList.size() > 0) {
				missionItemList.clear();
			}
			missionItemList.add(new AnyItem(2, null));
			notifyDataSetChanged();
		}

		@Override
		public int getItemCount() {
			return missionItemList == null ? 0 : missionItemList.size();
		}

		@Override
		public int getItemViewType(int position) {
			// missionItemList is non-null whenever getItemCount is above zero, so this is only
			// called on a non-null list.
			return missionItemList.get(position).type;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_search:
				// Builds the same category string as getData, but here it is always sent as
				// regMainIndustries, without the emergency-department split.
				String kindStr = "";
				if(TextUtils.equals("全部",kinds3.get(kindPos3))){
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < kinds3.size(); i++) {
						if(sb.length()!=0){
							sb.append(",");
						}
						if(!TextUtils.equals("全部",kinds3.get(i))){
							sb.append(kinds3.get(i));
						}
					}
					kindStr = sb.toString();
				}else{
					kindStr = kinds3.get(kindPos3);
				}

				// The company filter is trimmed here; the refresh path reads the field untrimmed.
				String company = et_company.getText().toString().trim();
					Intent intent = new Intent(this, WorkCompanyActivity.class);
					intent.putExtra("areaCode", mAreaCode);
					intent.putExtra("name", company);
					intent.putExtra("regMainIndustries", kindStr);
					startActivity(intent);
					IntentUtil.startAnim(this);
				break;
			case R.id.rl_kind3:
				// The picker opens on the current index and sends the new selection to
				// onKindPicked.
				new WheelViewBottomDialog(WorkAreaActivity.this, kinds3, kindPos3, (kindPos, kindName) -> onKindPicked(kindPos,kindName)).show();
				break;
		}
	}

	private void onKindPicked(int kindPos, String kindStr) {

		this.kindPos3 = kindPos;
		tv_kind3.setText(kindStr);
		// Refreshes so that getData sends the newly chosen category.
		SmartFreshUtil.autoRefresh(refreshLayout);
	}
}
