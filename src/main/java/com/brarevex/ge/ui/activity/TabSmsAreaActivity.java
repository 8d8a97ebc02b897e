/*
 * Shows a list of areas with counts of warning reminders, filtered by year, month and industry.
 * Three header rows each open a wheel dialog. A selection stores the chosen index and label, then
 * starts a refresh that runs getData, which builds the request from the current indexes. The reply
 * replaces the list with one row per area plus either an empty placeholder or a footer. Area rows
 * expand one at a time. Tapping the panel of any row but the first opens this screen again for
 * that area, and the detail link opens the enterprise screen with the same filters. init must run
 * before initView and initData, because they use the lists and adapter it creates.
 */
package com.brarevex.ge.ui.activity;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brarevex.ge.model.response.SmsAreaRecord;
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
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class TabSmsAreaActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "TabSmsAreaActivity";
    @ViewInject(
        id = R.id.rl_kind1,
        needClick = true
    )
    private RelativeLayout rl_kind1;
    @ViewInject(
        id = R.id.tv_kind1
    )
    private TextView tv_kind1;
    @ViewInject(
        id = R.id.rl_kind2,
        needClick = true
    )
    private RelativeLayout rl_kind2;
    @ViewInject(
        id = R.id.tv_kind2
    )
    private TextView tv_kind2;
    @ViewInject(
        id = R.id.rl_kind3,
        needClick = true
    )
    private RelativeLayout rl_kind3;
    @ViewInject(
        id = R.id.tv_kind3
    )
    private TextView tv_kind3;
    @ViewInject(
        id = R.id.head_layout
    )
    private LinearLayout head_layout;
    @ViewInject(
        id = R.id.card_view1
    )
    private CardView card_view1;
    @ViewInject(
        id = R.id.card_view2
    )
    private CardView card_view2;
    @ViewInject(
        id = R.id.card_view3
    )
    private CardView card_view3;
    @ViewInject(
        id = R.id.recycler_view
    )
    private RecyclerView recycler_view;

    @ViewInject(
        id = R.id.refreshLayout
    )
    private SmartRefreshLayout refreshLayout;

    private TextView tv33;
    /**
     * Rows for the adapter. AnyItem.type picks the holder: 0 is an area record, 1 is the no-data
     * placeholder, 2 is the footer.
     */
    private List<AnyItem> list;
    /**
     * Year labels such as "2024年", oldest first, five entries ending with the current year.
     */
    private List<String> kinds1;
    /**
     * Month labels "1月".."N月" followed by "全部"; the list is rebuilt whenever the year changes.
     */
    private List<String> kinds2;
    /**
     * Industry labels with "全部" always at index 0, followed by the stored industries.
     */
    private List<String> kinds3;
    /**
     * Indexes into kinds1, kinds2 and kinds3; getData and onDetailClicked read them directly, so
     * each must stay within its list.
     */
    private int kindPos1;
    private int kindPos2;
    private int kindPos3;
    private MyAdapter adapter;
    /**
     * Taken from the "areaCode" intent extra and sent unchanged with every request.
     */
    private String areaCode;//所属地区

    // ---------- 依赖 ❶✮✮✮❶✮✮✮❶✮✮✮❶✮✮✮❶✮✮✮❶✮✮✮❶✮✮✮❶✮✮✮❶✮✮✮❶✮✮✮❶✮✮✮❶✮✮✮ ----------

    private void getData() {
        // When "全部" is chosen, every other industry is joined with commas. For kinds3
        // ["全部","A","B"]: i=0 skips "全部" and leaves sb empty, i=1 appends "A", i=2 adds "," then
        // "B", giving "A,B". The join has no leading comma only because "全部" sits at index 0. If
        // kinds3 holds just "全部", the result is "".
        String regMainIndustry = "";
        if(TextUtils.equals("全部",kinds3.get(kindPos3))){
            StringBuffer sb = new StringBuffer();
            for(int i=0;i<kinds3.size();i++){
                if(sb.length()!=0){
                    sb.append(",");
                }
                if(!TextUtils.equals("全部",kinds3.get(i))){
                    sb.append((kinds3.get(i)));
                }
            }
            regMainIndustry = sb.toString();
        }else{
            regMainIndustry = kinds3.get(kindPos3);
        }
        // The year is sent without "年" (for example "2024"). The month is sent as "" for "全部",
        // otherwise without "月" ("3月" becomes "3").
        NetClient.request(new ObjectRequest<>(false, SmsAreaRecord.Input.buildInput(
                areaCode,
                kinds1.get(kindPos1).replace("年",""),
                TextUtils.equals("全部",kinds2.get(kindPos2))?"":kinds2.get(kindPos2).replace("月",""),
                regMainIndustry
        ), (SmsAreaRecord record) -> {
            onRecordLoaded(record);
        }, (VolleyError e) -> {
            onRequestError(e);
        }));
    }

    @Override
    public void onClick(View v) {
        // Each dialog opens at the current index and reports back the chosen position and label.
        switch (v.getId()) {
            case R.id.rl_kind1:
                new WheelViewBottomDialog(this,kinds1, this.kindPos1,
                        (pos, string) -> onKind1Selected(pos, string)).show();
                break;
            case R.id.rl_kind2:
                new WheelViewBottomDialog(this,kinds2, this.kindPos2,
                        (pos, string) -> onKind2Selected(pos, string)).show();
                break;
            case R.id.rl_kind3:

                new WheelViewBottomDialog(this,kinds3, this.kindPos3,
                        (pos, string) -> onKind3Selected(pos, string)).show();
                break;
        }

    }
    // ---------- 依赖 ❶❶❶❶❶❶❶❶❶❶ ----------

    // ---------- 逻辑 ❷✮✮✮❷✮✮✮❷✮✮✮❷✮✮✮❷✮✮✮❷✮✮✮❷✮✮✮❷✮✮✮❷✮✮✮❷✮✮✮❷✮✮✮ ------------
    private void onRecordLoaded(SmsAreaRecord record) {
        // Stops the refresh animation before anything else, so it ends even when the reply is
        // rejected below.
        SmartFreshUtil.finishFresh(refreshLayout);
        // Only code 1 with a non-null object replaces the rows; any other reply leaves the old
        // list on screen.
        if (record.getCode() == 1 && record.getObject() != null) {
            list.clear();
            List<SmsAreaRecord.ObjectBean> areaRecords = record.getObject();
            if (areaRecords != null && areaRecords.size() > 0) {
                for (SmsAreaRecord.ObjectBean areaRecord : areaRecords) {
                    list.add(new AnyItem(0, areaRecord));
                }
            }
            // Exactly one marker row is appended: the placeholder when there are no areas, or the
            // footer otherwise. Three areas give four rows.
            if (list.size() == 0) {
                list.add(new AnyItem(1, new Object()));
            } else {
                list.add(new AnyItem(2, new Object()));
            }
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * A failed request keeps the current rows and only shows a toast.
     */
    private void onRequestError(VolleyError e) {
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast( "网络异常~");
    }

    /**
     * The selected state of tv33 means the filter header is hidden. The label shows what the next
     * tap will do.
     */
    private void onExpandToggle(int index, View v) {
        if (tv33.isSelected()) {
            tv33.setSelected(false);
            tv33.setText("收起");
            head_layout.setVisibility(View.VISIBLE);
        } else {
            tv33.setSelected(true);
            tv33.setText("展开");
            head_layout.setVisibility(View.GONE);
        }
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        getData();
    }
    /**
     * Changing the year rebuilds the month list. Index 4 is the current year (see initData), so
     * the months stop at the current month; other years get all 12. Called in June of the current
     * year, this gives 1月..6月 plus "全部", and kindPos2 becomes 6, which is "全部". The month list
     * must be rebuilt before autoRefresh, because getData reads kinds2 at kindPos2.
     */
    private void onKind1Selected(int pos, String s) {
        kindPos1 = pos;
        tv_kind1.setText(s);
        kinds2.clear();
        int minMonth = 0;
        int maxMonth = 12;
        if(kindPos1 == 4){//今年只列到当前月份
            minMonth = 0;
            maxMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        }
        for (int count=minMonth;count<maxMonth;count++){
            kinds2.add(count+1+"月");
        }
        kinds2.add("全部");
        kindPos2=kinds2.size()-1;
        tv_kind2.setText(kinds2.get(kindPos2));
        // autoRefresh fires the listener set in initView, which reloads through getData.
        refreshLayout.autoRefresh();
    }

    private void onKind2Selected(int pos, String s) {
        kindPos2 = pos;
        tv_kind2.setText(s);
        refreshLayout.autoRefresh();
    }
    /**
     * The industry index changes only here and in initData.
     */
    private void onKind3Selected(int pos, String s) {
        kindPos3 = pos;
        tv_kind3.setText(s);
        refreshLayout.autoRefresh();
    }
    // ---------- 逻辑 ❷❷❷❷❷❷❷❷❷❷ ------------

    @Override
    public void setThemeAndLayoutId() {
        // Read through the activity_theme and activity_layoutId fields that this method sets.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.tab_sms_area_activity;
    }

    @Override
    public void init() {
        // getStringExtra gives null when the extra is absent; the value is passed on as is.
        areaCode = getIntent().getStringExtra("areaCode");
        list = new ArrayList<>();
        kinds1 = new ArrayList<>();
        kinds2 = new ArrayList<>();
        kinds3 = new ArrayList<>();
        adapter = new MyAdapter();
    }

    @Override
    public void initData() {
        Calendar cale = Calendar.getInstance();
        int year = cale.get(Calendar.YEAR);
        int month = cale.get(Calendar.MONTH)+1;

        // Five years ending with the current one, so index 4 is always the current year.
        kinds1.add(year-4+"年");
        kinds1.add(year-3+"年");
        kinds1.add(year-2+"年");
        kinds1.add(year-1+"年");
        kinds1.add(year+"年");
        kindPos1 = 4;
        tv_kind1.setText(kinds1.get(kindPos1));

        for (int count=0;count<month;count++){
            kinds2.add(count+1+"月");
        }
        kinds2.add("全部");
        // size-2 is the current month, the entry just before "全部". On the first load the month is
        // preselected, while onKind1Selected defaults to "全部".
        kindPos2=kinds2.size()-2;
        tv_kind2.setText(kinds2.get(kindPos2));

        // "全部" goes in first so the join loops skip it without leaving a leading comma.
        kinds3.add("全部");
        kindPos3=0;
        String json = "";
        // The stored industry list depends on isEmergencyDept: the value 1 reads "list_kind",
        // anything else reads "list_kind_min".
        if(LoginUtil.getUserInfo().isEmergencyDept == 1){
            json = SPUtil.getString("list_kind");
        }else{
            json = SPUtil.getString("list_kind_min");
        }
        // When no list is stored, kinds3 holds only "全部", the third filter card is hidden, and
        // requests send an empty industry string.
        if(!TextUtils.isEmpty(json)) {
            List<String> tempList = GsonUtil.getGson().fromJson(json,
                    new TypeToken<List<String>>() {
                    }.getType());
            for(String item : tempList){
                kinds3.add(item);
            }
            // Index 0 is always "全部" here.
            tv_kind3.setText(kinds3.get(0));
        }else{
            card_view3.setVisibility(View.GONE);
        }
        // Starts the first load through the refresh listener.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        setTitleStr("预警提醒区域列表");
        // Adds the expand/collapse layout as the right title button; taps go to onExpandToggle.
        setRightClickViews(
                RIGHT_BUTTON.BUTTON_LAYOUT,
                Collections.singletonList(R.layout.contraction_expansion_layout),
                this::onExpandToggle);
        // onExpandToggle uses this reference, so it must be found before the first tap.
        tv33 = findViewById(R.id.tv33);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        // Pull-to-refresh and autoRefresh both end in getData.
        refreshLayout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));
    }


    /**
     * Reads the activity's list directly, so changes to it show after notifyDataSetChanged.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            final AnyItem any = list.get(position);
            return any.type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            final AnyItem any = list.get(i);
            // Only area rows need binding; the placeholder and footer layouts are static.
            int itemType = getItemViewType(i);

            // ~~~~~~~~~~~~~~~~~~~~~~~~~~ VH1 ~~~~~~~~~~~~~~~~~~~~~~~~~~
            if (itemType == 0) {
                final VH1 vh = (VH1) holder;
                final SmsAreaRecord.ObjectBean object = (SmsAreaRecord.ObjectBean) any.object;
                // Position 0 is drawn as a full-width block: no side margins, square corners, bold
                // 18sp. The else branch restores card styling because holders are recycled, and a
                // reused holder would otherwise keep the first row's look.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vh.cardview.getLayoutParams();
                if (i == 0) {
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    vh.cardview.setRadius(0);
                    vh.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                    vh.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    vh.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    params.leftMargin = UIUtil.dip2px(8);
                    params.rightMargin = UIUtil.dip2px(8);
                    vh.cardview.setRadius(UIUtil.dip2px(4));
                    vh.fl_layout.setBackgroundResource(R.drawable.layout_sel);
                    vh.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    vh.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // isClose 1 means expanded: the panel is shown and the name is drawn selected.
                if (object.isClose == 1) {
                    vh.fl_layout.setVisibility(View.VISIBLE);
                    vh.tv_name.setSelected(true);
                } else {
                    vh.fl_layout.setVisibility(View.GONE);
                    vh.tv_name.setSelected(false);
                }
                vh.ll_root.setOnClickListener(v -> onItemToggled(object, v));
                // The lambda captures the bound position i, which onItemOpen uses to ignore row 0.
                vh.fl_layout.setOnClickListener(v -> onItemOpen(i, object, v));
                vh.tv_detail.setOnClickListener(v -> onDetailClicked(object, v));
                vh.tv_name.setText(object.getAreaName());
                vh.tv_count.setText("预警总数：" + object.getNumCount());
                vh.tv1.setText("隐患预警提醒数：" + object.getHidden());
                vh.tv2.setText("管理预警提醒数：" + object.getControlCount());
                vh.tv3.setText("在线监测预警数：" + object.getOnlineCount());
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            switch (type) {
                case 0:
                    // Inflated without a parent, so each holder sets its own
                    // RecyclerView.LayoutParams.
                    return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sms_area_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
                default:
                    return new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, null));
            }
        }

        /**
         * Works like an accordion. Expanding one row collapses every other area row, while
         * collapsing affects only this row. The marker rows are skipped because their object is a
         * plain Object. A full rebind redraws every row.
         */
        private void onItemToggled(final SmsAreaRecord.ObjectBean object, View v) {
            if (object.isClose == 1) {
                object.isClose = 0;
            } else {
                object.isClose = 1;
                for (AnyItem any : list) {
                    if (any.object instanceof SmsAreaRecord.ObjectBean && any.object != object) {
                        ((SmsAreaRecord.ObjectBean) any.object).isClose = 0;
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Row 0 does not navigate. Any other row opens a new instance of this activity with that
         * area's code, which loads the breakdown for that area.
         */
        private void onItemOpen(int i, final SmsAreaRecord.ObjectBean object, View v) {
            if(i != 0) {
                IntentUtil.startActivityWithString(TabSmsAreaActivity.this, TabSmsAreaActivity.class,"areaCode",object.getAreaCode());
            }
        }

        /**
         * Joins the industries the same way getData does, so the detail screen gets the same
         * filter that produced these counts.
         */
        private void onDetailClicked(final SmsAreaRecord.ObjectBean object, View v) {
            String regMainIndustry = "";
            if(TextUtils.equals("全部",kinds3.get(kindPos3))){
                StringBuffer sb = new StringBuffer();
                for(int i=0;i<kinds3.size();i++){
                    if(sb.length()!=0){
                        sb.append(",");
                    }
                    if(!TextUtils.equals("全部",kinds3.get(i))){
                        sb.append((kinds3.get(i)));
                    }
                }
                regMainIndustry = sb.toString();
            }else{
                regMainIndustry = kinds3.get(kindPos3);
            }
            // Passes year, month and industries in the same stripped form as the request: month is
            // "" for "全部".
            IntentUtil.startActivityWithFourString(
                    TabSmsAreaActivity.this, TabSmsEnterpriseActivity.class,
                    "areaCode", object.getAreaCode(),
                    "year", kinds1.get(kindPos1).replace("年",""),
                    "month", TextUtils.equals("全部",kinds2.get(kindPos2))?"":kinds2.get(kindPos2).replace("月",""),
                    "regMainIndustries", regMainIndustry
            );
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_count)
            TextView tv_count;

            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.tv3)
            TextView tv3;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;

            public VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                );
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Holder for the no-data placeholder; it has no fields to bind.
         */
        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                );
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Holder for the footer row shown after a non-empty list; it has no fields to bind.
         */
        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                );
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

    }
}
