/*
 * Shows a paged list of units for one area code, each row with a name and three counts, and opens
 * a detail screen when a count is tapped. initView wires the refresh layout and starts an
 * automatic refresh. onRefresh and onLoadMore set the shared page number and call getNetData,
 * whose request answers into parseCompanyResponse on success or onNetError on failure. Those end
 * in getDataOk or getDataError, which stop the refresh or load-more animation, switch load-more on
 * or off and update the adapter. The name filter lives both in company and in the search field,
 * and only a refresh reads the field, so typed text takes effect through a refresh or the search
 * icon.
 */
package com.brarevex.ge.ui.activity.urge;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.UrgeAreaRecord;
import com.brarevex.ge.model.response.UrgeCompanyRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UrgeCompanyActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(id=R.id.et_company)
    private EditText et_company;

    @ViewInject(id=R.id.iv_search,needClick = true)
    private ImageView iv_search;

    @ViewInject(id=R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id=R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Kept as a field so getDataOk can scroll back to the first row after a refresh.
     */
    private LinearLayoutManager linearLayoutManager;
    private MyAdapter adapter;
    /**
     * Area code from the starting intent, sent unchanged with every page request.
     */
    private String mAreaCode;
    /**
     * Name filter sent with each request. A refresh copies it from et_company, and load-more
     * reuses it.
     */
    private String company;
    /**
     * Page last requested, starting at 1. onLoadMore advances it before the request, and
     * getDataError steps it back when that request fails.
     */
    private int page=1;
    private int pageSize=20;
    @Override
    public void initData(){
        super.initData();
        // The intent's name is written into the search field because refreshes take the filter
        // from the field, not from this value.
        mAreaCode = getIntent().getStringExtra("areaCode");
        company = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(company)){
            et_company.setText(company);
        }

    }

    @Override
    public void initView() {
        setTitleStr("应急管理单位列表");
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        linearLayoutManager=new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter=new MyAdapter();
        recycler_view.setAdapter(adapter);
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    /**
     * Turns one response into adapter rows: type 0 for each unit, type 1 as the end-of-list
     * footer, type 2 as the no-data holder. Load-more stays on only while pageNum is below the
     * response's page value. For example, pageNum 1 with page value 3 keeps it on, while pageNum 3
     * with page value 3 adds the footer and turns it off. An empty or missing list yields a single
     * type 2 row on refresh. On load-more it yields no rows, and the shown rows stay as they are.
     */
    private void parseCompanyResponse(int pageNum, boolean isRefresh, UrgeCompanyRecord record){
        List<AnyItem> list = new ArrayList<>();
        boolean anyMore = false;
        if (record!=null && record.object!=null && record.object.getList()!=null && record.object
                .getList().size()>0){
            List<UrgeAreaRecord.ObjectBean> mList = record.object.getList();
            DebugUtil.logTest("BaseActivity", GsonUtil.getGson().toJson(record));
            if (mList.size()>0) {
                for (UrgeAreaRecord.ObjectBean bean : mList) {
                    list.add(new AnyItem(0, bean));
                }
                if (pageNum<record.object.getPage()) {
                    anyMore = true;
                }
                if (!anyMore) {
                    //没有更多数据了
                    list.add(new AnyItem(1, null));
                }
            }else{
                if (isRefresh){
                    list.add(new AnyItem(2, null));
                }
            }
        }else{
            if (isRefresh){
                list.add(new AnyItem(2, null));
            }
        }
        getDataOk(isRefresh,list,anyMore);
    }

    private void endSmart(boolean isRefresh){
        SmartFreshUtil.finishSmart(refreshLayout,isRefresh);
    }

    /**
     * The Volley error is not inspected, so every failure takes the same path as a null result
     * from getUserInfo.
     */
    private void onNetError(boolean isRefresh, VolleyError error){
        getDataError(isRefresh, "网络异常~");
    }

    private void getNetData(boolean isRefresh, int pageNum){
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // Without user info no request is made and the call ends as a failed fetch, so a refresh
        // shows the no-data holder and a load-more rolls page back.
        if (userInfo == null) {
            getDataError(isRefresh, "网络异常~");
            return;
        }
        // The filter is taken from the field on refresh only. Load-more keeps the last searched name.
        if (isRefresh) {
            company= et_company.getText().toString();
        }
        String kind1 = "";
        String kind2 = "";
        // The stored kind is read under a key chosen by isEmergencyDept and sent in one of two
        // slots, with the other left empty. With isEmergencyDept 1 the "list_kind" value goes in
        // kind1, and with any other value the "list_kind_min" value goes in kind2.
        String key = userInfo.isEmergencyDept==1 ? "list_kind" : "list_kind_min";
        String kind = SPUtil.getString(key);
        if(userInfo.isEmergencyDept!=1) {
            kind2 = kind;
        } else {
            kind1 = kind;
        }
        BaseInput input = UrgeCompanyRecord.Input.buildInput(mAreaCode,company, kind1, kind2,pageNum, pageSize);
        NetClient.request(new ObjectRequest<UrgeCompanyRecord>(false,input
                , response->parseCompanyResponse(pageNum, isRefresh,response)
                , error->onNetError(isRefresh,error)));
    }

    private void onRefresh(RefreshLayout refreshLayout){
        // Load-more is switched back on before each refresh because a previous last page or failed
        // refresh switched it off.
        SmartFreshUtil.enableLoadMore(this.refreshLayout,true);
        company = et_company.getText().toString();
        // A refresh always restarts from page 1, so its response replaces the rows instead of
        // being appended.
        page=1;
        getNetData(true,page);
    }

    private void onLoadMore(RefreshLayout refreshLayout){
        // The page is advanced before the request, and getDataError undoes this on failure, so
        // after page 3 fails the next load-more asks for page 3 again.
        page+=1;
        getNetData(false,page);
    }

    /**
     * 获取数据出异常
     * @param isRefresh 是否是下拉刷新
     * @param msg 错误信息
     */
    public void getDataError(boolean isRefresh, String msg){
        endSmart(isRefresh);
        // A failed refresh turns load-more off and replaces all rows with the type 2 holder, the
        // same one shown for an empty result.
        if (isRefresh) {
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
            adapter.setErrorHolder();
        } else {
            page-=1;
        }
    }

    /**
     *
     * @param isRefresh 是否是下拉刷新
     * @param data 获取到的数据
     * @param hasNextPage 是否有下一页数据
     */
    public void getDataOk(boolean isRefresh,List<AnyItem> data, boolean hasNextPage){
        endSmart(isRefresh);
        SmartFreshUtil.enableLoadMore(refreshLayout,hasNextPage);
        // On refresh the adapter takes this list as its own. On load-more the rows are appended,
        // and an empty list is ignored.
        adapter.setDatas(data,isRefresh);
        if (isRefresh) {
            // The scroll reset happens on refresh only, so appended pages keep the user's
            // position.
            linearLayoutManager.scrollToPositionWithOffset(0,0);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.education_area_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search:
                // Starts a refresh through the layout, which calls onRefresh and so searches with
                // the current field text.
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;

        }
    }

    /**
     *----------------------------------列表区域------------------------------------
     */

    private void startGoodsActivity(UrgeAreaRecord.ObjectBean bean, View v){
        // Each start method sends the unit number, its name and the count shown in the tapped cell
        // under the keys enterNo, name and num. The v parameter is not read.
        IntentUtil.startActivityWithThreeString(this, UrgeGoodsActivity.class,
                "enterNo", bean.getEnterNo(),
                "name", bean.getEnterpriseName(),
                "num", bean.getSupplyNum());
    }

    private void startPlanActivity(UrgeAreaRecord.ObjectBean bean, View v){
        IntentUtil.startActivityWithThreeString(this, UrgePlanActivity.class,
                "enterNo", bean.getEnterNo(),
                "name", bean.getEnterpriseName(),
                "num", bean.getPlanNum());
    }

    private void startDrillActivity(UrgeAreaRecord.ObjectBean bean, View v){
        IntentUtil.startActivityWithThreeString(this, UrgeDrillActivity.class,
                "enterNo", bean.getEnterNo(),
                "name", bean.getEnterpriseName(),
                "num", bean.getDrillNum());
    }

    /**
     * Adapter over AnyItem rows whose type field chooses the holder: 0 for a unit row, 1 for the
     * footer, and any other value for the no-data holder.
     */
    class MyAdapter extends RecyclerView.Adapter{

        private List<AnyItem> missionItemList;

        @Override
        public int getItemCount() {
            return missionItemList != null ? missionItemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return missionItemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int postion) {

            // Only unit rows carry data. Footer and no-data views are shown as inflated.
            if (holder instanceof VH1) {
                UrgeAreaRecord.ObjectBean item = (UrgeAreaRecord.ObjectBean) missionItemList.get(postion).object;
                VH1 vh = (VH1) holder;
                if(item ==null){
                    return;
                }
                setText(vh.tv_count1, item.getSupplyNum());
                setText(vh.tv_count2, item.getPlanNum());
                setText(vh.tv_count3, item.getDrillNum());
                if (TextUtils.isEmpty(item.getEnterpriseName())){
                    vh.tv_name.setText("");
                }else{
                    vh.tv_name.setText(item.getEnterpriseName());
                }

                // Listeners are set again on every bind so a recycled holder opens the unit it now
                // shows.
                vh.tv_count1.setOnClickListener(v-> startGoodsActivity(item, v));
                vh.tv_count2.setOnClickListener(v-> startPlanActivity(item, v));
                vh.tv_count3.setOnClickListener(v-> startDrillActivity(item, v));
            }
        }

        /**
         * A null or empty count is shown as "0".
         */
        private void setText(TextView tv_, String count){
            if (TextUtils.isEmpty(count)){
                tv_.setText("0");
            }else{
                tv_.setText(count);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.urge_company_item, parent, false));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_footer_layout,parent,false));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_holder_no_data_layout,parent,false));
            }
        }

        /**
         * 设置数据
         *
         * @param datas     服务器获取的原始数据
         * @param isRefresh 是否是下拉刷新
         */
        void setDatas(List<AnyItem> datas, boolean isRefresh) {
            // Empty input leaves the rows unchanged for both refresh and load-more.
            // parseCompanyResponse always sends at least one row on refresh.
            if (datas == null || datas.size() == 0) {
                return;
            }
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            }
            if (isRefresh) {
                // On refresh the caller's list becomes the backing list, so later load-more pages
                // are appended to that same list.
                missionItemList = datas;
            } else {
                missionItemList.addAll(datas);
            }
            notifyDataSetChanged();
        }

        /**
         * Leaves exactly one type 2 row, so the list shows the no-data holder after a failed
         * refresh.
         */
        void setErrorHolder() {
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            }else if (missionItemList.size()>0){
                missionItemList.clear();
            }
            missionItemList.add(new AnyItem(2, null));
            notifyDataSetChanged();
        }

    }

    /**
     * Holder for a unit row. The three count cells open the goods, plan and drill screens.
     */
    static class VH1 extends RecyclerView.ViewHolder{

        @ViewInject(id=R.id.tv_name)
        TextView tv_name;

        @ViewInject(id=R.id.tv_count1)
        TextView tv_count1;

        @ViewInject(id=R.id.tv_count2)
        TextView tv_count2;

        @ViewInject(id=R.id.tv_count3)
        TextView tv_count3;

        @ViewInject(id=R.id.tv_count4)
        TextView tv_count4;

        @ViewInject(id=R.id.ll_root)
        LinearLayout ll_root;

        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    static class VH2 extends RecyclerView.ViewHolder{


        VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    static class VH3 extends RecyclerView.ViewHolder{


        VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }
}
