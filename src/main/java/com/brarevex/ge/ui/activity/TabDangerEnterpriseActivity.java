/*
 * Shows a paged list of enterprises with hazard statistics, filtered by the status, area, month,
 * industry and company name passed in the launching intent, and by a search box and month picker.
 * A refresh or load-more calls getData, which sends the current filters and page number.
 * onListLoaded then wraps each returned record in a type-tagged AnyItem in the shared list, and
 * MyAdapter draws each row by its tag. The page counter is shared by all of these paths. Tapping a
 * row expands it and collapses the others; its detail button opens TabDangerActivity, and the ring
 * button opens YearOnYearActivity.
 */
package com.brarevex.ge.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.brarevex.ge.model.response.FindStatisticAreaRecord;
import com.brarevex.ge.model.response.FindStatisticEnterpriseRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.AppUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.TimePickerUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabDangerEnterpriseActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "TabDangerEnterpriseActivity";

    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Created in init and attached in initView; it reads the enclosing list field directly, so it
     * always shows the current list.
     */
    private MyAdapter adapter;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private String yearMonth;
    private String areaCode;
    private String regMainIndustries;
    /**
     * Status from the intent: "1" gives the major-hazard title, and any other value gives the
     * general one. It is also sent with every request and passed on to the detail screen.
     */
    private String stuats;

    /**
     * Rows tagged by AnyItem type: 0 is an enterprise record, 1 the no-data placeholder, and 2 the
     * end-of-list footer.
     */
    private List<AnyItem> list = new ArrayList<>();

    private TimePickerUtil timePickerUtil;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.tv_kind2,needClick = true)
    private TextView tv_kind2;
    private String enterName ="";
    /**
     * 1-based page to request next. It is reset to 1 on refresh and increased only after a
     * successful response, so page == 1 means the pending load is a refresh.
     */
    private int page = 1;
    /**
     * A reply with exactly this many rows keeps load-more on; any shorter reply turns it off.
     */
    private int pageSize = 10;
    private String areaName;

    @Override
    public void init() {
        stuats = getIntent().getStringExtra("stuats");
        areaCode = getIntent().getStringExtra("areaCode");
        yearMonth = getIntent().getStringExtra("time");
        regMainIndustries = getIntent().getStringExtra("regMainIndustries");
        String company = getIntent().getStringExtra("company");
        // A company name passed in pre-fills the search box, and getData reads it from there on
        // each request.
        if(!TextUtils.isEmpty(company)){
            et_company.setText(company);
        }
        if(!TextUtils.isEmpty(yearMonth)){
            tv_kind2.setText(yearMonth);
        }

        // Replaces the list made at declaration; this is harmless because the adapter reads the
        // field rather than keeping its own copy.
        list = new ArrayList<>();
        adapter = new MyAdapter();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.tab_danger_enterprise_activity;
    }

    @Override
    public void initView() {
        if(TextUtils.equals("1", stuats)){
            setTitleStr("重大隐患单位列表");
        }else{
            setTitleStr("一般隐患单位列表");
        }


        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> onLoadMore(refreshlayout));
        SmartFreshUtil.autoRefresh(refreshLayout);

        // The extra right-side layout supplies tv_ring, which is looked up below. Its own click
        // callback does nothing.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout), (index, view) -> {

        });
        TextView tv_ring = findViewById(R.id.tv_ring);
        ImageView iv_atten = findViewById(R.id.iv_atten);
        // Which saved key is read depends on the user's emergency-department flag. It is read once
        // here and later passed on as either "max" or "min".
        String list_kind = SPUtil.getString(LoginUtil.getUserInfo().isEmergencyDept == 1 ? "list_kind" : "list_kind_min");

        tv_ring.setOnClickListener(v->{
            openYearOnYear(list_kind,v);
        });

    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // An earlier short page or error may have turned load-more off, so a refresh turns it back
        // on before reloading from page 1.
        SmartFreshUtil.enableLoadMore(this.refreshLayout,true);
        page = 1;
        getData();
    }

    /**
     * 上拉加载
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        // The search text is read at request time, so a load-more uses whatever the box holds now.
        enterName = et_company.getText().toString().trim();
        NetClient.request(new ObjectRequest<>(
                false,
                FindStatisticEnterpriseRecord.Input.buildInput(stuats,areaCode,enterName,yearMonth,regMainIndustries, page + "",pageSize + ""),
                this::onListLoaded, this::onLoadError));
    }
    private void onListLoaded(FindStatisticEnterpriseRecord data) {
        // The refresh or load-more animation is closed first, on every outcome. page == 1 tells it
        // which of the two this was.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        // Any code other than 1 counts as a failure. The page number is left as it was, so the
        // next attempt asks for the same page again.
        if (data == null || data.getCode() != 1) {
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
            return;
        }
        if (data.getObject() != null) {
            List<FindStatisticAreaRecord.ObjectBean> taskList = data.getObject().getList();
            // With pageSize 10, a reply of 10 rows keeps load-more on; a reply of 7 rows, or of
            // none, turns it off.
            if (taskList != null && taskList.size() == pageSize) {
                SmartFreshUtil.enableLoadMore(refreshLayout,true);
            } else {
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
            }
            // Old rows are cleared only after a valid first-page reply arrives, so a failed
            // refresh keeps the rows already on screen.
            if (page == 1) {
                list.clear();
            }
            if (taskList != null && taskList.size() > 0) {
                for (FindStatisticAreaRecord.ObjectBean t : taskList) {
                    list.add(new AnyItem(0, t));
                }
                // The footer is added only when this page is short but not empty. If a full page
                // of 10 is followed by an empty page, no footer appears.
                if (taskList != null && taskList.size() < pageSize) {
                    list.add(new AnyItem(2, new Object()));
                }
            }
            // The placeholder is added only when nothing at all has been loaded, which in practice
            // means an empty first page.
            if (list.size() == 0) {
                list.add(new AnyItem(1, new Object()));
            }
            adapter.notifyDataSetChanged();
            // The page number is advanced even when the reply had no rows.
            page++;
        } else {
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }
    }

    /**
     * On a network error, page and the load-more setting stay as they were, and the user is only
     * shown a toast.
     */
    private void onLoadError(VolleyError error) {
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        DebugUtil.toast("网络异常~");
    }



    /**
     * Exactly one of max and min carries list_kind, chosen by the department flag; the other is
     * sent empty. hiddenType maps stuats "0" to "1" and every other value, null included, to "2".
     */
    private void openYearOnYear(String list_kind, View v) {
        String max;
        String min;
        if(LoginUtil.getUserInfo().isEmergencyDept == 1){
            max = list_kind;
            min = "";
        }else{
            max = "";
            min = list_kind;
        }
        String hiddenType = "0".equals(stuats) ? "1" : "2";
        IntentUtil.startActivityWithFiveString(this, YearOnYearActivity.class,
                "areaCode",areaCode,"max",max,"min",min,"hidden",true+"","hiddenType",hiddenType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Searching goes back through the refresh path, so page resets to 1 and the list is
            // replaced using the new search text.
            case R.id.iv_search:
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;
            case R.id.tv_kind2:
                // A picked month replaces yearMonth, which later requests send. Calling
                // autoRefresh on SmartRefreshLayout fires the refresh listener, which reloads from
                // page 1.
                timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        time.split("-");
                        tv_kind2.setText(time);
                        yearMonth = time;
                        DebugUtil.log("time=",yearMonth);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            default:
                break;
        }
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Guards against a null list even though the field is always assigned.
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The AnyItem tag decides which holder onCreateViewHolder builds for the row.
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            // Only enterprise rows are bound. The placeholder and footer are fixed layouts with no
            // data to show.
            if (getItemViewType(position) == 0) {
                VH1 vh1 = (VH1) holder;
                FindStatisticAreaRecord.ObjectBean item = (FindStatisticAreaRecord.ObjectBean) anyItem.object;
                vh1.tv_name.setSelected(true);
                // Here isClose == 1 means the row is expanded (fl_layout visible), and 0 means
                // collapsed.
                if (item.isClose == 1) {
                    vh1.fl_layout.setVisibility(View.VISIBLE);
                } else {
                    vh1.fl_layout.setVisibility(View.GONE);
                }
                // Listeners are set again on every bind so that a recycled holder acts on its
                // current item, not on an earlier one.
                vh1.ll_root.setOnClickListener(v -> toggleExpand(item,v));
                vh1.tv_detail.setOnClickListener(v -> openDetail(item,v));
                vh1.tv_name.setText(item.getEnterpriseName());
                vh1.tv_count.setText("隐患总数："+item.getHiddenTotal());
                vh1.tv_rate.setText(AppUtil.getRateStyle("隐患整改率：",item.getRectifyAndAcceptRate()+"%"));
                vh1.tv_zhg_complete.setText("已整改已验收："+item.getAcceptNum());
                vh1.tv_zhg_uncomplete.setText("已整改未验收："+item.getNoAcceptNum());
                vh1.tv_unzhg.setText("期限内未整改："+item.getNoRectifyNum());
                vh1.tv_unzhg_time_out.setText("已超期未整改："+item.getOverDueNoRectifyNum());
                vh1.tv_zhg_complete_rate.setText(item.getAcceptRate()+"%");
                vh1.tv_zhg_uncomplete_rate.setText(item.getRectifyRate()+"%");
                vh1.tv_unzhg_rate.setText(item.getNoRectifyRate()+"%");
                vh1.tv_unzhg_time_out_rate.setText(item.getOverDueNoRectifyRate()+"%");
            }
        }

        private void openDetail(FindStatisticAreaRecord.ObjectBean item, View v) {
            // The enterprise name goes under the "id" key and the hazard status under "type".
            IntentUtil.startActivityWithFiveString(TabDangerEnterpriseActivity.this,TabDangerActivity.class,"type",stuats,
                    "enterNo",item.getEnterNo(),"time",yearMonth,"areaCode",areaCode,"id",item.getEnterpriseName());

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type other than 0 and 1 gets the footer layout.
            if (viewType == 0) {
                // The layouts are inflated with no parent, so each holder constructor sets
                // full-width, wrap-height params itself.
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.danger_enterprise_item, null));
            } else if (viewType == 1) {
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            } else {
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
            }

        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_count)
            TextView tv_count;
            @ViewInject(id = R.id.tv_rate)
            TextView tv_rate;
            @ViewInject(id = R.id.tv_zhg_complete)
            TextView tv_zhg_complete;
            @ViewInject(id = R.id.tv_zhg_uncomplete)
            TextView tv_zhg_uncomplete;
            @ViewInject(id = R.id.tv_unzhg)
            TextView tv_unzhg;
            @ViewInject(id = R.id.tv_unzhg_time_out)
            TextView tv_unzhg_time_out;
            @ViewInject(id = R.id.tv_zhg_uncomplete_rate)
            TextView tv_zhg_uncomplete_rate;
            @ViewInject(id = R.id.tv_zhg_complete_rate)
            TextView tv_zhg_complete_rate;
            @ViewInject(id = R.id.tv_unzhg_rate)
            TextView tv_unzhg_rate;
            @ViewInject(id = R.id.tv_unzhg_time_out_rate)
            TextView tv_unzhg_time_out_rate;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.cardview)
            CardView cardview;

            public VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Expanding one row sets isClose to 0 on every other record in the list, so opening one
         * row collapses the rest. Collapsing touches only this row.
         */
        private void toggleExpand(FindStatisticAreaRecord.ObjectBean item, View v) {
            if (item.isClose == 1) {
                item.isClose = 0;
            } else {
                item.isClose = 1;
                // Only one item stays expanded at a time
                for (AnyItem i : list) {
                    Object other = i.object;
                    if (other instanceof FindStatisticAreaRecord.ObjectBean) {
                        if (other != item) {
                            ((FindStatisticAreaRecord.ObjectBean) other).isClose = 0;
                        }
                    }
                }
            }
            // A full redraw is needed because one tap can change several rows.
            notifyDataSetChanged();
        }
    }


}
