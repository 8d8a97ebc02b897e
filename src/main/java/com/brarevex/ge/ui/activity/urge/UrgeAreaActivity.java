/*
 * Shows a list of areas under one area code, each with its counts, filtered by an industry picked
 * from a wheel dialog. init takes the area code and a preselected industry from the intent, and
 * initData builds the industry choices from a stored JSON list, then starts a refresh. Each
 * refresh calls getData, and its response passes through buildItems into MyAdapter as typed items.
 * Area rows expand one at a time and can open the company list or this same screen for a child
 * area. kinds3 and kindPos3 are shared by the search button and getData, and index 0 always holds
 * the "全部" entry.
 */
package com.brarevex.ge.ui.activity.urge;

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
import com.brarevex.ge.model.response.UrgeAreaRecord;
import com.brarevex.ge.model.response.WorkAreaRecord;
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

//区域列表
public class UrgeAreaActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The views tagged with needClick are the two that onClick handles, the search icon and the
     * industry selector.
     */
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;
    @ViewInject(id = R.id.rl_kind3, needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;

    /**
     * Built in initView, so initView must run before any data reaches the adapter.
     */
    private LinearLayoutManager linearLayoutManager;
    private MyAdapter adapter;
    /**
     * Index into kinds3 of the selected industry, where 0 is the "全部" entry, so entry i of the
     * stored list sits at i + 1.
     */
    private int kindPos3;
    private List<String> kinds3;
    private String mAreaCode;
    private String company;
    /**
     * Raw JSON array of industry names read from SPUtil; when it is empty the selector card is
     * hidden.
     */
    private String mKindStr;
    /**
     * Industry name passed in through the intent, used only in initData to preselect a kinds3
     * entry.
     */
    private String kind = "";

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.work_area_activity;
    }

    @Override
    public void init() {
        super.init();
        kinds3 = new ArrayList<>();
        mAreaCode = getIntent().getStringExtra("areaCode");
        // Without an areaCode extra the screen falls back to the logged-in user's own area.
        if(TextUtils.isEmpty(mAreaCode)){
            mAreaCode = LoginUtil.getUserInfo().getAreaCode();
        }
        // May be null, and then no entry matches in initData and the selection stays on "全部";
        // child screens opened by openArea and openNext never pass it.
        kind = getIntent().getStringExtra("regMainIndustries");
    }

    @Override
    public void initData() {
        super.initData();
        kinds3.add("全部");
        kindPos3 = 0;
        // Emergency-department users (isEmergencyDept == 1) read the "list_kind" key, and all
        // others read "list_kind_min".
        mKindStr = SPUtil.getString(LoginUtil.getUserInfo().isEmergencyDept == 1?"list_kind":"list_kind_min");
        // With no stored list, kinds3 holds only "全部", so getData sends an empty industry string.
        if(TextUtils.isEmpty(mKindStr)) card_view3.setVisibility(View.GONE);
        else{
            List<String> list = GsonUtil.getGson().fromJson(mKindStr,new TypeToken<List<String>>(){}.getType());
            for(int i=0;i<list.size();i++){
                // For list ["A","B"] and kind "B", kinds3 becomes ["全部","A","B"] and kindPos3
                // becomes 2; if a name appears twice, the last match wins.
                if(!TextUtils.isEmpty(kind) && kind.equals(list.get(i))){
                    kindPos3 = i + 1;
                }
                kinds3.add(list.get(i));
            }
            tv_kind3.setText(kinds3.get(kindPos3));
        }
        // The first load comes only from this auto refresh, which reaches getData through
        // onRefresh.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        setTitleStr("应急管理区域列表");
        // Registers the pull-to-refresh listener.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter();
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // The switch on resource ids relies on the ids being constants, as in an application
        // module.
        switch (view.getId()){
            case R.id.iv_search:
                String kindStr = "";
                // For ["全部","A","B"]: i=0 leaves sb empty and skips "全部", i=1 appends "A", and i=2
                // sees a non-empty sb, appends "," then "B", giving "A,B". Because the comma is
                // added only once sb holds text, the skipped first entry leaves no leading comma.
                if(TextUtils.equals("全部",kinds3.get(kindPos3))){
                    StringBuffer sb = new StringBuffer();
                    for(int i=0;i<kinds3.size();i++){
                        if(sb.length() != 0) {
                            sb.append(",");
                        }
                        if(!TextUtils.equals("全部",kinds3.get(i))) sb.append(kinds3.get(i));
                    }
                    kindStr = sb.toString();
                }else{
                    kindStr = kinds3.get(kindPos3);
                }
                // The keyword is trimmed here, while onRefresh stores the untrimmed text.
                String companyKeyword = et_company.getText().toString().trim();
                Intent intent = new Intent(this, UrgeCompanyActivity.class);
                intent.putExtra("areaCode", mAreaCode);
                intent.putExtra("name", companyKeyword);
                intent.putExtra("regMainIndustries", kindStr);
                startActivity(intent);
                IntentUtil.startAnim(this);
                break;
            case R.id.rl_kind3:
                // The dialog opens at the current index and reports the chosen position and text
                // to selectKind.
                new WheelViewBottomDialog(this, kinds3, kindPos3, this::selectKind).show();
                break;
        }
    }

    /**
     * Stores the chosen index, shows its text, and reloads the list with the new industry filter.
     */
    private void selectKind(int pos,String kind){
        kindPos3 = pos;
        tv_kind3.setText(kind);
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Captures the search box text at each refresh; getData itself does not read it.
        company = et_company.getText().toString();
        getData();
    }

    /**
     * Stops the refresh spinner, replaces the list with the single no-data placeholder, and shows
     * msg as a toast.
     */
    public void getDataError(String msg) {
        endSmart();
        adapter.setErrorHolder();
        DebugUtil.toast(msg);
    }

    /**
     * The spinner is stopped after the adapter has the items.
     */
    public void getDataOk(List<AnyItem> dataList) {
        adapter.setDatas(dataList);
        endSmart();
    }

    private void endSmart() {
        SmartFreshUtil.finishFresh(refreshLayout);
    }

    private void onRequestError(VolleyError error) {
        getDataError("网络异常~");
    }

    /**
     * Maps the response to adapter items by type: 0 for each area row, 1 for one trailing footer,
     * and 2 for the no-data placeholder. Three areas give four items, the last being the footer,
     * while a null or empty response gives one placeholder.
     */
    private void buildItems(UrgeAreaRecord record) {
        List<AnyItem> missionItemList = new ArrayList<>();
        if (record == null || record.object == null || record.object.size() <= 0) {
            missionItemList.add(new AnyItem(2, null));
        } else {
            if (record.object.size() <= 0) {
                missionItemList.add(new AnyItem(2, null));
            } else {
                for (UrgeAreaRecord.ObjectBean area : record.object) {
                    missionItemList.add(new AnyItem(0, area));
                }
                missionItemList.add(new AnyItem(1, null));
            }

        }
        getDataOk(missionItemList);
    }

    private void getData() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // Without a logged-in user no request is sent, and the list shows the error placeholder
        // instead.
        if(userInfo == null){
            getDataError("网络异常~");
            return;
        }
        String regMainIndustries = "";
        String industryMin = "";
        // Builds the industry string the same way as the search button: every named entry joined
        // by commas for "全部", or the single selected name otherwise.
        if (TextUtils.equals("全部",kinds3.get(kindPos3))) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < kinds3.size(); i++) {
                if (sb.length() != 0) {
                    sb.append(",");
                }
                if (!TextUtils.equals("全部", kinds3.get(i))) sb.append(kinds3.get(i));
            }
            regMainIndustries = sb.toString();
        } else {
            regMainIndustries = kinds3.get(kindPos3);
        }
        //非应急部门时行业放到第二个参数
        if(userInfo.isEmergencyDept != 1){
            industryMin = regMainIndustries;
            regMainIndustries = "";
        }
        //加载区域列表
        BaseInput input = UrgeAreaRecord.Input.buildInput(mAreaCode,regMainIndustries,industryMin);
        // The response goes to buildItems and a network failure goes to onRequestError, which
        // shows the same error placeholder.
        NetClient.request(new ObjectRequest<>(false, input, this::buildItems, this::onRequestError));
    }

    /**
     * Holds one flat list of AnyItem whose type field selects the view holder, and whose object is
     * an area bean only for type 0.
     */
    class MyAdapter extends RecyclerView.Adapter {
        private List<AnyItem> missionItemList;

        @Override
        public int getItemCount() {
            // Before the first setDatas or setErrorHolder call the list is null, and the adapter
            // reports no rows.
            return missionItemList != null ? missionItemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return missionItemList.get(position).type;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
            if (baseHolder instanceof VH1) {
                UrgeAreaRecord.ObjectBean workArea = (UrgeAreaRecord.ObjectBean) missionItemList.get(position).object;
                final VH1 vh = (VH1) baseHolder;
                if(workArea != null) {
                    // Listeners are set again on every bind, because recycled holders still carry
                    // the callbacks of their earlier rows.
                    vh.ll_root.setOnClickListener(v -> onItemToggle(workArea, v));

                    // isClose == 1 means the row is expanded, with its detail layout shown and the
                    // arrow selected.
                    if (workArea.isClose == 1) {
                        vh.ll_layout.setVisibility(View.VISIBLE);
                        vh.iv_arrow.setSelected(true);
                    } else {
                        vh.ll_layout.setVisibility(View.GONE);
                        vh.iv_arrow.setSelected(false);
                    }
                    // Null or empty counts are shown as "0" by setText below.
                    setText(vh.tv_count, workArea.getEnterTotal());
                    setText(vh.tv1, workArea.getSupplyNum());
                    setText(vh.tv2, workArea.getDrillNum());
                    setText(vh.tv3, workArea.getPlanNum());
                    setText(vh.tv_1, workArea.getSupplyEnterNum());
                    setText(vh.tv_2, workArea.getPlanEnterNum());
                    setText(vh.tv_3, workArea.getDrillEnterNum());

                    if (TextUtils.isEmpty(workArea.getAreaName())) vh.tv_name.setText("");
                    else vh.tv_name.setText(workArea.getAreaName());

                    vh.tv_detail.setOnClickListener(v -> openDetail(workArea, v));
                    vh.ll_layout.setOnClickListener(v -> openArea(position, workArea, v));

                    // The row at position 0 never gets the next-level button, and openArea ignores
                    // taps on it as well.
                    if(position != 0){
                        vh.tv_next.setVisibility(View.VISIBLE);
                        vh.tv_next.setOnClickListener(v -> openNext(workArea, v));
                    }
                    else vh.tv_next.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 makes an area row and type 1 the footer; any other type, including 2, makes
            // the no-data placeholder.
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.urge_area_item, parent, false));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout,
                            parent, false));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout,
                            parent, false));
            }
        }

        /**
         * Opens the company list for this row's area only, passing no keyword or industry extras.
         */
        private void openDetail(UrgeAreaRecord.ObjectBean workArea, View v) {
            Intent intent = new Intent(UrgeAreaActivity.this, UrgeCompanyActivity.class);
            intent.putExtra("areaCode", workArea.getAreaCode());
            startActivity(intent);
            IntentUtil.startAnim(UrgeAreaActivity.this);
        }

        /**
         * Opens this screen again for the tapped row's area code, except for the row at position
         * 0.
         */
        private void openArea(int position, UrgeAreaRecord.ObjectBean workArea, View v) {
            if(position != 0) {
                Intent intent = new Intent(UrgeAreaActivity.this, UrgeAreaActivity.class);
                intent.putExtra("areaCode", workArea.getAreaCode());
                startActivity(intent);
                IntentUtil.startAnim(UrgeAreaActivity.this);
            }
        }

        /**
         * Same as openArea but without a position check, since the button is shown only on rows
         * past position 0.
         */
        private void openNext(UrgeAreaRecord.ObjectBean workArea, View v){
            Intent intent = new Intent(UrgeAreaActivity.this, UrgeAreaActivity.class);
            intent.putExtra("areaCode", workArea.getAreaCode());
            startActivity(intent);
            IntentUtil.startAnim(UrgeAreaActivity.this);
        }

        /**
         * Works as an accordion: expanding a row collapses every other area row, while collapsing
         * leaves the others as they are. The full data-set refresh rebinds every row so that each
         * arrow and layout matches its flag.
         */
        private void onItemToggle(UrgeAreaRecord.ObjectBean workArea, View v) {
            if (workArea.isClose == 1) {
                workArea.isClose = 0;
            } else {
                workArea.isClose = 1;
                for (AnyItem anyItem : missionItemList) {
                    if (anyItem.object instanceof UrgeAreaRecord.ObjectBean && anyItem.object != workArea) {
                        ((UrgeAreaRecord.ObjectBean) anyItem.object).isClose = 0;
                    }
                }
            }
            notifyDataSetChanged();
        }

        void setDatas(List<AnyItem> missionItemList) {
            // A null or empty list is ignored and the rows already shown remain; buildItems always
            // passes at least one item.
            if (missionItemList == null || missionItemList.size() == 0) return;
            if (this.missionItemList == null) {
                this.missionItemList = new ArrayList<>();
            }
            // The adapter keeps the caller's list itself rather than a copy, so later clears in
            // setErrorHolder empty that same list.
            this.missionItemList = missionItemList;
            notifyDataSetChanged();
        }

        /**
         * Empties the current list in place and leaves one type 2 item, so the screen shows the
         * no-data layout after an error.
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

        /**
         * Shows "0" when the count is null or empty, so a row never shows a blank number.
         */
        private void setText(TextView tv, String count) {
            if (TextUtils.isEmpty(count)) tv.setText("0");
            else tv.setText(count);
        }
    }

    /**
     * Holder for an area row, and the only holder type that onBindViewHolder fills.
     */
    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.iv_arrow)
        ImageView iv_arrow;
        @ViewInject(id = R.id.ll_layout)
        LinearLayout ll_layout;
        @ViewInject(id = R.id.tv_count)
        TextView tv_count;
        @ViewInject(id = R.id.tv_1)
        TextView tv_1;
        @ViewInject(id = R.id.tv_2)
        TextView tv_2;
        @ViewInject(id = R.id.tv_3)
        TextView tv_3;
        @ViewInject(id = R.id.tv1)
        TextView tv1;
        @ViewInject(id = R.id.tv2)
        TextView tv2;
        @ViewInject(id = R.id.tv3)
        TextView tv3;
        @ViewInject(id = R.id.tv4)
        TextView tv4;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_detail)
        TextView tv_detail;
        @ViewInject(id = R.id.tv_next)
        TextView tv_next;

        VH1(View view) {
            super(view);
            // Fills the annotated fields from the inflated row view, since the holder is not an
            // Activity.
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }



    /**
     * Holder for the footer item (type 1); it has no annotated fields, and nothing is bound to it.
     */
    static class VH2 extends RecyclerView.ViewHolder {
        VH2(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Holder for the no-data placeholder (type 2 or any unknown type); it shows its layout as
     * inflated.
     */
    static class VH3 extends RecyclerView.ViewHolder {
        VH3(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

}
