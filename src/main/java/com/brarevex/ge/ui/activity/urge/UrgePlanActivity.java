/*
 * Shows a paged list of plan records for the enterNo passed in the launching intent, under a name
 * and count header taken from the same intent. After initView has set the adapter and listeners it
 * calls SmartFreshUtil.autoRefresh. Refresh and load-more both go through getNetData, and the
 * reply or error comes back via handlePlanRecord or handleRequestError to getDataOk or
 * getDataError. Those methods stop the spinner, set load-more and replace or append the adapter's
 * rows, with page and the adapter's list as the shared state. Tapping a row's tv3 opens
 * PlanDetailActivity with six fields of that plan.
 */
package com.brarevex.ge.ui.activity.urge;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.UrgePlanRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UrgePlanActivity extends BaseActivity {

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.tv1)
    TextView tv1;

    @ViewInject(id = R.id.tv2)
    TextView tv2;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private LinearLayoutManager linearLayoutManager;
    private MyAdapter adapter;
    /**
     * 1-based page last requested; onRefresh, onLoadMore and a failed load-more move it as the
     * comments there describe.
     */
    private int page =1;
    /**
     * Sent with each request and used as the hasMoreData threshold, so a reply of fewer than 20
     * plans switches load-more off.
     */
    private int pageSize =20;
    /**
     * Read from the intent in initView and used to build every request; null when the extra is
     * missing.
     */
    private String enterNo;

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_BULE_THEME;
        this.activity_layoutId = R.layout.urge_plan_activity;
    }


    @Override
    public void initData() {
        super.initData();
        // Missing or empty extras show "无" for the name and "0" for the count instead of a blank
        // header.
        String name=getIntent().getStringExtra("name");
        String num=getIntent().getStringExtra("num");
        if(TextUtils.isEmpty(name)){
            tv1.setText("无");
        }else {
            tv1.setText(name);
        }
        if(TextUtils.isEmpty(num)){
            tv2.setText("0");
        }else {
            tv2.setText(num);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitleStr("应急预案详情");
        // Has to be set before autoRefresh below, because the first request uses it.
        enterNo=getIntent().getStringExtra("enterNo");
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter();
        recycler_view.setAdapter(adapter);
        // The lambda parameter shadows the field, and the handlers ignore their argument and use
        // the field.
        refreshLayout.setOnRefreshListener(refreshLayout->{
            onRefresh(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout->{
            onLoadMore(refreshLayout);
        });
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    private void handlePlanRecord(boolean isRefresh, UrgePlanRecord res) {
        // Example with pageSize 20: 20 plans give hasMoreData true, while 3 plans or a null reply
        // give false.
        List<AnyItem> missionItemList = new ArrayList<>();
        if(res!=null ){
            if(res.object!=null){
                if(res.object.getList()!=null){
                    if(res.object.getList().size()>0){
                        List<UrgePlanRecord.PlanBean>  datas = res.object.getList();
                        DebugUtil.logTest(BaseActivity.class.getSimpleName(), GsonUtil.getGson().toJson(res) );
                        if(datas.size()>0){
                            for(UrgePlanRecord.PlanBean missionItem : datas){
                                // Each plan is wrapped as type 0, the only type the adapter can
                                // build a holder for.
                                missionItemList.add(new AnyItem(0, missionItem));
                            }
                        }
                    }
                }
            }
        }
        // hasMoreData is true only when a full page came back, so load-more stays on while more
        // pages may remain.
        getDataOk(isRefresh, missionItemList, missionItemList.size() >= pageSize);
    }

    private void endSmart(boolean isRefresh) {
        SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
    }

    private void handleRequestError(boolean isRefresh, VolleyError error) {
        getDataError(isRefresh, "网络异常~");
    }


    /**
     * The page parameter shadows the field and receives its current value. Both callbacks capture
     * isRefresh, so the reply is treated as the load that sent it.
     */
    private void getNetData(boolean isRefresh,int page) {
        BaseInput baseInput =UrgePlanRecord.Input.buildInput(enterNo, page, pageSize);
        ObjectRequest<UrgePlanRecord> request = new ObjectRequest<>(false,baseInput ,
                (UrgePlanRecord res) -> { handlePlanRecord(isRefresh, res); },
                (VolleyError error) -> { handleRequestError(isRefresh, error); });
        NetClient.request(request);
    }

    private void onRefresh(RefreshLayout smartFreshLayout) {
        SmartFreshUtil.enableLoadMore(refreshLayout, true);
        // The page goes back to 1 only here. onLoadMore increments it before sending and
        // getDataError undoes that on failure.
        page = 1;
        getNetData(true,page);
    }

    private void onLoadMore(RefreshLayout smartFreshLayout) {
        // Example: after a refresh page is 1, so this sends page 2; a failure returns page to 1
        // and the next load-more retries page 2.
        page++;
        getNetData(false,page);
    }

    public void getDataError(boolean isRefresh, String errorStr) {
        endSmart(isRefresh);
        // A failed load-more keeps the current rows and asks for the same page next time. Only a
        // failed refresh clears them.
        if(isRefresh){
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            adapter.setErrorHolder();
        } else {
            page--;
        }
    }

    public void getDataOk(boolean isRefresh, List<AnyItem> missionItemList, boolean hasMoreData) {
        // The spinner is stopped, load-more is set from hasMoreData, and then the rows are
        // updated. Only a refresh scrolls back to row 0.
        endSmart(isRefresh);
        SmartFreshUtil.enableLoadMore(refreshLayout, hasMoreData);
        adapter.setDatas(missionItemList, isRefresh);
        if (isRefresh) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }


    /**
     * missionItemList stays null until setDatas or setErrorHolder first assigns it; getItemCount
     * reports zero rows meanwhile.
     */
    class MyAdapter extends RecyclerView.Adapter {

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
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            AnyItem anyItem = missionItemList.get(position);
            if (anyItem.type == 0) {
                final UrgePlanRecord.PlanBean missionItem = (UrgePlanRecord.PlanBean) anyItem.object;
                final VH1 vh = (VH1) holder;
                if (missionItem != null ) {
                    // Rows are numbered from 1, so position 0 shows "1".
                    vh.tv1.setText(String.valueOf(position+1));
                    if(TextUtils.isEmpty(missionItem.getPlanName())){
                        vh.tv2.setText("");
                    }else {
                        vh.tv2.setText(missionItem.getPlanName());
                    }
                    vh.tv2.setSelected(true);

                    // The listener is set again on every bind, so a recycled holder opens the plan
                    // it currently shows.
                    vh.tv3.setOnClickListener(v->{openPlanDetail(missionItem,v);});
                }
            }
        }

        private void openPlanDetail(UrgePlanRecord.PlanBean missionItem, View v) {
            // Sends six string extras, name, type, risk point names, site, department names and
            // file, under the keys shown.
            IntentUtil.startActivityWithSixString(UrgePlanActivity.this, PlanDetailActivity.class,
                    "name",missionItem.getPlanName(),
                    "type",missionItem.getPlanType(),
                    "risk",missionItem.getRiskPointNames(),
                    "place",missionItem.getPlanSite(),
                    "deaprt",missionItem.getDepartmentNames(),
                    "file",missionItem.getPlanFile()

            );
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                // Type 0 is the only type handlePlanRecord creates; other types get no holder.
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.urge_drill_item, parent, false));
                default:
                    return null;
            }
        }

        void setDatas(List<AnyItem> datas, boolean isRefresh) {
            // A null or empty batch returns without touching the list, even on a refresh, so
            // earlier rows stay on screen. By then getDataOk has already turned load-more off,
            // since 0 is below pageSize.
            if (datas == null || datas.size() == 0) {
                return;
            }
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            }
            if (isRefresh) {
                // A refresh keeps the caller's list itself, so later load-mores append into it.
                // Example: a refresh with 20 plans and then a load-more with 4 gives 24 rows.
                missionItemList = datas;
            } else {
                missionItemList.addAll(datas);
            }
            notifyDataSetChanged();
        }

        /**
         * Leaves a non-null, empty list and redraws, clearing all rows after a failed refresh.
         */
        void setErrorHolder() {
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            } else if (missionItemList.size() > 0) {
                missionItemList.clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Holder for one urge_drill_item row. The constructor passes itself and itemView to
     * ViewInjectUtil so the annotated TextViews are set up before binding.
     */
    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv1)
        TextView tv1;
        @ViewInject(id = R.id.tv2)
        TextView tv2;
        @ViewInject(id = R.id.tv3)
        TextView tv3;

        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
