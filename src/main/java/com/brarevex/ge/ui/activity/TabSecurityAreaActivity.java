/*
 * Lists the sub-areas of the area code passed in the Intent, each with its count of safety
 * management staff, filtered by an industry kind chosen from a wheel dialog. The kind list is a
 * JSON string read through SPUtil under one of two keys, picked by the logged-in user's
 * isEmergencyDept, and "全部" is always placed first. getData turns the chosen kind into an industry
 * string and requests the whole list at once, and onAreaRecordLoaded replaces the rows with the
 * result. Tapping a row below the first reopens this screen for that sub-area; a row's detail link
 * and the search button open TabSecurityEnterpriseActivity with the same industry string.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindSecurityByCodeRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.UIUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TabSecurityAreaActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = "TabSecurityAreaActivity";

	@ViewInject(id = R.id.card_view3)
	private CardView card_view3;
	@ViewInject(id = R.id.tv_kind3)
	private TextView tv_kind3;
	@ViewInject(id = R.id.rl_kind3, needClick = true)
	private RelativeLayout rl_kind3;
	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	@ViewInject(id = R.id.et_company)
	private EditText et_company;
	@ViewInject(id = R.id.rl_search, needClick = true)
	private RelativeLayout rl_search;
	/**
	 * Holds "全部" at index 0 followed by the saved kinds. kindPos3 indexes the current choice and
	 * is read by getData, the search button and the detail links.
	 */
	private List<String> kinds3;
	private int kindPos3;
	private List<AnyItem> list;
	private MyAdapter adapter;

	private String areaCode;

	private void onAreaRecordLoaded(FindSecurityByCodeRecord record) {
		// There is no paging here, so only the refresh spinner needs stopping.
		SmartFreshUtil.finishFresh(refreshLayout);
		// When code is not 1, the rows already on screen are left unchanged.
		if(record.code == 1){
			if(record.object != null){
				// Each response replaces the list rather than appending to it.
				list.clear();
				List<FindSecurityByCodeRecord.ObjectBean> data = record.object;
				if(data != null && data.size() > 0){
					for(FindSecurityByCodeRecord.ObjectBean item : data){
						list.add(new AnyItem(0, item));
					}
				}
				// An empty result shows only the placeholder. Otherwise the footer follows the
				// records, since the full list always arrives in one response.
				if(list.size() == 0) {
					list.add(new AnyItem(1, new Object()));
				}else {
					list.add(new AnyItem(2, new Object()));
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Leaves the current rows in place; it only stops the spinner and shows a toast.
	 */
	private void onLoadError(VolleyError volleyError) {
		SmartFreshUtil.finishFresh(refreshLayout);
		DebugUtil.toast("网络异常~");
	}

	private void getData() {
		String regMainIndustries;
		// Choosing "全部" sends every other kind joined by commas. Example: with kinds3
		// ["全部","A","B"] and kindPos3 0, index 0 is skipped, "A" is appended, then ",B", giving
		// "A,B". With no saved kinds the result is an empty string.
		if(android.text.TextUtils.equals("全部", kinds3.get(kindPos3))){
			StringBuffer tempStr = new StringBuffer();
			for(int i = 0; i < kinds3.size(); i++){
				// The comma is written only once something is already in the buffer, so the
				// skipped first entry leaves no leading comma.
				if(tempStr.length() != 0){
					tempStr.append(",");
				}
				if(!android.text.TextUtils.equals("全部", kinds3.get(i))){
					tempStr.append(kinds3.get(i));
				}
			}
			regMainIndustries = tempStr.toString();
		} else {
			// Any other choice sends that single kind.
			regMainIndustries = kinds3.get(kindPos3);
		}
		// onClick and onDetailClick build the industry string the same way, so all three send the
		// same filter.
		ObjectRequest request = new ObjectRequest<>(false, FindSecurityByCodeRecord.Input.buildInput(areaCode, regMainIndustries),
				this::onAreaRecordLoaded,this::onLoadError);
		NetClient.request(request);
	}

	private void onRefresh(RefreshLayout refreshLayout){
		getData();
	}

	private void onKindSelected(int pos, String kind){
		// kindPos3 is set before refreshing because getData reads it; autoRefresh runs onRefresh,
		// which reloads with the new kind.
		kindPos3 = pos;
		tv_kind3.setText(kind);
		refreshLayout.autoRefresh();
	}

	@Override
	public void init() {
		areaCode = getIntent().getStringExtra("areaCode");
		list = new ArrayList<>();
		kinds3 = new ArrayList<>();
		adapter = new MyAdapter();
	}

	@Override
	public void initData() {
		// Index 0 is selected first, so the first request sends every saved kind.
		kinds3.add("全部");
		kindPos3 = 0;
		String strKinds;
		// Users with isEmergencyDept == 1 read the "list_kind" entry; all others read
		// "list_kind_min".
		if(LoginUtil.getUserInfo().isEmergencyDept == 1){
			strKinds = SPUtil.getString("list_kind");
		}else {
			strKinds = SPUtil.getString("list_kind_min");
		}
		// The saved string is a JSON array of kind names, parsed with Gson into the list appended
		// after "全部".
		if(!TextUtils.isEmpty(strKinds)){
			List<String> kinds = GsonUtil.getGson().fromJson(strKinds, new TypeToken<List<String>>(){}.getType());
			for(String item : kinds){
				kinds3.add(item);
			}
			tv_kind3.setText(kinds3.get(0));
		}else {
			// With nothing saved, the picker card is hidden and kinds3 holds only "全部", so
			// requests send an empty industry string.
			card_view3.setVisibility(View.GONE);
		}
		SmartFreshUtil.autoRefresh(refreshLayout);
	}

	@Override
	public void initView() {
		setTitleStr("单位安全管理人员区域列表");
		recycler_view.setLayoutManager(new LinearLayoutManager(this));
		recycler_view.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(this::onRefresh);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.rl_kind3:
				// The dialog opens on the current index and reports the chosen index and text
				// through onKindSelected.
				WheelViewBottomDialog wheelViewBottomDialog = new WheelViewBottomDialog(this, kinds3, kindPos3, this::onKindSelected);
				wheelViewBottomDialog.show();
				break;
			case R.id.rl_search:
				LoginRecord.object userInfo = LoginUtil.getUserInfo();
				// The search uses the logged-in user's own area code, not the areaCode this screen
				// was opened with; without one it stops with a toast.
				if(userInfo == null || TextUtils.isEmpty(userInfo.areaCode)){
					DebugUtil.toast("网络异常~");
					return;
				}
				// The typed company name is passed as it is, an empty string if nothing was typed.
				String enterpriseName = et_company.getText().toString();
				String regMainIndustries;
				if(android.text.TextUtils.equals("全部", kinds3.get(kindPos3))){
					StringBuffer tempStr = new StringBuffer();
					for(int i = 0; i < kinds3.size(); i++){
						if(tempStr.length() != 0){
							tempStr.append(",");
						}
						if(!android.text.TextUtils.equals("全部", kinds3.get(i))){
							tempStr.append(kinds3.get(i));
						}
					}
					regMainIndustries = tempStr.toString();
				}else {
					regMainIndustries = kinds3.get(kindPos3);
				}
				Intent intent = new Intent(this, TabSecurityEnterpriseActivity.class);
				intent.putExtra("areaCode", userInfo.areaCode);
				intent.putExtra("regMainIndustries", regMainIndustries);
				intent.putExtra("enterpriseName", enterpriseName);
				startActivity(intent);
				IntentUtil.startAnim(this);
				break;
		}
	}

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.tab_security_area_activity;
	}

	class MyAdapter extends RecyclerView.Adapter {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder viewHolder = null;
			// Type 0 is an area row, 1 the placeholder, and any other type the footer.
			switch (viewType){
				case 0:
					View view0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.security_area_item, null);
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

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
			AnyItem anyItem = list.get(position);
			// Only area rows are bound; the placeholder and footer keep their inflated layouts.
			switch (getItemViewType(position)){
				case 0:
					VH1 vh1 = (VH1)vh;
					FindSecurityByCodeRecord.ObjectBean item = (FindSecurityByCodeRecord.ObjectBean)anyItem.object;
					// Row 0 is the current area itself, drawn edge to edge with square corners and
					// larger bold text, while other rows are inset 8dp with 4dp corners. Both
					// branches set every value because holders are reused across positions.
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vh1.cardview.getLayoutParams();
					if(position == 0){
						layoutParams.leftMargin = 0;
						layoutParams.rightMargin = 0;
						vh1.cardview.setRadius(0);
						vh1.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
						vh1.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					}else {
						layoutParams.leftMargin = UIUtil.dip2px(8.0);
						layoutParams.rightMargin = UIUtil.dip2px(8.0);
						vh1.cardview.setRadius(UIUtil.dip2px(4.0));
						vh1.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
						vh1.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
					}
					// The lambdas capture this bind's position and record. They stay accurate
					// because every data change calls notifyDataSetChanged, which rebinds every
					// row.
					vh1.ll_root.setOnClickListener(view -> onItemClick(position, item, view));
					vh1.tv_detail.setOnClickListener(view -> onDetailClick(item, view));
					vh1.tv_name.setText(item.areaName);
					vh1.tv1.setText("安全管理人员数量："+item.counts);
					break;
			}
		}

		@Override
		public int getItemCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public int getItemViewType(int position) {
			// Returns the type chosen in onAreaRecordLoaded.
			return list.get(position).type;
		}

		// the first row is the current area itself; other rows open their sub area
		private void onItemClick(int pos, FindSecurityByCodeRecord.ObjectBean item, View view){
			if(pos != 0){
				// The new screen gets the sub-area's code as its "areaCode" extra, so it lists
				// that sub-area's own children.
				IntentUtil.startActivityWithString(TabSecurityAreaActivity.this, TabSecurityAreaActivity.class, "areaCode", item.areaCode);
			}
		}

		private void onDetailClick(FindSecurityByCodeRecord.ObjectBean item, View view) {
			// Builds the same industry string as getData, so the enterprise list matches the
			// filter now shown.
			String regMainIndustries;
			if(android.text.TextUtils.equals("全部", kinds3.get(kindPos3))){
				StringBuffer tempStr = new StringBuffer();
				for(int i = 0; i < kinds3.size(); i++){
					if(tempStr.length() != 0){
						tempStr.append(",");
					}
					if(!android.text.TextUtils.equals("全部", kinds3.get(i))){
						tempStr.append(kinds3.get(i));
					}
				}
				regMainIndustries = tempStr.toString();
			} else {
				regMainIndustries = kinds3.get(kindPos3);
			}
			// An empty enterprise name is passed here, while the search button passes the typed
			// text.
			IntentUtil.startActivityWithThreeString(TabSecurityAreaActivity.this, TabSecurityEnterpriseActivity.class, "areaCode", item.areaCode, "regMainIndustries", regMainIndustries, "enterpriseName", "");
		}

		class VH1 extends RecyclerView.ViewHolder{

			@ViewInject(id = R.id.cardview)
			CardView cardview;
			@ViewInject(id = R.id.ll_root)
			LinearLayout ll_root;
			@ViewInject(id = R.id.tv_name)
			TextView tv_name;
			@ViewInject(id = R.id.tv_detail)
			TextView tv_detail;
			@ViewInject(id = R.id.tv1)
			TextView tv1;
			public VH1(View itemView) {
				super(itemView);
				// Rows are inflated with a null parent, so these params give each row full width
				// and wrapped height before the annotated fields are filled.
				RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
				itemView.setLayoutParams(layoutParams);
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
