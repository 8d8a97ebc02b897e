/*
 * Shows a paged, pull-to-refresh list of certificate records for one enterprise, sending the
 * search box text as the company argument. A refresh or load-more gesture calls onRefresh or
 * onLoadMore, which set the page and call getNetData. Its response goes through handleRecordResult
 * into getDataOk, and a failure goes into getDataError; both end the spinner and update MyAdapter.
 * The page field is shared state: it is reset to 1 on refresh, incremented on load-more and
 * stepped back after a failed load-more. Tapping a record opens SpecialCertificateDetailActivity,
 * and the search icon starts a new refresh.
 */
package com.brarevex.ge.ui.activity.standbook.certificate;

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
import com.brarevex.ge.model.response.SpecialCertificateRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SpecialCertificateActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.et_title)
    private EditText et_title;
    /**
     * Kept so a refresh can scroll the list back to its first row.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Read from the "enterNo" intent extra and sent with every request.
     */
    private String enterNo;
    /**
     * Overwritten from the search box at the start of each request.
     */
    private String company;
    /**
     * 1-based page number of the last page requested.
     */
    private int page = 1;
    private int pageSize = 20;
    private String title = "";
    private MyAdapter adapter;

    // View types: 0 = record item, 1 = end-of-list footer, 2 = no-data placeholder
    private void handleRecordResult(int requestPage, boolean isRefresh, SpecialCertificateRecord t) {
        // Builds the rows for one response. Each record becomes a type-0 item. When requestPage
        // has reached the server's page count, a type-1 footer is appended and more stays false.
        // For example, requestPage 3 with getPages() 3 gives rows plus a footer and disables
        // load-more, while page 2 of 3 leaves more true.
        List<AnyItem> missionItemList = new ArrayList<>();
        boolean more = false;
        if (null != t && t.getObject() != null && t.getObject().getList() != null && t.getObject().getList().size() > 0) {
            List<SpecialCertificateRecord.ObjectBean.ListBean> list = t.getObject().getList();
            if (list.size() > 0) {
                for (SpecialCertificateRecord.ObjectBean.ListBean bean : list) {
                    missionItemList.add(new AnyItem(0, bean));
                }
                more = requestPage < t.getObject().getPages();
                if (!more) {
                    missionItemList.add(new AnyItem(1, null));
                }
            } else {
                if (isRefresh) {
                    missionItemList.add(new AnyItem(2, null));
                }
            }
        } else {
            // With no records, a refresh gets the placeholder row. A load-more gets an empty list,
            // so setDatas keeps the current rows and getDataOk turns load-more off because more is
            // false.
            if (isRefresh) {
                missionItemList.add(new AnyItem(2, null));
            }
        }
        getDataOk(isRefresh, missionItemList, more);
    }

    /**
     * Finishes the refresh or the load-more animation, depending on which one started the request.
     */
    private void endSmart(boolean isRefresh) {
        SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
    }

    /**
     * Every request failure is handled the same way, whatever the VolleyError holds.
     */
    private void onNetError(boolean isRefresh, VolleyError error) {
        getDataError(isRefresh, "网络异常~");
    }

    private void getNetData(boolean isRefresh, int requestPage) {
        // The box is read on every request, so paging after editing the box sends the new text
        // with the next page.
        company = et_title.getText().toString();
        final BaseInput<SpecialCertificateRecord> input = SpecialCertificateRecord.Input.buildInput(enterNo, company, requestPage, pageSize);
        // Both callbacks capture requestPage and isRefresh, so each response is handled against
        // the page it asked for, even if page has changed since.
        ObjectRequest<SpecialCertificateRecord> objectRequest = new ObjectRequest<>(
                false, input, t -> handleRecordResult(requestPage, isRefresh, t),
                error -> this.onNetError(isRefresh, error));
        NetClient.request(objectRequest);
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        // Re-enables paging, because reaching the end of the list or a failed refresh turns it
        // off.
        SmartFreshUtil.enableLoadMore(this.refreshLayout, true);
        page = 1;
        getNetData(true, page);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page moves forward before the request; getDataError steps it back if the request
        // fails.
        page++;
        getNetData(false, page);
    }

    public void getDataError(boolean isRefresh, String msg) {
        // A failed load-more stops the spinner, steps the page back and keeps the rows already
        // shown. A failed refresh replaces them with the no-data placeholder and stops further
        // paging.
        endSmart(isRefresh);
        if (isRefresh) {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            adapter.setErrorHolder();
        } else if (page > 1) {
            page--;
        }
    }

    /**
     * enableLoadMore is the more flag from handleRecordResult. The adapter replaces its rows on a
     * refresh and appends them on a load-more.
     */
    public void getDataOk(boolean isRefresh, List<AnyItem> missionItemList, boolean enableLoadMore) {
        endSmart(isRefresh);
        SmartFreshUtil.enableLoadMore(refreshLayout, enableLoadMore);
        adapter.setDatas(missionItemList, isRefresh);
        if (isRefresh) {
            // After a refresh, the view returns to the top so the new first page is visible.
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
        enterNo = getIntent().getStringExtra("enterNo");
        et_title.setHint("请输入人员名称");
    }

    @Override
    public void initView() {
        // The screen title comes from the "name" intent extra.
        setTitleStr(getIntent().getStringExtra("name"));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter();
        recycler_view.setAdapter(adapter);
        // The listeners and adapter are set up before this call, since the refresh it starts leads
        // to onRefresh and then to adapter updates.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.response_activity;
    }

    /**
     * Holds AnyItem rows whose type field picks the view holder; object carries the record for
     * type-0 rows.
     */
    class MyAdapter extends RecyclerView.Adapter {

        private List<AnyItem> missionItemList;

        @Override
        public int getItemCount() {
            // The list stays null until the first data or error arrives, so the list shows nothing
            // until then.
            return missionItemList != null ? missionItemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The type values are set by handleRecordResult and setErrorHolder.
            return missionItemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // Only record rows are bound with data; the footer and placeholder layouts stay
            // static.
            if (viewHolder instanceof VH1) {
                SpecialCertificateRecord.ObjectBean.ListBean t = (SpecialCertificateRecord.ObjectBean.ListBean) missionItemList.get(position).object;
                VH1 holder = (VH1) viewHolder;
                holder.tv_name01.setText("证书编号：");
                holder.tv_name02.setText("有效期：");
                holder.iv_icon.setImageResource(R.drawable.certificate_setting_icon);
                if (null != t) {
                    // Each field is written only when its value is non-blank.
                    if (StringUtils.isNoneBlank(t.getEmployeeName())) {
                        setText(holder.tv_name, t.getEmployeeName(), "");
                    }
                    if (StringUtils.isNoneBlank(t.getSerialNumber())) {
                        setText(holder.leader_tv, t.getSerialNumber(), "");
                    }
                    if (StringUtils.isNoneBlank(t.getValidityDateEnd())) {
                        setText(holder.num_tv, t.getValidityDateEnd(), "");
                    }
                    // Tapping anywhere on the row opens the detail screen for this record.
                    holder.ll_root.setOnClickListener(v -> openDetail(t, v));

                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any type other than 0 or 1 gets the no-data placeholder.
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.special_equipment_item, parent, false));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false));
            }
        }


        void setDatas(List<AnyItem> datas, boolean isRefresh) {
            // An empty batch is ignored, so an empty load-more leaves the shown rows untouched. A
            // refresh always brings at least records or the placeholder.
            if (datas == null || datas.size() == 0) {
                return;
            }
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            }
            if (isRefresh) {
                // A refresh takes over the caller's list, so later appends go into that same list.
                missionItemList = datas;
            } else {
                missionItemList.addAll(datas);
            }
            notifyDataSetChanged();
        }

        /**
         * Replaces all rows with a single no-data placeholder; getDataError calls it after a
         * failed refresh.
         */
        void setErrorHolder() {
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            } else {
                if (missionItemList.size() > 0) {
                    missionItemList.clear();
                }
            }
            missionItemList.add(new AnyItem(2, null));
            notifyDataSetChanged();
        }

        private void openDetail(SpecialCertificateRecord.ObjectBean.ListBean bean, View view) {
            Intent intent = new Intent(SpecialCertificateActivity.this, SpecialCertificateDetailActivity.class);
            // The record travels to the detail screen under the "data" key.
            intent.putExtra("data", bean);
            startActivity(intent);
        }
    }


    /**
     * Its fields are bound from itemView by ViewInjectUtil.initNotInActivity, so the ids must
     * exist in the item layout.
     */
    static class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_name01)
        TextView tv_name01;
        @ViewInject(id = R.id.tv_name02)
        TextView tv_name02;
        @ViewInject(id = R.id.leader_tv)
        TextView leader_tv;
        @ViewInject(id = R.id.num_tv)
        TextView num_tv;
        @ViewInject(id = R.id.iv_icon)
        ImageView iv_icon;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }

    }

    /**
     * Footer holder shown after the last page; it has no bound fields.
     */
    static class VH2 extends RecyclerView.ViewHolder {

        VH2(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }

    }

    /**
     * Holder for the no-data placeholder row.
     */
    static class VH3 extends RecyclerView.ViewHolder {

        VH3(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.iv_search:
                // Searching restarts from page 1 through onRefresh, which picks up the current
                // search box text.
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;
            default:
                break;
        }
    }
}
