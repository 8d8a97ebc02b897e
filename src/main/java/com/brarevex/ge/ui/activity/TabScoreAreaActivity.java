/*
 * Shows a paged list of area score records for one area code, filtered by year, month and an
 * optional category, each chosen from a bottom wheel dialog. The filter lists and their selected
 * indexes are shared state: initData fills them, onClick rebuilds or changes them, and getData
 * reads them to build each request. Every filter change or pull-to-refresh resets paging to page 1
 * through the refresh listener, and load-more requests the next page. Responses are wrapped as
 * typed AnyItem entries (record, empty placeholder, footer) that MyAdapter turns into rows. Each
 * record row can expand, drill down into another area, or open an enterprise detail screen.
 */
package com.brarevex.ge.ui.activity;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindScoreRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.UIUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class TabScoreAreaActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    public static final String TAG = "TabScoreAreaActivity";
    /**
     * Rows shown by the adapter. AnyItem.type selects the row kind: 0 is a score record, 1 is the
     * empty placeholder and 2 is the end-of-list footer.
     */
    private List<AnyItem> list;
    private MyAdapter adapter;
    @ViewInject (id = R.id.head_layout)
    private LinearLayout head_layout;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page index for the next request. It is reset to 1 on refresh and advanced only
     * after a successful response that has a body.
     */
    private int page = 1;
    /**
     * A page that comes back with exactly this many records is taken to mean more pages may exist.
     */
    private int pageSize = 30;
    @ViewInject(id = R.id.rl_kind1, needClick = true)
    private RelativeLayout rl_kind1;
    @ViewInject(id = R.id.rl_kind2, needClick = true)
    private RelativeLayout rl_kind2;
    @ViewInject(id = R.id.rl_kind3, needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.tv_kind1)
    private TextView tv_kind1;
    @ViewInject(id = R.id.tv_kind2)
    private TextView tv_kind2;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;
    @ViewInject(id = R.id.card_view1)
    private CardView card_view1;
    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;
    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;
    /**
     * Header toggle label from the title bar's right-side layout. It is looked up by id after
     * setRightClickViews adds that layout, not injected.
     */
    private TextView tv33;
    private List<String> kinds1;
    private List<String> kinds2;
    private List<String> kinds3;
    /**
     * Selected indexes into kinds1, kinds2 and kinds3. getData and the detail button read the
     * current filter values through these indexes.
     */
    private int kindPos1, kindPos2, kindPos3;
    private String areaCode;

    @Override
    public void init() {
        // Area whose records are requested. Row drill-down starts this same activity again with a
        // child area's code.
        areaCode = getIntent().getStringExtra("areaCode");
        list = new ArrayList<>();
        kinds1 = new ArrayList<>();
        kinds2 = new ArrayList<>();
        kinds3 = new ArrayList<>();
        adapter = new MyAdapter();
    }

    @Override
    public void initData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // Five years ending with the current one, labelled with a 年 suffix that getData strips
        // again. For example, in 2024 the list runs from 2020年 to 2024年, and index 4 selects
        // 2024年.
        kinds1.add((year - 4) + "年");
        kinds1.add((year - 3) + "年");
        kinds1.add((year - 2) + "年");
        kinds1.add((year - 1) + "年");
        kinds1.add(year + "年");
        kindPos1 = 4;
        tv_kind1.setText(kinds1.get(kindPos1));

        // Months run only up to the current one, followed by 全部 (all). In March the list is 1月,
        // 2月, 3月, 全部, so size - 2 = 2 selects 3月.
        for (int i=0; i<month; i++){
            kinds2.add((i+1) + "月");
        }
        kinds2.add("全部");
        kindPos2 = kinds2.size() - 2;
        tv_kind2.setText(kinds2.get(kindPos2));


        // Index 0 is always 全部. getData sends an empty category for it, which is also the only
        // value when no stored list exists.
        kinds3.add("全部");
        kindPos3 = 0;
        // The stored category list is chosen by the user's isEmergencyDept flag. It is a JSON
        // array of strings saved under one of two preference keys.
        String kindStr = SPUtil.getString(LoginUtil.getUserInfo().isEmergencyDept == 1 ? "list_kind" : "list_kind_min");
        if (!TextUtils.isEmpty(kindStr)) {
            List<String> kindList = GsonUtil.getGson().fromJson(kindStr, new TypeToken<List<String>>(){}.getType());
            for (String s : kindList) {
                kinds3.add(s);
            }
            tv_kind3.setText(kinds3.get(kindPos3));
        } else {
            // With no stored categories, the category picker is hidden and kinds3 keeps only 全部.
            card_view3.setVisibility(View.GONE);
        }

        // Triggers the refresh listener set in initView, so the first request runs as page 1 once
        // the filters are filled.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        setTitleStr("管控评分区域列表");
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout), (position, view) -> {
            // The selected state means collapsed. The label names the action the next tap will
            // perform: 收起 (collapse) while the header is shown, 展开 (expand) while it is hidden.
            if (tv33.isSelected()) {
                tv33.setSelected(false);
                tv33.setText("收起");
                head_layout.setVisibility(View.VISIBLE);
            } else {
                tv33.setSelected(true);
                tv33.setText("展开");
                head_layout.setVisibility(View.GONE);
            }
        });
        // Lookup comes after setRightClickViews because that call adds the layout containing tv33.
        // The click lambda reads tv33 only on a later tap.
        tv33 = (TextView) findViewById(R.id.tv33);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Load-more may have been disabled by a short last page or an error, so a refresh
            // re-enables it before starting again from page 1.
            SmartFreshUtil.enableLoadMore(this.refreshLayout, true);
            page = 1;
            getData();
        });
        // Load-more uses the current page value, which the previous successful response already
        // advanced.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getData());
    }

    private void getData() {
        // Builds request values from the selected filters by stripping the 年 and 月 suffixes and
        // turning 全部 into an empty string. For example, 2024年 / 全部 / 全部 becomes year 2024 with
        // empty month and category.
        String typeStr = "1";
        String yearStr = kinds1.get(kindPos1).replace("年", "");
        String monthStr = TextUtils.equals("全部", kinds2.get(kindPos2)) ? "" : kinds2.get(kindPos2).replace("月", "");
        String kindStr = TextUtils.equals("全部", kinds3.get(kindPos3)) ? "" : kinds3.get(kindPos3);
        NetClient.request(new ObjectRequest<>(false, FindScoreRecord.Input.buildInput(areaCode, typeStr,
                yearStr, monthStr, kindStr, "" + page, "" + pageSize), findScoreRecord -> {
            // The page == 1 flag tells the helper whether this response ends a refresh or a
            // load-more. page is still the requested page at this point.
            SmartFreshUtil.finishSmart(refreshLayout, page == 1);
            if (findScoreRecord != null && findScoreRecord.getCode() == 1) {
                if (findScoreRecord.getObject() != null) {
                    List<FindScoreRecord.ObjectBean.ListBean> beans = findScoreRecord.getObject().getList();
                    // A full page keeps load-more enabled; a shorter page or a null list disables
                    // it. With pageSize 30, a page of 12 records disables load-more.
                    if (beans != null && beans.size() == pageSize) {
                        SmartFreshUtil.enableLoadMore(refreshLayout, true);
                    } else {
                        SmartFreshUtil.enableLoadMore(refreshLayout, false);
                    }
                    // A first page replaces earlier rows, and later pages append.
                    if (page == 1) {
                        list.clear();
                    }
                    if (beans != null && beans.size() > 0) {
                        for (FindScoreRecord.ObjectBean.ListBean bean : beans) {
                            list.add(new AnyItem(0, bean));
                        }
                        // A short, non-empty page is the last one, so a footer row (type 2)
                        // follows its records. An empty page adds no footer.
                        if (beans != null && beans.size() < pageSize) {
                            list.add(new AnyItem(2, new Object()));
                        }
                    }
                    // An empty result after clearing shows a single placeholder row (type 1)
                    // instead of a blank list.
                    if (list.size() == 0) {
                        list.add(new AnyItem(1, new Object()));
                    }
                    adapter.notifyDataSetChanged();
                    // The page advances only on this success path. After a failure, the next
                    // load-more asks for the same page again.
                    page++;
                } else {
                    SmartFreshUtil.enableLoadMore(refreshLayout, false);
                }
            } else {
                DebugUtil.toast("网络异常~");
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
        }, volleyError -> {
            // On a transport error, only the loading state ends and a toast is shown. page and the
            // list stay as they were.
            SmartFreshUtil.finishSmart(refreshLayout, page == 1);
            DebugUtil.toast("网络异常~");
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_kind1:
                // Choosing a year rebuilds the month list for that year and resets the month to
                // 全部, then refreshes from page 1.
                WheelViewBottomDialog wheelViewBottomDialog = new WheelViewBottomDialog(this, kinds1, kindPos1, (pos, text) -> {
                    kindPos1 = pos;
                    tv_kind1.setText(text);

                    kinds2.clear();
                    // The last index is the current year, so its months stop at the current month;
                    // past years list all 12 months. For example, a past year gives 13 entries and
                    // the index becomes 12 (全部).
                    if (kindPos1 == kinds1.size() - 1) {
                        Calendar calendar = Calendar.getInstance();
                        int month = calendar.get(Calendar.MONTH) + 1;
                        for (int i=0; i<month; i++){
                            kinds2.add((i+1) + "月");
                        }
                    } else {
                        for (int i=0; i<12; i++){
                            kinds2.add((i+1) + "月");
                        }
                    }
                    kinds2.add("全部");
                    kindPos2 = kinds2.size() - 1;
                    tv_kind2.setText(kinds2.get(kindPos2));

                    refreshLayout.autoRefresh();
                });
                wheelViewBottomDialog.show();
                break;
            case R.id.rl_kind2:
                // Month and category changes only update the index and label, then refresh from
                // page 1 through the refresh listener.
                new WheelViewBottomDialog(this, kinds2, kindPos2, (pos, text) -> {
                    kindPos2 = pos;
                    tv_kind2.setText(text);
                    refreshLayout.autoRefresh();
                }).show();
                break;
            case R.id.rl_kind3:
                new WheelViewBottomDialog(this, kinds3, kindPos3, (pos, text) -> {
                    kindPos3 = pos;
                    tv_kind3.setText(text);
                    refreshLayout.autoRefresh();
                }).show();
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.tab_score_area_activity;
    }

    /**
     * Maps each AnyItem.type to a holder: 0 is a score record, 1 is the empty placeholder, and any
     * other value is the footer.
     */
    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }
        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.ll_root)LinearLayout ll_root;
            @ViewInject(id = R.id.ll_layout)LinearLayout ll_layout;
            @ViewInject(id = R.id.tv_score)TextView tv_score;
            @ViewInject(id = R.id.tv_name)TextView tv_name;
            @ViewInject(id = R.id.tv_detail)TextView tv_detail;
            @ViewInject(id = R.id.tv1)TextView tv1;
            @ViewInject(id = R.id.tv2)TextView tv2;
            @ViewInject(id = R.id.tv3)TextView tv3;
            @ViewInject(id = R.id.tv4)TextView tv4;
            @ViewInject(id = R.id.tv5)TextView tv5;
            @ViewInject(id = R.id.tv6)TextView tv6;
            @ViewInject(id = R.id.cardview)CardView cardview;
            public VH1(@NonNull View itemView) {
                super(itemView);
                // Views inflated with a null parent lose their XML layout params, so each holder
                // sets full width and wrapped height itself. This pattern repeats in VH2 and VH3.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
        class VH2 extends RecyclerView.ViewHolder {//空数据页面
            public VH2(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
        class VH3 extends RecyclerView.ViewHolder {//尾部
            public VH3(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        @Override
        public int getItemViewType(int i) {
            return list.get(i).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            switch (i) {
                case 0:
                    return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.score_area_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
                default:
                    return new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, null));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
            AnyItem item = list.get(i);
            int type = getItemViewType(i);
            switch (type) {
                case 0:
                    VH1 vh1 = (VH1)vh;
                    FindScoreRecord.ObjectBean.ListBean bean = (FindScoreRecord.ObjectBean.ListBean) item.object;

                    // Assumes the card sits in a FrameLayout. Its margins are changed in place on
                    // the existing params object.
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vh1.cardview.getLayoutParams();
                    // Position 0 is drawn as a header-style row: edge to edge, square corners, and
                    // a larger bold name. All other rows are inset cards with rounded corners.
                    if (i == 0) {
                        lp.leftMargin = 0;
                        lp.rightMargin = 0;
                         vh1.cardview.setRadius(0);
                        vh1.ll_layout.setBackgroundResource(R.drawable.f0_bg);
                        vh1.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        vh1.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        lp.leftMargin = UIUtil.dip2px(8);
                        lp.rightMargin = UIUtil.dip2px(8);
                        vh1.cardview.setRadius(UIUtil.dip2px(4));
                        vh1.ll_layout.setBackgroundResource(R.drawable.layout_sel);
                        vh1.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        vh1.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    // isClose == 1 means the row's detail section is shown. The name's selected
                    // state follows the same flag.
                    if (bean.isClose == 1) {
                        vh1.ll_layout.setVisibility(View.VISIBLE);
                        vh1.tv_name.setSelected(true);
                    } else {
                        vh1.ll_layout.setVisibility(View.GONE);
                        vh1.tv_name.setSelected(false);
                    }

                    // Works as an accordion: opening one record closes every other record in the
                    // list. notifyDataSetChanged then rebinds all rows so their visibility matches
                    // the flags.
                    vh1.ll_root.setOnClickListener(v -> {
                        if (bean.isClose == 1) {
                            bean.isClose = 0;
                        } else {
                            bean.isClose = 1;
                            for (AnyItem otherItem : list) {
                                if (otherItem.object instanceof FindScoreRecord.ObjectBean.ListBean) {
                                    FindScoreRecord.ObjectBean.ListBean otherBean = (FindScoreRecord.ObjectBean.ListBean) otherItem.object;
                                    if (otherBean != bean) {
                                        otherBean.isClose = 0;
                                    }
                                }
                            }
                        }
                        notifyDataSetChanged();
                    });

                    // The bound position i is captured here, so position 0 never drills down.
                    // Other rows open another instance of this screen scoped to the row's area
                    // code.
                    vh1.ll_layout.setOnClickListener(v -> {
                        if (i == 0) return;
                        IntentUtil.startActivityWithString(TabScoreAreaActivity.this, TabScoreAreaActivity.class,
                                "areaCode", bean.getAreaCode());
                    });
                    // Opens the enterprise list for the row's area with the same filters getData
                    // sends: suffixes are stripped and 全部 becomes an empty string.
                    vh1.tv_detail.setOnClickListener(v -> {
                        IntentUtil.startActivityWithFourString(TabScoreAreaActivity.this, TabScoreEnterpriseActivity.class
                        , "areaCode", bean.getAreaCode(), "year", kinds1.get(kindPos1).replace("年", "")
                                , "month", TextUtils.equals("全部", kinds2.get(kindPos2)) ? "" : kinds2.get(kindPos2).replace("月", "")
                                , "regMainIndustriesMax", TextUtils.equals("全部", kinds3.get(kindPos3)) ? "" : kinds3.get(kindPos3));
                    });

                    vh1.tv_name.setText(bean.getAreaName());
                    vh1.tv_score.setText("总分：" + bean.getScore());
                    vh1.tv1.setText("按时已巡检：" + bean.getYiXunJian());
                    vh1.tv2.setText("超期未巡检：" + bean.getChaoQi());
                    vh1.tv3.setText("隐患上报：" + bean.getHiddenCount());
                    vh1.tv4.setText("按时整改：" + bean.getAnshiZhg() );
                    vh1.tv5.setText("超期整改：" + bean.getChaoqiZhg() );
                    vh1.tv6.setText("零隐患：" +  bean.getZeroHidden());
                    break;
                // Placeholder and footer rows use static layouts, so they have nothing to bind.
                default:
                    break;
            }
        }
    }
}
