/*
 * Lists the areas of a safety-production responsibility system for one area code, with enterprise
 * and duty counts per area, and allows filtering by industry. init picks the area code and a
 * preselected industry from the intent, initData builds the industry choices from a stored JSON
 * list and starts a refresh, and each refresh calls getData, which builds the query and sends it
 * with NetClient. handleAreaRecord turns the reply into typed rows for MyAdapter, and getDataOk or
 * getDataError update the list and end the refresh animation. Rows open the same activity for a
 * child area or ResponseCompanyActivity, and the search button opens the company list with the
 * typed keyword and current filter.
 */
package com.brarevex.ge.ui.activity.response;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.ResponseAreaRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全生产责任制区域列表
 */
public class ResonseAreaActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.rl_kind3, needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private MyAdapter adapter;
    private String mAreaCode;
    /**
     * Industry choices; index 0 is always "全部" (all), followed by the stored list in its own
     * order.
     */
    private List<String> kinds3;
    private LinearLayoutManager linearLayoutManager;
    private String company;
    /**
     * Index into kinds3 of the current choice, so 0 means all industries.
     */
    private int kindPos3;
    /**
     * Industry name from the intent used to preselect a choice; null or empty means no
     * preselection.
     */
    private String kind = "";
    /**
     * Raw JSON string read from SPUtil; empty means no filter is shown.
     */
    private String mKindStr;
    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_count1)
        TextView tv_count1;
        @ViewInject(id = R.id.tv_count2)
        TextView tv_count2;
        @ViewInject(id = R.id.tv_detail)
        TextView tv_detail;
        @ViewInject(id = R.id.tv_next)
        TextView tv_next;

        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH2 extends RecyclerView.ViewHolder {
        VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH3 extends RecyclerView.ViewHolder {
        VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Rows are AnyItem wrappers whose type picks the layout: 0 is an area row, 1 a footer,
     * anything else the no-data placeholder.
     */
    class MyAdapter extends RecyclerView.Adapter {
        private List<AnyItem> missionItemList;

        @Override
        public int getItemCount() {
            // A null list means nothing has loaded yet and shows no rows.
            return missionItemList != null ? missionItemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return missionItemList.get(position).type;
        }

        /**
         * Does nothing for position 0; for other rows onBindViewHolder replaces this listener with
         * openAreaDetail.
         */
        private void openSubArea(int position, ResponseAreaRecord.ListBean listBean, View view) {
            if (position != 0) {
                Intent intent = new Intent(ResonseAreaActivity.this, ResonseAreaActivity.class);
                intent.putExtra("areaCode", listBean.getAreaCode());
                startActivity(intent);
                IntentUtil.startAnim(ResonseAreaActivity.this);
            }
        }

        private void openCompanyList(ResponseAreaRecord.ListBean listBean, View view) {
            Intent intent = new Intent(ResonseAreaActivity.this, ResponseCompanyActivity.class);
            intent.putExtra("areaCode", listBean.getAreaCode());
            startActivity(intent);
            IntentUtil.startAnim(ResonseAreaActivity.this);
        }

        /**
         * Opens this same activity again for the row's area code, so the list can be drilled down
         * level by level.
         */
        private void openAreaDetail(ResponseAreaRecord.ListBean listBean, View view) {
            Intent intent = new Intent(ResonseAreaActivity.this, ResonseAreaActivity.class);
            intent.putExtra("areaCode", listBean.getAreaCode());
            startActivity(intent);
            IntentUtil.startAnim(ResonseAreaActivity.this);
        }

        /**
         * Empty or null values show defaultStr, so missing counts display "0" and a missing name
         * displays nothing.
         */
        private void setText(TextView tv, String num, String defaultStr) {
            if (TextUtils.isEmpty(num)) {
                tv.setText(defaultStr);
            } else {
                tv.setText(num);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder viewHolder;
            // Layout choice must agree with the type codes written by handleAreaRecord and
            // setErrorHolder.
            switch (viewType) {
                case 0:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.response_area_item, parent, false);
                    viewHolder = new VH1(view);
                    break;
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false);
                    viewHolder = new VH2(view);
                    break;
                default:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false);
                    viewHolder = new VH3(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            // Only area rows bind data; footer and placeholder holders have no fields to fill.
            if (vh instanceof VH1) {
                // Type 0 items carry a ResponseAreaRecord.ListBean as their object; other types
                // carry null.
                final ResponseAreaRecord.ListBean listBean = (ResponseAreaRecord.ListBean) missionItemList.get(position).object;
                VH1 vh1 = (VH1) vh;
                if (listBean != null) {
                    setText(vh1.tv_name, listBean.getAreaName(), "");
                    vh1.tv_name.setSelected(true);

                    setText(vh1.tv_count1, listBean.getEnterNum(), "0");
                    setText(vh1.tv_count2, listBean.getDutyNum(), "0");

                    vh1.ll_root.setOnClickListener(view -> {
                        openSubArea(position, listBean, view);
                    });

                    vh1.tv_detail.setOnClickListener(view -> {
                        openCompanyList(listBean, view);
                    });

                    // The first row gets no "next" marker and keeps the listener that ignores
                    // position 0; every later row drills into its own area when tapped.
                    if (position != 0) {
                        vh1.tv_next.setVisibility(View.VISIBLE);
                        vh1.ll_root.setOnClickListener(view -> {
                            openAreaDetail(listBean, view);
                        });
                    } else {
                        vh1.tv_next.setVisibility(View.GONE);
                    }
                }
            }
        }


        /**
         * Null or empty input leaves the current rows unchanged and sends no notify; otherwise the
         * adapter keeps the given list object itself.
         */
        void setDatas(List<AnyItem> missionList) {
            if (missionList != null && missionList.size() != 0) {
                if (missionItemList == null) {
                    missionItemList = new ArrayList<>();
                }
                missionItemList = missionList;
                notifyDataSetChanged();
            }
        }

        /**
         * Clears whatever list is held, which may be the one passed to setDatas, then shows a
         * single placeholder row.
         */
        void setErrorHolder() {
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            } else if (missionItemList.size() > 0) {
                missionItemList.clear();
            }
            missionItemList.add(new AnyItem(2, null));
            notifyDataSetChanged();
        }

    }

    /**
     * Always produces at least one row: area rows plus a closing footer, or a single placeholder
     * when the reply has no areas.
     */
    private void handleAreaRecord(ResponseAreaRecord record) {
        List<AnyItem> missionList = new ArrayList<>();
        if (record != null && record.object != null && record.object.size() > 0) {
            List<ResponseAreaRecord.ListBean> beanList = record.object;
            if (beanList.size() > 0) {
                for (ResponseAreaRecord.ListBean listBean : beanList) {
                    missionList.add(new AnyItem(0, listBean));
                }
                // Footer row of type 1 after the last area.
                missionList.add(new AnyItem(1, null));
            } else {
                missionList.add(new AnyItem(2, null));
            }
        } else {
            missionList.add(new AnyItem(2, null));
        }
        getDataOk(missionList);
    }

    private void endSmart() {
        SmartFreshUtil.finishFresh(refreshLayout);
    }

    /**
     * Any network failure shows the placeholder row and the same toast text as a missing user.
     */
    private void onRequestError(VolleyError error) {
        getDataError("网络异常~");
    }

    /**
     * Runs on every refresh; the selected industry filter is read fresh each time, so changing
     * kindPos3 and refreshing reloads with the new filter.
     */
    private void getData() {
        LoginRecord.object object = LoginUtil.getUserInfo();
        // Without a logged-in user there is no department kind to query with, so the refresh ends
        // with the error placeholder.
        if (object == null) {
            getDataError("网络异常~");
            return;
        }

        String regMainIndustries;
        // With "全部" chosen, all real industries are joined, e.g. ["全部", "A", "B"] yields "A,B":
        // "全部" sits at index 0 and is skipped before any comma is written.
        if (TextUtils.equals("全部", kinds3.get(kindPos3))) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < kinds3.size(); i++) {
                if (sb.length() != 0) {
                    sb.append(",");
                }
                if (!TextUtils.equals("全部", kinds3.get(i))) {
                    sb.append(kinds3.get(i));
                }
            }
            regMainIndustries = sb.toString();
        } else {
            regMainIndustries = kinds3.get(kindPos3);
        }


        // The filter goes into exactly one of max or min, chosen by the user's department kind,
        // the same split used for the stored list key.
        String max = object.isEmergencyDept == 1 ? regMainIndustries : "";
        String min = object.isEmergencyDept == 1 ? "" : regMainIndustries;

        BaseInput<ResponseAreaRecord> input = ResponseAreaRecord.Input.buildInput(mAreaCode, max, min);

        // Both callbacks go through handlers that end the refresh animation.
        NetClient.request(new ObjectRequest<>(false, input, record -> {
            handleAreaRecord(record);
        }, volleyError -> {
            onRequestError(volleyError);
        }));
    }

    @Override
    public void init() {
        super.init();
        kinds3 = new ArrayList<>();
        // An area code passed by a parent row wins; otherwise the logged-in user's own area is
        // used.
        mAreaCode = getIntent().getStringExtra("areaCode");
        LoginRecord.object user = LoginUtil.getUserInfo();
        if (TextUtils.isEmpty(mAreaCode) && user != null) {
            mAreaCode = user.getAreaCode();
        }
        kind = getIntent().getStringExtra("regMainIndustries");
    }

    @Override
    public void initData() {
        super.initData();
        // "全部" is added first so kindPos3 0 always means all industries and stored entries shift
        // by one.
        kinds3.add("全部");
        kindPos3 = 0;
        LoginRecord.object user = LoginUtil.getUserInfo();
        mKindStr = SPUtil.getString(user != null && user.isEmergencyDept == 1 ? "list_kind" : "list_kind_min");
        if (!TextUtils.isEmpty(mKindStr)) {
            // The stored string is read as a JSON array of strings.
            List<String> list = GsonUtil.getGson().fromJson(mKindStr, new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(kind)) {
                    if (kind.equals(list.get(i))) {
                        // Shifted by one because of the leading "全部", e.g. a match at list index 2
                        // selects kinds3 index 3; with duplicates the last match wins.
                        kindPos3 = i + 1;
                    }
                }
                kinds3.add(list.get(i));
            }
            tv_kind3.setText(kinds3.get(kindPos3));
        } else {
            // No stored industries means no filter card; kinds3 then holds only "全部" and getData
            // sends an empty filter string.
            card_view3.setVisibility(View.GONE);
        }
        // Starts the first load; refreshLayout and the adapter must already exist, since the
        // refresh ends by calling into both.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        setTitleStr("安全生产责任制区域列表");
        // Pull-to-refresh and autoRefresh both end up in onRefresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter();
        recycler_view.setAdapter(adapter);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Saves the typed company text at each refresh.
        company = et_company.getText().toString();
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                String regMainIndustries;
                // Builds the industry filter the same way getData does, so the company list opens
                // with the same choice.
                if (TextUtils.equals("全部", kinds3.get(kindPos3))) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < kinds3.size(); i++) {
                        if (sb.length() != 0) {
                            sb.append(",");
                        }
                        if (!TextUtils.equals("全部", kinds3.get(i))) {
                            sb.append(kinds3.get(i));
                        }
                    }
                    regMainIndustries = sb.toString();
                } else {
                    regMainIndustries = kinds3.get(kindPos3);
                }
                // The keyword is trimmed before being passed, unlike the untrimmed text saved in
                // onRefresh.
                String companyKeyword = et_company.getText().toString().trim();
                Intent intent = new Intent(this, ResponseCompanyActivity.class);
                intent.putExtra("areaCode", mAreaCode);
                intent.putExtra("name", companyKeyword);
                intent.putExtra("regMainIndustries", regMainIndustries);
                startActivity(intent);
                IntentUtil.startAnim(ResonseAreaActivity.this);
                break;
            case R.id.rl_kind3:
                // The wheel opens at the current choice; onKindSelected receives the picked index
                // and text.
                new WheelViewBottomDialog(this, kinds3, kindPos3, (position, str) -> onKindSelected(position, str)).show();
                break;
            default:
                break;
        }
    }

    private void onKindSelected(int position, String str) {
        // The wheel index lines up with kinds3, so it can be stored directly before reloading.
        kindPos3 = position;
        tv_kind3.setText(str);
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    /**
     * Ends the refresh animation, replaces the rows with one placeholder and shows the message as
     * a toast.
     */
    public void getDataError(String str) {
        endSmart();
        adapter.setErrorHolder();
        DebugUtil.toast(str);
    }

    /**
     * Ends the refresh animation after the rows are handed to the adapter.
     */
    public void getDataOk(List<AnyItem> data) {
        adapter.setDatas(data);
        endSmart();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.work_area_activity;
    }
}
