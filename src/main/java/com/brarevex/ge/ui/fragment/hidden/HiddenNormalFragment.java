/*
 * Shows a refreshable list of per-area hidden-danger statistics for the user's area, filtered by a
 * month and an industry kind. getFragment stores the type string that init reads, alongside the
 * logged-in user's area code. initData builds the month and kind choices and starts an automatic
 * refresh. The refresh listener installed in initView runs getData, and the response fills the
 * shared list that MyAdapter renders. The picker, wheel dialog and row buttons all read and write
 * the same selection fields, so any change to them affects both the next request and the screens
 * those buttons open.
 */
package com.brarevex.ge.ui.fragment.hidden;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.brarevex.ge.ui.activity.TabDangerAreaActivity;
import com.brarevex.ge.ui.activity.TabDangerEnterpriseActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.utils.AppUtil;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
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

public class HiddenNormalFragment extends BaseFragment implements View.OnClickListener {

    private MyAdapter adapter;

    /**
     * Rows shared with MyAdapter. After each successful load, every type 0 row holds one area
     * record and is followed by exactly one marker row: type 1 (no data) when nothing came back,
     * otherwise type 2 (footer).
     */
    private List<AnyItem> list = new ArrayList<>();

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.tv_kind1)
    private TextView tv_kind1;
    @ViewInject(id = R.id.tv_kind2)
    private TextView tv_kind2;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;
    @ViewInject(id = R.id.rl_kind2, needClick = true)
    private RelativeLayout rl_kind2;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;

    @ViewInject(id = R.id.rl_kind3, needClick = true)
    private RelativeLayout rl_kind3;

    /**
     * kinds3 always starts with the "全部" entry at index 0, followed by the stored industry kinds;
     * kinds2 only holds month labels and its size sets the initial kindPos2.
     */
    private List<String> kinds1 = new ArrayList<>();
    private List<String> kinds2 = new ArrayList<>();
    private List<String> kinds3 = new ArrayList<>();
    /**
     * kindPos2 is a zero-based month index, so getData sends kindPos2 + 1; kindPos3 indexes
     * kinds3.
     */
    private int kindPos1, kindPos2, kindPos3;

    /**
     * mType comes from the fragment arguments; yearMonth mirrors the month text shown in tv_kind2
     * and is sent both with the request and to the area screen.
     */
    private String mType;
    private String yearMonth;
    private int mYear;
    private String areaCode;

    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;
    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;

    /**
     * Arguments are how the type reaches init, so the fragment must be built here; without the
     * "type" argument init would fail on the missing Bundle.
     */
    public static BaseFragment getFragment(String type) {
        BaseFragment fragment = new HiddenNormalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        // areaCode starts as the logged-in user's area and is the root area for every request and
        // search.
        mType = this.getArguments().getString("type");
        areaCode = LoginUtil.getUserInfo().getAreaCode();
    }

    TimePickerUtil timePickerUtil;

    @Override
    public void initData() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;


        // One label per month up to the current one: in April month is 4, so four labels are added
        // and kindPos2 becomes 3, which getData sends as month 4.
        for (int i = 0; i < month; i++) {
            kinds2.add(mYear + "年/" + (i + 1) + "月");
        }
        kindPos2 = kinds2.size() - 1;

        tv_kind2.setText(TimeFormat.getStringDateShort());

        // yearMonth must be read back from the label because getData and the picker later parse
        // this text as a year, then "-", then a month.
        yearMonth = tv_kind2.getText().toString();

        kinds3.add("全部");
        kindPos3 = 0;
        // The stored kind list depends on whether the user belongs to the emergency department. It
        // is saved JSON holding a list of strings.
        String jsonStr = SPUtil.getString(LoginUtil.getUserInfo().isEmergencyDept == 1 ? "list_kind" : "list_kind_min");
        if (!TextUtils.isEmpty(jsonStr)) {
            List<String> jsonKinds = GsonUtil.getGson().fromJson(jsonStr, new TypeToken<List<String>>() {
            }.getType());
            for (String ss : jsonKinds) {
                kinds3.add(ss);
            }
            tv_kind3.setText(kinds3.get(0));
        } else {
            // With no stored kinds, kinds3 holds only "全部", so the kind filter card is hidden and
            // requests send an empty kind string.
            card_view3.setVisibility(View.GONE);
        }

        // Starting a refresh reaches getData only through the listener set in initView.
        SmartFreshUtil.autoRefresh(refreshLayout);


    }

    @Override
    public void initView() {
        super.initView();
        adapter = new MyAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(adapter);

        // Both pull-to-refresh and every autoRefresh call run the same request path.
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_kind2:
                timePickerUtil = new TimePickerUtil(getActivity(), new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String text) {
                        // The picker text is split on "-". For "2024-03" this gives kindPos2 = 2,
                        // and getData later sends month 3.
                        String arr[] = text.split("-");
                        kindPos2 = Integer.parseInt(arr[1]) - 1;
                        tv_kind2.setText(text);
                        yearMonth = text;
                        DebugUtil.log("time=", text);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.rl_kind3:
                // Choosing a kind only stores its index and label; the new filter takes effect
                // through the refresh that follows.
                WheelViewBottomDialog wheelViewBottomDialog1 = new WheelViewBottomDialog(getContext(), kinds3, kindPos3, (index, item) -> {
                    kindPos3 = index;
                    tv_kind3.setText(item);
                    refreshLayout.autoRefresh();
                });
                wheelViewBottomDialog1.show();
                break;
            case R.id.iv_search:
                // The search always joins every kind in kinds3, whatever kind is currently
                // selected, whereas tv_detail below respects the selection.
                String time = tv_kind2.getText().toString();
                String company = et_company.getText().toString().trim();
                StringBuffer kind3StringBuffer = new StringBuffer();
                for (int j = 0; j < this.kinds3.size(); j++) {
                    if (kind3StringBuffer.length() != 0) {
                        kind3StringBuffer.append(",");
                    }
                    if (!TextUtils.equals("全部", kinds3.get(j))) {
                        kind3StringBuffer.append(kinds3.get(j));
                    }
                }
                String kind3 = kind3StringBuffer.toString();
                // The company text is trimmed and may be empty; the enterprise screen receives it
                // together with the root area, month text and kind list.
                IntentUtil.startActivityWithFiveString(getActivity(), TabDangerEnterpriseActivity.class, "stuats", mType, "areaCode", areaCode, "time", time, "regMainIndustries", kind3, "company", company);
                break;

        }
    }

    private void getData() {
        Calendar calendar = Calendar.getInstance();
        // The year is the part of the label before the first "-". If the label does not start with
        // digits followed by "-", parseInt throws NumberFormatException.
        String year = tv_kind2.getText().toString().split("-")[0];

        int yearNum = Integer.parseInt(year);
        String kind3;
        // "全部" means all kinds. For kinds3 = ["全部", "A", "B"], the loop skips index 0 while the
        // buffer is still empty, then builds "A,B". With only "全部" present, the result is "".
        if (TextUtils.equals("全部", kinds3.get(kindPos3))) {
            StringBuffer kind3StringBuffer = new StringBuffer();
            for (int j = 0; j < this.kinds3.size(); j++) {
                if (kind3StringBuffer.length() != 0) {
                    kind3StringBuffer.append(",");
                }
                if (!TextUtils.equals("全部", kinds3.get(j))) {
                    kind3StringBuffer.append(kinds3.get(j));
                }
            }
            kind3 = kind3StringBuffer.toString();
        } else {
            kind3 = kinds3.get(kindPos3);
        }
        // Sends the area, type, year, one-based month, month text and kind filter. The result goes
        // to onDataLoaded and a network failure goes to onRequestError.
        NetClient.request(new ObjectRequest<>(false, FindStatisticAreaRecord.Input.buildInput(areaCode, mType, "" + (yearNum), "" + (kindPos2 + 1), yearMonth, kind3), this::onDataLoaded, this::onRequestError));
    }

    private void onDataLoaded(FindStatisticAreaRecord result) {
        // The refresh indicator is stopped before any check, so it also ends when the server code
        // is not 1 or no records come back.
        SmartFreshUtil.finishFresh(refreshLayout);
        if (result.getCode() == 1) {
            // A null record list returns before clearing, so the previous rows stay on screen.
            if (result.getObject() == null) {
                return;
            }
            list.clear();
            List<FindStatisticAreaRecord.ObjectBean> passRateList = result.getObject();
            if (passRateList != null && passRateList.size() > 0) {
                for (FindStatisticAreaRecord.ObjectBean passRate : passRateList) {
                    list.add(new AnyItem(0, passRate));
                }
            }
            // Exactly one marker row is appended, so the adapter never shows an empty list after a
            // successful load.
            if (list.size() == 0) {
                list.add(new AnyItem(1, new Object()));
            } else {
                list.add(new AnyItem(2, new Object()));
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Failures only stop the indicator and show a toast; the list keeps its old contents.
     */
    private void onRequestError(VolleyError error) {
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.hidden_normal_fragment;
    }

    /**
     * Renders the fragment's list directly. The view type is the AnyItem type: 0 is an area
     * record, 1 is the no-data placeholder, and anything else is the footer.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;

            switch (viewType) {
                case 0:
                    viewHolder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.danger_statistic_area_item, null));
                    break;
                case 1:
                    viewHolder = new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
                    break;
                default:
                    // Any type other than 0 or 1, including the type 2 footer added by
                    // onDataLoaded, gets the footer layout.
                    viewHolder = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            switch (getItemViewType(position)) {
                case 0:
                    VH1 vh1 = (VH1) holder;
                    FindStatisticAreaRecord.ObjectBean passRate = (FindStatisticAreaRecord.ObjectBean) item.object;

                    // isClose == 1 marks the expanded row. It shows the extra panel and puts the
                    // name into its selected state.
                    if (passRate.isClose == 1) {//开
                        vh1.fl_layout.setVisibility(View.VISIBLE);
                        vh1.tv_name.setSelected(true);
                    } else {
                        vh1.fl_layout.setVisibility(View.GONE);
                        vh1.tv_name.setSelected(false);
                    }

                    vh1.ll_root.setOnClickListener(v -> {

                        // Expanding one row collapses every other record row, so at most one row
                        // is expanded at a time. notifyDataSetChanged then rebinds all rows to
                        // show the new state.
                        if (passRate.isClose == 1) {
                            passRate.isClose = 0;
                        } else {
                            passRate.isClose = 1;
                            for (AnyItem anyItem : list) {
                                if (anyItem.object instanceof FindStatisticAreaRecord.ObjectBean) {
                                    if (passRate != anyItem.object) {
                                        ((FindStatisticAreaRecord.ObjectBean) anyItem.object).isClose = 0;
                                    }
                                }
                            }
                        }


                        notifyDataSetChanged();
                    });
                    // The first record row gets no drill-down button, and its panel click below
                    // does nothing. Every other row opens the area screen for its own area code.
                    if (position != 0) {
                        vh1.tv_next.setVisibility(View.VISIBLE);
                        // This button passes the current month text, while the panel click below
                        // passes only the type and the area.
                        vh1.tv_next.setOnClickListener(v -> {
                            IntentUtil.startActivityWithThreeString(getActivity(), TabDangerAreaActivity.class, "type", mType, "areaCode", passRate.getAreaCode(), "yearMonth", yearMonth);
                        });
                    } else {
                        vh1.tv_next.setVisibility(View.GONE);
                    }


                    vh1.fl_layout.setOnClickListener(v -> {
                        if (position != 0) {
                            IntentUtil.startActivityWithTwoString(getActivity(), TabDangerAreaActivity.class, "type", mType, "areaCode", passRate.getAreaCode());
                        }

                    });

                    // Unlike the search icon, this button honours the selected kind and falls back
                    // to all kinds joined with commas only when "全部" is selected. It also uses the
                    // row's area code instead of the user's.
                    vh1.tv_detail.setOnClickListener(v -> {
                        String kind3;
                        if (TextUtils.equals("全部", kinds3.get(kindPos3))) {
                            StringBuffer kind3StringBuffer = new StringBuffer();
                            for (int j = 0; j < kinds3.size(); j++) {
                                if (kind3StringBuffer.length() != 0) {
                                    kind3StringBuffer.append(",");
                                }
                                if (!TextUtils.equals("全部", kinds3.get(j))) {
                                    kind3StringBuffer.append(kinds3.get(j));
                                }
                            }
                            kind3 = kind3StringBuffer.toString();
                        } else {
                            kind3 = kinds3.get(kindPos3);
                        }
                        String time = tv_kind2.getText().toString();
                        IntentUtil.startActivityWithFourString(getActivity(), TabDangerEnterpriseActivity.class, "stuats", mType, "areaCode", passRate.getAreaCode(), "time", time, "regMainIndustries", kind3);
                    });

                    vh1.tv_name.setText(passRate.getAreaName());
                    vh1.tv_count.setText("隐患总数：" + passRate.getHiddenTotal());
                    vh1.tv_rate.setText(AppUtil.getRateStyle("隐患整改率：", passRate.getRectifyAndAcceptRate() + "%"));
                    vh1.tv_zhg_complete.setText("已整改已验收：" + passRate.getAcceptNum());
                    vh1.tv_zhg_uncomplete.setText("已整改未验收：" + passRate.getNoAcceptNum());
                    vh1.tv_unzhg.setText("期限内未整改：" + passRate.getNoRectifyNum());
                    vh1.tv_unzhg_time_out.setText("已超期未整改：" + passRate.getOverDueNoRectifyNum());

                    // Each rate value from the record is shown with a "%" appended.
                    vh1.tv_zhg_uncomplete_rate.setText(passRate.getRectifyRate() + "%");
                    vh1.tv_zhg_complete_rate.setText(passRate.getAcceptRate() + "%");
                    vh1.tv_unzhg_rate.setText(passRate.getNoRectifyRate() + "%");
                    vh1.tv_unzhg_time_out_rate.setText(passRate.getOverDueNoRectifyRate() + "%");
                // Case 0 falls through into this break, and placeholder or footer rows need no
                // binding.
                case 1:
                    break;
            }
        }


        @Override
        public int getItemCount() {
            // The list field is always initialised, so in practice this returns its size.
            return list != null ? list.size() : 0;
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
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
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.tv_next)
            TextView tv_next;

            @ViewInject(id = R.id.tv_zhg_uncomplete_rate)
            TextView tv_zhg_uncomplete_rate;
            @ViewInject(id = R.id.tv_zhg_complete_rate)
            TextView tv_zhg_complete_rate;
            @ViewInject(id = R.id.tv_unzhg_rate)
            TextView tv_unzhg_rate;
            @ViewInject(id = R.id.tv_unzhg_time_out_rate)
            TextView tv_unzhg_time_out_rate;

            public VH1(View itemView) {
                super(itemView);
                // The layout is inflated with a null parent, so it has no RecyclerView layout
                // params of its own. Setting them here makes the row fill the list width.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Binds the @ViewInject fields above from this item view, so they are usable only
                // after this call.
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

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }

}
