/*
 * Shows per-area statistics for one area code and a chosen year, month and industry filter, and
 * lets the user open child areas or a company list. The code starting from init reads the area
 * code and title, initData fills the month and industry choices and starts a refresh, and the
 * refresh listener calls getData. getData sends a request whose result populateList turns into
 * typed rows for MyAdapter. The filter state (kindPos2, kindPos3, tv_kind2's text and kinds3) is
 * shared by getData, the search click and the detail click, which all build the same industry
 * string and month number from it.
 */
package com.brarevex.ge.ui.activity.safe;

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
import com.google.gson.reflect.TypeToken;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.StatisticsAreaRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.ui.fragment.check.StatisticsFragment;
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

import org.apache.commons.lang3.StringUtils;

public class StatisticsAreaActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = StatisticsFragment.class.getSimpleName();

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;
    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;
    @ViewInject(id = R.id.rl_kind2, needClick = true)
    private RelativeLayout rl_kind2;
    @ViewInject(id = R.id.rl_kind3, needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.tv_kind2)
    private TextView tv_kind2;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;

    private List<String> kinds2;
    private List<String> kinds3;
    private int kindPos2;
    private int kindPos3;

    private List<AnyItem> list;
    private MyAdapter adapter;

    private String mKindStr;
    private String areaCode;
    private String title;

    /**
     * Sets the theme and layout fields that BaseActivity reads; this screen reuses the enterprise
     * search layout.
     */
    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_BULE_THEME;
        this.activity_layoutId = R.layout.search_enterprise_activity;
    }

    @Override
    public void init() {
        // Row clicks in MyAdapter relaunch this activity with a row's areaCode and title, so each
        // new instance loads that area.
        areaCode = getIntent().getStringExtra("areaCode");
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(areaCode)){
            areaCode = LoginUtil.getUserInfo().getAreaCode();
        }
        list = new ArrayList<>();
        kinds2 = new ArrayList<>();
        kinds3 = new ArrayList<>();
        adapter = new MyAdapter();
    }

    @Override
    public void initData() {
        // Builds one month label for each month from January up to the current month of the
        // current year. In the fifth month this gives five labels, and kindPos2 becomes 4, which
        // getData sends as month 5.
        Calendar now = Calendar.getInstance();

        int year = now.get(Calendar.YEAR);
        int month = (now.get(Calendar.MONTH)+1);

        for(int i=0; i<month; i++){
            kinds2.add(year+"年/"+(i+1)+"月");
        }
        kindPos2 = kinds2.size() - 1;
        // getData and the click handlers parse the year as the text before the first '-', so
        // whatever is shown here must start with the year followed by '-'.
        tv_kind2.setText(TimeFormat.getStringDateShort());
        // "全部" is always index 0 of kinds3, and the comma-joining loops depend on that to skip it.
        kinds3.add("全部");
        kindPos3 = 0;
        // The saved industry list is a JSON string array whose preference key depends on
        // isEmergencyDept being 1. When nothing is saved, kinds3 holds only "全部" and the filter
        // card is hidden.
        mKindStr = SPUtil.getString(LoginUtil.getUserInfo().isEmergencyDept==1?"list_kind":"list_kind_min");
        if (!TextUtils.isEmpty(mKindStr)){
            List<String> strings = GsonUtil.getGson().fromJson(mKindStr,new TypeToken<List<String>>(){}.getType());
            for (String s : strings){
                kinds3.add(s);
            }
            tv_kind3.setText(kinds3.get(0));
        }else {
            card_view3.setVisibility(View.GONE);
        }
        // Starts the first load through the refresh layout; the listener set in initView turns
        // each refresh into a getData call.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        setTitleStr(title);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        // Every refresh, whether pulled by the user or started by a filter change, goes through
        // onRefresh to getData.
        refreshLayout.setOnRefreshListener(k -> onRefresh(k));
    }


    /**
     * Always ends the refresh animation first, even when the response is rejected. Only code 1
     * with a non-null object replaces the rows; any other response leaves the old list on screen.
     * Each bean becomes a type 0 row, and one extra row is appended: type 1, the no-data
     * placeholder, when there were no beans, otherwise type 2, the footer.
     */
    private void populateList(StatisticsAreaRecord record){
        SmartFreshUtil.finishFresh(refreshLayout);
        if (record.getCode() == 1 && record.getObject() != null){
            list.clear();
            List<StatisticsAreaRecord.ObjectBean> res = record.getObject();
            if (res != null && res.size() > 0){
                for (StatisticsAreaRecord.ObjectBean bean : res){
                    list.add(new AnyItem(0,bean));
                }
            }
            if (list.size() == 0){
                list.add(new AnyItem(1,new Object()));
            }else {
                list.add(new AnyItem(2,new Object()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops the refresh spinner and shows a network error toast; the current rows are kept.
     */
    private void onLoadFailed(VolleyError error){
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

    /**
     * Sends the area statistics request for areaCode, the year taken from tv_kind2, month kindPos2
     * + 1 and the industry filter; the response goes to populateList or onLoadFailed.
     */
    private void getData(){
        int year = Integer.parseInt(tv_kind2.getText().toString().split("-")[0]);
        String regMainIndustries;
        // With "全部" selected, the filter is every other industry joined by commas. For kinds3
        // ["全部","A","B"], i=0 appends nothing, i=1 gives "A", and i=2 adds "," then "B", giving
        // "A,B". The comma check runs before the skip, so this works only because "全部" is at index
        // 0. If kinds3 holds only "全部", the result is an empty string.
        if (TextUtils.equals("全部",kinds3.get(kindPos3))){
            StringBuffer sb = new StringBuffer();
            for (int i = 0;i<kinds3.size();i++){
                if (sb.length() != 0){
                    sb.append(",");
                }
                if (!TextUtils.equals("全部",kinds3.get(i))){
                    sb.append(kinds3.get(i));
                }
            }
            regMainIndustries = sb.toString();
        }else {
            regMainIndustries = kinds3.get(kindPos3);
        }
        NetClient.request(new ObjectRequest<>(false,
                StatisticsAreaRecord.Input.buildInput(areaCode, "" + year, "" + (kindPos2 + 1), regMainIndustries),
                result -> populateList(result),
                error -> onLoadFailed(error)));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Stores the wheel dialog's choice and refreshes, so the list reloads with the new industry
     * filter.
     */
    private void applyKind3(int position,String s){
        kindPos3 = position;
        tv_kind3.setText(s);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The picked string must have the form year-month…, with '-' separators. Its second
            // field sets kindPos2: a month field of 7 gives kindPos2 6, which is sent back as
            // month 7. The whole string becomes tv_kind2's text, where later code reads the year
            // from it.
            case R.id.rl_kind2:
                // The picker is kept in the timePickerUtil field; its callback updates the filter
                // and triggers a refresh.
                timePickerUtil = new TimePickerUtil(StatisticsAreaActivity.this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(final String timeStr) {
                        String[] times = timeStr.split("-");
                        kindPos2 = Integer.parseInt(times[1]) - 1;
                        tv_kind2.setText(timeStr);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.rl_kind3:
                // The dialog opens on the current kindPos3 and reports the chosen index and text
                // to applyKind3.
                WheelViewBottomDialog dialog3 = new WheelViewBottomDialog(this, kinds3, kindPos3,
                        (positon, str) -> applyKind3(positon,str));
                dialog3.show();
                break;
            case R.id.iv_search:
            case R.id.rl_search:
                // Search is allowed only when a logged-in user with an area code exists; otherwise
                // a network error toast is shown and nothing opens.
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                if (userInfo != null && !TextUtils.isEmpty(userInfo.areaCode)) {
                    String govName = et_company.getText().toString();
                    String regMainIndustries;
                    // Search and detail send the year shown in tv_kind2 together with the picked
                    // month.
                    int year = Integer.parseInt(tv_kind2.getText().toString().split("-")[0]);
                    if (TextUtils.equals("全部",kinds3.get(kindPos3))){
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0;i<kinds3.size();i++){
                            if (sb.length() != 0){
                                sb.append(",");
                            }
                            if (!TextUtils.equals("全部",kinds3.get(i))){
                                sb.append(kinds3.get(i));
                            }
                        }
                        regMainIndustries = sb.toString();
                    }else {
                        regMainIndustries = kinds3.get(kindPos3);
                    }
                    // The company list gets this screen's areaCode (possibly a child area, not the
                    // user's own), the typed company name, and the same year, month and industry
                    // filter that getData uses.
                    Intent intent = new Intent(this, StatisticsCompanyActivity.class);
                    intent.putExtra("areaCode", areaCode);
                    intent.putExtra("title", areaCode);
                    intent.putExtra("regMainIndustries", regMainIndustries);
                    intent.putExtra("govName", govName);
                    intent.putExtra("year", "" + year);
                    intent.putExtra("month", "" + (kindPos2 + 1));
                    startActivity(intent);
                    IntentUtil.startAnim(this);
                } else {
                    DebugUtil.toast("网络异常~");
                }

                break;
        }
    }

    /**
     * Renders list by AnyItem.type: 0 is a statistics row, 1 is the no-data placeholder and 2 is
     * the footer, matching what populateList appends.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            switch (getItemViewType(position)){
                case 0 :
                    VH1 holder1 = (VH1)holder;
                    StatisticsAreaRecord.ObjectBean object = (StatisticsAreaRecord.ObjectBean) item.object;
                    // Each text is set only when the value is not blank, so a blank value leaves
                    // the view's current text.
                    if (StringUtils.isNoneBlank(object.getAreaName()))holder1.tv_name.setText(object.getAreaName());
                    if (StringUtils.isNoneBlank(object.getGovNum()))holder1.tv_count1.setText(object.getGovNum());
                    if (StringUtils.isNoneBlank(object.getOlEnterNum()))holder1.tv_count2.setText(object.getOlEnterNum());
                    if (StringUtils.isNoneBlank(object.getCkEnterNum()))holder1.tv_count3.setText(object.getCkEnterNum());
                    if (StringUtils.isNoneBlank(object.getCheckNum()))holder1.tv_count4.setText(object.getCheckNum());
                    if (StringUtils.isNoneBlank(object.getHdNum()))holder1.tv_count5.setText(object.getHdNum());
                    holder1.ll_root.setOnClickListener(v -> onRootClick(position,object,v));
                    // The row at position 0 gets no next button, and onRootClick also ignores it.
                    // Every later row can reopen this activity for its own area.
                    if (position != 0){
                        holder1.tv_next.setVisibility(View.VISIBLE);
                        holder1.tv_next.setOnClickListener(v -> onNextClick(object,v));
                    }else {
                        holder1.tv_next.setVisibility(View.GONE);
                    }
                    holder1.tv_detail.setOnClickListener(v -> onDetailClick(object,v));
                    break;
                case 1 :
                    break;
                case 2 :
                    break;
            }
        }

        /**
         * The position check repeats the binding rule, so tapping the first row does nothing while
         * other rows open their area.
         */
        private void onRootClick(int position,StatisticsAreaRecord.ObjectBean object,View v){
            if (position != 0){
                Intent intent = new Intent(StatisticsAreaActivity.this,StatisticsAreaActivity.class);
                intent.putExtra("areaCode",object.getAreaCode());
                intent.putExtra("title",object.getAreaName());
                startActivity(intent);
            }
        }

        /**
         * Opens this activity for the row's area without checking the position; the button is only
         * visible on rows after the first.
         */
        private void onNextClick(StatisticsAreaRecord.ObjectBean object,View v){
            Intent intent = new Intent(StatisticsAreaActivity.this,StatisticsAreaActivity.class);
            intent.putExtra("areaCode",object.getAreaCode());
            intent.putExtra("title",object.getAreaName());
            startActivity(intent);
        }

        /**
         * Opens the company list for the row's area with an empty company name and the current
         * year, month and industry filter. It builds the filter the same way as getData, so a
         * change to that format must be made in all three places.
         */
        private void onDetailClick(StatisticsAreaRecord.ObjectBean object,View v){
            String regMainIndustries;
            int year = Integer.parseInt(tv_kind2.getText().toString().split("-")[0]);
            if (TextUtils.equals("全部",kinds3.get(kindPos3))){
                StringBuffer sb = new StringBuffer();
                for (int i = 0;i<kinds3.size();i++){
                    if (sb.length() != 0){
                        sb.append(",");
                    }
                    if (!TextUtils.equals("全部",kinds3.get(i))){
                        sb.append(kinds3.get(i));
                    }
                }
                regMainIndustries = sb.toString();
            }else {
                regMainIndustries = kinds3.get(kindPos3);
            }
            IntentUtil.startActivityWithFiveString(StatisticsAreaActivity.this, StatisticsCompanyActivity.class,
                    "areaCode",object.getAreaCode(),
                    "regMainIndustries",regMainIndustries,
                    "govName","",
                    "year",year+"",
                    "month",(kindPos2 + 1)+"");
        }

        @Override
        public int getItemCount() {
            // Guards against a null list, although init always creates it before the adapter is
            // attached.
            return list != null ? list.size() : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType){
                case 0 :
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.statistics_area_item,null));

                case 1 :
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout,null));

                default :
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout,null));
            }
        }

        /**
         * Holds the statistics row views; ViewInjectUtil fills the annotated fields from itemView
         * after its layout params are set.
         */
        class VH1 extends RecyclerView.ViewHolder{
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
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
            @ViewInject(id = R.id.tv_count5)
            TextView tv_count5;
            @ViewInject(id = R.id.tv_next)
            TextView tv_next;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            public VH1(@NonNull View itemView) {
                super(itemView);
                // MATCH_PARENT and WRAP_CONTENT are needed because the item
                // was inflated with a null parent, so its XML layout params are not applied.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder{

            public VH2(@NonNull View itemView) {
                super(itemView);
                // Same full-width, wrap-height params as VH1, because this view is also inflated
                // without a parent.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder{

            public VH3(@NonNull View itemView) {
                super(itemView);
                // The footer gets the same params; it has no annotated fields, so injection finds
                // nothing to bind.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }
    }


    /**
     * Holds the picker created by the month click so it stays referenced while it is in use.
     */
    TimePickerUtil timePickerUtil;
}
