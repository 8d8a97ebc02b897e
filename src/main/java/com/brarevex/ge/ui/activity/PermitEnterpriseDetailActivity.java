/*
 * Lists one unit's work certificates page by page in a pull-to-refresh `RecyclerView`. `initView`
 * wires the refresh and load-more gestures to `getData`, then starts an automatic refresh.
 * `getData` sends the `enterpriseId` from the intent together with a page number and `pageSize`,
 * and the reply goes to `onDataLoaded` or `onRequestError`, which finish the matching indicator.
 * The shared state is `page`, the next page to ask for, and `list`, whose `AnyItem` types (0
 * record, 1 footer, 2 no-data) `MyAdapter` uses as view types. Tapping a certificate card expands
 * it and collapses all the others.
 */
package com.brarevex.ge.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindPermitEnterpriseDetailRecord;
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

/**
 * do 单位作业证书详情
 */
public class PermitEnterpriseDetailActivity extends BaseActivity {
    public static final String TAG = "PermitEnterpriseDetailActivity";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private LoadingDialog loadingDialog;

    /**
     * Holds the next page number to request; it only advances after a successful reply.
     */
    private int page = 1;
    /**
     * Sent to the server and compared with the returned row count to decide whether another page
     * may exist.
     */
    private int pageSize = 20;
    /** Page of the most recent request, used to finish the matching refresh or load-more on error. */
    private int requestingPage = 1;



    /**
     * Read from the `"enterpriseId"` intent extra in `init`; it is null when that extra is missing
     * and is passed on unchanged to `buildInput`.
     */
    private String enterpriseId;

    private MyAdapter myAdapter;
    /**
     * Type 0 wraps a `ListBean`, type 1 is the end footer, and type 2 is the no-data placeholder;
     * the adapter's view type is this `type`.
     */
    private List<AnyItem> list;

    /**
     * Example: a refresh requests page 1 and gets 20 rows, so load-more is enabled and `page`
     * becomes 2. Load-more then requests page 2 and gets 7 rows, so load-more is disabled, a
     * footer is appended and `page` becomes 3.
     */
    private void onDataLoaded(int requestPage, FindPermitEnterpriseDetailRecord res) {
        page = requestPage;
        loadingDialog.dismiss();
        // `page==1` tells `finishSmart` whether this reply ended a refresh or a load-more.
        SmartFreshUtil.finishSmart(refreshLayout,page==1);
        if (res != null && res.code == 1) {
            FindPermitEnterpriseDetailRecord.ObjectBean result = res.object;
            if (result != null) {
                List<FindPermitEnterpriseDetailRecord.ObjectBean.ListBean> result_list = result.list;
                // Only a full page can be followed by more rows. When the total is an exact
                // multiple of 20, one extra request returns an empty list, which disables
                // load-more but adds no footer.
                if (result_list != null && result_list.size() == pageSize) {
                    SmartFreshUtil.enableLoadMore(refreshLayout, true);
                } else {
                    SmartFreshUtil.enableLoadMore(refreshLayout,false);
                }
                // The list is cleared only for page 1 and only once the reply has arrived. A
                // refresh therefore replaces the rows while keeping the old ones visible until
                // then, and a load-more appends.
                if (page == 1) list.clear();
                if (result_list != null && result_list.size() > 0) {
                    for (FindPermitEnterpriseDetailRecord.ObjectBean.ListBean bean : result_list) {
                        list.add(new AnyItem(0, bean));
                    }
                    // The footer marks the end only when a non-empty page came back shorter than
                    // `pageSize`.
                    if (result_list != null && result_list.size() < pageSize ){
                        list.add(new AnyItem(1,new Object()));
                    }
                }
                // The placeholder is added only when no rows are held at all, for example when
                // page 1 returns nothing.
                if (list.size() == 0){ // 没有数据
                    list.add(new AnyItem(2,new Object()));
                }
                myAdapter.notifyDataSetChanged();
                // After `page = requestPage` above, this leaves `page` at `requestPage + 1`, ready
                // for the next load-more.
                page++;
            } else {
                // A missing `object` leaves `list` and `page` unchanged and stops further
                // load-more.
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
            }
        } else {
            // Any code other than 1 shows the server message if there is one, stops load-more and
            // keeps the current rows.
            if (res != null) DebugUtil.toast(res.message);
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }
    }

    /**
     * `page` is not updated on failure, so `requestingPage` is what tells whether the refresh or
     * the load-more indicator must be finished.
     */
    private void onRequestError(VolleyError error) {
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout,requestingPage == 1);
        DebugUtil.toast("网络异常~");
    }

    /**
     * A refresh always restarts from page 1.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
    }

    /**
     * Because `page` already holds the next number after a success, it is requested as-is.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        getData(page);
    }

    public void getData(int requestPage) {
        // Recorded before sending so that `onRequestError` can tell which indicator to finish;
        // with overlapping requests it reflects the latest one.
        requestingPage = requestPage;
        // The page number and size are sent as strings built by concatenation.
        ObjectRequest<FindPermitEnterpriseDetailRecord> request = new ObjectRequest<>(false,
                FindPermitEnterpriseDetailRecord.Input.buildInput(this.enterpriseId, requestPage + "", pageSize + ""),
                res -> {
                    onDataLoaded(requestPage, res);
                },
                error -> {
                    onRequestError(error);
                });
        NetClient.request(request);
    }


    @Override
    public void init() {
        // `myAdapter`, `loadingDialog` and `list` are all used by `initView` and the response
        // handlers, which would dereference null if these fields were not set.
        list = new ArrayList<>();
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        setTitleStr("单位作业证书详情");
        refreshLayout.setOnRefreshListener(r -> {
            onRefresh(r);
        });

        refreshLayout.setOnLoadMoreListener(r -> {
            onLoadMore(r);
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(myAdapter);

        // No other code here calls `getData`, so the first page is loaded only through this
        // refresh.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    class MyAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 0 is a certificate card, 1 is the footer, and any other value gets the
            // no-data layout.
            if (viewType == 0) {
                // The view is inflated without a parent; the holder constructors set the layout
                // params to full width.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.permit_enterprise_detail_item, null);
                return new VH1(view);
            } else if (viewType == 1) { // 本地自定义footer
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null);
                return new VH2(footer);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null);
                return new VH3(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem bean = list.get(position);
            // Only certificate cards are bound; the footer and placeholder layouts stay static.
            if (getItemViewType(position) == 0) {
                VH1 vh = (VH1) holder;
                FindPermitEnterpriseDetailRecord.ObjectBean.ListBean object = (FindPermitEnterpriseDetailRecord.ObjectBean.ListBean)bean.object;

                vh.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                vh.fl_layout.setFocusable(true);
                vh.fl_layout.setClickable(true);

                // The margin is set in both branches because holders are recycled: the first card
                // gets 12dp above it and every later card gets 2dp.
                if (position == 0) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vh.cardview.getLayoutParams();
                    layoutParams.topMargin = UIUtil.dip2px(12);
                }else{
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vh.cardview.getLayoutParams();
                    layoutParams.topMargin = UIUtil.dip2px(2);
                }

                // `isClose == 1` means the card is expanded, so the detail frame is shown and the
                // title is marked selected.
                if (object.isClose == 1){
                    vh.fl_layout.setVisibility(View.VISIBLE);
                    vh.tv_name.setSelected(true);
                }else{
                    vh.fl_layout.setVisibility(View.GONE);
                    vh.tv_name.setSelected(false);
                }

                // 展开当前项时收起其他项
                vh.ll_root.setOnClickListener(v->{
                    // Tapping an expanded card collapses it. Tapping a collapsed card expands it
                    // and sets `isClose = 0` on every other record, so at most one card is open at
                    // a time.
                    if (object.isClose == 1){
                        object.isClose = 0;
                    }else{
                        object.isClose = 1;
                        for (AnyItem item : list){
                            if (item.object instanceof FindPermitEnterpriseDetailRecord.ObjectBean.ListBean){
                                FindPermitEnterpriseDetailRecord.ObjectBean.ListBean currBean = (FindPermitEnterpriseDetailRecord.ObjectBean.ListBean) item.object;
                                if (currBean != object){
                                    currBean.isClose = 0;
                                }
                            }
                        }
                    }
                    // A full rebind is needed because the other cards' states may have changed
                    // too.
                    notifyDataSetChanged();
                });
                vh.tv_name.setText(object.serialNumber);

                // The fields are joined to their labels by string concatenation, so a null field
                // shows as the text `"null"`.
                vh.tv1.setText("持证人："+object.employeeName);
                vh.tv2.setText("作业类别："+object.certificateCategory);
                vh.tv3.setText("准操项目："+object.allowOperatingItems);
                vh.tv4.setText("初领日期："+object.validityDateStart);
                vh.tv5.setText("有效期：    "+object.validityDateEnd);
                vh.tv6.setText("复审日期："+object.reviewDate);
            }
        }


        @Override
        public int getItemCount() {
            // Returns 0 while `list` is still null.
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type comes directly from `AnyItem.type`, which `onDataLoaded` sets.
            AnyItem bean = list.get(position);
            return bean.type;
        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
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
            @ViewInject(id = R.id.tv6)
            TextView tv6;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
            @ViewInject(id = R.id.cardview)
            CardView cardview;


            public VH1(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * The footer holder has no fields to bind.
         */
        class VH2 extends RecyclerView.ViewHolder {

            public VH2(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * The holder for the no-data placeholder, which is shown when `list` would otherwise be
         * empty.
         */
        class VH3 extends RecyclerView.ViewHolder {

            public VH3(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }



    @Override
    public void setThemeAndLayoutId() {
        // 设置界面的主题色
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        // 使用xml文件的id来复值
        activity_layoutId = R.layout.permit_enterprise_detail_activity;
    }
}
