/*
 * Shows a paged, pull-to-refresh list of exam statistics per examiner for the unit and month range
 * passed in the launching Intent, with the filter fields shown but locked. Pull-to-refresh resets
 * page to 1 and load-more increments it. Both then call getData, which builds a request map and
 * hands it to the presenter. Its callbacks getSuccess and getError stop the refresh indicator,
 * roll page back on failure and rebuild the shared list of typed rows that the inner adapter
 * draws. The adapter keeps at most one row expanded and opens a per-examiner detail screen.
 */
package com.brarevex.ge.ui.activity.test.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.iview.SafeTestStatisticsView;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.SafeTestStatisticsBean;
import com.brarevex.ge.presenter.SafeTestStatisticsInvigilatePresenter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.DateUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.TimePickerUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SafeTestStatisticsInvigilateActivity extends BaseActivity implements View.OnClickListener, SafeTestStatisticsView {

    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;
    private MyAdapter adapter;
    /**
     * Rows shared with MyAdapter, each tagged with a view type: 0 for a statistics bean, 1 for the
     * end-of-list footer, anything else for the no-data placeholder. It is cleared only when a
     * first-page response succeeds.
     */
    private List<AnyItem> list;


    @ViewInject(id = R.id.et_invigilate_name)
    EditText et_invigilate_name;
    @ViewInject(id = R.id.invigilate_iv_search, needClick = true)
    ImageView invigilate_iv_search;
    @ViewInject(id = R.id.tv_start_time, needClick = true)
    TextView tv_start_time;
    @ViewInject(id = R.id.tv_end_time, needClick = true)
    TextView tv_end_time;
    @ViewInject(id = R.id.cv_invigilate_unit)
    CardView cv_invigilate_unit;


    /**
     * Filled from the Intent and shown in the two month fields; requests read the fields' text,
     * not these strings.
     */
    private String startTime;
    private String endTime;


    private int govId;
    private String govName;
    private String areaCode;

    private SafeTestStatisticsInvigilatePresenter presenter;
    /**
     * One-based page number. It is advanced before a load-more request and stepped back when that
     * request fails, so the next load asks for the same page again.
     */
    private int page = 1;
    /**
     * A response with exactly this many rows is taken to mean more pages may follow.
     */
    private int pageSize = 20;
    private String year;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_safe_test_statistics;
    }

    @Override
    public void initView() {
        setTitleStr("考试统计汇总");
        // Falls back to 0 when the caller passed no govId.
        govId = getIntent().getIntExtra("govId", 0);
        govName = getIntent().getStringExtra("govName");
        areaCode = getIntent().getStringExtra("areaCode");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
        // Disabling the month and name fields fixes the query to the caller's values; while
        // disabled, taps on the month fields do not reach onClick's pickers.
        tv_start_time.setEnabled(false);
        tv_end_time.setEnabled(false);
        et_invigilate_name.setText(govName);
        et_invigilate_name.setEnabled(false);
        adapter = new MyAdapter();
        list = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::refreshFirstPage);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);
        // Fires refreshFirstPage, so the first load takes the same path as a manual pull-down.
        refreshLayout.autoRefresh();
        // The watcher only logs; with the field disabled the text changes only through the setText
        // call above.
        et_invigilate_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                DebugUtil.log("kl=", charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void refreshFirstPage(RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }

    /**
     * Incremented before the request; getError and getSuccess undo this when the page cannot be
     * loaded.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        page++;
        getData();
    }

    /**
     * Reads presenter, so bindMvp must have run before the first refresh fires. The months come
     * from the locked text fields, which hold the Intent's startTime and endTime.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("areaCode", areaCode);
        map.put("loginUserId", LoginUtil.getUserInfo().id);
        map.put("govId", govId);
        map.put("govName", govName);
        map.put("startMonth", tv_start_time.getText().toString());
        map.put("endMonth", tv_end_time.getText().toString());
        map.put("page", page);
        map.put("pageSize", pageSize);
        DebugUtil.gsonString(map);
        presenter.getData(map);
    }

    private void setData() {
    }

    @Override
    protected void bindMvp() {
        presenter = new SafeTestStatisticsInvigilatePresenter(this);
    }

    @Override
    public void getError(String error) {
        // The second argument tells finishSmart whether the first page or a further page was
        // loading.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        // Example: loading page 3 fails, page drops back to 2, and the next load-more requests
        // page 3 again.
        if (page > 1) page--;
        DebugUtil.toast(error);
    }

    @Override
    public void getSuccess(SafeTestStatisticsBean resp) {
        // A code other than 1 or a missing object is handled like an error and also turns
        // load-more off; rows already shown are kept.
        if (resp.getCode() != 1 || resp.getObject() == null) {
            SmartFreshUtil.finishSmart(refreshLayout, page == 1);
            if (page > 1) page--;
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            return;
        }
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        List<SafeTestStatisticsBean.ObjectBean.ListBean> arr = resp.getObject().getList();
        // Example with pageSize 20: 20 rows keeps load-more on, 7 rows turns it off. A null list
        // also turns it off.
        if (arr != null && arr.size() == pageSize) {
            SmartFreshUtil.enableLoadMore(refreshLayout, true);
        } else {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
        if (page == 1) {
            // Clearing only on page 1 lets later pages append below earlier ones.
            list.clear();
        }
        if (arr != null && arr.size() > 0) {
            if (page == 1) {
                // The first row of a fresh first page starts expanded.
                arr.get(0).isClose = 1;
            }
            for (SafeTestStatisticsBean.ObjectBean.ListBean bean : arr) {
                list.add(new AnyItem(0, bean));
            }
            // A short page is taken as the last one, so a footer row follows it, e.g. 7 beans then
            // one footer.
            if (arr != null && arr.size() < pageSize) {
                list.add(new AnyItem(1, new Object()));
            }
        }
        // The placeholder appears only when no rows remain after the update, such as an empty
        // first page; an empty later page leaves the earlier rows alone.
        if (list.size() == 0) {
            list.add(new AnyItem(2, new Object()));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds the most recently created picker.
     */
    TimePickerUtil timePickerUtil;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                timePickerUtil = new TimePickerUtil(this, true, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String pickTime) {
                        // The order check runs only when the end month is not blank; a result of 1
                        // from getTimeCompareSize rejects the pick with a toast and keeps the old
                        // start.
                        if(StringUtils.isNoneBlank(tv_end_time.getText().toString()) && DateUtil.getTimeCompareSize(pickTime,tv_end_time.getText().toString(),1) == 1){
                            DebugUtil.toast("结束时间不能小于开始时间");
                            return;
                        }
                        tv_start_time.setText(pickTime);
                    }
                });
                break;
            case R.id.tv_end_time:
                timePickerUtil = new TimePickerUtil(this, true, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String pickTime) {
                        // Mirror of the start check: the picked end month is refused when the
                        // start month compares as later.
                        if(StringUtils.isNoneBlank(tv_start_time.getText().toString()) && DateUtil.getTimeCompareSize(tv_start_time.getText().toString(),pickTime,1) == 1){
                            DebugUtil.toast("结束时间不能小于开始时间");
                            return;
                        }
                        tv_end_time.setText(pickTime);
                    }
                });
                break;
        }
    }

    /**
     * 适配器
     */
    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            // The stored type picks both the holder built in onCreateViewHolder and the branch
            // taken in onBindViewHolder.
            return list.get(position).type;
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AnyItem item = list.get(position);
            switch (getItemViewType(position)) {
                case 0:
                    VH1 vh1 = (VH1) viewHolder;
                    SafeTestStatisticsBean.ObjectBean.ListBean bean = (SafeTestStatisticsBean.ObjectBean.ListBean)item.object;
                    Drawable drawableItem = getResources().getDrawable(R.drawable.safe_test_kg);
                    // setCompoundDrawables draws using the drawable's own bounds, so without
                    // setBounds the icon would have zero size.
                    drawableItem.setBounds(0, 0,drawableItem.getIntrinsicWidth(), drawableItem.getIntrinsicHeight());
                    vh1.tv_name.setCompoundDrawables(drawableItem,null,null,null);
                    vh1.tv_name.setText(StringUtil.empty(bean.getExaminer()));
                    // Appending an empty string makes the argument a String, so a number is shown
                    // as text and is never taken as a resource id.
                    vh1.tv_count.setText(bean.getExamCount()+"");
                    vh1.tv_unit_count.setText(bean.getExamEnterCount()+"");
                    vh1.tv_test_count.setText(bean.getExamPersonCount()+"");
                    vh1.tv_pass_count.setText(bean.getPassExamPersonCount()+"");
                    vh1.tv_no_pass_count.setText(bean.getUnPassCount()+"");
                    vh1.tv_pass_rate.setText(bean.getPre()+"%");
                    // An isClose value of 1 means expanded: details visible and arrow selected;
                    // any other value hides them.
                    if(bean.isClose == 1){
                        vh1.ll_layout.setVisibility(View.VISIBLE);
                        vh1.iv_arrow.setSelected(true);
                    }else {
                        vh1.ll_layout.setVisibility(View.GONE);
                        vh1.iv_arrow.setSelected(false);
                    }
                    // Listeners are set on every bind because holders are recycled across rows.
                    vh1.ll_root.setOnClickListener(v -> toggleExpand(bean,v));
                    vh1.tv_detail.setOnClickListener(v -> openExaminerDetail(bean,v));
                    vh1.tv_next.setVisibility(View.GONE);
                    break;
                // Footer and placeholder rows carry no data to bind.
                case 1:
                    break;
                case 2:
                    break;
            }
        }

        /**
         * Works as an accordion. Expanding a row sets isClose to 0 on every other bean, matched by
         * reference, while collapsing touches only this bean. The whole list is then redrawn.
         */
        private void toggleExpand(SafeTestStatisticsBean.ObjectBean.ListBean bean, View v) {
            if(bean.isClose == 1){
                bean.isClose = 0;
            }else {
                bean.isClose = 1;
                for(AnyItem item : list){
                    if(item.object instanceof SafeTestStatisticsBean.ObjectBean.ListBean){
                        if(item.object == bean){
                            continue;
                        }
                        ((SafeTestStatisticsBean.ObjectBean.ListBean) item.object).isClose = 0;
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Area and unit come from the tapped bean, while the months come from the fields currently
         * on screen.
         */
        private void openExaminerDetail(SafeTestStatisticsBean.ObjectBean.ListBean bean, View v) {
            Intent intent = new Intent(SafeTestStatisticsInvigilateActivity.this,SafeTestStatisticsExaminerActivity.class);
            intent.putExtra("areaCode",bean.getAreaCode());
            intent.putExtra("examiner",bean.getExaminer());
            intent.putExtra("govId",bean.getGovId());
            intent.putExtra("govName",bean.getGovName());
            intent.putExtra("startTime",tv_start_time.getText().toString());
            intent.putExtra("endTime",tv_end_time.getText().toString());
            startActivity(intent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case 0:
                    // Rows are inflated without a parent, so each holder sets its own RecyclerView
                    // layout params.
                    VH1 vh1 = new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_safe_test_statistics, null));
                    return vh1;
                case 1:
                    VH2 vh2 = new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, null));
                    return vh2;
                default:
                    VH3 vh3 = new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
                    return vh3;
            }
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.iv_arrow)
            ImageView iv_arrow;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_count)
            TextView tv_count;
            @ViewInject(id = R.id.ll_layout)
            LinearLayout ll_layout;
            @ViewInject(id = R.id.tv_unit_count)
            TextView tv_unit_count;
            @ViewInject(id = R.id.tv_test_count)
            TextView tv_test_count;
            @ViewInject(id = R.id.tv_pass_count)
            TextView tv_pass_count;
            @ViewInject(id = R.id.tv_no_pass_count)
            TextView tv_no_pass_count;
            @ViewInject(id = R.id.tv_pass_rate)
            TextView tv_pass_rate;
            @ViewInject(id = R.id.tv_next)
            TextView tv_next;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;

            public VH1(View v) {
                super(v);
                // Full width and content height, since the inflated row has no params from a
                // parent.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Fills the ViewInject-annotated fields from this row's view.
                ViewInjectUtil.initNotInActivity(this, v);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View v) {
                super(v);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, v);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View v) {
                super(v);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, v);
            }
        }
    }


}
