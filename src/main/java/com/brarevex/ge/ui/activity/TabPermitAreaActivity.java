/*
 * Lists areas with a count of special work permits in each, filtered by an industry type picked
 * from a stored list. From a row the user can drill into a sub-area or into the enterprises of an
 * area. initData fills the type list and starts a pull-to-refresh, whose listener requests data
 * for the "areaCode" extra. The response becomes typed rows that one RecyclerView adapter renders.
 * The type list and the selected index kindPos3 are shared by the request, the search button and
 * each row's detail link, which all turn them into the same comma-joined industry string.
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
import com.brarevex.ge.model.response.FindPermitByCodeRecord;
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

//作业证
public class TabPermitAreaActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "TabPermitAreaActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;
    /**
     * Entry 0 is the all-types label added first in initData; kindPos3 indexes into this list and
     * starts at 0.
     */
    private List<String> kinds3;
    private int kindPos3;

    @ViewInject(id = R.id.et_company)
    private EditText et_company;

    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;

    @ViewInject(id = R.id.rl_kind3, needClick = true)
    private RelativeLayout rl_kind3;

    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;

    /**
     * Rows for the adapter: type 0 holds a permit record, type 1 is the no-data placeholder, type
     * 2 is the footer.
     */
    private List<AnyItem> list;
    private MyAdapter adapter;

    private String areaCode;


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
        // The stored type list is chosen by the user's isEmergencyDept flag: 1 reads "list_kind",
        // any other value reads "list_kind_min".
        String enterpriseType =SPUtil.getString(LoginUtil.getUserInfo().isEmergencyDept == 1?"list_kind":"list_kind_min") ;
        if(!TextUtils.isEmpty(enterpriseType)){
            // The preference holds a JSON array of strings, and its entries follow the all-types
            // label, so index 0 still stands for all of them.
            List<String> strings = GsonUtil.getGson().fromJson(enterpriseType,new TypeToken<List<String>>(){}.getType());
            for(String item :strings){
                kinds3.add(item);
            }
            tv_kind3.setText(kinds3.get(0));
        }else{
            // With no stored types the filter card is hidden and kinds3 holds only the all-types
            // label, so requests send an empty industry string.
            card_view3.setVisibility(View.GONE);
        }
        // Depends on the refresh listener set in initView to actually call getData.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        setTitleStr("单位作业证书区域列表");
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Ignores the layout passed in; every pull reloads with the current filter.
     */
    private void onRefresh(RefreshLayout refreshLayout){
        getData();
    }

    private void getData(){
        String strRegMainTradecode;
        // When the all-types label is selected, every other entry is joined with commas. For
        // example, kinds3 of [all, A, B] gives "A,B", because no comma is added while the buffer
        // is still empty. Any other selection sends that single type.
        if(TextUtils.equals("全部", kinds3.get(kindPos3))){
            StringBuffer  stringBuffer = new StringBuffer();
            for(int i = 0;i<kinds3.size();i++){
                if(stringBuffer.length()!=0){
                    stringBuffer.append(",");
                }
                if(!TextUtils.equals("全部", kinds3.get(i))) {
                    stringBuffer.append(kinds3.get(i));
                }
            }
            strRegMainTradecode = stringBuffer.toString();
        }else{
            strRegMainTradecode = kinds3.get(kindPos3);
        }
        // Both the success and failure callbacks end the refresh spinner.
        NetClient.request(new ObjectRequest<>(false,
                FindPermitByCodeRecord.Input.buildInput(areaCode,strRegMainTradecode),
                this::onPermitDataLoaded,
                e -> onLoadFailed(e)));
    }
    private void onLoadFailed(VolleyError e){
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }
    private void onPermitDataLoaded(FindPermitByCodeRecord response){
        SmartFreshUtil.finishFresh(refreshLayout);
        // A code other than 1 or a null payload only stops the spinner and leaves the previous
        // rows on screen.
        if(response.code != 1 || response.object == null ){
            return;
        }
        list.clear();
        List<FindPermitByCodeRecord.ObjectBean> object = response.object;
        if(object!=null && object.size()>0){
            for(FindPermitByCodeRecord.ObjectBean item : object){
                list.add(new AnyItem(0, item));
            }
        }
        // Exactly one extra row is appended: an empty result becomes a single placeholder row, and
        // 5 records become 5 record rows followed by a footer.
        if(list.size()==0){
            list.add(new AnyItem(1,new Object()));
        }else{
            list.add(new AnyItem(2,new Object()));
        }
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                // Search uses the logged-in user's area code, not the one this screen was opened
                // with. Without it, the same toast as a failed load is shown and nothing starts.
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                if(userInfo == null || TextUtils.isEmpty(userInfo.areaCode)){
                    DebugUtil.toast("网络异常~");
                    return;
                }
                // The enterprise name is passed as typed, possibly empty; the industry string is
                // built the same way as in getData.
                String enterpriseName = et_company.getText().toString();
                String strRegMainTradecode;
                if(TextUtils.equals("全部", kinds3.get(kindPos3))){
                    StringBuffer  stringBuffer = new StringBuffer();
                    for(int i = 0;i<kinds3.size();i++){
                        if(stringBuffer.length()!=0){
                            stringBuffer.append(",");
                        }
                        if(!TextUtils.equals("全部", kinds3.get(i))) {
                            stringBuffer.append(kinds3.get(i));
                        }
                    }
                    strRegMainTradecode = stringBuffer.toString();
                }else{
                    strRegMainTradecode = kinds3.get(kindPos3);
                }

                Intent intent = new Intent(TabPermitAreaActivity.this,TabPermitEnterpriseActivity.class);
                intent.putExtra("areaCode",userInfo.areaCode);
                intent.putExtra("regMainIndustries",strRegMainTradecode);
                intent.putExtra("enterpriseName",enterpriseName);
                startActivity(intent);
                IntentUtil.startAnim(this);

                break;
            case R.id.rl_kind3:
                // Picking a type stores its index, shows its label and reloads through the refresh
                // listener.
                new WheelViewBottomDialog(TabPermitAreaActivity.this, kinds3, kindPos3, (pos, msg) -> {
                            kindPos3 = pos;
                            tv_kind3.setText(msg);
                            refreshLayout.autoRefresh();
                        }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.tab_permit_area_activity;
    }


    class MyAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
            // Any type other than 0 or 1 gets the footer layout. Rows are inflated without a
            // parent, which the holders make up for with their own layout params.
            switch (type) {
                case 0:
                    return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.permit_area_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
                default:
                    return new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, null));
            }
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int pos) {
            // The type comes straight from the AnyItem, so the rows built in onPermitDataLoaded
            // decide which holder is used.
            return list.get(pos).type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
            AnyItem item = list.get(i);
            // Only record rows bind data; placeholder and footer rows get nothing bound here.
            if (getItemViewType(i) == 0) {
                VH1 holder = (VH1) vh;
                FindPermitByCodeRecord.ObjectBean bean = (FindPermitByCodeRecord.ObjectBean) item.object;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.cardview.getLayoutParams();
                // Position 0 is drawn as a full-width header in larger bold text. Both branches
                // set margins, radius, text size and style, because holders are recycled and would
                // otherwise keep the other branch's look.
                if (i == 0) {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    holder.cardview.setRadius(0);
                    holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                    holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    layoutParams.leftMargin = UIUtil.dip2px(8.0);
                    layoutParams.rightMargin = UIUtil.dip2px(8.0);
                    holder.cardview.setRadius(UIUtil.dip2px(4.0));
                    holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // Position i and bean are captured at bind time; the whole row opens the area, and
                // the detail link opens its enterprises.
                holder.ll_root.setOnClickListener((v)->openAreaPermits(i, bean, v));
                holder.tv_detail.setOnClickListener((v)->openEnterprisePermits(bean, v));

                holder.tv_name.setText(  bean.areaName);
                holder.tv1.setText("特种作业证数量："+(bean.counts));
            }
        }

        private void openAreaPermits(int i, FindPermitByCodeRecord.ObjectBean bean, View v) {
            // Row 0 does nothing; any other row reopens this same screen for that row's area code.
            if(i != 0){
                IntentUtil.startActivityWithString(TabPermitAreaActivity.this,TabPermitAreaActivity.class,"areaCode",bean.areaCode);
            }
        }

        //查看该区域下企业作业证
        private void openEnterprisePermits(FindPermitByCodeRecord.ObjectBean bean, View v) {
            // Builds the same industry string as getData from the current selection, then opens
            // the enterprise list with an empty name filter.
            String strRegMainTradecode;
            if(TextUtils.equals("全部", kinds3.get(kindPos3))){
                StringBuffer  stringBuffer = new StringBuffer();
                for(int i = 0;i<kinds3.size();i++){
                    if(stringBuffer.length()!=0){
                        stringBuffer.append(",");
                    }
                    if(!TextUtils.equals("全部", kinds3.get(i))) {
                        stringBuffer.append(kinds3.get(i));
                    }
                }
                strRegMainTradecode = stringBuffer.toString();
            }else{
                strRegMainTradecode = kinds3.get(kindPos3);
            }
            IntentUtil.startActivityWithThreeString(TabPermitAreaActivity.this,TabPermitEnterpriseActivity.class,"areaCode",bean.areaCode,"regMainIndustries",strRegMainTradecode,"enterpriseName","");
        }

        /**
         * Holds the views of one record row, found by id through the injection helper.
         */
        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            public VH1(View view) {
                super(view);
                // Without these params, rows inflated with a null parent would not fill the list's
                // width.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View view) {
                super(view);
                // Uses the same full-width params as VH1, since this row is also inflated without
                // a parent.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View view) {
                super(view);
                // Footer row; its layout params are set for the same reason as in VH1.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }
    }
}
