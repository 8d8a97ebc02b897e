/*
 * Shows a paged list of inspection statistics per enterprise for the area code given by the
 * launching intent, filtered by the company name typed in the search box. Pull-to-refresh,
 * load-more and the search button all go through getData, whose callbacks carry the requested page
 * number into onListLoaded or onRequestError. onListLoaded rebuilds or extends the shared list of
 * AnyItem rows, where type 0 is a record, 1 a footer and 2 a no-data placeholder, and the adapter
 * maps those types to holders. Tapping a record expands its figures and collapses the other
 * records.
 */
package com.brarevex.ge.ui.activity;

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
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.EpidemicInspectionEnterpriseRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EpidemicInspectionEnterpriseActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = "EpidemicInspectionEnterpriseActivity";
    /**
     * Rows shown by the adapter; replaced or appended to by onListLoaded and read by position in
     * MyAdapter.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.rl_search,needClick = true)
    private RelativeLayout rl_search;

    private String areaCode;
    /**
     * After each successful load, page holds the next page to request; pageSize is both the
     * request size and the threshold for deciding whether more pages may exist.
     */
    private int page = 1,pageSize = 20;
    /**
     * Only the search button shows it, and both response callbacks dismiss it, so each search ends
     * with it closed.
     */
    private LoadingDialog loadingDialog;

    /**
     * Handles a reply for targetPage. A null reply, a non-1 code or a missing object leaves the
     * current rows untouched and turns load-more off. Example: page 1 returns 20 records, so
     * load-more is on and page becomes 2; page 2 returns 5, so 25 rows plus a footer are shown,
     * load-more is off and page becomes 3.
     */
    private void onListLoaded(int targetPage, EpidemicInspectionEnterpriseRecord response){
        page = targetPage;
        loadingDialog.dismiss();
        // The flag is true for a first-page load, so the helper can tell a finished refresh from a
        // finished load-more.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        if(response == null || response.code != 1 || response.object == null){
            // The server message is shown only for a reply carrying an error code; a null reply or
            // missing object fails without a toast.
            if(response != null && response.code != 1){
                DebugUtil.toast(response.message);
            }
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            return;
        }
        EpidemicInspectionEnterpriseRecord.ObjectBean object = response.object;
        List<EpidemicInspectionEnterpriseRecord.ObjectBean.ListBean> records = object.list;
        // A full page means more may follow; if the last page holds exactly 20 records, the next
        // load-more gets an empty page, which adds no rows and turns load-more off.
        if(records != null && records.size() == pageSize){
            SmartFreshUtil.enableLoadMore(refreshLayout, true);
        }else{
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
        // Page 1 replaces the rows, which covers both pull-to-refresh and a new search; later
        // pages append.
        if(page == 1){
            list.clear();
        }
        if(records != null && records.size() > 0){
            for (EpidemicInspectionEnterpriseRecord.ObjectBean.ListBean bean : records) {
                list.add(new AnyItem(0, bean));
            }
            // A short page is the last one, so the footer row marks the end of the list.
            if(records.size() < pageSize) {
                list.add(new AnyItem(1, new Object()));
            }
        }
        // The placeholder appears only when nothing has been loaded at all; an empty later page
        // leaves earlier rows as they are.
        if(list.size() == 0){
            list.add(new AnyItem(2, new Object()));
        }
        myAdapter.notifyDataSetChanged();
        // Advancing after storing the rows makes page the next page to fetch, which onLoadMore
        // relies on.
        page++;
    }

    /**
     * page is not advanced here, so the next load-more asks for the same page again.
     */
    private void onRequestError(int targetPage, VolleyError volleyError){
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, targetPage == 1);
        DebugUtil.toast("网络异常~");
    }

    private void onRefresh(RefreshLayout smartRefresh){
        getData(1);
    }

    private void onLoadMore(RefreshLayout smartRefresh){
        getData(page);
    }

    /**
     * Sends one request with the area code, the current search text, the page and the page size,
     * all as strings. Both callbacks capture targetPage, so a reply is handled for the page
     * actually requested, not for whatever page holds when it arrives.
     */
    public void getData(int targetPage){
        NetClient.request(new ObjectRequest<>(false, EpidemicInspectionEnterpriseRecord.Input.buildInput(areaCode,
                et_company.getText().toString(), targetPage + "", pageSize + ""),
                response -> EpidemicInspectionEnterpriseActivity.this.onListLoaded(targetPage, response),
                volleyError -> EpidemicInspectionEnterpriseActivity.this.onRequestError(targetPage, volleyError)));
    }

    /**
     * Only type 0 rows carry data to bind; the footer and placeholder layouts are static.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // Expands the tapped item and collapses every other one
        private void toggleItemExpanded(EpidemicInspectionEnterpriseRecord.ObjectBean.ListBean bean,View v){
            // isClose == 1 means expanded: the bind step shows fl_layout and selects the name only
            // for that value.
            if(bean.isClose == 1){
                bean.isClose = 0;
            }else{
                bean.isClose = 1;
                for (AnyItem anyItem : list) {
                    Object o = anyItem.object;
                    if(o instanceof EpidemicInspectionEnterpriseRecord.ObjectBean.ListBean && o != bean){
                        ((EpidemicInspectionEnterpriseRecord.ObjectBean.ListBean)o).isClose = 0;
                    }
                }
            }
            // A full rebind is used because collapsing the others can change any row on screen.
            notifyDataSetChanged();
        }
        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int pos) {
            return list.get(pos).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            AnyItem anyItem = list.get(pos);
            int itemViewType = getItemViewType(pos);
            if(itemViewType == 0){
                VH1 vh1 = (VH1) holder;
                EpidemicInspectionEnterpriseRecord.ObjectBean.ListBean item = (EpidemicInspectionEnterpriseRecord.ObjectBean.ListBean) anyItem.object;
                vh1.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                vh1.fl_layout.setFocusable(true);
                vh1.fl_layout.setClickable(true);
                // Visibility and selection are set in both branches because a recycled holder may
                // still show another row's state.
                if(item.isClose == 1){
                    vh1.fl_layout.setVisibility(View.VISIBLE);
                    vh1.tv_name.setSelected(true);
                }else{
                    vh1.fl_layout.setVisibility(View.GONE);
                    vh1.tv_name.setSelected(false);
                }
                // The listener is replaced on each bind so it acts on the bean this holder now
                // shows.
                vh1.ll_root.setOnClickListener(v -> {
                    toggleItemExpanded(item,v);
                });
                vh1.tv_name.setText(item.enterpriseName);
                vh1.tv1.setText("总任务数："+item.totalTask);
                vh1.tv2.setText("完成率："+item.xunJianLv);
                vh1.tv3.setText("已巡检："+item.yiXunJian);
                vh1.tv4.setText("已超期："+item.chaoQi);
                vh1.tv5.setText("未巡检："+item.weiXunJian);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Any type other than 0 or 1, which here is only the placeholder type 2, gets the
            // no-data layout.
            switch (i){
                case 0:
                    return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.epidemic_inspection_enterprise_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, null));
            }
            return new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
        }

        class VH1 extends RecyclerView.ViewHolder{

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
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
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            public VH1(View itemView) {
                super(itemView);
                // Inflating with a null parent leaves the row without layout parameters, so each
                // holder sets full width and wrapped height itself.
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

    @Override
    public void init() {
        list = new ArrayList<>();
        // getStringExtra gives null when the launcher passed no "areaCode", and that null goes
        // straight into each request.
        areaCode = getIntent().getStringExtra("areaCode");
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("疫情防控巡检");
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(myAdapter);
        // Both listeners are registered before the initial refresh is requested, so the first load
        // goes through onRefresh with page 1.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void onClick(View v) {
        // A search needs a logged-in user whose area code is not empty, else it shows the network
        // error toast and sends nothing; the request itself still uses the intent's areaCode.
        if(v.getId() == R.id.rl_search){
            LoginRecord.object loginObj = LoginUtil.getUserInfo();
            if(loginObj == null || TextUtils.isEmpty(loginObj.areaCode)){
                DebugUtil.toast("网络异常~");
                return;
            }
            loadingDialog.show();
            // A search restarts at page 1 so onListLoaded replaces the rows with matches for the
            // new text.
            getData(1);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.epidemic_inspection_enterprise_activity;
    }
}
