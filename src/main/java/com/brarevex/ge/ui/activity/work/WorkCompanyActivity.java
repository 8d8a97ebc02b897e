/*
 * Shows a paged, pull-to-refresh list of units, each with counts for eight work categories,
 * filtered by an area code from the intent, the search text and a category picked in a bottom
 * wheel dialog. Refresh and load-more callbacks both go through getNetData, which builds the
 * request from the current text and picker state. The reply goes to onListResponse, which turns it
 * into typed AnyItem rows (0 record, 1 end footer, 2 no-data) and hands them to getDataOk;
 * failures go to getDataError. Both finish the refresh indicator, set whether load more stays
 * enabled, and update MyAdapter. The field page holds the last page loaded, and getNetData reads
 * kinds3 at kindPos3, so kinds3 must hold the leading all entry added in initData before a request
 * runs.
 */
package com.brarevex.ge.ui.activity.work;

import android.annotation.SuppressLint;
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
import com.brarevex.ge.model.response.WorkAreaRecord;
import com.brarevex.ge.model.response.WorkCompanyRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.utils.GsonUtil;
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

/**
 * Handles clicks for the views injected with needClick, the search icon and the category row.
 */
public class WorkCompanyActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;
    @ViewInject(id = R.id.rl_kind3, needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;
    /**
     * Index into kinds3, whose entry 0 is the all option, so positions of stored categories are
     * shifted up by one.
     */
    private int kindPos3;
    private List<String> kinds3;


    /**
     * Last page loaded: refresh resets it to 1, and load more moves it only when its reply
     * arrives.
     */
    private int page = 1;
    private int pageSize = 20;
    private String company;

    private LinearLayoutManager linearLayoutManager;
    private MyAdapter adapter;
    private boolean hasRequest = false;

    private String mAreaCode;
    /**
     * kind is only read in initData to preselect the category from the intent; getNetData works
     * with its own local kind.
     */
    private String kind = "", mKindStr;


    /**
     * For load more, page moves to requestPage only here, so a failed load leaves page unchanged
     * and the next load more asks for the same page again.
     */
    private void onListResponse(int requestPage, boolean isRefresh, WorkCompanyRecord response) {
        if (!isRefresh) page = requestPage;
        List<AnyItem> list = new ArrayList<>();
        boolean hasNextPage = false;
        if (response != null && response.object != null && response.object.getList() != null
                && response.object.getList().size() > 0) {
            List<WorkAreaRecord.ObjectBean> lt = response.object.getList();
            DebugUtil.logTest("BaseActivity", GsonUtil.getGson().toJson(response));

            if (lt.size() > 0) {
                for (WorkAreaRecord.ObjectBean item : lt) {
                    list.add(new AnyItem(0, item));
                }
                // getPage() is compared as the last page number: requestPage 2 with getPage() 3
                // gives true, while 3 with 3 gives false and appends a type 1 footer row.
                hasNextPage = requestPage < response.object.getPage();
                if (!hasNextPage) list.add(new AnyItem(1, null));
            } else { //isRefresh为true 才显示没有数据的item
                if (isRefresh) {
                    list.add(new AnyItem(2, null));
                }
            }
        } else {
            // On load more nothing is added, so getDataOk turns load more off and setDatas ignores
            // the empty list, keeping the rows already shown.
            if (isRefresh) {//isRefresh为true 才显示没有数据的item
                list.add(new AnyItem(2, null));
            }
        }
        getDataOk(isRefresh, list, hasNextPage);
    }

    private void endSmart(boolean isRefresh) {
        SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
    }

    private void onNetError(boolean isRefresh, VolleyError error) {
        getDataError(isRefresh, "网络异常~");
    }

    private void getNetData(final boolean isRefresh, final int requestPage) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // Without user info the request is not sent, but the error path still stops the refresh
        // indicator.
        if (userInfo == null) {
            getDataError(isRefresh, "网络异常~");
            return;
        }
        // The text is read at request time, so typed text applies to any refresh, not only one
        // started from the search icon.
        company = et_company.getText().toString();
        String kind = "";
        // With the all option picked, every other category is joined by commas: kinds3 [全部, A, B]
        // skips index 0, then gives "A", then "A,B". With no stored list, kinds3 is just [全部] and
        // kind stays "".
        if(TextUtils.equals("全部",kinds3.get(kindPos3))){
            StringBuffer sb = new StringBuffer();
            for (int i=0;i<kinds3.size();i++){
                if(sb.length()!=0){
                    sb.append(",");
                }
                if(TextUtils.equals("全部",kinds3.get(i))){
                    continue;
                }
                sb.append(kinds3.get(i));
            }
            kind = sb.toString();
        }else{
            kind = kinds3.get(kindPos3);
        }
        String kind1 = "";
        String kind2 = "";
        // The category goes into exactly one of the two request fields depending on the user type;
        // the other is sent empty.
        if(userInfo.isEmergencyDept == 1){//应急局端的用户使用这个字段
            kind1 = kind;
        } else{
            kind2 = kind;
        }

        BaseInput<WorkCompanyRecord> input = WorkCompanyRecord.Input.buildInput(mAreaCode, company, kind1, kind2, requestPage, pageSize);
        // requestPage and isRefresh are captured per request, so each reply is applied with the
        // values of the call that sent it.
        NetClient.request(new ObjectRequest<>(false, input, response -> onListResponse(requestPage, isRefresh, response),
                error -> onNetError(isRefresh, error)));
    }

    private void refreshFirstPage(RefreshLayout refreshLayout) {
        // Turns load more back on, since an earlier last page or error may have switched it off.
        SmartFreshUtil.enableLoadMore(this.refreshLayout, true);
        company = et_company.getText().toString();
        // Page returns to 1, and loadNextPage asks for the page after it, so the first load more
        // asks for page 2.
        page = 1;
        getNetData(true, 1);
    }

    /**
     * page is the last page loaded, so this asks for the page after it.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        getNetData(false, page + 1);
    }

    /**
     * On refresh the list is replaced by a single no-data row and load more is disabled; on load
     * more the shown rows stay and only the indicator stops.
     */
    public void getDataError(boolean isRefresh, String message) {
        hasRequest = true;
        endSmart(isRefresh);
        if (isRefresh) {//isRefresh 为true 需要重置加载更多的状态
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            adapter.setErrorHolder();
        }
    }

    public void getDataOk(boolean isRefresh, List<AnyItem> list, boolean hasNextPage) {
        hasRequest = true;
        endSmart(isRefresh);
        // Load more stays enabled exactly when the reply said more pages follow.
        SmartFreshUtil.enableLoadMore(refreshLayout, hasNextPage);
        adapter.setDatas(list, isRefresh);
        if (isRefresh) linearLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void init() {
        super.init();
        // Created here so initData can append the all option and the stored categories to it.
        kinds3 = new ArrayList<>();
    }

    @Override
    public void initData() {
        super.initData();
        mAreaCode = getIntent().getStringExtra("areaCode");
        company = getIntent().getStringExtra("name");
        if(!TextUtils.isEmpty(company)){
            et_company.setText(company);
        }
        kind = getIntent().getStringExtra("regMainIndustries");
        kinds3.add("全部");
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // The stored-list key is chosen by the same isEmergencyDept == 1 test that getNetData uses
        // to pick the request field.
        mKindStr = SPUtil.getString(userInfo != null && userInfo.isEmergencyDept==1 ? "list_kind" : "list_kind_min");
        if(TextUtils.isEmpty(mKindStr)){
            // With no stored list the picker is hidden and requests send an empty category.
            card_view3.setVisibility(View.GONE);
        }else{
            List<String> kinds =GsonUtil.getGson().fromJson(mKindStr, new TypeToken<List<String>>(){}.getType());
            for(int i=0;i<kinds.size();i++){
                if(!TextUtils.isEmpty(kind) && kind.equals(kinds.get(i))){
                    // The +1 skips the leading all option: stored [A, B] with extra "B" gives i 1
                    // and kindPos3 2, and kinds3.get(2) is "B". With no match kindPos3 stays 0,
                    // the all option.
                    kindPos3 = i + 1;
                }
                kinds3.add(kinds.get(i));
            }
            tv_kind3.setText(kinds3.get(kindPos3));
        }
    }

    @Override
    public void initView() {
        setTitleStr("作业票单位列表");
        refreshLayout.setOnRefreshListener(this::refreshFirstPage);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter();
        recycler_view.setAdapter(adapter);
        SmartFreshUtil.autoRefresh(refreshLayout);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // The search icon reloads through the same autoRefresh call initView uses at
                // start-up.
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;
            case R.id.rl_kind3:
                // The dialog opens on the current index; picking stores the new index and label,
                // then reloads the list.
                new WheelViewBottomDialog(this, kinds3, kindPos3, (index, content) -> {
                    kindPos3 = index;
                    tv_kind3.setText(content);
                    SmartFreshUtil.autoRefresh(refreshLayout);
                }).show();
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_BULE_THEME;
        this.activity_layoutId = R.layout.work_area_activity;
    }

    static class NoDataHolder extends RecyclerView.ViewHolder {
        NoDataHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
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
        @ViewInject(id = R.id.tv_count6)
        TextView tv_count6;
        @ViewInject(id = R.id.tv_count7)
        TextView tv_count7;
        @ViewInject(id = R.id.tv_count8)
        TextView tv_count8;

        ItemHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * View types are the AnyItem type values: 0 record row, 1 footer, 2 no-data.
     */
    class MyAdapter extends RecyclerView.Adapter {
        private List<AnyItem> missionItemList;

        @Override
        public int getItemCount() {
            return missionItemList == null ? 0 : missionItemList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Only called when getItemCount is above zero, so the list is non-null here.
            return missionItemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemHolder) {
                // Type 0 rows are built in onListResponse with a WorkAreaRecord.ObjectBean, so
                // this cast matches them; footer and no-data rows bind nothing.
                WorkAreaRecord.ObjectBean item = (WorkAreaRecord.ObjectBean) missionItemList.get(position).object;
                ItemHolder temp = (ItemHolder) holder;
                if (item != null) {
                    if(TextUtils.isEmpty(item.getEnterpriseName())){
                        temp.tv_name.setText("");
                    }else {
                        temp.tv_name.setText(item.getEnterpriseName());
                    }
                    setText(temp.tv_count1, item.getHotWorkNum());
                    setText(temp.tv_count2, item.getSpaceWorkNum());
                    setText(temp.tv_count3, item.getHighWorkNum());
                    setText(temp.tv_count4, item.getLiftWorkNum());
                    setText(temp.tv_count5, item.getBreakRoadWorkNum());
                    setText(temp.tv_count6, item.getDiggingWorkNum());
                    setText(temp.tv_count7, item.getTemporaryPowerNum());
                    setText(temp.tv_count8, item.getBlindPlateWallNum());
                }
            }
        }

        /**
         * A null or empty count is shown as "0".
         */
        private void setText(TextView tv, String num){
            if(TextUtils.isEmpty(num)){
                tv.setText("0");
            }else {
                tv.setText(num);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType){
                case 0:
                    return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.work_company_item, parent, false));
                case 1:
                    return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false));
                case 2:
                    return new NoDataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false));
            }
            // Any other view type falls back to the no-data layout.
            return new NoDataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false));

        }

        void setDatas(List<AnyItem> lt, boolean isRefresh) {
            // An empty list is ignored, so a load more that returned nothing leaves the shown rows
            // and the footer state unchanged.
            if (lt == null || lt.size() == 0) return;
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            }
            if (isRefresh) {
                // Refresh replaces the list with the caller's list object instead of copying rows
                // into the old one.
                missionItemList = lt;
            } else {
                missionItemList.addAll(lt);
            }
            notifyDataSetChanged();
        }

        /**
         * Reuses or creates the list and leaves exactly one no-data row in it.
         */
        void setErrorHolder() {
            if (missionItemList == null) missionItemList = new ArrayList<>();
            else if (missionItemList.size() > 0) missionItemList.clear();
            missionItemList.add(new AnyItem(2, null));
            notifyDataSetChanged();
        }
    }

}
