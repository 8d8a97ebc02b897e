/*
 * Shows a paged list of enterprises with their emergency broadcast counts, filtered by the area
 * code and industry string passed in and by the name typed into the search box. Refresh and the
 * search button request page 1, and load-more requests the stored page. Each result reaches
 * onEnterpriseLoaded along with the page it asked for. That method records the page, clears the
 * list for page 1, appends rows, enables load-more only when a full page of 20 came back, and then
 * advances page. Row types are 0 for an enterprise, 1 for the footer and 2 for no data, the
 * reverse of the area screen's 1 and 2.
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
import com.brarevex.ge.model.response.FindEmergency1EnterpriseRecord;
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

/**
 * 应急广播
 */
public class TabEmergency1EnterpriseActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "TabEmergency1EnterpriseActivity";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private MyAdapter myAdapter;

    @ViewInject(id = R.id.rl_search,needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;

    /**
     * Shown only by the search button, but both callbacks dismiss it on every response.
     */
    private LoadingDialog loadingDialog;

    /**
     * Filters taken from the intent extras; name only seeds the search box, and each request sends
     * the box's current text.
     */
    private String areaCode,kind,name;
    /**
     * Next page to request: set to the answered page and incremented on success, so it is 2 after
     * page 1 loads.
     */
    private int page = 1;
    /**
     * A reply with exactly this many rows is treated as having possibly more after it.
     */
    private int pageSize = 20;
    private List<AnyItem> list;

    @Override
    public void init() {
        list = new ArrayList<>();
        areaCode = getIntent().getStringExtra("areaCode");
        kind = getIntent().getStringExtra("regMainIndustries");
        name = getIntent().getStringExtra("enterpriseName");
        myAdapter = new MyAdapter();

        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        setTitleStr("应急广播单位列表");

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        LinearLayoutManager inspectLayoutManager = new LinearLayoutManager(TabEmergency1EnterpriseActivity.this);
        recycler_view.setLayoutManager(inspectLayoutManager);
        recycler_view.setAdapter(myAdapter);

        et_company.setText(name);

        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    private void onRefresh(RefreshLayout refreshLayout){
        getData(1);
    }
    private void onLoadMore(RefreshLayout refreshLayout){
        // Uses the stored page as it is, since onEnterpriseLoaded has already advanced it past the
        // last loaded page.
        getData(page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_search:
                // The user's info is only checked here; the request still uses the areaCode from
                // the intent.
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                if(userInfo == null || TextUtils.isEmpty(userInfo.areaCode)){
                    DebugUtil.toast("网络异常~");
                    return;
                }
                loadingDialog.show();
                getData(1);
                break;
        }
    }


    /**
     * The page parameter shadows the field; the lambdas capture it so each callback knows whether
     * this was a refresh (1) or a load-more.
     */
    public void getData(int page) {
        String enterpriseName = et_company.getText().toString();

        NetClient.request(new ObjectRequest<>(false, FindEmergency1EnterpriseRecord.Input.buildInput(areaCode,enterpriseName,kind, "" + page, "" + pageSize),
                record -> onEnterpriseLoaded(page,record),verror -> onRequestError(page,verror)));
    }

    private void onEnterpriseLoaded(int page,FindEmergency1EnterpriseRecord record){
        // Setting the field to the answered page makes the page==1 checks below refer to this
        // reply.
        this.page = page;

        loadingDialog.dismiss();
        // Ends the refresh animation for page 1, or the load-more animation otherwise.
        SmartFreshUtil.finishSmart(refreshLayout,this.page==1);

        if (record != null && record.code == 1) {
            FindEmergency1EnterpriseRecord.ObjectBean data = record.object;
            // A success with no data stops load-more and leaves the list unchanged.
            if(data == null){
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
                return;
            }
            List<FindEmergency1EnterpriseRecord.ObjectBean.ListBean> listBeans = data.list;
            // For example, 20 rows enable load-more, while 7 rows or a null list disable it.
            if (listBeans != null && listBeans.size() == pageSize) {
                SmartFreshUtil.enableLoadMore(refreshLayout,true);
            } else {
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
            }
            if (this.page == 1) {
                list.clear();
            }
            // A short page gets a footer row after its items; a page with no rows appends nothing,
            // not even the footer.
            if (listBeans != null && listBeans.size() > 0) {
                for (FindEmergency1EnterpriseRecord.ObjectBean.ListBean bean : listBeans) {
                    list.add(new AnyItem(0,bean));
                }
                if(listBeans != null && listBeans.size() < pageSize){
                    list.add(new AnyItem(1,new Object()));
                }
            }
            // The list is cleared only for page 1 and later pages follow a full one, so this
            // no-data row appears only when page 1 came back empty.
            if(list.size() == 0){
                list.add(new AnyItem(2,new Object()));
            }
            myAdapter.notifyDataSetChanged();
            // For example, page 1 with 20 rows leaves page at 2; page 2 with 5 rows then shows 25
            // items plus a footer and leaves page at 3.
            this.page++;
        } else {
            // A failure code shows the server message, or a generic network error when record is
            // null, and stops load-more; page stays at the requested value without advancing.
            DebugUtil.toast(record != null ? record.message : "网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }
    }

    /**
     * A request failure keeps the list and page and leaves load-more as it was.
     */
    private void onRequestError(int page,VolleyError verror){
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout,page==1);
        DebugUtil.toast("网络异常~");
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

        public VH1(View view) {
            super(view);
            // Inflating with a null parent drops the layout root's params, so the width is set to
            // MATCH_PARENT here.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Nothing else in this class assigns the annotated fields, and onBindViewHolder reads
            // them, so this call must stay in the constructor.
            ViewInjectUtil.initNotInActivity(this, view);
        }

    }

    /**
     * VH2 and VH3 wrap the footer and no-data layouts and bind nothing.
     */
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
     * View types follow AnyItem.type: 0 is an enterprise, 1 is the footer, and any other value is
     * no data.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency1_enterprise_item,null));
            } else if(viewType == 1){
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
            }else{
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout,null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            if (getItemViewType(position) == 0) {
                VH1 vh = (VH1) holder;
                FindEmergency1EnterpriseRecord.ObjectBean.ListBean objectBean = (FindEmergency1EnterpriseRecord.ObjectBean.ListBean) anyItem.object;

                vh.ll_root.setOnClickListener(v -> {
                    // The detail screen receives enterpriseId as a string extra.
                    IntentUtil.startActivityWithString(TabEmergency1EnterpriseActivity.this,Emergency1EnterpriseDetailActivity.class, "enterpriseId", "" + objectBean.enterpriseId);
                });

                vh.tv_name.setText(objectBean.enterpriseName);
                vh.tv1.setText("应急广播数量：" + objectBean.counts);
            }
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency1_enterprise_activity;
    }
}
