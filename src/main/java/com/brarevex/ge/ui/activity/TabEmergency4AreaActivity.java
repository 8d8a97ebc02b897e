/*
 * Shows emergency drill counts per area for the area code passed in the launching Intent, filtered
 * by an industry kind picked from a wheel dialog. init creates the shared lists and adapter,
 * initView wires the RecyclerView and pull-to-refresh, and initData fills the kind choices from
 * preferences before starting the first refresh. Each refresh goes through getData, which posts a
 * request whose callback rebuilds list and redraws the adapter. kinds3 and kindPos3 are read by
 * the request, the search button and each row's detail link, so all three send the same kind
 * filter. Tapping a row other than the first opens this same screen for that row's area, while the
 * detail link and search button open TabEmergency4EnterpriseActivity.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindEmergency4ByCodeRecord;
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

public class TabEmergency4AreaActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "TabEmergency4AreaActivity";

    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;
    @ViewInject(id = R.id.rl_kind3, needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Reads the outer list directly, so list must be replaced in place and followed by
     * notifyDataSetChanged.
     */
    private MyAdapter adapter;
    /**
     * Rows wrapped in AnyItem by view type: 0 holds an area bean, 1 is the no-data placeholder and
     * 2 is the footer.
     */
    private List<AnyItem> list;

    /**
     * Index 0 is always "全部" (all kinds), followed by the stored kinds; kindPos3 indexes into this
     * list and starts at 0.
     */
    private List<String> kinds3;
    private int kindPos3;
    /**
     * Area from the launching Intent, passed unchanged to every list request on this screen.
     */
    private String areaCode;


    @Override
    public void init() {
        areaCode = getIntent().getStringExtra("areaCode");
        list = new ArrayList<>();
        kinds3 = new ArrayList<>();
        adapter = new MyAdapter();

    }


    @Override
    public void initView() {
        setTitleStr("应急演练区域列表");

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        // Refresh is the only path to getData; initData and onKindSelected reach it by triggering
        // an auto refresh.
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }


    @Override
    public void initData() {
        // "全部" must go first so that kindPos3 = 0 selects the all-kinds option and the join loops
        // can skip it by value.
        kinds3.add("全部");
        kindPos3 = 0;

        // Users whose isEmergencyDept flag is 1 get the kind list saved under "list_kind";
        // everyone else gets the one under "list_kind_min".
        String kindKey = LoginUtil.getUserInfo().isEmergencyDept == 1 ? "list_kind" : "list_kind_min";
        String kindStr = SPUtil.getString(kindKey);
        if (!TextUtils.isEmpty(kindStr)) {
            // The kinds are stored as a JSON array of strings, so Gson needs a TypeToken to
            // rebuild a List<String>.
            List<String> kindList = GsonUtil.getGson().fromJson(kindStr, new TypeToken<List<String>>() {
            }.getType());
            for (String kind : kindList) {
                kinds3.add(kind);
            }
            tv_kind3.setText(kinds3.get(0));
        }
        else {
            // With nothing stored, the filter card is hidden and kinds3 holds only "全部", so every
            // request sends an empty kind string.
            card_view3.setVisibility(View.GONE);
        }


        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_search:

                LoginRecord.object current = LoginUtil.getUserInfo();
                // Requires a logged-in user with an area code; otherwise a toast is shown and
                // nothing opens. The search then filters by the user's own areaCode, not this
                // screen's areaCode.
                if(current == null || TextUtils.isEmpty(current.areaCode)){
                    DebugUtil.toast("网络异常~");
                    return;
                }

                String enterpriseName = et_company.getText().toString();

                // "全部" expands to all real kinds joined by commas; any other choice is sent as
                // that single kind.
                String kind = null;
                if (TextUtils.equals("全部", kinds3.get(kindPos3))) {
                    StringBuffer builder = new StringBuffer();
                    // Trace with kinds3 = ["全部", "A", "B"]: i=0 adds nothing, i=1 gives "A", i=2
                    // adds a comma and gives "A,B".
                    for (int i = 0; i < kinds3.size(); i++) {
                        if (builder.length() != 0) {
                            builder.append(",");
                        }
                        if (!TextUtils.equals("全部", kinds3.get(i))) {
                            builder.append(kinds3.get(i));
                        }
                    }
                    kind = builder.toString();
                }
                else {
                    kind = kinds3.get(kindPos3);
                }

                Intent intent = new Intent(this, TabEmergency4EnterpriseActivity.class);
                intent.putExtra("areaCode", current.areaCode);
                intent.putExtra("regMainIndustries", kind);
                intent.putExtra("enterpriseName", enterpriseName);
                startActivity(intent);
                IntentUtil.startAnim(this);

                break;
            case R.id.rl_kind3:
                // Opens the picker at the current choice; the selection comes back through
                // onKindSelected.
                final WheelViewBottomDialog dialog = new WheelViewBottomDialog(this, kinds3, kindPos3,
                        this::onKindSelected);
                dialog.show();
                break;
        }
    }
    /**
     * Stores the new index and label, then auto-refreshes so onRefresh reloads the areas with the
     * new kind.
     */
    private void onKindSelected(int pos, String text) {
        kindPos3 = pos;
        tv_kind3.setText(text);
        refreshLayout.autoRefresh();
    }
    private void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Builds the kind filter by the same rule as the search button, so the list and the next
     * screen agree.
     */
    private void getData() {
        String kind = null;
        if (TextUtils.equals("全部", kinds3.get(kindPos3))) {
            StringBuffer builder = new StringBuffer();
            for (int i = 0; i < kinds3.size(); i++) {
                if (builder.length() != 0) {
                    builder.append(",");
                }
                if (!TextUtils.equals("全部", kinds3.get(i))) {
                    builder.append(kinds3.get(i));
                }
            }
            kind = builder.toString();
        }
        else {
            kind = kinds3.get(kindPos3);
        }
        // The response goes to onDataLoaded on success and onLoadError on a network failure.
        NetClient.request(new ObjectRequest<>(false, FindEmergency4ByCodeRecord.Input.buildInput(areaCode, kind), this::onDataLoaded, this::onLoadError));
    }

    private void onDataLoaded(FindEmergency4ByCodeRecord record) {
        // The indicator is stopped before the checks below, so it also ends when the response is
        // rejected.
        SmartFreshUtil.finishFresh(refreshLayout);
        // Only code 1 with a non-null object replaces the rows; any other response leaves the
        // previous rows on screen.
        if (record.code == 1 && record.object != null) {
            list.clear();

            List<FindEmergency4ByCodeRecord.ObjectBean> objectList = record.object;
            if (objectList != null && objectList.size() > 0) {
                for (FindEmergency4ByCodeRecord.ObjectBean bean : objectList) {
                    list.add(new AnyItem(0, bean));
                }
            }

            // type 1: no-data placeholder, type 2: footer
            if (list.size() == 0) {
                list.add(new AnyItem(1, new Object()));
            }
            else {
                list.add(new AnyItem(2, new Object()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void onLoadError(VolleyError error) {
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.tab_emergency4_area_activity;
    }

    /**
     * View types come from AnyItem.type, so the types added in onDataLoaded must match the cases
     * in onCreateViewHolder.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder holder = null;
            // Type 0 inflates an area row, type 1 the no-data layout, and any other type, in
            // practice 2, the footer.
            switch (i){
                case 1:
                    // Inflated with no parent; each holder constructor sets its layout params.
                    holder = new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                            .list_holder_no_data_layout,null));
                    break;
                case 0:
                    holder = new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                            .emergency4_area_item,null));
                    break;
                default:
                    holder = new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                            .list_footer_layout,null));
                    break;
            }
            return  holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            final AnyItem data = list.get(position);
            int type = getItemViewType(position);
            // Only area rows are bound; the placeholder and footer show static layouts.
            if(type == 0){
                VH1 holder = (VH1) viewHolder;
                final FindEmergency4ByCodeRecord.ObjectBean bean = (FindEmergency4ByCodeRecord.ObjectBean) data.object;

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.cardview.getLayoutParams();
                // The first row is drawn as a header: full width, square corners, bold 18sp name.
                // The other rows are cards inset by 8dp with 4dp corners and normal 16sp text.
                // Both branches set every property because holders are recycled, so a holder
                // reused away from position 0 must be reset.
                if (position == 0) {
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    holder.cardview.setRadius(0);
                    holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                else {
                    params.leftMargin = UIUtil.dip2px(8);
                    params.rightMargin = UIUtil.dip2px(8);
                    holder.cardview.setRadius(UIUtil.dip2px(4));
                    holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // Listeners are set again on each bind so that they capture this row's position
                // and bean.
                holder.ll_root.setOnClickListener(view -> onItemClick(position, bean, view));
                holder.tv_detail.setOnClickListener(view -> onDetailClick(bean, view));

                holder.tv_name.setText(bean.areaName);
                holder.tv1.setText("应急演练数：" + bean.counts);
            }
        }

        /**
         * Opens the enterprise list for the row's area, with the current kind filter built like
         * getData's and an empty enterprise name.
         */
        private void onDetailClick(FindEmergency4ByCodeRecord.ObjectBean bean, View view) {
            String kind = null;
            if (TextUtils.equals("全部", kinds3.get(kindPos3))) {
                StringBuffer builder = new StringBuffer();
                for (int i = 0; i < kinds3.size(); i++) {
                    if (builder.length() != 0) {
                        builder.append(",");
                    }
                    if (!TextUtils.equals("全部", kinds3.get(i))) {
                        builder.append(kinds3.get(i));
                    }
                }
                kind = builder.toString();
            }
            else {
                kind = kinds3.get(kindPos3);
            }

            IntentUtil.startActivityWithThreeString(TabEmergency4AreaActivity.this, TabEmergency4EnterpriseActivity.class, "areaCode", bean.areaCode, "regMainIndustries", kind, "enterpriseName", "");
        }

        /**
         * Position 0 does nothing; any other row drills into a new instance of this activity for
         * that row's area code.
         */
        private void onItemClick(int i, FindEmergency4ByCodeRecord.ObjectBean bean, View view) {
            if (i != 0) {
                IntentUtil.startActivityWithString(TabEmergency4AreaActivity.this, TabEmergency4AreaActivity.class, "areaCode", bean.areaCode);
            }
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        /**
         * Fields are filled by ViewInjectUtil from the ids in emergency4_area_item and stay null
         * until the constructor runs it.
         */
        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;

            public VH1(View itemView) {
                super(itemView);
                // Because the view was inflated without a parent, its XML root params are dropped.
                // These restore full width and content height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }
    }

}
