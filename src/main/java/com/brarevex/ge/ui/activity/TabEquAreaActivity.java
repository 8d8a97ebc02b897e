/*
 * Shows special-equipment counts per area for the area code passed in the intent, with an optional
 * equipment-kind filter. initData reads the stored kind list and starts a refresh, which runs
 * getData. onDataLoaded then rebuilds the shared list of typed AnyItem rows that MyAdapter
 * renders. Tapping an area row reopens this screen for that sub-area. The detail link and the
 * search button open TabEquEnterpriseActivity with the same comma-joined kind string. kindPos3
 * indexes kinds3 and is shared by the picker, the request and every outgoing intent.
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
import com.brarevex.ge.model.response.FindEquByCodeRecord;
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

/**
 * 特种设备统计(按照所辖区域)
 */
public class TabEquAreaActivity extends BaseActivity implements View.OnClickListener {

	public static final String TAG = "TabEquAreaActivity";
	@ViewInject(id = R.id.card_view3)
	private CardView card_view3;
	@ViewInject(id = R.id.et_company)
	private EditText et_company;
	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	@ViewInject(id = R.id.rl_kind3, needClick = true)
	private RelativeLayout rl_kind3;
	@ViewInject(id = R.id.rl_search, needClick = true)
	private RelativeLayout rl_search;
	@ViewInject(id = R.id.tv_kind3)
	private TextView tv_kind3;
	/**
	 * Area whose sub-areas are listed; read from the launching intent, so it is null when the
	 * extra is absent.
	 */
	private String areaCode;
	/**
	 * Index into kinds3 of the selected kind; 0 is the "全部" entry that initData adds first.
	 */
	private int kindPos3;
	private List<String> kinds3;

	/**
	 * Rows for MyAdapter: type 0 wraps an area record, type 1 is the no-data placeholder and type
	 * 2 is the footer.
	 */
	private List<AnyItem> list;
	private MyAdapter adapter;

	/**
	 * Finishes the refresh indicator first, so it stops even when the response is rejected. Only
	 * code 1 with a non-null object replaces the rows; otherwise the previous rows stay. One
	 * trailing row is then appended: the placeholder when no areas came back, else the footer.
	 */
	private void onDataLoaded(FindEquByCodeRecord record) {
		SmartFreshUtil.finishFresh(refreshLayout);
		if(record.code == 1 && record.object != null){
			list.clear();
			List<FindEquByCodeRecord.ObjectBean> object = record.object;
			if(object != null && object.size() > 0){
				for (FindEquByCodeRecord.ObjectBean item : object) {
					list.add(new AnyItem(0, item));
				}
			}
			if(list.size() == 0){
				list.add(new AnyItem(1, new Object()));
			} else {
				list.add(new AnyItem(2, new Object()));
			}
			adapter.notifyDataSetChanged();
		}
	}

	private void onLoadFailed(VolleyError e) {
		SmartFreshUtil.finishFresh(refreshLayout);
		DebugUtil.toast("网络异常~");
	}

	private void onRefreshRequested(RefreshLayout layout) {
		getData();
	}

	/**
	 * Callback from the kind picker; autoRefresh fires the refresh listener, which reloads with
	 * the new kind.
	 */
	private void onKindSelected(int pos, String content) {
		kindPos3 = pos;
		tv_kind3.setText(content);
		refreshLayout.autoRefresh();
	}

	/**
	 * Builds the kind filter from kinds3 and kindPos3 and posts the request. kinds3 needs at least
	 * one entry, since get(kindPos3) throws on an empty list.
	 */
	private void getData() {

		String kind = "";
		// With "全部" selected, every other kind is joined with commas, e.g. [全部, A, B]: i=0 is
		// skipped, i=1 appends A, i=2 adds a comma and B, giving "A,B". The comma test works
		// because "全部" sits at index 0. With only that entry present, the filter is "".
		if(TextUtils.equals("全部", kinds3.get(kindPos3))){
			StringBuffer sb = new StringBuffer();
			for(int i=0; i<kinds3.size(); i++){
				if(sb.length() != 0){
					sb.append(",");
				}
				if(!TextUtils.equals("全部",kinds3.get(i))){
					sb.append(kinds3.get(i));
				}
			}
			kind = sb.toString();
		} else {
			kind = kinds3.get(kindPos3);
		}
		ObjectRequest<FindEquByCodeRecord> request = new ObjectRequest<>(false,
				FindEquByCodeRecord.Input.buildInput(areaCode, kind),
				record -> onDataLoaded(record),
				e -> onLoadFailed(e));
		NetClient.request(request);

	}


	@Override
	public void init(){
		areaCode = getIntent().getStringExtra("areaCode");
		list = new ArrayList<>();
		kinds3 = new ArrayList<>();
		adapter = new MyAdapter();
	}

	@Override
	public void initData(){
		kinds3.add("全部");
		kindPos3 = 0;
		// The storage key depends on whether the logged-in user has isEmergencyDept == 1; the
		// stored value is a JSON array of strings.
		String content = SPUtil.getString(LoginUtil.getUserInfo().isEmergencyDept == 1 ? "list_kind" : "list_kind_min");
		if(!TextUtils.isEmpty(content)){
			List<String> list = GsonUtil.getGson().fromJson(content, new TypeToken<List<String>>(){}.getType());
			for(String kind : list){
				kinds3.add(kind);
			}
			tv_kind3.setText(kinds3.get(0));
		} else {
			// With nothing stored, the picker card is hidden and kinds3 holds only "全部", so every
			// request carries an empty kind.
			card_view3.setVisibility(View.GONE);
		}
		// Starts the first load through the refresh listener registered in initView.
		SmartFreshUtil.autoRefresh(refreshLayout);
	}

	@Override
	public void initView(){
		setTitleStr("特种设备区域列表");
		recycler_view.setLayoutManager(new LinearLayoutManager(this));
		recycler_view.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(layout -> onRefreshRequested(layout));
	}

	@Override
	public void onClick(View view){
		if(view.getId() == R.id.rl_kind3){
			WheelViewBottomDialog dialog = new WheelViewBottomDialog(this, kinds3, kindPos3, (pos, content) -> onKindSelected(pos, content));
			dialog.show();
		} else if(view.getId() == R.id.rl_search){
			// The search scope is the logged-in user's area code, not this screen's areaCode. A
			// missing user or area code only shows the network toast.
			LoginRecord.object info = LoginUtil.getUserInfo();
			if(info != null && !TextUtils.isEmpty(info.areaCode)){
				String name = et_company.getText().toString();
				String kind = "";
				if(TextUtils.equals("全部", kinds3.get(kindPos3))){
					StringBuffer sb = new StringBuffer();
					for(int i=0; i<kinds3.size(); i++){
						if(sb.length() != 0){
							sb.append(",");
						}
						if(!TextUtils.equals("全部",kinds3.get(i))){
							sb.append(kinds3.get(i));
						}
					}
					kind = sb.toString();
				} else {
					kind = kinds3.get(kindPos3);
				}
				Intent intent = new Intent(this, TabEquEnterpriseActivity.class);
				intent.putExtra("areaCode", info.areaCode);
				intent.putExtra("regMainIndustries", kind);	//全部也需要传递
				intent.putExtra("enterpriseName", name);
				startActivity(intent);
				IntentUtil.startAnim(this);
			} else {
				DebugUtil.toast("网络异常~");
			}
		}
	}

	@Override
	public void setThemeAndLayoutId(){
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.tab_equ_area_activity;
	}

	/**
	 * Renders list. The view type is the AnyItem type, and any type other than 0 or 1 gets the
	 * footer layout. Only type 0 rows are bound with data.
	 */
	class MyAdapter extends RecyclerView.Adapter {


		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder;
			switch(viewType){
				case 0:
					holder = new AreaItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.equ_area_item, null));
					break;
				case 1:
					holder = new AreaNoDataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
					break;
				default:
					holder = new AreaFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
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
					AreaItemHolder holder = (AreaItemHolder) viewHolder;
					final FindEquByCodeRecord.ObjectBean bean = (FindEquByCodeRecord.ObjectBean) item.object;
					FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.cardview.getLayoutParams();
					// The first row is styled as a flat, full-width header with larger bold text.
					// Both branches set every property because holders are recycled between
					// positions.
					if(position == 0){
						lp.leftMargin = 0;
						lp.rightMargin = 0;
						holder.cardview.setRadius(0f);
						holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
						holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					} else {
						lp.leftMargin = UIUtil.dip2px(8.0);
						lp.rightMargin = UIUtil.dip2px(8.0);
						holder.cardview.setRadius(UIUtil.dip2px(4.0));
						holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
						holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
					}

					holder.ll_root.setOnClickListener(v -> {
						// the first row opens no sub-area list
						if(position != 0){
							IntentUtil.startActivityWithString(TabEquAreaActivity.this, TabEquAreaActivity.class, "areaCode", bean.areaCode);
						}
					});
					// Opens the enterprise list for this row's area. It sends the same kind string
					// that getData would build and an empty enterprise name.
					holder.tv_detail.setOnClickListener(v -> {
						String kind = "";
						if(TextUtils.equals("全部", kinds3.get(kindPos3))){
							StringBuffer sb = new StringBuffer();
							for(int i=0; i<kinds3.size(); i++){
								if(sb.length() != 0){
									sb.append(",");
								}
								if(!TextUtils.equals("全部",kinds3.get(i))){
									sb.append(kinds3.get(i));
								}
							}
							kind = sb.toString();
						} else {
							kind = kinds3.get(kindPos3);
						}
						IntentUtil.startActivityWithThreeString(TabEquAreaActivity.this, TabEquEnterpriseActivity.class, "areaCode", bean.areaCode, "regMainIndustries", kind, "enterpriseName", "");
					});
					holder.tv_name.setText(bean.areaName);
					holder.tv1.setText("特种设备数量：" + bean.counts);
					break;
			}
		}

		@Override
		public int getItemCount() {
			return list != null ? list.size() : 0;
		}


		class AreaItemHolder extends RecyclerView.ViewHolder {
			@ViewInject(id = R.id.cardview)
			CardView cardview;
			@ViewInject(id = R.id.ll_root)
			LinearLayout ll_root;
			@ViewInject(id = R.id.tv1)
			TextView tv1;
			@ViewInject(id = R.id.tv_detail)
			TextView tv_detail;
			@ViewInject(id = R.id.tv_name)
			TextView tv_name;

			public AreaItemHolder(View itemView){
				super(itemView);
				// Inflating with a null parent drops the root layout params, so the row is given
				// full width and content height here.
				itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}
		
		class AreaNoDataHolder extends RecyclerView.ViewHolder {

			public AreaNoDataHolder(View itemView){
				super(itemView);
				itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
			
		}

		class AreaFooterHolder extends RecyclerView.ViewHolder {

			public AreaFooterHolder(View itemView){
				super(itemView);
				itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}

	}



}
