/*
 * Shows the drills of one unit in a numbered, paged pull-to-refresh list, and opens a detail
 * screen when a row's tv3 is tapped. The header shows the unit name and count passed in by the
 * caller, and enterNo from the same intent selects the unit in every request. onRefresh and
 * onLoadMore set the shared page number and call getNetData, whose request ends in
 * parseDrillResponse or onNetError. getDataOk or getDataError then update the refresh layout and
 * the adapter.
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
import com.brarevex.ge.model.response.UrgeDrillRecord;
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

public class UrgeDrillActivity extends BaseActivity {

    /**
     * Unit number read from the intent in initView and sent with each page request.
     */
    private String enterNo;

    @ViewInject(id=R.id.tv1)
    TextView tv1;

    @ViewInject(id=R.id.tv2)
    TextView tv2;
    @ViewInject(id=R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id=R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private LinearLayoutManager linearLayoutManager;
    private MyAdapter adapter;
    /**
     * Page last requested. onLoadMore advances it first, and getDataError steps it back on
     * failure.
     */
    private int page=1;
    private int pageSize=20;
    @Override
    public void initData(){
        super.initData();
        String name = getIntent().getStringExtra("name");
        String num = getIntent().getStringExtra("num");
        // A missing name shows "无" and a missing count shows "0" in the header.
        if (TextUtils.isEmpty(name)){
            tv1.setText("无");
        }else{
            tv1.setText(name);
        }

        if (TextUtils.isEmpty(num)){
            tv2.setText("0");
        }else{
            tv2.setText(num);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitleStr("应急演练详情");

        // Read before the refresh is started below, since every request sends it.
        enterNo=getIntent().getStringExtra("enterNo");

        linearLayoutManager=new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter=new MyAdapter();
        recycler_view.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.urge_drill_activity;
    }

    /**
     * Load-more stays on only while a response fills a whole page. Only type 0 rows are built, and
     * an empty result clears the rows on refresh.
     */
    private void parseDrillResponse(boolean isRefresh, UrgeDrillRecord record){
        List<AnyItem> list = new ArrayList<>();
        List<UrgeDrillRecord.DrillBean> mList = null;
        if (record!=null && record.object!=null && record.object.getList()!=null && record.object.getList().size()>0){
            mList = record.object.getList();
            DebugUtil.logTest("BaseActivity", GsonUtil.getGson().toJson(record));
            if (mList.size()>0) {
                for (UrgeDrillRecord.DrillBean bean : mList) {
                    list.add(new AnyItem(0, bean));
                }
            }
        }
        // With pageSize 20, a page of 20 rows keeps load-more on and a page of 7 turns it off. A
        // last page of exactly 20 rows leaves it on, and the following empty page then turns it
        // off.
        getDataOk(isRefresh,list,list.size()>=pageSize);
    }

    private void endSmart(boolean isRefresh){
        SmartFreshUtil.finishSmart(refreshLayout,isRefresh);
    }

    /**
     * Every failure takes the same path whatever the Volley error is.
     */
    private void onNetError(boolean isRefresh, VolleyError error){
        getDataError(isRefresh, "网络异常~");
    }

    private void getNetData(boolean isRefresh, int pageNum){
        // Only enterNo and paging go into the request, so this screen has no search filter.
        BaseInput input = UrgeDrillRecord.Input.buildInput(enterNo,pageNum, pageSize);
        NetClient.request(new ObjectRequest<UrgeDrillRecord>(false,input
                , response->parseDrillResponse(isRefresh, response)
                , error->onNetError(isRefresh,error)));
    }

    private void onRefresh(RefreshLayout refreshLayout){
        // Re-enabled on each refresh, because a short or failed page switched load-more off.
        SmartFreshUtil.enableLoadMore(this.refreshLayout,true);
        page=1;
        getNetData(true,page);
    }

    private void onLoadMore(RefreshLayout refreshLayout){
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
        // Only a failed refresh touches the list. A failed load-more keeps what is shown and asks
        // for the same page next time.
        if (isRefresh) {
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
           adapter.setErrorHolder();
        } else {
            page--;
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
        adapter.setDatas(data,isRefresh);
        if (isRefresh) {
            // The scroll reset happens on refresh only, so load-more keeps the user's position.
            linearLayoutManager.scrollToPositionWithOffset(0,0);
        }
    }


    /**
     * Adapter over AnyItem rows. parseDrillResponse only makes type 0 rows, each holding a
     * DrillBean.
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

            AnyItem anyItem = missionItemList.get(postion);
            if (anyItem.type == 0) {
                UrgeDrillRecord.DrillBean item = (UrgeDrillRecord.DrillBean) anyItem.object;
                VH1 vh = (VH1) holder;
                if(item ==null){
                    return;
                }
                // The row number is the list position plus one, so the first row shows "1" and
                // numbering continues across appended pages.
                vh.tv1.setText((postion + 1) + "");
                if (TextUtils.isEmpty(item.getDrillName())){
                    vh.tv2.setText("");
                }else{
                    vh.tv2.setText(item.getDrillName());
                }
                vh.tv2.setSelected(true);

                // tv3 is the tap target, and its listener is set again on each bind so a recycled
                // holder opens the drill it now shows.
                vh.tv3.setOnClickListener(v-> startDrillDetailActivity(item, v));
            }
        }

        /**
         * Passes six drill fields as strings under the keys written here. The v parameter is not
         * read.
         */
        private void startDrillDetailActivity(UrgeDrillRecord.DrillBean bean, View v){
            IntentUtil.startActivityWithSixString(UrgeDrillActivity.this, DrillDetailActivity.class,
                    "name", bean.getDrillName(),
                    "time", bean.getDrillTime(),
                    "location", bean.getDrillAddress(),
                    "relate", bean.getPnames(),
                    "deaprt", bean.getDepartmentNames(),
                    "file", bean.getDrillFile());
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only type 0 is built here, which is the only type parseDrillResponse produces.
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.urge_drill_item, parent, false));
            }
            return null;
        }

        /**
         * 设置数据
         *
         * @param datas     服务器获取的原始数据
         * @param isRefresh 是否是下拉刷新
         */
        void setDatas(List<AnyItem> datas, boolean isRefresh) {
            // Empty input clears the rows on refresh and is ignored on load-more. On refresh the
            // caller's list replaces the current one.
            if (datas == null || datas.size() == 0) {
                if (isRefresh && missionItemList != null) {
                    missionItemList.clear();
                    notifyDataSetChanged();
                }
                return;
            }
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            }
            if (isRefresh) {
                // On refresh the caller's list becomes the backing list, and later pages are
                // appended to it.
                missionItemList = datas;
            } else {
                missionItemList.addAll(datas);
            }
            notifyDataSetChanged();
        }

        /**
         * Unlike the company screen, a failed refresh leaves the list empty with no placeholder
         * row.
         */
        void setErrorHolder() {
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            }else if (missionItemList.size()>0){
                missionItemList.clear();
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Holder for one drill row: tv1 for the number, tv2 for the name, tv3 as the tap target.
     */
    static class VH1 extends RecyclerView.ViewHolder{

        @ViewInject(id=R.id.tv1)
        TextView tv1;

        @ViewInject(id=R.id.tv2)
        TextView tv2;

        @ViewInject(id=R.id.tv3)
        TextView tv3;
        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }
}
