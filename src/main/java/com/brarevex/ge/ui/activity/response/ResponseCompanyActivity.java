/*
 * Lists enterprises by area, name keyword and industry category, and opens ResponseActivity for a
 * chosen enterprise. The "areaCode", "name" and "regMainIndustries" extras set the area, the
 * starting keyword and the preselected category. Categories come from a JSON list in shared
 * preferences, with "全部" at index 0 as the option for all. getNetData builds the category filter
 * from kindPos3, sends one paged ObjectRequest, and hands the reply to handleResponse, which
 * builds typed rows for MyAdapter. As in ResponseActivity, page is reset on refresh, raised on
 * load-more and rolled back in getDataError when a load-more fails. Pulling, the search button or
 * a new category choice all restart from page 1.
 */
package com.brarevex.ge.ui.activity.response;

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
import com.brarevex.ge.model.response.ResponseCompanyRecord;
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

public class ResponseCompanyActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(id = R.id.et_company)
    private EditText et_company;   // 企业名称

    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;    // 开始搜索

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;   // 列表

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;   // 上下拉布局

    private MyAdapter adapter;

    private int page = 1;
    private int pageSize = 20;
    private boolean hasRequest = false;
    private String company;

    private LinearLayoutManager linearLayoutManager;
    @ViewInject(id = R.id.rl_kind3, needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;
    /**
     * Category name from the intent; used only to preselect the matching entry in kinds3.
     */
    private String kind = "";
    /**
     * Index of the selected entry in kinds3. It defaults to 0, the "全部" entry, when no intent
     * category matches.
     */
    private int kindPos3;
    private String mAreaCode;
    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;

    /**
     * Category choices: "全部" first, then the stored categories in stored order, so each stored
     * entry sits one place after its index in the stored list.
     */
    private List<String> kinds3;
    private String mKindStr;

    @Override
    public void init() {
        super.init();
        // Created in init because initData adds to it.
        kinds3 = new ArrayList<>();
    }

    @Override
    public void initData() {
        super.initData();
        mAreaCode = getIntent().getStringExtra("areaCode");
        company = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(company)) {
            // Prefills the search box so the first request already filters by the passed name.
            et_company.setText(company);
        }
        kind = getIntent().getStringExtra("regMainIndustries");
        kinds3.add("全部");
        //登录用户是应急部门
        mKindStr = SPUtil.getString(LoginUtil.getUserInfo().isEmergencyDept == 1?"list_kind":"list_kind_min" );
        if(!TextUtils.isEmpty(mKindStr)){
            List<String> kindStrList = GsonUtil.getGson().fromJson(mKindStr, new TypeToken<List<String>>() {
            }.getType());
            for(int i=0; i<kindStrList.size(); i++){
                if (!TextUtils.isEmpty(kind) && kind.equals(kindStrList.get(i))) {
                    // Offsets by one for the leading "全部" entry, e.g. kind equal to stored entry 2
                    // gives kindPos3 = 3. If several entries match, the last one wins.
                    kindPos3 = i + 1;
                }
                kinds3.add(kindStrList.get(i));
            }
            // Shows the preselected category, or "全部" when nothing matched.
            tv_kind3.setText(kinds3.get(kindPos3));
        } else {
            // With no stored categories the picker is hidden and kinds3 holds only "全部", so
            // getNetData sends an empty category string.
            card_view3.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        setTitleStr("安全生产责任制单位列表");


        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);

        adapter = new MyAdapter();
        recycler_view.setAdapter(adapter);

        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        SmartFreshUtil.enableLoadMore(this.refreshLayout , true);
        // Also read again in getNetData, so every request, including a load-more, uses the box's
        // current text.
        company = et_company.getText().toString();
        page = 1;
        getNetData(true, page);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getNetData(false, page);
    }

    private void getNetData(final boolean refresh, final int pageNo) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // With no logged-in user no request is sent. The error path then shows the placeholder on
        // refresh, or rolls back page on load-more.
        if(userInfo == null){
            getDataError(refresh, "网络异常~");
            return;
        }
        company = et_company.getText().toString();
        String emergencyTypes = "";
        String industryTypes = "";
        // "全部" sends every real category joined by commas, e.g. kinds3 = [全部, A, B] gives "A,B".
        // The separator is only added once sb is non-empty, and the "全部" entry at index 0 adds
        // nothing, so no leading comma appears.
        if(TextUtils.equals("全部", kinds3.get(kindPos3))){
            StringBuffer sb = new StringBuffer();
            for(int i=0; i<kinds3.size(); i++){
                if(sb.length() != 0){
                    sb.append(",");
                }
                if (!TextUtils.equals("全部", kinds3.get(i))) {
                    sb.append(kinds3.get(i));
                }
            }
            emergencyTypes = sb.toString();
        }else{
            emergencyTypes = kinds3.get(kindPos3);
        }
        //登录用户是应急部门
        if(userInfo.isEmergencyDept == 1){
            industryTypes = "";
        }else{
            industryTypes = emergencyTypes;
            emergencyTypes = "";
        }

        BaseInput baseInput = ResponseCompanyRecord.Input.buildInput(mAreaCode, company, emergencyTypes, industryTypes, pageNo , pageSize);

        NetClient.request(new ObjectRequest<ResponseCompanyRecord>(false, baseInput,
                response -> handleResponse(pageNo, refresh, response),
                error -> handleError(refresh, error)));
    }

    private void handleError(boolean refresh, VolleyError error) {
        String errorMsg = "网络异常~";
        getDataError(refresh, errorMsg);
    }

    private void handleResponse(int pageNo, boolean refresh, ResponseCompanyRecord reponse) {
        List<AnyItem> missionItemList = new ArrayList<>();

        boolean hasMore = false;

        if (reponse != null && reponse.object != null && reponse.object.getList() != null && reponse.object.getList().size() > 0) {
            List<ResponseCompanyRecord.ListBean> items = reponse.object.getList();
            DebugUtil.logTest("BaseActivity", GsonUtil.getGson().toJson(reponse));
            if (items.size() > 0) {
                for (ResponseCompanyRecord.ListBean item : items) {
                    missionItemList.add(new AnyItem(0, item));
                }
                // Example: the requested page 1 against a reply page of 4 keeps load-more on,
                // while a requested page of 4 ends paging and appends the footer.
                hasMore = (pageNo < reponse.object.getPage()) ? true : false;
                if (!hasMore){
                    missionItemList.add(new AnyItem(1, null));
                }

            }else if(refresh){
                missionItemList.add(new AnyItem(2, null));
            }
        } else if(refresh){
            // The placeholder appears only when a refresh returns nothing. An empty load-more
            // gives an empty list, which setDatas ignores.
            missionItemList.add(new AnyItem(2, null));
        }

        getDataOk(refresh, missionItemList, hasMore);
    }


    public void getDataError(boolean refresh, String errorMsg){
        hasRequest = true;
        endSmart(refresh);
        if(refresh) {
            SmartFreshUtil.enableLoadMore(this.refreshLayout , false);
            // Replaces whatever was shown with a single no-data row.
            adapter.setErrorHolder();
        } else {
            // Undoes the increment from onLoadMore so the next pull requests the failed page
            // again. This also runs when getNetData stops early for a missing user.
            page--;
        }
    }

    public void getDataOk(boolean refresh, List<AnyItem> anyItems, boolean hasMore) {
        hasRequest = true;
        endSmart(refresh);
        // Load-more is disabled on the last page so the footer row is the end of the list.
        SmartFreshUtil.enableLoadMore(this.refreshLayout , hasMore);

        adapter.setDatas(anyItems, refresh);
        if(refresh){
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    private void endSmart(boolean refresh){
        SmartFreshUtil.finishSmart(refreshLayout , refresh);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search:
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;
            case R.id.rl_kind3:
                // The dialog opens on the current selection. Picking an entry stores its index and
                // label, then refreshes from page 1 with the new category filter.
                new WheelViewBottomDialog(this, kinds3, kindPos3,
                    (position, content) -> {
                        this.kindPos3 = position;
                        tv_kind3.setText(content);
                        SmartFreshUtil.autoRefresh(refreshLayout);
                    }).show();
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.work_area_activity;
    }

    static class ResponseCompanyEmptyHolder extends RecyclerView.ViewHolder {
        public ResponseCompanyEmptyHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class ResponseCompanyFooterHolder extends RecyclerView.ViewHolder {

        public ResponseCompanyFooterHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holds typed rows: 0 binds an enterprise record, 1 is the footer, and any other type shows
     * the no-data layout.
     */
    class MyAdapter extends RecyclerView.Adapter{

        private List<AnyItem> missionItemList;



        @Override
        public int getItemCount() {
            return missionItemList != null ? missionItemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return missionItemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof ResponseCompanyItemHolder){
                ResponseCompanyRecord.ListBean item = (ResponseCompanyRecord.ListBean) missionItemList.get(position).object;
                ResponseCompanyItemHolder mHolder = (ResponseCompanyItemHolder) holder;
                if(item != null){
                    setText(mHolder.tv_name, item.getEnterName(), "");  // 企业名称
                    // A missing post count shows as "0" instead of an empty field.
                    setText(mHolder.tv_count1, item.getDutyNum(), "0");  // 岗位数

                    // Only the detail text is clickable, not the whole row.
                    mHolder.tv_detail.setOnClickListener(v -> {
                        openResponseActivity(item , v);
                    });
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new ResponseCompanyItemHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.response_company_item, parent, false));
                case 1:
                    return new ResponseCompanyFooterHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_footer_layout, parent, false));
                default:
                    return new ResponseCompanyEmptyHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_holder_no_data_layout, parent, false));
            }
        }

        void setDatas(List<AnyItem> missionItems, boolean shouldRefresh) {
            if (missionItems == null || missionItems.size() == 0) {
                return;
            }
            if (this.missionItemList == null) {
                this.missionItemList = new ArrayList<>();
            }

            if (shouldRefresh) {
                // A refresh takes over the caller's list object; a load-more appends to the
                // current one.
                this.missionItemList = missionItems;
            } else {
                this.missionItemList.addAll(missionItems);
            }

            notifyDataSetChanged();
        }

        void setErrorHolder(){
            // Clears any rows so only the single type 2 placeholder remains.
            if(missionItemList == null){
                missionItemList = new ArrayList<>();
            }else if(missionItemList.size() > 0){
                missionItemList.clear();
            }
            missionItemList.add(new AnyItem(2, null));
            notifyDataSetChanged();
        }

        private void setText(TextView textView, String str, String defaultStr) {
            // Null or empty text falls back to defaultStr, since TextUtils.isEmpty covers both.
            if (TextUtils.isEmpty(str)) {
                textView.setText(defaultStr);
            } else {
                textView.setText(str);
            }
        }


        private void openResponseActivity(ResponseCompanyRecord.ListBean item , View v){
            Intent intent = new Intent(ResponseCompanyActivity.this , ResponseActivity.class);
            // These extras are what ResponseActivity reads: enterNo for its requests and name for
            // its title.
            intent.putExtra("enterNo" , item.getEnterNo());
            intent.putExtra("name" , item.getEnterName());
            startActivity(intent);
        }
    }

    static class ResponseCompanyItemHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.tv_count1)
        TextView tv_count1;

        @ViewInject(id = R.id.tv_detail)
        TextView tv_detail;


        public ResponseCompanyItemHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this , itemView);
        }
    }
}
