/*
 * Shows a paged list of goods records for the enterNo passed in the launching intent, under a
 * header whose name and count also come from that intent. initView registers the refresh and
 * load-more listeners and then calls SmartFreshUtil.autoRefresh. onRefresh and onLoadMore send a
 * request for the current page, and each reply or error returns through handleGoodsRecord or
 * handleRequestError to getDataOk or getDataError. Those two end the spinner, switch load-more on
 * or off and replace or extend the adapter's rows. The page field and the adapter's list are the
 * state these calls share.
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
import com.brarevex.ge.model.response.UrgeGoodsRecord;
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

public class UrgeGoodsActivity extends BaseActivity {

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
     * page is the 1-based page last asked for; it moves with refreshes, load-mores and failed
     * load-mores as described at onRefresh.
     */
    private int page =1;
    /**
     * Sent with every request and also the threshold for hasMoreData: any reply with fewer than 20
     * rows turns load-more off.
     */
    private int pageSize =20;
    /**
     * Set from the intent in initView and put into every request input; getStringExtra gives null
     * when the extra is absent.
     */
    private  String enterNo;
    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_BULE_THEME;
        this.activity_layoutId = R.layout.urge_goods_activity;
    }


    @Override
    public void initData() {
        super.initData();
        // Missing or empty extras fall back to fixed text, "无" for the name and "0" for the count,
        // so the header is never left blank.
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
        setTitleStr("应急物资详情");
        // This must be read before autoRefresh below, because the first request is built from it.
        enterNo=getIntent().getStringExtra("enterNo");
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter();
        recycler_view.setAdapter(adapter);
        // The lambda parameter shadows the refreshLayout field; onRefresh and onLoadMore ignore
        // their argument and work on the field.
        refreshLayout.setOnRefreshListener(refreshLayout->{
            onRefresh(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout->{
            onLoadMore(refreshLayout);
        });
        // Called last so that the adapter, layout manager and both listeners already exist when
        // the first results arrive.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    /**
     * A null response, a null object or an empty list all end up as an empty list, which setDatas
     * ignores on load-more and shows as empty on refresh.
     */
    private void handleGoodsRecord(boolean isRefresh, UrgeGoodsRecord res) {
        // Example with pageSize 20: a reply with 20 records gives hasMoreData true and load-more
        // stays on; 7 records or a null reply give false and load-more is switched off.
        List<AnyItem> missionItemList = new ArrayList<>();
        if(res!=null ){
            if(res.object!=null){
                if(res.object.getList()!=null){
                    if(res.object.getList().size()>0){
                        List<UrgeGoodsRecord.GoodsBean>  datas = res.object.getList();
                        DebugUtil.logTest(BaseActivity.class.getSimpleName(), GsonUtil.getGson().toJson(res) );
                        if(datas.size()>0){
                            for(UrgeGoodsRecord.GoodsBean missionItem : datas){
                                // Every record is wrapped with type 0, the only view type
                                // onCreateViewHolder builds a holder for.
                                missionItemList.add(new AnyItem(0, missionItem));
                            }
                        }
                    }
                }
            }
        }
        // Load-more stays on only while a response fills a whole page.
        getDataOk(isRefresh, missionItemList, missionItemList.size() >= pageSize);
    }

    private void endSmart(boolean isRefresh) {
        SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
    }

    private void handleRequestError(boolean isRefresh, VolleyError error) {
        getDataError(isRefresh, "网络异常~");
    }


    /**
     * The page parameter shadows the field and callers pass the field's current value. isRefresh
     * is captured by both callbacks, so a reply is handled as the same kind of load that started
     * it.
     */
    private void getNetData(boolean isRefresh,int page) {
        BaseInput baseInput =UrgeGoodsRecord.Input.buildInput(enterNo, page, pageSize);
        ObjectRequest<UrgeGoodsRecord> request = new ObjectRequest<>(false,baseInput ,
                (UrgeGoodsRecord res) -> { handleGoodsRecord(isRefresh, res); },
                (VolleyError error) -> { handleRequestError(isRefresh, error); });
        NetClient.request(request);
    }

    private void onRefresh(RefreshLayout smartFreshLayout) {
        SmartFreshUtil.enableLoadMore(refreshLayout, true);
        // Only a refresh resets the page to 1. Load-more advances it before sending, and a failed
        // load-more steps it back.
        page = 1;
        getNetData(true,page);
    }

    private void onLoadMore(RefreshLayout smartFreshLayout) {
        // Example: after a refresh page is 1, so this asks for page 2; if that fails getDataError
        // puts page back to 1 and the next load-more asks for 2 again.
        page++;
        getNetData(false,page);
    }

    public void getDataError(boolean isRefresh, String errorStr) {
        endSmart(isRefresh);
        // Only a failed refresh empties the list. A failed load-more leaves the rows already
        // shown and asks for the same page next time.
        if(isRefresh){
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            adapter.setErrorHolder();
        } else {
            page--;
        }
    }

    public void getDataOk(boolean isRefresh, List<AnyItem> missionItemList, boolean hasMoreData) {
        // The spinner is ended first, load-more is then set from hasMoreData, and only then are
        // the rows set. A refresh scrolls back to row 0 so the new first page is in view.
        endSmart(isRefresh);
        SmartFreshUtil.enableLoadMore(refreshLayout, hasMoreData);
        adapter.setDatas(missionItemList, isRefresh);
        if (isRefresh) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }


    /**
     * missionItemList stays null until the first setDatas or setErrorHolder, and getItemCount
     * counts a null list as zero rows.
     */
    class MyAdapter extends RecyclerView.Adapter {

        private List<AnyItem> missionItemList;

        @Override
        public int getItemCount() {
            return missionItemList != null ? missionItemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // RecyclerView asks only for positions below getItemCount, so the list is non-null
            // whenever this runs.
            return missionItemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            AnyItem anyItem = missionItemList.get(position);
            if (anyItem.type == 0) {
                final UrgeGoodsRecord.GoodsBean missionItem = (UrgeGoodsRecord.GoodsBean) anyItem.object;
                final VH1 vh = (VH1) holder;
                if (missionItem != null) {
                    // Rows are numbered from 1: position 0 shows "1".
                    vh.tv1.setText(String.valueOf(position+1));
                    if(TextUtils.isEmpty(missionItem.getMaterialName())){
                        vh.tv2.setText("");
                    }else {
                        vh.tv2.setText(missionItem.getMaterialName());
                    }
                    vh.tv2.setSelected(true);
                    if(TextUtils.isEmpty(missionItem.getQuantity())){
                        vh.tv3.setText("0");
                    }else {
                        vh.tv3.setText(missionItem.getQuantity());
                    }

                    // The listener is set again on every bind, so a recycled holder opens the
                    // record it now shows rather than an earlier one.
                    vh.tv4.setOnClickListener(v->{openGoodsDetail(missionItem,v);});
                }
            }
        }

        private void openGoodsDetail(UrgeGoodsRecord.GoodsBean missionItem, View v) {
            // Passes the material name, quantity, usAge and notes as four string extras under the
            // keys shown.
            IntentUtil.startActivityWithFourString(UrgeGoodsActivity.this, GoodsDetailActivity.class,
                    "name",missionItem.getMaterialName(),
                    "num",missionItem.getQuantity(),
                    "idea",missionItem.getUsAge(),
                    "atten",missionItem.getNotes());

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                // Type 0 is the only type handleGoodsRecord produces; any other type gets no
                // holder.
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.urge_goods_item, parent, false));
                default:
                    return null;
            }
        }

        void setDatas(List<AnyItem> datas, boolean isRefresh) {
            // Empty data returns early: an empty refresh clears the old rows, an empty load-more
            // changes nothing.
            if (datas == null || datas.size() == 0) {
                if (isRefresh && missionItemList != null) {
                    missionItemList.clear();
                    notifyDataSetChanged();
                }
                return;
            }
            // The new list only matters for load-more, because a refresh replaces the reference
            // just below.
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            }
            if (isRefresh) {
                // A refresh keeps the caller's list itself rather than a copy, so later load-mores
                // append into that same list. Example: a refresh with 20 rows and then a load-more
                // with 5 gives 25 rows.
                missionItemList = datas;
            } else {
                missionItemList.addAll(datas);
            }
            notifyDataSetChanged();
        }

        /**
         * Leaves an empty, non-null list and redraws, which removes every row after a failed
         * refresh.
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
     * Holder for one urge_goods_item row. The constructor hands itself and itemView to
     * ViewInjectUtil, so the annotated TextViews are set up before onBindViewHolder reads them.
     */
    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv1)
        TextView tv1;
        @ViewInject(id = R.id.tv2)
        TextView tv2;
        @ViewInject(id = R.id.tv3)
        TextView tv3;
        @ViewInject(id = R.id.tv4)
        TextView tv4;
        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
