/*
 * Shows a paged, pull-to-refresh list of check records for one enterprise, filtered by a chosen
 * year-month and by the text in the title field. A refresh or load-more gesture calls onRefresh or
 * onLoadMore, which set the page counter and call getNetData. The response lands in onListLoaded,
 * which wraps each record as a typed AnyItem and passes the batch through getDataOk into
 * MyAdapter. page, kindPos1 and the text of tv_kind1 are shared state: the month picker writes
 * kindPos1 and tv_kind1, and getNetData reads both to build the month filter. Tapping a row opens
 * ZZCheckDetailActivity with that record's id.
 */
package com.brarevex.ge.ui.activity.check.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.ZZCheckListRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.TimeFormat;
import com.brarevex.ge.utils.TimePickerUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ZZCheckListActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;

    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.rl_kind1, needClick = true)
    private RelativeLayout rl_kind1;

    @ViewInject(id = R.id.tv_kind1)
    private TextView tv_kind1;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.et_title)
    private EditText et_title;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Page number of the latest request. It starts at 1, is reset to 1 on refresh, and is rolled
     * back by the error callback in getNetData when a load-more fails.
     */
    private int page = 1;
    private int pageSize = 20;
    private boolean hasRequest = false;
    private String enterNo;
    private String company;
    private String kind = "";
    private List<String> kinds1 = new ArrayList<>();
    /**
     * Zero-based month index, so the request sends kindPos1 + 1 as the month.
     */
    private int kindPos1;
    private String title = "";

    private int mYear;

    private MyAdapter adapter;
    TimePickerUtil timePickerUtil;

    /**
     * Maps one response page to adapter items: one type 0 item per record, plus a type 1 footer
     * once the last page is reached, or a single type 2 no-data item when a refresh returns
     * nothing. For example, page 2 of 3 yields only records and keeps load-more on, while page 3
     * of 3 adds the footer and turns load-more off. An empty load-more page produces an empty
     * list, which setDatas ignores.
     */
    private void onListLoaded(int page, boolean isRefresh, ZZCheckListRecord inspectTaskListRecord){
        List<AnyItem> list = new ArrayList<>();
        boolean canLoadMore = false;
        if (inspectTaskListRecord != null && inspectTaskListRecord.object != null && inspectTaskListRecord.object.getList() != null && inspectTaskListRecord.object.getList().size() > 0){
            List<ZZCheckListRecord.ObjectBean.ListBean> taskList = inspectTaskListRecord.object.getList();
            if (taskList.size() > 0){
                for (ZZCheckListRecord.ObjectBean.ListBean bean : taskList){
                    list.add(new AnyItem(0, bean));
                }
                if (page < inspectTaskListRecord.object.getPages()) {
                    canLoadMore = true;
                }
                if (!canLoadMore){
                    list.add(new AnyItem(1, null));
                }
            }else {
                if (isRefresh){
                    list.add(new AnyItem(2, null));
                }
            }

        }else {
            if (isRefresh){
                list.add(new AnyItem(2, null));
            }
        }
        getDataOk(isRefresh, list, canLoadMore);
    }

    private void endSmart(boolean isRefresh) {
        SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
    }

    /**
     * The VolleyError is not inspected, so every failure is reported the same way.
     */
    private void onNetError(boolean isRefresh, VolleyError volleyError){
        String errorFormat = "网络异常~";
        getDataError(isRefresh, errorFormat);
    }

    private void getNetData(final boolean isRefresh, final int page){
        // The year is taken from the text before the first '-' in tv_kind1. That label must
        // therefore start with a numeric year, both as set in initData and as set by the picker.
        mYear = Integer.parseInt(tv_kind1.getText().toString().split("-")[0]);
        LoginRecord.object user = LoginUtil.getUserInfo();
        // A missing logged-in user is handled like a network failure, so the refresh animation
        // still ends.
        if (user == null) {
            getDataError(isRefresh, "网络异常~");
            return;
        }
        String kind1 = "";
        String kind2 = "";
        company = et_title.getText().toString();
        // Emergency-department users send the stored "list_kind" preference as kind1. Everyone
        // else sends "list_kind_min" as kind2, and the other field stays empty.
        String kind = SPUtil.getString(user.isEmergencyDept == 1 ? "list_kind" : "list_kind_min");
        if (user.isEmergencyDept == 1) {
            kind1 = kind;
        } else {
            kind2 = kind;
        }

        // The month is zero-padded to two digits. For example, kindPos1 8 gives "09" and a date
        // filter of the year followed by -09.
        String month = String.valueOf(kindPos1 + 1);
        if (Integer.valueOf(month) < 10){
            month = "0" + month;
        }

        ObjectRequest<ZZCheckListRecord> request = new ObjectRequest<>(false, ZZCheckListRecord.Input.buildInput(enterNo,kind1,kind2,page,pageSize,""+mYear+"-"+month,et_title.getText().toString())
                , base -> onListLoaded(page, isRefresh, base), volleyError -> {
                    // The rollback only undoes a load-more whose page is still the current one. A
                    // refresh or a newer request that has already changed page is not overwritten.
                    if (!isRefresh && this.page == page) {
                        this.page = page - 1;
                    }
                    onNetError(isRefresh, volleyError);
                });
        NetClient.request(request);
    }

    /**
     * Load-more is re-enabled before fetching because an earlier error or a last page may have
     * disabled it.
     */
    private void onRefresh(RefreshLayout refreshLayout){
        SmartFreshUtil.enableLoadMore(this.refreshLayout, true);
        this.page = 1;
        getNetData(true, page);
    }

    private void onLoadMore(RefreshLayout refreshLayout){
        // The page is advanced before the request is sent. If the fetch fails, the error callback
        // in getNetData moves it back.
        page += 1;
        getNetData(false, page);
    }

    public void getDataError(boolean isRefresh, String error) {
        hasRequest = true;
        endSmart(isRefresh);
        // Only a failed refresh replaces the list with the placeholder and blocks load-more. A
        // failed load-more just stops the spinner and keeps what is already shown.
        if (isRefresh) {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            adapter.setErrorHolder();
        }
    }

    public void getDataOk(boolean isRefresh, List<AnyItem> any, boolean canLoadMore) {
        hasRequest = true;
        endSmart(isRefresh);
        // Load-more stays enabled only while onListLoaded found further pages.
        SmartFreshUtil.enableLoadMore(refreshLayout, canLoadMore);
        adapter.setDatas(any, isRefresh);
        if (isRefresh) {
            // After a refresh the list jumps back to its first row.
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void init() {
        super.init();
        // kinds1 is recreated here, before initData fills it with month labels.
        kinds1 = new ArrayList<>();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.rules_area_activity;

    }

    @Override
    public void initData() {
        super.initData();
        enterNo = getIntent().getStringExtra("enterNo");
        company = getIntent().getStringExtra("enterName");
        setTitleStr(company);

        // Calendar.MONTH is zero-based, so adding 1 gives the number of months so far this year.
        // One label is built per month, and kindPos1 then points at the last one, the current
        // month.
        int month = (Calendar.getInstance().get(Calendar.MONTH)+1);
        for (int i = 0; i < month; i++){
            kinds1.add(mYear + "年" + (i+1) + "月");
        }
        kindPos1 = kinds1.size() - 1;
        // getNetData later parses the year from this text, so the format must begin with the year
        // followed by '-'.
        tv_kind1.setText(TimeFormat.getStringDateShort());

    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter();
        recycler_view.setAdapter(adapter);
        // This must run after the adapter is set, because the triggered refresh reaches getNetData
        // and then adapter.setDatas or adapter.setErrorHolder.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_search:
                // The search icon only triggers a refresh. getNetData reads et_title itself.
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;
            case R.id.rl_kind1: {
                timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String date) {
                        // The second '-' part of the picked date is the month. For example, a
                        // month part of "07" gives kindPos1 6, which getNetData turns back into
                        // "07" on the refresh that follows.
                        String[] years = date.split("-");
                        kindPos1 = Integer.parseInt(years[1]) - 1;
                        tv_kind1.setText(date);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            }
        }
    }

    /**
     * Holds one list of AnyItem whose type field doubles as the view type: 0 is a record row, 1
     * the end-of-list footer, 2 the no-data or error placeholder.
     */
    class MyAdapter extends RecyclerView.Adapter {

        private List<AnyItem> missionItemList;

        private void openDetail(ZZCheckListRecord.ObjectBean.ListBean bean,View view) {

            Intent intent = new Intent(ZZCheckListActivity.this, ZZCheckDetailActivity.class);
            // ZZCheckDetailActivity reads this "id" extra with getIntExtra, defaulting to 0.
            intent.putExtra("id", bean.getId());
            startActivity(intent);

        }

        private void setText(TextView v, String content) {
            // Null and empty content both clear the view, so a recycled row never keeps a previous
            // record's text.
            if (TextUtils.isEmpty(content)) {
                v.setText("");
            } else {
                v.setText(content);
            }
        }

        @Override
        public int getItemCount() {
            return missionItemList != null ? missionItemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            AnyItem anyItem = missionItemList.get(position);
            return anyItem.type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Footer and no-data holders have nothing to bind, so only record rows are filled.
            if (holder instanceof CheckItemHolder) {
                ZZCheckListRecord.ObjectBean.ListBean bean = (ZZCheckListRecord.ObjectBean.ListBean) missionItemList.get(position).object;
                CheckItemHolder missionItemHolder = (CheckItemHolder) holder;
                if (bean == null) {
                    return;
                }
                setText(missionItemHolder.tv_name, bean.getRiskPointName());
                setText(missionItemHolder.tv_count1, "" + bean.getCreateDate());
                setText(missionItemHolder.tv_count2, "" + bean.getCheckType());
                setText(missionItemHolder.tv_count3, bean.getInchargeUserName());
                // Both branches set visibility because holders are recycled. The count label shows
                // only for a positive hidden-danger count.
                if (bean.getHiddenNum() > 0){
                    setText(missionItemHolder.tv_count4, "" + bean.getHiddenNum() + "个隐患");
                    missionItemHolder.tv_count4.setVisibility(View.VISIBLE);
                }else {
                    missionItemHolder.tv_count4.setVisibility(View.GONE);
                }

                missionItemHolder.ll_root.setOnClickListener(v -> openDetail(bean,v));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than 0 or 1 falls through to the no-data layout.
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zz_check_detail_item, parent, false);
                return new CheckItemHolder(view);
            } else if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false);
                return new FooterHolder(view);
            }

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false);
            return new NoDataHolder(view);
        }

        void setDatas(List<AnyItem> any, boolean isRefresh) {
            // A null or empty batch changes nothing, so a load-more that returned no records
            // leaves the list as it is.
            if (any == null || any.size() == 0) {
                return;
            }
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            }

            if (isRefresh) {
                // A refresh replaces the list with the new batch object, while a load-more appends
                // to the existing list.
                missionItemList = any;
            } else {
                missionItemList.addAll(any);
            }

            notifyDataSetChanged();
        }

        /**
         * After a failed refresh, replaces whatever is shown with a single type 2 placeholder.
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

    static class NoDataHolder extends RecyclerView.ViewHolder {

        NoDataHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class CheckItemHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_count1)
        TextView tv_count1;
        @ViewInject(id = R.id.tv_count2)
        TextView tv_count2;
        @ViewInject(id = R.id.tv_count3)
        TextView tv_count3;
        @ViewInject(id = R.id.tv_count4)
        TextView tv_count4;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        CheckItemHolder(View itemView) {
            super(itemView);
            // initNotInActivity binds the holder's @ViewInject fields against its item view.
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
