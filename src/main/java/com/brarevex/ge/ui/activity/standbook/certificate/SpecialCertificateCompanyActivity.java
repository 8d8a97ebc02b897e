/*
 * Shows a paged, pull-to-refresh list of companies with their special certificate counts, filtered
 * by a company-name search box and an industry category picker. initData fills the category list
 * from a JSON string read through SPUtil, with the key chosen by the user's isEmergencyDept flag,
 * and preselects the category passed in the intent. initView wires the refresh and load-more
 * listeners and calls SmartFreshUtil.autoRefresh. Every request goes through getNetData, whose
 * callbacks turn the response into typed AnyItem rows in onRecordLoaded and then hand them to
 * getDataOk or getDataError, which update the adapter and the paging state. The fields page,
 * company and kindPos3 are shared between the search button, the picker and paging.
 */
package com.brarevex.ge.ui.activity.standbook.certificate;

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
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.SpecialCertificateCompanyRecord;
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

@SuppressLint("NonConstantResourceId")
public class SpecialCertificateCompanyActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;
    @ViewInject(id = R.id.rl_kind3, needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;
    private String company;
    private MyAdapter adapter;
    /**
     * page is 1-based and is advanced before a load-more request; pageSize is sent unchanged with
     * every request.
     */
    private int page = 1, pageSize = 20;
    private LinearLayoutManager linearLayoutManager;

    private boolean hasRequest = false;
    private String mAreaCode;
    private String mKindStr;
    private String kind = "";
    /**
     * Index 0 holds "全部" (all) and the stored categories follow, so kindPos3 indexes this list
     * with 0 meaning all categories.
     */
    private List<String> kinds3;
    private int kindPos3;

    /**
     * On a failed refresh, load-more is turned off and the list is replaced by one no-data row. On
     * a failed load-more, page is rolled back so the next load-more asks for the same page again.
     */
    public void getDataError(boolean isRefresh, String msg) {
        hasRequest = true;
        endSmart(isRefresh);
        if (isRefresh) {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            adapter.setErrorHolder();
        } else if (page > 1) {
            page--;
        }
    }

    /**
     * hasMore decides whether load-more stays enabled. A refresh replaces the rows and jumps back
     * to the top, while a load-more appends to them.
     */
    public void getDataOk(boolean isRefresh, List<AnyItem> list, boolean hasMore) {
        hasRequest = true;
        endSmart(isRefresh);
        SmartFreshUtil.enableLoadMore(refreshLayout, hasMore);
        adapter.setDatas(list, isRefresh);
        if (isRefresh) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }


    @Override
    public void init() {
        super.init();
        // Created here so that initData can append to it.
        kinds3 = new ArrayList<>();
    }

    @Override
    public void initData() {
        super.initData();
        mAreaCode = getIntent().getStringExtra("areaCode");
        company = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(company)) {
            et_company.setText(company);
        }
        // The preselected category may be absent; the isEmpty check below handles null.
        kind = getIntent().getStringExtra("regMainIndustries");
        kinds3.add("全部");
        // The same isEmergencyDept flag later decides whether the category is sent as industryMax
        // or industryMin.
        mKindStr = SPUtil.getString(LoginUtil.getUserInfo().isEmergencyDept == 1 ? "list_kind" : "list_kind_min");
        if (!TextUtils.isEmpty(mKindStr)) {
            List<String> list = GsonUtil.getGson().fromJson(mKindStr, new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(kind) && kind.equals(list.get(i))) {
                    // The offset of one skips the leading "全部". For example, stored ["A","B"] with
                    // intent value "B" gives kinds3 [全部, A, B] and kindPos3 2; with no match
                    // kindPos3 stays 0.
                    kindPos3 = i + 1;
                }
                kinds3.add(list.get(i));
            }
            tv_kind3.setText(kinds3.get(kindPos3));
        } else {
            // With no stored categories, kinds3 holds only "全部", so getNetData sends an empty
            // category string.
            card_view3.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        setTitleStr("特种证书单位列表");
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter();
        recycler_view.setAdapter(adapter);
        // The first page is loaded through the refresh listener set above, so a refresh runs the
        // same path as the initial load.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.work_area_activity;
    }

    class MyAdapter extends RecyclerView.Adapter {
        private List<AnyItem> missionItemList;

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // Only company rows are bound; footer and no-data rows show their inflated layout
            // unchanged.
            if (viewHolder instanceof CompanyHolder) {
                CompanyHolder holder = (CompanyHolder) viewHolder;
                // Rows of type 0 are built in onRecordLoaded with a ListBean as their object,
                // which this cast relies on.
                SpecialCertificateCompanyRecord.ObjectBean.ListBean item =  (SpecialCertificateCompanyRecord.ObjectBean.ListBean) missionItemList.get(position).object;
                if (item != null) {
                   if (StringUtils.isNoneBlank(item.getEnterpriseName())) {
                       setText(holder.tv_name, item.getEnterpriseName(), "");
                   } else {
                       holder.tv_name.setText("");
                   }
                    if (StringUtils.isNoneBlank(item.getTotal()+"")) {
                        setText(holder.tv_count1, item.getTotal() + "", "0");
                    }
                    setText(holder.title_name_tv,"特种证书数：","");
                    // The listener is set again on every bind, so a recycled holder opens the item
                    // it currently shows.
                    holder.tv_detail.setOnClickListener(v->{
                        openDetail(item,v);
                    });
                }
            }
        }

        /**
         * Passes the enterprise number and name to SpecialCertificateActivity, the company's
         * certificate list.
         */
        private void openDetail(SpecialCertificateCompanyRecord.ObjectBean.ListBean item,View v){
            Intent intent = new Intent(SpecialCertificateCompanyActivity.this, SpecialCertificateActivity.class);
            intent.putExtra("enterNo",item.getEnterNo());
            intent.putExtra("name",item.getEnterpriseName());
            startActivity(intent);
        }
        /**
         * Falls back to def when contentStr is null or empty.
         */
        private void setText(TextView textView,String contentStr,String def){
            if (TextUtils.isEmpty(contentStr)) {
                textView.setText(def);
            } else {
                textView.setText(contentStr);
            }
        }

        @Override
        public int getItemCount() {
            return missionItemList != null ? missionItemList.size() : 0;
        }

        // 创建新View，被LayoutManager所调用
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // View types match the AnyItem types built in this activity: 0 is a company row, 1 is
            // the end-of-list footer, and anything else (2) is the no-data or error placeholder.
            switch (viewType) {
                case 0:
                    View company = LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.response_company_item, viewGroup, false);
                    return new CompanyHolder(company);
                case 1:
                    return new FooterHolder(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.list_footer_layout, viewGroup, false));
                default:
                    return new NoDataHolder(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.list_holder_no_data_layout, viewGroup, false));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only called when getItemCount is positive, so missionItemList is non-null here.
            return missionItemList.get(position).type;
        }

        /**
         * An empty or null list is ignored, so an empty load-more page leaves the rows as they
         * are. A refresh keeps the caller's list object itself rather than a copy.
         */
        void setDatas(List<AnyItem> list, boolean isRefresh) {
            if (list == null || list.size() == 0) return;
            if (missionItemList == null) missionItemList = new ArrayList<>();
            if (isRefresh) {
                missionItemList = list;
            } else {
                missionItemList.addAll(list);
            }
            notifyDataSetChanged();
        }

        /**
         * Replaces whatever rows were shown with a single type-2 placeholder.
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

    /**
     * Fields are filled from itemView by ViewInjectUtil using the ids in the annotations.
     */
    static class CompanyHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_detail)
        TextView tv_detail;
        @ViewInject(id = R.id.tv_count1)
        TextView tv_count1;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.title_name_tv)
        TextView title_name_tv;
        CompanyHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class NoDataHolder extends RecyclerView.ViewHolder {
        NoDataHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Receives clicks for the injected views marked needClick.
        switch (v.getId()) {
            case R.id.iv_search:
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;
            case R.id.rl_kind3:
                // The dialog opens on the current selection; the chosen index replaces kindPos3
                // and a refresh reloads page 1 with the new category.
                new WheelViewBottomDialog(this, kinds3, kindPos3, (index, name) -> {
                    kindPos3 = index;
                    tv_kind3.setText(name);
                    SmartFreshUtil.autoRefresh(refreshLayout);
                }).show();
                break;
        }
    }

    /**
     * Re-enables load-more, which an earlier refresh may have turned off, and restarts paging from
     * page 1.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        SmartFreshUtil.enableLoadMore(this.refreshLayout, true);
        company = et_company.getText().toString();
        page = 1;
        getNetData(true, page);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; getDataError undoes this if the request fails.
        page++;
        getNetData(false, page);
    }


    private void endSmart(boolean isRefresh) {
        SmartFreshUtil.finishSmart(refreshLayout, isRefresh);
    }

    private void onRequestError(boolean isRefresh, VolleyError error) {
        getDataError(isRefresh, "网络异常~");
    }

    /**
     * Builds one type-0 row per record, and a footer row when this is the last page. Example:
     * pageNum 2 with getPages() 3 sets hasMore and adds no footer, while pageNum 3 of 3 appends
     * the footer. An empty response gives one no-data row on a refresh and an empty list on a
     * load-more.
     */
    private void onRecordLoaded(int pageNum, boolean isRefresh, SpecialCertificateCompanyRecord response) {
        List<AnyItem> list = new ArrayList<>();
        boolean hasMore = false;
        if (response != null && response.getObject() != null && response.getObject().getList() != null && response.getObject().getList().size() > 0) {
            List<SpecialCertificateCompanyRecord.ObjectBean.ListBean> records = response.getObject().getList();
            DebugUtil.logTest("BaseActivity", GsonUtil.getGson().toJson(response));
            if (records.size() > 0) {
                for (SpecialCertificateCompanyRecord.ObjectBean.ListBean listBean : records) {
                    list.add(new AnyItem(0, listBean));
                }
                if(pageNum < response.getObject().getPages()){
                    hasMore = true;
                }
                if (!hasMore) {
                    list.add(new AnyItem(1, null));
                }
            } else if (isRefresh) {
                list.add(new AnyItem(2, null));
            }
        } else if (isRefresh) {
            list.add(new AnyItem(2, null));
        }
        getDataOk(isRefresh, list, hasMore);
    }

    private void getNetData(boolean isRefresh, int pageNum) {
        // Without a logged-in user no request is made and the error path runs instead.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo == null) {
            getDataError(isRefresh, "网络异常~");
            return;
        }
        // The search box is read only on a refresh, so a load-more keeps the query of its first page.
        if (isRefresh) {
            company = et_company.getText().toString();
        }
        String industryMax = "", industryMin = "";
        String kinds = "";
        // With "全部" selected, every real category is joined with commas. For example, [全部, A, B]
        // gives "A,B": index 0 adds nothing, index 1 adds "A", and index 2 adds "," and then "B".
        if (TextUtils.equals("全部",kinds3.get(kindPos3))) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < kinds3.size(); i++) {
                if (sb.length() != 0) {
                    sb.append(",");
                }
                if (!TextUtils.equals("全部",kinds3.get(i))) {
                    sb.append(kinds3.get(i));
                }
            }
            kinds = sb.toString();
        } else {
            kinds = kinds3.get(kindPos3);
        }
        // Exactly one of industryMax and industryMin carries the category value, and the other stays
        // empty.
        if (userInfo.isEmergencyDept == 1) {
            industryMax = kinds;
        } else {
            industryMin = kinds;
        }
        // Combines the area code from the intent, the company filter, the category fields and the
        // paging values into one request.
        BaseInput<SpecialCertificateCompanyRecord> input = SpecialCertificateCompanyRecord.Input.buildInput(mAreaCode,company,industryMax,industryMin,pageNum,pageSize);
        // The callbacks capture pageNum and isRefresh, so each response is handled with the values
        // of its own request.
        NetClient.request(new ObjectRequest<>(false, input, record -> onRecordLoaded(pageNum, isRefresh, record), error -> onRequestError(isRefresh, error)));
    }
}
