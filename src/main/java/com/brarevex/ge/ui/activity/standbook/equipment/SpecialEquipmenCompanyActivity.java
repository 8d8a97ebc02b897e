/*
 * Shows a paged list of special-equipment companies, filtered by the company-name box and by an
 * industry kind picked from a wheel dialog. The kind choices are a JSON string list read from
 * SPUtil under a key chosen by the logged-in user's isEmergencyDept flag, with "全部" put in front
 * at index 0. A refresh resets page to 1; a load-more increments page before requesting, and
 * getDataError steps it back if that request fails. Each response becomes AnyItem rows of type 0
 * (company), 1 (end-of-list footer) or 2 (no data or error), and MyAdapter picks a view holder by
 * that type. Tapping a company's detail view opens SpecialEquipmentActivity with that company's
 * enterNo and name.
 */
package com.brarevex.ge.ui.activity.standbook.equipment;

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
import com.brarevex.ge.model.response.SpecialEquipmentCompanyRecord;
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

import org.apache.commons.lang3.StringUtils;

public class SpecialEquipmenCompanyActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.rl_kind3 , needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Holds the search text, copied from et_company each time a request is built.
     */
    private String company;
    private String mKindStr;
    /**
     * The industry passed in the "regMainIndustries" extra; initData only uses it to preselect
     * kindPos3.
     */
    private String kind = "";
    /**
     * Index into kinds3, where 0 is "全部", so stored kind i sits at position i + 1.
     */
    private int kindPos3;
    private List<String> kinds3;
    private String mAreaCode;

    /**
     * Last page requested: set to 1 on refresh, incremented before each load-more, decremented
     * when that load-more fails.
     */
    private int page = 1;
    private int pageSize = 20;
    private boolean hasRequest = false;

    private LinearLayoutManager linearLayoutManager;
    private MyAdapter adapter;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;

    /** 列表请求成功回调 */
    private void handleCompanyList(int pageNo, boolean isRefresh, com.brarevex.ge.model.response.SpecialEquipmentCompanyRecord response) {
        List<AnyItem> data = new ArrayList<>();
        boolean hasMoreData = false;
        if (response != null && response.getObject() != null && response.getObject().getList() != null && response.getObject().getList().size() > 0) {
            List<com.brarevex.ge.model.response.SpecialEquipmentCompanyRecord.ObjectBean.ListBean> list = response.getObject().getList();
            DebugUtil.logTest("BaseActivity", GsonUtil.getGson().toJson(response));
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    data.add(new AnyItem(0, list.get(i)));
                }
                hasMoreData = pageNo < response.getObject().getPages();
                if (!hasMoreData) {
                    data.add(new AnyItem(1, null));
                }
            } else {
                if (isRefresh) {
                    data.add(new AnyItem(2, null));
                }
            }
        } else {
            if (isRefresh) {
                data.add(new AnyItem(2, null));
            }
        }
        // hasMoreData stays false on an empty result, so load-more is switched off.
        getDataOk(isRefresh, data, hasMoreData);
    }

    private void endSmart(boolean isRefresh) {
        SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
    }

    /** 网络开小差 */
    private void onNetError(boolean isRefresh, VolleyError volleyError) {
        getDataError(isRefresh, "网络异常~");
    }

    /**
     * Sends one list request for pageNo; a missing logged-in user fails the same way as a network
     * error.
     */
    private void getNetData(boolean isRefresh, int pageNo) {
        LoginRecord.object loginBean = LoginUtil.getUserInfo();
        if (loginBean == null) {
            getDataError(isRefresh, "网络异常~");
            return;
        }

        company = et_company.getText().toString();
        String kind3Str;
        // With "全部" selected, every other kind is joined with commas. For kinds3 ["全部","A","B"],
        // index 0 appends nothing, index 1 appends "A", and index 2 appends ",B", giving "A,B".
        // With no stored kinds the result is "".
        if (TextUtils.equals("全部",kinds3.get(kindPos3))) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < kinds3.size(); i++) {
                if(sb.length()!=0){
                    sb.append(",");
                }
                if(!TextUtils.equals("全部",kinds3.get(i))) {
                    sb.append(kinds3.get(i));
                }
            }
            kind3Str = sb.toString();
        } else {
            kind3Str = kinds3.get(kindPos3);
        }

        String industryMin = "";
        String industryMax = "";

        // The kind string goes into only one of the two fields, following the same isEmergencyDept
        // flag that chose the stored list in initData; the other field is sent empty.
        if(loginBean.isEmergencyDept == 1){
            industryMax = kind3Str;
        }else{
            industryMin = kind3Str;
        }
        BaseInput input = SpecialEquipmentCompanyRecord.Input.buildInput(mAreaCode,company,industryMax,industryMin,pageNo,pageSize);
        // The callbacks capture pageNo and isRefresh, so each response is handled as the page and
        // mode it was requested for.
        NetClient.request(new ObjectRequest<SpecialEquipmentCompanyRecord>(false, input, response ->
                handleCompanyList(pageNo, isRefresh, response),
            error -> onNetError(isRefresh, error)));
    }

    /**
     * Turns load-more back on, since an error or the last page may have switched it off, then
     * restarts from page 1.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        SmartFreshUtil.enableLoadMore(this.refreshLayout, true);
        company = et_company.getText().toString();
        page = 1;
        getNetData(true, 1);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The pre-increment requests the next page; on failure getDataError restores page so a
        // retry asks for the same page.
        getNetData(false, ++page);
    }

    /**
     * Saves the picked index and label, then asks the refresh layout to refresh so the list
     * reloads with the new kind.
     */
    private void onKindPicked(int position, String text) {
        kindPos3 = position;
        tv_kind3.setText(text);
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    /**
     * On a failed refresh, load-more is disabled and the list is replaced by a single no-data row.
     * On a failed load-more, the list stays and page is rolled back.
     */
    public void getDataError(boolean isRefresh, String msg) {
        hasRequest = true;
        endSmart(isRefresh);
        if (isRefresh) {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            adapter.setErrorHolder();
        } else {
            page--;
        }
    }

    /**
     * Stops the refresh or load animation and enables load-more only if more pages remain. It
     * hands the rows to the adapter, and after a refresh it scrolls back to the top.
     */
    public void getDataOk(boolean isRefresh, List<AnyItem> data, boolean hasMoreData) {
        hasRequest = true;
        endSmart(isRefresh);
        SmartFreshUtil.enableLoadMore(refreshLayout, hasMoreData);
        adapter.setDatas(data, isRefresh);
        if(isRefresh) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }


    @Override
    public void init() {
        super.init();
        // kinds3 must exist before initData adds "全部" and the stored kinds to it.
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
        // Read so the matching stored kind can be preselected below.
        kind = getIntent().getStringExtra("regMainIndustries");
        kinds3.add("全部");
        LoginRecord.object loginBean = LoginUtil.getUserInfo();
        // Emergency-department users read "list_kind"; everyone else, including when no user is
        // logged in, reads "list_kind_min".
        mKindStr = SPUtil.getString(loginBean != null && loginBean.isEmergencyDept == 1 ? "list_kind" : "list_kind_min");
        if (!TextUtils.isEmpty(mKindStr)) {
            List<String> kindList = GsonUtil.getGson().fromJson(mKindStr, new TypeToken<List<String>>() {}.getType());
            for (int i = 0; i < kindList.size(); i++) {
                // Preselects the kind passed in. For kind "B" and stored ["A","B"], kindPos3
                // becomes 2 and kinds3 becomes ["全部","A","B"], so "B" is shown. With no match,
                // kindPos3 stays 0 ("全部").
                if(!TextUtils.isEmpty(kind) && kind.equals(kindList.get(i))){
                    kindPos3 = i+1;
                }
                kinds3.add(kindList.get(i));
            }
            tv_kind3.setText(kinds3.get(kindPos3));
        }else{
            // With no stored kinds the picker is hidden; kinds3 holds only "全部", so requests send
            // an empty kind string.
            card_view3.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        setTitleStr("特种设备单位列表");
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter();
        recycler_view.setAdapter(adapter);
        // Starts the first load as soon as the list is set up.
        SmartFreshUtil.autoRefresh(refreshLayout);


    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.work_area_activity;
    }

    @Override
    public void onClick(View v) {
        // The search icon reloads with the current text; the kind row opens the wheel dialog at
        // the current selection, and onKindPicked receives the choice.
        switch (v.getId()) {
            case R.id.iv_search:
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;
            case R.id.rl_kind3:
                WheelViewBottomDialog dialog2 = new WheelViewBottomDialog(
                        this, kinds3, kindPos3, this::onKindPicked);
                dialog2.show();
                break;
        }
    }

    /**
     * Row for one company; ViewInjectUtil fills the annotated fields from itemView.
     */
    static class CompanyItemHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.title_name_tv)
        TextView title_name_tv;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_count1)
        TextView tv_count1;
        @ViewInject(id = R.id.tv_detail)
        TextView tv_detail;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        CompanyItemHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class CompanyNoDataHolder extends RecyclerView.ViewHolder {
        CompanyNoDataHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class CompanyFooterHolder extends RecyclerView.ViewHolder {
        CompanyFooterHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * missionItemList stays null until the first data or error arrives, and getItemCount reports 0
     * until then.
     */
    class MyAdapter extends RecyclerView.Adapter {
        private List<AnyItem> missionItemList;

        @Override
        public int getItemCount() {
            if (missionItemList != null) return missionItemList.size();
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The AnyItem type (0, 1 or 2) is the view type that onCreateViewHolder switches on.
            return missionItemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only company rows need binding; footer and no-data rows are fixed layouts.
            if(holder instanceof CompanyItemHolder) {
               com.brarevex.ge.model.response.SpecialEquipmentCompanyRecord.ObjectBean.ListBean entBean = (com.brarevex.ge.model.response.SpecialEquipmentCompanyRecord.ObjectBean.ListBean) missionItemList.get(position).object;
                CompanyItemHolder vh = (CompanyItemHolder) holder;
                if (entBean != null) {
                    if (StringUtils.isNoneBlank(entBean.getEnterpriseName())) {
                        setText(vh.tv_name, entBean.getEnterpriseName(), "");
                    }
                    if (StringUtils.isNoneBlank(""+entBean.getTotal())) {
                        // The total is turned into a string, and "0" is shown if that string is
                        // empty.
                        setText(vh.tv_count1, ""+entBean.getTotal(), "0");
                    }
                    setText(vh.title_name_tv, "特种设备数：", "");

                    // The listener is set again on every bind, so a recycled holder opens the
                    // company now shown in it.
                    vh.tv_detail.setOnClickListener(v -> {
                        openEquipmentList(entBean,v);
                    });
                }
            }
        }

        private void openEquipmentList(com.brarevex.ge.model.response.SpecialEquipmentCompanyRecord.ObjectBean.ListBean object, View v) {
            Intent intent = new Intent(SpecialEquipmenCompanyActivity.this, SpecialEquipmentActivity.class);
            intent.putExtra("enterNo", object.getEnterNo());
            intent.putExtra("name", object.getEnterpriseName());
            startActivity(intent);
        }

        /**
         * Shows coverText when text is null or empty.
         */
        private void setText(TextView textView, String text, String coverText) {
            if(TextUtils.isEmpty(text)) {
                textView.setText(coverText);
            } else {
                textView.setText(text);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                // Any view type other than 0 or 1 falls to the no-data layout.
                case 0:
                    return new CompanyItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.response_company_item, parent, false));
                case 1:
                    return new CompanyFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false));
                default:
                    return new CompanyNoDataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false));
            }
        }

        /**
         * A null or empty list changes nothing, so a load-more with no rows leaves the list as it
         * was. A refresh replaces the list reference with datas; a load-more appends to it.
         */
        void setDatas(List<AnyItem> datas, boolean isRefresh) {
            if (datas != null && datas.size() != 0) {
                if (missionItemList == null) missionItemList = new ArrayList<>();
                if (isRefresh) {
                    missionItemList = datas;
                } else {
                    missionItemList.addAll(datas);
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Leaves exactly one type 2 row, whatever the list held before.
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

    }
}
