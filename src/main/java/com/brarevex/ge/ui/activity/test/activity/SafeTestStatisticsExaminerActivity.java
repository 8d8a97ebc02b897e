/*
 * Shows a paged, read-only list of exam statistics for one examiner, using filter values taken
 * from the launching intent. initView fills and disables the filter fields, then wires
 * pull-to-refresh and load-more to methods that set the page counter and call getData. getData
 * builds a request map from the fields and the page and passes it to the presenter, which was
 * built with this activity as its view; getSuccess or getError then rebuild or extend the shared
 * row list and notify MyAdapter. The page field is shared state: refresh resets it to 1, load-more
 * raises it before the request, and an error rolls it back. Each row is typed 0 (statistics
 * entry), 1 (end footer) or 2 (no-data placeholder), and the adapter picks a view holder by that
 * type.
 */
package com.brarevex.ge.ui.activity.test.activity;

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
import com.brarevex.ge.presenter.SafeTestStatisticsExaminerPresenter;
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

public class SafeTestStatisticsExaminerActivity extends BaseActivity implements View.OnClickListener, SafeTestStatisticsView {

    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.tv_titles)
    TextView tv_titles;

    /**
     * Its text, not the endTime field, is sent as endMonth in getData, so what is shown is the
     * filter applied.
     */
    @ViewInject(id = R.id.tv_end_time,needClick = true)
    TextView tv_end_time;

    @ViewInject(id = R.id.tv_start_time,needClick = true)
    TextView tv_start_time;

    @ViewInject(id = R.id.cv_invigilate_unit)
    CardView cv_invigilate_unit;

    @ViewInject(id = R.id.invigilate_iv_search,needClick = true)
    ImageView invigilate_iv_search;

    @ViewInject(id = R.id.et_invigilate_name)
    EditText et_invigilate_name;

    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Replaced by a new picker on every tap of a time field.
     */
    TimePickerUtil timePickerUtil;

    private MyAdapter adapter;
    /**
     * Row model read by MyAdapter by position; created in initView, cleared when page 1 arrives
     * and appended to for later pages.
     */
    private List<AnyItem> list;

    /**
     * Copied from the intent only to prefill the time fields.
     */
    private String startTime;
    private String endTime;


    /**
     * Falls back to 0 when the intent has no govId extra.
     */
    private int govId;
    private String govName;
    private String examiner;
    private String areaCode;

    private SafeTestStatisticsExaminerPresenter presenter;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_safe_test_statistics;
    }

    private void setData(){


    }

    /**
     * Page numbers start at 1; pageSize is also the size that getSuccess compares against to
     * decide whether another page may exist.
     */
    private int page = 1;
    private int pageSize = 20;

    private void onRefreshData(RefreshLayout refreshLayout) {
        // Resetting to 1 makes getSuccess clear the list before adding the new rows.
        page = 1;
        getData();
    }

    // 上拉加载
    private void loadNextPage(RefreshLayout refreshLayout) {
        // Raised before the request; getError lowers it again, so a failed load of page 3 leaves
        // page at 2 and the next load-more asks for page 3 again.
        page = page + 1;
        getData();
    }



    private void getData(){
        Map<String,Object> map = new HashMap<>();
        map.put("loginUserId", LoginUtil.getUserInfo().id);
        map.put("examiner", examiner);
        map.put("govId",govId);
        map.put("govName",govName);
        // Start and end months come from the visible field text, so any change made by a time
        // picker is what gets sent.
        map.put("startMonth",tv_start_time.getText().toString());
        map.put("endMonth",tv_end_time.getText().toString());
        map.put("page", page);
        map.put("pageSize", pageSize);
        DebugUtil.gsonString(map);
        presenter.getData(map);
    }

    @Override
    protected void bindMvp() {
        presenter = new SafeTestStatisticsExaminerPresenter(this);
    }

    @Override
    public void getError(String s) {
        // Called before page is rolled back, so the page == 1 flag still matches the request that
        // failed.
        SmartFreshUtil.finishSmart(refreshLayout,page ==1);
        // Only a failed load-more is undone; a failed first page keeps page at 1.
        if(page > 1){
            page = page - 1;
        }
        DebugUtil.toast(s);
    }

    @Override
    public void getSuccess(SafeTestStatisticsBean bean) {
        if(bean.getCode() == 1 && bean.getObject()!=null){
            SmartFreshUtil.finishSmart(refreshLayout,page ==1);
            List<SafeTestStatisticsBean.ObjectBean.ListBean> list = bean.getObject().getList();
            //enableLoadMore() 满一页才能加载更多
            if(list!= null && list.size() == pageSize ){
                SmartFreshUtil.enableLoadMore(refreshLayout,true);
            }else {
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
            }
            // A first page replaces the whole list instead of appending to it.
            if(page == 1){
                this.list.clear();
            }
            if(list!=null &&  list.size()>0){
                if(page ==1 ){
                    // The first entry of a fresh first page starts expanded, because the adapter
                    // shows details when isClose is 1.
                    list.get(0).isClose = 1;
                }

                for(SafeTestStatisticsBean.ObjectBean.ListBean item: list){
                    this.list.add(new AnyItem(0,item));
                }
                if(list != null){
                    // A short page is taken as the last one and gets the footer row: with pageSize
                    // 20, a page of 20 adds no footer and leaves load-more on, while a page of 7
                    // adds the footer. An empty later page adds nothing, not even the footer.
                    if(list.size() < pageSize){
                        this.list.add(new AnyItem(1,new Object()));
                    }
                }
            }
            // Only reached empty when a first page brought no rows, so the placeholder never sits
            // beside real entries.
            if(this.list.size() ==0){
               this.list.add(new AnyItem(2,new Object()));
            }
            adapter.notifyDataSetChanged();
        }else {
            // A response whose code is not 1 or that has no object leaves the list as it was,
            // finishes the indicator and stops further loading.
            SmartFreshUtil.finishSmart(refreshLayout,page ==1);
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }

    }

    @Override
    public void initView() {
        setTitleStr("考试统计汇总");
        // All filters come from intent extras set by the screen that opens this one.
        examiner = getIntent().getStringExtra("examiner");
        areaCode = getIntent().getStringExtra("areaCode");
        govId = getIntent().getIntExtra("govId",0);
        govName = getIntent().getStringExtra("govName");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        tv_titles.setText("考官:");
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
        // The filters are fixed for this screen, so the fields are shown but cannot be edited.
        tv_start_time.setEnabled(false);
        tv_end_time.setEnabled(false);
        et_invigilate_name.setText(examiner);
        et_invigilate_name.setEnabled(false);
        adapter = new MyAdapter();
        // The adapter reads list lazily, so creating it after the adapter is fine; getItemCount
        // also guards against null.
        list = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> onRefreshData(layout));

        refreshLayout.setOnLoadMoreListener(layout -> loadNextPage(layout));
        // Runs after both listeners are set, so the automatic refresh goes through onRefreshData
        // and loads page 1.
        refreshLayout.autoRefresh();

        et_invigilate_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher only logs the text; it does not trigger a reload.
                DebugUtil.log("kl=",s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_start_time:
                timePickerUtil = new TimePickerUtil(this, false, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String s) {
                        // A result of 1 from comparing the picked start with the current end is
                        // treated as the start lying after the end and is rejected with a toast.
                        // If the end is blank, any start is accepted.
                        if (StringUtils.isNoneBlank(tv_end_time.getText().toString()) && DateUtil.getTimeCompareSize(s,tv_end_time.getText().toString(),1)==1){
                            DebugUtil.toast("结束时间不能小于开始时间");
                        }else {
                            tv_start_time.setText(s);
                        }
                    }
                });
                break;
            case R.id.tv_end_time:
                timePickerUtil = new TimePickerUtil(this, false, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String s) {
                        // Same check with the arguments swapped: the current start is compared
                        // against the picked end.
                        if (StringUtils.isNoneBlank(tv_start_time.getText().toString()) && DateUtil.getTimeCompareSize(tv_start_time.getText().toString(),s,1)==1){
                            DebugUtil.toast("结束时间不能小于开始时间");
                        }else {
                            tv_end_time.setText(s);
                        }
                    }
                });
                break;
        }
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType (int position) {
            // The type is taken straight from AnyItem.type, so it is one of the 0, 1 or 2 values
            // set in getSuccess.
            return list.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than 0 or 1, including the placeholder type 2, gets the no-data
            // layout.
            if(viewType == 0){
                // The view is inflated without a parent, so each holder constructor sets its own
                // RecyclerView layout params to fill the width.
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_safe_test_statistics,null));
            }else if(viewType ==1){
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout,null));
            }else {
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout,null));
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            switch (getItemViewType(position)){
                case 0:
                    VH1 vh1 = (VH1) holder;
                    SafeTestStatisticsBean.ObjectBean.ListBean listBean = (SafeTestStatisticsBean.ObjectBean.ListBean) item.object;

                    Drawable drawable= getResources().getDrawable(R.drawable.safe_test_gs);
                    // setCompoundDrawables draws nothing without bounds, so the bounds are set to
                    // the drawable's intrinsic size first.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    vh1.tv_name.setCompoundDrawables(drawable,null,null,null);

                    vh1.tv_name.setText(StringUtil.empty(listBean.getEnterName()));
                    // Concatenating with an empty string makes these numbers text; passing a bare
                    // int to setText would make Android treat it as a resource id.
                    vh1.tv_count.setText(""+listBean.getExamCount());
                    vh1.tv_unit_count.setText(""+listBean.getExamEnterCount());
                    vh1.tv_test_count.setText(""+listBean.getExamPersonCount());
                    vh1.tv_pass_count.setText(""+listBean.getPassExamPersonCount());
                    vh1.tv_no_pass_count.setText(""+ listBean.getUnPassCount());
                    vh1.tv_pass_rate.setText(listBean.getPre()+"%");
                    // INVISIBLE rather than GONE keeps the space of the hidden block, so the row
                    // layout keeps its shape.
                    vh1.ll_on_line_count.setVisibility(View.INVISIBLE);
                    // isClose 1 means expanded: the detail block is shown and the arrow is drawn
                    // in its selected state.
                    if(listBean.isClose ==1){
                        vh1.ll_layout.setVisibility(View.VISIBLE);
                        vh1.iv_arrow.setSelected(true);
                    }else {
                        vh1.ll_layout.setVisibility(View.GONE);
                        vh1.iv_arrow.setSelected(false);
                    }
                    // The listener is set again on every bind so that it captures the bean of the
                    // row now shown in this recycled holder.
                    vh1.ll_root.setOnClickListener(v -> toggleExpand(listBean,v));
                    vh1.tv_detail.setVisibility(View.GONE);
                    vh1.tv_next.setVisibility(View.GONE);
                    break;
                // Footer and placeholder rows have no data to bind.
                case 1:
                    break;
                case 2:
                    break;
                default:
                    break;
            }
        }


        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_count)
            TextView tv_count;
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
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.ll_on_line_count)
            LinearLayout ll_on_line_count;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.ll_layout)
            LinearLayout ll_layout;
            @ViewInject(id = R.id.tv_next)
            TextView tv_next;
            @ViewInject(id = R.id.iv_arrow)
            ImageView iv_arrow;


            public VH1(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Fills this holder's @ViewInject fields from the row view, so those fields are
                // only usable after the constructor returns.
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {

            public VH3(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }
        // 展开当前项时收起其他项
        private void toggleExpand(SafeTestStatisticsBean.ObjectBean.ListBean data, View view){
            // Tapping an open row only closes it. Opening a row also closes every other entry, so
            // at most one row is expanded after a tap.
            if(data.isClose ==1){
                data.isClose = 0;
            }else {
                data.isClose = 1;

                for (AnyItem item : list) {
                    Object obj = item.object;
                    if(obj instanceof SafeTestStatisticsBean.ObjectBean.ListBean){
                        // Compared by reference, so only the tapped bean itself is left open.
                        if(obj != data){
                            ((SafeTestStatisticsBean.ObjectBean.ListBean) obj).isClose = 0;
                        }
                    }
                }
            }
            // The whole list is refreshed because rows other than the tapped one may have been
            // closed.
            notifyDataSetChanged();
        }
        @Override
        public int getItemCount() {
            return list!= null ? list.size():0;
        }
    }
}
