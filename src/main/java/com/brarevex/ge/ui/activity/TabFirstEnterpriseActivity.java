/*
 * Shows a pageable list of enterprises for one area, filtered by name, a year-month and an
 * industry, and lets the user expand a row, praise it, urge it or collect several rows for a batch
 * urge. init reads the filter values from the launching Intent and stored industry list, initView
 * wires the views and starts a refresh, and each refresh, load-more or search goes through
 * getData, which posts one request whose reply lands in onDataLoaded or onLoadError. Those two and
 * the row handlers share the page counter, the items list and the loading dialog. Praise and urge
 * replies flip flags on the row beans and redraw the whole list.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.EnterDateRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.CommonInPutDialog;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.utils.AppUtil;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.PriseOrPressUtil;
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

/**
 * Views marked needClick are routed to onClick through the View.OnClickListener this class
 * implements.
 */
public class TabFirstEnterpriseActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = TabFirstEnterpriseActivity.class.getSimpleName();

    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;

    @ViewInject(id = R.id.rl_kind2, needClick = true)
    private RelativeLayout rl_kind2;
    @ViewInject(id = R.id.tv_kind2)
    private TextView tv_kind2;
    @ViewInject(id = R.id.rl_kind3, needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;
    /**
     * Replaced by a new picker on each tap of rl_kind2.
     */
    TimePickerUtil timePickerUtil;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;

    /**
     * Next page to request: onDataLoaded stores the page it received and then adds one, so
     * load-more asks for the page after the last one shown.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Rows for the adapter, each tagged with a view type: 0 enterprise row, 1 list footer, 2
     * no-data placeholder.
     */
    private List<AnyItem> items;

    private MyAdapter myAdapter;

    /**
     * Filter values taken from the Intent; name is overwritten from et_company on each search.
     */
    private String areaCode;

    private String kind;

    private String name;
    private String year;
    private String month;

    /**
     * Enterprises picked for a batch urge by long-pressing their urge button; shouldAdd toggles
     * membership.
     */
    private ArrayList<EnterDateRecord.ObjectBean.EnterpriseListBean> urges;
    /**
     * Receives the batch-urge count text when set; shouldAdd and onActivityResult skip or clear it
     * accordingly.
     */
    private TextView tv_right;

    /**
     * Zero-based month index; getData sends kindPos2 + 1 as the month.
     */
    private int kindPos2;
    private List<String> kinds2 = new ArrayList<>();
    /**
     * Index into kinds3, where 0 is the "全部" (all) entry.
     */
    private int kindPos3;
    private List<String> kinds3 = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * JSON array of industry names read from SPUtil; empty when none is stored.
     */
    private String mKindStr;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.search_enterprise_activity;
    }

    /**
     * Runs before initView, so kinds3, kindPos3 and the loading dialog already exist when the
     * first refresh calls getData.
     */
    @Override
    public void init() {
        items = new ArrayList<>();
        kinds3 = new ArrayList<>();
        areaCode = getIntent().getStringExtra("areaCode");
        kind = getIntent().getStringExtra("regMainIndustries");
        name = getIntent().getStringExtra("enterpriseName");
        year = getIntent().getStringExtra("year");
        urges = new ArrayList<>();
        myAdapter = new MyAdapter();
        DebugUtil.log("yearMonth=",year);
        tv_kind2.setText(year);
        // "全部" always sits at index 0, which is why matched industries get index i + 1.
        kinds3.add("全部");
        kindPos3 = 0;
        // The stored key depends on the user's isEmergencyDept flag, and openYearOnYear passes
        // this same string on as either "max" or "min".
        mKindStr = SPUtil.getString(LoginUtil.getUserInfo().isEmergencyDept == 1 ? "list_kind" : "list_kind_min");
        if (!TextUtils.isEmpty(mKindStr)) {
            List<String> jsonList = GsonUtil.getGson().fromJson(mKindStr, new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < jsonList.size(); i++) {
                // Preselection happens only when the stored list has more than one entry; with a
                // single entry the selector stays on "全部". For ["A","B"] and kind "B", kindPos3
                // becomes 2.
                if (jsonList.size() > 1) {
                    if (kind.equals(jsonList.get(i))) {
                        kindPos3 = i + 1;
                    }
                }
                kinds3.add(jsonList.get(i));
            }
            tv_kind3.setText(kinds3.get(kindPos3));
        } else {
            // With no stored industries the industry selector is hidden and kinds3 holds only
            // "全部", so getData sends an empty industry string.
            card_view3.setVisibility(View.GONE);
        }
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("风险管控单位列表");
        // The right-side layout is inflated here, after which tv_ring and iv_atten can be found by
        // id.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout), (index, view) -> {

        });
        TextView tvRing = findViewById(R.id.tv_ring);
        ImageView ivAtten = findViewById(R.id.iv_atten);
        tvRing.setOnClickListener(v -> {
            openYearOnYear(v);
        });
        ivAtten.setOnClickListener(v -> {
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(myAdapter);
        et_company.setText(name);
        // Triggers the refresh listener, which loads page 1.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    /**
     * Hands the area code and the stored industry list to YearOnYearActivity, putting the list
     * under "max" for emergency-department users and under "min" otherwise, with the other key
     * empty.
     */
    private void openYearOnYear(View v) {
        IntentUtil.startActivityWithThreeString(this, YearOnYearActivity.class,
                "areaCode", areaCode, "max",(LoginUtil.getUserInfo().isEmergencyDept == 1) ? mKindStr : "", "min", (LoginUtil.getUserInfo().isEmergencyDept == 1) ? "" : mKindStr);
    }

    /**
     * Pull-to-refresh always restarts at page 1; onDataLoaded clears the old rows when page 1
     * arrives.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
    }

    /**
     * Uses the counter already advanced by the last successful load.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        getData(page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search:
            case R.id.iv_search:
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                // Search is refused when there is no logged-in user or the user has no area code.
                if (userInfo == null || TextUtils.isEmpty(userInfo.areaCode)) {
                    DebugUtil.toast("网络异常~");
                    return;
                }
                // The typed name replaces the name from the Intent for this and all later
                // requests.
                name = et_company.getText().toString();
                loadingDialog.show();
                getData(1);
                break;
            case R.id.rl_kind2: {
                timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String pickData) {
                        String[] s = pickData.split("-");
                        // The picked string is split on "-" and its second part gives the month: a
                        // part of "07" sets kindPos2 to 6, and getData then sends "7". The whole
                        // picked string is shown in tv_kind2 and sent as the year value.
                        kindPos2 = Integer.parseInt(s[1]) - 1;
                        tv_kind2.setText(pickData);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            }
            case R.id.rl_kind3: {
                // The wheel dialog opens on the current index and reports the chosen position and
                // text to onKind3Picked.
                new WheelViewBottomDialog(this, kinds3, kindPos3, (pos, str) -> onKind3Picked(pos, str)).show();
                break;
            }
        }
    }

    /**
     * Stores the choice and refreshes, so getData reads the new kinds3 entry from kindPos3.
     */
    private void onKind3Picked(int pos, String str) {
        kindPos3 = pos;
        tv_kind3.setText(str);
        refreshLayout.autoRefresh();
    }


    /**
     * Binds the items list, choosing a layout by each item's type tag; only type 0 rows carry an
     * enterprise bean and get bound.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // Type 1 inflates the footer and any other value, in practice 2, inflates the no-data
            // layout.
            switch (viewType) {
                case 0:
                    holder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.nine_grid_first_item2, parent, false));
                    break;
                case 1:
                    holder = new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false));
                    break;
                default:
                    holder = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
            if (holder1 instanceof VH1) {
                VH1 holder = (VH1) holder1;
                EnterDateRecord.ObjectBean.EnterpriseListBean obj = (EnterDateRecord.ObjectBean.EnterpriseListBean) items.get(position).object;
                holder.ll_layout.setFocusable(true);
                holder.ll_layout.setClickable(true);
                holder.tv_name.setSelected(true);

                // An isClose of 1 shows the details layout and selects the arrow; any other value
                // hides it.
                if (obj.isClose == 1) {
                    holder.ll_layout.setVisibility(View.VISIBLE);
                    holder.iv_arrow.setSelected(true);
                } else {
                    holder.ll_layout.setVisibility(View.GONE);
                    holder.iv_arrow.setSelected(false);
                }

                // Each bind sets fresh listeners capturing this row's bean, so recycled holders
                // never act on a previous row.
                holder.ll_root.setOnClickListener(v -> {
                    toggleClose(obj, v);
                });

                // A getIsStop of "1" greys the name, hides the praise, urge and stop-production
                // views, shows tv_status and disables the detail button.
                if ("1".equals(obj.getIsStop())) { //停用
                    holder.tv_stop_product.setVisibility(View.GONE);
                    holder.tv_status.setVisibility(View.VISIBLE);
                    holder.tv_urge.setVisibility(View.GONE);
                    holder.tv_good.setVisibility(View.GONE);
                    holder.tv_name.setTextColor(Color.parseColor("#9a9a9a"));
                    holder.ll_layout.setBackgroundResource(R.drawable.layout_sel4);
                    holder.tv_detail.setEnabled(false);
                } else {
                    // getIsStopProduct may be null, which counts as not stopped.
                    boolean isStopProduct = (obj.getIsStopProduct() != null && obj.getIsStopProduct() == 1);
                    holder.tv_stop_product.setVisibility(isStopProduct ? View.VISIBLE : View.GONE);
                    holder.tv_urge.setVisibility(View.VISIBLE);
                    holder.tv_good.setVisibility(View.VISIBLE);
                    holder.tv_status.setVisibility(View.GONE);
                    holder.tv_name.setTextColor(Color.parseColor("#6280EB"));
                    holder.ll_layout.setBackgroundResource(R.drawable.layout_sel2);
                    holder.tv_detail.setEnabled(true);
                }
                holder.tv_detail.setOnClickListener(v -> {
                    openDetail(obj, v);
                });

                holder.tv_good.setOnClickListener(v -> {
                    sendPraise(obj, v);
                });
                holder.tv_urge.setOnClickListener((v) -> {
                    showUrgeDialog(obj, v);
                });
                holder.tv_urge.setOnLongClickListener((v) -> {
                    return onUrgeLongPress(obj, v);
                });

                // Any getIsUrge value other than "0", including null, shows the red badge; the
                // praise badge below uses getIsLike the same way.
                if (!TextUtils.equals("0", obj.getIsUrge())) {
                    holder.tv_show.setVisibility(View.VISIBLE);
                    holder.tv_show.setBackgroundResource(R.drawable.oval_red);
                    holder.tv_show.setText("催");
                } else {
                    holder.tv_show.setVisibility(View.GONE);
                }

                if (!TextUtils.equals("0", obj.getIsLike())) {
                    holder.tv_show2.setVisibility(View.VISIBLE);
                    holder.tv_show2.setBackgroundResource(R.drawable.oval_green);
                    holder.tv_show2.setText("赞");
                } else {
                    holder.tv_show2.setVisibility(View.GONE);
                }


                holder.tv_name.setText(obj.getEnterpriseName());
                // The rate values get a "%" appended before AppUtil styles them.
                holder.tv_rate.setText(AppUtil.getRateStyle("综合管控率：",obj.getControlRate() + "%"));
                holder.tv1.setText(obj.getTaskTotal());
                holder.tv2.setText(obj.getOverDueInspectNum());
                holder.tv3.setText(obj.getHiddenTotal());
                holder.tv4.setText(obj.getNoRectifyNum());
                holder.tv5.setText(obj.getInspectNum());
                holder.tv6.setText(AppUtil.getRateStyle("", obj.getInspectRate() + "%"));
                holder.tv7.setText(obj.getNoAcceptNum());
                holder.tv8.setText(AppUtil.getRateStyle("", obj.getRectifyRate() + "%"));

            }
        }

        private void openDetail(EnterDateRecord.ObjectBean.EnterpriseListBean item, View v) {
            //点击跳转
            IntentUtil.startActivityWithString(TabFirstEnterpriseActivity.this, TabFirstEnterpriseDetailActivity.class,
                    "enterNo", item.getEnterNo());
        }

        /**
         * Works as an accordion: expanding one row sets isClose to 0 on every other enterprise
         * bean, so at most one row is open; tapping an open row closes it.
         */
        private void toggleClose(EnterDateRecord.ObjectBean.EnterpriseListBean item, View v) {
            //折叠
            if (item.isClose == 1) {
                item.isClose = 0;
            } else {
                item.isClose = 1;
                for (AnyItem any : items) {
                    Object object = any.object;
                    if (object instanceof EnterDateRecord.ObjectBean.EnterpriseListBean && object != item) {
                        ((EnterDateRecord.ObjectBean.EnterpriseListBean) object).isClose = 0;
                    }
                }
            }
            // A full redraw is needed because the expansion can change rows other than the tapped
            // one.
            notifyDataSetChanged();
        }

        private void sendPraise(EnterDateRecord.ObjectBean.EnterpriseListBean item, View v) {
            //点赞
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            if (userInfo == null) {
                DebugUtil.toast("网络异常~");
                return;
            }
            // Sends a praise with a fixed message, marked with type "1"; urges go through the same
            // call with "2".
            PriseOrPressUtil.sendPrise2(TabFirstEnterpriseActivity.this, loadingDialog, "做的很好，请继续保持！", item.getEnterNo(), userInfo.getEnterpriseId() + "", item.getGovName(), userInfo.id + "", userInfo.userName, "1", success -> {
                onLikeSuccess(item, success);
            });
        }

        /**
         * Marks the bean as praised whatever success reports, then redraws so the green badge
         * appears.
         */
        private void onLikeSuccess(EnterDateRecord.ObjectBean.EnterpriseListBean item, boolean success) {
            //点赞成功
            item.setIsLike("1");
            notifyDataSetChanged();
        }

        private void showUrgeDialog(EnterDateRecord.ObjectBean.EnterpriseListBean item, View v) {
            // The dialog's confirm callback gets the entered text, prefilled with the default urge
            // message, and passes it to cuiban.
            new CommonInPutDialog(TabFirstEnterpriseActivity.this, "催办", "请您单位按时完成安全风险管控日常自查自报等工作", "确认", "取消", s -> {
                urgeWithText(item, s);
            }).show();
        }

        private void urgeWithText(EnterDateRecord.ObjectBean.EnterpriseListBean item, String s) {
            //点击【确认】
            cuiban(s, item);
        }

        /**
         * Returning true consumes the long press, so the plain click does not also open the urge
         * dialog.
         */
        private boolean onUrgeLongPress(EnterDateRecord.ObjectBean.EnterpriseListBean item, View v) {
            //长按添加
            shouldAdd(item);
            return true;
        }

        @Override
        public int getItemCount() {
            // Returns 0 when items is null.
            return items != null ? items.size() : 0;
        }
    }

    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.ll_layout)
        LinearLayout ll_layout;
        @ViewInject(id = R.id.iv_arrow)
        ImageView iv_arrow;
        @ViewInject(id = R.id.tv_show)
        TextView tv_show;
        @ViewInject(id = R.id.tv_show2)
        TextView tv_show2;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_rate)
        TextView tv_rate;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.tv_status)
        TextView tv_status;
        @ViewInject(id = R.id.tv_stop_product)
        TextView tv_stop_product;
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
        @ViewInject(id = R.id.tv_detail)
        TextView tv_detail;
        @ViewInject(id = R.id.tv_urge)
        TextView tv_urge;
        @ViewInject(id = R.id.tv_good)
        TextView tv_good;

        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH2 extends RecyclerView.ViewHolder {
        VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH3 extends RecyclerView.ViewHolder {
        VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Builds the filter from the current selections and posts a single request for the given page;
     * the reply goes to onDataLoaded with that same page number, so the counter only moves when
     * data arrives.
     */
    public void getData(final int page) {
        String strProductionOrBusiness = "";
        // 选择“全部”时，传所有行业，以逗号分隔
        if (TextUtils.equals("全部", kinds3.get(kindPos3))) {
            // For "全部" the other industries are joined with commas: kinds3 of ["全部","A","B"] gives
            // "A,B". The comma is written only once the buffer is non-empty, and "全部" sits first,
            // so no leading comma appears.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < kinds3.size(); i++) {
                if (sb.length() != 0) sb.append(",");
                if (TextUtils.equals("全部", kinds3.get(i))) {
                    continue;
                }
                sb.append(kinds3.get(i));
            }
            strProductionOrBusiness = sb.toString();
        } else {
            strProductionOrBusiness = kinds3.get(kindPos3);
        }
        // The year value is tv_kind2's text, either the Intent's year or the last picked string,
        // while the month comes from kindPos2.
        BaseInput<EnterDateRecord> input = EnterDateRecord.Input.buildInput(areaCode, name, strProductionOrBusiness, tv_kind2.getText().toString() + "", (kindPos2 + 1) + "", page + "", pageSize + "");
        NetClient.request(new ObjectRequest<>(false, input, record -> {
            onDataLoaded(page, record);
        }, error -> {
            onLoadError(error);
        }));
    }

    /**
     * Stores the received page first so finishSmart and the page-1 clearing both see it.
     */
    private void onDataLoaded(int page, EnterDateRecord record) {
        this.page = page;
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, this.page == 1);
        if (record == null || record.getCode() != 1) {
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            return;
        }
        if (record.getObject() != null) {
            List<EnterDateRecord.ObjectBean.EnterpriseListBean> enterpriseList = record.getObject().getEnterpriseList();
            // Load-more stays enabled only when a full page of 10 arrived; 7 rows means no further
            // page.
            if (enterpriseList != null && enterpriseList.size() == pageSize) {
                SmartFreshUtil.enableLoadMore(refreshLayout, true);
            } else {
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
            // Page 1 replaces the list, while later pages append.
            if (this.page == 1) {
                items.clear();
            }
            if (enterpriseList != null) {
                if (enterpriseList.size() > 0) {

                    for (EnterDateRecord.ObjectBean.EnterpriseListBean bean : enterpriseList) {
                        items.add(new AnyItem(0, bean));
                    }
                    // A short, non-empty page gets the footer row; an empty later page adds
                    // nothing.
                    if (enterpriseList != null && enterpriseList.size() < pageSize) {
                        items.add(new AnyItem(1, new Object()));
                    }
                }
            }
            // When no rows exist at all, one type 2 item makes the adapter show the no-data
            // layout.
            if (items.size() == 0) {
                items.add(new AnyItem(2, new Object()));
            }
            myAdapter.notifyDataSetChanged();
            // Advanced only after rows were handled; a failed or objectless reply leaves page
            // unchanged.
            this.page++;
        } else {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    /**
     * Stops the spinner and ends the refresh or load-more, treating it as a refresh when page is 1
     * or a refresh is running.
     */
    private void onLoadError(VolleyError error) {
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, page == 1 || refreshLayout.isRefreshing());
        DebugUtil.toast("网络异常~");
    }

    /**
     * Adds the bean if absent and removes it if present, using the list's contains and remove,
     * then shows the count, for example "催办(3家单位)", or empty text when none remain.
     */
    private void shouldAdd(EnterDateRecord.ObjectBean.EnterpriseListBean item) {
        //取消、添加催办单位
        if (!urges.contains(item)) {
            urges.add(item);
        } else {
            urges.remove(item);
        }
        String urgesStr = urges.size() > 0 ? "催办(" + urges.size() + "家单位)" : "";
        if (tv_right != null) {
            tv_right.setText(urgesStr);
        }
    }

    /**
     * Acts only when resultCode is 112 and requestCode is 111 or 110; request code 111 is the one
     * toUrgeListActivity uses.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 112) {
            if (requestCode == 111 || requestCode == 110) {
                try {
                    // After a batch urge screen returns, the collected selection and its count
                    // text are cleared.
                    if (requestCode == 111 && urges != null && urges.size() > 0) {
                        urges.clear();
                        tv_right.setText("");
                    }
                    if (data != null) {
                        String enterNo = data.getStringExtra("enterNo");
                        if (!TextUtils.isEmpty(enterNo)) {//催办
                            // Only the first row whose enterNo matches is flagged as urged before
                            // the redraw.
                            for (AnyItem item : items) {
                                Object object = item.object;
                                if (object instanceof EnterDateRecord.ObjectBean.EnterpriseListBean && TextUtils.equals(enterNo, ((EnterDateRecord.ObjectBean.EnterpriseListBean) object).getEnterNo())) {
                                    ((EnterDateRecord.ObjectBean.EnterpriseListBean) item.object).setIsUrge("1");
                                    break;
                                }
                            }
                        }
                        myAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the entered text as an urge with type "2", signed with the user's own enterprise name,
     * unlike sendPraise, which passes the row's getGovName.
     */
    private void cuiban(String yj, EnterDateRecord.ObjectBean.EnterpriseListBean item) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        PriseOrPressUtil.sendPrise2(this, loadingDialog, yj, item.getEnterNo(), userInfo.getEnterpriseId() + "", userInfo.getEnterpriseName(), userInfo.id + "", userInfo.userName, "2", success -> {
            onUrgeSuccess(item, success);
        });
    }

    /**
     * Marks the first row with the same enterNo as urged, then redraws and confirms with a toast;
     * success is not checked.
     */
    private void onUrgeSuccess(EnterDateRecord.ObjectBean.EnterpriseListBean item, boolean success) {
        //催办成功
        String enterNo = item.getEnterNo();
        if (!TextUtils.isEmpty(enterNo)) {
            for (AnyItem any : items) {
                Object object = any.object;
                if (object instanceof EnterDateRecord.ObjectBean.EnterpriseListBean && TextUtils.equals(enterNo, ((EnterDateRecord.ObjectBean.EnterpriseListBean) any.object).getEnterNo())) {
                    ((EnterDateRecord.ObjectBean.EnterpriseListBean) any.object).setIsUrge("1");
                    break;
                }
            }
        }
        myAdapter.notifyDataSetChanged();
        DebugUtil.toast("催办成功");
    }

    /**
     * Needs at least one collected enterprise, otherwise it tells the user to long-press urge
     * buttons to add some.
     */
    private void toUrgeListActivity() {
        if (urges.size() == 0) {
            DebugUtil.toast("请长按单位催办批量添加需要催办的单位！");
            return;
        }
        Intent intent = new Intent(this, UrgeAreaEnterprisesActivity.class);
        String[] urgeIds = new String[urges.size()];
        String[] urgeNames = new String[urges.size()];
        // Builds two parallel arrays in urges order, so index i of urgeIds and urgeNames describe
        // the same enterprise.
        for (int i = 0; i < urgeIds.length; i++) {
            urgeIds[i] = (urges.get(i).getEnterpriseId());
            urgeNames[i] = urges.get(i).getEnterpriseName();
        }
        intent.putExtra("urgeIds", urgeIds);
        intent.putExtra("urgeNames", urgeNames);
        // Request code 111 makes onActivityResult clear the batch selection when this screen
        // returns with result 112.
        startActivityForResult(intent, 111);
        IntentUtil.startAnim(this);
    }

}
