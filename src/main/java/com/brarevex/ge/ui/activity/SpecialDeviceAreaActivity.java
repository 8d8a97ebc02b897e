/*
 * Shows a paged, searchable list of enterprises for the area passed in the launching intent, with
 * each row expandable to show its per-kind device counts. The refresh layout's refresh and
 * load-more listeners set page and call getData, which sends areaCode, the search text, page and
 * pageSize to the presenter. Results come back through getSuccess and getError; these finish the
 * refresh layout and rebuild or extend the shared list of AnyItem rows. MyAdapter reads that same
 * list and uses each item's type to pick an enterprise row (0), an end footer (1) or a no-data
 * placeholder (2). Editing the search box resets to page 1 and triggers a new refresh.
 */
package com.brarevex.ge.ui.activity;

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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.iview.SpecialDeviceAreaView;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.SpecialDeviceAreaBean;
import com.brarevex.ge.presenter.SpecialDeviceAreaPresenter;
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

/**
 * description: 特种设备台账-地区企业列表
 */
public class SpecialDeviceAreaActivity extends BaseActivity implements View.OnClickListener, SpecialDeviceAreaView {

    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;
    @ViewInject(id = R.id.cv_search)
    CardView cv_search;
    @ViewInject(id = R.id.et_content)
    EditText et_content;

    /**
     * Rows shown by MyAdapter. Type 0 wraps a ListBean, type 1 marks the footer and type 2 the
     * empty placeholder. It is created in initView, so every method that touches it relies on
     * initView having run first.
     */
    private List<AnyItem> list;
    private MyAdapter adapter;

    /**
     * 1-based page number sent with each request. In getSuccess, page == 1 decides whether rows
     * are replaced or appended, and getError steps it back after a failed later page.
     */
    private int page = 1;
    /**
     * Rows asked for per page. getSuccess takes a page with exactly this many rows as a sign that
     * more may follow.
     */
    private int pageSize = 20;
    private SpecialDeviceAreaPresenter presenter;
    private String areaCode;
    private String enterName;

    /**
     * Target of the refresh listener. It restarts from page 1; the refresh indicator is finished
     * later, in getSuccess or getError, not here.
     */
    private void loadFirstPage(RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }

    /**
     * Target of the load-more listener. It advances the page before requesting; if the request
     * fails, getError undoes the increment so the next attempt asks for the same page again.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        page ++;
        getData();
    }

    /**
     * The search term is read from the box at call time, so load-more requests carry the same
     * filter as the refresh that started the list.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("areaCode", areaCode);
        map.put("enterName", et_content.getText().toString());
        map.put("page", page);
        map.put("pageSize", pageSize);
        DebugUtil.gsonString(map);
        presenter.getData(map);
    }

    private void setData() {
    }

    /**
     * Resets paging, then starts the layout's refresh. Through the listener set in initView, that
     * refresh calls loadFirstPage, which sends the request.
     */
    private void refreshData() {
        page = 1;
        refreshLayout.autoRefresh();
    }

    @Override protected void bindMvp() {
        presenter = new SpecialDeviceAreaPresenter(this);
    }

    @Override
    public void getError(String msg) {
        // This runs before page is stepped back, so a failed page 2 is still reported with the
        // later-page flag rather than as a first-page refresh.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        // Example: a failed load of page 3 leaves page at 2, so the next load-more asks for 3
        // again. A failed first page stays at 1.
        if(page > 1){
            page --;
        }
        DebugUtil.toast(msg);
    }

    @Override
    public void getSuccess(SpecialDeviceAreaBean bean) {
        // Only code 1 with a non-null object counts as data. Anything else goes to the else
        // branch, which leaves the rows and page as they are.
        if(bean.getCode() == 1 && bean.getObject() != null){
            SmartFreshUtil.finishSmart(refreshLayout, page == 1);
            List<SpecialDeviceAreaBean.ObjectBean.ListBean> list = bean.getObject().getList();
            // Example with pageSize 20: a page of 20 rows enables load-more, while 12 rows, no
            // rows or a null list disable it, because a short page is taken as the last one.
            if(list != null && list.size() == pageSize){
                SmartFreshUtil.enableLoadMore(refreshLayout, true);
            }else {
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
            // A first page replaces everything, which also drops any footer or placeholder left
            // from the previous list.
            if(page == 1){
                this.list.clear();
            }
            if(list != null && list.size() > 0){
                // The first enterprise of a fresh list starts expanded; onBindViewHolder treats
                // isClose 1 as open.
                if(page == 1){
                    list.get(0).isClose = 1;
                }
                for (SpecialDeviceAreaBean.ObjectBean.ListBean k : list) {
                    this.list.add(new AnyItem(0, k));
                }
                // The footer row is added only after a short, non-empty page. Since a short page
                // also disables load-more, no further rows are appended after the footer.
                if(list != null && list.size() < pageSize){
                    this.list.add(new AnyItem(1, new Object()));
                }
            }
            // The list can only still be empty here when page 1 returned no rows. An empty later
            // page leaves the earlier rows in place and adds no placeholder.
            if(this.list.size() == 0){
                this.list.add(new AnyItem(2, new Object()));
            }
            adapter.notifyDataSetChanged();
        }else {
            // On a failed result code the indicator is stopped and load-more turned off, so the
            // user must pull to refresh to try again.
            SmartFreshUtil.finishSmart(refreshLayout, page == 1);
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    @Override
    public void initView() {
        setTitleStr("特种设备台账");

        // getStringExtra gives null when the extra is absent, and that null is put into the
        // request map as is.
        areaCode = getIntent().getStringExtra("areaCode");
        enterName = getIntent().getStringExtra("enterName");

        // getItemCount returns 0 while list is still null, so creating the adapter before the list
        // does not matter.
        adapter = new MyAdapter();
        list = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> loadFirstPage(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        // Starts the first load: the refresh listener just set calls loadFirstPage.
        refreshLayout.autoRefresh();

        // Every change to the search text, including each typed character, resets to page 1 and
        // starts a new refresh.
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
     * Adapter over the activity's shared list; each row's view type is its AnyItem.type.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 gets the enterprise row and type 1 the footer; any other type, including 2,
            // gets the no-data layout.
            switch (viewType){
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_special_device, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            AnyItem item = list.get(position);
            switch (getItemViewType(position)){
                case 0:
                    final VH1 vh = (VH1) holder;
                    final SpecialDeviceAreaBean.ObjectBean.ListBean k = (SpecialDeviceAreaBean.ObjectBean.ListBean) item.object;
                    // INVISIBLE rather than GONE keeps the online-count block's space in the row,
                    // even though its text is still filled below.
                    vh.ll_on_line_count.setVisibility(View.INVISIBLE);
                    vh.tv_name.setText(StringUtil.empty(k.getEnterName()));
                    // Appending to an empty string turns each count into text, so setText never
                    // receives a bare int, which it would read as a string resource id.
                    vh.tv_count.setText(""+k.getDeviceTotalCnt());
                    vh.tv_on_line_count.setText(""+k.getEnterTotalCnt());
                    vh.tv_gl.setText(""+k.getGlCnt());
                    vh.tv_cc.setText(""+k.getCcCnt());
                    vh.tv_ylgd.setText(""+k.getYlgdCnt());
                    vh.tv_dt.setText(""+k.getDtCnt());
                    vh.tv_qp.setText(""+k.getQpCnt());
                    vh.tv_ylrq.setText(""+k.getYlrqCnt());
                    vh.tv_qzjx.setText(""+k.getQzjxCnt());
                    vh.tv_ylss.setText(""+k.getDxylssCnt());
                    // isClose 1 shows the detail block and marks the arrow selected; any other
                    // value hides the block and clears the arrow.
                    if (k.isClose == 1) {
                        vh.ll_layout.setVisibility(View.VISIBLE);
                        vh.iv_arrow.setSelected(true);
                    } else {
                        vh.ll_layout.setVisibility(View.GONE);
                        vh.iv_arrow.setSelected(false);
                    }
                    // Listeners are set again on every bind so they capture the bean of the row
                    // currently shown, not one from a recycled holder.
                    vh.ll_root.setOnClickListener(v -> toggleExpand(k, v));
                    vh.tv_detail.setOnClickListener(v -> openUnitList(k, v));
                    vh.tv_next.setVisibility(View.GONE);
                    break;
                // The footer and placeholder rows show fixed layouts and have no data to bind.
                case 1:
                    break;
                case 2:
                    break;
            }
        }

        class VH1 extends RecyclerView.ViewHolder{
            @ViewInject(id = R.id.ll_company)
            LinearLayout ll_company;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.iv_arrow)
            ImageView iv_arrow;
            @ViewInject(id = R.id.ll_layout)
            LinearLayout ll_layout;
            @ViewInject(id = R.id.tv_count)
            TextView tv_count;
            @ViewInject(id = R.id.ll_on_line_count)
            LinearLayout ll_on_line_count;
            @ViewInject(id = R.id.tv_on_line_count)
            TextView tv_on_line_count;
            @ViewInject(id = R.id.tv_gl)
            TextView tv_gl;
            @ViewInject(id = R.id.tv_cc)
            TextView tv_cc;
            @ViewInject(id = R.id.tv_dt)
            TextView tv_dt;
            @ViewInject(id = R.id.tv_qp)
            TextView tv_qp;
            @ViewInject(id = R.id.tv_ylrq)
            TextView tv_ylrq;
            @ViewInject(id = R.id.tv_qzjx)
            TextView tv_qzjx;
            @ViewInject(id = R.id.tv_ylgd)
            TextView tv_ylgd;
            @ViewInject(id = R.id.tv_ylss)
            TextView tv_ylss;
            @ViewInject(id = R.id.tv_kysd)
            TextView tv_kysd;
            @ViewInject(id = R.id.tv_produce_count)
            TextView tv_produce_count;
            @ViewInject(id = R.id.tv_use_count)
            TextView tv_use_count;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.tv_next)
            TextView tv_next;

            public VH1(View view) {
                super(view);
                // Restores full width after the parentless inflate.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        class VH2 extends RecyclerView.ViewHolder{

            public VH2(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        class VH3 extends RecyclerView.ViewHolder{

            public VH3(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        /**
         * Example: if row A is open and row B is tapped, B becomes 1 and A is set to 0. Tapping B
         * again sets it to 0, leaving no row open. notifyDataSetChanged then rebinds all rows so
         * their visibility follows isClose.
         */
        private void toggleExpand(SpecialDeviceAreaBean.ObjectBean.ListBean k, View v) {
            //如果已展开，则关闭，否则展开并关闭其他
            if (k.isClose == 1) {
                k.isClose = 0;
            } else {
                k.isClose = 1;
                for (AnyItem item : list) {
                    // The instanceof check skips footer and placeholder rows, whose object is a
                    // plain Object. The identity test keeps the tapped bean open.
                    if (item.object instanceof SpecialDeviceAreaBean.ObjectBean.ListBean && item.object != k) {
                        ((SpecialDeviceAreaBean.ObjectBean.ListBean) item.object).isClose = 0;
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Passes enterId and enterName; SpecialDeviceUnitActivity reads them in initView for its
         * request and its title.
         */
        private void openUnitList(SpecialDeviceAreaBean.ObjectBean.ListBean k, View v){
            Intent intent = new Intent(SpecialDeviceAreaActivity.this, SpecialDeviceUnitActivity.class);
            intent.putExtra("enterId", k.getEnterId());
            intent.putExtra("enterName", k.getEnterName());
            startActivity(intent);
        }

        @Override
        public int getItemCount() {
            // Guards against the adapter being asked for a count before initView has created the
            // list.
            return list != null ? list.size() : 0;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_special_device_area;
    }
}
