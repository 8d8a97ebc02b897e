/*
 * Shows special-equipment counts per area as a list in which one row at a time is expanded, and
 * lets the user drill down into a child area. initView() reads isNext, year and areaCode from the
 * intent, falling back to the logged-in user's area at the top level, then builds the adapter and
 * starts an automatic refresh. A refresh sends areaCode to the presenter, which answers through
 * getSuccess() or getError(). getSuccess() rebuilds the shared list of items, and the adapter
 * reads that list, flips the isClose flags on its beans, opens the detail screen or starts a new
 * instance of this activity one level down.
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
import com.brarevex.ge.iview.SpecialDeviceView;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.SpecialDevicesBean;
import com.brarevex.ge.presenter.SpecialDevicePresenter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.TimePickerSelectUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialDeviceActivity extends BaseActivity implements View.OnClickListener, SpecialDeviceView {

    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;

    @ViewInject(id = R.id.cv_search)
    CardView cv_search;

    @ViewInject(id = R.id.tv_time, needClick = true)
    TextView tv_time;

    @ViewInject(id = R.id.et_content)
    EditText et_content;

    /**
     * Item types in list choose the holder: 0 is an area row holding a
     * SpecialDevicesBean.ObjectBean, 1 is the no-data placeholder and 2 is the footer.
     */
    private MyAdapter adapter;

    private List<AnyItem> list;

    private SpecialDevicePresenter presenter;

    /**
     * year is shown in tv_time, replaced by the time picker and passed on to the next level in
     * openNextLevel().
     */
    private String year;
    /**
     * The area whose rows are requested, taken from the intent at a drill-down level or from the
     * user info at the top level.
     */
    private String areaCode;
    // 是否向下查找
    private int isNext;

    @Override
    protected void bindMvp() {
        presenter = new SpecialDevicePresenter(this);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_special_device;
    }

    class MyAdapter extends RecyclerView.Adapter{

        @Override
        public int getItemCount() {
            // Guards against list still being null, because list is assigned only after the
            // adapter has been created.
            return (list != null ? list.size() : 0);
        }

        @Override
        public int getItemViewType(int position) {
            AnyItem anyItem = list.get(position);
            return anyItem.type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            switch (getItemViewType(position)) {
                case 0:
                    VH1 vh1 = (VH1)holder;

                    SpecialDevicesBean.ObjectBean dataBean = (SpecialDevicesBean.ObjectBean) item.object;
                    // Rows on a drill-down level hide the company block.
                    if(isNext == 1) {
                        vh1.ll_company.setVisibility(View.GONE);
                    }
                    vh1.tv_name.setText(StringUtil.empty(dataBean.getAreaName()));
                    // Appending "" turns each count into a String; a bare int passed to setText
                    // would be read as a string resource id.
                    vh1.tv_count.setText(dataBean.getDeviceTotalCnt() + "");
                    vh1.tv_on_line_count.setText(dataBean.getEnterTotalCnt() + "");
                    vh1.tv_gl.setText(dataBean.getGlCnt() + "");
                    vh1.tv_cc.setText(dataBean.getCcCnt() + "");
                    vh1.tv_ylgd.setText(dataBean.getYlgdCnt() + "");
                    vh1.tv_dt.setText(dataBean.getDtCnt() + "");
                    vh1.tv_qp.setText(dataBean.getQpCnt() + "");
                    vh1.tv_ylrq.setText(dataBean.getYlrqCnt() + "");
                    vh1.tv_qzjx.setText(dataBean.getQzjxCnt() + "");
                    vh1.tv_ylss.setText(dataBean.getDxylssCnt() + "");

                    // isClose == 1 means the row is expanded: the detail layout is shown and the
                    // arrow is selected.
                    if(dataBean.isClose == 1) {
                        vh1.ll_layout.setVisibility(View.VISIBLE);
                        vh1.iv_arrow.setSelected(true);
                    } else {
                        vh1.ll_layout.setVisibility(View.GONE);
                        vh1.iv_arrow.setSelected(false);
                    }

                    // Listeners are set again on every bind because holders are recycled, and each
                    // lambda captures the bean of the row now being bound.
                    vh1.ll_root.setOnClickListener(v -> toggleExpand(dataBean, v));

                    vh1.tv_detail.setOnClickListener(v -> openDetail(dataBean, v));

                    // The first row gets no next-level link; every later row opens its own area
                    // one level down.
                    if(position == 0) {
                        vh1.tv_next.setVisibility(View.GONE);
                    } else {
                        vh1.tv_next.setVisibility(View.VISIBLE);
                        vh1.tv_next.setOnClickListener(v -> openNextLevel(dataBean, v));
                    }

                    break;
                // The placeholder and footer layouts have nothing to fill in.
                case 1:

                    break;
                case 2:

                    break;
            }
        }

        // Expands the clicked item and collapses all others
        private void toggleExpand(SpecialDevicesBean.ObjectBean dataBean, View v) {
            // Clicking an expanded row only collapses it. Clicking a collapsed row expands it and
            // collapses the others: with A expanded, clicking B sets B to 1 and A to 0.
            if (dataBean.isClose == 1) {
                dataBean.isClose = 0;
            } else {
                dataBean.isClose = 1;
                for(AnyItem anyItem : list) {
                    // The placeholder and footer items hold a plain Object, so the instanceof
                    // check skips them.
                    if(anyItem.object instanceof SpecialDevicesBean.ObjectBean) {
                        Object anyObject = anyItem.object;
                        // Compares by identity, so only the clicked bean stays expanded even if
                        // two beans are equal in content.
                        if(anyObject != dataBean) {
                            ((SpecialDevicesBean.ObjectBean) anyObject).isClose = 0;
                        }
                    }
                }
            }
            // Rebinds every row, so each holder's visibility matches the flags just changed.
            notifyDataSetChanged();
        }

        private void openDetail(SpecialDevicesBean.ObjectBean dataBean, View v) {
            Intent intent = new Intent(SpecialDeviceActivity.this, SpecialDeviceAreaActivity.class);
            // The detail screen gets the clicked area's code and the enterName from the bean.
            intent.putExtra("areaCode", dataBean.getAreaCode());
            intent.putExtra("enterName", dataBean.getEnterName());
            startActivity(intent);
        }

        private void openNextLevel(SpecialDevicesBean.ObjectBean dataBean, View v) {
            // Starts a new copy of this screen; with isNext set to 1, its initView() takes
            // areaCode from these extras instead of the user info, and the current year is carried
            // over.
            Intent intent = new Intent(SpecialDeviceActivity.this, SpecialDeviceActivity.class);
            intent.putExtra("isNext", 1);
            intent.putExtra("year", year);
            intent.putExtra("areaCode", dataBean.getAreaCode());
            startActivity(intent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    // Views are inflated without a parent, so each holder constructor sets
                    // full-width layout params itself.
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_special_device, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
                // The default branch builds the footer for type 2 and for any other unknown type.
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
            }
        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;

            @ViewInject(id = R.id.tv_count)
            TextView tv_count;

            @ViewInject(id = R.id.tv_on_line_count)
            TextView tv_on_line_count;

            @ViewInject(id = R.id.tv_produce_count)
            TextView tv_produce_count;

            @ViewInject(id = R.id.tv_use_count)
            TextView tv_use_count;

            @ViewInject(id = R.id.tv_gl)
            TextView tv_gl;

            @ViewInject(id = R.id.tv_cc)
            TextView tv_cc;

            @ViewInject(id = R.id.tv_ylgd)
            TextView tv_ylgd;

            @ViewInject(id = R.id.tv_dt)
            TextView tv_dt;

            @ViewInject(id = R.id.tv_qp)
            TextView tv_qp;

            @ViewInject(id = R.id.tv_ylrq)
            TextView tv_ylrq;

            @ViewInject(id = R.id.tv_qzjx)
            TextView tv_qzjx;

            @ViewInject(id = R.id.tv_ylss)
            TextView tv_ylss;

            @ViewInject(id = R.id.tv_kysd)
            TextView tv_kysd;

            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;

            @ViewInject(id = R.id.tv_next)
            TextView tv_next;

            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;

            @ViewInject(id = R.id.ll_layout)
            LinearLayout ll_layout;

            @ViewInject(id = R.id.iv_arrow)
            ImageView iv_arrow;

            @ViewInject(id = R.id.ll_company)
            LinearLayout ll_company;

            @ViewInject(id = R.id.ll_on_line_count)
            LinearLayout ll_on_line_count;

            public VH1(View itemView) {
                super(itemView);
                // Inflating with a null parent drops the layout's own params, so the full width has
                // to be set here.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {


            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {

            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }

    @Override
    public void initView() {
        setTitleStr("特种设备台账");
        // Defaults to 0 when the extra is absent, which marks the top level.
        isNext = getIntent().getIntExtra("isNext", 0);
        year = getIntent().getStringExtra("year");
        if(isNext == 1) {
            areaCode = getIntent().getStringExtra("areaCode");
        } else {
            areaCode = LoginUtil.getUserInfo().areaCode;
        }
        tv_time.setText(year);
        adapter = new MyAdapter();
        // The list exists before autoRefresh() below, so getSuccess() always has a list to clear.
        list = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this::refreshData);

        // Starts the refresh indicator and fires refreshData() through the listener set above, so
        // the first load needs no user gesture.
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
                // Text changes in the search box are only logged.
                DebugUtil.log("kl=", s.toString());
            }
        });
    }

    private void refreshData(RefreshLayout refreshLayout){
        // Load-more is enabled again on each refresh before the request is sent.
        refreshLayout.setEnableLoadMore(true);
        getData();
        // The indicator is finished right after the request is issued, and getSuccess() and
        // getError() finish it again when the presenter answers.
        refreshLayout.finishRefresh();
    }

    private void getData(){
        Map<String, Object> map = new HashMap<>();
        map.put("areaCode", areaCode);
        presenter.getData(map);
    }

    private void setData() {

    }

    @Override
    public void getError(String error) {
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast(error);
    }

    @Override
    public void getSuccess(SpecialDevicesBean bean) {
        SmartFreshUtil.finishFresh(refreshLayout);
        // Only a response with code 1 and a non-null object replaces the list; any other response
        // leaves the rows already shown untouched.
        if(bean.getCode() == 1 && bean.getObject() != null) {
            list.clear();
            List<SpecialDevicesBean.ObjectBean> objectList = bean.getObject();
            if (objectList != null) {
                if(objectList.size() > 0) {
                    SpecialDevicesBean.ObjectBean objectBean = objectList.get(0);
                    // The first area starts expanded, and every other bean keeps whatever isClose
                    // value it arrived with.
                    objectBean.isClose = 1;
                }
                for (SpecialDevicesBean.ObjectBean dataBean : objectList) {
                    list.add(new AnyItem(0, dataBean));

                }
            }
            // One more item always goes at the end: a no-data placeholder when no area came back,
            // otherwise a footer, so three areas give four items.
            if (list.size() == 0) {
                AnyItem anyItem = new AnyItem(1, new Object());
                list.add(anyItem);
            } else {
                AnyItem anyItem = new AnyItem(2, new Object());
                list.add(anyItem);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.tv_time:
                new TimePickerSelectUtil(this, 2, new TimePickerSelectUtil.TimePickClick() {
                    @Override
                    public void timeClick(String content) {
                        // The chosen value replaces year and its label, and it is the year passed
                        // to the next level by openNextLevel().
                        year = content;
                        tv_time.setText(year);
                    }
                });
                break;
        }
    }
}
