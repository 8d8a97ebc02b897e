/*
 * Shows one enterprise's per-employee reward and penalty summaries for a date range, optionally
 * filtered by the name typed in the search box, as a paged list. A pull-to-refresh, a search click
 * or a new picked date resets `page` to 1 and calls `getData(true)`, which replaces the list.
 * Load-more increments `page` and calls `getData(false)`, which appends to it. When the last page
 * arrives, the callback appends an empty `ListBean` to the list and turns off load-more. The
 * adapter gives that bean's empty `userName` a footer view type. A title-bar toggle shows or hides
 * the filter header.
 */
package com.brarevex.ge.ui.activity;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.AwardSummaryRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.DateUtil;
import com.brarevex.ge.utils.KeyBoardUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RewardAndPunishmentActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "RewardAndPunishmentActivity";
    @ViewInject(id = R.id.tv_start_time)
    private TextView tv_start_time;
    @ViewInject(id = R.id.tv_end_time)
    private TextView tv_end_time;
    @ViewInject(id = R.id.rl_start_time, needClick = true)
    private RelativeLayout rl_start_time;
    @ViewInject(id = R.id.rl_end_time, needClick = true)
    private RelativeLayout rl_end_time;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.et_name)
    private EditText et_name;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.ll_header_layout)
    private LinearLayout ll_header_layout;

    private LoadingDialog loadingDialog;

    /**
     * Keeps the part of the current time string before the first space. `initView` later keeps its
     * first two dash-separated parts and sets the day to `01`, so the range starts on the first of
     * the current month.
     */
    private String startTime = DateUtil.getNowTime().split(" ")[0];
    /**
     * Copied at field initialisation, before `startTime` is rewritten, so the end date stays on
     * today's date.
     */
    private String stopTime = startTime;
    private MyAdapter myAdapter;
    private List<AwardSummaryRecord.ListBean> dataList;
    /**
     * One-based page index, sent as a string together with `pageSize`. Every refresh or search
     * sets it back to 1.
     */
    private int page = 1;
    private int pageSize = 20;
    private String enterpriseId = "";

    /**
     * Assigned after `setRightClickViews` in `initView`. The click lambda reads it only when
     * clicked, so it is set by then.
     */
    private TextView tvToggle;

    private void autoFresh() {
        // Starts the refresh animation after a 200 ms delay. Because `animationOnly` is false, the
        // refresh listener also runs, which resets `page` and reloads.
        refreshLayout.autoRefresh(200, 100, 1.0f, false);
    }

    private void getData (boolean isRefresh) {
        // `getIntent().getStringExtra` may return null; `TextUtils.isEmpty` treats that as empty.
        // With no enterprise there is nothing to ask for, so the dialog and the refresh or
        // load-more indicator are closed and no request is sent.
        if (TextUtils.isEmpty(enterpriseId)) {
            loadingDialog.dismiss();
            endRefresh(isRefresh);
            return;
        }
        // These locals shadow the fields and widen the chosen dates to whole days, from the start
        // of the first day to the last second of the last day.
        String startTime = this.startTime + " 00:00:00";
        String stopTime = this.stopTime + " 23:59:59";
        ObjectRequest<AwardSummaryRecord> request = new ObjectRequest<>(false,
                AwardSummaryRecord.Input.buildInput(et_name.getText().toString(), enterpriseId, startTime, stopTime, page + "", pageSize + ""),
                record -> {
                    loadingDialog.dismiss();
                    endRefresh(isRefresh);
                    // Hides the soft keyboard, which may still be open from typing in the name
                    // field, once any response arrives.
                    KeyBoardUtil.dismissSoftKeyboard(this);
                    // A null body, a code other than 1, or a missing list counts as a failure. The
                    // current list is kept and further load-more is blocked until the next
                    // refresh.
                    if (record == null || record.code != 1 || record.object == null || record.object.list == null) {
                        DebugUtil.toast("网络异常~");
                        refreshLayout.setEnableLoadMore(false);
                        return;
                    }
                    if (record.object.list.size() > 0) {
                        if (isRefresh) {
                            // A refresh adopts the response's list object itself, dropping earlier
                            // pages.
                            dataList = record.object.list;
                        } else {
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            }
                            dataList.addAll(record.object.list);
                        }
                        // Last page reached. For example, with `pages` = 3, the third load appends
                        // one empty bean. Its empty `userName` makes it the footer row, and
                        // load-more is disabled so no fourth page is asked for.
                        if (page >= record.object.pages) {
                            dataList.add(new AwardSummaryRecord.ListBean());
                            refreshLayout.setEnableLoadMore(false);
                        }
                        myAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page on refresh clears the list. An empty page on load-more
                        // leaves the earlier rows and adds the footer bean after them. After a
                        // refresh the list is empty at that point, so no footer is added.
                        DebugUtil.toast("没有数据~");
                        if (isRefresh) {
                            dataList = new ArrayList<>();
                            myAdapter.notifyDataSetChanged();
                        }
                        if (dataList != null && dataList.size() > 0) {
                            dataList.add(new AwardSummaryRecord.ListBean());
                            myAdapter.notifyDataSetChanged();
                        }
                        refreshLayout.setEnableLoadMore(false);
                    }
                },
                error -> {
                    // Network errors end the same way as an invalid body: indicators closed and
                    // load-more turned off, with the list left unchanged.
                    loadingDialog.dismiss();
                    endRefresh(isRefresh);
                    DebugUtil.toast("网络异常~");
                    refreshLayout.setEnableLoadMore(false);
        });
        NetClient.request(request);
    }

    private void endRefresh (boolean isRefresh) {
        // A refresh is finished with a 200 ms delay, while a load-more is finished at once; each
        // call ends only the indicator that started the request.
        if (isRefresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.users_examine_activity;
    }

    @Override
    public void init() {
        enterpriseId = getIntent().getStringExtra("id");
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("员工奖惩");
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A previous last page or error turned load-more off, so each fresh start turns it on
            // again before loading page 1.
            refreshLayout.setEnableLoadMore(true);
            page = 1;
            getData(true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number goes up before the request, so `getData` sends the next page's
            // index.
            page ++;
            getData(false);
        });
        SmartFreshUtil.autoRefresh(refreshLayout);
        String[] split = startTime.split("-");
        startTime = split[0] + "-" + split[1] + "-01";
        tv_start_time.setText(startTime);
        tv_end_time.setText(stopTime);
        // 右边按钮
        setRightClickViews(BaseActivity.RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout), (position, view) -> {
            // Selected state means collapsed: the first click hides the filter header and labels
            // the button to expand again; the next click reverses it.
            if (tvToggle.isSelected()) {
                tvToggle.setSelected(false);
                tvToggle.setText("收起");
                ll_header_layout.setVisibility(View.VISIBLE);
            } else {
                tvToggle.setSelected(true);
                tvToggle.setText("展开");
                ll_header_layout.setVisibility(View.GONE);
            }
        });
        tvToggle = findViewById(R.id.tv33);
    }

    @Override
    public void initData() {

    }

    @SuppressLint("SetTextI18n")
    private void setTime(boolean isStartTime){
        // The date currently shown is split on dashes and passed to the calendar dialog so it
        // opens on the last chosen value.
        String s = isStartTime ? tv_start_time.getText().toString() : tv_end_time.getText().toString();
        String[] split = s.split("-");
        // 上次选择的时间要赋值给弹框上
        showCalendarDialog(split, false, (view, year, monthOfYear, dayOfMonth) -> {
            // The picker's month is zero-based, so one is added. Month and day are zero-padded to
            // two digits: month index 3 gives `04`, and day 7 gives `07`.
            String mm = (monthOfYear + 1) + "";
            if (mm.length() == 1) {
                mm = "0" + mm;
            }
            String dd = dayOfMonth + "";
            if (dd.length() == 1) {
                dd = "0" + dd;
            }
            String time = year + "-" + mm + "-" + dd;
            if (isStartTime) {
                startTime = time;
                tv_start_time.setText(startTime);
            } else {
                stopTime = time;
                tv_end_time.setText(stopTime);
            }
            // Picking either date shows the loading dialog and starts a refresh, which reloads
            // page 1 with the new range.
            loadingDialog.show();
            autoFresh();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_start_time:
                setTime(true);
                break;
            case R.id.rl_end_time:
                setTime(false);
                break;
            // Does the same as a pull-to-refresh, but calls `getData` directly with the loading
            // dialog instead of the pull animation.
            case R.id.rl_search:
                loadingDialog.show();
                refreshLayout.setEnableLoadMore(true);
                page = 1;
                getData(true);
                break;
        }
    }

    /**
     * Row views for one employee's summary. `ViewInjectUtil` fills each annotated field from the
     * inflated row by its id.
     */
    static class AwardItemHolder extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.fl_root)
        LinearLayout fl_root;
        @ViewInject(id = R.id.tv_total_jiangcheng)
        TextView tv_total_jiangcheng;
        @ViewInject(id = R.id.tv_xj_task_count)
        TextView tv_xj_task_count;
        @ViewInject(id = R.id.tv_xj_jiangcheng)
        TextView tv_xj_jiangcheng;
        @ViewInject(id = R.id.tv_common_dangers_count)
        TextView tv_common_dangers_count;
        @ViewInject(id = R.id.tv_common_dangers_jiangcheng)
        TextView tv_common_dangers_jiangcheng;
        @ViewInject(id = R.id.tv_terrible_dangers_count)
        TextView tv_terrible_dangers_count;
        @ViewInject(id = R.id.tv_terrible_dangers_jiangcheng)
        TextView tv_terrible_dangers_jiangcheng;
        @ViewInject(id = R.id.tv_ys_count)
        TextView tv_ys_count;
        @ViewInject(id = R.id.tv_ys_jiangcheng)
        TextView tv_ys_jiangcheng;
        @ViewInject(id = R.id.tv_not_zg_time)
        TextView tv_not_zg_time;
        @ViewInject(id = R.id.tv_not_zg_time_out)
        TextView tv_not_zg_time_out;
        @ViewInject(id = R.id.tv_not_zg_time_jiangcheng)
        TextView tv_not_zg_time_jiangcheng;
        @ViewInject(id = R.id.tv_not_zg_time_out_jiangcheng)
        TextView tv_not_zg_time_out_jiangcheng;
        @ViewInject(id = R.id.ll_top)
        LinearLayout ll_top;
        @ViewInject(id = R.id.ll_bottom)
        LinearLayout ll_bottom;
        @ViewInject(id = R.id.view_holder)
        View view_holder;

        public AwardItemHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holds the footer row shown after the last page; it has no fields to fill.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }

    }

    class MyAdapter extends RecyclerView.Adapter {

        /**
         * Wraps an amount in an HTML font tag for `Html.fromHtml`. Zero and positive values are
         * green and negatives are red, so -50 shows in red and 0 in green.
         */
        private String colorAmount (int value) {
            if (value >= 0) {
                return "<font color=#33CC00>" + value + "</font>";
            } else {
                return "<font color=#FF3333>" + value + "</font>";
            }
        }
        private String intToString (int value) {
            return String.valueOf(value);
        }
        @Override
        public int getItemCount() {
            return dataList!=null ? dataList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            AwardSummaryRecord.ListBean bean = dataList.get(position);
            if (TextUtils.isEmpty(bean.userName)) {
                return 1;
            }
            return 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AwardItemHolder) {
                AwardItemHolder vh = (AwardItemHolder) holder;
                final AwardSummaryRecord.ListBean bean = dataList.get(position);
                // Footer beans never reach this branch, because they get a `FooterHolder`, which
                // the `instanceof` check skips.
                if (bean == null) {
                    return;
                }
                // The spacer view is shown only above the first row.
                vh.view_holder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                vh.tv_name.setText("姓名:" + bean.userName);
                vh.tv_total_jiangcheng.setText(Html.fromHtml("总奖惩:" + colorAmount(bean.awardTotal) + "元"));
                // Only the completed count is colour-coded; the task count is plain text.
                vh.tv_xj_task_count.setText(Html.fromHtml("巡检(任务/完成):" + intToString(bean.taskCnt) + "/" + colorAmount(bean.completedCnt)));
                vh.tv_xj_jiangcheng.setText(Html.fromHtml("巡检奖惩:" + colorAmount(bean.inspectAward) + "元"));
                vh.tv_common_dangers_count.setText("发现一般隐患数:" + intToString(bean.findOrdinaryAward));
                vh.tv_common_dangers_jiangcheng.setText(Html.fromHtml("发现一般隐患奖励:" + colorAmount(bean.findOrdinaryAwardNum) + "元"));
                vh.tv_terrible_dangers_count.setText("发现重大隐患数:" + intToString(bean.findGreatAward));
                vh.tv_terrible_dangers_jiangcheng.setText(Html.fromHtml("发现重大隐患奖励:" + colorAmount(bean.findGreatAwardNum) + "元"));
                vh.tv_ys_count.setText("整改已验收数:" + intToString(bean.rectifyHDCnt));
                vh.tv_ys_jiangcheng.setText(Html.fromHtml("整改已验奖惩:" + colorAmount(bean.rectifyHDAward) + "元"));
                vh.tv_not_zg_time.setText("按时整改数:" + intToString(bean.ontimeCorrected));
                vh.tv_not_zg_time_jiangcheng.setText(Html.fromHtml("按时整改奖惩:" + colorAmount(bean.ontimeCorrectedNum) + "元"));
                vh.tv_not_zg_time_out.setText("超期未整改数:" + intToString(bean.overdueNotCorrected));
                vh.tv_not_zg_time_out_jiangcheng.setText(Html.fromHtml("超期未整改奖惩:" + colorAmount(bean.overdueNotCorrectedNum) + "元"));
                // Expansion is stored on the bean, not the holder, so a recycled view shows the
                // right state when it is bound again; any non-zero `isOpen` counts as open.
                vh.ll_bottom.setVisibility(bean.isOpen != 0 ? View.VISIBLE : View.GONE);
                vh.ll_top.setSelected(bean.isOpen != 0);
                vh.ll_top.setOnClickListener( v -> {
                    if (bean.isOpen == 0) {
                        bean.isOpen = 1;
                        vh.ll_top.setSelected(true);
                        vh.ll_bottom.setVisibility(View.VISIBLE);
                    } else {
                        bean.isOpen = 0;
                        vh.ll_top.setSelected(false);
                        vh.ll_bottom.setVisibility(View.GONE);
                    }
                    // Rebinds every row after a toggle so all visible holders match their beans'
                    // `isOpen` values.
                    notifyDataSetChanged();
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 inflates the summary row; every other type, which `getItemViewType` only
            // returns as 1, inflates the footer.
            if (viewType == 0) {
                return new AwardItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_jiangcheng_item_layout, parent, false));
            } else {
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false));
            }

        }
    }



}
