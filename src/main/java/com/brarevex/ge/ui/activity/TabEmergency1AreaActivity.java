/*
 * Shows emergency broadcast counts per area for one area code, and lets the user drill into
 * sub-areas or open the matching enterprise list. init reads the area code from the intent.
 * initData builds the industry filter from stored JSON and starts a refresh. Each refresh calls
 * getData, and a successful result replaces the rows that MyAdapter shows. getData, the search
 * button and each row's detail link all read the chosen filter position kindPos3 and turn it into
 * the same comma-joined industry string. Rows use type 0 for areas, 1 for the no-data placeholder
 * and 2 for the footer.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.brarevex.ge.model.response.FindEmergency1ByCodeRecord;
import com.brarevex.ge.model.response.LoginRecord;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 应急广播
 */
public class TabEmergency1AreaActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "TabEmergency1AreaActivity";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * The adapter reads the activity's list, kinds3 and kindPos3 directly rather than holding its
     * own copies.
     */
    private MyAdapter adapter;

    @ViewInject(id = R.id.rl_search,needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;

    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;

    @ViewInject(id = R.id.rl_kind3,needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;

    /**
     * The area whose rows are listed, taken from the intent extra; this same screen passes it when
     * a sub-area row is tapped, and it is null if the extra is absent.
     */
    private String areaCode;
    /**
     * Rows for the adapter, each an AnyItem whose type picks the holder; rebuilt on every
     * successful load.
     */
    private List<AnyItem> list;

    /**
     * Industry filter choices; index 0 is the "全部" (all) entry added first in initData, and the
     * join loops rely on it being first so no leading comma is written.
     */
    private List<String> kinds3;
    /**
     * Index of the chosen entry in kinds3; 0 selects all industries.
     */
    private int kindPos3;



    @Override
    public void init() {
        areaCode = getIntent().getStringExtra("areaCode");
        list = new ArrayList<>();
        kinds3 = new ArrayList<>();
        adapter = new MyAdapter();
    }

    @Override
    public void initData() {

        kinds3.add("全部");
        kindPos3 = 0;

        // Users with isEmergencyDept == 1 read the industry JSON stored under list_kind, everyone
        // else reads list_kind_min.
        LoginRecord.object object = LoginUtil.getUserInfo();
        String kindStr;
        if( object.isEmergencyDept == 1){
            kindStr = SPUtil.getString("list_kind");
        }else{
            kindStr = SPUtil.getString("list_kind_min");
        }
        // When nothing is stored, the filter card is hidden and kinds3 holds only "全部", so every
        // request sends an empty industry string.
        if(!TextUtils.isEmpty(kindStr)){
            List<String> listKind = GsonUtil.getGson().fromJson(kindStr, new TypeToken<List<String>>() {}.getType());
            for(String str: listKind){
                kinds3.add(str);
            }
            tv_kind3.setText(kinds3.get(0));
        }else{
            card_view3.setVisibility(View.GONE);
        }

        // Loading goes through the refresh listener set in initView, which calls getData.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        setTitleStr("应急广播区域列表");

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        // No load-more listener is set, so one request returns the whole area list.
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshLayout){
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_kind3:
                // The dialog reports the picked index and text; the index is stored before
                // autoRefresh so the reload uses the new filter.
                new WheelViewBottomDialog(this, kinds3, kindPos3, (kindPos, kind) -> {
                    kindPos3 = kindPos;
                    tv_kind3.setText(kind);
                    refreshLayout.autoRefresh();
                }).show();
                break;
            case R.id.rl_search:
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                // Search uses the logged-in user's area code, not this screen's areaCode, so it is
                // refused with a network error toast when that code is missing.
                if(userInfo == null || TextUtils.isEmpty(userInfo.areaCode)){
                    DebugUtil.toast("网络异常~");
                    return;
                }

                String enterpriseName = et_company.getText().toString();
                String kind;
                // Same industry string that getData builds; the enterprise screen receives it as
                // regMainIndustries.
                if(TextUtils.equals("全部",kinds3.get(kindPos3))){
                    StringBuffer sb = new StringBuffer();
                    for(int i = 0;i<kinds3.size();i++){
                        if(sb.length() != 0){
                            sb.append(",");
                        }
                        if(!TextUtils.equals("全部",kinds3.get(i))){
                            sb.append(kinds3.get(i));
                        }
                    }
                    kind = sb.toString();
                }else{
                    kind = kinds3.get(kindPos3);
                }
                Intent intent = new Intent(this, TabEmergency1EnterpriseActivity.class);
                intent.putExtra("areaCode", userInfo.areaCode);
                intent.putExtra("regMainIndustries", kind);
                intent.putExtra("enterpriseName", enterpriseName);
                startActivity(intent);
                IntentUtil.startAnim(this);
                break;

        }
    }

    /**
     * Builds the industry filter and requests the area list for areaCode; the result arrives in
     * onListLoaded or onRequestError.
     */
    private void getData(){
        String kind;
        // Joins every real industry with commas, e.g. ["全部","A","B"] gives "A,B": index 0 adds
        // nothing and leaves the buffer empty, so no comma comes before A. With only "全部" the
        // result is "".
        if(TextUtils.equals("全部",kinds3.get(kindPos3))){
            StringBuffer sb = new StringBuffer();
            for(int i = 0;i<kinds3.size();i++){
                if(sb.length() != 0){
                    sb.append(",");
                }
                if(!TextUtils.equals("全部",kinds3.get(i))){
                    sb.append(kinds3.get(i));
                }
            }
            kind = sb.toString();
        }else{
            kind = kinds3.get(kindPos3);
        }

        NetClient.request(new ObjectRequest<>(false, FindEmergency1ByCodeRecord.Input.buildInput(areaCode,kind),
                this::onListLoaded,this::onRequestError));

    }

    /**
     * Stops the refresh first; a code other than 1 or a null object then returns early and leaves
     * the previous rows on screen.
     */
    private void onListLoaded(FindEmergency1ByCodeRecord record){
        SmartFreshUtil.finishFresh(refreshLayout);

        if(record.code != 1 || record.object == null){
            return;
        }

        list.clear();

        List<FindEmergency1ByCodeRecord.ObjectBean>  areaBeans = record.object;
        if (areaBeans != null && areaBeans.size() > 0) {
            for (FindEmergency1ByCodeRecord.ObjectBean bean : areaBeans) {
                list.add(new AnyItem(0,bean));
            }
        }
        // Exactly one marker row ends the list: type 1 (no data) when the response had no areas,
        // otherwise type 2 (footer). For example, three areas give four rows.
        if(list.size() == 0){
            list.add(new AnyItem(1,new Object()));
        }else{
            list.add(new AnyItem(2,new Object()));
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * A failure keeps the old rows; it only stops the animation and shows a network error toast.
     */
    private void onRequestError(VolleyError verror){
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

    /**
     * Holder for an area row: name, broadcast count and a detail link.
     */
    class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.cardview)
        CardView cardview;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv1)
        TextView tv1;
        @ViewInject(id = R.id.tv_detail)
        TextView tv_detail;

        public VH1(View view) {
            super(view);
            // Inflating with a null parent drops the layout root's params, so the width is set to
            // MATCH_PARENT here.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Nothing else in this class assigns the annotated fields, and onBindViewHolder reads
            // them, so this call must stay in the constructor.
            ViewInjectUtil.initNotInActivity(this, view);
        }

    }

    /**
     * VH2 and VH3 hold the static no-data and footer layouts and bind nothing.
     */
    class VH2 extends RecyclerView.ViewHolder {

        public VH2(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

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

    /**
     * Maps rows to holders, using AnyItem.type as the view type.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 0 is an area row, 1 is the no-data placeholder, and any other value is the footer.
            if (viewType == 0) {
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency1_area_item,null));
            } else if(viewType == 1){
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }else{
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout,null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            if (getItemViewType(position) == 0) {
                VH1 vh = (VH1) holder;
                FindEmergency1ByCodeRecord.ObjectBean objectBean = (FindEmergency1ByCodeRecord.ObjectBean) anyItem.object;

                // Both branches set every value, so a recycled view that was styled as the header
                // is reset when it is reused for a normal row, and the reverse.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vh.cardview.getLayoutParams();
                // The first row is drawn as a header: full width, square corners and an 18sp bold
                // name. Other rows get 8dp margins, 4dp corners and 16sp normal text.
                if (position == 0) {
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    vh.cardview.setRadius(0);
                    vh.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    vh.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    params.leftMargin = UIUtil.dip2px(8);
                    params.rightMargin = UIUtil.dip2px(8);
                    vh.cardview.setRadius(UIUtil.dip2px(4));
                    vh.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    vh.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                // Tapping any row except the first opens this same screen for that row's areaCode,
                // giving a drill-down; tapping the first row does nothing.
                vh.ll_root.setOnClickListener(v -> {
                    if(position != 0){
                        IntentUtil.startActivityWithString(TabEmergency1AreaActivity.this, TabEmergency1AreaActivity.class,"areaCode",objectBean.areaCode);
                    }
                });

                // Opens the enterprise list for this row's area with the current industry filter
                // and an empty name filter.
                vh.tv_detail.setOnClickListener(v -> {
                    String kind;
                    if(TextUtils.equals("全部",kinds3.get(kindPos3))){
                        StringBuffer sb = new StringBuffer();
                        for(int i = 0;i<kinds3.size();i++){
                            if(sb.length() != 0){
                                sb.append(",");
                            }
                            if(!TextUtils.equals("全部",kinds3.get(i))){
                                sb.append(kinds3.get(i));
                            }
                        }
                        kind = sb.toString();
                    }else{
                        kind = kinds3.get(kindPos3);
                    }
                    IntentUtil.startActivityWithThreeString(TabEmergency1AreaActivity.this,TabEmergency1EnterpriseActivity.class, "areaCode",
                            objectBean.areaCode, "regMainIndustries",kind, "enterpriseName", "");
                });

                vh.tv_name.setText(objectBean.areaName);
                vh.tv1.setText("应急广播数量：" + objectBean.counts);
            }
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The type stored in each AnyItem decides both which holder is created and whether
            // binding runs.
            return list.get(position).type;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        // Sets the inherited theme and layout fields for this screen.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.tab_emergency1_area_activity;
    }
}
