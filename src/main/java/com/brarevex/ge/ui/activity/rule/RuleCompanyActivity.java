/*
 * Lists companies with their regulation totals for an area, filtered by company name, a month and
 * a kind value read from shared preferences, with pull-to-refresh and paged loading. A refresh
 * resets page to 1 and a load-more increments it. Both go through getNetData, whose reply lands in
 * onRecordLoaded, or in getDataError on failure. onRecordLoaded turns the results into typed
 * AnyItem rows, and getDataOk hands them to the adapter. The adapter replaces its rows on refresh
 * and appends them on load-more. The search icon and the month picker each start a new refresh, so
 * a changed filter always applies from page one.
 */
package com.brarevex.ge.ui.activity.rule;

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

import androidx.annotation.NonNull;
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
import com.brarevex.ge.model.response.RuleCompanyRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.TimeFormat;
import com.brarevex.ge.utils.TimePickerUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 规章制度单位列表界面
 */
public class RuleCompanyActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(id = R.id.et_title)
    private EditText et_title;

    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private LinearLayoutManager linearLayoutManager;
    private MyAdapter adapter;

    /**
     * Page currently requested or last loaded; getDataError steps it back when a load-more fails.
     */
    private int page = 1;
    private int pageSize = 20;
    private String mAreaCode;
    private boolean hasRequest = false;
    /**
     * Name filter sent with each request; getNetData overwrites it from et_title, so the intent
     * value only pre-fills the field.
     */
    private String company;  // 企业名称

    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;

    @ViewInject(id = R.id.rl_kind1, needClick = true)
    private RelativeLayout rl_kind1;

    @ViewInject(id = R.id.tv_kind1)
    private TextView tv_kind1;
    TimePickerUtil timePickerUtil;
    private String kind = "";
    /**
     * Zero-based month index; getNetData adds 1 and pads it to two digits for the request.
     */
    private int kindPos1;
    private List<String> kinds1 = new ArrayList<>();
    private int mYear;
    private String title = "";

    @Override
    public void init() {
        super.init();
        kinds1 = new ArrayList<>();
    }

    @Override
    public void initData() {
        super.initData();
        mAreaCode = getIntent().getStringExtra("areaCode");
        company = getIntent().getStringExtra("company");
        if(!TextUtils.isEmpty(company)){
            et_title.setText(company);
        }
        // Calendar.MONTH is zero-based, hence +1. In May this gives 5, so kinds1 gets five entries
        // and kindPos1 becomes 4, the current month.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        for (int i = 0; i < month; i++){
            kinds1.add(mYear + "年" + (i+1) + "月");
        }
        kindPos1 = kinds1.size() - 1;
        // getNetData takes the year from the text before the first '-', so this label must start
        // with the year followed by '-'.
        tv_kind1.setText(TimeFormat.getStringDateShort());
    }

    @Override
    public void initView() {
        setTitleStr("规章制度单位列表");
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter();
        recycler_view.setAdapter(adapter);

        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    private void onRefresh(RefreshLayout refreshLayout){
        // Load-more may have been disabled by an error or by the last page, so a refresh turns it
        // back on before requesting page 1.
        SmartFreshUtil.enableLoadMore(this.refreshLayout,true);
        page = 1;
        getNetData(true, page);
    }

    private void onLoadMore(RefreshLayout refreshLayout){
        // Incremented before the request; getDataError steps it back if this page fails.
        page++;
        getNetData(false, page);
    }

    private void getNetData(final boolean isRefresh, int curPage) {
        // Parsed on every request, so a year picked in the month picker also reaches the request.
        mYear = Integer.parseInt(tv_kind1.getText().toString().split("-")[0]);
        LoginRecord.object user = LoginUtil.getUserInfo();
        if(user == null){
            getDataError(isRefresh,"网络异常~");
            return;
        }
        String kind2 = "";
        String kind3 = "";
        company = et_title.getText().toString();

        // Emergency departments (isEmergencyDept == 1) read the "list_kind" preference and send it
        // as kind2; everyone else reads "list_kind_min" and sends it as kind3. The unused one
        // stays empty.
        String listKindStr = user.isEmergencyDept == 1 ?  "list_kind" : "list_kind_min";
        String kindValue = SPUtil.getString(listKindStr);
        if (user.isEmergencyDept == 1) {
            kind2 = kindValue;
        } else {
            kind3 = kindValue;
        }

        // 查询月份
        String month = String.valueOf(kindPos1+1);
        // Two-digit month: kindPos1 4 gives "5", padded to "05", while kindPos1 10 gives "11"
        // unchanged. yearMonth then becomes mYear followed by "-05".
        month = Integer.valueOf(month) < 10 ? "0"+month : month;
        String yearMonth = mYear + "-" + month;
        BaseInput<RuleCompanyRecord> input = RuleCompanyRecord.Input.buildInput(mAreaCode, company, kind2, kind3, curPage, pageSize, yearMonth);
        // curPage and isRefresh are captured in the callbacks, so the reply is handled with the
        // values of the call that made it.
        NetClient.request(new ObjectRequest<>(false,input,record->onRecordLoaded(curPage,isRefresh,record), error->onVolleyError(isRefresh,error)));
    }

    private void onRecordLoaded(int curPage, boolean isRefresh, RuleCompanyRecord record) {

        List<AnyItem> list = new ArrayList<>();
        boolean hasMore = false;

        if(record != null && record.object != null && record.object.getList() != null && record.object.getList().size() > 0){
            List<RuleCompanyRecord.RulesCompany> dataList = record.object.getList();
            if(dataList.size() > 0){
                for (RuleCompanyRecord.RulesCompany object : dataList){
                    list.add(new AnyItem(0,object));
                }
                // getPage is compared with the page just loaded. If getPage returns 3, page 2
                // leaves hasMore true, while page 3 sets it false and appends the type 1 footer.
                hasMore = curPage < record.object.getPage();
                if(!hasMore){
                    list.add(new AnyItem(1, null));
                }
            } else {
                if(isRefresh){
                    list.add(new AnyItem(2, null));
                }
            }
        } else {
            // A refresh with no results shows the no-data row. An empty load-more yields an empty
            // list, which setDatas ignores, so the current rows stay.
            if(isRefresh){
                list.add(new AnyItem(2, null));
            }
        }
        getDataOk(isRefresh,list,hasMore);
    }

    private void endSmart(boolean isRefresh) {
        SmartFreshUtil.finishSmart(refreshLayout,isRefresh);
    }

    private void onVolleyError(boolean isRefresh, VolleyError volleyError){
        getDataError(isRefresh,"网络异常~");
    }


    public void getDataError(boolean isRefresh, String msg){
        hasRequest = true;
        endSmart(isRefresh);
        if(isRefresh){
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
            // A failed refresh drops all rows and shows only the no-data placeholder, with
            // load-more off until the next refresh.
            adapter.setErrorHolder();
        } else if(page > 1){
            // A failed load-more returns to the last page that loaded, so page 3 failing sets page
            // to 2 and the next load-more asks for page 3 again.
            page--;
        }

    }

    public void getDataOk(boolean isRefresh, List<AnyItem> list,boolean hasMore){

        hasRequest = true;
        endSmart(isRefresh);
        // Load-more stays enabled only while the server reports further pages.
        SmartFreshUtil.enableLoadMore(refreshLayout,hasMore);

        adapter.setDatas(list,isRefresh);

        if(isRefresh){
            // 回到顶部
            linearLayoutManager.scrollToPositionWithOffset(0,0);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search:
                // A new refresh rereads et_title in getNetData, so the typed name takes effect
                // from page one.
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;

            // 月份选择
            case R.id.rl_kind1:
                timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        String[] mTimes = time.split("-");
                        // The picked time is split on '-' and its second part is the month; "-07"
                        // gives kindPos1 6, and getNetData sends "07" again.
                        kindPos1 = Integer.parseInt(mTimes[1]) - 1;
                        tv_kind1.setText(time);
                        // Refreshing reloads from page one for the new month; getNetData reads the
                        // year from the text just set.
                        refreshLayout.autoRefresh();
                    }
                });
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        // Uses the shared area-list layout, which supplies the search field, month selector,
        // refresh layout and recycler injected above.
        activity_layoutId = R.layout.rules_area_activity;
    }


    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Rows shown by the list. A refresh replaces it with the caller's list object, and a
         * load-more appends to it.
         */
        private List<AnyItem> missionItemList;

        @Override
        public int getItemCount() {
            return missionItemList != null ? missionItemList.size() : 0;
        }


        @Override
        public int getItemViewType(int position) {
            return missionItemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Dispatch is by holder class; footer and no-data rows have nothing to bind.
            if(holder instanceof VH1){
                RuleCompanyRecord.RulesCompany object = (RuleCompanyRecord.RulesCompany) missionItemList.get(position).object;
                VH1 holder1 = (VH1) holder;
                if(object != null){
                    // An empty name is set explicitly so that a recycled row does not keep the
                    // previous company's name.
                    if(TextUtils.isEmpty(object.getEnterpriseName())){
                        holder1.tv_name.setText("");
                    } else{
                        holder1.tv_name.setText(object.getEnterpriseName());
                    }
                    setText(holder1.tv_count1, object.getRegulationTotal());
                    // A new listener on each bind ties the detail button to the company now in
                    // this row.
                    holder1.tv_detail.setOnClickListener(v -> openDetail(object,v));
                }
            }

        }

        private void openDetail(RuleCompanyRecord.RulesCompany object, View v) {
            Intent intent = new Intent(RuleCompanyActivity.this, RulseActivity.class);
            intent.putExtra("enterNo",object.getEnterNo());
            startActivity(intent);
        }

        /**
         * Shows "0" for a missing or empty total instead of a blank.
         */
        private void setText(TextView textView, String content){
            if(TextUtils.isEmpty(content)){
                textView.setText("0");
            } else {
                textView.setText(content);
            }
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // In this adapter type 1 is the footer and any other type (only 2 is produced) is the
            // no-data placeholder. Inflating with the parent and false gives rows the parent's
            // layout params without attaching them.
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.rules_company_item, parent, false));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false));
            }
        }


        class VH1 extends RecyclerView.ViewHolder{

            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;

            @ViewInject(id = R.id.tv_count1)
            TextView tv_count1;

            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;

            public VH1(@NonNull View itemView) {
                super(itemView);
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder{
            public VH2(@NonNull View itemView) {
                super(itemView);
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder{
            public VH3(@NonNull View itemView) {
                super(itemView);
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        void setDatas(List<AnyItem> list, boolean refresh){
            // A null or empty list changes nothing and sends no notification.
            if(list != null && list.size() != 0){
                // Ensures a list exists for the append branch when no refresh has filled it yet.
                if(missionItemList == null){
                    missionItemList = new ArrayList<>();
                }
                if(refresh){
                    missionItemList = list;
                } else {
                    missionItemList.addAll(list);
                }
                notifyDataSetChanged();
            }
        }

        void setErrorHolder(){
            if(missionItemList == null){
                missionItemList = new ArrayList<>();
            } else if(missionItemList.size() > 0){
                // Clears only lists this adapter created or received; the rows after it leave
                // exactly one type 2 item.
                missionItemList.clear();
            }
            missionItemList.add(new AnyItem(2, null));
            notifyDataSetChanged();
        }
    }
}
