/*
 * Lists, page by page, the safety management staff of one enterprise as expandable cards; the
 * enterprise id comes from the launching intent. A refresh requests page 1 and a load more
 * requests the current counter. onDataLoaded first adopts the requested page, then rebuilds or
 * extends the shared list of AnyItem rows and advances the counter. After a successful load, page
 * therefore names the next page to fetch. Row type 0 is a person, 1 is the end footer and 2 is the
 * no-data placeholder. Tapping a card toggles its details and collapses every other card.
 */
package com.brarevex.ge.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindSecurityEnterpriseDetailRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.UIUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SecurityEnterpriseDetailActivity extends BaseActivity {
    public static final String TAG= SecurityEnterpriseDetailActivity.class.getSimpleName();
    private String enterpriseId;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Next page to request. For example, once page 1 has loaded with a data object, it becomes 2.
     * It is not advanced when the reply fails or has no data object.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Created in init before any request can run, so it is never null here. onDataLoaded adds and
     * clears rows, and onItemToggle changes the isClose flags of the beans in it.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;
    /**
     * Dismissed in both the success callback and the error callback.
     */
    private LoadingDialog loadingDialog;

    private void onDataLoaded(int pageStar, FindSecurityEnterpriseDetailRecord record) {
        // The counter is taken from the request rather than the field, so a refresh resets it to 1
        // even after several pages have loaded.
        page=pageStar;
        loadingDialog.dismiss();
        // A page of 1 marks the request as a refresh when the gesture is finished.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        if(record!=null&&record.code==1) {
            FindSecurityEnterpriseDetailRecord.ObjectBean data=record.object;
            if(data!=null){
                List<FindSecurityEnterpriseDetailRecord.ObjectBean.ListBean> jsons=data.list;
                // Load more stays enabled only when a full page of 20 came back. For example, 20
                // rows keep it on, while 7 rows switch it off and add a footer below.
                if(jsons!=null&&jsons.size()==pageSize){
                    SmartFreshUtil.enableLoadMore(refreshLayout,true);
                }else{
                    SmartFreshUtil.enableLoadMore(refreshLayout,false);
                }
                // A refresh clears old rows only once its page 1 reply has succeeded with a data
                // object.
                if(page==1)list.clear();
                if(jsons!=null&&jsons.size()>0){
                    for(FindSecurityEnterpriseDetailRecord.ObjectBean.ListBean object:jsons){
                        list.add(new AnyItem(0,object));
                    }
                    // The footer is added only for a non-empty short page. If the last full page
                    // is followed by an empty page, no rows and no footer are added, and load more
                    // is simply turned off.
                    if(jsons!=null&&jsons.size()<pageSize){
                        list.add(new AnyItem(1,new Object()));
                    }
                }



                // The placeholder appears only when nothing is listed after merging, for example
                // after a refresh that returns no staff.
                if(list.size()==0){
                    list.add(new AnyItem(2,new Object()));
                }
                myAdapter.notifyDataSetChanged();
                page++;
            }else{
                // With no data object, the list and the counter are left as they were and paging
                // stops.
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
            }
        }else{
            // The server's message is shown when there is a reply; otherwise a generic network
            // error is shown.
            DebugUtil.toast(record != null ? record.message : "网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }
    }

    private void onRequestError(VolleyError error) {
        loadingDialog.dismiss();
        // The error callback does not know the page, so the layout's own refreshing state decides
        // whether a refresh or a load more is ended.
        SmartFreshUtil.finishSmart(refreshLayout, refreshLayout.isRefreshing());
        DebugUtil.toast("网络异常~");
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Passes the counter, which onDataLoaded has already advanced past the last page loaded.
        getData(page);
    }

    public void getData(int pageStar){
        NetClient.request(new ObjectRequest<>(false,FindSecurityEnterpriseDetailRecord.Input.buildInput(enterpriseId,pageStar+"",pageSize+""), record -> onDataLoaded(pageStar,record), error -> onRequestError(error)));
    }

    @Override
    public void init() {
         list=new ArrayList<>();
        enterpriseId = getIntent().getStringExtra("enterpriseId");
         myAdapter = new MyAdapter();
         loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("单位安全管理人员详情");
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(myAdapter);
        // Called after the adapter is attached, so the first reply has a list to fill.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.security_enterprise_detail_activity;
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return list!=null?list.size():0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AnyItem info=list.get(position);
            // Only person rows are bound; the footer and placeholder layouts are static.
            if(getItemViewType(position)==0){
                VH1 vh1=(VH1)viewHolder;
                FindSecurityEnterpriseDetailRecord.ObjectBean.ListBean item = (FindSecurityEnterpriseDetailRecord.ObjectBean.ListBean)info.object;
                vh1.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                vh1.fl_layout.setFocusable(true);
                vh1.fl_layout.setClickable(true);
                ((FrameLayout.LayoutParams)vh1.cardview.getLayoutParams()).topMargin = UIUtil.dip2px(position == 0 ? 12 : 2);

                // An isClose value of 1 means the card is expanded: the detail frame shows and the
                // name is drawn in its selected state.
                if(item.isClose==1){
                    vh1.fl_layout.setVisibility(View.VISIBLE);
                    vh1.tv_name.setSelected(true);
                }else{
                    vh1.fl_layout.setVisibility(View.GONE);
                    vh1.tv_name.setSelected(false);
                }
                // The listener is rebuilt on every bind so it acts on the item now at this
                // position, not on a previous one.
                vh1.ll_root.setOnClickListener(v->onItemToggle(item,v));

                vh1.tv_name.setText(item.userName);

                if(item.restudyState==1){
                    vh1.tv2.setBackgroundResource(R.drawable.bg_drawable_blue);
                    vh1.tv2.setText("已复训");
                }else{
                    vh1.tv2.setBackgroundResource(R.drawable.bg_drawable_orange);
                    vh1.tv2.setText("未复训");
                }

                vh1.tv3.setText("职务："+item.duty);
                vh1.tv4.setText("有效期开始时间："+item.validStartDate);
                vh1.tv5.setText("有效期结束时间："+item.validEndDate);
            }
        }

        /**
         * Collapses the item if it is open. Otherwise it opens the item and sets isClose to 0 on
         * every other person bean, so at most one card is expanded. notifyDataSetChanged then
         * redraws all rows so each card matches its flag.
         */
        private void onItemToggle(FindSecurityEnterpriseDetailRecord.ObjectBean.ListBean item,View v) {
            if(item.isClose==1){
                item.isClose=0;
            }else{
                item.isClose=1;
                for(AnyItem otherItem:list){
                    Object object = otherItem.object;
                    if(object instanceof FindSecurityEnterpriseDetailRecord.ObjectBean.ListBean&&object!=item){
                        ((FindSecurityEnterpriseDetailRecord.ObjectBean.ListBean)object).isClose=0;
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                // Rows are inflated with a null root, so they carry no RecyclerView layout params
                // until the holder constructors set them.
                case 0:return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.security_enterprise_detail_item, null));
                case 1:return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
                default:return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }
        }


        class VH1 extends RecyclerView.ViewHolder{
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.tv3)
            TextView tv3;
            @ViewInject(id = R.id.tv4)
            TextView tv4;
            @ViewInject(id = R.id.tv5)
            TextView tv5;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            public VH1(View view) {
                super(view);
                // Gives the row full width and content height, since it was inflated without a
                // parent to supply params.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }
        class VH2 extends RecyclerView.ViewHolder{
            public VH2(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }
        class VH3 extends RecyclerView.ViewHolder{
            public VH3(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }
    }

}
