/*
 * Shows risk-control statistics for one area on one day as an expandable list, and lets the user
 * drill into sub-areas or enterprise details. initView takes the area code and day from the
 * launching intent, falling back to the logged-in user's area and to yesterday, then calls
 * autoRefresh. The refresh listener runs refreshData and getData, which hand an areaCode/day map
 * to the presenter. The presenter answers through getSuccess or getError; getSuccess rebuilds the
 * shared list that MyAdapter renders and appends one trailing no-data or footer item. Tapping a
 * sub-area row's next button relaunches this same activity for that area with the current day, and
 * that instance locks its date picker.
 */
package com.brarevex.ge.ui.activity.twoDuty;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.iview.RiskControlView;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.RiskControlBean;
import com.brarevex.ge.model.bean.SpecialDeviceBean;
import com.brarevex.ge.presenter.RiskControlPresenter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.TimeFormat;
import com.brarevex.ge.utils.TimePickerSelectUtil;
import com.brarevex.ge.utils.TimeUtils;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 两个责任-风险管控
 *
 */
public class RiskControlActivity extends BaseActivity implements View.OnClickListener, RiskControlView {

    private List<SpecialDeviceBean.ObjectBean.AreaListBean> listData = new ArrayList<>();

    /**
     * Area whose rows are loaded. It comes from the intent extra, or else from the logged-in
     * user's area, and is sent to the presenter on every refresh.
     */
    private String areaCode;
    /**
     * Date being queried. It is shown in tv_time, sent with every request and forwarded unchanged
     * to sub-area and enterprise screens; only the date picker changes it.
     */
    private String day;
    private RiskControlPresenter presenter;
    private MyAdapter adapter;
    /**
     * Backing rows for MyAdapter. Each AnyItem's type picks the view type: 0 for area stats, 1 for
     * the no-data placeholder, 2 for the footer. initView creates it after the adapter, which is
     * why getItemCount tolerates null.
     */
    private List<AnyItem> list;
    /**
     * Non-empty only when this screen was opened from a row of another instance of it; it then
     * becomes the title and disables the date picker.
     */
    private String areaName;
    /**
     * Today's date from TimeFormat, compared with picked dates in onClick.
     */
    private String today;

    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.cv_search)
    CardView cv_search;
    @ViewInject(id = R.id.et_content)
    EditText et_content;
    @ViewInject(id = R.id.tv_time, needClick = true)
    TextView tv_time;

    /**
     * Refresh listener body. It re-enables load-more, issues the request and ends the pull
     * animation at once, without waiting for the presenter's reply; getSuccess also finishes it
     * through SmartFreshUtil.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        refreshLayout.setEnableLoadMore(true);
        getData();
        refreshLayout.finishRefresh();
    }

    /**
     * Builds the two query parameters from the current fields and hands them to the presenter,
     * which replies through getSuccess or getError.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("areaCode", areaCode);
        map.put("day", day);
        DebugUtil.gsonString(map);
        presenter.getData(map);
    }

    private void setData() {
        for (int i = 0; i < 5; i++) {
            SpecialDeviceBean.ObjectBean.AreaListBean item = new SpecialDeviceBean.ObjectBean.AreaListBean();
            item.cc = i;
            listData.add(item);
        }
        for (int i = 0; i < listData.size(); i++) {
            list.add(new AnyItem(0, listData.get(i)));
        }
    }

    @Override
    protected void bindMvp() {
        // The presenter receives this activity as its RiskControlView, so its callbacks land in
        // getSuccess and getError.
        presenter = new RiskControlPresenter(this);
    }

    @Override
    public void getError(String msg) {
        // Errors only surface as a toast; the rows already on screen stay as they were.
        DebugUtil.toast(msg);
    }

    @Override
    public void getSuccess(RiskControlBean bean) {
        SmartFreshUtil.finishFresh(refreshLayout);
        // Any other result code leaves the previous rows on screen; only the refresh indicator is
        // stopped.
        if(bean.getCode() == 1 && bean.getObject() != null){
            list.clear();
            List<RiskControlBean.ObjectBean> objectList = bean.getObject();
            if(objectList != null && objectList.size() > 0){
                // The first area starts expanded after every load. isClose == 1 is the expanded
                // state throughout the adapter.
                objectList.get(0).isClose = 1;
                for (RiskControlBean.ObjectBean item : objectList) {
                    list.add(new AnyItem(0, item));
                }
            }
            // Exactly one trailing item is appended: a no-data placeholder (type 1) when no areas
            // came back, otherwise a footer (type 2). For example, three areas give four rows:
            // positions 0 to 2 of type 0 and position 3 of type 2.
            if(list.size() == 0){
                list.add(new AnyItem(1, new Object()));
            }else{
                list.add(new AnyItem(2, new Object()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Renders list. Type 0 rows are bound from RiskControlBean.ObjectBean, while types 1 and 2
     * only show their inflated layouts.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The type comes straight from AnyItem, so onCreateViewHolder and onBindViewHolder
            // must agree with the values getSuccess stores.
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final AnyItem item = list.get(position);
            switch (getItemViewType(position)) {
                case 0:
                    VH1 vh1 = (VH1) holder;
                    // getSuccess builds type 0 items from RiskControlBean.ObjectBean, which this
                    // cast relies on.
                    RiskControlBean.ObjectBean areaBean = (RiskControlBean.ObjectBean) item.object;
                    // Counts are concatenated into strings before setText. A numeric count passed
                    // directly as an int would pick the setText(int) overload, which treats it as
                    // a string resource id.
                    vh1.tv_count.setText(""+ areaBean.getDeviceTotalCnt());
                    vh1.tv_on_line_count.setText(""+areaBean.getEnterTotalCnt());
                    vh1.tv_name.setText(StringUtil.empty(areaBean.getAreaName()) );
                    vh1.tv_rgk1.setText(""+areaBean.getDayInspTotal());
                    vh1.tv_rgk2.setText(""+areaBean.getDayInspNotFinish());
                    // Rates are shown as the raw value followed by a percent sign; for example, a
                    // rate of 80 reads 80%.
                    vh1.tv_rgk3.setText(areaBean.getDayInspRate()+"%");
                    vh1.tv_zpc1.setText(""+areaBean.getWeekInspTotal());
                    vh1.tv_zpc2.setText(""+areaBean.getWeekInspNotFinish());
                    vh1.tv_zpc3.setText(areaBean.getWeekInspRate()+"%");
                    vh1.tv_zpcbg1.setText(""+areaBean.getWeekReportTotal());
                    vh1.tv_zpcbg2.setText(""+areaBean.getWeekReportNotFinish());
                    vh1.tv_zpcbg3.setText(areaBean.getWeekReportRate()+"%");
                    vh1.tv_ydd1.setText(""+areaBean.getMonthInspTotal());
                    vh1.tv_ydd2.setText(""+areaBean.getMonthInspNotFinish());
                    vh1.tv_ydd3.setText(areaBean.getMonthInspRate()+"%");
                    vh1.tv_yddhy1.setText(""+areaBean.getMonthMeetTotal());
                    vh1.tv_yddhy2.setText(""+areaBean.getMonthMeetNotFinish());
                    vh1.tv_yddhy3.setText(areaBean.getMonthMeetRate()+"%");
                    vh1.tv_yhtj1.setText(""+areaBean.getHdTotal());
                    vh1.tv_yhtj2.setText(""+areaBean.getHdNotFinish());
                    vh1.tv_yhtj3.setText(areaBean.getHdRate()+"%");
                    // Visibility and arrow state are set in both branches because holders are
                    // recycled. A holder last bound to an expanded row would otherwise keep its
                    // details open.
                    if(areaBean.isClose == 1){
                        vh1.ll_layout.setVisibility(View.VISIBLE);
                        vh1.iv_arrow.setSelected(true);
                    }else{
                        vh1.ll_layout.setVisibility(View.GONE);
                        vh1.iv_arrow.setSelected(false);
                    }
                    // Listeners are reassigned on every bind so that a recycled holder acts on the
                    // bean at its current position.
                    vh1.ll_root.setOnClickListener(v -> toggleClose(areaBean, v));
                    vh1.tv_detail.setOnClickListener(v -> openEnterpriseDetail(areaBean, v) );

                    // Row 0 gets no sub-area button; every later area row does.
                    if(position != 0){
                        vh1.tv_next.setVisibility(View.VISIBLE);
                        vh1.tv_next.setOnClickListener(v -> openSubArea(areaBean, v));
                    }else{
                        vh1.tv_next.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    break;
                case 2:
                    break;
                default:
                    break;
            }
        }

        /**
         * Opens a new instance of this activity scoped to the tapped area. Because areaName is
         * passed, that instance uses it as the title and keeps the current day fixed.
         */
        private void openSubArea(RiskControlBean.ObjectBean areaBean, View v) {
            Intent intent = new Intent(RiskControlActivity.this, RiskControlActivity.class);
            intent.putExtra("areaCode", areaBean.getAreaCode());
            intent.putExtra("day", day);
            intent.putExtra("areaName", areaBean.getAreaName());
            startActivity(intent);
        }

        /**
         * Opens the enterprise screen for the tapped area with the same areaCode, day and areaName
         * extras.
         */
        private void openEnterpriseDetail(RiskControlBean.ObjectBean areaBean, View v) {
            Intent intent = new Intent(RiskControlActivity.this, RiskControlEnterpriseActivity.class);
            intent.putExtra("areaCode", areaBean.getAreaCode());
            intent.putExtra("day", day);
            intent.putExtra("areaName", areaBean.getAreaName());
            startActivity(intent);
        }

        // Expands the tapped area and collapses all others, or collapses it if already open
        private void toggleClose(RiskControlBean.ObjectBean areaBean, View v) {
            if(areaBean.isClose == 1){
                areaBean.isClose = 0;
            }else{
                areaBean.isClose = 1;
                for (AnyItem item : list) {
                    // The instanceof check skips the placeholder and footer items, whose object is
                    // a bare Object.
                    if(item.object instanceof RiskControlBean.ObjectBean && item.object != areaBean){
                        ((RiskControlBean.ObjectBean)item.object).isClose = 0;
                    }
                }
            }
            // A full refresh is used because the expand state of several rows may change at once.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case 0:
                    // Items are inflated without a parent, so each holder constructor sets
                    // RecyclerView layout params itself to get full width and content height.
                    View itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_risk_control,
                            null);
                    holder = new VH1(itemView1);
                    break;
                case 1:
                    View itemView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout,
                            null);
                    holder = new VH2(itemView2);
                    break;
                // The default branch covers the footer type 2 and any other type value.
                default:
                    View itemView3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout,
                            null);
                    holder = new VH3(itemView3);
            }
            return holder;
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_rgk1)
            TextView tv_rgk1;
            @ViewInject(id = R.id.tv_rgk2)
            TextView tv_rgk2;
            @ViewInject(id = R.id.tv_rgk3)
            TextView tv_rgk3;
            @ViewInject(id = R.id.tv_zpc1)
            TextView tv_zpc1;
            @ViewInject(id = R.id.tv_zpc2)
            TextView tv_zpc2;
            @ViewInject(id = R.id.tv_zpc3)
            TextView tv_zpc3;
            @ViewInject(id = R.id.tv_zpcbg1)
            TextView tv_zpcbg1;
            @ViewInject(id = R.id.tv_zpcbg2)
            TextView tv_zpcbg2;
            @ViewInject(id = R.id.tv_zpcbg3)
            TextView tv_zpcbg3;
            @ViewInject(id = R.id.tv_ydd1)
            TextView tv_ydd1;
            @ViewInject(id = R.id.tv_ydd2)
            TextView tv_ydd2;
            @ViewInject(id = R.id.tv_ydd3)
            TextView tv_ydd3;
            @ViewInject(id = R.id.tv_yddhy1)
            TextView tv_yddhy1;
            @ViewInject(id = R.id.tv_yddhy2)
            TextView tv_yddhy2;
            @ViewInject(id = R.id.tv_yddhy3)
            TextView tv_yddhy3;
            @ViewInject(id = R.id.tv_yhtj1)
            TextView tv_yhtj1;
            @ViewInject(id = R.id.tv_yhtj2)
            TextView tv_yhtj2;
            @ViewInject(id = R.id.tv_yhtj3)
            TextView tv_yhtj3;
            @ViewInject(id = R.id.iv_arrow)
            ImageView iv_arrow;
            @ViewInject(id = R.id.ll_layout)
            LinearLayout ll_layout;
            @ViewInject(id = R.id.tv_next)
            TextView tv_next;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.ll_on_line_count)
            LinearLayout ll_on_line_count;
            @ViewInject(id = R.id.tv_count)
            TextView tv_count;
            @ViewInject(id = R.id.tv_on_line_count)
            TextView tv_on_line_count;
            public VH1(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
        /**
         * Holder for the no-data placeholder; onBindViewHolder binds nothing into it.
         */
        class VH2 extends RecyclerView.ViewHolder {
            public VH2(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
        /**
         * Holder for the list footer; like the placeholder, it is not bound per position.
         */
        class VH3 extends RecyclerView.ViewHolder {
            public VH3(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }

    /**
     * Requires API 26 because the default day uses java.time.LocalDate.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initView() {
        areaName = getIntent().getStringExtra("areaName");
        // Without an areaName this is the top-level screen: it gets the generic title, and the
        // date is tappable with an arrow drawable. setBounds is needed because
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing without
        // bounds.
        if(TextUtils.isEmpty(areaName)){
            setTitleStr("两个责任");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_right);
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            tv_time.setCompoundDrawables(null, null, drawable, null);
            tv_time.setEnabled(true);
        }else{
            // Sub-area screens keep the parent's day, so the date view is disabled and its arrow
            // removed.
            setTitleStr(areaName);
            tv_time.setEnabled(false);
            tv_time.setCompoundDrawables(null, null,null, null);
        }
        today = TimeFormat.getTimeYMD(new Date());
        day = getIntent().getStringExtra("day");
        if(TextUtils.isEmpty(day)){
            // The default is yesterday, in ISO year-month-day form from LocalDate.toString.
            day = LocalDate.now().minusDays(1).toString();
        }
        tv_time.setText(day);

        areaCode = getIntent().getStringExtra("areaCode");
        if(TextUtils.isEmpty(areaCode)){
            areaCode = LoginUtil.getUserInfo().areaCode;
        }

        // The list is created after the adapter but before any refresh, so the first getSuccess
        // has a list to fill.
        adapter = new MyAdapter();
        list = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(  true);
        refreshLayout.setOnRefreshListener(layout -> refreshData(layout));
        // autoRefresh fires the refresh listener, which makes the first request; there is no
        // separate initial load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        // Only tv_time is handled here. A picked date replaces day and triggers a fresh query.
        if(v.getId() == R.id.tv_time){
            new TimePickerSelectUtil(this, 3, new TimePickerSelectUtil.TimePickClick() {
                @Override
                public void timeClick(String time) {
                    // A picked time is rejected with a toast saying a date on or after today can't
                    // be chosen when TimeUtils.timeEqual(today, time) is true; otherwise it
                    // becomes the new day.
                    if(TimeUtils.timeEqual(today, time)){
                        DebugUtil.toast("不能选择大于等于今天的日期");
                    }else{
                        day = time;
                        tv_time.setText(day);
                        refreshLayout.autoRefresh();
                    }
                }
            });
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.fragment_risk_control;
    }
}
