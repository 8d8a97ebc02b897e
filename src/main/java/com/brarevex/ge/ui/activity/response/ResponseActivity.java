/*
 * Shows one enterprise's departments and posts as a paged list that can be filtered by a keyword.
 * The title comes from the "name" extra and every request carries the "enterNo" extra. The refresh
 * and load-more gestures of the SmartRefreshLayout lead to getNetData, which sends one
 * ObjectRequest for the current page. handleResponse turns the reply into typed AnyItem rows, and
 * getDataOk or getDataError then updates MyAdapter and the load-more state. The page field is
 * shared state: a refresh resets it, a load-more advances it, and a failed load-more rolls it
 * back. Tapping a row opens ResponseDetailActivity with that row's duty list.
 */
package com.brarevex.ge.ui.activity.response;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.ResponseRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(id = R.id.et_title)
    private EditText et_title;   // 企业名称

    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;    // 开始搜索

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;   // 列表

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;   // 上下拉布局

    private MyAdapter adapter;

    /**
     * Page currently shown, starting at 1. onRefresh resets it, onLoadMore raises it before the
     * request is sent, and a failed load-more rolls it back.
     */
    private int page = 1;
    private int pageSize = 20;
    private String enterNo;
    private String company;
    private String title = "";

    private LinearLayoutManager linearLayoutManager;


    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initData() {
        super.initData();
        // Enterprise number supplied by ResponseCompanyActivity.openResponseActivity; every page
        // request sends it.
        enterNo = getIntent().getStringExtra("enterNo");
    }

    @Override
    public void initView() {
        // The "name" extra holds the enterprise name and is used as the screen title.
        String name = getIntent().getStringExtra("name");
        setTitleStr(name);


        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);

        adapter = new MyAdapter();
        recycler_view.setAdapter(adapter);

        // Starts the first load as soon as the list is set up, so the screen never stays blank
        // waiting for a gesture.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Load-more may have been switched off by an earlier last page or failed refresh, so it is
        // turned back on before page 1 is fetched again.
        SmartFreshUtil.enableLoadMore(this.refreshLayout , true);
        page = 1;
        getNetData(true, page);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request is sent; the error callback in getNetData undoes
        // this if the request fails.
        page++;
        getNetData(false, page);
    }

    private void getNetData(final boolean refresh, final int pageNo) {
        // The keyword is read again on every request, so a load-more filters by whatever is in the
        // box at that moment, even if search was never pressed.
        String keyword = company = et_title.getText().toString();

        BaseInput baseInput = ResponseRecord.Input.buildInput(enterNo, keyword, pageNo , pageSize);

        NetClient.request(new ObjectRequest<ResponseRecord>(false, baseInput,
                response -> handleResponse(pageNo, refresh, response),
                error -> {
                    // Rolls back a failed load-more so the next pull asks for the same page again,
                    // e.g. page 3 fails, page returns to 2, and the next pull requests 3. The page
                    // == pageNo check skips the rollback when a refresh has already reset page in
                    // the meantime.
                    if (!refresh && page == pageNo) {
                        page--;
                    }
                    handleError(refresh, error);
                }));
    }

    private void handleError(boolean refresh, VolleyError error) {
        String errorMsg = "网络异常~";
        getDataError(refresh, errorMsg);
    }

    private void handleResponse(int pageNo, boolean refresh, ResponseRecord reponse) {
        List<AnyItem> missionItemList = new ArrayList<>();

        boolean hasMore = false;

        // Builds adapter rows by type: 0 for each record, 1 for the footer after the last page,
        // and 2 for the no-data placeholder. The placeholder is added only on refresh.
        if (reponse != null && reponse.object != null && reponse.object.getList() != null && reponse.object.getList().size() > 0) {
            List<ResponseRecord.ListBean> items = reponse.object.getList();
            if (items.size() > 0) {
                for (ResponseRecord.ListBean item : items) {
                    missionItemList.add(new AnyItem(0, item));
                }
                // The response's page value is compared with the requested page, e.g. pageNo 2
                // with page 3 gives more to load, while pageNo 3 with page 3 stops and adds the
                // footer.
                hasMore = (pageNo < reponse.object.getPage()) ? true : false;
                if (!hasMore){
                    missionItemList.add(new AnyItem(1, null));
                }
            }else if(refresh){
                missionItemList.add(new AnyItem(2, null));
            }
        } else if(refresh){
            // A load-more that returns nothing yields an empty list, which setDatas ignores; the
            // rows already shown stay and load-more ends up disabled.
            missionItemList.add(new AnyItem(2, null));
        }

        getDataOk(refresh, missionItemList, hasMore);
    }


    public void getDataError(boolean refresh, String errorMsg){
        endSmart(refresh);
        if(refresh) {
            // Only a failed refresh replaces the list with the placeholder. A failed load-more
            // keeps the rows already shown.
            SmartFreshUtil.enableLoadMore(this.refreshLayout , false);
            adapter.setErrorHolder();
        }
    }

    public void getDataOk(boolean refresh, List<AnyItem> anyItems, boolean hasMore) {
        endSmart(refresh);
        // Load-more stays enabled only while the last reply reported more pages.
        SmartFreshUtil.enableLoadMore(this.refreshLayout , hasMore);

        adapter.setDatas(anyItems, refresh);
        if(refresh){
            // After a refresh the list jumps back to the first row so the new page 1 is in view.
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    private void endSmart(boolean refresh){
        SmartFreshUtil.finishSmart(refreshLayout , refresh);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search:
                // The search button starts the same refresh path as a pull, which reads the
                // keyword again and restarts from page 1.
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;
        }
    }



    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.response_activity;
    }

    /**
     * Placeholder holder for type 2 rows; onBindViewHolder binds nothing to it.
     */
    static class ResponseEmptyHolder extends RecyclerView.ViewHolder {
        public ResponseEmptyHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class ResponseFooterHolder extends RecyclerView.ViewHolder {

        public ResponseFooterHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Keeps the typed rows and maps each AnyItem.type to a layout. Only type 0 rows carry a record
     * to bind.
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
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof ResponseItemHolder){
                // Type 0 rows hold a ResponseRecord.ListBean in object; footer and placeholder
                // rows hold null.
                ResponseRecord.ListBean item = (ResponseRecord.ListBean) missionItemList.get(position).object;
                ResponseItemHolder mHolder = (ResponseItemHolder) holder;
                if(item != null){
                    setText(mHolder.tv_name, item.getDepeName(), "");  // 部门名称
                    setText(mHolder.tv_count1, item.getAppoName(), "");  // 岗位名称

                    // The click opens the detail screen and passes the post's duty list as the
                    // Serializable "data" extra, which ResponseDetailActivity reads back as a List
                    // of String.
                    mHolder.ll_root.setOnClickListener(v -> {
                        Intent intent = new Intent(ResponseActivity.this, ResponseDetailActivity.class);
                        //Serializable  对象数据序列化
                        intent.putExtra("data", (Serializable) item.getDuty());
                        startActivity(intent);
                    });
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 1 maps to the footer, and every other type, including 2, falls through to the
            // no-data layout.
            switch (viewType) {
                case 0:
                    return new ResponseItemHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.response_item, parent, false));
                case 1:
                    return new ResponseFooterHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_footer_layout, parent, false));
                default:
                    return new ResponseEmptyHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_holder_no_data_layout, parent, false));
            }
        }

        void setDatas(List<AnyItem> missionItems, boolean shouldRefresh) {
            // A null or empty batch changes nothing and sends no notify.
            if (missionItems == null || missionItems.size() == 0) {
                return;
            }
            if (this.missionItemList == null) {
                this.missionItemList = new ArrayList<>();
            }

            if (shouldRefresh) {
                // On refresh the adapter takes the caller's list object itself instead of copying
                // it; otherwise the batch is appended after the existing rows.
                this.missionItemList = missionItems;
            } else {
                this.missionItemList.addAll(missionItems);
            }

            notifyDataSetChanged();
        }

        void setErrorHolder(){
            // Leaves exactly one type 2 row whatever was shown before, so a failed refresh shows
            // the no-data layout.
            if(missionItemList == null){
                missionItemList = new ArrayList<>();
            }else if(missionItemList.size() > 0){
                missionItemList.clear();
            }
            missionItemList.add(new AnyItem(2, null));
            notifyDataSetChanged();
        }


    }

    static class ResponseItemHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.tv_count1)
        TextView tv_count1;


        public ResponseItemHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this , itemView);
        }
    }
}
