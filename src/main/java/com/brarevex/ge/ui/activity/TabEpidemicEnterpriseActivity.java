/*
 * Shows a searchable, paged list of enterprises for an area code taken from the launching intent,
 * with each row holding staff counts and action buttons. Pull-to-refresh, load-more and the search
 * button all call getData, which queries by area code, the current company text, the page and the
 * page size. handleSearchResult merges each answer into the shared list of AnyItem entries, and
 * the inner adapter renders those entries by their type. The page field holds the next page to
 * request and moves forward only after a successful answer. Rows expand one at a time, and their
 * buttons open detail screens, an attachment viewer, or an input dialog that sends an intervention
 * for that enterprise.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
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
import com.brarevex.ge.model.response.FindEpidemicEnterpriseRecord;
import com.brarevex.ge.model.response.InterveneEpidemicEnterpriseRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.CommonInPutDialog;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 单位复工人员汇聚
 */
public class TabEpidemicEnterpriseActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "TabEpidemicEnterpriseActivity";

    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private MyAdapter myAdapter;
    /**
     * Backing data for the adapter, shared by every callback: type 0 wraps an enterprise bean,
     * type 1 is the end-of-list footer and type 2 is the no-data placeholder.
     */
    private List<AnyItem> list;
    private LoadingDialog loadingDialog;
    /**
     * Read once in init from the launching intent and sent with every search; it is null if the
     * extra is absent.
     */
    private String areaCode;

    /**
     * Next page to request on load-more; handleSearchResult sets and advances it.
     */
    private int page = 1;
    /**
     * Fixed page size; an answer with exactly this many rows is read as a sign that more may
     * follow.
     */
    private int pageSize = 20;

    @Override
    public void init() {
        list = new ArrayList<>();
        areaCode = getIntent().getStringExtra("areaCode");
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.tab_epidemic_enterprise_activity;
    }

    @Override
    public void initView() {
        setTitleStr("单位复工人员汇总");
        refreshLayout.setOnRefreshListener(layout -> refreshFirstPage(layout));
        refreshLayout.setOnLoadMoreListener(layout -> loadNextPage(layout));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(myAdapter);

        // Called last, after the listeners and adapter exist, so any refresh it starts already has
        // them in place.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    private void refreshFirstPage(RefreshLayout refreshLayout) {
        getData(1);
    }

    /**
     * Uses the page field, which after a successful load already points one past the last page
     * shown.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        getData(page);
    }

    /**
     * Reads the company box at call time, so a load-more uses whatever text is there now, not
     * necessarily the text of the last search. The parameter shadows the field, and both numbers
     * go to the request as strings. The requested page is passed on to handleSearchResult so it
     * can tell a first-page load from an appended one.
     */
    public void getData(int page) {
        NetClient.request(new ObjectRequest<>(false, FindEpidemicEnterpriseRecord.Input.buildInput(areaCode,
                et_company.getText().toString(), page + "", pageSize + ""), res ->
                handleSearchResult(page, res), error -> onLoadError(error)));

    }

    private void handleSearchResult(int page, FindEpidemicEnterpriseRecord res) {
        // The field is set to the answered page first, so finishSmart can be told whether this was
        // a first-page load.
        this.page = page;
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, this.page == 1);
        if (res != null && res.code == 1) {
            if(res.object != null) {

                List<FindEpidemicEnterpriseRecord.ObjectBean.ListBean> resultList = res.object.list;
                // Load-more stays on only for a full page: with pageSize 20, a page of 20 rows
                // enables it, while 19 rows or none disable it.
                if(resultList != null && resultList.size() == pageSize) {
                    SmartFreshUtil.enableLoadMore(refreshLayout, true);
                }else {
                    SmartFreshUtil.enableLoadMore(refreshLayout, false);
                }

                // A first-page answer replaces the list, and later pages append to it.
                if (this.page == 1) {
                    list.clear();
                }
                if (resultList != null && resultList.size() > 0) {
                    for (FindEpidemicEnterpriseRecord.ObjectBean.ListBean cur : resultList) {
                        list.add(new AnyItem(0, cur));
                    }
                    // A short, non-empty page gets the footer row after its items, and an empty
                    // page adds none. The inner null check repeats the outer one.
                    if (resultList != null && resultList.size() < pageSize) {
                        list.add(new AnyItem(1, new Object()));
                    }
                }

                // The placeholder goes in only when nothing is shown at all, for example page 1
                // with no rows, so the list never renders blank.
                if (list.size() == 0) {
                    list.add(new AnyItem(2, new Object()));
                }
                myAdapter.notifyDataSetChanged();
                // The page advances only here. After page 1 succeeds the field is 2, and the next
                // load-more requests page 2 and leaves the field at 3. When object is null or the
                // code is not 1, the field stays at the requested page.
                this.page++;

            }else {
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
        }else {
            // A code other than 1 shows the server's message, and a null response shows the
            // generic network text.
            DebugUtil.toast(res != null ? res.message : "网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    private void onLoadError(VolleyError error) {
        loadingDialog.dismiss();
        // The requested page is not known here, so the flag comes from whether the layout is still
        // refreshing. The page field is left unchanged.
        SmartFreshUtil.finishSmart(refreshLayout, refreshLayout.isRefreshing());
        DebugUtil.toast("网络异常~");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search:
                // This gate checks the logged-in user's area code, although the query itself sends
                // the areaCode from the intent.
                LoginRecord.object loginBean = LoginUtil.getUserInfo();
                if (loginBean == null || TextUtils.isEmpty(loginBean.areaCode)) {
                    DebugUtil.toast("网络异常~");
                    return;
                }
                // Only this path shows the loading dialog. Both result handlers dismiss it, and
                // that also covers pull-to-refresh, where it was never shown.
                loadingDialog.show();
                getData(1);
                break;
        }
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Types come from AnyItem.type: 0 is an enterprise row, 1 is the footer, and 2 or any
            // other value is the no-data view.
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.epidemic_enterprise_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
                case 2:
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem any = list.get(position);
            // Only enterprise rows are bound; the footer and the placeholder have no data to fill.
            if (getItemViewType(position) == 0) {
                VH1 holder1 = (VH1) holder;
                FindEpidemicEnterpriseRecord.ObjectBean.ListBean data = (FindEpidemicEnterpriseRecord.ObjectBean.ListBean) any.object;
                holder1.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                holder1.fl_layout.setFocusable(true);
                holder1.fl_layout.setClickable(true);
                // An isClose value of 1 means expanded: the action panel fl_layout is shown and
                // the name is marked selected.
                if (data.isClose == 1) {//展开
                    holder1.fl_layout.setVisibility(View.VISIBLE);
                    holder1.tv_name.setSelected(true);
                } else {//关闭
                    holder1.fl_layout.setVisibility(View.GONE);
                    holder1.tv_name.setSelected(false);
                }

                // Listeners are set on every bind because holders are reused for different beans,
                // and each lambda captures the bean at this position.
                holder1.ll_root.setOnClickListener(v -> toggleExpand(data, v));
                holder1.fl_layout.setOnClickListener(v -> openDetail(data, v));
                holder1.tv_gy.setOnClickListener(v -> showInterveneDialog(data, v));
                holder1.tv_cns.setOnClickListener(v -> showCommitment(data, v));
                holder1.tv_djb.setOnClickListener(v -> showRegisterTable(data, v));
                holder1.tv_fkfa.setOnClickListener(v -> showControlPlan(data, v));
                holder1.tv_name.setText(data.enterpriseName);
                holder1.tv1.setText("登记员工数：" + data.registerCnt);
                // Each count is shown in orange or red when positive and in grey at zero. The same
                // test decides, in openLeaveDetail and its siblings, whether a tap on the count
                // does anything.
                if (data.leaveCnt > 0) {
                    holder1.tv5.setText(data.leaveCnt + "");
                    holder1.tv5.setTextColor(getResources().getColor(R.color.cl_orange));
                } else {
                    holder1.tv5.setText(data.leaveCnt + "");
                    holder1.tv5.setTextColor(getResources().getColor(R.color.cl_999999));
                }
                if (data.touchCnt > 0) {
                    holder1.tv6.setText(data.touchCnt + "");
                    holder1.tv6.setTextColor(getResources().getColor(R.color.cl_red));
                } else {
                    holder1.tv6.setText(data.touchCnt + "");
                    holder1.tv6.setTextColor(getResources().getColor(R.color.cl_999999));
                }
                if (data.hotCnt > 0) {
                    holder1.tv7.setText(data.hotCnt + "");
                    holder1.tv7.setTextColor(getResources().getColor(R.color.cl_orange));
                } else {
                    holder1.tv7.setText(data.hotCnt + "");
                    holder1.tv7.setTextColor(getResources().getColor(R.color.cl_999999));
                }

                holder1.tv5.setOnClickListener(v -> openLeaveDetail(data, v));
                holder1.tv6.setOnClickListener(v -> openTouchDetail(data, v));
                holder1.tv7.setOnClickListener(v -> openHotDetail(data, v));
                holder1.tv8.setText("接触确诊疑似：" + data.isTouchConfirm);
                holder1.tv9.setText("常规隔离人数：" + data.isolateCnt);
                holder1.tv10.setText("解除隔离人数：" + data.isolateFinish);
            }
        }

        /**
         * 点击 保持选中或取消
         */
        private void toggleExpand(FindEpidemicEnterpriseRecord.ObjectBean.ListBean data, View view) {
            // Works as an accordion: opening a row closes every other enterprise row, while
            // closing touches only this one. The type check skips footer and placeholder entries.
            // The full refresh rebinds all rows so their visibility follows the flags.
            if(data.isClose == 1) {
                data.isClose = 0;
            }else {
                data.isClose = 1;
                for(AnyItem item : list) {
                    if(item.object instanceof FindEpidemicEnterpriseRecord.ObjectBean.ListBean && item.object != data) {
                        ((FindEpidemicEnterpriseRecord.ObjectBean.ListBean) item.object).isClose = 0;
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * 点击 企业信息
         */
        private void openDetail(FindEpidemicEnterpriseRecord.ObjectBean.ListBean data, View view) {
            // Opens the detail screen with only the enterprise id, without the extra filter value
            // that the count taps add.
            IntentUtil.startActivityWithString(TabEpidemicEnterpriseActivity.this, TabEpidemicEnterpriseDetailActivity.class, "enterpriseId", data.enterpriseId);
        }

        private void openLeaveDetail(FindEpidemicEnterpriseRecord.ObjectBean.ListBean data, View view) {
            // A zero count ignores the tap; otherwise the same detail screen opens with an isLeave
            // extra alongside the id.
            if (data.leaveCnt > 0) {
                IntentUtil.startActivityWithTwoString(TabEpidemicEnterpriseActivity.this, TabEpidemicEnterpriseDetailActivity.class, "enterpriseId", data.enterpriseId, "isLeave", "是");
            }
        }

        /**
         * 点击 接触史
         */
        private void openTouchDetail(FindEpidemicEnterpriseRecord.ObjectBean.ListBean data, View view) {
            // Same pattern as the leave count, with an isTouch extra instead.
            if (data.touchCnt > 0) {
                IntentUtil.startActivityWithTwoString(TabEpidemicEnterpriseActivity.this, TabEpidemicEnterpriseDetailActivity.class, "enterpriseId", data.enterpriseId, "isTouch", "有");
            }
        }


        private void openHotDetail(FindEpidemicEnterpriseRecord.ObjectBean.ListBean data, View view) {
            // Same pattern again, with an isHot extra.
            if (data.hotCnt > 0) {
                IntentUtil.startActivityWithTwoString(TabEpidemicEnterpriseActivity.this, TabEpidemicEnterpriseDetailActivity.class, "enterpriseId", data.enterpriseId, "isHot", "有");
            }
        }

        /**
         * 点击 干预
         */
        private void showInterveneDialog(FindEpidemicEnterpriseRecord.ObjectBean.ListBean data, View view) {
            // The callback receives the typed text, and validation happens in submitIntervene
            // rather than in the dialog.
            CommonInPutDialog dialog = new CommonInPutDialog(TabEpidemicEnterpriseActivity.this, "干预", "", "确认", "取消", content -> submitIntervene(data, content));
            dialog.setHint("以下内容将以短信方式通知企业负责人");
            dialog.show();
        }

        /**
         * 提交 干预内容
         **/
        private void submitIntervene(FindEpidemicEnterpriseRecord.ObjectBean.ListBean data, String content) {
            // Empty text is rejected with a toast before any request is made or the loading dialog
            // is shown.
            if(TextUtils.isEmpty(content)) {
                DebugUtil.toast("请输入内容");
                return ;
            }
            loadingDialog.show();
            // The request is for this row's enterprise id, and both outcomes close the loading
            // dialog in the handlers below.
            NetClient.request(new ObjectRequest<>(false, InterveneEpidemicEnterpriseRecord.Input.buildInput(data.enterpriseId, content), res -> handleInterveneResult(res), error -> onInterveneError(error)));
        }

        /**
         * 处理 提交结果
         **/
        private void handleInterveneResult(InterveneEpidemicEnterpriseRecord res) {
            loadingDialog.dismiss();
            // Success needs a non-null response with code 1; any other answer shows the server
            // message or the generic network text.
            if(res != null && res.code == 1) {
                DebugUtil.toast("发送成功");
            }else {
                DebugUtil.toast(res != null ? res.message : "网络异常~");
            }
        }

        /**
         * 提交干预失败
         **/
        private void onInterveneError(VolleyError error) {
            loadingDialog.dismiss();
            DebugUtil.toast("网络异常~");
        }

        /**
         * 点击 承诺书
         */
        private void showCommitment(FindEpidemicEnterpriseRecord.ObjectBean.ListBean data, View view) {
            // Each attachment field holds a JSON string. An empty value means there is nothing to
            // show; otherwise attaRead parses it.
            if(TextUtils.isEmpty(data.yqfkcns)) {
                DebugUtil.toast("暂无承诺书~");
                return ;
            }
            attaRead(data.yqfkcns);
        }

        /**
         * 点击 人员登记表
         */
        private void showRegisterTable(FindEpidemicEnterpriseRecord.ObjectBean.ListBean data, View view) {
            // Same check as the commitment button, for the registration table field.
            if(TextUtils.isEmpty(data.ryxxdjb)) {
                DebugUtil.toast("暂无人员登记表~");
                return ;
            }
            attaRead(data.ryxxdjb);
        }

        /**
         * 点击 防控方案
         */
        private void showControlPlan(FindEpidemicEnterpriseRecord.ObjectBean.ListBean data, View view) {
            // Same check again, for the control plan field.
            if(TextUtils.isEmpty(data.yqfkfa)) {
                DebugUtil.toast("暂无防控方案~");
                return ;
            }
            attaRead(data.yqfkfa);
        }

        /**
         * Expects a JSON array of strings, so ["a","b"] gives a two-item list. Malformed JSON,
         * null or an empty array all end in the same retry toast and open nothing. The local list
         * shadows the adapter's data list. The parsed list goes to AttaReadActivity under the key
         * list, and then the transition animation is applied.
         */
        private void attaRead(String attachmentJson) {
            ArrayList<String> list ;
            try {
                list = GsonUtil.getGson().fromJson(attachmentJson, new TypeToken<ArrayList<String>>(){}.getType());
                if(list == null || list.size() == 0) {
                    DebugUtil.toast("请刷新后重试~");
                    return ;
                }
            }catch (Exception e) {
                e.printStackTrace();
                DebugUtil.toast("请刷新后重试~");
                return ;
            }

            Intent intent = new Intent(TabEpidemicEnterpriseActivity.this, AttaReadActivity.class);
            intent.putStringArrayListExtra("list", list);
            startActivity(intent);
            IntentUtil.startAnim(TabEpidemicEnterpriseActivity.this);

        }

        @Override
        public int getItemCount() {
            // Guards against a null list, although init always creates one.
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Reads the type stored with each item, so list entries and view types stay in step.
            AnyItem any = list.get(position);
            return any.type;
        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_gy)
            TextView tv_gy;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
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
            @ViewInject(id = R.id.tv_cns)
            TextView tv_cns;
            @ViewInject(id = R.id.tv_djb)
            TextView tv_djb;
            @ViewInject(id = R.id.tv_fkfa)
            TextView tv_fkfa;
            @ViewInject(id = R.id.cardview)
            CardView cardview;

            public VH1(View itemView) {
                super(itemView);
                // The layouts are inflated with a null parent, so their own root layout params are
                // not applied and the row would not fill the list width.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Fills this holder's annotated fields from the row view.
                ViewInjectUtil.initNotInActivity(this, itemView);
            }

        }

        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // This holder declares no annotated fields, so the injection has nothing to bind.
                ViewInjectUtil.initNotInActivity(this, itemView);
            }

        }

        class VH3 extends RecyclerView.ViewHolder {

            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Like the footer holder, this one has no annotated fields and shows only its
                // fixed layout.
                ViewInjectUtil.initNotInActivity(this, itemView);
            }

        }

    }

}
