/*
 * Displays a paged, pull-to-refresh list of person records for the enterpriseId passed by the
 * enterprise list screen, filtered by a name field that has a clear button. Paging follows the
 * same flow as the list screen. getData sends the request, and onDataLoaded rebuilds or extends
 * the shared AnyItem list with data, footer and placeholder rows. After a success, page holds the
 * next page to fetch. Each data row has a collapsible detail panel whose open state lives in the
 * bean's isClose field, and toggleExpand closes every other row when one opens before rebinding
 * the list.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.MonitorExceptionEnterpriseDetailRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.TxtWatchListener;
import com.brarevex.ge.utils.UIUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MonitorExceptionEnterpriseDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "MonitorExceptionEnterpriseDetailActivity";
    @ViewInject(
            id = R.id.recycler_view
    )
    private RecyclerView recycler_view;
    @ViewInject(
            id = R.id.refreshLayout
    )
    private SmartRefreshLayout refreshLayout;
    @ViewInject(
            id = R.id.rl_search,
            needClick = true
    )
    private RelativeLayout rl_search;
    @ViewInject(
            id = R.id.et_name
    )
    private EditText et_name;
    @ViewInject(
            id = R.id.iv_delete,
            needClick = true
    )
    private ImageView iv_delete;
    private List<AnyItem> list;
    private LoadingDialog loadingDialog;
    private String enterpriseId;
    private MyAdapter myAdapter;
    private int page = 1;
    /**
     * A response with exactly this many rows keeps load-more enabled; fewer rows turn it off.
     */
    private int pageSize = 20;

    /**
     * Same paging rules as the list screen. page is set to pageNo, a page-1 result clears earlier
     * rows, and a short page (say 7 rows) gets a type-1 footer. An empty first page gets the
     * type-2 placeholder, and a success leaves page at pageNo + 1.
     */
    private void onDataLoaded(int pageNo, MonitorExceptionEnterpriseDetailRecord response) {
        this.page = pageNo;
        this.loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(this.refreshLayout, this.page == 1);
        if (response != null && response.code == 1) {
            if (response.object != null) {
                List<MonitorExceptionEnterpriseDetailRecord.ObjectBean.ListBean> list = response.object.list;
                if (list != null && list.size() == this.pageSize) {
                    SmartFreshUtil.enableLoadMore(this.refreshLayout, true);
                } else {
                    SmartFreshUtil.enableLoadMore(this.refreshLayout, false);
                }

                if (this.page == 1) {
                    this.list.clear();
                }

                if (list != null && list.size() > 0) {
                    for (MonitorExceptionEnterpriseDetailRecord.ObjectBean.ListBean bean : list) {
                        this.list.add(new AnyItem(0, bean));
                    }

                    if (list != null && list.size() < this.pageSize) {
                        this.list.add(new AnyItem(1, new Object()));
                    }
                }

                if (this.list.size() == 0) {
                    this.list.add(new AnyItem(2, new Object()));
                }

                this.myAdapter.notifyDataSetChanged();
                ++this.page;
            } else {
                SmartFreshUtil.enableLoadMore(this.refreshLayout, false);
            }
        } else {
            // A failed body shows its message only when a response exists; a null response just
            // disables load-more.
            if (response != null) {
                DebugUtil.toast(response.message);
            }
            SmartFreshUtil.enableLoadMore(this.refreshLayout, false);
        }

    }

    private void onRequestError(VolleyError error) {
        this.loadingDialog.dismiss();
        // This handler is not told which page failed, so it passes whether the layout is still
        // refreshing in place of the page-1 flag.
        SmartFreshUtil.finishSmart(this.refreshLayout, this.refreshLayout.isRefreshing());
        DebugUtil.toast("网络异常~");
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        this.getData(1);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Requests page, which after the last success is the next unfetched page.
        this.getData(this.page);
    }

    /**
     * Combines the intent's enterpriseId with the name field's current text, so editing the field
     * between pages changes the filter partway through the list. Only the success callback
     * receives pageNo.
     */
    public void getData(int pageNo) {
        ObjectRequest request = new ObjectRequest(false, MonitorExceptionEnterpriseDetailRecord.Input.buildInput(this.enterpriseId, this.et_name.getText().toString(), pageNo + "", this.pageSize + ""), (response) -> {
            this.onDataLoaded(pageNo, (MonitorExceptionEnterpriseDetailRecord)response);
        }, (error) -> {
            this.onRequestError(error);
        });
        NetClient.request(request);
    }

    @Override
    public void init() {
        this.list = new ArrayList();
        // Set by the list screen's openDetail; null if the screen is started without that extra.
        this.enterpriseId = this.getIntent().getStringExtra("enterpriseId");
        this.myAdapter = new MyAdapter();
        this.loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        this.setTitleStr("监测异常详情");
        // The clear button is INVISIBLE when the field is empty and VISIBLE otherwise.
        // INVISIBLE keeps its space, so the field does not shift.
        this.et_name.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String string) {
                MonitorExceptionEnterpriseDetailActivity.this.iv_delete.setVisibility(TextUtils.isEmpty(string) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        // Registered before autoRefresh, so any refresh it starts reaches onRefresh.
        this.refreshLayout.setOnRefreshListener((refreshLayout) -> {
            this.onRefresh(refreshLayout);
        });
        this.refreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            this.onLoadMore(refreshLayout);
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        this.recycler_view.setLayoutManager(manager);
        this.recycler_view.setAdapter(this.myAdapter);
        SmartFreshUtil.autoRefresh(this.refreshLayout);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.iv_delete:
                // Clearing the field does not reload; the list keeps its last results until the
                // next search or refresh.
                this.et_name.setText("");
                this.iv_delete.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_search:
                // Same gate as the list screen: search needs a logged-in user with a non-empty
                // areaCode, though the request itself filters by enterpriseId.
                LoginRecord.object object = LoginUtil.getUserInfo();
                if (object == null || TextUtils.isEmpty(object.areaCode)) {
                    DebugUtil.toast("网络异常~");
                    return;
                }

                this.loadingDialog.show();
                this.getData(1);
        }

    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.monitor_exception_enterprise_detail_activity;
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            switch(viewType) {
                case 0:
                    // Type 0 uses the expandable detail item and 1 the footer; any other type gets
                    // the no-data layout.
                    viewHolder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.monitor_exception_enterprise_detail_item, null));
                    break;
                case 1:
                    viewHolder = new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
                    break;
                default:
                    viewHolder = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            AnyItem item = MonitorExceptionEnterpriseDetailActivity.this.list.get(i);
            if (this.getItemViewType(i) == 0) {
                VH1 vh = (VH1)holder;
                MonitorExceptionEnterpriseDetailRecord.ObjectBean.ListBean bean = (MonitorExceptionEnterpriseDetailRecord.ObjectBean.ListBean)item.object;
                // The panel is made clickable, so touches inside it are handled by the panel
                // itself rather than by the views behind it.
                vh.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                vh.fl_layout.setFocusable(true);
                vh.fl_layout.setClickable(true);
                // The first row gets a 12dp top gap and every later row 2dp. Both branches are
                // needed because holders are reused across positions. The cast requires the card's
                // parent to be a FrameLayout, and the existing params object is changed in place.
                if (i == 0) {
                    ((FrameLayout.LayoutParams)vh.cardview.getLayoutParams()).topMargin = UIUtil.dip2px(12.0);
                } else {
                    ((FrameLayout.LayoutParams)vh.cardview.getLayoutParams()).topMargin = UIUtil.dip2px(2.0);
                }

                // isClose == 1 means expanded: the panel is shown and the name is marked selected.
                // GONE means a collapsed panel takes no space. Both branches reset recycled
                // holders.
                if (bean.isClose == 1) {
                    vh.fl_layout.setVisibility(View.VISIBLE);
                    vh.tv_name.setSelected(true);
                } else {
                    vh.fl_layout.setVisibility(View.GONE);
                    vh.tv_name.setSelected(false);
                }

                // Each bind sets a listener that holds this position's bean, so a recycled holder
                // toggles the row it now shows.
                vh.ll_root.setOnClickListener((view) -> {
                    this.toggleExpand(bean, view);
                });
                // Name, sex and age share one line, separated by four spaces each.
                vh.tv_name.setText(bean.pname + "    " + bean.sex + "    " + bean.age);
                // Only the ID number gets a fallback text when empty.
                vh.tv1.setText("身份证号：" + (TextUtils.isEmpty(bean.cardNum) ? "无" : bean.cardNum));
                vh.tv2.setText("手机号：" + bean.phone);
                vh.tv3.setText("企业名称：" + bean.enterName);
                vh.tv4.setText("本市详细住址：" + bean.myAddr);
                vh.tv5.setText("异地住址：" + bean.otherAddr);
                vh.tv6.setText("近期市外经历：" + bean.swjl);
                vh.tv7.setText("异常情况：" + bean.ycqk);
                vh.tv8.setText("处置情况：" + bean.czqk);
                vh.tv9.setText("备注：" + bean.bz);
                vh.tv10.setText("登记时间：" + bean.createTime);
            }

        }

        // Expands the tapped item and collapses all others, or collapses it if already open
        private void toggleExpand(MonitorExceptionEnterpriseDetailRecord.ObjectBean.ListBean parentBean, View view) {
            // Example: with A open, tapping B sets B to 1 and A to 0; tapping B again sets only B
            // to 0, which leaves every row closed.
            if (parentBean.isClose == 1) {
                parentBean.isClose = 0;
            } else {
                parentBean.isClose = 1;
                for (AnyItem anyItem : MonitorExceptionEnterpriseDetailActivity.this.list) {
                    Object object = anyItem.object;
                    // Footer and placeholder rows hold a plain Object, so the instanceof test
                    // skips them; the identity check keeps the tapped bean open.
                    if (object instanceof MonitorExceptionEnterpriseDetailRecord.ObjectBean.ListBean && object != parentBean) {
                        ((MonitorExceptionEnterpriseDetailRecord.ObjectBean.ListBean)object).isClose = 0;
                    }
                }
            }

            // A full rebind is used because opening one row may have closed another anywhere in
            // the list.
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            AnyItem anyItem = MonitorExceptionEnterpriseDetailActivity.this.list.get(position);
            // Types come from AnyItem.type as set in onDataLoaded.
            return anyItem.type;
        }

        @Override
        public int getItemCount() {
            return MonitorExceptionEnterpriseDetailActivity.this.list != null ? MonitorExceptionEnterpriseDetailActivity.this.list.size() : 0;
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                // Inflating with a null parent drops the layout params of the XML root.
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

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(
                    id = R.id.cardview
            )
            CardView cardview;
            @ViewInject(
                    id = R.id.ll_root
            )
            LinearLayout ll_root;
            @ViewInject(
                    id = R.id.fl_layout
            )
            FrameLayout fl_layout;
            @ViewInject(
                    id = R.id.tv_name
            )
            TextView tv_name;
            @ViewInject(
                    id = R.id.tv1
            )
            TextView tv1;
            @ViewInject(
                    id = R.id.tv2
            )
            TextView tv2;
            @ViewInject(
                    id = R.id.tv3
            )
            TextView tv3;
            @ViewInject(
                    id = R.id.tv4
            )
            TextView tv4;
            @ViewInject(
                    id = R.id.tv5
            )
            TextView tv5;
            @ViewInject(
                    id = R.id.tv6
            )
            TextView tv6;
            @ViewInject(
                    id = R.id.tv7
            )
            TextView tv7;
            @ViewInject(
                    id = R.id.tv8
            )
            TextView tv8;
            @ViewInject(
                    id = R.id.tv9
            )
            TextView tv9;
            @ViewInject(
                    id = R.id.tv10
            )
            TextView tv10;

            public VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Fills the annotated fields above from itemView; onBindViewHolder relies on them
                // being set.
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }
}
