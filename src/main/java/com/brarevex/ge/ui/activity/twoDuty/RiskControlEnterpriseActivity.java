/*
 * Lists the enterprises of one area for a chosen day, with totals, unfinished counts and rates for
 * each enterprise, loaded page by page from a presenter. initView reads the area code, area name
 * and day from the launching intent and starts a pull-to-refresh. Its listeners call
 * reloadFirstPage or loadNextPage, and both lead into getData, which sends the area, search text,
 * day and page to the presenter. The presenter answers through getSuccess or getError, which end
 * the refresh animation, keep page in step and rebuild the shared list that MyAdapter draws as
 * enterprise rows, a footer or an empty placeholder. Typing in the search box restarts the load
 * from page 1.
 */
package com.brarevex.ge.ui.activity.twoDuty;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.iview.RiskControlEnterpriseView;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.RiskControlEnterpriseBean;
import com.brarevex.ge.model.bean.SpecialDeviceBean;
import com.brarevex.ge.presenter.RiskControlEnterprisePresenter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiskControlEnterpriseActivity extends BaseActivity implements View.OnClickListener, RiskControlEnterpriseView {

    @ViewInject(id = R.id.cv_search)
    CardView cv_search;
    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;
    @ViewInject(id = R.id.et_content)
    EditText et_content;
    @ViewInject(id = R.id.tv_time, needClick = true)
    TextView tv_time;

    /**
     * Day string from the "day" extra; it is sent as the "day" query value, shown in tv_time and
     * passed to the detail screen, and nothing in this class changes it after initView.
     */
    private String time;//选择时间

    private RiskControlEnterprisePresenter presenter;

    private MyAdapter adapter;
    /**
     * Rows drawn by MyAdapter, where each AnyItem's type picks the layout: 0 is an enterprise row,
     * 1 a footer, 2 a no-data placeholder; it is created in initView and cleared only when page 1
     * succeeds.
     */
    private List<AnyItem> list;
    private List<SpecialDeviceBean.ObjectBean.AreaListBean> listData = new ArrayList<>();
    private String areaCode;
    private String areaName;
    /**
     * 1-based number of the page requested or last loaded; loadNextPage raises it before asking,
     * and the error paths lower it again so that a failed load-more retries the same page.
     */
    private int page = 1;
    /**
     * Rows asked for per page; a reply with exactly this many rows is taken to mean that more may
     * follow.
     */
    private int pageSize = 10;

    /**
     * Refresh listener: resets to page 1 and requests it, and getSuccess then clears the old rows.
     */
    private void reloadFirstPage(RefreshLayout refreshLayout){
        page = 1;
        getData();
    }

    /**
     * Load-more listener: if page was 2 this asks for page 3, and getError or a rejected reply in
     * getSuccess puts it back to 2.
     */
    private void loadNextPage(RefreshLayout refreshLayout){
        page++;
        getData();
    }

    /**
     * Builds the query from current state on every call, so the search text and page are read at
     * request time; enterName is whatever et_content holds, including empty text, and the reply
     * comes back through getSuccess or getError.
     */
    private void getData() {
        Map<String,Object> map = new HashMap<>();
        map.put("areaCode", areaCode);
        map.put("enterName", et_content.getText().toString());
        map.put("day", time);
        map.put("page", page);
        map.put("pageSize", pageSize);
        DebugUtil.gsonString(map);
        presenter.getData(map);
    }

    /**
     * Restarts at page 1 by triggering the refresh layout instead of calling getData, so the
     * refresh listener set in initView sends the request and the pull-down animation shows.
     */
    private void refreshData(){
        page = 1;
        refreshLayout.autoRefresh();
    }

    private void setData(){
        for (int i = 0; i < 5; i++) {
            SpecialDeviceBean.ObjectBean.AreaListBean areaListBean = new SpecialDeviceBean.ObjectBean.AreaListBean();
            areaListBean.cc = i;
            listData.add(areaListBean);
        }
        for (int i = 0; i < listData.size(); i++) {
            list.add(new AnyItem(0, listData.get(i)));
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.fragment_risk_control;
    }

    @Override
    protected void bindMvp() {
        // The presenter reports back through this activity, which implements
        // RiskControlEnterpriseView.
        presenter = new RiskControlEnterprisePresenter(this);
    }

    @Override
    public void getError(String err) {
        // The flag tells finishSmart whether a first-page refresh or a load-more is ending.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        // Steps back a failed load-more so the next pull asks for the same page again; page 1
        // never drops below 1.
        if (page > 1) page--;
        DebugUtil.toast(err);
    }

    @Override
    public void getSuccess(RiskControlEnterpriseBean bean) {
        // Only a code of 1 with a non-null object updates the list; any other reply leaves the
        // current rows untouched, ends the animation, steps back a failed load-more page and
        // turns off load-more.
        if (bean.getCode() == 1 && bean.getObject() != null) {
            SmartFreshUtil.finishSmart(refreshLayout, page == 1);
            List<RiskControlEnterpriseBean.ObjectBean.ListBean> listBeans = bean.getObject().getList();
            //解决第一页没有满页，禁止上拉加载
            if(listBeans != null && listBeans.size() == pageSize) {
                SmartFreshUtil.enableLoadMore(refreshLayout, true);
            } else {
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
            // A first page replaces everything, including an old footer or placeholder; later
            // pages append.
            if (page == 1) list.clear();
            if(listBeans != null && listBeans.size() > 0){
                //默认首条展开
                if (page == 1) listBeans.get(0).isClose = 1;
                for(RiskControlEnterpriseBean.ObjectBean.ListBean listBean : listBeans) {
                    list.add(new AnyItem(0, listBean));
                }
                // A short page adds a type 1 footer; a full page adds none because more may
                // follow, and an empty page adds none because this whole block is skipped.
                if (listBeans != null && listBeans.size() < pageSize) {
                    list.add(new AnyItem(1,new Object()));
                }
            }
            // Normally true only after an empty first page, since a later empty page keeps the
            // earlier rows in list.
            if (list.size() == 0){
                list.add(new AnyItem(2,new Object()));
            }
            // Rebinds everything because rows may have been cleared, appended and re-flagged in
            // one reply.
            adapter.notifyDataSetChanged();
        }
        else{
            SmartFreshUtil.finishSmart(refreshLayout, page == 1);
            if (page > 1) page--;
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    @Override
    public void initView() {
        cv_search.setVisibility(View.VISIBLE);
        // Each extra is read once here and reused by every request; a missing one stays null and
        // is sent as null.
        areaName = getIntent().getStringExtra("areaName");
        setTitleStr(areaName);
        time = getIntent().getStringExtra("day");
        areaCode = getIntent().getStringExtra("areaCode");
        tv_time.setText(time);
        // The adapter reads the outer list field on every call, and getItemCount returns 0 while
        // that field is still null.
        adapter = new MyAdapter();
        list = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(j -> reloadFirstPage(j));
        refreshLayout.setOnLoadMoreListener(j -> loadNextPage(j));
        // Starts the first load through the refresh listener, which has to be set before this
        // call.
        refreshLayout.autoRefresh();
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DebugUtil.log("kl=", s.toString());
                // Every text change, each keystroke included, resets to page 1 and reloads with
                // the new search text, with no delay between changes.
                refreshData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Draws list by AnyItem type and handles row taps, working directly on the activity's list and
     * time fields.
     */
    class MyAdapter extends RecyclerView.Adapter {

        /**
         * Accordion toggle: closing flips only this row, while opening also sets isClose to 0 on
         * every other enterprise row in list; for example, tapping row B while row A is open
         * leaves B open and A closed, and the whole list is rebound because several rows may
         * change.
         */
        private void toggleExpanded(RiskControlEnterpriseBean.ObjectBean.ListBean bean, View v){
            if (bean.isClose == 1) {
                bean.isClose = 0;
            } else {
                bean.isClose = 1;
                //收起另外的展开项
                for(AnyItem anyItem : list) {
                    Object object = anyItem.object;
                    if(object instanceof RiskControlEnterpriseBean.ObjectBean.ListBean) {
                        if(object != bean) ((RiskControlEnterpriseBean.ObjectBean.ListBean) object).isClose = 0;
                    }
                }

            }
            notifyDataSetChanged();
        }

        /**
         * Opens RiskControlDetailActivity for the tapped enterprise, passing its name and id, this
         * screen's day under "time", and its day, week and month strings passed through
         * StringUtil.empty.
         */
        private void openDetail(RiskControlEnterpriseBean.ObjectBean.ListBean bean, View v){
            Intent intent = new Intent(RiskControlEnterpriseActivity.this,RiskControlDetailActivity.class);
            intent.putExtra("enterName",bean.getEnterName());
            intent.putExtra("enterId",bean.getEnterId());
            intent.putExtra("time",time);
            intent.putExtra("dayTimeStr",StringUtil.empty(bean.getDayTimeStr()));
            intent.putExtra("weekTimeStr",StringUtil.empty(bean.getWeekTimeStr()));
            intent.putExtra("monthTimeStr",StringUtil.empty(bean.getMonthTimeStr()));
            startActivity(intent);
        }

        @Override
        public int getItemViewType(int position) {
            AnyItem item = list.get(position);
            return item.type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Views are inflated without a parent, so each holder sets its own RecyclerView layout
            // params; an unknown view type falls back to the no-data holder.
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_risk_control, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
                case 2:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
                default: break;
            }
            return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0: {
                    VH1 vh1 = (VH1)holder;
                    RiskControlEnterpriseBean.ObjectBean.ListBean bean = (RiskControlEnterpriseBean.ObjectBean.ListBean) item.object;
                    // This list leaves tv_next unused and removes it, and keeps the online-count
                    // block invisible so that it still takes its space.
                    vh1.tv_next.setVisibility(View.GONE);
                    vh1.ll_on_line_count.setVisibility(View.INVISIBLE);
                    // Values become text by string concatenation, and rate values get a percent
                    // sign, so a rate of 85 shows as 85%.
                    vh1.tv_count.setText(bean.getDeviceTotalCnt()+"");
                    vh1.tv_on_line_count.setText(bean.getEnterTotalCnt()+"");
                    vh1.tv_name.setText(StringUtil.empty(bean.getEnterName()));
                    vh1.tv_rgk1.setText(bean.getDayInspTotal()+"");
                    vh1.tv_rgk2.setText(bean.getDayInspNotFinish()+"");
                    vh1.tv_rgk3.setText(bean.getDayInspRate()+"%");
                    vh1.tv_zpc1.setText(bean.getWeekInspTotal()+"");
                    vh1.tv_zpc2.setText(bean.getWeekInspNotFinish()+"");
                    vh1.tv_zpc3.setText(bean.getWeekInspRate()+"%");
                    vh1.tv_zpcbg1.setText(bean.getWeekReportTotal()+"");
                    vh1.tv_zpcbg2.setText(bean.getWeekReportNotFinish()+"");
                    vh1.tv_zpcbg3.setText(bean.getWeekReportRate()+"%");
                    vh1.tv_ydd1.setText(bean.getMonthInspTotal()+"");
                    vh1.tv_ydd2.setText(bean.getMonthInspNotFinish()+"");
                    vh1.tv_ydd3.setText(bean.getMonthInspRate()+"%");
                    vh1.tv_yddhy1.setText(bean.getMonthMeetTotal()+"");
                    vh1.tv_yddhy2.setText(bean.getMonthMeetNotFinish()+"");
                    vh1.tv_yddhy3.setText(bean.getMonthMeetRate()+"%");
                    vh1.tv_yhtj1.setText(bean.getHdTotal()+"");
                    vh1.tv_yhtj2.setText(bean.getHdNotFinish()+"");
                    vh1.tv_yhtj3.setText(bean.getHdRate()+"%");
                    // The expanded state lives on the bean rather than the holder, so it survives
                    // recycling and rebinding.
                    if (bean.isClose == 1){
                        vh1.ll_layout.setVisibility(View.VISIBLE);
                        vh1.iv_arrow.setSelected(true);
                    } else{
                        vh1.ll_layout.setVisibility(View.GONE);
                        vh1.iv_arrow.setSelected(false);
                    }
                    // Listeners are set again on every bind so that a recycled holder always acts
                    // on the bean it now shows.
                    vh1.ll_root.setOnClickListener(v -> {
                        toggleExpanded(bean,v);
                    });
                    vh1.tv_detail.setOnClickListener(v -> {
                        openDetail(bean,v);
                    });
                    break;
                }
                // Footer and placeholder layouts are static and need no binding.
                case 1: {
                    break;
                }
                case 2: {
                    break;
                }
                default: break;
            }

        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }
        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.tv_next)
            TextView tv_next;
            @ViewInject(id = R.id.ll_on_line_count)
            LinearLayout ll_on_line_count;
            @ViewInject(id = R.id.tv_count)
            TextView tv_count;
            @ViewInject(id = R.id.tv_on_line_count)
            TextView tv_on_line_count;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.ll_layout)
            LinearLayout ll_layout;
            @ViewInject(id = R.id.tv_rgk1)
            TextView tv_rgk1;
            @ViewInject(id = R.id.tv_rgk2)
            TextView tv_rgk2;
            @ViewInject(id = R.id.tv_rgk3)
            TextView tv_rgk3;
            @ViewInject(id = R.id.tv_zpc1)
            TextView tv_zpc1;
            @ViewInject(id = R.id.tv_zpc2)
            TextView tv_zpc2;
            @ViewInject(id = R.id.tv_zpc3)
            TextView tv_zpc3;
            @ViewInject(id = R.id.tv_zpcbg1)
            TextView tv_zpcbg1;
            @ViewInject(id = R.id.tv_zpcbg2)
            TextView tv_zpcbg2;
            @ViewInject(id = R.id.tv_zpcbg3)
            TextView tv_zpcbg3;
            @ViewInject(id = R.id.tv_ydd1)
            TextView tv_ydd1;
            @ViewInject(id = R.id.tv_ydd2)
            TextView tv_ydd2;
            @ViewInject(id = R.id.tv_ydd3)
            TextView tv_ydd3;
            @ViewInject(id = R.id.tv_yddhy1)
            TextView tv_yddhy1;
            @ViewInject(id = R.id.tv_yddhy2)
            TextView tv_yddhy2;
            @ViewInject(id = R.id.tv_yddhy3)
            TextView tv_yddhy3;
            @ViewInject(id = R.id.tv_yhtj1)
            TextView tv_yhtj1;
            @ViewInject(id = R.id.tv_yhtj2)
            TextView tv_yhtj2;
            @ViewInject(id = R.id.tv_yhtj3)
            TextView tv_yhtj3;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.iv_arrow)
            ImageView iv_arrow;

            public VH1(@NonNull View itemView) {
                super(itemView);
                // Needed because the row was inflated with a null parent; without it the row would
                // not get full-width params.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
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
    }
}
