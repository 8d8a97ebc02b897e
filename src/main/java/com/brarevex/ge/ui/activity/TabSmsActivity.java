/*
 * Shows a paged list of SMS warning records for one enterprise and month, filterable by warning
 * kind, with each record's details expandable in place. init reads enterpriseId, year and month
 * from the launching intent, and initData fills the kind names and starts a refresh. Every request
 * goes through getData, and its reply reaches onSmsRecordsLoaded or onRequestError. Those calls
 * share the page field: onRefresh resets it to 1, getData sends it, and an accepted reply advances
 * it so load-more asks for the next page. The kinds list serves both as the filter choices and as
 * the label lookup when rows are bound.
 */
package com.brarevex.ge.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.SmsRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabSmsActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "TabSmsActivity";
    @ViewInject(id = R.id.head_layout)
    private LinearLayout head_layout;
    @ViewInject(id = R.id.rl_kind, needClick = true)
    private RelativeLayout rl_kind;
    @ViewInject(id = R.id.tv_kind)
    private TextView tv_kind;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private MyAdapter adapter;
    private List<AnyItem> list;
    /**
     * Filter labels. Index 0 means all kinds, and index i > 0 stands for message type i - 1, both
     * in requests and in bound rows.
     */
    private List<String> kinds;
    /**
     * Index in kinds of the selected filter.
     */
    private int kindPos;
    private String enterpriseId;
    private String year, month;

    /**
     * page is the next page to request. pageSize 10 is the request size and the threshold for
     * turning load-more on.
     */
    private int page = 1, pageSize = 10;

    /**
     * Replaces or extends the list from one reply. Example: on page 1, 10 rows enable load-more
     * and page becomes 2. A reply of 4 rows on page 2 disables load-more, appends the rows plus a
     * footer (type 1), and sets page to 3. An empty list gets a no-data placeholder (type 2).
     */
    private void onSmsRecordsLoaded(SmsRecord data) {
        // page is still the requested page here, since it is only advanced at the end of an
        // accepted reply.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        if (data != null && data.getCode() == 1) {
            if (data.getObject() != null) {
                List<SmsRecord.ObjectBean.ListBean> templist = data.getObject().getList();
                if (templist != null && templist.size() == pageSize) {
                    SmartFreshUtil.enableLoadMore(refreshLayout, true);
                } else {
                    SmartFreshUtil.enableLoadMore(refreshLayout, false);
                }
                // Only page 1 replaces the earlier rows.
                if (page == 1) {
                    list.clear();
                }

                if (templist != null && templist.size() > 0) {
                    for (SmsRecord.ObjectBean.ListBean m : templist) {
                        list.add(new AnyItem(0, m));
                    }
                    if (templist != null && templist.size() < pageSize) {
                        list.add(new AnyItem(1, new Object()));
                    }
                }
                if (list.size() == 0) {
                    list.add(new AnyItem(2, new Object()));
                }
                adapter.notifyDataSetChanged();
                page++;
            } else {
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
        } else {
            // A failed code shows a generic network-error toast and leaves the list and page
            // unchanged.
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    /**
     * Ends whichever animation matches page and keeps the current rows. page is not advanced, so
     * the next load-more repeats the same page.
     */
    private void onRequestError(VolleyError volleyError) {
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        DebugUtil.toast("网络异常~");
    }

    private void getData() {
        // Filter index 0 sends an empty type, and any other index sends index - 1; for example,
        // kindPos 4 sends "3".
        BaseInput<SmsRecord> input = SmsRecord.Input.buildInput(enterpriseId, kindPos == 0 ? "" : "" + (kindPos - 1), year, month, "" + page, "" + pageSize);
        NetClient.request(new ObjectRequest<>(false, input,
                data -> onSmsRecordsLoaded(data),
                volleyError -> onRequestError(volleyError)));
    }

    /**
     * Toggle label in the title bar's right-hand layout; its selected state means the header is
     * collapsed.
     */
    private TextView tv33;

    @Override
    public void init() {
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        kinds = new ArrayList<>();
        list = new ArrayList<>();
        adapter = new MyAdapter();
    }

    /**
     * The order of these labels defines the type mapping used by getData and onBindViewHolder.
     * kinds must be filled before the wheel dialog or row binding reads it.
     */
    @Override
    public void initData() {
        kinds.add("全部");
        kinds.add("设备&证书提醒");
        kinds.add("企业催办提醒");
        kinds.add("政府催办预警");
        kinds.add("隐患预警");
        kinds.add("实时视频监测预警");
        kinds.add("实时气体监测预警");
        kinds.add("视频宣教预警");

        kindPos = 0;
        tv_kind.setText(kinds.get(0));

        // Starts the first load with kindPos 0, so no type filter is sent.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        setTitleStr("预警详情");

        // Adds the expand/collapse layout on the right of the title bar; tv33 is looked up only
        // after this call.
        setRightClickViews(BaseActivity.RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout), (index, view) -> onToggleHeader(index, view));
        tv33 = findViewById(R.id.tv33);

        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_kind:
                // The picker opens at the current kind, and the choice goes to onKindSelected.
                new WheelViewBottomDialog(this, kinds, kindPos, (index, text) -> onKindSelected(index, text)).show();
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.tab_sms_activity;
    }

    /**
     * Flips the filter header. When tv33 is selected the header is hidden, so a click shows it and
     * relabels the button, and the other way round. The first click collapses the header, because
     * a view starts unselected.
     */
    private void onToggleHeader(int index, View view) {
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

    /**
     * Resets to the first page before requesting, so the reply replaces the list.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }

    /**
     * Requests the page left by the last accepted reply.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Stores the new filter and triggers a refresh, which restarts from page 1 through onRefresh.
     */
    private void onKindSelected(int index, String text) {
        kindPos = index;
        tv_kind.setText(text);
        refreshLayout.autoRefresh();
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final AnyItem item = list.get(position);
            if (getItemViewType(position) == 0) {
                VH1 vh = (VH1) holder;
                final SmsRecord.ObjectBean.ListBean object = (SmsRecord.ObjectBean.ListBean) item.object;
                vh.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                vh.fl_layout.setFocusable(true);
                vh.fl_layout.setClickable(true);

                // isClose on the record drives expansion: 1 shows the detail frame and selects the
                // name view. Because it is kept on the record, it survives view recycling.
                if (object.isClose == 1) {
                    vh.fl_layout.setVisibility(View.VISIBLE);
                    vh.tv_name.setSelected(true);
                } else {
                    vh.fl_layout.setVisibility(View.GONE);
                    vh.tv_name.setSelected(false);
                }
                vh.ll_root.setOnClickListener(v -> toggleItemExpanded(object, v));
                vh.tv_name.setText("接收人：" + object.getReceiver());
                vh.tv_time.setText("发送时间：" + object.getSendTime());

                // Server type t is shown as kinds[t + 1], so t must fall in 0..6 for the 8 labels;
                // for example, type 2 shows kinds[3]. Any other value leaves the type label blank.
                if (object.getMsgType() + 1 < kinds.size() && object.getMsgType() + 1 > 0) {
                    vh.tv1.setText("短信类型：" + kinds.get(object.getMsgType() + 1));
                } else {
                    vh.tv1.setText("短信类型：");
                }

                vh.tv2.setText("监管行业：" + object.getRegMainIndustriesMax());
                vh.tv3.setText(object.getRecipientDetail());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    // Inflated without a parent; the holders set full-width layout params
                    // themselves.
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.sms_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }
        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_time)
            TextView tv_time;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.tv3)
            TextView tv3;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;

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
         * Sets isClose to 0 when it is 1 and to 1 otherwise, then rebinds all rows so the frame
         * shows or hides.
         */
        private void toggleItemExpanded(SmsRecord.ObjectBean.ListBean object, View v) {
            if (object.isClose == 1) {
                object.isClose = 0;
            } else {
                object.isClose = 1;
            }
            notifyDataSetChanged();
        }
    }
}
