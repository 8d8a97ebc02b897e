/*
 * Shows a paged, pull-to-refresh list of danger records for the item whose id and classify arrive
 * in the launching intent. Refresh and load-more gestures go to onRefresh and onLoadMore, which
 * set the shared page counter and call getData. The response comes back to onRecordLoaded or
 * onRequestError, which end the gesture and then rebuild the shared items list through setData or
 * setHolder. Each AnyItem row carries a type that MyAdapter turns into a layout: 0 is a record, 1
 * is the end-of-list footer and any other value is the no-data placeholder.
 */
package com.brarevex.ge.ui.activity;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.base.BaseApplication;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.EnterpriseDangerRecord;
import com.brarevex.ge.model.response.RiskContentDangerRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RiskPointDangerListActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG= RiskPointDangerListActivity.class.getSimpleName();
    private String enterpriseId;
    private String id;
    private String classify;
    /**
     * A 1-based page number sent with each request. onRefresh resets it to 1 and onLoadMore raises
     * it before requesting, so by the time setData runs it already names the page that just
     * arrived.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Rows for MyAdapter. Type 0 rows hold a record bean, and footer and placeholder rows hold
     * null. The list is created lazily by setData or setHolder, so it stays null until the first
     * response and getItemCount reports 0 until then.
     */
    private List<AnyItem> items;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
private MyAdapter myAdapter;

    private void onRecordLoaded(boolean isRefresh, RiskContentDangerRecord record) {
            SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
        setData(record,isRefresh);
    }

    /**
     * On failure, load more is switched off. After a refresh the list becomes the placeholder,
     * while rows already shown from earlier pages are kept after a failed load more.
     */
    private void onRequestError(boolean isRefresh, VolleyError error) {
        SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
        SmartFreshUtil.enableLoadMore(refreshLayout,false);
        DebugUtil.toast("网络异常~");
        setHolder(isRefresh);
    }

    private void getData(boolean isRefresh) {
        // The callbacks capture isRefresh so the response knows whether to replace or append rows.
        // The page value is read when the request is built.
        NetClient.request(new ObjectRequest<>(false, RiskContentDangerRecord.Input.buildInput(classify,id,String.valueOf(page),String.valueOf(pageSize)), record -> onRecordLoaded(isRefresh,record), error -> onRequestError(isRefresh,error)));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Load more is turned back on here because setData and onRequestError switch it off after
        // the last page, an empty page or a failure.
        SmartFreshUtil.enableLoadMore(this.refreshLayout,true);
        page = 1;
        getData(true);
    }
    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getData(false);
    }

    /**
     * Any response whose code is not 1 is handled like a network failure. On a non-empty page the
     * rows are appended, and a footer is added when this was the last page. On an empty page with
     * nothing shown, or on a refresh, the placeholder is shown instead; otherwise only the footer
     * is added.
     */
    private void setData(RiskContentDangerRecord record,boolean isRefresh){
        if(record==null||record.code!=1){
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
            setHolder(isRefresh);
            return;
        }
        if(record.object!=null&&record.object.list!=null&&record.object.list.size()>0){
            if(items==null)items=new ArrayList<>();
            // Old rows are cleared only on a refresh, so a load more appends to what is already
            // listed.
            if(items.size()>0&&isRefresh)items.clear();
            for(EnterpriseDangerRecord.ListBean bean:record.object.list){
                items.add(new AnyItem(0,bean));
            }
            // For example, if pages is 3 and page 3 has just loaded, its rows are followed by a
            // footer and load more is disabled.
            if(page>=record.object.pages){
                items.add(new AnyItem(1,null));
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
            }
            myAdapter.notifyDataSetChanged();
            return;
        }else {
            // An empty refresh, or an empty first result, shows the placeholder. An empty later
            // page only closes the list with a footer.
            if(isRefresh||items==null||items.size()<=0){
                setHolder(isRefresh);
            }else {
                items.add(new AnyItem(1,null));
                myAdapter.notifyDataSetChanged();
            }
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
            return;
        }
    }


    /**
     * Only a refresh replaces the list with the single type-2 placeholder row. When isRefresh is
     * false, the existing rows and the adapter are left untouched.
     */
    private void setHolder(boolean isRefresh){
        if(isRefresh){
            if(items==null)items=new ArrayList<>();
            if(items.size()>0)items.clear();
            items.add(new AnyItem(2,null));
            myAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void init() {
        id = getIntent().getStringExtra("id");
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        classify = getIntent().getStringExtra("classify");
        setTitleStr("隐患列表");
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // myAdapter is assigned just below. setData and setHolder use it only from network
        // callbacks, after initView has finished.
        SmartFreshUtil.autoRefresh(refreshLayout);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter=new MyAdapter();
        recycler_view.setAdapter(myAdapter);

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId=R.layout.risk_point_danger_list_activity;
    }

    @Override
    public void onClick(View v) {
    }



    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
          return  items!=null?items.size():0;
        }
        @Override
        public int getItemViewType(int position) {
                // Returns the row's own type tag. onCreateViewHolder maps 0 to a record, 1 to the
                // footer and anything else to the placeholder.
                return items.get(position).type;
            }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            // Only record rows need binding; the footer and placeholder layouts are static.
            if(viewHolder instanceof VH1){
                VH1 vh1 = (VH1) viewHolder;
                EnterpriseDangerRecord.ListBean item = (EnterpriseDangerRecord.ListBean) items.get(position).object;
                if(item==null)return;
                vh1.tv_name.setText(StringUtil.empty(item.getRiskPointName()));
                vh1.tv_desc.setText(StringUtil.empty(item.getDangerDesc()));
                vh1.tv_rectify_state.setText(Html.fromHtml(getState(Integer.valueOf(item.getHiddenState()))));
            }
        }

        /**
         * Turns a hidden-state code into a bold, coloured HTML label. Codes 2, 3 and 5 get their
         * own text, and every other code, including unknown ones, falls through to the red default
         * label.
         */
        private String getState(int state){
            switch (state) {
                case 2: return "<strong><font color=#FA8202>未验收</font></strong>";
                case 3: return "<strong><font color=#33CC00>已闭环</font></strong>";
                case 5: return "<strong><font color=#FA8202>已取消</font></strong>";
            }
            return "<strong><font color=#FF3333>未整改</font></strong>";
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                // Passing the parent with attachToRoot false lets each row take layout params from
                // the RecyclerView without being added to it here.
                case 0:View v=LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.danger_item,parent, false);return new VH1(v);
                case 1:View v2=LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.list_footer_layout,parent, false);return new VH2(v2);
                default:View v3=LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.list_holder_no_data_layout,parent, false);return new VH3(v3);
            }
        }
    }
        static class VH1 extends RecyclerView.ViewHolder {
        VH1(View view){ super(view); ViewInjectUtil.initNotInActivity(this,view);}
        @ViewInject(id = R.id.rl_root)
        RelativeLayout rl_root;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_desc)
        TextView tv_desc;
        @ViewInject(id = R.id.tv_rectify_state)
        TextView tv_rectify_state;
    }
        /**
         * The footer and placeholder holders declare no fields, because their content is fixed by
         * the layout.
         */
        static class VH2 extends RecyclerView.ViewHolder {
        VH2(View view){ super(view); ViewInjectUtil.initNotInActivity(this,view);}
    }
        static class VH3 extends RecyclerView.ViewHolder {
        VH3(View view){ super(view); ViewInjectUtil.initNotInActivity(this,view);}
    }



}
