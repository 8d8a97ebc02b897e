/*
 * Displays server-side hidden-danger statistics per area as a pull-to-refresh list, filtered by a
 * month and by an industry kind. initView reads the hazard type, area code and year-month from the
 * launching intent and wires the adapter and refresh listener. initData then builds the month and
 * kind options and starts an automatic refresh. Each refresh runs getData, whose response handler
 * rebuilds the shared list. The month picker and kind dialog update the shared position fields and
 * trigger another refresh. Area rows can expand, reopen this screen for that area, or open an
 * enterprise list with the same filters.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindStatisticAreaRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.utils.AppUtil;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.TimePickerUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class TabDangerAreaActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.rl_kind2, needClick = true)
    private RelativeLayout rl_kind2;
    @ViewInject(id = R.id.rl_kind3, needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.tv_kind2)
    private TextView tv_kind2;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;
    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;
    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;

    private MyAdapter adapter;
    /**
     * Mixed rows keyed by AnyItem.type: 0 holds an area bean, while 1 and 2 are the trailing
     * marker rows described in handleStatisticRecord.
     */
    private List<AnyItem> list = new ArrayList<>();
    private List<String> kinds1 = new ArrayList<>();
    private List<String> kinds2 = new ArrayList<>();
    private List<String> kinds3 = new ArrayList<>();
    /**
     * kindPos2 is the zero-based month index, so month number = kindPos2 + 1. kindPos3 indexes
     * kinds3, where 0 is always the "全部" entry.
     */
    private int kindPos1, kindPos2, kindPos3;
    private int mYear;
    private TimePickerUtil timePickerUtil;
    /**
     * Dash-separated year-month text, taken from the intent or the time picker; it is sent with
     * each request and passed on to child screens.
     */
    private String yearMonth;
    /**
     * Also decides the screen title and the hiddenType sent to the year-on-year screen.
     */
    private String mType;//0一般隐患  1重大隐患
    private String mAreaCode;
    private String mKindStr;

    @Override
    public void init() {
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout),
                (position, view) -> {

                });
        // The preference key depends on whether the user is in the emergency department; the
        // stored value is read later as a JSON array of kind names.
        mKindStr = SPUtil.getString(LoginUtil.getUserInfo().isEmergencyDept==1 ? "list_kind" : "list_kind_min");
        TextView tv_ring = findViewById(R.id.tv_ring);
        // The tv_ring view is found from the activity layout rather than injected, and opens the
        // year-on-year comparison.
        tv_ring.setOnClickListener(this::openYearOnYear);
    }

    @Override
    public void initData() {
        // Reads yearMonth, which initView fills from the intent, so the preselection below depends
        // on initView having run first.
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        int monthTotal = calendar.get(Calendar.MONTH) + 1;
        // monthTotal is the current month number, so the list runs from month 1 up to now; in the
        // fourth month it holds four entries.
        for (int i = 0; i < monthTotal; i++) {
            kinds2.add(mYear + "年/" + (i + 1) + "月");
        }
        // Selects the current month, or the month of a passed-in picked yearMonth, so kindPos2 + 1
        // equals that month number.
        kindPos2 = kinds2.size() - 1;
        if (yearMonth != null && yearMonth.contains("-")) {
            kindPos2 = Integer.parseInt(yearMonth.split("-")[1]) - 1;
        }

        // Shows the raw intent value, which may be null when no yearMonth extra was passed.
        tv_kind2.setText(yearMonth);

        kinds3.add("全部");
        kindPos3 = 0;
        // With no stored kinds, kinds3 holds only "全部", the kind card is hidden, and getData sends
        // an empty kind string.
        if (!TextUtils.isEmpty(mKindStr)) {
            List<String> kindList = GsonUtil.getGson().fromJson(mKindStr, new TypeToken<List<String>>() {
            }.getType());
            for (String kindStr : kindList) {
                kinds3.add(kindStr);
            }
            tv_kind3.setText(kinds3.get(0));
        }else {
            card_view3.setVisibility(View.GONE);
        }
        // Starting the refresh animation calls onRefresh, which performs the first getData.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // These three extras are the same ones an area row passes when it reopens this activity
        // for a sub-area.
        mType = intent.getStringExtra("type");
        mAreaCode = intent.getStringExtra("areaCode");
        yearMonth = intent.getStringExtra("yearMonth");
        DebugUtil.log("yearMonth=",yearMonth);
        // Any type other than "0", including a missing extra, gets the major-hazard title.
        if ("0".equals(mType)) {
            setTitleStr("一般隐患区域列表");
        } else {
            setTitleStr("重大隐患区域列表");
        }
        adapter = new MyAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_kind2:
                // The picker callback receives the time as dash-separated text whose second part
                // is the month; for example "…-07" sets kindPos2 to 6.
                timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        String[] split = time.split("-");
                        int month = Integer.parseInt(split[1]);
                        kindPos2 = month - 1;
                        tv_kind2.setText(time);
                        yearMonth = time;
                        DebugUtil.log("time=",yearMonth);
                        // autoRefresh routes through onRefresh, so the new month and yearMonth are
                        // used by the next getData.
                        refreshLayout.autoRefresh();
                    }


                });
                break;
            case R.id.rl_kind3:
                // The dialog opens on the current kind selection and reports the chosen index and
                // text to onKindSelected.
                new WheelViewBottomDialog(this, kinds3, kindPos3,
                        (pos, item) -> {
                            onKindSelected(pos, item);
                        }).show();
                break;

        }
    }

    /**
     * Binds only type 0 rows; placeholder and footer rows are inflated but get no data.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            AnyItem item = list.get(position);
            return item.type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
            AnyItem anyItem = list.get(pos);
            // A type 2 footer row matches no case here, so binding it does nothing.
            switch (getItemViewType(pos)) {
                case 0:
                    VH1 vh1 = (VH1) viewHolder;
                    FindStatisticAreaRecord.ObjectBean bean = (FindStatisticAreaRecord.ObjectBean) anyItem.object;
                    // isClose == 1 marks a row as expanded: its overlay frame is shown and its
                    // name is drawn selected.
                    if (bean.isClose == 1) {
                        vh1.fl_layout.setVisibility(View.VISIBLE);
                        vh1.tv_name.setSelected(true);
                    } else {
                        vh1.fl_layout.setVisibility(View.GONE);
                        vh1.tv_name.setSelected(false);
                    }
                    // Works as an accordion: tapping an expanded row collapses it, and tapping a
                    // collapsed row expands it and collapses every other area row.
                    vh1.ll_root.setOnClickListener(v -> {
                        if (bean.isClose == 1) {
                            bean.isClose = 0;
                        } else {
                            bean.isClose = 1;
                            for (AnyItem item : list) {
                                if (item.object instanceof FindStatisticAreaRecord.ObjectBean) {
                                    FindStatisticAreaRecord.ObjectBean object = (FindStatisticAreaRecord.ObjectBean) item.object;
                                    if (object != bean) {
                                        object.isClose = 0;
                                    }

                                }
                            }
                        }
                        // All rows are rebound because collapsing others changes rows besides the
                        // tapped one.
                        notifyDataSetChanged();
                    });
                    // pos is the position captured when this row was bound, so the tap on the
                    // first row is ignored.
                    vh1.fl_layout.setOnClickListener(v -> {
                        if (pos != 0)
                            IntentUtil.startActivityWithThreeString(TabDangerAreaActivity.this, TabDangerAreaActivity.class, "type", mType, "areaCode", bean.getAreaCode(),"yearMonth",yearMonth);
                    });
                    vh1.tv_detail.setOnClickListener(v -> {
                        // Builds the same kind filter as getData, so the enterprise list receives
                        // the filters shown here.
                        String tempKind = "";
                        if (TextUtils.equals("全部", kinds3.get(kindPos3))) {
                            StringBuffer buffer = new StringBuffer();
                            for (int i = 0; i < kinds3.size(); i++) {
                                if (buffer.length() != 0) {
                                    buffer.append(",");
                                }
                                if (!TextUtils.equals("全部", kinds3.get(i))) {
                                    buffer.append(kinds3.get(i));
                                }
                            }
                            tempKind = buffer.toString();
                        } else {
                            tempKind = kinds3.get(kindPos3);
                        }
                        // The month is sent both as the picker text and as kindPos2 + 1; the type
                        // travels under the key "stuats".
                        IntentUtil.startActivityWithSixString(TabDangerAreaActivity.this, TabDangerEnterpriseActivity.class, "dangerLevel", "dangerLevel","areaCode",bean.getAreaCode(),"stuats",mType,"time",tv_kind2.getText().toString(),"month",""+(kindPos2+1),"regMainIndustries",tempKind);

                    });
                    vh1.tv_name.setText(bean.getAreaName());
                    vh1.tv_count.setText("隐患总数：" + bean.getHiddenTotal());
                    vh1.tv_rate.setText(AppUtil.getRateStyle("隐患整改率：", bean.getRectifyAndAcceptRate() + "%"));
                    vh1.tv_zhg_complete.setText("已整改已验收：" + bean.getAcceptNum());
                    vh1.tv_zhg_uncomplete.setText("已整改未验收：" + bean.getNoAcceptNum());
                    vh1.tv_unzhg.setText("未整改：" + bean.getNoRectifyNum());
                    vh1.tv_unzhg_time_out.setText("已超期未整改：" + bean.getOverDueNoRectifyNum());
                    vh1.tv_zhg_uncomplete_rate.setText(bean.getRectifyRate() + "%");
                    vh1.tv_zhg_complete_rate.setText(bean.getAcceptRate() + "%");
                    vh1.tv_unzhg_rate.setText(bean.getNoRectifyRate() + "%");
                    vh1.tv_unzhg_time_out_rate.setText(bean.getOverDueNoRectifyRate() + "%");

                    break;
                case 1:
                    break;

            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case 0:
                    // Inflating with a null parent drops layout params, so each holder constructor
                    // sets its own width and height.
                    viewHolder = new VH1(
                            LayoutInflater.from(parent.getContext()).inflate(
                                    R.layout.danger_statistic_area_item, null));
                    break;
                case 1:
                    viewHolder = new VH2(
                            LayoutInflater.from(parent.getContext()).inflate(
                                    R.layout.list_holder_no_data_layout, null));
                    break;
                default:
                    viewHolder = new VH3(LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.list_footer_layout, null));
                    break;
            }
            return viewHolder;

        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_count)
            TextView tv_count;
            @ViewInject(id = R.id.tv_rate)
            TextView tv_rate;
            @ViewInject(id = R.id.tv_zhg_complete)
            TextView tv_zhg_complete;
            @ViewInject(id = R.id.tv_zhg_uncomplete)
            TextView tv_zhg_uncomplete;
            @ViewInject(id = R.id.tv_unzhg)
            TextView tv_unzhg;
            @ViewInject(id = R.id.tv_unzhg_time_out)
            TextView tv_unzhg_time_out;
            @ViewInject(id = R.id.tv_zhg_uncomplete_rate)
            TextView tv_zhg_uncomplete_rate;
            @ViewInject(id = R.id.tv_zhg_complete_rate)
            TextView tv_zhg_complete_rate;
            @ViewInject(id = R.id.tv_unzhg_rate)
            TextView tv_unzhg_rate;
            @ViewInject(id = R.id.tv_unzhg_time_out_rate)
            TextView tv_unzhg_time_out_rate;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
            @ViewInject(id = R.id.cardview)
            CardView cardview;


            public VH1(View itemView) {
                super(itemView);
                // Forces full-width rows, since the inflated view carries no params from the
                // RecyclerView.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Fills this holder's @ViewInject fields from the item view.
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {

            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }

    private void getData() {
        // The year always comes from the current date, while the month comes from kindPos2 and the
        // full yearMonth is sent alongside.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String tempKind = "";
        // With "全部" selected, all other kinds are joined by commas; for kinds3 = ["全部", "A", "B"],
        // the first entry adds nothing, giving "A,B". If only "全部" exists, the result is empty.
        if (TextUtils.equals("全部", kinds3.get(kindPos3))) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < kinds3.size(); i++) {
                // A comma is only added once something has been appended, and "全部" sits at index
                // 0, so no leading comma appears.
                if (buffer.length() != 0) {
                    buffer.append(",");
                }
                if (!TextUtils.equals("全部", kinds3.get(i))) {
                    buffer.append(kinds3.get(i));
                }
            }
            tempKind = buffer.toString();
        } else {
            tempKind = kinds3.get(kindPos3);
        }

        // The success and failure callbacks both end the refresh animation, whichever way the
        // request finishes.
        NetClient.request(new ObjectRequest<FindStatisticAreaRecord>(false,
                FindStatisticAreaRecord.Input.buildInput(mAreaCode, mType, year + "", (kindPos2 + 1) + "", yearMonth, tempKind)
                , response -> handleStatisticRecord(response)
                , error -> onRequestError(error)));
    }

    private void handleStatisticRecord(FindStatisticAreaRecord record) {
        SmartFreshUtil.finishFresh(refreshLayout);
        // When code is not 1 or there is no object, the old rows stay on screen and only the
        // refresh indicator stops.
        if (record.getCode() == 1 && record.getObject() != null) {
            list.clear();
            List<FindStatisticAreaRecord.ObjectBean> areaBeans = record.getObject();
            if (areaBeans != null && areaBeans.size() > 0) {
                for (FindStatisticAreaRecord.ObjectBean bean : areaBeans) {
                    list.add(new AnyItem(0, bean));
                }
            }
            // type 1: no-data placeholder, type 2: list footer
            if (list.size() == 0) {
                list.add(new AnyItem(1, new Object()));
            } else {
                list.add(new AnyItem(2, new Object()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * On failure the previous list is kept and only a toast is shown.
     */
    private void onRequestError(VolleyError err) {
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

    private void onRefresh(RefreshLayout layout) {
        getData();
    }

    /**
     * Stores the chosen index for getData and the detail button, then reloads through the refresh
     * layout.
     */
    private void onKindSelected(int pos, String str) {
        kindPos3 = pos;
        tv_kind3.setText(str);
        refreshLayout.autoRefresh();
    }

    @Override
    public void setThemeAndLayoutId() {
        // The base activity reads these two fields to apply the theme and inflate the layout.
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.hidden_normal_fragment;
    }

    /**
     * Passes the stored kind JSON as "max" for emergency-department users and as "min" for others,
     * leaving the other extra empty.
     */
    private void openYearOnYear(View view){
        String max = "";
        String min = "";
        if (LoginUtil.getUserInfo().isEmergencyDept == 1){
            max = mKindStr;
        }else {
            min = mKindStr;
        }
        // Maps type "0" to "1" and any other type to "2" for the year-on-year screen.
        String status = "0".equals(mType) ? "1" : "2";
        IntentUtil.startActivityWithFiveString(this, YearOnYearActivity.class, "areaCode", mAreaCode, "max", max
                , "min",min,"hidden","true","hiddenType",status);
    }


}
