/*
 * Shows, for one area and a chosen month, the inspection counts of each area row returned by the
 * server, and lets the user drill into deeper areas or open a company list. initView wires the
 * pull-to-refresh listener, the adapter and the area code, then starts a refresh. Each refresh
 * runs onRefresh and then getData, whose reply reaches handleAreaRecord and getDataOk, or
 * onRequestError and getDataError. The month picker and getData share two pieces of state: the
 * date text in tv_kind1, whose year part is parsed on every request, and the zero-based month in
 * kindPos1.
 */
package com.brarevex.ge.ui.activity.check.activity;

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
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.ZZCheckAreaRecord;
import com.brarevex.ge.ui.base.BaseActivity;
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

/**
 * 综合专项检查-区域
 */
public class ZZCheckAreaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Search icon; onClick opens the company list with the trimmed text of et_title as its
     * "company" extra.
     */
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;

    /**
     * Filter text; copied into title on each refresh and passed on when the search icon is
     * clicked.
     */
    @ViewInject(id = R.id.et_title)
    private EditText et_title;

    @ViewInject(id = R.id.rl_kind1, needClick = true)
    private RelativeLayout rl_kind1;

    /**
     * Holds the picked date text; getData parses the part before the first "-" as the year, so
     * that part must be an integer or parseInt throws NumberFormatException.
     */
    @ViewInject(id = R.id.tv_kind1)
    private TextView tv_kind1;

    /**
     * A new picker is created on every rl_kind1 click; the field keeps only the latest one.
     */
    TimePickerUtil timePickerUtil;
    /**
     * Area whose figures are requested; it comes from the "areaCode" extra, or from the logged-in
     * user's area code when that extra is missing or empty.
     */
    private String mAreaCode;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private LinearLayoutManager   linearLayoutManager;
    /**
     * Month labels built in initData, one for each month so far this year; its size sets the first
     * kindPos1.
     */
    private List<String> kinds1 = new ArrayList<>();// 种类集合
    private MyAdapter          myAdapter;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Zero-based month index, where 0 is January and 11 is December; getData turns it into a
     * two-digit month.
     */
    private int kindPos1;// 选择种类索引
    private String title = "";

    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;
    /**
     * Set from tv_kind1 at the start of each getData call.
     */
    private int mYear;
    /**
     * User cached once in initView; while it is null, getData reports a network error instead of
     * sending a request.
     */
    private LoginRecord.object mUserInfo;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.rules_area_activity;
    }

    @Override
    public void initData() {
        super.initData();
        // Calendar.MONTH is zero-based, so adding 1 gives the number of months so far, e.g. 3 in
        // March, which builds three labels.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        for (int i = 0; i < month; i++) {
            kinds1.add(mYear+"年"+(i + 1) + "月");
        }
        // Starts on the last label, the current month.
        kindPos1 = kinds1.size() - 1;
        tv_kind1.setText(TimeFormat.getStringDateShort());
    }

    private void endSmart() {
        SmartFreshUtil.finishFresh(refreshLayout);
    }

    /**
     * Builds and sends the area statistics request for the picked year and month; the reply comes
     * back asynchronously to handleAreaRecord or onRequestError.
     */
    private void getData() {
        mYear = Integer.parseInt(tv_kind1.getText().toString().split("-")[0]);
        LoginRecord.object userInfo = mUserInfo;
        if(userInfo==null){
            getDataError("网络异常~");
            return;
        }
        // The isEmergencyDept flag picks the preference key and where its value goes: when it is
        // 1, the "list_kind" value is sent as unitType and enterId is empty; otherwise the
        // "list_kind_min" value is sent as enterId and unitType is empty. The key name is read
        // before unitType is overwritten on the next lines, so these three lines must keep this
        // order.
        String unitType = userInfo.isEmergencyDept == 1 ? "list_kind":"list_kind_min";
        String enterId = userInfo.isEmergencyDept == 1?"":SPUtil.getString(unitType);
        unitType = userInfo.isEmergencyDept == 1?SPUtil.getString(unitType):"";

        String unitMonth = kindPos1+1+"";
        // Pads one-digit months to two digits: kindPos1 2 gives "3" and then "03", while kindPos1
        // 10 gives "11" unchanged. The period sent is the year, a "-", and this month.
        String unitMonth2 = Integer.valueOf(unitMonth)<10?"0"+unitMonth:unitMonth;
        BaseInput<ZZCheckAreaRecord> input = ZZCheckAreaRecord.Input.buildInput(mAreaCode,unitType,enterId,mYear+"-"+unitMonth2);

        // The two lambdas route the reply: success goes to handleAreaRecord, any Volley error to
        // onRequestError.
        NetClient.request(new ObjectRequest<>(false, input, response -> handleAreaRecord(response), error -> onRequestError(error)));
    }

    /**
     * Turns the reply into adapter items: one type 0 item per bean, followed by one type 1 footer.
     * A null reply, a null list or an empty list gives a single type 2 no-data item, so getDataOk
     * never receives an empty list.
     */
    private void handleAreaRecord(ZZCheckAreaRecord record){
        List<AnyItem> missionItemList = new ArrayList<>();
        if (record != null && record.object != null && record.object.size() > 0) {
            List<ZZCheckAreaRecord.ObjectBean> list = record.object;
            if (list.size() > 0) {
                for (ZZCheckAreaRecord.ObjectBean bean : list) {
                    missionItemList.add(new AnyItem(0, bean));
                }
                missionItemList.add(new AnyItem(1,null));
            }else {
                missionItemList.add(new AnyItem(2,null));
            }
        }else {
            missionItemList.add(new AnyItem(2,null));
        }
        getDataOk(missionItemList);
    }

    /**
     * Every failure shows the same message; the VolleyError itself is not examined.
     */
    private void onRequestError(VolleyError error){
        getDataError("网络异常~");
    }

    /**
     * Runs on every pull and on every automatic refresh. Load-more is switched off because the
     * whole area list arrives in one request.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        SmartFreshUtil.enableLoadMore(this.refreshLayout, false);
        title = et_title.getText().toString();
        getData();
    }

    /**
     * Ends the refresh animation, replaces the list with a single no-data item and shows the
     * message as a toast.
     */
    public void getDataError(String s) {
        endSmart();
        myAdapter.setErrorHolder();
        DebugUtil.toast(s);
    }

    /**
     * The rows are replaced before the refresh animation is ended.
     */
    public void getDataOk(List<AnyItem> missionItemList) {
        myAdapter.setDatas(missionItemList);
        endSmart();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleStr("综合专项检查区域列表");
        // This listener is what runs getData; the autoRefresh call below triggers it without a
        // user pull.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        SmartFreshUtil.autoRefresh(refreshLayout);

        // Reads the area to show and caches the user that every getData call relies on.
        mAreaCode = getIntent().getStringExtra("areaCode");
        mUserInfo = LoginUtil.getUserInfo();
        if(TextUtils.isEmpty(mAreaCode) && mUserInfo != null){
            mAreaCode = mUserInfo.getAreaCode();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // The trimmed filter text and the current area are handed to the company list,
                // which fills its own search box from "company".
                String company = et_title.getText().toString().trim();
                Intent intent = new Intent(ZZCheckAreaActivity.this, ZZCheckCompanyActivity.class);
                intent.putExtra("company",company);
                intent.putExtra("areaCode",mAreaCode);
                startActivity(intent);
                break;
            case R.id.rl_kind1:
                timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String date) {
                        // The picked date is expected as "-"-separated text with the month second:
                        // when that part is "07" it parses to 7, and kindPos1 becomes 6.
                        String[] split = date.split("-");
                        kindPos1 = Integer.parseInt(split[1])-1;
                        tv_kind1.setText(date);
                        // Triggers onRefresh, which reads the year again from tv_kind1 and the
                        // month from kindPos1.
                        refreshLayout.autoRefresh();
                    }
                });
                break;
        }
    }

    /**
     * Adapter over AnyItem entries whose type is the view type: 0 is an area row (VH1), 1 is the
     * list footer (VH2), and any other value is the no-data holder (VH3).
     */
    class MyAdapter extends RecyclerView.Adapter {
        private List<AnyItem> missionItemList;

        @Override
        public int getItemCount() {
            // The list is null until setDatas or setErrorHolder first runs, so nothing is shown
            // before then.
            return missionItemList != null ? missionItemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return missionItemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only area rows carry a bean; the footer and no-data holders have nothing to bind.
            if (holder instanceof VH1) {
                ZZCheckAreaRecord.ObjectBean bean = (ZZCheckAreaRecord.ObjectBean) missionItemList.get(position).object;
                VH1 holder1 = (VH1) holder;
                if (bean != null) {
                    holder1.tv_name.setText(bean.getAreaName());
                    holder1.tv_count1.setText(bean.getEnterTotal()+"");
                    holder1.tv_count2.setText(bean.getCheckEnterNum()+"");
                    holder1.tv_count3.setText(bean.getCheckNumber()+"");
                    holder1.tv_count4.setText(bean.getHiddenNum()+"");

                    // The position captured here decides whether openSubArea acts; rows after the
                    // first open a deeper area list.
                    holder1.ll_root.setOnClickListener(v -> {
                        openSubArea(position,bean,v);
                    });
                    holder1.tv_detail.setOnClickListener(v -> {
                        // 打开公司列表
                        openCompanyList(bean,v);
                    });
                    // The first row hides tv_next and gets no next-level listener; tv_detail opens
                    // the company list on every row.
                    if(position!=0){
                        holder1.tv_next.setVisibility(View.VISIBLE);
                        holder1.tv_next.setOnClickListener(v -> {
                            // 打开下一级区域列表
                            openNextArea(bean,v);
                        });
                    }else {
                        holder1.tv_next.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * 打开该区域的区域列表（首项除外）
         */
        private void openSubArea(int position, ZZCheckAreaRecord.ObjectBean bean, View v) {
            // Clicks on the first row's root do nothing; any other row opens another instance of
            // this screen for that row's area code.
            if(position==0)return;
            Intent intent = new Intent(ZZCheckAreaActivity.this, ZZCheckAreaActivity.class);
            intent.putExtra("areaCode",bean.getAreaCode());
            startActivity(intent);
        }

        /**
         * 打开公司列表
         */
        private void openCompanyList(ZZCheckAreaRecord.ObjectBean bean, View v) {
            // Only the row's area code is passed, with no "company" extra, so the company list
            // opens without a name filter.
            Intent intent = new Intent(ZZCheckAreaActivity.this, ZZCheckCompanyActivity.class);
            intent.putExtra("areaCode",bean.getAreaCode());
            startActivity(intent);
        }

        /**
         * 打开下一级区域列表
         */
        private void openNextArea(ZZCheckAreaRecord.ObjectBean bean, View v) {
            // Same target as openSubArea but without the first-row check; it can only be reached
            // through tv_next, which is hidden on the first row.
            Intent intent = new Intent(ZZCheckAreaActivity.this, ZZCheckAreaActivity.class);
            intent.putExtra("areaCode",bean.getAreaCode());
            startActivity(intent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.zz_area_item, parent, false));
            }else if(viewType==1){
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false));
            } else {
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false));
            }
        }

        /**
         * Null or empty input is ignored and the current rows stay; otherwise the given list
         * replaces the current one by reference.
         */
        void setDatas(List<AnyItem> missionItemList) {
            if (missionItemList == null || missionItemList.size() == 0) return;
            if (this.missionItemList == null) {
                this.missionItemList = new ArrayList<>();
            }
            this.missionItemList = missionItemList;
            notifyDataSetChanged();
        }

        /**
         * Clears the current list in place, which also empties the list last passed to setDatas,
         * and then leaves a single no-data item.
         */
        void setErrorHolder() {
            if (this.missionItemList == null) {
                this.missionItemList = new ArrayList<>();
            } else if (this.missionItemList.size() > 0) {
                this.missionItemList.clear();
            }
            this.missionItemList.add(new AnyItem(2, null));
            notifyDataSetChanged();
        }
    }

    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.tv_count1)
        TextView tv_count1;
        @ViewInject(id = R.id.tv_count2)
        TextView tv_count2;
        @ViewInject(id = R.id.tv_count3)
        TextView tv_count3;
        @ViewInject(id = R.id.tv_count4)
        TextView tv_count4;

        @ViewInject(id = R.id.tv_detail)
        TextView tv_detail;
        @ViewInject(id = R.id.tv_next)
        TextView tv_next;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        /**
         * Binds the annotated views from the inflated row layout.
         */
        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Footer holder shown after the last area row; it has no annotated fields.
     */
    static class VH2 extends RecyclerView.ViewHolder {
        VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * No-data holder shown for empty replies and for errors.
     */
    static class VH3 extends RecyclerView.ViewHolder {
        VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

}
