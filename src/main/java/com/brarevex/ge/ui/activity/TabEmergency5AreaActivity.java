/*
 * Shows a refreshable list of areas with their duty counts, filtered by an industry category
 * picked from a wheel dialog. initData builds the category list from a JSON string kept in
 * preferences and starts a refresh. Each refresh runs getData, which sends the intent's area code
 * and the category filter to the server. handleListResult then rebuilds the adapter's list and
 * adds a placeholder or footer row. Tapping a row other than the first reopens this screen for
 * that row's area, the detail link opens the enterprise list for that area, and the search bar
 * opens the enterprise list for the logged-in user's area with the typed name; all three build the
 * filter string from kinds3 and kindPos3 the same way.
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
import com.brarevex.ge.model.response.FindEmergency5ByCodeRecord;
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

public class TabEmergency5AreaActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "TabEmergency5AreaActivity";

    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.rl_kind3, needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    private MyAdapter adapter;
    // item types: 0 = area, 1 = no data, 2 = footer
    private List<AnyItem> list;
    /**
     * Filter choices; index 0 is the "全部" (all) entry added first in initData, followed by the
     * stored categories.
     */
    private List<String> kinds3;
    /**
     * Index into kinds3 of the selected filter; set to 0 in initData and updated from the wheel
     * dialog.
     */
    private int kindPos3;
    /**
     * Area code from the launching intent; sent as the query area in getData.
     */
    private String areaCode;

    /**
     * Stops the refresh indicator first so it ends even when the response is rejected; if code is
     * not 1 or object is null, the previous rows stay on screen untouched.
     */
    private void handleListResult(FindEmergency5ByCodeRecord result) {
        SmartFreshUtil.finishFresh(refreshLayout);
        if (result.code == 1 && result.object != null) {
            list.clear();
            List<FindEmergency5ByCodeRecord.ObjectBean> listBeans = result.object;
            if (listBeans != null && listBeans.size() > 0) {
                for (FindEmergency5ByCodeRecord.ObjectBean bean : listBeans) {
                    list.add(new AnyItem(0, bean));
                }
            }
            // Appends exactly one marker row after the data: the no-data placeholder when the
            // server returned no areas, otherwise the footer.
            if (list.size() == 0) {
                list.add(new AnyItem(1, new Object()));
            } else {
                list.add(new AnyItem(2, new Object()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only ends the refresh and shows a toast; the current list is left as it was.
     */
    private void handleError(VolleyError error) {
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

        private void getData() {
                String regMainIndustries;
        // A specific category is sent as is; for "全部" the other categories are joined with commas,
        // so kinds3 = ["全部","A","B"] gives "A,B". Index 0 is skipped while sb is still empty, so
        // no leading comma appears; with no stored categories the result is an empty string.
        if (! TextUtils.equals("全部", kinds3.get(kindPos3))) {
                        regMainIndustries = kinds3.get(kindPos3);
                    } else {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < kinds3.size(); i++) {
                                if (sb.length() != 0) {
                        sb.append(",");
                    }
                                if (! TextUtils.equals("全部", kinds3.get(i))) {
                        sb.append(kinds3.get(i));
                    }
                }
                        regMainIndustries = sb.toString();
                    }
            // Success and failure go to handleListResult and handleError; nothing else resets the
            // list, so a failed request keeps the old rows.
            ObjectRequest<FindEmergency5ByCodeRecord> packRequest = new ObjectRequest<>(false, FindEmergency5ByCodeRecord.Input.buildInput(areaCode,regMainIndustries ), result -> {
                        handleListResult(result);
                    }, error -> {
                        handleError(error);
                    }
            );
            NetClient.request(packRequest);
        }

        /**
         * Bound as the pull-to-refresh listener in initView, so both manual pulls and autoRefresh
         * calls end up here.
         */
        private void onRefresh(RefreshLayout refreshLayout) {
            getData();
        }


                /**
                 * Called from the wheel dialog; autoRefresh fires the refresh listener, which
                 * reloads the list using the new kindPos3.
                 */
                private void onKindSelected(int position, String kind) {
            kindPos3 = position;
            tv_kind3.setText(kind);
            refreshLayout.autoRefresh();
        }

    @Override
    public void init() {
        // The list, kinds3 and adapter created here must exist before initData and initView use
        // them.
        areaCode = getIntent().getStringExtra("areaCode");
        list = new ArrayList<>();
        kinds3 = new ArrayList<>();
        adapter = new MyAdapter();
    }

        @Override
        public void initData() {
            kinds3.add("全部");
            kindPos3 = 0;
            // The stored category list is chosen by the user's isEmergencyDept flag: 1 reads
            // "list_kind", any other value "list_kind_min".
            int isEmergencyDept = LoginUtil.getUserInfo().isEmergencyDept;
            String key = isEmergencyDept == 1 ? "list_kind" :"list_kind_min";
            String kindStr = SPUtil.getString(key);
            // With no stored categories the filter card is hidden, leaving kinds3 as just "全部", so
            // getData sends an empty filter.
            if (!TextUtils.isEmpty(kindStr)) {
                List<String> strings = GsonUtil.getGson().fromJson(kindStr, new TypeToken<List<String>>() {}.getType());
                for (String s : strings) {
                    kinds3.add(s);
                }
                tv_kind3.setText(kinds3.get(0));
            } else {
                card_view3.setVisibility(View.GONE);
            }
            // Starts the first load; the refresh listener set in initView calls getData.
            SmartFreshUtil.autoRefresh(refreshLayout);
        }

        @Override
    public void initView() {
        setTitleStr("安全生产责任制区域列表");
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.tab_emergency5_area_activity;
    }





    /**
     * Binds list entries by their AnyItem type: only type 0 rows get data and click handlers,
     * while the placeholder and footer rows are static layouts.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private void onAreaClick(int position, FindEmergency5ByCodeRecord.ObjectBean bean, View view) {
            // The first row is not a drill-down target; any other row reopens this activity with
            // its own areaCode, adding one level of nesting per tap.
            if(position != 0)
                IntentUtil.startActivityWithString(TabEmergency5AreaActivity.this,TabEmergency5AreaActivity.class,"areaCode",bean.areaCode);
        }

        /**
         * Opens the enterprise list for this row's area with the current category filter, built as
         * in getData, and an empty enterprise name.
         */
        private void onDetailClick(FindEmergency5ByCodeRecord.ObjectBean bean, View view) {
            String regMainIndustries;
            if (! TextUtils.equals("全部", kinds3.get(kindPos3))) {
                regMainIndustries = kinds3.get(kindPos3);
            } else {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < kinds3.size(); i++) {
                    if (sb.length() != 0) {
                        sb.append(",");
                    }
                    if (! TextUtils.equals("全部", kinds3.get(i))) {
                        sb.append(kinds3.get(i));
                    }
                }
                regMainIndustries = sb.toString();
            }
            IntentUtil.startActivityWithThreeString(TabEmergency5AreaActivity.this,TabEmergency5EnterpriseActivity.class,"areaCode",bean.areaCode,"regMainIndustries",regMainIndustries,"enterpriseName","");
        }

        @Override
        public int getItemCount() {
            return  list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            int type = getItemViewType(position);
            if (type == 0) {
                VH1 holder1 = (VH1) holder;
                FindEmergency5ByCodeRecord.ObjectBean bean = (FindEmergency5ByCodeRecord.ObjectBean) item.object;
                // Holders are recycled, so both branches set margins, radius, text size and
                // typeface. The first row is drawn edge to edge with square corners and an 18sp
                // bold name; the others are 8dp-inset cards with 4dp corners and a 16sp normal
                // name.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder1.cardview.getLayoutParams();
                if(position == 0){
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    holder1.cardview.setRadius(0);
                    holder1.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                    holder1.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else{
                    params.leftMargin = UIUtil.dip2px(8);
                    params.rightMargin = UIUtil.dip2px(8);
                    float dp4 = UIUtil.dip2px(4);
                    holder1.cardview.setRadius(dp4);
                    holder1.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    holder1.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // The listeners capture this bind's position and bean and are replaced on every
                // rebind.
                holder1.ll_root.setOnClickListener(view -> {
                    onAreaClick(position,bean,view);
                });
                holder1.tv_detail.setOnClickListener(view -> {
                    onDetailClick(bean,view);
                });
                holder1.tv_name.setText(bean.areaName);
                holder1.tv1.setText("职责数量："+bean.counts);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    // Views are inflated without a parent, so each holder constructor gives its
                    // view full-width, wrap-content RecyclerView layout params.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency5_area_item, null);
                    return new VH1(view);
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null);
                    return new VH3(view);
                // Type 2 and any unknown type fall back to the footer.
                case 2:
                default:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null);
                    return new VH2(view);
            }
        }

        class VH1 extends RecyclerView.ViewHolder{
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
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Fills the @ViewInject fields from the item view.
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_kind3:
                new WheelViewBottomDialog(this, kinds3, kindPos3, (position, kind) -> {
                    onKindSelected(position, kind);
                }).show();
                break;
            case R.id.rl_search:
                // The search uses the logged-in user's areaCode, not this screen's areaCode;
                // without user info or an area code it only shows a toast and opens nothing.
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.areaCode)) {
                    DebugUtil.toast("网络异常~");
                    break;
                }
                String enterpriseName = et_company.getText().toString();
                String regMainIndustries;
                // The category filter is built the same way as in getData.
                if (! TextUtils.equals("全部", kinds3.get(kindPos3))) {
                    regMainIndustries = kinds3.get(kindPos3);
                } else {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < kinds3.size(); i++) {
                        if (sb.length() != 0) {
                            sb.append(",");
                        }
                        if (! TextUtils.equals("全部", kinds3.get(i))) {
                            sb.append(kinds3.get(i));
                        }
                    }
                    regMainIndustries = sb.toString();
                }
                Intent intent = new Intent(TabEmergency5AreaActivity.this,
                        TabEmergency5EnterpriseActivity.class);
                intent.putExtra("areaCode", userInfo.areaCode);
                intent.putExtra("regMainIndustries", regMainIndustries);
                intent.putExtra("enterpriseName", enterpriseName);
                startActivity(intent);
                // Plays the transition animation after starting the enterprise list.
                IntentUtil.startAnim(this);
                break;
            default:
        }
    }

}
