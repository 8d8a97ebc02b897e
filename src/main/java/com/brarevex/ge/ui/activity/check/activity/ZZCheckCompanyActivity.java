/*
 * Shows a paged list of the companies in one area for a chosen month, filtered by the name typed
 * in et_title, and opens the inspection list of a tapped company. A pull or an automatic refresh
 * resets page to 1 and replaces the rows; a load-more increments page and appends rows. Both go
 * through getNetData, whose reply is shaped by handleCompanyRecord and applied by getDataOk; on
 * failure, getDataError handles it instead. The page field, the date text in tv_kind1 and the
 * zero-based month in kindPos1 are shared by these handlers and the month picker. After each
 * successful reply, load-more stays enabled only while the server reports pages beyond the current
 * one.
 */
package com.brarevex.ge.ui.activity.check.activity;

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
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.ZZCheckCompanyRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.TimeFormat;
import com.brarevex.ge.utils.TimePickerUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 综合专项检查-单位
 */
public class ZZCheckCompanyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Search icon; a click starts a refresh, which reads the current text of et_title as the
     * company filter.
     */
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;

    /**
     * Company name filter; prefilled from the "company" extra and read again on every request.
     */
    @ViewInject(id = R.id.et_title)
    private EditText et_title;

    @ViewInject(id = R.id.rl_kind1, needClick = true)
    private RelativeLayout rl_kind1;

    /**
     * Holds the picked date text; getNetData parses the part before the first "-" as the year, so
     * that part must be an integer or parseInt throws.
     */
    @ViewInject(id = R.id.tv_kind1)
    private TextView tv_kind1;

    /**
     * A new picker is created on every rl_kind1 click; the field keeps only the latest one.
     */
    TimePickerUtil timePickerUtil;
    /**
     * Area code from the "areaCode" extra, sent unchanged with every page request.
     */
    private String mAreaCode;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private LinearLayoutManager   linearLayoutManager;
    private MyAdapter adapter;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Zero-based month index, where 0 is January; getNetData turns it into a two-digit month.
     */
    private int kindPos1;// 选择种类索引

    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;

    /**
     * Page number of the latest request. It is 1 after a refresh, is raised before a load-more,
     * and is lowered again if that load-more fails.
     */
    private int page = 1;
    /**
     * Rows asked for per page; whether more pages exist is decided from the page count the server
     * returns, not from this size.
     */
    private int pageSize = 20;
    private boolean hasRequest = false;
    private String kind = "";
    private List<String> kinds1 = new ArrayList<>();// 种类集合

    /**
     * Name filter sent with each request, copied from et_title in getNetData.
     */
    private String company;// 公司（单位）名称
    private String title = "";
    /**
     * Set from tv_kind1 at the start of each getNetData call.
     */
    private int mYear;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.rules_area_activity;
    }

    @Override
    public void init() {
        super.init();
        // Replaces the list made by the field initializer before initData fills it.
        kinds1 = new ArrayList<>();
    }

    @Override
    public void initData() {
        super.initData();
        mAreaCode = getIntent().getStringExtra("areaCode");
        // A missing or empty "company" extra leaves et_title as inflated.
        company = getIntent().getStringExtra("company");
        if(!TextUtils.isEmpty(company)){
            et_title.setText(company);
        }
        // Calendar.MONTH is zero-based, so adding 1 gives the number of months so far this year,
        // one label each.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        for (int i = 0; i < month; i++) {
            kinds1.add(mYear+"年"+(i + 1) + "月");
        }
        kindPos1 = kinds1.size() - 1;
        tv_kind1.setText(TimeFormat.getStringDateShort());
    }

    /**
     * isRefresh tells SmartFreshUtil whether to end a refresh or a load-more.
     */
    private void endSmart(boolean isRefresh) {
        SmartFreshUtil.finishSmart(refreshLayout,isRefresh);
    }

    /**
     * Builds the request for one page. The response lambda captures the page argument rather than
     * the field, so each reply is handled with the page it asked for.
     */
    private void getNetData(boolean isRefresh, int page) {
        mYear = Integer.parseInt(tv_kind1.getText().toString().split("-")[0]);
        // User info is read again on every request; when it is null, the error path runs and no
        // request is sent.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if(userInfo==null){
            getDataError(isRefresh,"网络异常~");
            return;
        }

        company = et_title.getText().toString();
        // When isEmergencyDept is 1, the "list_kind" value is sent as unitType and enterId is
        // empty; otherwise the "list_kind_min" value is sent as enterId and unitType is empty. The
        // key is read before unitType is reassigned.
        String unitType = userInfo.isEmergencyDept == 1 ? "list_kind":"list_kind_min";
        String enterId = userInfo.isEmergencyDept == 1?"":SPUtil.getString(unitType);
        unitType = userInfo.isEmergencyDept == 1?SPUtil.getString(unitType):"";

        String unitMonth = kindPos1+1+"";
        // Pads one-digit months, so kindPos1 2 gives "03" and kindPos1 11 gives "12".
        String unitMonth2 = Integer.valueOf(unitMonth)<10?"0"+unitMonth:unitMonth;
        BaseInput<ZZCheckCompanyRecord> input = ZZCheckCompanyRecord.Input.buildInput(mAreaCode,company,unitType,enterId,page,pageSize,mYear+"-"+unitMonth2);
        NetClient.request(new ObjectRequest<>(false, input, response -> handleCompanyRecord(page,isRefresh,response), error -> onRequestError(isRefresh,error)));
    }

    private void handleCompanyRecord(int page, boolean isRefresh, ZZCheckCompanyRecord record){
        List<AnyItem> missionItemList = new ArrayList<>();
        boolean hasMore = false;
        // Rows arrive inside record.object.getList(), so each level is checked for null before
        // use.
        if (record != null && record.object != null && record.object.getList()!= null && record.object.getList().size() > 0) {
            List<ZZCheckCompanyRecord.ObjectBean.ListBean> list = record.object.getList();
            if (list.size() > 0) {
                for (ZZCheckCompanyRecord.ObjectBean.ListBean bean : list) {
                    missionItemList.add(new AnyItem(0, bean));
                }
                // The footer is added only on the last page: with 3 pages, pages 1 and 2 give
                // hasMore true and no footer, while page 3 gives false and a footer.
                hasMore = page < record.object.getPages();
                if (!hasMore) {
                    missionItemList.add(new AnyItem(1,null));
                }
            }else if(isRefresh){
                missionItemList.add(new AnyItem(2,null));
            }
        }else if(isRefresh){
            missionItemList.add(new AnyItem(2,null));
        }
        getDataOk(isRefresh,missionItemList,hasMore);
    }

    private void onRequestError(boolean isRefresh,VolleyError error){
        getDataError(isRefresh,"网络异常~");
    }

    /**
     * Resets to the first page and turns load-more back on, since an earlier empty or failed
     * refresh may have switched it off.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        SmartFreshUtil.enableLoadMore(this.refreshLayout, true);
        page = 1;
        getNetData(true, page);
    }

    /**
     * Increments before requesting; getDataError undoes this if the request fails.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getNetData(false, page);
    }

    public void getDataError(boolean isRefresh,String s) {
        hasRequest = true;
        endSmart(isRefresh);
        // A failed refresh replaces the rows with a no-data item and disables load-more. A failed
        // load-more keeps the rows already shown and steps page back, e.g. from 3 to 2, so the
        // next load-more asks for page 3 again.
        if (isRefresh) {
            SmartFreshUtil.enableLoadMore(this.refreshLayout, false);
            adapter.setErrorHolder();
        } else {
            page--;
        }
    }

    public void getDataOk(boolean isRefresh, List<AnyItem> missionItemList, boolean hasMore) {
        hasRequest = true;
        endSmart(isRefresh);
        // hasMore from handleCompanyRecord decides whether the user can pull up for the next page.
        SmartFreshUtil.enableLoadMore(this.refreshLayout, hasMore);
        adapter.setDatas(missionItemList, isRefresh);
        if (isRefresh) {
            // After a refresh the list scrolls back to the top, so the new first page is in view.
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void initView() {
        setTitleStr("综合专项检查单位列表");
        // Both handlers are registered before autoRefresh starts the first request.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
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
                // Starts a refresh rather than opening a new screen; onRefresh resets to page 1,
                // and getNetData reads the new filter text.
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;
            case R.id.rl_kind1:
                timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String date) {
                        String[] split = date.split("-");
                        // The picked date's second "-" part is the month: when it is "07",
                        // kindPos1 becomes 6.
                        kindPos1 = Integer.parseInt(split[1])-1;
                        tv_kind1.setText(date);
                        // Triggers onRefresh, which reloads page 1 for the newly picked month.
                        refreshLayout.autoRefresh();
                    }
                });
                break;
        }
    }

    /**
     * Adapter over AnyItem entries whose type is the view type: 0 is a company row, 1 is the
     * footer, and any other value is the no-data holder.
     */
    class MyAdapter extends RecyclerView.Adapter {
        private List<AnyItem> missionItemList;

        @Override
        public int getItemCount() {
            // Null until setDatas or setErrorHolder first runs, so nothing is shown before then.
            return missionItemList != null ? missionItemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return missionItemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only company rows carry a bean to bind.
            if (holder instanceof VH1) {
                ZZCheckCompanyRecord.ObjectBean.ListBean bean = (ZZCheckCompanyRecord.ObjectBean.ListBean) missionItemList.get(position).object;
                VH1 holder1 = (VH1) holder;
                if (bean != null) {
                    // An empty company name is shown as blank text.
                    if(TextUtils.isEmpty(bean.getEnterpriseName())){
                        holder1.tv_name.setText("");
                    }else {
                        holder1.tv_name.setText(bean.getEnterpriseName());
                    }
                    // The counts are turned into strings; setText shows "0" only when the
                    // resulting string is empty.
                    setText(holder1.tv_count1,bean.getCheckNumber()+"");
                    setText(holder1.tv_count2,bean.getHiddenNum()+"");
                    // The third count is wrapped in parentheses, so 4 is shown as "(4)".
                    setText(holder1.tv_count3,"("+bean.getHiddenOverNum()+")");

                    holder1.ll_root.setOnClickListener(v -> {
                        // 隐患检查列表
                        openCheckList(bean,v);
                    });
                }
            }
        }

        /**
         * Writes "0" in place of an empty string.
         */
        private void setText(TextView textView,String s){
            if(TextUtils.isEmpty(s)){
                textView.setText("0");
            }else {
                textView.setText(s);
            }
        }

        /**
         * 隐患检查列表
         */
        private void openCheckList(ZZCheckCompanyRecord.ObjectBean.ListBean bean, View v) {
            // Passes the company's number and name to the inspection list screen.
            Intent intent = new Intent(ZZCheckCompanyActivity.this, ZZCheckListActivity.class);
            intent.putExtra("enterNo",bean.getEnterNo());
            intent.putExtra("enterName",bean.getEnterpriseName());
            startActivity(intent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.zz_company_item, parent, false));
            }else if(viewType==1){
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false));
            } else {
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false));
            }
        }

        /**
         * A refresh replaces the rows by reference, and a load-more appends to them. Null or empty
         * input is ignored, which keeps the current rows.
         */
        void setDatas(List<AnyItem> missionItemList, boolean isRefresh) {
            if (missionItemList == null || missionItemList.size() == 0) return;
            if (this.missionItemList == null) {
                this.missionItemList = new ArrayList<>();
            }
            if (isRefresh) {
                this.missionItemList = missionItemList;
            } else {
                // If the list was only just created above, appending fills that new list.
                this.missionItemList.addAll(missionItemList);
            }
            notifyDataSetChanged();
        }

        /**
         * Clears the current list in place and leaves a single no-data item.
         */
        void setErrorHolder() {
            if (this.missionItemList == null) {
                this.missionItemList = new ArrayList<>();
            } else if (this.missionItemList.size() > 0) {
                this.missionItemList.clear();
            }
            this.missionItemList.add(new AnyItem(2, null));
            notifyDataSetChanged();
        }
    }

    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.tv_count1)
        TextView tv_count1;
        @ViewInject(id = R.id.tv_count2)
        TextView tv_count2;
        @ViewInject(id = R.id.tv_count3)
        TextView tv_count3;

        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        /**
         * Binds the annotated views from the inflated company row.
         */
        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Footer holder shown after the last page; it has no annotated fields.
     */
    static class VH2 extends RecyclerView.ViewHolder {
        VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * No-data holder shown for an empty first page and for refresh errors.
     */
    static class VH3 extends RecyclerView.ViewHolder {
        VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }



}
