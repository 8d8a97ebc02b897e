/*
 * Shows summary counts for each sub-area of the area code it was started with, reloading the whole
 * list on every pull-to-refresh. The shared list holds AnyItem entries whose type picks the row
 * layout: 0 for an area row, 1 for a no-data placeholder, and 2 for a footer. Area rows expand or
 * collapse in accordion style by changing isClose and redrawing. Taps drill down: into this same
 * screen for a sub-area, into the enterprise list, or into enterprise details filtered by leave,
 * touch or hot. The first row is styled as a header for the current area and does not drill into
 * itself.
 */
package com.brarevex.ge.ui.activity;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.brarevex.ge.model.response.FindEpidemicAreaRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.IntentUtil;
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
 * 区域复工人员汇总
 */
public class TabEpidemicAreaActivity extends BaseActivity {

    public static final String TAG = "TabEpidemicAreaActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * This is read from the launching intent and sent as-is as the query in getData. Sub-area taps
     * start this same activity with the row's areaCode, so each level of nesting is a new
     * instance.
     */
    private String areaCode;

    private MyAdapter adapter;
    /**
     * The adapter reads this list directly. It is cleared and rebuilt only on a successful load.
     */
    private List<AnyItem> list;

    /**
     * Only code == 1 with a non-null object rebuilds the rows; otherwise the server message is
     * toasted and the old rows stay. For example, three beans give three type-0 items plus one
     * type-2 footer, so four rows. An empty object gives a single type-1 placeholder.
     */
    private void onAreaRecordLoaded(FindEpidemicAreaRecord record) {
        // The refresh indicator is stopped before either outcome, so it never stays spinning after
        // a response.
        SmartFreshUtil.finishFresh(refreshLayout);
        if (record.code == 1 && record.object != null) {
            list.clear();
            List<FindEpidemicAreaRecord.ObjectBean> object = record.object;
            if (object != null && object.size() > 0) {
                for (FindEpidemicAreaRecord.ObjectBean objectBean : object) {
                    list.add(new AnyItem(0, objectBean));
                }
            }
            if (list.size() == 0) {
                list.add(new AnyItem(1, new Object()));
            } else {
                list.add(new AnyItem(2, new Object()));
            }
            adapter.notifyDataSetChanged();
        } else {
            DebugUtil.toast(record.message);
        }
    }

    /**
     * The current rows are kept; only a toast reports the failure.
     */
    private void onAreaRecordError(VolleyError error) {
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

    private void getData() {
        NetClient.request(new ObjectRequest<>(false,
                FindEpidemicAreaRecord.Input.buildInput(areaCode),
                record ->  {
                    onAreaRecordLoaded(record);
                }, error ->  {
                    onAreaRecordError(error);
                }));
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.tab_epidemic_area_activity;
    }

    @Override
    public void init() {
        areaCode = getIntent().getStringExtra("areaCode");
        list = new ArrayList<>();
        adapter = new MyAdapter();
    }

    @Override
    public void initData() {
        // SmartRefreshLayout's auto refresh fires the listener set in initView, and that listener
        // is what loads the data.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        setTitleStr("区域复工人员汇总");
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(layout ->  {
            onRefresh(layout);
        });
    }

    /**
     * There is no paging: each pull fetches and replaces the full list.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 is an area row and 1 is the empty placeholder; any other type, in practice 2,
            // gets the footer.
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.epidemic_area_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is whatever type was stored in the AnyItem when the list was built.
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AnyItem anyItem = list.get(position);
            // Only area rows are bound; the placeholder and footer are static layouts.
            if (getItemViewType(position) == 0) {
                VH1 holder = (VH1) viewHolder;
                FindEpidemicAreaRecord.ObjectBean bean = (FindEpidemicAreaRecord.ObjectBean) anyItem.object;

                FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) holder.cardview.getLayoutParams();
                // Holders are recycled, so both branches must set every margin, radius,
                // background, size and typeface. Otherwise the header's flush, bold look would
                // leak onto other rows, or the card style onto the header.
                if (position == 0) {
                    frameLayoutParams.leftMargin = 0;
                    frameLayoutParams.rightMargin = 0;
                    holder.cardview.setRadius(0);
                    holder.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                    holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    frameLayoutParams.leftMargin = UIUtil.dip2px(8);
                    frameLayoutParams.rightMargin = UIUtil.dip2px(8);
                    holder.cardview.setRadius(UIUtil.dip2px(4));
                    holder.fl_layout.setBackgroundResource(R.drawable.layout_sel);
                    holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                // An isClose value of 1 means this row is expanded: the sub-area panel is shown
                // and the name is marked selected.
                if (bean.isClose == 1) {
                    holder.fl_layout.setVisibility(View.VISIBLE);
                    holder.tv_name.setSelected(true);
                } else {
                    holder.fl_layout.setVisibility(View.GONE);
                    holder.tv_name.setSelected(false);
                }
                // Listeners are attached again on each bind, capturing this bind's bean and
                // position.
                holder.ll_root.setOnClickListener(v ->  {
                    onAreaItemToggle(bean, v);
                });
                holder.fl_layout.setOnClickListener(v ->  {
                    onSubAreaClick(position, bean, v);
                });
                holder.tv_detail.setOnClickListener(v ->  {
                    onEnterpriseClick(bean, v);
                });
                holder.tv_name.setText(bean.areaName);
                holder.tv1.setText("区域企业个数：" + bean.enterCnt);
                holder.tv2.setText("登记员工数：" + bean.registerCnt);
                holder.tv3.setText("申请备案数：" + bean.applyCnt);
                holder.tv4.setText("备案通过数：" + bean.applyPassCnt);

                // A zero count is drawn gray; a positive leave or hot count is orange, and a
                // positive touch count is red. The matching click handlers navigate only when the
                // count is above zero.
                if (bean.leaveCnt > 0) {
                    holder.tv5.setText("" + bean.leaveCnt);
                    holder.tv5.setTextColor(getResources().getColor(R.color.cl_orange));
                } else {
                    holder.tv5.setText("" + bean.leaveCnt);
                    holder.tv5.setTextColor(getResources().getColor(R.color.cl_999999));
                }
                if (bean.touchCnt > 0) {
                    holder.tv6.setText("" + bean.touchCnt);
                    holder.tv6.setTextColor(getResources().getColor(R.color.cl_red));
                } else {
                    holder.tv6.setText("" + bean.touchCnt);
                    holder.tv6.setTextColor(getResources().getColor(R.color.cl_999999));
                }
                if (bean.hotCnt > 0) {
                    holder.tv7.setText("" + bean.hotCnt);
                    holder.tv7.setTextColor(getResources().getColor(R.color.cl_orange));
                } else {
                    holder.tv7.setText("" + bean.hotCnt);
                    holder.tv7.setTextColor(getResources().getColor(R.color.cl_999999));
                }
                holder.tv5.setOnClickListener(v ->  {
                    onLeaveClick(bean, v);
                });
                holder.tv6.setOnClickListener(v ->  {
                    onTouchClick(bean, v);
                });
                holder.tv7.setOnClickListener(v ->  {
                    onHotClick(bean, v);
                });
                holder.tv8.setText("接触确诊疑似：" + bean.isTouchConfirm);
                holder.tv9.setText("常规隔离人数：" + bean.isolateCnt);
                holder.tv10.setText("解除隔离人数：" + bean.isolateFinish);
            }
        }

        /**
         * Accordion rule: opening one row closes every other area row, while closing a row leaves
         * the others closed. For example, if A is open and B is tapped, B becomes 1 and A becomes
         * 0. The instanceof check skips the placeholder and footer, whose object is a plain
         * Object. The whole list is redrawn because several rows may change.
         */
        private void onAreaItemToggle(FindEpidemicAreaRecord.ObjectBean bean, View v) {
            if (bean.isClose == 1) {
                bean.isClose = 0;
            } else {
                bean.isClose = 1;
                for (AnyItem item :
                        list) {
                    if (!(item.object instanceof FindEpidemicAreaRecord.ObjectBean)) {
                        continue;
                    }
                    if (item.object != bean) {
                        ((FindEpidemicAreaRecord.ObjectBean) item.object).isClose = 0;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
        /**
         * Position 0 is the header for the current area, so tapping it does nothing. Other rows
         * open a new instance of this screen scoped to that sub-area's code. The position is the
         * one captured when the row was bound.
         */
        private void onSubAreaClick(int position, FindEpidemicAreaRecord.ObjectBean bean, View v) {
            if(position != 0){
                IntentUtil.startActivityWithString(TabEpidemicAreaActivity.this, TabEpidemicAreaActivity.class,
                        "areaCode", bean.areaCode);
            }
        }
        /**
         * Opens the enterprise list for this row's area; unlike the sub-area tap, this works for
         * the header row too.
         */
        private void onEnterpriseClick(FindEpidemicAreaRecord.ObjectBean bean, View v) {
            IntentUtil.startActivityWithString(TabEpidemicAreaActivity.this, TabEpidemicEnterpriseActivity.class,
                    "areaCode", bean.areaCode);
        }


        /**
         * Opens the detail list with areaCode plus a filter extra. Leave uses "isLeave" = "是",
         * while touch and hot below use "isTouch" and "isHot" with "有".
         */
        private void onLeaveClick(FindEpidemicAreaRecord.ObjectBean bean, View v) {
            if (bean.leaveCnt > 0) {
                IntentUtil.startActivityWithTwoString(TabEpidemicAreaActivity.this, TabEpidemicEnterpriseDetailActivity.class,
                        "areaCode", bean.areaCode,
                        "isLeave", "是");
            }
        }
        private void onTouchClick(FindEpidemicAreaRecord.ObjectBean bean, View v) {
            if (bean.touchCnt > 0) {
                IntentUtil.startActivityWithTwoString(TabEpidemicAreaActivity.this, TabEpidemicEnterpriseDetailActivity.class,
                        "areaCode", bean.areaCode,
                        "isTouch", "有");
            }
        }
        private void onHotClick(FindEpidemicAreaRecord.ObjectBean bean, View v) {
            if (bean.hotCnt > 0) {
                IntentUtil.startActivityWithTwoString(TabEpidemicAreaActivity.this, TabEpidemicEnterpriseDetailActivity.class,
                        "areaCode", bean.areaCode,
                        "isHot", "有");
            }
        }

        @Override
        public int getItemCount() {
            // Guards against a call before init has created the list.
            return list != null ? list.size() : 0;
        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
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
            @ViewInject(id = R.id.tv9)
            TextView tv9;
            @ViewInject(id = R.id.tv10)
            TextView tv10;

            public VH1(View view) {
                super(view);
                // These params are needed because inflating with a null parent drops the root
                // layout params, and without them rows would not span the width.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        /**
         * Holder for the no-data placeholder; it has no injected fields and nothing to bind.
         */
        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        /**
         * Holder for the footer row, which is only added after at least one area row.
         */
        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }
    }

}
