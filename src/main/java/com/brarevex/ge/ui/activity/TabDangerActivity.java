/*
 * Shows a paged, pull-to-refresh list of hazard records fetched over the network, filtered by a
 * typed company name and by a state picked in a bottom wheel dialog. init reads the intent extras
 * and creates the list and adapter, and initView wires the refresh and load-more listeners and
 * starts an automatic refresh. Each refresh or load-more calls getData, whose response lands in
 * onDataLoaded. The shared page counter links these steps: refresh resets it to 1, and each
 * response with code 1 and a non-null object advances it. An EventBus subscription, registered in
 * init and removed in onDestroy, lets other screens force a refresh.
 */
package com.brarevex.ge.ui.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindStatisticHiddenRecord;
import com.brarevex.ge.ui.activity.risk.DangerInfoActivity;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.MainBus;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 隐患的页面
 */
public class TabDangerActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "TabDangerActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.et_company)
    private EditText et_company;

    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;

    @ViewInject(id = R.id.rl_kind1, needClick = true)
    private RelativeLayout rl_kind1;

    @ViewInject(id = R.id.tv_kind1)
    private TextView tv_kind1;

    /**
     * Re-read from et_company on every request, so edits take effect on the next refresh or
     * load-more.
     */
    private String mCompany;
    /**
     * A label's index is sent as the state filter, so the order added in initView matters.
     */
    private List<String> kinds1;
    /**
     * One-based number of the next page to request; handleRefresh sets it to 1 and onDataLoaded
     * increments it, so load-more asks for the following page.
     */
    private int page = 1;
    /**
     * A page with exactly this many rows keeps load-more enabled; a shorter page disables it and
     * gets a footer row.
     */
    private int pageSize = 10;
    private MyAdapter adapter;
    /**
     * Rows the adapter renders, each AnyItem tagged 0 for a record, 1 for the no-data placeholder
     * or 2 for the footer.
     */
    private List<AnyItem> list;

    /**
     * Sent with each request, and in openYearOnYear it chooses hiddenType.
     */
    private String type;
    private String enterNo;//企业编号
    private String time;

    private String mAreaCode;

    /**
     * Index into kinds1 of the selected state; 0 means no state filter.
     */
    private int kindPos1 = 0;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.tab_danger_activity;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        // getStringExtra yields null for any extra the caller did not put.
        type = getIntent().getStringExtra("type");
        enterNo = getIntent().getStringExtra("enterNo");
        time = getIntent().getStringExtra("time");
        mAreaCode = getIntent().getStringExtra("areaCode");
        list = new ArrayList<>();
        adapter = new MyAdapter();
        kinds1 = new ArrayList<>();
    }

    @Override
    public void initView() {
        setTitleStr("隐患列表");
        // Index 0 sends an empty filter and any other index sends itself, e.g. "未整改" sends "1".
        kinds1.add("全部");
        kinds1.add("未整改");
        kinds1.add("已整改未验收");
        kinds1.add("整改且验收");
        kinds1.add("整改否定");
        kinds1.add("隐患取消");
        kinds1.add("超期未整改");
        kindPos1 = 0;
        tv_kind1.setText(kinds1.get(0));
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        // The lambda parameter shadows the field, so the handlers use this.refreshLayout for the
        // view.
        refreshLayout.setOnRefreshListener(refreshLayout -> handleRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> handleLoadMore(refreshLayout));

        // Drives the first load through the refresh listener, so it starts at page 1.
        SmartFreshUtil.autoRefresh(refreshLayout);

        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout), (id, item) -> {
        });

        TextView tv_ring = findViewById(R.id.tv_ring);
        ImageView iv_atten = findViewById(R.id.iv_atten);

        // The preference key depends on whether the user is in the emergency department; the value
        // is read once here and captured by the click listener.
        String kind = SPUtil.getString(LoginUtil.getUserInfo().isEmergencyDept==1?"list_kind":"list_kind_min");

        tv_ring.setOnClickListener(v->{
            openYearOnYear(kind, v);
        });
    }

    private void onDataLoaded(FindStatisticHiddenRecord item) {
        // page has not been incremented yet, so page==1 tells finishSmart this response answers a
        // refresh rather than a load-more.
        SmartFreshUtil.finishSmart(refreshLayout,page==1);
        if (item != null && item.getCode() == 1) {
            if (item.getObject()!=null){
                List<FindStatisticHiddenRecord.ObjectBean.ListBean> temp = item.getObject().getList();
                // With pageSize 10, a page of 10 rows keeps load-more on; a page of 7 turns it
                // off.
                if (temp != null && temp.size() == pageSize) {
                    SmartFreshUtil.enableLoadMore(refreshLayout, true);
                } else {
                    SmartFreshUtil.enableLoadMore(refreshLayout, false);
                }
                // Clearing only on the first page makes a refresh replace the rows and a load-more
                // append to them.
                if (page == 1) {
                    list.clear();
                }
                if (temp != null && temp.size()>0) {
                    for(FindStatisticHiddenRecord.ObjectBean.ListBean dangerInfo : temp){
                        // 0: list item
                        list.add(new AnyItem(0,dangerInfo));
                    }
                    // A footer is added only for a page of 1 to 9 rows; an empty later page adds
                    // none.
                    if (temp != null && temp.size() < pageSize) {
                        // 2: footer
                        list.add(new AnyItem(2,new Object()));
                    }
                }
                // Only reached empty when the first page returned no rows, so the placeholder
                // shows in place of records.
                if (list.size()==0){
                    // 1: no data placeholder
                    list.add(new AnyItem(1,new Object()));
                }
                adapter.notifyDataSetChanged();
                // The only place page advances, so a failed or rejected response leaves it
                // unchanged and the next load-more retries the same page.
                page++;
            }else{
                // A null object leaves the rows and page as they were and stops further load-more.
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
        } else {
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    private void onLoadError(VolleyError error) {
        // page is left unchanged here as well.
        SmartFreshUtil.finishSmart(refreshLayout,page==1);
        DebugUtil.toast("网络异常~");
    }

    private void getData() {
        mCompany = et_company.getText().toString().trim();
        // e.g. kindPos1 3 becomes "3", while 0 becomes an empty string.
        String kind1 = kindPos1==0?"":kindPos1+"";

        // Page and page size go out as strings together with the company text, enterprise number,
        // time, state filter and type.
        NetClient.request(new ObjectRequest<>(false,
                FindStatisticHiddenRecord.Input.buildInput(mCompany, enterNo, time, page + "", pageSize + "",kind1,type),
                item -> onDataLoaded(item), error -> onLoadError(error)));
    }

    /**
     * Any DangerBus post reloads the list from page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConfirm(MainBus.DangerBus event){
        SmartFreshUtil.autoRefresh(refreshLayout);
    }


    //-------------- events handle

    private void handleRefresh(RefreshLayout refreshLayout) {
        // Re-enables load-more that a short or failed earlier page switched off.
        SmartFreshUtil.enableLoadMore(this.refreshLayout, true);
        // Must be set before getData, which reads page when building the request.
        this.page = 1;
        getData();
    }

    private void handleLoadMore(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * isClose 1 shows the detail layout and hides the detail button in onBindViewHolder;
     * notifyDataSetChanged rebinds every row.
     */
    private void expandItem(FindStatisticHiddenRecord.ObjectBean.ListBean model, View view){
        model.isClose = 1;
        adapter.notifyDataSetChanged();
    }

    private void toggleItem(FindStatisticHiddenRecord.ObjectBean.ListBean model, View view){
        // Flips between 1 (expanded) and 0 (collapsed) for tapping the row itself.
        if (model.isClose == 1){
            model.isClose = 0;
        }else{
            model.isClose = 1;
        }
        adapter.notifyDataSetChanged();
    }

    private void openDangerInfo(FindStatisticHiddenRecord.ObjectBean.ListBean model, View view){

        // Opens the record detail screen keyed by the record's danger number, with an empty type.
        IntentUtil.startActivityWithTwoString(this, DangerInfoActivity.class,
                "dangerNo", model.getDangerNo(), "type", "");
    }

    private void openYearOnYear(String kind, View view){
        String min = "";
        String max = "";
        // Emergency department users send the saved kind as max, others as min; the other bound
        // stays empty.
        if (LoginUtil.getUserInfo().isEmergencyDept==1){
            max = kind;
        }else{
            min = kind;
        }
        String hiddenType = "";
        // A type of "0" maps to hiddenType "1"; any other value, null included, maps to "2".
        if ("0".equals(type)){
            hiddenType = "1";
        }else{
            hiddenType = "2";
        }
        IntentUtil.startActivityWithSixString(this, YearOnYearActivity.class,
                "areaCode", mAreaCode, "enterNo", enterNo, "max", max, "min", min, "hidden", "true",
                "hiddenType", hiddenType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Search only triggers a refresh; getData then reads the current company text.
            case R.id.iv_search:
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;
            case R.id.rl_kind1:
                // kindPos1 is updated before the refresh starts, so the new request carries the
                // chosen state.
                new WheelViewBottomDialog(this, kinds1, kindPos1, (position, item) -> {
                    kindPos1 = position;
                    tv_kind1.setText(item);
                    refreshLayout.autoRefresh();
                }).show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so a destroyed screen no longer receives DangerBus
        // events.
        EventBus.getDefault().unregister(this);
    }


    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Returns 0 if list is null, though init always creates it before the adapter is
            // attached.
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            AnyItem anyItem = list.get(position);
            // The AnyItem tag is the view type, which onCreateViewHolder uses to choose the
            // holder.
            return anyItem.type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            int type = getItemViewType(position);
            // Only record rows are bound; placeholder and footer rows show static layouts.
            if (type == 0) {
                VH1 holder1 = (VH1) holder;
                FindStatisticHiddenRecord.ObjectBean.ListBean item = (FindStatisticHiddenRecord.ObjectBean.ListBean) anyItem.object;

                if (item.isClose == 1){
                    holder1.fl_layout.setVisibility(View.VISIBLE);
                    holder1.tv_detail.setVisibility(View.GONE);
                }else{
                    holder1.fl_layout.setVisibility(View.GONE);
                    holder1.tv_detail.setVisibility(View.VISIBLE);
                }

                holder1.tv_name.setSelected(true);
                // Listeners are set on every bind so a recycled holder acts on its current record,
                // not an earlier one.
                holder1.tv_detail.setOnClickListener(v -> expandItem(item, v));
                holder1.ll_root.setOnClickListener(v -> toggleItem(item, v));
                holder1.fl_layout.setOnClickListener(v -> openDangerInfo(item, v));

                holder1.tv_name.setText(item.getDangerName());

                Integer hiddenState = Integer.valueOf(item.getHiddenState());
                // States 1 to 6 each get their own label and colour; any other value is shown like
                // state 1, "未整改" in red.
                if (hiddenState == 1) {
                    holder1.tv_state.setText(Html.fromHtml("隐患状态：" + "<font color=#FF0000>未整改</font>"));
                }else if(hiddenState == 2){
                    holder1.tv_state.setText(Html.fromHtml("隐患状态：" + "<font color=#FF9100>已整改未验收</font>"));
                }else if(hiddenState == 3){
                    holder1.tv_state.setText(Html.fromHtml("隐患状态：" + "<font color=#5FDD00>已整改且验收</font>"));
                }else if(hiddenState == 4){
                    holder1.tv_state.setText(Html.fromHtml("隐患状态：" + "<font color=#FF0000>整改被否定</font>"));
                }else if(hiddenState == 5){
                    holder1.tv_state.setText(Html.fromHtml("隐患状态：" + "<font color=#FF9100>隐患被取消</font>"));
                }else if(hiddenState == 6){
                    holder1.tv_state.setText(Html.fromHtml("隐患状态：" + "<font color=#FF9100>超期未整改</font>"));
                }else {
                    holder1.tv_state.setText(Html.fromHtml("隐患状态：" + "<font color=#FF0000>未整改</font>"));
                }

                holder1.tv2.setText("发现日期：" + item.getDiscoverTime());
                holder1.tv3.setText("隐患发现人：" + item.getDiscoverUserName());
                holder1.tv4.setText("整改期限：" + item.getRectifyTerm());
                // An empty or missing rectification time shows "无" instead.
                holder1.tv5.setText("整改日期：" + (TextUtils.isEmpty(item.getRectifyTime())?"无":item.getRectifyTime()));
                holder1.tv6.setText("隐患整改人：" + item.getRectifyUserName());

                holder1.tv1.setText(item.getDangerPosition());
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            if (type == 0) {
                // Inflating without a parent drops the layout's root size attributes, so each
                // holder sets full width and wrapped height itself.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.danger_statistic_item, null);
                return new VH1(view);
            } else if (type == 1) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, null);
                return new VH2(view);
            } else {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, null);
                return new VH3(view);
            }

        }

        class VH1 extends RecyclerView.ViewHolder {

            public VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Fills the @ViewInject fields below from the inflated row.
                ViewInjectUtil.initNotInActivity(this, itemView);
            }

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
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_state)
            TextView tv_state;

            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
        }

        /**
         * Holder for the no-data placeholder; it has no fields and nothing is bound to it.
         */
        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }


        }


        /**
         * Holder for the footer row shown after a short final page.
         */
        class VH3 extends RecyclerView.ViewHolder {

            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }


    }
}
