/*
 * Shows a paged list of the special equipment that belongs to one company, identified by the
 * "enterNo" extra, with an equipment-name search box. Paging works as in the company list: refresh
 * resets page to 1, load-more pre-increments it, and a failed load-more steps it back. Responses
 * become AnyItem rows of type 0 (equipment), 1 (footer after the last page) or 2 (no data or
 * error), and MyAdapter maps these types to view holders. Tapping an equipment row opens
 * SpecialEquipmentDetailActivity with that row's ListBean in the "data" extra.
 */
package com.brarevex.ge.ui.activity.standbook.equipment;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.brarevex.ge.model.response.SpecialEquipmentRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;


public class SpecialEquipmentActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.et_title)
    private EditText et_title;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Despite its name, this holds the equipment-name search text, copied from et_title for each
     * request.
     */
    private String company;
    private String title = "";
    /**
     * The company key from the intent; every request is limited to it.
     */
    private String enterNo;

    /**
     * Last page requested; kept in step with success and failure by onLoadMore and getDataError.
     */
    private int page = 1;
    private int pageSize = 20;

    private LinearLayoutManager linearLayoutManager;
    private MyAdapter adapter;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;


    /** 列表请求成功回调 */
    private void handleEquipmentList(int pageNo, boolean isRefresh, SpecialEquipmentRecord response) {
        List<AnyItem> data = new ArrayList<>();
        boolean hasMoreData = false;
        if (response != null && response.getObject() != null && response.getObject().getList() != null && response.getObject().getList().size() > 0) {
            List<SpecialEquipmentRecord.ObjectBean.ListBean> list = response.getObject().getList();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    data.add(new AnyItem(0, list.get(i)));
                }
                hasMoreData = pageNo < response.getObject().getPages();
                if (!hasMoreData) {
                    data.add(new AnyItem(1, null));
                }
            } else {
                if (isRefresh) {
                    data.add(new AnyItem(2, null));
                }
            }
        } else {
            if (isRefresh) {
                data.add(new AnyItem(2, null));
            }
        }
        getDataOk(isRefresh, data, hasMoreData);
    }

    private void endSmart(boolean isRefresh) {
        SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
    }

    /** 网络开小差 */
    private void onNetError(boolean isRefresh, VolleyError volleyError) {
        getDataError(isRefresh, "网络异常~");
    }

    /**
     * Unlike the company list, this request needs no logged-in user; it sends enterNo, the current
     * search text, the page and the page size.
     */
    private void getNetData(boolean isRefresh, int pageNo) {

        company = et_title.getText().toString();
        BaseInput input = SpecialEquipmentRecord.Input.buildInput(enterNo,company,pageNo,pageSize);
        // pageNo and isRefresh are captured so the callbacks handle the page that was actually
        // requested.
        NetClient.request(new ObjectRequest<SpecialEquipmentRecord>(false, input, response ->
                handleEquipmentList(pageNo, isRefresh, response),
            error -> onNetError(isRefresh, error)));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Re-enables load-more, which an error or the last page may have turned off, before
        // reloading page 1.
        SmartFreshUtil.enableLoadMore(this.refreshLayout, true);
        page = 1;
        getNetData(true, 1);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page; getDataError undoes the increment if it fails.
        getNetData(false, ++page);
    }

    /**
     * A failed refresh shows a single no-data row and disables load-more; a failed load-more keeps
     * the rows and restores page.
     */
    public void getDataError(boolean isRefresh, String msg) {
        endSmart(isRefresh);
        if (isRefresh) {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            adapter.setErrorHolder();
        } else {
            page--;
        }
    }

    /**
     * Load-more stays enabled only while pages remain, and after a refresh the list scrolls back
     * to its first row.
     */
    public void getDataOk(boolean isRefresh, List<AnyItem> data, boolean hasMoreData) {
        endSmart(isRefresh);
        SmartFreshUtil.enableLoadMore(refreshLayout, hasMoreData);
        adapter.setDatas(data, isRefresh);
        if(isRefresh) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }


    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initData() {
        super.initData();
        // Must be read before the first request, which initView starts through autoRefresh.
        enterNo = getIntent().getStringExtra("enterNo");
        et_title.setHint("请输入设备名称");
    }

    @Override
    public void initView() {
        // The company name passed in the "name" extra is used as the screen title.
        setTitleStr(getIntent().getStringExtra("name"));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter();
        recycler_view.setAdapter(adapter);
        // Starts the first load for this company.
        SmartFreshUtil.autoRefresh(refreshLayout);


    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.response_activity;
    }

    @Override
    public void onClick(View v) {
        // The search icon reloads from page 1 with the current search text.
        switch (v.getId()) {
            case R.id.iv_search:
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;
        }
    }

    /**
     * Row for one piece of equipment; ViewInjectUtil fills the annotated fields from itemView.
     */
    static class EquipmentItemHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.leader_tv)
        TextView leader_tv;
        @ViewInject(id = R.id.num_tv)
        TextView num_tv;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        EquipmentItemHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class EquipmentNoDataHolder extends RecyclerView.ViewHolder {
        EquipmentNoDataHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class EquipmentFooterHolder extends RecyclerView.ViewHolder {
        EquipmentFooterHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * missionItemList is null until the first data or error arrives, and getItemCount reports 0
     * until then.
     */
    class MyAdapter extends RecyclerView.Adapter {
        private List<AnyItem> missionItemList;

        @Override
        public int getItemCount() {
            if (missionItemList != null) return missionItemList.size();
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The AnyItem type doubles as the view type used in onCreateViewHolder.
            return missionItemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only equipment rows are bound; footer and no-data rows are fixed layouts.
            if(holder instanceof EquipmentItemHolder) {
               SpecialEquipmentRecord.ObjectBean.ListBean entBean = (SpecialEquipmentRecord.ObjectBean.ListBean) missionItemList.get(position).object;
                EquipmentItemHolder vh = (EquipmentItemHolder) holder;
                if (entBean != null) {
                    // Each field falls back to "" through the activity's setText.
                    SpecialEquipmentActivity.this.setText(vh.tv_name, entBean.getName(), "");
                    SpecialEquipmentActivity.this.setText(vh.leader_tv, entBean.getInchargePersonName(), "");
                    SpecialEquipmentActivity.this.setText(vh.num_tv, entBean.getInternalSerialNumber(), "");

                    // The whole row is the click target, and its listener is rebound on each bind
                    // so recycled rows open their current item.
                    vh.ll_root.setOnClickListener(v->{openDetail(entBean,v);});
                }
            }
        }

        private void openDetail(SpecialEquipmentRecord.ObjectBean.ListBean object, View v) {
            Intent intent = new Intent(SpecialEquipmentActivity.this, SpecialEquipmentDetailActivity.class);
            // The ListBean goes to the detail screen as a single object extra.
            intent.putExtra("data", object);
            startActivity(intent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                // Any type other than 0 or 1 gets the no-data layout.
                case 0:
                    return new EquipmentItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.special_equipment_item, parent, false));
                case 1:
                    return new EquipmentFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false));
                default:
                    return new EquipmentNoDataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false));
            }
        }

        /**
         * Null or empty input is ignored; a refresh swaps in the new list, and a load-more appends
         * to the current one.
         */
        void setDatas(List<AnyItem> datas, boolean isRefresh) {
            if (datas != null && datas.size() != 0) {
                if (missionItemList == null) missionItemList = new ArrayList<>();
                if (isRefresh) {
                    missionItemList = datas;
                } else {
                    missionItemList.addAll(datas);
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Replaces whatever rows were there with one type 2 row.
         */
        void setErrorHolder() {
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            } else if (missionItemList.size() > 0) {
                missionItemList.clear();
            }
            missionItemList.add(new AnyItem(2, null));
            notifyDataSetChanged();
        }

    }
}
