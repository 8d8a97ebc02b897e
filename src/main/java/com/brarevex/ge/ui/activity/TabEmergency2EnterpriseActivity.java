/*
 * Lists enterprises with emergency-plan counts for one area, fetched twenty at a time and filtered
 * by a kind string and the name typed in the search box. Pull-to-refresh, the search button and
 * the initial auto-refresh all request page 1, while load-more requests the page held in the page
 * field. onPageLoaded rebuilds or extends list with typed AnyItem rows and decides whether more
 * pages can be loaded. Tapping a row opens Emergency2EnterpriseDetailActivity with that
 * enterprise's id.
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
import com.brarevex.ge.model.response.FindEmergency2EnterpriseRecord;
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

import java.util.ArrayList;
import java.util.List;

public class TabEmergency2EnterpriseActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "TabEmergency2EnterpriseActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;

    @ViewInject(id = R.id.et_company)
    private EditText et_company;

    private String areaCode;
    /**
     * kind and name come from the launching intent; either may be absent, since the area screen's
     * detail link passes only areaCode.
     */
    private String kind;
    private String name;

    private MyAdapter myAdapter;
    private List<AnyItem> list;

    /**
     * Next page to request on load-more; onPageLoaded sets it to the page just loaded and adds one
     * after a usable response, e.g. loading page 1 leaves it at 2.
     */
    private int page = 1;
    private int pageSize = 20;
    private LoadingDialog loadingDialog;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency2_enterprise_activity;
    }

    @Override
    public void init() {

        list = new ArrayList<>();
        areaCode = getIntent().getStringExtra("areaCode");
        kind = getIntent().getStringExtra("regMainIndustries");
        name = getIntent().getStringExtra("enterpriseName");
        myAdapter = new MyAdapter();
        // Shown only by the search button, but dismissed after every response or error.
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("应急预案单位列表");
        refreshLayout.setOnRefreshListener(layout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore());


        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(myAdapter);
        // name only prefills the search box; each request reads the box's current text.
        et_company.setText(name);

        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    private void onRefresh(){
        getData(1);
    }

    private void onLoadMore(){
        // page already points one past the last loaded page, so no increment is needed here.
        getData(page);
    }

    class MyAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Here 1 is the footer, and any type other than 0 or 1 gets the no-data layout.
            switch (viewType){
                case 0:
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency2_enterprise_item, null);
                    return new VH1(itemView);
                case 1:
                    View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null);
                    return new VH2(footerView);
                default:
                    View noDataView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null);
                    return new VH3(noDataView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            if (getItemViewType(position) == 0){
                VH1 vh1 = (VH1) holder;
                final FindEmergency2EnterpriseRecord.ObjectBean.ListBean listBean = (FindEmergency2EnterpriseRecord.ObjectBean.ListBean) anyItem.object;
                // The listener is reset on every bind, so a recycled holder opens the enterprise
                // of its current row.
                vh1.ll_root.setOnClickListener(v -> {
                    onItemClick(listBean, v);
                });

                vh1.tv_name.setText(listBean.enterpriseName);
                vh1.tv1.setText("综合预案数量："+listBean.comprehensivePlanCount);
                vh1.tv2.setText("专项预案数量："+listBean.specialPlanCount);
                vh1.tv3.setText("现场处置预案数量："+listBean.sceneDealPlanCount);
            }
        }

        private void onItemClick(FindEmergency2EnterpriseRecord.ObjectBean.ListBean bean, View view) {
            int enterpriseId = bean.enterpriseId;
            // The int id is passed as a string extra by concatenating it with an empty string.
            IntentUtil.startActivityWithString(TabEmergency2EnterpriseActivity.this, Emergency2EnterpriseDetailActivity.class, "enterpriseId", "" + enterpriseId);
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        class VH1 extends RecyclerView.ViewHolder{

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;

            @ViewInject(id = R.id.tv1)
            TextView tv1;

            @ViewInject(id = R.id.tv2)
            TextView tv2;

            @ViewInject(id = R.id.tv3)
            TextView tv3;

            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;

            @ViewInject(id = R.id.cardview)
            CardView cardview;

            public VH1(View itemView) {
                super(itemView);
                // The layouts are inflated with a null parent, so match-parent width and
                // wrap-content height are set here.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder{

            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder{

            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }

    public void getData(int pageNo){
        ObjectRequest<FindEmergency2EnterpriseRecord> request = new ObjectRequest<>(false,
                FindEmergency2EnterpriseRecord.Input.buildInput(areaCode, et_company.getText().toString(), kind, pageNo + "", pageSize + ""),
                response -> {
                    onPageLoaded(pageNo, response);
                },
                error -> {
                    onLoadError(pageNo, error);
                });
        NetClient.request(request);
    }

    private void onPageLoaded(int pageNo, FindEmergency2EnterpriseRecord response) {
        // page is set to the requested page before any check, so the page == 1 flag given to
        // finishSmart and the list clearing below refer to the page this response answers.
        page = pageNo;
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout,page == 1);
        if (response != null && response.code == 1) {
            FindEmergency2EnterpriseRecord.ObjectBean objectBean = response.object;
            if (objectBean != null) {
                List<FindEmergency2EnterpriseRecord.ObjectBean.ListBean> listBeans = objectBean.list;
                // Only a full page of pageSize (20) rows keeps load-more on; e.g. 45 results load
                // as 20, 20 and 5, and the third response turns it off.
                if (listBeans != null && listBeans.size() == pageSize) {
                    SmartFreshUtil.enableLoadMore(refreshLayout,true);
                } else {
                    SmartFreshUtil.enableLoadMore(refreshLayout,false);
                }
                if (page == 1) {
                    list.clear();
                }
                // type 1: footer, type 2: no-data placeholder
                if (listBeans != null && listBeans.size() > 0) {
                    for (FindEmergency2EnterpriseRecord.ObjectBean.ListBean bean : listBeans) {
                        list.add(new AnyItem(0, bean));
                    }
                    // The footer goes only under a short, non-empty page; if the total is an exact
                    // multiple of 20, the extra load returns nothing and no footer is added.
                    if (listBeans != null && listBeans.size() < pageSize) {
                        list.add(new AnyItem(1, new Object()));
                    }
                }
                // The placeholder appears only while the list is still empty, which means page 1
                // returned no rows.
                if (list.size() == 0) {
                    list.add(new AnyItem(2, new Object()));
                }
                myAdapter.notifyDataSetChanged();
                // Only a response with code 1 and a non-null object advances page; the other
                // branches leave page at pageNo and turn load-more off.
                page++;
            } else {
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
            }
        } else {
            if (response != null) {
                DebugUtil.toast(response.message);
            }
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }
    }

    private void onLoadError(int pageNo, VolleyError error) {
        loadingDialog.dismiss();
        // page is not touched on a network error, so a later load-more asks for the same page
        // again.
        SmartFreshUtil.finishSmart(refreshLayout,pageNo == 1);
        DebugUtil.toast("网络异常~");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_search:
                LoginRecord.object user = LoginUtil.getUserInfo();
                // The login area code is only checked here; the request still uses the areaCode
                // from the intent.
                if (user == null || TextUtils.isEmpty(user.areaCode)){
                    DebugUtil.toast("网络异常~");
                    return;
                }
                loadingDialog.show();
                // Searching restarts at page 1 with the box's current text, so the response clears
                // and replaces the list.
                getData(1);
                break;
        }
    }

}
