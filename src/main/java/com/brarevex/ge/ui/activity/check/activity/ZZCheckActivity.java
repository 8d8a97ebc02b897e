/*
 * Lists rule records for one enterprise, filtered by a chosen month and an optional title text,
 * with pull-to-refresh and paging. initView wires the refresh layout and triggers a refresh, which
 * resets page to 1 and calls getData. getData reads the year from tv_kind1's text and the month
 * from kindPos1, then requests one page. onRulesLoaded turns the result into typed rows in list
 * (record, no-data or footer) and advances page. The search icon and the month picker both restart
 * from page 1 through the refresh layout.
 */
package com.brarevex.ge.ui.activity.check.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.RulesRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.TimeFormat;
import com.brarevex.ge.utils.TimePickerUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 类说明:规章制度
 */

public class ZZCheckActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.rl_kind1, needClick = true)
    private RelativeLayout rl_kind1;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Each row's AnyItem.type chooses its view holder: 0 is a record, 1 is the no-data row, and
     * any other value is the footer.
     */
    private MyAdapter myAdapter;
    private List<AnyItem> list;
    /**
     * Next page to request; onRefresh resets it to 1, and it advances only after a response passes
     * the checks in onRulesLoaded.
     */
    private int page = 1;
    /**
     * Also serves as the has-more test: only a page exactly this long enables load-more.
     */
    private int pageSize = 20;

    @ViewInject(id = R.id.tv_kind1)
    private TextView tv_kind1;
    @ViewInject(id = R.id.et_title)
    private EditText et_title;
    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;

    /**
     * Zero-based month index; getData sends kindPos1 + 1 as the month.
     */
    private int kindPos1;
    private List<String> kinds1 = new ArrayList<>();
    private int mYear;
    private String enterNo;
    private String enterName;
    TimePickerUtil timePickerUtil;
    private String title="";

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.rulse_activity;
    }

    @Override
    public void initData() {
        super.initData();

        enterNo=getIntent().getStringExtra("enterNo");
        enterName=getIntent().getStringExtra("enterName");

        setTitleStr("规章制度");

        // Calendar.MONTH is zero-based, so adding one gives 1..12; in March this gives 3 entries
        // and kindPos1 becomes 2.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currMoth =  month ;
        for (int i = 0; i < currMoth; i++) {
            kinds1.add(mYear + "年" + (i+1) + "月");
        }
        kindPos1 = kinds1.size()-1;

        // getData later splits this text on "-" and parses the first part as the year, so the text
        // must begin with digits followed by "-".
        tv_kind1.setText(TimeFormat.getStringDateShort());
    }

    @Override
    public void initView() {
        super.initView();

        myAdapter = new MyAdapter();
        list = new ArrayList<>();

        refreshLayout.setOnRefreshListener(refreshLayout -> this.onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> this.onLoadMore(refreshLayout));
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // Starts a refresh, which runs onRefresh and loads the first page.
        refreshLayout.autoRefresh(200, 100, 1, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // Searching reloads from page 1 using the current title text and the selected
                // month.
                refreshLayout.autoRefresh(200, 100, 1, false);
                break;

            case R.id.rl_kind1:
                timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String dateStr) {

                        // The second "-"-separated part is taken as the month; for example "07"
                        // gives kindPos1 6. A string without "-" makes split[1] throw.
                        String[] split = dateStr.split("-");
                        kindPos1 = Integer.parseInt(split[1])-1;
                        // The full picked string becomes tv_kind1's text, and getData reads the
                        // year from it.
                        tv_kind1.setText(dateStr);
                        refreshLayout.autoRefresh();


                    }
                });
                break;
        }

    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    View view0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.rulse_item, null);
                    return new VH1(view0);
                case 1:
                    View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null);
                    return new VH2(view1);
                default:
                    View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null);
                    return new VH3(view2);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final AnyItem item = list.get(position);
            // Only record rows bind data; the no-data and footer rows show static layouts.
            if (getItemViewType(position) == 0) {
                VH1 viewHolder = (VH1) holder;
                RulesRecord.RulesList object = (RulesRecord.RulesList) item.object;
                setText(viewHolder.tv_name,object.getName(),"无");
                viewHolder.tv_name.setSelected(true);
            }
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_01)
            TextView tv_01;
            @ViewInject(id = R.id.tv_02)
            TextView tv_02;
            @ViewInject(id = R.id.tv_03)
            TextView tv_03;
            @ViewInject(id = R.id.tv_04)
            TextView tv_04;

            public VH1(View itemView) {
                super(itemView);
                // The views are inflated without a parent, which drops the XML root's layout
                // params, so full width and wrap height are set here.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }

    private void getData() {
        // For example, kindPos1 2 gives month 3, padded to "03", and the request period becomes
        // the year followed by "-03". A non-numeric year part throws NumberFormatException.
        String[] split = tv_kind1.getText().toString().split("-");
        mYear= Integer.parseInt(split[0]);
        String trim = et_title.getText().toString().trim();
        int month = kindPos1 + 1;
        String mon = month < 10 ? "0" + month : "" + month;
        BaseInput input = RulesRecord.Input.buildInput(enterNo,trim,page,pageSize,mYear+"-"+mon);
        NetClient.request(new ObjectRequest<RulesRecord>(false,input,
                bean -> onRulesLoaded(bean),
                error -> onRulesError(error)));
    }

    private void onRulesLoaded(RulesRecord bean) {
        // page has not been advanced yet, so page 1 means this response answers a refresh rather
        // than a load-more.
        if (page == 1) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
        // A failed response turns off load-more and leaves list and page unchanged.
        if(bean==null || bean.code!=1){
            DebugUtil.toast(bean == null ? "网络异常~" : bean.message);
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        if(bean.object==null){
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        RulesRecord.ObjectBean object = bean.object;
        List<RulesRecord.RulesList> beanList = object.list;
        // With pageSize 20, a page of 20 keeps load-more on; a page of 13 turns it off and gets a
        // footer row below.
        if (beanList != null && beanList.size() == pageSize) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // A refresh replaces all rows, while later pages are appended.
        if (page == 1) {
            list.clear();
        }
        if (beanList != null && beanList.size() > 0) {
            for (RulesRecord.RulesList place : beanList) {
                list.add(new AnyItem(0, place));
            }
            if (beanList != null && beanList.size() < pageSize) {
                list.add(new AnyItem(2, new Object()));//加脚
            }
        } else if (list.size() > 0) {
            list.add(new AnyItem(2, new Object()));//加脚
        }
        // An empty first page shows the single no-data row instead of a blank list.
        if (list.size() == 0) {
            list.add(new AnyItem(1, new Object()));//无数据
        }
        myAdapter.notifyDataSetChanged();
        page++;
    }

    private void onRulesError(VolleyError error) {
        // page is unchanged on error, so the next refresh or load-more requests the same page
        // again.
        if (page == 1) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
        DebugUtil.toast("网络异常~");
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes onRulesLoaded clear list before adding the new rows.
        page = 1;
        getData();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the current value of page, which onRulesLoaded has already advanced past the
        // last loaded page.
        getData();
    }
}
