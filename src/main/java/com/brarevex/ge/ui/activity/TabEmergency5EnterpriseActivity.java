/*
 * Shows a paged, refreshable list of enterprises for an area, filtered by category and by the name
 * typed in the search box; tapping one opens its detail screen. The intent supplies areaCode, the
 * category and an initial name that seeds the search box. Pull-to-refresh requests page 1,
 * load-more requests the page held in page, and the search button shows a loading dialog and
 * requests page 1. Each response goes through handleListResult, which clears the list on page 1,
 * appends rows, toggles load-more and advances page. Failures go through handleError, with page
 * set to the failed page for that call.
 */
package com.brarevex.ge.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.brarevex.ge.model.response.FindEmergency5EnterpriseRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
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

public class TabEmergency5EnterpriseActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = "TabEmergency5EnterpriseActivity";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;

    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    private MyAdapter myAdapter;
    private LoadingDialog loadingDialog;
    // item types: 0 = enterprise, 1 = footer, 2 = no data
    private List<AnyItem> list;
    /**
     * Rows per request; a response with exactly this many rows is taken as a sign that more may
     * follow.
     */
    private int pageSize = 20;
    /**
     * Next page to request; after a successful response it is one past the page just loaded.
     */
    private int page = 1;
    private String areaCode;
    private String kind;
    /**
     * Only used to prefill et_company; requests read the text box instead.
     */
    private String name;

    /**
     * pageNum is the page the request asked for; page == 1 passed to finishSmart ends a refresh
     * rather than a load-more.
     */
    private void handleListResult(int pageNum,FindEmergency5EnterpriseRecord result) {
        page = pageNum;
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout,page == 1 );
        if (result != null && result.code == 1) {
            FindEmergency5EnterpriseRecord.ObjectBean objectBean = result.object;
            if(objectBean != null){
                List<FindEmergency5EnterpriseRecord.ObjectBean.ListBean> listBeans = objectBean.list;
                // Load-more stays on only after a full page: with pageSize 20, a 20-row response
                // enables it and a 7-row one disables it.
                if (listBeans != null && listBeans.size() == pageSize) {
                    SmartFreshUtil.enableLoadMore(refreshLayout, true);
                } else {
                    SmartFreshUtil.enableLoadMore(refreshLayout, false);
                }
                if (page == 1) {
                    list.clear();
                }
                if (listBeans != null && listBeans.size() > 0) {
                    for (FindEmergency5EnterpriseRecord.ObjectBean.ListBean bean : listBeans) {
                        list.add(new AnyItem(0, bean));
                    }
                    // A short non-empty page also gets the footer row. An empty page adds nothing,
                    // so on page 1 the placeholder below is shown.
                    if (listBeans != null && listBeans.size() < pageSize) {
                        list.add(new AnyItem(1, new Object()));
                    }
                }
                if (list.size() == 0) {
                    list.add(new AnyItem(2, new Object()));
                }
                myAdapter.notifyDataSetChanged();
                // Example: a refresh returns 20 rows, so page goes from 1 to 2 and onLoadMore asks
                // for page 2; if that returns 7 rows, they are added with a footer, load-more is
                // turned off and page becomes 3.
                page++;
            }else {
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
        } else {
            // A non-1 code shows the server's message; a null result shows the generic network
            // toast.
            DebugUtil.toast(result != null ? result.message : "网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    /**
     * The caller sets page to the failed request's page for this call, so page == 1 means a refresh.
     */
    private void handleError(VolleyError error) {
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout,page == 1 );
        DebugUtil.toast("网络异常~");
    }


        private void onRefresh(RefreshLayout refreshLayout) {getData(1);
        }

           /**
            * Requests the page stored by the last successful response.
            */
           private void onLoadMore(RefreshLayout refreshLayout) {getData(page);
        }

        public void getData(int pageNum) {
            // The name filter is read from et_company when the request is built, so edits take
            // effect on the next refresh or search.
            ObjectRequest<FindEmergency5EnterpriseRecord> packRequest = new ObjectRequest<>(false, FindEmergency5EnterpriseRecord.Input.buildInput(areaCode,et_company.getText().toString(),kind, pageNum + "", pageSize + ""), result -> {
                        handleListResult(pageNum,result);
                    }, error -> {
                        // page is set to the failed page only for handleError's page == 1 check
                        // and then restored, so a retried load-more asks for the same page again.
                        int current = page;
                        page = pageNum;
                        handleError(error);
                        page = current;
                    }
            );
            NetClient.request(packRequest);
        }

    @Override
    public void init() {
        list = new ArrayList<>();
        areaCode = getIntent().getStringExtra("areaCode");
        kind = getIntent().getStringExtra("regMainIndustries");
        name = getIntent().getStringExtra("enterpriseName");
        myAdapter = new MyAdapter();
        // The dialog is shown only by the search button but dismissed on every response and error.
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("安全生产责任制单位列表");
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(myAdapter);
        et_company.setText(name);
        // Starts the first load through the refresh listener registered above, so the listeners
        // must be set before this call.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency5_enterprise_activity;
    }


    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The detail screen receives enterpriseId as a string extra.
         */
        private void onEnterpriseClick(FindEmergency5EnterpriseRecord.ObjectBean.ListBean bean, View view) {
            int enterpriseId = bean.enterpriseId;
            IntentUtil.startActivityWithString(TabEmergency5EnterpriseActivity.this, Emergency5EnterpriseDetailActivity.class, "enterpriseId", enterpriseId + "");
        }

        @Override
        public int getItemCount() {
            return  list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            int type = getItemViewType(position);
            if (type == 0) {
                VH1 holder1 = (VH1) holder;
                FindEmergency5EnterpriseRecord.ObjectBean.ListBean bean = (FindEmergency5EnterpriseRecord.ObjectBean.ListBean) item.object;
                // The listener captures this bind's bean and is replaced on every rebind.
                holder1.ll_root.setOnClickListener(v -> {
                    onEnterpriseClick(bean,v);
                });
                holder1.tv_name.setText(bean.enterpriseName);
                holder1.tv1.setText("职责数量："+bean.counts);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type numbering differs from the area screen: here 1 is the footer, and 2 or any
            // unknown type is the no-data placeholder.
            switch (viewType) {
                case 0:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency5_enterprise_item, null);
                    return new VH1(view);
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null);
                    return new VH2(view);
                case 2:
                default:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null);
                    return new VH3(view);
            }
        }

        class VH1 extends RecyclerView.ViewHolder{
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.cardview)
            CardView cardview;

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;

            @ViewInject(id = R.id.tv1)
            TextView tv1;

            public VH1(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search:
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                // The user's areaCode is only checked here; the request itself still uses the
                // areaCode from the intent.
                if (userInfo == null || TextUtils.isEmpty(userInfo.areaCode)) {
                    DebugUtil.toast("网络异常~");
                    break;
                }
                loadingDialog.show();
                getData(1);
                break;
            default:
        }
    }

}
