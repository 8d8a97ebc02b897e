/*
 * Shows one area's sub-areas for a chosen month, each with enterprise and regulation counts from
 * the server, and lets the user drill into a sub-area or into an area's enterprise list. initView
 * wires the refresh listener and adapter, and resolves the area code from the intent or else from
 * the logged-in user. Each refresh runs onRefreshRequested, then getData; the response goes
 * through showAreaRecords into getDataOk, and a failure goes to getDataError. The year is parsed
 * back out of the tv_kind1 label on each request, while the month is held in kindPos1.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.RulesAreaRecord;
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

public class RulesAreaActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(id = R.id.rl_kind1, needClick = true)
    private RelativeLayout rl_kind1;
    @ViewInject(id = R.id.tv_kind1)
    private TextView tv_kind1;
    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;
    @ViewInject(id = R.id.et_title)
    private EditText et_title;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private MyAdapter myAdapter;
    private LinearLayoutManager linearLayoutManager;
    private int mYear;
    private List<String> kinds1 = new ArrayList<>();
    /**
     * Zero-based month index: 0 is January and 11 is December. getData turns it into a two-digit
     * month.
     */
    private int kindPos1;
    private String title = "";
    /**
     * Area whose children are listed. It comes from the "areaCode" extra, or else from the
     * logged-in user.
     */
    private String mAreaCode;
    /**
     * Logged-in user. getData makes no request while this is null, and uses its isEmergencyDept
     * flag to choose the industry filter.
     */
    private LoginRecord.object mUserInfo;


    /**
     * Turns the response into adapter items: one type-0 row per area, then one type-1 footer. If
     * the response or its list is null or empty, it makes a single type-2 no-data item instead.
     * For example, three areas give four items. The list passed on is never empty, so setDatas
     * always replaces the rows on screen.
     */
    private void showAreaRecords(RulesAreaRecord object){
        List<AnyItem> anyItems = new ArrayList<>();
        if(object != null && object.object != null && object.object.size() > 0 ){
            List<RulesAreaRecord.ObjectBean> list = object.object;
            if(list != null && list.size() > 0){
                for(RulesAreaRecord.ObjectBean objectBean : list){
                    anyItems.add(new AnyItem(0,objectBean));
                }
                anyItems.add(new AnyItem(1,null));
            }else {
                anyItems.add(new AnyItem(2,null));
            }
        }else {
            anyItems.add(new AnyItem(2,null));
        }
        getDataOk(anyItems);
    }

    private void endSmart(){
        SmartFreshUtil.finishFresh(refreshLayout);
    }

    /**
     * Every Volley failure is handled the same way: the list is replaced by the no-data item and a
     * network-error toast is shown.
     */
    private void onRequestError(VolleyError error) {
        getDataError("网络异常~");
    }

    private void getData(){
        // The year is the label text before the first "-". Integer.parseInt throws
        // NumberFormatException if that part is not a number.
        mYear = Integer.parseInt(tv_kind1.getText().toString().split("-")[0]);

        // Without a user the industry filter can't be chosen, so no request is sent and the error
        // holder is shown.
        if(mUserInfo == null){
            getDataError("网络异常~");
            return;
        }
        // Emergency departments send the "list_kind" value first, others send "list_kind_min" second
        String industryMax = "";
        String industryMin = "";
        if(mUserInfo.isEmergencyDept == 1){
            industryMax = SPUtil.getString("list_kind");
        }else {
            industryMin = SPUtil.getString("list_kind_min");;
        }
        // Pads the month to two digits: kindPos1 4 becomes "5" and then "05", while kindPos1 11
        // becomes "12" and stays as is.
        String temp = String.valueOf(kindPos1 + 1);
        temp = Integer.valueOf(temp) < 10? "0" + temp : temp;
        BaseInput input = RulesAreaRecord.Input.buildInput(mAreaCode, industryMax,industryMin,mYear + "-" + temp);
        // The request is asynchronous. Success goes to showAreaRecords and failure to
        // onRequestError, and both paths end the refresh animation.
        NetClient.request(new ObjectRequest<>(false, input,
                (Response.Listener<RulesAreaRecord>) response -> {
                    showAreaRecords(response);
                }, error -> {
                    onRequestError(error);
                }));
    }

    /**
     * Refresh listener. This screen has no paging, so load-more is turned off before every fetch.
     */
    private void onRefreshRequested(RefreshLayout refreshLayout){
        SmartFreshUtil.enableLoadMore(this.refreshLayout,false);
        title = et_title.getText().toString();
        getData();
    }

    /**
     * Stops the refresh animation, swaps every row for the single no-data item, then shows the
     * message.
     */
    public void getDataError(String error) {
        endSmart();
        myAdapter.setErrorHolder();
        DebugUtil.toast(error);
    }

    public void getDataOk(List<AnyItem> items) {
        myAdapter.setDatas(items);
        endSmart();
    }

    @Override
    public void initData() {
        super.initData();

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding one gives the current month number. For example,
        // in May month is 5 and kindPos1 becomes 4.
        int month = calendar.get(Calendar.MONTH) + 1;

        for(int i =0;i<month;i++) {
            kinds1.add(mYear + "年" + (i + 1) + "月");
        }
        kindPos1 = kinds1.size() - 1;

        // The label supplies the year that getData parses, so this text has to begin with the year
        // followed by "-".
        tv_kind1.setText(TimeFormat.getStringDateShort());

    }

    @Override
    public void initView() {
        super.initView();
        setTitleStr("规章制度区域列表");
        // Every pull-down and every autoRefresh call goes through onRefreshRequested.
        refreshLayout.setOnRefreshListener(v -> onRefreshRequested(v));
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        // getData reads mAreaCode and mUserInfo, and both are assigned just below this call.
        SmartFreshUtil.autoRefresh(refreshLayout);
        mAreaCode = getIntent().getStringExtra("areaCode");
        mUserInfo = LoginUtil.getUserInfo();
        // An explicit "areaCode" extra takes priority and the user's own area is the fallback. If
        // both are missing, mAreaCode stays null.
        if(TextUtils.isEmpty(mAreaCode) && mUserInfo != null) {
            mAreaCode = mUserInfo.getAreaCode();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search:
                // Search opens RuleCompanyActivity, sending the trimmed text as the "company"
                // keyword and limiting it to the current area.
                String content = et_title.getText().toString().trim();
                Intent intent = new Intent(this,RuleCompanyActivity.class);
                intent.putExtra("company", content);
                intent.putExtra("areaCode", mAreaCode);
                startActivity(intent);
                break;
            case R.id.rl_kind1:
                // The callback gets a year-month string. Its second "-" part minus one becomes
                // kindPos1 (month part 07 gives 6), and the whole string becomes the label.
                // autoRefresh then runs getData, which reads both parts back.
                timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String str) {
                        String [] strs = str.split("-");
                        kindPos1 = Integer.parseInt(strs[1]) - 1;
                        tv_kind1.setText(str);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
        }
    }

    /**
     * Holds the picker created most recently in onClick.
     */
    TimePickerUtil timePickerUtil;

    /**
     * Renders missionItemList according to AnyItem.type. Only type-0 rows are bound to data; the
     * footer and no-data views stay static.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private List<AnyItem> missionItemList;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 is an area row, 1 is the list footer, and any other type is the no-data
            // placeholder. RulseActivity uses 1 and 2 the other way round.
            switch (viewType){
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.rules_area_item,parent,false));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout,parent,false));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout,parent,false));
            }
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VH1){
                final VH1 vh1 = (VH1) holder;
                RulesAreaRecord.ObjectBean objectBean = (RulesAreaRecord.ObjectBean) missionItemList.get(position).object;
                if(objectBean != null){
                    vh1.tv_count1.setText(objectBean.getEnterNum());
                    vh1.tv_count2.setText(objectBean.getRegulationTotal());
                    vh1.tv_name.setText(objectBean.getAreaName());
                    vh1.ll_root.setOnClickListener(view -> {
                        openSubAreas(position, objectBean, view);
                    });
                    vh1.tv_detail.setOnClickListener(view -> {
                        openCompanyList(objectBean, view);
                    });
                    // The first row has no drill-down: openSubAreas returns for it and the next
                    // button is hidden. Both branches set visibility because holders are reused,
                    // so a recycled holder would otherwise keep its old state.
                    if(position != 0){
                        vh1.tv_next.setVisibility(View.VISIBLE);
                        vh1.tv_next.setOnClickListener(view -> {
                            openNextArea(objectBean, view);
                        });
                    }else {
                        vh1.tv_next.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return missionItemList == null ? 0 : missionItemList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Indexes the list directly. RecyclerView only asks for positions below getItemCount,
            // so the list exists whenever this is called.
            return missionItemList.get(position).type;
        }

        /**
         * A row tap opens a new instance of this screen for the tapped area, which then lists that
         * area's children. Taps on the first row are ignored.
         */
        private void openSubAreas(int pos, RulesAreaRecord.ObjectBean ob, View view){
            if(pos == 0){
                return;
            }
            Intent intent = new Intent(RulesAreaActivity.this,RulesAreaActivity.class);
            intent.putExtra("areaCode",ob.getAreaCode());
            startActivity(intent);
        }

        /**
         * Opens the enterprise list for the tapped area, without a company keyword.
         */
        private void openCompanyList(RulesAreaRecord.ObjectBean ob, View view){
            Intent intent = new Intent(RulesAreaActivity.this,RuleCompanyActivity.class);
            intent.putExtra("areaCode",ob.getAreaCode());
            startActivity(intent);
        }

        /**
         * Same navigation as openSubAreas, reached from the next button, which only rows after the
         * first show.
         */
        private void openNextArea(RulesAreaRecord.ObjectBean ob, View view){
            Intent intent = new Intent(RulesAreaActivity.this,RulesAreaActivity.class);
            intent.putExtra("areaCode",ob.getAreaCode());
            startActivity(intent);
        }

        /**
         * Null or empty input is ignored and the current rows stay. Otherwise the adapter takes
         * the caller's list object itself, so setErrorHolder's clear and add later change that
         * same list.
         */
        void setDatas(List<AnyItem> datas){
            if(datas == null || datas.size() == 0){
                return;
            }
            if (missionItemList == null){
                missionItemList = new ArrayList<>();
            }
            missionItemList = datas;
            notifyDataSetChanged();
        }

        /**
         * Replaces whatever is shown with a single type-2 no-data item, reusing the current list
         * object if there is one.
         */
        void setErrorHolder(){
            if (missionItemList == null){
                missionItemList = new ArrayList<>();
            }else if(missionItemList.size() > 0){
                missionItemList.clear();
            }
            missionItemList.add(new AnyItem(2,null));
            notifyDataSetChanged();
        }

    }

    /**
     * Fills its annotated fields from the item view through ViewInjectUtil.
     */
    static class VH1 extends RecyclerView.ViewHolder{

        @ViewInject(id = R.id.tv_count1)
        TextView tv_count1;
        @ViewInject(id = R.id.tv_count2)
        TextView tv_count2;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.tv_next)
        TextView tv_next;
        @ViewInject(id = R.id.tv_detail)
        TextView tv_detail;

        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    static class VH2 extends RecyclerView.ViewHolder{

        VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    static class VH3 extends RecyclerView.ViewHolder{

        VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    /**
     * Sets the theme and layout fields that BaseActivity provides for this screen.
     */
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.rules_area_activity;
    }
}
