/*
 * Shows a paged, expandable list of emergency plans for one enterprise, whose id comes from the
 * launching intent. Pull-to-refresh and load-more both call getData, which sends the page number
 * and pageSize. Its success callback onListLoaded rebuilds or extends the shared list of AnyItem
 * rows and advances page, while onLoadFailed only ends the refresh animation and shows an error.
 * MyAdapter draws that list by the type tag of each item: plan rows, an end-of-list footer and a
 * no-data placeholder. Tapping a row opens its detail panel accordion-style, and tapping the file
 * name parses the attachment addresses and opens AttaReadActivity.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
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
import com.google.gson.reflect.TypeToken;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindEmergency2EnterpriseDetailRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.PlayerVoiceUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.UIUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

// 应急预案 - 细项
public class Emergency2EnterpriseDetailActivity extends BaseActivity {

    public static final String TAG = Emergency2EnterpriseDetailActivity.class.getSimpleName();

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Read from the "enterpriseId" intent extra and sent with every page request; it is null if
     * the extra was absent.
     */
    private String enterpriseId;
    /**
     * Each AnyItem's type selects the row layout: 0 wraps a plan bean, 1 is the end-of-list footer
     * and 2 is the no-data placeholder. Only a first-page response clears the list; later pages
     * append to it.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    /**
     * Next page to request. onListLoaded sets it to the page just answered and then adds one, so
     * after page 1 succeeds a load-more asks for page 2.
     */
    private int page = 1;
    /**
     * A response with exactly this many rows means another page may exist, so load-more stays
     * enabled; fewer rows end the list.
     */
    private int pageSize = 20;
    private LoadingDialog loadingDialog;


    /**
     * Trace: page 1 returns 20 rows, so the list is cleared, gets 20 type-0 items, load-more stays
     * on and page becomes 2. Page 2 then returns 7 rows, so 7 items and a footer are appended,
     * load-more turns off and page becomes 3.
     */
    private void onListLoaded(int requestPage, FindEmergency2EnterpriseDetailRecord record) {
        // Taken from the request rather than the field, so the increment below counts from the
        // page whose data actually arrived.
        page = requestPage;
        loadingDialog.dismiss();
        // Ends the refresh or load-more animation; the flag tells the helper whether this answered
        // a first-page request.
        SmartFreshUtil.finishSmart(refreshLayout,page==1);
        if (record != null && record.code == 1) {
            FindEmergency2EnterpriseDetailRecord.ObjectBean object = record.object;
            if (object != null) {
                List<FindEmergency2EnterpriseDetailRecord.ObjectBean.ListBean> myList = object.list;

                // Load-more stays on only for a full page; a null list or a short page turns it
                // off.
                if (myList != null && myList.size() == pageSize) {
                    SmartFreshUtil.enableLoadMore(refreshLayout,true);
                } else {
                    SmartFreshUtil.enableLoadMore(refreshLayout,false);
                }

                // A first-page result replaces everything, including any footer or placeholder
                // left from before.
                if (page == 1){
                    list.clear();
                }
                if (myList != null && myList.size() > 0) {
                    for (FindEmergency2EnterpriseDetailRecord.ObjectBean.ListBean bean : myList) {
                        list.add(new AnyItem(0,bean));
                    }

                    // A short, non-empty page is closed with the footer row. A later page that
                    // returns zero rows adds neither rows nor a footer.
                    if (myList != null && myList.size() < pageSize){
                        list.add(new AnyItem(1,new Object()));
                    }
                }
                // The placeholder appears only when nothing is listed at all, for example when
                // page 1 comes back empty or null. An empty later page leaves the earlier rows as
                // they were.
                if (list.size() == 0){
                    list.add(new AnyItem(2,new Object()));
                }

                myAdapter.notifyDataSetChanged();
                // Page advances only after a usable response. A null object or an error code
                // leaves page at requestPage and switches load-more off.
                page++;

            } else {
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
            }
        } else {
            // Any code other than 1 counts as failure: the server message is shown when a record
            // exists, and load-more is switched off either way.
            if (record != null) {
                DebugUtil.toast(record.message);
            }
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }
    }

    /**
     * Runs on a Volley error; the list and page stay unchanged.
     */
    private void onLoadFailed(VolleyError error) {
        loadingDialog.dismiss();
        // Whether to finish as a refresh is read from the layout's current refreshing state, not
        // from the requested page.
        SmartFreshUtil.finishSmart(refreshLayout,refreshLayout.isRefreshing());

        DebugUtil.toast("网络异常~");
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
    }

    /**
     * Requests the page stored by the last successful onListLoaded, which is the one after the
     * rows already shown.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        getData(page);
    }

    /**
     * The parameter shadows the page field. The lambdas capture this argument, so each callback
     * knows which page it answers. Page and pageSize are sent as strings.
     */
    public void getData(int page) {
        NetClient.request(new ObjectRequest<>(false, FindEmergency2EnterpriseDetailRecord.Input.buildInput(enterpriseId, page+"", pageSize+""), record -> onListLoaded(page,record), error -> onLoadFailed(error)));
    }

    @Override
    public void init() {
        list = new ArrayList<>();

        enterpriseId = getIntent().getStringExtra("enterpriseId");

        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("应急预案详情");
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(myAdapter);
        // The first data load starts from this automatic refresh; nothing else here calls getData
        // at startup.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayerVoiceUtil.release();
    }


    /**
     * Only type-0 rows are bound with data; the footer and placeholder layouts are shown as
     * inflated.
     */
    class MyAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            // Layouts are inflated without a parent, so each holder sets full-width, wrap-content
            // RecyclerView.LayoutParams itself. Any unknown type falls back to the no-data
            // placeholder.
            switch (type){
                case 0:
                    return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.emergency2_enterprise_detail_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, null));
                case 2:
                default:
                    return new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }
        }

        class VH3 extends RecyclerView.ViewHolder {

            public VH3(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.cardview)
            CardView cardview;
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
            @ViewInject(id = R.id.tv6)
            TextView tv6;
            @ViewInject(id = R.id.tv7)
            TextView tv7;
            @ViewInject(id = R.id.tv8)
            TextView tv8;

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;

            public VH1(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the AnyItem tag, so the values 0, 1 and 2 used in onListLoaded must
            // match the cases in onCreateViewHolder.
            AnyItem anyItem = list.get(position);
            return anyItem.type;
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        // Expands the clicked item and collapses all others
        private void onItemClick(FindEmergency2EnterpriseDetailRecord.ObjectBean.ListBean bean , View view){
            // isClose == 1 means the detail panel is open, since onBindViewHolder shows fl_layout
            // for it. Opening a row resets every other plan bean to 0, compared by identity.
            // Closing a row changes only its own bean.
            if (bean.isClose == 1){
                bean.isClose = 0;
            } else {
                bean.isClose = 1;
                for (AnyItem item : list){
                    Object itemObject = item.object;
                    if(itemObject instanceof FindEmergency2EnterpriseDetailRecord.ObjectBean.ListBean ){
                        FindEmergency2EnterpriseDetailRecord.ObjectBean.ListBean otherBean = (FindEmergency2EnterpriseDetailRecord.ObjectBean.ListBean)item.object;
                        if (itemObject != bean){
                            otherBean.isClose = 0;
                        }
                    }
                }
            }
            // Rebinds every row, because the loop above may have closed any number of them.
            myAdapter.notifyDataSetChanged();
        }

        /**
         * Opens the plan's attachments, expecting planFileAddress to hold a JSON array of strings.
         */
        private void onViewClick(FindEmergency2EnterpriseDetailRecord.ObjectBean.ListBean bean , View view){
            ArrayList<String> strings = null;
            try {
                // A null, empty or unparsable value shows a retry toast and returns, so
                // AttaReadActivity is never opened with no entries. A two-element array yields two
                // addresses passed on.
                strings = GsonUtil.getGson().fromJson(bean.planFileAddress,new TypeToken<ArrayList<String>>(){}.getType());
                if (strings == null || strings.size() == 0){
                    DebugUtil.toast("请刷新后重试~");
                    return;
                }
            }catch (Exception e){
                e.printStackTrace();
                DebugUtil.toast("请刷新后重试~");
                return;
            }
            // Passes the parsed addresses under the "list" extra, then applies the app's
            // transition through IntentUtil.
            Intent intent = new Intent(Emergency2EnterpriseDetailActivity.this, AttaReadActivity.class);
            intent.putStringArrayListExtra("list", strings);
            startActivity(intent);
            IntentUtil.startAnim(Emergency2EnterpriseDetailActivity.this);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHodler, int position) {
            AnyItem anyItem = list.get(position);
            int type = getItemViewType(position);
            switch (type){
                case 0:
                    VH1 vh1 = (VH1)viewHodler;
                    // Holders are recycled, so every property below is set on each bind, in both
                    // branches, to avoid state left over from another row.
                    FindEmergency2EnterpriseDetailRecord.ObjectBean.ListBean o = (FindEmergency2EnterpriseDetailRecord.ObjectBean.ListBean)anyItem.object;

                    vh1.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                    vh1.fl_layout.setFocusable(true);
                    vh1.fl_layout.setClickable(true);
                    // The first row gets a 12dp top margin and later rows 2dp.
                    if (position == 0){
                        ((FrameLayout.LayoutParams)vh1.cardview.getLayoutParams()).topMargin = UIUtil.dip2px(12.0);
                    }else {
                        ((FrameLayout.LayoutParams)vh1.cardview.getLayoutParams()).topMargin = UIUtil.dip2px(2.0);
                    }
                    if (o.isClose == 1){
                        vh1.fl_layout.setVisibility(View.VISIBLE);
                        vh1.tv_name.setSelected(true);
                    }else {
                        vh1.fl_layout.setVisibility(View.GONE);
                        vh1.tv_name.setSelected(false);
                    }
                    vh1.ll_root.setOnClickListener(v -> onItemClick(o,v));

                    vh1.tv_name.setText(o.planName);
                    // planType 1 shows a comprehensive-plan tag in orange and 2 a special-plan tag
                    // in blue. Any other value, including 0, falls to the on-site response tag in
                    // green.
                    switch (o.planType){
                        case 1:
                            vh1.tv2.setBackgroundResource(R.drawable.bg_drawable_orange);
                            vh1.tv2.setText("综合预案");
                            break;
                        case 2:
                            vh1.tv2.setBackgroundResource(R.drawable.bg_drawable_blue);
                            vh1.tv2.setText("专项预案");
                            break;
                        default:
                            vh1.tv2.setBackgroundResource(R.drawable.bg_drawable_green);
                            vh1.tv2.setText("现场处置方案");
                            break;
                    }
                    // Only planState 1 shows as reported, in blue; every other value shows as not
                    // reported, in red.
                    switch (o.planState){
                        case 1:
                            vh1.tv4.setBackgroundResource(R.drawable.bg_drawable_blue);
                            vh1.tv4.setText("已上报");
                            break;
                        default:
                            vh1.tv4.setBackgroundResource(R.drawable.bg_drawable_red);
                            vh1.tv4.setText("未上报");
                            break;
                    }
                    // Field values are appended to their labels as received; a null prints as the
                    // text null through string concatenation.
                    vh1.tv5.setText("关联风险点："+o.riskPointIds);
                    vh1.tv6.setText("关联场所："+o.planSite);
                    vh1.tv7.setText("关联部门："+o.departmentIds);
                    vh1.tv8.setText(o.planFile);
                    // The file-name text is the only way to the attachments; the row click above
                    // only toggles the panel.
                    vh1.tv8.setOnClickListener(v -> onViewClick(o,v));
                    break;
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency2_enterprise_detail_activity;
    }


}
