/*
 * Lists risk-control statistics per area for the logged-in user's area and a chosen day. initView
 * takes the area code from the login info, sets day to today, builds the adapter and row list, and
 * starts a refresh. The refresh calls getData, which sends areaCode and day to the presenter.
 * getSuccess rebuilds the rows as AnyItem entries: one type-0 row per area, then either a type-1
 * no-data row or a type-2 footer. Picking a new date in tv_time replaces day and fetches again.
 * The inner adapter draws each row by its type and lets only one area row be expanded at a time.
 * Its buttons open enterprise or risk-control screens that carry the area and the current day.
 */
package com.brarevex.ge.ui.fragment.riskControl;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.iview.RiskControlView;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.RiskControlBean;
import com.brarevex.ge.model.bean.SpecialDeviceBean;
import com.brarevex.ge.presenter.RiskControlPresenter;
import com.brarevex.ge.ui.activity.twoDuty.RiskControlActivity;
import com.brarevex.ge.ui.activity.twoDuty.RiskControlEnterpriseActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.TimeFormat;
import com.brarevex.ge.utils.TimePickerSelectUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiskControlFragment extends BaseFragment implements View.OnClickListener, RiskControlView {

    @ViewInject(
            id = R.id.recycler_view
    )
    RecyclerView recycler_view;
    @ViewInject(
            id = R.id.cv_search
    )
    CardView cv_search;
    @ViewInject(
            id = R.id.et_content
    )
    EditText et_content;
    @ViewInject(
            id = R.id.tv_time,
            needClick = true
    )
    TextView tv_time;
    @ViewInject(
            id = R.id.refreshLayout
    )
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter reads the fragment's list field directly rather than holding its own copy.
     */
    private MyAdapter adapter;
    /**
     * Filled by setData with five AreaListBean objects whose cc runs from 0 to 4.
     */
    private List<SpecialDeviceBean.ObjectBean.AreaListBean> listData = new ArrayList<>();
    /**
     * Rows drawn by the adapter, where the AnyItem type picks the holder: 0 is an area, 1 is no
     * data, 2 is the footer. The list is null until initView creates it.
     */
    private List<AnyItem> list;

    /**
     * Set from the login info in initView and sent as "areaCode".
     */
    private String areaCode;
    /**
     * Starts as today's date and is replaced by the picker. It is sent as "day" and forwarded to
     * both screens that rows can open.
     */
    private String day;
    private RiskControlPresenter presenter;

    /**
     * There is no paging here, so each refresh reloads the whole area list. finishRefresh runs
     * right after the request is handed off, and getSuccess also finishes the refresh.
     */
    private void refreshList(RefreshLayout refresh) {
        refresh.setEnableLoadMore(true);
        getData();
        refresh.finishRefresh();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("areaCode", areaCode);
        map.put("day", day);
        DebugUtil.gsonString(map);
        presenter.getData(map);
    }

    public static RiskControlFragment newInstance() {
        RiskControlFragment fragment = new RiskControlFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Appends to list, so it must run after initView has created list. Each bean is wrapped as a
     * type-0 row.
     */
    private void setData() {
        for (int i = 0; i < 5; i++) {
            SpecialDeviceBean.ObjectBean.AreaListBean bean = new SpecialDeviceBean.ObjectBean.AreaListBean();
            bean.cc = i;
            listData.add(bean);
        }
        for (int i = 0; i < listData.size(); i++) {
            list.add(new AnyItem(0, listData.get(i)));
        }
    }

    @Override
    protected void bindMVP() {
        presenter = new RiskControlPresenter(this);
    }

    @Override
    public void getError(String error) {
        DebugUtil.toast(error);
    }

    @Override
    public void getSuccess(RiskControlBean data) {
        // Finishes the refresh before the result is checked, so the indicator also stops for
        // responses with a code other than 1.
        SmartFreshUtil.finishFresh(refreshLayout);
        // On any other code, or a null object, the old rows and the adapter stay as they were.
        if (data.getCode() == 1 && data.getObject() != null) {
            list.clear();
            List<RiskControlBean.ObjectBean> areas = data.getObject();
            if (areas != null && areas.size() > 0) {
                // The first area starts expanded, because isClose 1 makes onBindViewHolder show
                // that row's detail panel.
                areas.get(0).isClose = 1;
                for (RiskControlBean.ObjectBean objectBean : areas) {
                    list.add(new AnyItem(0, objectBean));
                }
            }
            // Exactly one trailing row is added. For example, three areas give four rows (three
            // type 0 and a type-2 footer), and no areas give a single type-1 row.
            if (list.size() == 0) {
                list.add(new AnyItem(1, new Object()));
            } else {
                list.add(new AnyItem(2, new Object()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        // The user info returned by LoginUtil is dereferenced without a check.
        areaCode = LoginUtil.getUserInfo().areaCode;
        day = TimeFormat.getTimeYMD(new Date());
        tv_time.setText(day);
        adapter = new MyAdapter();
        // list is created before the adapter is attached and before autoRefresh, so the first bind
        // and getSuccess find it non-null.
        list = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refresh -> refreshList(refresh));
        // Triggers the refresh listener registered above, which makes the first request.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // The chosen date replaces day and is fetched through getData directly, so no
                // refresh animation runs for it.
                new TimePickerSelectUtil(getActivity(), 3, new TimePickerSelectUtil.TimePickClick() {
                    @Override
                    public void timeClick(String timeStr) {
                        day = timeStr;
                        tv_time.setText(day);
                        getData();
                    }
                });
                break;
        }
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_risk_control;
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_risk_control, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AnyItem anyItem = list.get(position);
            switch (getItemViewType(position)) {
                case 0:
                    VH1 vh1 = (VH1) viewHolder;
                    RiskControlBean.ObjectBean bean = (RiskControlBean.ObjectBean) anyItem.object;
                    vh1.tv_name.setText(StringUtil.empty(bean.getAreaName()));
                    vh1.tv_rgk1.setText(bean.getDayInspTotal()+"");
                    vh1.tv_rgk2.setText(bean.getDayInspNotFinish()+"");
                    // Counts are appended to "" to turn them into strings, and rates get a
                    // trailing "%".
                    vh1.tv_rgk3.setText(bean.getDayInspRate()+"%");
                    vh1.tv_zpc1.setText(bean.getWeekInspTotal()+"");
                    vh1.tv_zpc2.setText(bean.getWeekInspNotFinish()+"");
                    vh1.tv_zpc3.setText(bean.getWeekInspRate()+"%");
                    vh1.tv_zpcbg1.setText(bean.getWeekReportTotal()+"");
                    vh1.tv_zpcbg2.setText(bean.getWeekReportNotFinish()+"");
                    vh1.tv_zpcbg3.setText(bean.getWeekReportRate()+"%");
                    vh1.tv_ydd1.setText(bean.getMonthInspTotal()+"");
                    vh1.tv_ydd2.setText(bean.getMonthInspNotFinish()+"");
                    vh1.tv_ydd3.setText(bean.getMonthInspRate()+"%");
                    vh1.tv_yddhy1.setText(bean.getMonthMeetTotal()+"");
                    vh1.tv_yddhy2.setText(bean.getMonthMeetNotFinish()+"");
                    vh1.tv_yddhy3.setText(bean.getMonthMeetRate()+"%");
                    // isClose 1 shows the detail panel and selects the arrow. Any other value
                    // hides the panel.
                    if(bean.isClose == 1){
                        vh1.ll_layout.setVisibility(View.VISIBLE);
                        vh1.iv_arrow.setSelected(true);
                    }else{
                        vh1.ll_layout.setVisibility(View.GONE);
                        vh1.iv_arrow.setSelected(false);
                    }
                    // Listeners are set again on every bind, capturing the bean now bound, so a
                    // recycled holder never acts on a previous row's bean.
                    vh1.ll_root.setOnClickListener(v -> toggleExpand(bean, v));
                    vh1.tv_detail.setOnClickListener(v -> openEnterprise(bean,v));
                    // The first row hides tv_next. Every other area row shows it and opens
                    // RiskControlActivity for its own area.
                    if(position != 0){
                        vh1.tv_next.setVisibility(View.VISIBLE);
                        vh1.tv_next.setOnClickListener(v -> openRiskControl(bean,v));
                    }else{
                        vh1.tv_next.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    VH2 vh2 = (VH2) viewHolder;
                    break;
                case 2:
                    VH3 vh3 = (VH3) viewHolder;
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        /**
         * Works as an accordion. Opening a row sets every other area bean to 0, while closing one
         * leaves all rows closed. For example, with A at 1 and B at 0, tapping B gives B 1 and A
         * 0. The full notifyDataSetChanged rebinds every row so that the panels match.
         */
        private void toggleExpand(RiskControlBean.ObjectBean bean, View view) {
            if (bean.isClose == 1) {
                bean.isClose = 0;
            } else {
                bean.isClose = 1;
                for (AnyItem item : list) {
                    Object object = item.object;
                    if (object instanceof RiskControlBean.ObjectBean && object != bean) {
                        ((RiskControlBean.ObjectBean) object).isClose = 0;
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Passes the bean's areaCode and areaName along with the fragment's current day.
         */
        private void openEnterprise(RiskControlBean.ObjectBean bean ,View view){
            Intent intent = new Intent(getActivity(), RiskControlEnterpriseActivity.class);
            intent.putExtra("areaCode", bean.getAreaCode());
            intent.putExtra("day", day);
            intent.putExtra("areaName", bean.getAreaName());
            startActivity(intent);
        }

        /**
         * Sends the same three extras as openEnterprise, but to RiskControlActivity.
         */
        private void openRiskControl(RiskControlBean.ObjectBean bean, View view){
            Intent intent = new Intent(getActivity(), RiskControlActivity.class);
            intent.putExtra("areaCode", bean.getAreaCode());
            intent.putExtra("day", day);
            intent.putExtra("areaName", bean.getAreaName());
            startActivity(intent);
        }

        @Override
        public int getItemCount() {
            // Guards against list being null before initView has created it.
            return list != null ? list.size() : 0;
        }

        /**
         * The holder's views are bound from itemView by ViewInjectUtil through the annotated ids.
         */
        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(
                    id = R.id.tv_name
            )
            TextView tv_name;
            @ViewInject(
                    id = R.id.tv_rgk1
            )
            TextView tv_rgk1;
            @ViewInject(
                    id = R.id.tv_rgk2
            )
            TextView tv_rgk2;
            @ViewInject(
                    id = R.id.tv_rgk3
            )
            TextView tv_rgk3;
            @ViewInject(
                    id = R.id.tv_zpc1
            )
            TextView tv_zpc1;
            @ViewInject(
                    id = R.id.tv_zpc2
            )
            TextView tv_zpc2;
            @ViewInject(
                    id = R.id.tv_zpc3
            )
            TextView tv_zpc3;
            @ViewInject(
                    id = R.id.tv_zpcbg1
            )
            TextView tv_zpcbg1;
            @ViewInject(
                    id = R.id.tv_zpcbg2
            )
            TextView tv_zpcbg2;
            @ViewInject(
                    id = R.id.tv_zpcbg3
            )
            TextView tv_zpcbg3;
            @ViewInject(
                    id = R.id.tv_ydd1
            )
            TextView tv_ydd1;
            @ViewInject(
                    id = R.id.tv_ydd2
            )
            TextView tv_ydd2;
            @ViewInject(
                    id = R.id.tv_ydd3
            )
            TextView tv_ydd3;
            @ViewInject(
                    id = R.id.tv_yddhy1
            )
            TextView tv_yddhy1;
            @ViewInject(
                    id = R.id.tv_yddhy2
            )
            TextView tv_yddhy2;
            @ViewInject(
                    id = R.id.tv_yddhy3
            )
            TextView tv_yddhy3;
            @ViewInject(
                    id = R.id.ll_root
            )
            LinearLayout ll_root;
            @ViewInject(
                    id = R.id.ll_layout
            )
            LinearLayout ll_layout;
            @ViewInject(
                    id = R.id.iv_arrow
            )
            ImageView iv_arrow;
            @ViewInject(
                    id = R.id.tv_next
            )
            TextView tv_next;
            @ViewInject(
                    id = R.id.tv_detail
            )
            TextView tv_detail;

            public VH1(View itemView) {
                super(itemView);
                // Sets full width and wrapped height, because inflating with a null parent drops
                // the layout's own parameters.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Holder for the no-data row. It binds no views of its own.
         */
        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Holder for the footer row. It binds no views of its own.
         */
        class VH3 extends RecyclerView.ViewHolder {

            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }
}
