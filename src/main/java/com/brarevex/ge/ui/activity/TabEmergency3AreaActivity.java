/*
 * Shows emergency-supply areas under the area code passed in the starting intent, filtered by a
 * supply kind picked from a wheel dialog. The kind list starts with a "全部" entry, followed by
 * kinds read as JSON from SPUtil under a key chosen by the user's department flag. Every refresh
 * of refreshLayout runs getData, and handleAreaList turns its response into typed AnyItem rows for
 * MyAdapter. kinds3 and kindPos3 are shared by the request, the search button and the row buttons,
 * which all turn the selection into the same kind string. Tapping an area row after the first
 * reopens this screen for that area, while its detail button and the search button open
 * TabEmergency3EnterpriseActivity.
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
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindEmergency3ByCodeRecord;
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

public class TabEmergency3AreaActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "TabEmergency3AreaActivity";


    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;
    @ViewInject(id = R.id.rl_kind3,needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;
    /**
     * Kind labels shown in the picker; after initData, index 0 is "全部" and the rest come from the
     * stored JSON list in its order.
     */
    private List<String> kinds3;
    /**
     * Index into kinds3 of the selected kind; it stays 0 ("全部") until onKindSelected stores a
     * picker position.
     */
    private int kindPos3;

    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.rl_search,needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;


    private MyAdapter adapter;
    /**
     * Rows for MyAdapter, each tagged with a view type: 0 for an area, 1 for the no-data
     * placeholder, 2 for the list footer.
     */
    private List<AnyItem> list;
    /**
     * Area code from the starting intent's "areaCode" extra; getData sends it to scope the area
     * list.
     */
    private String areaCode;

    /**
     * 应急物资区域
     * @param record FindEmergency3ByCodeRecord
     */
    private void handleAreaList(FindEmergency3ByCodeRecord record){
        // The spinner is stopped before any check, so a rejected response still ends the refresh.
        SmartFreshUtil.finishFresh(refreshLayout);
        // A non-1 code or a null payload returns before list.clear(), so the rows from the
        // previous load stay on screen.
        if(record.code!=1 || record.object==null){
            return;
        }
        list.clear();
        List<FindEmergency3ByCodeRecord.ObjectBean> object = record.object;
        if(object!=null && object.size()>0){
            for (FindEmergency3ByCodeRecord.ObjectBean listBean : object) {
                list.add(new AnyItem(0,listBean));
            }
        }
        // Exactly one trailing non-area row is added: the placeholder when no areas came back,
        // otherwise the footer; e.g. 3 areas give 4 rows and 0 areas give 1.
        if(list.size()==0){
            list.add(new AnyItem(1,new Object()));
        }else{
            list.add(new AnyItem(2,new Object()));
        }
        // 通知数据渲染
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求失败
     */
    private void showNetworkError(VolleyError error){
        // Only the spinner and a toast; list and adapter are left as they were.
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

    /**
     * Requests the area list for areaCode and the selected kind; refreshAreaData is its only
     * caller, so refreshes started by initData and onKindSelected also end up here.
     */
    private void getData(){
        String kind;
        // "全部" is sent as every other kind joined with commas. For kinds3 = ["全部", "A", "B"]: i=0
        // adds nothing, i=1 adds "A", and i=2 adds "," then "B", giving "A,B". With only "全部"
        // loaded the result is empty.
        if(TextUtils.equals("全部",kinds3.get(kindPos3))){
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < kinds3.size(); i++) {
                if(sb.length()!=0){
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
        // Success goes to handleAreaList and failure to showNetworkError; both stop the refresh.
        BaseInput<FindEmergency3ByCodeRecord> input = FindEmergency3ByCodeRecord.Input.buildInput(areaCode,kind);
        NetClient.request(new ObjectRequest<>(false, input, record -> {
            handleAreaList(record);
        }, error -> {
            showNetworkError(error);
        }));
    }


    /**
     * 刷新区域数据
     * @param refreshlayout RefreshLayout
     */
    private void refreshAreaData(RefreshLayout refreshlayout) {
        getData();
    }


    /**
     * 选择的类别改变，则更新列表
     * @param kind kind
     */
    private void onKindSelected(int kindPos,String kind) {
        // The position is stored before autoRefresh, so getData, run through the refresh listener,
        // builds the kind string from the new selection.
        this.kindPos3 =kindPos;
        tv_kind3.setText(kind);
        refreshLayout.autoRefresh();
    }


    @Override
    public void init() {
        // Only the containers are created here; kinds3 is filled in initData and list by
        // handleAreaList.
        areaCode = getIntent().getStringExtra("areaCode");
        list = new ArrayList<>();
        kinds3 = new ArrayList<>();
        adapter = new MyAdapter();
    }

    @Override
    public void initData() {
        // "全部" is added first so that it sits at index 0 and is the default selection.
        kinds3.add("全部");
        kindPos3 = 0;
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // Department users (isEmergencyDept == 1) read the kind list from "list_kind", and all
        // others read it from "list_kind_min".
        String kindKey = (userInfo.isEmergencyDept == 1) ? "list_kind" : "list_kind_min";
        String kindStr = SPUtil.getString(kindKey);
        if(!TextUtils.isEmpty(kindStr)){
            List<String> kindList =  GsonUtil.getGson().fromJson( kindStr ,  new TypeToken<List<String>>(){}.getType() );
            for (String s : kindList) {
                kinds3.add(s);
            }
            // kinds3.get(0) is "全部" here, so the label shows the default selection.
            tv_kind3.setText(kinds3.get(0));
        }else{
            // With no stored kind list the picker card is hidden, and "全部" stays the only kind.
            card_view3.setVisibility(View.GONE);
        }
        // Starts the first load, which reaches getData through the refresh listener set in
        // initView.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        setTitleStr("应急物资区域列表");

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        // Every refresh, whether pulled by the user, started by initData or triggered by a kind
        // change, runs getData through this listener.
        refreshLayout.setOnRefreshListener(this::refreshAreaData);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_kind3:
                // The picker opens at the current position and reports the chosen index and label
                // to onKindSelected.
                WheelViewBottomDialog dialog = new WheelViewBottomDialog(this, kinds3, kindPos3, (position, text) -> onKindSelected(position,text));
                dialog.show();
                break;

            case R.id.rl_search:
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                // The search needs a logged-in user with an area code; otherwise it only shows a
                // toast.
                if(userInfo==null || TextUtils.isEmpty(userInfo.areaCode)){
                    DebugUtil.toast("网络异常~");
                    return;
                }
                // Builds the same kind string as getData, then passes the user's own areaCode, not
                // this screen's, together with the typed company name.
                String name = et_company.getText().toString();
                String kind;
                if(TextUtils.equals("全部",kinds3.get(kindPos3))){
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < kinds3.size(); i++) {
                        if(sb.length()!=0){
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
                Intent intent = new Intent(TabEmergency3AreaActivity.this, TabEmergency3EnterpriseActivity.class);
                intent.putExtra("areaCode",userInfo.areaCode);
                intent.putExtra("regMainIndustries",kind);
                intent.putExtra("enterpriseName",name);
                startActivity(intent);
                IntentUtil.startAnim(this);
                break;

            default:
                break;
        }
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.tab_emergency3_area_activity;
    }

    /**
     * Maps rows to views by AnyItem.type; only type 0 rows carry data to bind.
     */
    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            return list.get(position).type ;
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem any = list.get(position);
            // Placeholder and footer rows are static layouts and get no binding.
            if (getItemViewType(position) == 0) {
                VH1 vh1 = (VH1) holder;
                FindEmergency3ByCodeRecord.ObjectBean item = (FindEmergency3ByCodeRecord.ObjectBean)any.object;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vh1.cardview.getLayoutParams();
                // The first area row is styled as a header: no side margins, no corner radius and
                // an 18sp bold name. Other rows get 8dp margins, a 4dp radius and a 16sp normal
                // name. Both branches set every property because holders are recycled between
                // positions.
                if(position==0){
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    vh1.cardview.setRadius(0);
                    vh1.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    vh1.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else{
                    layoutParams.leftMargin = UIUtil.dip2px(8f);
                    layoutParams.rightMargin = UIUtil.dip2px(8f);
                    vh1.cardview.setRadius(UIUtil.dip2px(4f));
                    vh1.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    vh1.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // The position and item are captured at each bind, so a recycled holder's
                // listeners always refer to its current row.
                vh1.ll_root.setOnClickListener(v -> openAreaDetail(position,item,v));
                vh1.tv_detail.setOnClickListener(v -> openEnterpriseList(item,v));
                vh1.tv_name.setText(item.areaName);
                vh1.tv1.setText("物资配置点数量："+item.counts);
            }
        }


        /**
         * 查看该区域下的物资列表
         * @param listBean list
         * @param v view
         */
        private void openEnterpriseList(FindEmergency3ByCodeRecord.ObjectBean listBean, View v) {
            // The kind string is built as in getData, so the enterprise list is filtered by the
            // same kinds as this list.
            String kind;
            if(TextUtils.equals("全部",kinds3.get(kindPos3))){
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < kinds3.size(); i++) {
                    if(sb.length()!=0){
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
            // Opens the enterprise list for the tapped area with the current kind string and an
            // empty company name.
            IntentUtil.startActivityWithThreeString(TabEmergency3AreaActivity.this,TabEmergency3EnterpriseActivity.class,"areaCode",listBean.areaCode,
                    "regMainIndustries",kind, "enterpriseName","");
        }


        /**
         * 查看区域的详情
         * @param listBean list
         * @param v view
         */
        private void openAreaDetail(int position, FindEmergency3ByCodeRecord.ObjectBean listBean, View v) {
            // The first row does not navigate; every other row reopens this activity scoped to
            // that row's area code.
            if(position!=0){
                IntentUtil.startActivityWithString(TabEmergency3AreaActivity.this,TabEmergency3AreaActivity.class,"areaCode",listBean.areaCode);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
            // Type 0 is an area card, 1 the no-data placeholder and anything else the footer;
            // these must match the tags handleAreaList assigns.
            if (type == 0) {
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency3_area_item, null));
            } else if (type == 1) {
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            } else {
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
            }
        }

        @Override
        public int getItemCount() {
            return list!=null?list.size():0;
        }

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
            public VH1(View v) {
                super(v);
                // Inflated with a null parent, so the XML root layout params are dropped. Full
                // width and wrap-content height are set here instead.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,v);
            }
        }

        /**
         * Holder for the no-data placeholder row; it binds nothing.
         */
        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View v) {
                super(v);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,v);
            }
        }

        /**
         * Holder for the footer row added after a non-empty list; it binds nothing.
         */
        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View v) {
                super(v);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,v);
            }
        }
    }



}
