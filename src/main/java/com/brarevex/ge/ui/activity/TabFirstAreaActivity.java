/*
 * Shows a pull-to-refresh list of areas with risk-control statistics for one area code, year-month
 * and industry filter, and lets the user drill down from it. init reads the area code and year
 * from the launching intent, and initData builds the industry choices from a JSON string in SPUtil
 * and starts an automatic refresh. That refresh calls getData, which posts a request;
 * onRecordLoaded rebuilds the shared AnyItem list that MyAdapter renders. Row controls open this
 * same screen for a child area, an enterprise list, or a like or urge page whose result
 * onActivityResult matches back to its row by hash code. The month picker and the industry wheel
 * change the filter and refresh again.
 */
package com.brarevex.ge.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindEnterprisesByCodeRecord;
import com.brarevex.ge.model.response.LoginRecord;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TabFirstAreaActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "TabFirstAreaActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.rl_kind2, needClick = true)
    private RelativeLayout rl_kind2;

    @ViewInject(id = R.id.rl_kind3, needClick = true)
    private RelativeLayout rl_kind3;

    @ViewInject(id = R.id.et_company)
    private EditText et_company;

    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;

    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;

    @ViewInject(id = R.id.tv_kind2)
    private TextView tv_kind2;

    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;

    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;

    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;

    /**
     * Industry filter entries shown in the wheel dialog; initData always puts "全部" at index 0,
     * followed by the stored industries.
     */
    private List<String> kinds3;
    private List<String> kinds2;

    /**
     * Index into kinds3 of the selected industry; 0 means "全部", meaning every stored industry at
     * once.
     */
    private int kindPos3;
    /**
     * Zero-based month of the picked time, set only by the time picker callback, so it stays 0
     * until a time is picked.
     */
    private int kindPos2;

    /**
     * Rows for the adapter: area items, followed after a successful load by exactly one no-data or
     * footer row.
     */
    private List<AnyItem> list;

    private MyAdapter adapter;

    /**
     * Year-month text in "yyyy-MM" form; it is sent with each request and passed on to child area
     * screens.
     */
    private String year;

    /**
     * Raw JSON of the stored industry list, kept so the year-on-year screen receives it unchanged.
     */
    private String mKindStr;

    private String areaCode;

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_BULE_THEME;
        this.activity_layoutId = R.layout.statistics_fragment;
    }

    @Override
    public void init() {
        // An empty or absent extra falls back to the logged-in user's own area code.
        areaCode = getIntent().getStringExtra("areaCode");

        if(TextUtils.isEmpty(areaCode)){
            areaCode = LoginUtil.getUserInfo().getAreaCode();
        }

        // Year may be null here; initData replaces a missing value with the current month.
        year = getIntent().getStringExtra("year");

        // kinds3 is created here and filled in initData, so init must run before initData.
        list = new ArrayList<>();
        kinds2 = new ArrayList<>();
        kinds3 = new ArrayList<>();

        adapter = new MyAdapter();
    }

    @Override
    public void initData() {
        if(!TextUtils.isEmpty(year)) {
            tv_kind2.setText(year);
        }
        else{
            // 获取当前系统时间
            Date date = new Date(System.currentTimeMillis());
            // Example: a device clock in month seven of a year gives "yyyy-07"; the same text
            // becomes the label and the request year.
            year = new SimpleDateFormat("yyyy-MM").format(date);
            tv_kind2.setText(year);
        }
        DebugUtil.log("yearMonth=", year);
        // The loop runs once, so the "全部" entry sits only at index 0, and the join loops in
        // getData, openEnterprisedetail and onClick depend on that.
        for (int i = 0; i < 1; i++) {
            kinds3.add("全部");
        }
        kindPos3 = 0;

        // Emergency department users read the "list_kind" key and all other users read
        // "list_kind_min"; openYearOnYearActivity makes the same split.
        if(LoginUtil.getUserInfo().isEmergencyDept == 1) {
            mKindStr = SPUtil.getString("list_kind");
        }
        else{
            mKindStr = SPUtil.getString("list_kind_min");
        }

        if (!TextUtils.isEmpty(mKindStr)) {
            // The stored string must be a JSON array of strings; each entry becomes a filter
            // choice after "全部".
            List<String> kindList = GsonUtil.getGson().fromJson(mKindStr,
                    new TypeToken<List<String>>() {
                    }.getType());
            for (String item : kindList) {
                kinds3.add(item);
            }
            // Index 0 is "全部", which matches the initial kindPos3 of 0.
            tv_kind3.setText(kinds3.get(0));
        }
        else {
            // With no stored industries the filter card is hidden, kinds3 holds only "全部", and
            // getData sends an empty industry string.
            card_view3.setVisibility(View.GONE);
        }
        // The auto refresh fires the listener set in initView, which calls getData.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        setTitleStr("风险管控区域列表");

        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout), (index, view) -> {
        });

        TextView tv_ring = findViewById(R.id.tv_ring);
        ImageView iv_atten = findViewById(R.id.iv_atten);

        // tv_ring opens the year-on-year comparison screen for the current area.
        tv_ring.setOnClickListener(v->{
            openYearOnYearActivity(v);
        });

        iv_atten.setOnClickListener(v->{
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        // Every pull and every autoRefresh call goes through onRefreshTriggered to getData.
        refreshLayout.setOnRefreshListener(this::onRefreshTriggered);
    }

    /**
     * Starts YearOnYearActivity with the area code and sends the stored industry JSON as "max" for
     * emergency department users, or as "min" for everyone else; the other extra is empty.
     */
    private void openYearOnYearActivity(View view){
        if(list != null && list.size() > 0 && list.get(0).object instanceof FindEnterprisesByCodeRecord.ObjectBean.AreaListBean){
            ((FindEnterprisesByCodeRecord.ObjectBean.AreaListBean) list.get(0).object).getOrganName();
        }
        String max=  "";
        String min = "";
        if(LoginUtil.getUserInfo().isEmergencyDept == 1) {
            max = mKindStr;
            min = "";
        }
        else{
            max = "";
            min = mKindStr;
        }
        IntentUtil.startActivityWithThreeString(this, YearOnYearActivity.class, "areaCode", areaCode, "max", max, "min", min);
    }

    private void onRefreshTriggered(RefreshLayout refresh) {
        getData();
    }

    /**
     * Builds the industry parameter and posts the area statistics request; the response arrives in
     * onRecordLoaded or onRecordFailed.
     */
    private void getData() {
        String regMainIndustries;
        // "全部" expands to every other entry joined by commas. Example: kinds3 = ["全部","A","B"]
        // gives i=0 nothing, i=1 "A", i=2 ",B", so the result is "A,B". A comma is added only once
        // s is non-empty, so no leading comma appears.
        if (TextUtils.equals("全部", kinds3.get(kindPos3))) {
            StringBuffer s = new StringBuffer();
            for (int i = 0; i < kinds3.size(); i++) {
                if (s.length() != 0) {
                    s.append(",");
                }
                if (!TextUtils.equals("全部", kinds3.get(i))) {
                    s.append(kinds3.get(i));
                }
            }
            regMainIndustries = s.toString();
        } else {
            // Picking a single industry sends just that name.
            regMainIndustries = kinds3.get(kindPos3);
        }
        NetClient.request(new ObjectRequest<>(false, FindEnterprisesByCodeRecord.Input.buildInput(areaCode, year, regMainIndustries), this::onRecordLoaded, this::onRecordFailed));
    }

    private void onRecordFailed(VolleyError error) {
        // Stops the refresh animation and leaves the current rows as they were.
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

    /**
     * Rebuilds the rows only when code is 1 and the object is non-null; in any other case the old
     * rows stay and only the refresh animation stops.
     */
    private void onRecordLoaded(FindEnterprisesByCodeRecord record) {
        SmartFreshUtil.finishFresh(refreshLayout);
        if (record.getCode() == 1 && record.getObject() != null) {
            list.clear();
            List<FindEnterprisesByCodeRecord.ObjectBean.AreaListBean> areaList = record.getObject();
            if (areaList != null && areaList.size() > 0) {
                for (FindEnterprisesByCodeRecord.ObjectBean.AreaListBean areaListBean : areaList) {
                    list.add(new AnyItem(ITEM_VIEW_TYPE_ITEM, areaListBean));
                }
            }
            // Adds exactly one trailing row: the no-data placeholder when there are no areas,
            // otherwise the footer. onBindViewHolder binds neither, so their payload is an empty
            // Object.
            if (list.size() == 0) {
                list.add(new AnyItem(ITEM_VIEW_TYPE_NO_DATA, new Object()));
            } else {
                list.add(new AnyItem(ITEM_VIEW_TYPE_FOOTER, new Object()));
            }
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * View types stored in AnyItem.type and returned by getItemViewType; any value other than 0 or
     * 1 falls through to the footer holder.
     */
    private static final int ITEM_VIEW_TYPE_ITEM = 0;
    private static final int ITEM_VIEW_TYPE_NO_DATA = 1;
    private static final int ITEM_VIEW_TYPE_FOOTER = 2;

    /**
     * Handles results from the like page (request code 98) and the urge page (request code 99) and
     * marks the matching row so its badge shows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode != Activity.RESULT_OK){
            return;
        }
        if(data == null){
            return;
        }
        // -1 is the default when the extra is absent; the pages started by openLikePage and
        // openUrgePage receive the row bean's hashCode under this key.
        int beanHasCode = data.getIntExtra("beanHasCode", -1);
        if(beanHasCode == -1){
            return;
        }
        for(AnyItem item : list){
            // Rows are matched by the bean's hash code, so the match only holds while the same
            // bean objects remain in the list; a refresh in between replaces them.
            if(beanHasCode == item.object.hashCode() && item.object instanceof FindEnterprisesByCodeRecord.ObjectBean.AreaListBean){
                if(requestCode == 98){
                    ((FindEnterprisesByCodeRecord.ObjectBean.AreaListBean)item.object).setIsLike("1");
                    adapter.notifyDataSetChanged();
                }
                else if(requestCode == 99){
                    ((FindEnterprisesByCodeRecord.ObjectBean.AreaListBean)item.object).setIsUrge("1");
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Renders the rows: area items get a fully bound card, while the no-data and footer rows are
     * static layouts.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == ITEM_VIEW_TYPE_ITEM) {
                // Inflated with a null parent, so each holder sets MATCH_PARENT width and
                // WRAP_CONTENT height itself in its constructor.
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nine_grid_first_item1, null));
            } else if (viewType == ITEM_VIEW_TYPE_NO_DATA) {
                return new NoDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            } else {
                return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            int type = getItemViewType(position);
            if (type == ITEM_VIEW_TYPE_ITEM) {
                ItemViewHolder vh = (ItemViewHolder) holder;
                FindEnterprisesByCodeRecord.ObjectBean.AreaListBean bean = (FindEnterprisesByCodeRecord.ObjectBean.AreaListBean) item.object;
                vh.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // The badge shows urge over like: a bean flagged "1" for both gets the red "催"
                // badge.
                if(TextUtils.equals("1",bean.getIsUrge())){
                    vh.tv_show.setVisibility(View.VISIBLE);
                    vh.tv_show.setBackgroundResource(R.drawable.oval_red);
                    vh.tv_show.setText("催");
                }
                else if(TextUtils.equals("1",bean.getIsLike())){
                    vh.tv_show.setVisibility(View.VISIBLE);
                    vh.tv_show.setBackgroundResource(R.drawable.oval_green);
                    vh.tv_show.setText("赞");
                }
                else{
                    vh.tv_show.setVisibility(View.GONE);
                }
                vh.tv_name.setSelected(true);
                // isClose of 1 shows the ll_layout section and selects the arrow, and any other
                // value hides it; tiggleExpand flips this value.
                if (bean.isClose == 1) {
                    vh.ll_layout.setVisibility(View.VISIBLE);
                    vh.iv_arrow.setSelected(true);
                } else {
                    vh.ll_layout.setVisibility(View.GONE);
                    vh.iv_arrow.setSelected(false);
                }
                vh.ll_layout.setOnClickListener(v->{
                    // The listener captures this bind's position, and position 0 does nothing in
                    // openChildAreaIfNotFirst.
                    openChildAreaIfNotFirst(position, bean, v);
                });

                // The first row never shows the next-level button, matching the position check in
                // openChildAreaIfNotFirst.
                if (position != 0) {
                    vh.tv_next.setVisibility(View.VISIBLE);
                    vh.tv_next.setOnClickListener(v -> {
                        openChildArea(bean, v);
                    });
                } else {
                    vh.tv_next.setVisibility(View.GONE);
                }

                vh.ll_root.setOnClickListener(v->{
                    tiggleExpand(bean, v);
                });

                vh.tv_detail.setOnClickListener(v->{
                    openEnterprisedetail(bean, v);
                });
                vh.tv_good.setOnClickListener(v->{
                    openLikePage(bean, v);
                });
                vh.tv_urge.setOnClickListener(v->{
                    openUrgePage(bean, v);
                });

                vh.tv_name.setText("" + bean.getOrganName());
                vh.tv_count.setText("" + bean.getNumber());
                vh.tv_rate.setText(AppUtil.getRateStyle("", bean.getControlRate() + "%"));
                vh.tv_stop_count.setText("" + bean.getStopProduct());

                // All eight industry fields are cleared first so a recycled holder never shows
                // counts left over from another area.
                vh.tv_1.setText("");
                vh.tv_2.setText("");
                vh.tv_3.setText("");
                vh.tv_4.setText("");
                vh.tv_type1.setText("");
                vh.tv_type2.setText("");
                vh.tv_type3.setText("");
                vh.tv_type4.setText("");

                // Shows up to four industry counts; the second line is visible only for three or
                // more. Example: a list of six fills slots 1 to 4 from entries 0 to 3 and ignores
                // the rest; null or empty leaves every slot blank.
                if(bean.getIndustryNum() != null && bean.getIndustryNum().size() > 0){
                    if(bean.getIndustryNum().size() == 1){
                        vh.ll_second.setVisibility(View.GONE);
                        vh.tv_1.setText(""+bean.getIndustryNum().get(0).num);
                        vh.tv_type1.setText(bean.getIndustryNum().get(0).kind+"：");
                    }
                    else if(bean.getIndustryNum().size() == 2){
                        vh.ll_second.setVisibility(View.GONE);
                        vh.tv_1.setText(""+bean.getIndustryNum().get(0).num);
                        vh.tv_type1.setText(bean.getIndustryNum().get(0).kind+"：");
                        vh.tv_2.setText(""+bean.getIndustryNum().get(1).num);
                        vh.tv_type2.setText(bean.getIndustryNum().get(1).kind+"：");
                    }
                    else if(bean.getIndustryNum().size() == 3){
                        vh.ll_second.setVisibility(View.VISIBLE);
                        vh.tv_1.setText(""+bean.getIndustryNum().get(0).num);
                        vh.tv_type1.setText(bean.getIndustryNum().get(0).kind+"：");
                        vh.tv_2.setText(""+bean.getIndustryNum().get(1).num);
                        vh.tv_type2.setText(bean.getIndustryNum().get(1).kind+"：");
                        vh.tv_3.setText(""+bean.getIndustryNum().get(2).num);
                        vh.tv_type3.setText(bean.getIndustryNum().get(2).kind+"：");
                    }
                    else{
                        vh.ll_second.setVisibility(View.VISIBLE);
                        vh.tv_1.setText(""+bean.getIndustryNum().get(0).num);
                        vh.tv_type1.setText(bean.getIndustryNum().get(0).kind+"：");
                        vh.tv_2.setText(""+bean.getIndustryNum().get(1).num);
                        vh.tv_type2.setText(bean.getIndustryNum().get(1).kind+"：");
                        vh.tv_3.setText(""+bean.getIndustryNum().get(2).num);
                        vh.tv_type3.setText(bean.getIndustryNum().get(2).kind+"：");
                        vh.tv_4.setText(""+bean.getIndustryNum().get(3).num);
                        vh.tv_type4.setText(bean.getIndustryNum().get(3).kind+"：");
                    }
                }

                vh.tv1.setText(bean.getTaskTotal());
                vh.tv2.setText(bean.getOverDueInspectNum());
                vh.tv3.setText(bean.getHiddenTotal());
                vh.tv4.setText(bean.getNoRectifyNum());
                vh.tv5.setText(bean.getInspectNum());
                vh.tv6.setText(AppUtil.getRateStyle("", bean.getInspectRate() + "%"));
                vh.tv7.setText(bean.getNoAcceptNum());
                vh.tv8.setText(AppUtil.getRateStyle("",bean.getRectifyRate() + "%"));
            }

        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list is null, so the adapter shows no rows.
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The type comes straight from the AnyItem that onRecordLoaded created for that row.
            return list.get(position).type;
        }

        /**
         * Opens this same screen for the row's organ code with the current year; the first row is
         * excluded.
         */
        private void openChildAreaIfNotFirst(int position, FindEnterprisesByCodeRecord.ObjectBean.AreaListBean bean, View v){
            if (position != 0) {
                Intent intent = new Intent(TabFirstAreaActivity.this, TabFirstAreaActivity.class);
                intent.putExtra("areaCode", bean.getOrganCode());
                intent.putExtra("year", year);
                startActivity(intent);
                IntentUtil.startAnim(TabFirstAreaActivity.this);
            }
        }

        /**
         * Opens this screen one level down without a position check; it is reachable only from
         * tv_next, which is hidden on the first row.
         */
        private void openChildArea(FindEnterprisesByCodeRecord.ObjectBean.AreaListBean bean, View v){
            Intent intent = new Intent(TabFirstAreaActivity.this, TabFirstAreaActivity.class);
            intent.putExtra("areaCode", bean.getOrganCode());
            intent.putExtra("year", year);
            startActivity(intent);
            IntentUtil.startAnim(TabFirstAreaActivity.this);
        }

        /**
         * Collapses the row if it is open; otherwise opens it and collapses every other area row,
         * then redraws the whole list.
         */
        private void tiggleExpand(FindEnterprisesByCodeRecord.ObjectBean.AreaListBean bean, View v){
            if (bean.isClose == 1) {
                bean.isClose = 0;
            } else {
                bean.isClose = 1;
                // only one area stays expanded
                for (AnyItem item : list) {
                    if (item.object instanceof FindEnterprisesByCodeRecord.ObjectBean.AreaListBean && item.object != bean) {
                        ((FindEnterprisesByCodeRecord.ObjectBean.AreaListBean) item.object).isClose = 0;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * Opens the enterprise list for the row's area with the current industry filter, an empty
         * enterprise name, and the label text in "yyyy-MM" form as the "year" extra.
         */
        private void openEnterprisedetail(FindEnterprisesByCodeRecord.ObjectBean.AreaListBean bean, View v){
            Calendar c = Calendar.getInstance();
            String[] yearMonth = tv_kind2.getText().toString().split("-");
            int year = Integer.parseInt(yearMonth[0]);
            String regMainIndustries;
            // Builds the same comma-joined industry string as getData; see the example there.
            if (TextUtils.equals("全部", kinds3.get(kindPos3))) {
                StringBuffer s = new StringBuffer();
                for (int i = 0; i < kinds3.size(); i++) {
                    if (s.length() != 0) {
                        s.append(",");
                    }
                    if (!TextUtils.equals("全部", kinds3.get(i))) {
                        s.append(kinds3.get(i));
                    }
                }
                regMainIndustries = s.toString();
            } else {
                regMainIndustries = kinds3.get(kindPos3);
            }
            IntentUtil.startActivityWithFourString(TabFirstAreaActivity.this, TabFirstEnterpriseActivity.class, "areaCode", bean.getOrganCode(), "regMainIndustries", regMainIndustries, "enterpriseName", "", "year", tv_kind2.getText().toString());
        }

        /**
         * Opens the like page (request code 98) listing the row's enterprises; rows whose id text
         * is empty or the literal "null" show a toast and open nothing.
         */
        private void openLikePage(FindEnterprisesByCodeRecord.ObjectBean.AreaListBean bean, View v){
            if(TextUtils.isEmpty(bean.getEnterpriseId()) || TextUtils.equals("null", bean.getEnterpriseId())){
                DebugUtil.toast("无上线单位~");
                return;
            }
            // The ids and names are split separately on commas. Example: "a,b" becomes ["a","b"].
            // The page receives both arrays as given.
            String[] enterpriseIds = bean.getEnterpriseId().split(",");
            String[] enterpriseNames = bean.getEnterpriseName().split(",");
            Intent intent = new Intent(TabFirstAreaActivity.this, UrgeAreaCompanysActivity.class);
            intent.putExtra("remindType", "点赞");
            intent.putExtra("enterpriseIds", enterpriseIds);
            intent.putExtra("enterpriseNames", enterpriseNames);
            // The hash code lets onActivityResult find this bean again and set its isLike flag.
            intent.putExtra("beanHasCode", bean.hashCode());
            startActivityForResult(intent, 98);
            IntentUtil.startAnim(TabFirstAreaActivity.this);
        }

        /**
         * Works the same way as openLikePage but sends the "催办" remind type and request code 99,
         * so a success sets isUrge instead.
         */
        private void openUrgePage(FindEnterprisesByCodeRecord.ObjectBean.AreaListBean bean, View v){
            if(TextUtils.isEmpty(bean.getEnterpriseId()) || TextUtils.equals("null", bean.getEnterpriseId())){
                DebugUtil.toast("无上线单位~");
                return;
            }
            String[] enterpriseIds = bean.getEnterpriseId().split(",");
            String[] enterpriseNames = bean.getEnterpriseName().split(",");
            Intent intent = new Intent(TabFirstAreaActivity.this, UrgeAreaCompanysActivity.class);
            intent.putExtra("remindType", "催办");
            intent.putExtra("enterpriseIds", enterpriseIds);
            intent.putExtra("enterpriseNames", enterpriseNames);
            intent.putExtra("beanHasCode", bean.hashCode());
            startActivityForResult(intent, 99);
            IntentUtil.startAnim(TabFirstAreaActivity.this);
        }

        /**
         * Holds the views of one area card; ViewInjectUtil fills each annotated field from
         * itemView by id.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;

            @ViewInject(id = R.id.tv_rate)
            TextView tv_rate;

            @ViewInject(id = R.id.tv_count)
            TextView tv_count;

            @ViewInject(id = R.id.tv_stop_count)
            TextView tv_stop_count;

            @ViewInject(id = R.id.ll_company)
            LinearLayout ll_company;

            @ViewInject(id = R.id.ll_second)
            LinearLayout ll_second;

            @ViewInject(id = R.id.tv_next)
            TextView tv_next;

            @ViewInject(id = R.id.ll_layout)
            LinearLayout ll_layout;

            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;

            @ViewInject(id = R.id.tv1)
            TextView tv1;

            @ViewInject(id = R.id.tv2)
            TextView tv2;

            @ViewInject(id = R.id.tv3)
            TextView tv3;

            @ViewInject(id = R.id.tv4)
            TextView tv4;

            @ViewInject(id = R.id.tv5)
            TextView tv5;

            @ViewInject(id = R.id.tv6)
            TextView tv6;

            @ViewInject(id = R.id.tv7)
            TextView tv7;

            @ViewInject(id = R.id.tv8)
            TextView tv8;

            @ViewInject(id = R.id.iv_arrow)
            ImageView iv_arrow;

            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;

            @ViewInject(id = R.id.tv_show)
            TextView tv_show;

            @ViewInject(id = R.id.tv_good)
            TextView tv_good;

            @ViewInject(id = R.id.tv_urge)
            TextView tv_urge;

            @ViewInject(id = R.id.tv_1)
            TextView tv_1;

            @ViewInject(id = R.id.tv_2)
            TextView tv_2;

            @ViewInject(id = R.id.tv_3)
            TextView tv_3;

            @ViewInject(id = R.id.tv_4)
            TextView tv_4;

            @ViewInject(id = R.id.tv_type1)
            TextView tv_type1;

            @ViewInject(id = R.id.tv_type2)
            TextView tv_type2;

            @ViewInject(id = R.id.tv_type3)
            TextView tv_type3;

            @ViewInject(id = R.id.tv_type4)
            TextView tv_type4;

            public ItemViewHolder(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Fills this holder's annotated fields from itemView; the no-data and footer
                // holders call it the same way.
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class NoDataViewHolder extends RecyclerView.ViewHolder {

            public NoDataViewHolder(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Handles the views injected with needClick: the search icon and area, the month picker
        // and the industry picker.
        switch (v.getId()) {
            case R.id.iv_search:
            case R.id.rl_search:
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                // Search stops with a toast if no user or user area code is available, but the
                // query itself uses this screen's areaCode field.
                if (userInfo == null || TextUtils.isEmpty(userInfo.areaCode)) {
                    DebugUtil.toast("网络异常~");
                    return;
                }
                String enterpriseName = et_company.getText().toString();
                Calendar c = Calendar.getInstance();
                String[] yearMonth = tv_kind2.getText().toString().split("-");
                int year = Integer.parseInt(yearMonth[0]);
                String regMainIndustries;
                if (TextUtils.equals("全部", kinds3.get(kindPos3))) {
                    StringBuffer s = new StringBuffer();
                    for (int i = 0; i < kinds3.size(); i++) {
                        if (s.length() != 0) {
                            s.append(",");
                        }
                        if (!TextUtils.equals("全部", kinds3.get(i))) {
                            s.append(kinds3.get(i));
                        }
                    }
                    regMainIndustries = s.toString();
                } else {
                    regMainIndustries = kinds3.get(kindPos3);
                }
                Intent intent = new Intent(TabFirstAreaActivity.this, TabFirstEnterpriseActivity.class);
                intent.putExtra("areaCode", areaCode);
                intent.putExtra("regMainIndustries", regMainIndustries);
                intent.putExtra("enterpriseName", enterpriseName);
                intent.putExtra("year", tv_kind2.getText().toString());
                // The month extra is kindPos2 + 1, so it reads "1" until a time has been picked.
                intent.putExtra("month", (kindPos2 + 1) + "");
                startActivity(intent);
                IntentUtil.startAnim(TabFirstAreaActivity.this);
                break;
            case R.id.rl_kind2:
                // The callback expects "yyyy-MM" text. Example: "...-07" splits so that
                // yearMonth[1] is "07", kindPos2 becomes 6, and year and the label take the full
                // text before the list refreshes.
                timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        String[] yearMonth = time.split("-");
                        kindPos2 = Integer.parseInt(yearMonth[1]) - 1;
                        TabFirstAreaActivity.this.year = time;
                        tv_kind2.setText(time);
                        refreshLayout.autoRefresh();
                    }
                });
                break;

            case R.id.rl_kind3:
                // The wheel opens on the current choice; a pick updates kindPos3 and the label,
                // then autoRefresh reloads with the new industry filter.
                new WheelViewBottomDialog(this, kinds3, kindPos3, (position, kind) -> {
                    kindPos3 = position;
                    tv_kind3.setText(kind);
                    refreshLayout.autoRefresh();
                }).show();
                break;
        }
    }

    /**
     * Holds the most recently created picker from the rl_kind2 branch.
     */
    TimePickerUtil timePickerUtil;
}
