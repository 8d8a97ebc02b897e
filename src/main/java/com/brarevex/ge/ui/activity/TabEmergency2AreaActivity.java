/*
 * Shows emergency-plan counts for an area and its sub-areas, filtered by an industry-kind list
 * read from shared preferences. initData fills kinds3 and starts a refresh; the refresh listener
 * calls getData, which builds the kind filter from kindPos3 and posts a request whose response
 * onRecordsLoaded turns into typed AnyItem rows for MyAdapter. Tapping any row but the first
 * reopens this screen for that row's areaCode, while the detail link and the search bar open
 * TabEmergency2EnterpriseActivity. Picking a kind in the wheel dialog updates kindPos3 and
 * refreshes again, so kinds3 and kindPos3 are the state shared by filtering, search and loading.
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
import com.brarevex.ge.model.response.FindEmergency2ByCodeRecord;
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

import java.util.ArrayList;
import java.util.List;

public class TabEmergency2AreaActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "TabEmergency2AreaActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;

    @ViewInject(id = R.id.rl_kind3,needClick = true)
    private RelativeLayout rl_kind3;

    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;

    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;

    @ViewInject(id = R.id.et_company)
    private EditText et_company;

    /**
     * Area whose plans are listed, read from the launching intent's "areaCode" extra; each
     * drill-down starts a new instance with the tapped row's code.
     */
    private String areaCode;

    private MyAdapter adapter;

    /**
     * Rows shown by MyAdapter; each AnyItem's type picks the view holder, with 0 meaning a
     * plan-count row whose object is a FindEmergency2ByCodeRecord.ObjectBean.
     */
    private List<AnyItem> list;

    /**
     * Kind filter options: initData puts "全部" at index 0 and the saved kinds after it; kindPos3
     * indexes into this list and is the dialog's current selection.
     */
    private List<String> kinds3;

    private int kindPos3;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.tab_emergency2_area_activity;

    }

    @Override
    public void init() {
        areaCode = getIntent().getStringExtra("areaCode");
        list = new ArrayList<>();
        kinds3 = new ArrayList<>();
        adapter = new MyAdapter();

    }

    @Override
    public void initData(){
        kinds3.add("全部");
        kindPos3 = 0;
        // Emergency-department users read the "list_kind" preference and others read
        // "list_kind_min"; the value is parsed as a JSON array of kind strings.
        String typeJson = SPUtil.getString(LoginUtil.getUserInfo().isEmergencyDept == 1 ? "list_kind" : "list_kind_min");
        if (!TextUtils.isEmpty(typeJson)){
            List<String> tempList = GsonUtil.getGson().fromJson(typeJson, new TypeToken<List<String>>() {
            }.getType());
            for (String str : tempList){
                kinds3.add(str);
            }
            tv_kind3.setText(kinds3.get(0));
        } else {
            // With no saved kinds the list holds only "全部", so the picker card is hidden and
            // getData sends an empty filter string.
            card_view3.setVisibility(View.GONE);
        }

        // The first load goes through the refresh listener registered in initView rather than a
        // direct getData call.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {

        setTitleStr("应急预案区域列表");
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(layout -> onRefresh());
    }

    private void onRefresh(){
        getData();
    }

    private void getData() {
        String regMainIndustries;
        // With "全部" selected, the filter is every saved kind joined by commas; e.g. kinds3
        // ["全部","A","B"] gives "A,B", because index 0 is skipped while the buffer is still empty.
        if (TextUtils.equals("全部", kinds3.get(kindPos3))) { //全部
            StringBuffer typeIds = new StringBuffer();
            for (int i = 0; i < kinds3.size(); i++) {
                if (typeIds.length() != 0) {
                    typeIds.append(",");
                }
                if (TextUtils.equals("全部", kinds3.get(i))){
                    continue;
                }
                typeIds.append(kinds3.get(i));
            }
            regMainIndustries = typeIds.toString();
        } else { //点中的那一个
            regMainIndustries = kinds3.get(kindPos3);
        }

        ObjectRequest<FindEmergency2ByCodeRecord> request = new ObjectRequest<>(false, FindEmergency2ByCodeRecord.Input.buildInput(areaCode, regMainIndustries),
                response -> {
                    onRecordsLoaded(response);
                },
                error ->{
                    onLoadError(error);
                });
        NetClient.request(request);
    }

    private void onRecordsLoaded(FindEmergency2ByCodeRecord response) {
        // The refresh indicator is stopped before the code check, so a response with another code
        // still ends the spinner but leaves the old rows on screen.
        SmartFreshUtil.finishFresh(refreshLayout);
        if (response.code == 1 && response.object != null){
            list.clear();
            List<FindEmergency2ByCodeRecord.ObjectBean> objectBeans = response.object;
            if (objectBeans != null && objectBeans.size() > 0){
                for (FindEmergency2ByCodeRecord.ObjectBean bean : objectBeans){
                    list.add(new AnyItem(0, bean));
                }
            }
            // type 1: no-data placeholder, type 2: footer
            if (list.size() == 0){
                list.add(new AnyItem(1, new Object()));
            } else {
                list.add(new AnyItem(2, new Object()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void onLoadError(VolleyError error) {
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            // Type 1 gets the no-data layout and type 0 the plan-count item; any other type,
            // including the footer's 2, falls to the footer layout.
            switch (viewType){
                case 1:
                    View noDataView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null);
                    return new VH2(noDataView);
                case 0:
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency2_area_item, null);
                    return new VH1(itemView);
                default:
                     View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null);
                    return new VH3(footerView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final AnyItem anyItem = list.get(position);
            if (getItemViewType(position) == 0){
                VH1 vh1 = (VH1) holder;
                final FindEmergency2ByCodeRecord.ObjectBean bean = (FindEmergency2ByCodeRecord.ObjectBean) anyItem.object;
                // Holders are recycled across positions, so both branches set every margin,
                // radius, text size and typeface; the first row is drawn as a full-width header
                // with an 18sp bold name, the rest as inset 16sp cards.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vh1.cardview.getLayoutParams();
                if (position == 0){
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    vh1.cardview.setRadius(0);
                    vh1.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    vh1.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    layoutParams.leftMargin = UIUtil.dip2px(8);
                    layoutParams.rightMargin = UIUtil.dip2px(8);
                    vh1.cardview.setRadius(UIUtil.dip2px(4));
                    vh1.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    vh1.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                // The listeners are replaced on every bind, so a recycled holder acts on the bean
                // and position of its current row.
                vh1.ll_root.setOnClickListener(view -> {
                    onItemClick(position, bean, view);
                });

                vh1.tv_detail.setOnClickListener(v -> {
                    onDetailClick(bean, v);
                });

                vh1.tv_name.setText(bean.areaName);
                vh1.tv1.setText("综合预案数量："+bean.comprehensivePlanCount);
                vh1.tv2.setText("专项预案数量："+bean.specialPlanCount);
                vh1.tv3.setText("现场处置预案数量："+bean.sceneDealPlanCount);

            }
        }

        private void onItemClick(int position, FindEmergency2ByCodeRecord.ObjectBean bean, View view) {
            // The first row does not drill down; any other row opens a new instance of this
            // activity with that row's areaCode.
            if (position == 0) return;
            IntentUtil.startActivityWithString(TabEmergency2AreaActivity.this, TabEmergency2AreaActivity.class, "areaCode", bean.areaCode);
        }

        private void onDetailClick(FindEmergency2ByCodeRecord.ObjectBean bean, View v) {
            // Only the areaCode extra is passed, so the enterprise screen gets no
            // regMainIndustries or enterpriseName extras from this link.
            IntentUtil.startActivityWithString(TabEmergency2AreaActivity.this, TabEmergency2EnterpriseActivity.class, "areaCode", bean.areaCode);
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Relies on each AnyItem.type being 0, 1 or 2 as set in onRecordsLoaded.
            return list.get(position).type;
        }

        class VH1 extends RecyclerView.ViewHolder{
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;

            @ViewInject(id = R.id.tv1)
            TextView tv1;

            @ViewInject(id = R.id.tv2)
            TextView tv2;

            @ViewInject(id = R.id.tv3)
            TextView tv3;

            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;

            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;

            @ViewInject(id = R.id.cardview)
            CardView cardview;

            public VH1(View itemView) {
                super(itemView);
                // The layouts are inflated with a null parent, which drops their root layout
                // params. This sets match-parent width and wrap-content height instead.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_kind3:
                new WheelViewBottomDialog(this, kinds3, kindPos3, (pos, kindName) -> {
                    onKindSelected(pos, kindName);
                }).show();
                break;
            case R.id.rl_search:
                // The search uses the logged-in user's area code, not this screen's areaCode, so
                // it ignores which area level is currently shown; a missing user or code only
                // shows the network-error toast.
                LoginRecord.object user = LoginUtil.getUserInfo();
                if (user == null || TextUtils.isEmpty(user.areaCode)){
                    DebugUtil.toast("网络异常~");
                    return;
                }
                String keyword = et_company.getText().toString();

                // Same kind filter as getData: all saved kinds joined by commas when "全部" is
                // selected, otherwise the selected kind alone.
                String regMainIndustries;
                if (TextUtils.equals("全部", kinds3.get(kindPos3))){ //全部
                    StringBuffer typeIds = new StringBuffer();
                    for (int i = 0; i < kinds3.size(); i++){
                        if (typeIds.length() != 0){
                            typeIds.append(",");
                        }
                        if (TextUtils.equals("全部", kinds3.get(i))){
                            continue;
                        }
                        typeIds.append(kinds3.get(i));
                    }
                    regMainIndustries = typeIds.toString();
                } else { //点中的那一个
                    regMainIndustries = kinds3.get(kindPos3);
                }

                // The enterprise screen reads these three extras in its init.
                Intent intent = new Intent(this, TabEmergency2EnterpriseActivity.class);
                intent.putExtra("areaCode", user.areaCode);
                intent.putExtra("regMainIndustries", regMainIndustries);
                intent.putExtra("enterpriseName", keyword);
                startActivity(intent);
                IntentUtil.startAnim(this);

                break;
        }
    }

    private void onKindSelected(int pos, String kindName) {
        // autoRefresh fires the refresh listener, which reruns getData with the new kindPos3.
        kindPos3 = pos;
        tv_kind3.setText(kindName);
        refreshLayout.autoRefresh();
    }

}
