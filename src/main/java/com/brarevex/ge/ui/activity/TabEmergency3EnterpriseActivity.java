/*
 * Lists the supply enterprises for an area, a kind string and a company name taken from the
 * starting intent, loading them page by page. Pull-to-refresh and the search button request page
 * 1, and load-more requests the page held in the page field. Every response goes to
 * handleEnterpriseList, which sets page to the page it got, rebuilds or extends list, and then
 * advances page. Load-more stays enabled only after a full page of pageSize rows, and each request
 * reads the current text of the company field, which starts as the passed name. Tapping a row
 * opens Emergency3EnterpriseDetailActivity for that enterprise.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindEmergency3EnterpriseRecord;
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

public class TabEmergency3EnterpriseActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "TabEmergency3EnterpriseActivity";

    /**
     * Filters from the extras "areaCode", "regMainIndustries" and "enterpriseName"; name only
     * seeds et_company, and requests read the field's text.
     */
    private String areaCode;
    private String kind;
    private String name;

    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.rl_search,needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Next page to request. handleEnterpriseList sets it to the page received and adds 1 after a
     * successful list, so it is 2 once page 1 has loaded.
     */
    private int page = 1;
    /**
     * Rows per page; a response with exactly this many rows is taken to mean that another page may
     * follow.
     */
    private int pageSize = 20;


    /**
     * Rows for MyAdapter: type 0 for an enterprise, 1 for the footer, 2 for the no-data
     * placeholder.
     */
    private List<AnyItem> list; // 列表数据
    private MyAdapter myAdapter;
    /**
     * Shown only by the search button, and dismissed on every response or error.
     */
    private LoadingDialog loadingDialog;

    /**
     * 物资单位列表
     * @param response FindEmergency3EnterpriseRecord
     */
    private void handleEnterpriseList(int pageNum, FindEmergency3EnterpriseRecord response){
        // Storing pageNum first makes the page == 1 checks below refer to the page that was
        // actually requested.
        page = pageNum;
        loadingDialog.dismiss();
        // 关闭刷新控件
        SmartFreshUtil.finishSmart(refreshLayout,page == 1);
        // On a null or failed response, load-more is disabled and page is not incremented, so list
        // keeps its rows.
        if(response==null || response.code!=1) {
            DebugUtil.toast(response == null ? "网络异常~" : response.message);
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
            return;
        }
        FindEmergency3EnterpriseRecord.ObjectBean object = response.object;
        if (object == null) {
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
            return;
        }
        List<FindEmergency3EnterpriseRecord.ObjectBean.ListBean> records = object.list;
        // With pageSize 20, 20 rows enable load-more and 7 rows disable it; a later page with 0
        // rows adds nothing and disables it.
        if(records!=null && records.size() == pageSize){ // 有下一页
            SmartFreshUtil.enableLoadMore(refreshLayout,true);
        } else{
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }
        // Only a first-page response replaces the rows; later pages are appended.
        if(page==1){
            // 清空数据
            list.clear();
        }
        // A short page also gets a footer row (type 1) after its items, so 7 records become 8 list
        // entries.
        if(records!=null && records.size()>0){
            for (FindEmergency3EnterpriseRecord.ObjectBean.ListBean record : records) {
                list.add(new AnyItem(0,record));
            }
            // 不足一页，添加列表底部
            if(records!=null && records.size()<pageSize){
                list.add(new AnyItem(1,new Object()));
            }
        }
        // The placeholder is added only when nothing at all is shown, such as page 1 returning no
        // rows.
        if(list.size()==0){
            list.add(new AnyItem(2,new Object()));
        }
        myAdapter.notifyDataSetChanged();
        // Incremented only on success, so the next loadNextPage asks for the page after this one.
        page++;
    }

    /**
     * 查询回调失败
     */
    private void showNetworkError(VolleyError error){
        // The flag passed to finishSmart is true unless a load-more is running, in line with the
        // page == 1 flag in handleEnterpriseList. page is left unchanged, so a retried load-more
        // asks for the same page.
        loadingDialog.dismiss();
        // 关闭刷新控件
        SmartFreshUtil.finishSmart(refreshLayout,!refreshLayout.isLoading());
        DebugUtil.toast("网络异常~");
    }

    /**
     * 刷新页面
     * @param refreshlayout RefreshLayout
     */
    private void refreshFirstPage(RefreshLayout refreshlayout) {
        getData(1);
    }

    /**
     * 加载下一页
     * @param refreshlayout RefreshLayout
     */
    private void loadNextPage(RefreshLayout refreshlayout) {
        getData(page);
    }


    /**
     * The response lambda captures the page argument, not the field, so handleEnterpriseList gets
     * the number that was requested.
     */
    public void getData(int page) {
        // The company name is read from et_company when the call is made, so edits apply to
        // refresh and load-more as well as to the search button.
        BaseInput<FindEmergency3EnterpriseRecord> input = FindEmergency3EnterpriseRecord.Input.buildInput(areaCode,
                et_company.getText().toString(),
                kind,
                "" + page,
                "" + pageSize);
        NetClient.request(new ObjectRequest<>(false, input, response -> {
            handleEnterpriseList(page,response);
        }, error -> {
            showNetworkError(error);
        }));
    }

    @Override
    public void init() {
        list = new ArrayList<>();
        areaCode = getIntent().getStringExtra("areaCode");
        kind = getIntent().getStringExtra("regMainIndustries");
        name = getIntent().getStringExtra("enterpriseName");
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("应急物资单位列表");

        // Pull-to-refresh restarts from page 1, while load-more uses the page field advanced by
        // the last successful response.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshFirstPage(refreshLayout);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadNextPage(refreshLayout);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager( this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(myAdapter);

        // The field is filled before autoRefresh, so the first request already filters by the
        // passed company name.
        et_company.setText(name);

        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search:
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                // The check uses the logged-in user's area code, while the request itself uses
                // this screen's areaCode.
                if(userInfo==null || TextUtils.isEmpty(userInfo.areaCode)){
                    DebugUtil.toast("网络异常~");
                    return;
                }
                // The dialog covers the first-page reload; handleEnterpriseList or
                // showNetworkError dismisses it.
                loadingDialog.show();
                getData(1);
                break;

            default:
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency3_enterprise_activity;
    }

    /**
     * View types here differ from the area screen: 1 is the footer and 2 the no-data placeholder,
     * as tagged by handleEnterpriseList.
     */
    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            return list.get(position).type ;
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem any = list.get(position);
            // Only enterprise rows are bound; the footer and the placeholder are static layouts.
            if (getItemViewType(position) == 0) {
                VH1 vh1 = (VH1) holder;
                FindEmergency3EnterpriseRecord.ObjectBean.ListBean item =(FindEmergency3EnterpriseRecord.ObjectBean.ListBean)any.object;
                vh1.ll_root.setOnClickListener(v -> {
                    openEnterpriseDetail(item,v);
                });
                vh1.tv_name.setText(item.enterpriseName);
                vh1.tv1.setText("物资配置点数量："+item.counts);
            }
        }


        /**
         * 打开企业的详情
         * @param listBean list
         * @param v v
         */
        private void openEnterpriseDetail(FindEmergency3EnterpriseRecord.ObjectBean.ListBean listBean, View v) {
            // enterpriseId is appended to an empty string, so it is passed as a string extra.
            IntentUtil.startActivityWithString(TabEmergency3EnterpriseActivity.this,Emergency3EnterpriseDetailActivity.class,"enterpriseId",listBean.enterpriseId+"");
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
            if (type == 0) {
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency3_enterprise_item, null));
            } else if (type == 1) {
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
            } else {
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }
        }

        @Override
        public int getItemCount() {
            return list!=null?list.size():0;
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            public VH1(View v) {
                super(v);
                // Inflated with a null parent, so full width and wrap-content height
                // are set here instead of coming from the XML root.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,v);
            }
        }

        /**
         * Footer holder; it binds nothing.
         */
        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View v) {
                super(v);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,v);
            }
        }

        /**
         * No-data placeholder holder; it binds nothing.
         */
        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View v) {
                super(v);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,v);
            }
        }
    }



}
