/*
 * Shows a paged, pull-to-refresh list of per-unit statistics counts, filtered by a name query, a
 * year-month and a kind. init reads the filters from the launching intent and builds the kind
 * choices from a JSON list kept in SPUtil, and initView wires the refresh layout and starts the
 * first load. Each filter change leads to getData with page 1. getData reads the year back out of
 * the tv_kind2 text, the month from kindPos2 and the kind from kinds3. onListLoaded turns the
 * response into typed AnyItem rows that MyAdapter renders, and the page field carries the next
 * page to request between load-more calls.
 */
package com.brarevex.ge.ui.activity.safe;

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
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.StatisticsCompanyRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.TimePickerUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StatisticsCompanyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views flagged needClick are the ones onClick dispatches on: the search row and icon and the
     * two filter rows.
     */
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.rl_kind3, needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;
    @ViewInject(id = R.id.rl_kind2, needClick = true)
    private RelativeLayout rl_kind2;
    @ViewInject(id = R.id.tv_kind2)
    private TextView tv_kind2;
    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private TextView tv_right;
    /**
     * Kind choices; after init index 0 is always 全部, so a stored kind at index i sits at i + 1
     * here.
     */
    private List<String> kinds3 = new ArrayList<>();
    private List<String> kinds2 = new ArrayList<>();
    /**
     * Index into kinds3 of the selected kind.
     */
    private int kindPos3;
    /**
     * Zero-based month sent to the server as kindPos2 + 1; it is not parsed from the tv_kind2
     * text, so init and the month picker each set both.
     */
    private int kindPos2;
    private String mKindStr;
    private LoadingDialog loadingDialog;
    private String areaCode;
    private String kind;
    private String name;
    private String year;
    private String month;
    TimePickerUtil timePickerUtil;
    private ArrayList<StatisticsCompanyRecord.ObjectBean.ListBean> rows;
    /**
     * Next page to request on load-more; onListLoaded sets it to the page just answered and then
     * adds one.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Last page passed to getData, read by onLoadError because the error callback does not receive
     * the page.
     */
    private int requestedPage = 1;
    private MyAdapter myAdapter;
    /**
     * Rows the adapter shows; each AnyItem.type is its view type, and for type 0 its object is the
     * ListBean to bind.
     */
    private List<AnyItem> items;



    ///////////////////////////////////////////////////////////////////////////
    // 适配器
    ///////////////////////////////////////////////////////////////////////////

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            // The view type comes straight from the AnyItem, so it must be one of the codes
            // onCreateViewHolder switches on.
            AnyItem item = items.get(position);
            int itemViewtype = item.type;
            return itemViewtype;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            // Only record rows have fields to bind; footer and no-data holders show fixed layouts.
            if (vh instanceof VH1) {
                VH1 holder = (VH1) vh;
                StatisticsCompanyRecord.ObjectBean.ListBean listBean = (StatisticsCompanyRecord.ObjectBean.ListBean) items.get(position).object;
                // Each field is cleared when null or blank so a recycled row never keeps the
                // previous row's value.
                if (StringUtils.isNoneBlank(listBean.getGovName())) {
                    holder.tv_name.setText(listBean.getGovName());
                } else {
                    holder.tv_name.setText("");
                }
                if (StringUtils.isNoneBlank(listBean.getOlEnterNum())) {
                    holder.tv_count1.setText(listBean.getOlEnterNum());
                } else {
                    holder.tv_count1.setText("");
                }
                if (StringUtils.isNoneBlank(listBean.getCkEnterNum())) {
                    holder.tv_count2.setText(listBean.getCkEnterNum());
                } else {
                    holder.tv_count2.setText("");
                }
                if (StringUtils.isNoneBlank(listBean.getCheckNum())) {
                    holder.tv_count3.setText(listBean.getCheckNum());
                } else {
                    holder.tv_count3.setText("");
                }
                if (StringUtils.isNoneBlank(listBean.getHdNum())) {
                    holder.tv_count4.setText(listBean.getHdNum());
                } else {
                    holder.tv_count4.setText("");
                }
                if (StringUtils.isNoneBlank(listBean.getRhdNum())) {
                    // The rhd count is wrapped in brackets, e.g. 3 shows as (3).
                    holder.tv_count5.setText("("+listBean.getRhdNum()+")");
                } else {
                    holder.tv_count5.setText("");
                }
                holder.tv_name4.setTextColor(getResources().getColor(R.color.cl_red));
                holder.tv_count4.setTextColor(getResources().getColor(R.color.cl_red));
                holder.tv_count5.setTextColor(getResources().getColor(R.color.cl_green));
                // A new listener capturing this row's bean is set on each bind, so a recycled
                // holder opens the right record.
                holder.ll_root.setOnClickListener(v -> onItemClick(listBean, v));
            }
        }

        private void onItemClick(StatisticsCompanyRecord.ObjectBean.ListBean listBean, View v) {
            // Opens CheckRecordActivity through IntentUtil, passing the row's data id under the
            // extra key dataId.
            IntentUtil.startActivityForsultWithString(StatisticsCompanyActivity.this, CheckRecordActivity.class, "dataId", listBean.getDataId());


        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Maps view types to layouts: 0 is the record row, 1 the list footer, any other value
            // the no-data placeholder.
            switch (i) {
                case 0:
                    return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.statistics_company_item, viewGroup, false));
                case 1:
                    return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, viewGroup, false));
                default:
                    return new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, viewGroup, false));
            }
        }


    }


    /**
     * Holder for record rows; its annotated fields are filled from itemView by ViewInjectUtil in
     * the constructor.
     */
    static class VH1 extends RecyclerView.ViewHolder {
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
        @ViewInject(id = R.id.tv_name4)
        TextView tv_name4;

        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


    /**
     * Declares no annotated fields; it only holds the inflated footer layout.
     */
    static class VH2 extends RecyclerView.ViewHolder {

        VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Declares no annotated fields; it only holds the inflated no-data layout.
     */
    static class VH3 extends RecyclerView.ViewHolder {

        VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


    public static final String TAG = StatisticsCompanyActivity.class.getSimpleName();


    @Override
    public void setThemeAndLayoutId() {
        // Sets the fields BaseActivity reads for the theme and the layout to inflate.
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.search_enterprise_activity;
    }

    @Override
    public void init() {
        items = new ArrayList<>();
        kinds3 = new ArrayList<>();

        // Filters come from the extras areaCode, regMainIndustries, govName, year and month; year
        // and month arrive as strings and are parsed as numbers below.
        areaCode = getIntent().getStringExtra("areaCode");
        kind = getIntent().getStringExtra("regMainIndustries");
        name = getIntent().getStringExtra("govName");

        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        rows = new ArrayList<>();
        myAdapter = new MyAdapter();
        // The current calendar year and month (Calendar months are zero-based, hence + 1) bound
        // how many month choices are listed.
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH) + 1;
        // Lists the months of the current year up to the current one. kindPos2 is set from the
        // passed month.
        // Integer.valueOf throws if the "year" or "month" extra is missing or not numeric.
        kindPos2 = Integer.valueOf(this.month) - 1;
        for (int i = 0; i < month; i++) {
            if(year  == Integer.valueOf(this.year) && i == Integer.valueOf(this.month)-1){
                kindPos2 = i;
            }
            kinds2.add(year + "年/" + (i + 1) + "月");

        }
        // This text is more than a label: getData parses the request year back out of it.
        tv_kind2.setText(this.year + "-" + this.month);
        kinds3.add("全部");
        kindPos3 = 0;
        // The stored kind list is read under a different key depending on whether the user's
        // isEmergencyDept is 1.
        mKindStr = SPUtil.getString(LoginUtil.getUserInfo().isEmergencyDept == 1 ? "list_kind" : "list_kind_min");
        if (!TextUtils.isEmpty(mKindStr)) {
            List<String> kindsTemp = GsonUtil.getGson().fromJson(mKindStr, new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < kindsTemp.size(); i++) {
                // An intent kind is preselected only when the stored list has more than one entry;
                // with one entry 全部 stays selected. kind is dereferenced here, so the
                // regMainIndustries extra is needed whenever the stored list is non-empty.
                if (kindsTemp.size() > 1 && kind.equals(kindsTemp.get(i))) {
                    kindPos3 = i + 1;
                }
                kinds3.add(kindsTemp.get(i));
            }
            tv_kind3.setText(kinds3.get(kindPos3));
        } else {
            // Without stored kinds the kind filter is hidden and kinds3 holds only 全部, so getData
            // sends an empty kind string.
            card_view3.setVisibility(View.GONE);
        }

        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("统计汇总单位列表");
        // Pull-down reloads from page 1; pull-up asks for the page after the last one loaded.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(myAdapter);
        et_company.setText(name);
        // Starts the first load; neither init nor initView calls getData directly.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        getData(page);
    }

    private void onKind3Picked(int pos, String text) {
        kindPos3 = pos;
        tv_kind3.setText(text);
        // autoRefresh runs the refresh listener, so a new kind reloads from page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
            case R.id.rl_search:
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                // A search needs a logged-in user with an area code, otherwise it only shows the
                // network error toast; the request itself still uses the areaCode from the intent.
                if (userInfo == null || TextUtils.isEmpty(userInfo.areaCode)) {
                    DebugUtil.toast("网络异常~");
                    return;
                }
                // The typed text replaces the intent's govName for this and every later request,
                // including refresh and load-more.
                name = et_company.getText().toString();
                // The loading dialog is shown only for explicit searches; both response callbacks
                // dismiss it.
                loadingDialog.show();
                getData(1);
                break;
            case R.id.rl_kind2:
                timePickerUtil = new TimePickerUtil(StatisticsCompanyActivity.this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        // The picked time is year-month: its month part becomes kindPos2 (month 5
                        // gives 4), and the whole text is kept in tv_kind2 for getData to read the
                        // year from.
                        String[] split = time.split("-");
                        kindPos2 = Integer.parseInt(split[1])-1;
                        tv_kind2.setText(time);
                        refreshLayout.autoRefresh();
                    }

                });
                break;
            case R.id.rl_kind3:
                // The dialog opens on the current kind and reports the choice to onKind3Picked.
                new WheelViewBottomDialog(this, kinds3, kindPos3,
                        this::onKind3Picked).show();
                break;
            default:
                break;
        }
    }


    public void getData(final int page) {
        // Recorded before the request so onLoadError can tell a first-page load from a load-more.
        requestedPage = page;
        // Only the year is taken from the text; the month sent is kindPos2 + 1.
        String[] s = tv_kind2.getText().toString().split("-");
        int year = Integer.parseInt(s[0]);
        String kindsStr = "";
        // "全部" selected: send every other kind, comma-separated
        if(TextUtils.equals("全部",kinds3.get(kindPos3))){
            // A comma goes in before each item after the first; for choices 全部, A, B this yields
            // A,B, with no separator for 全部 because it is the first entry.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < kinds3.size(); i++) {
                if(sb.length()!=0){
                    sb.append(",");
                }
                if(!TextUtils.equals("全部",kinds3.get(i))){
                    sb.append(kinds3.get(i));
                }
            }
            kindsStr = sb.toString();
        }else{
            kindsStr= kinds3.get(kindPos3);
        }

        // All parameters go as strings; the page is captured in the success lambda so onListLoaded
        // knows which page the response answers.
        NetClient.request(new ObjectRequest<>(false, StatisticsCompanyRecord.Input.buildInput(areaCode,name, kindsStr,year+"",kindPos2 + 1+"", page + "",
                pageSize + ""), record -> onListLoaded(page,record), error -> onLoadError(error)));
    }

    private void onListLoaded(int page, StatisticsCompanyRecord record) {
        // Set to the page answered; a response with rows data moves it on to the next page at the
        // end.
        this.page = page;
        loadingDialog.dismiss();
        // Ends the refresh or load-more, passing whether this response was for page 1.
        SmartFreshUtil.finishSmart(refreshLayout, this.page==1);
        // A failed code or a missing object stops load-more and leaves the rows already shown in
        // place.
        if(record==null||record.getCode()!=1){
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
            return;
        }

        if(record.getObject()==null){
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
            return;
        }

        List<StatisticsCompanyRecord.ObjectBean.ListBean> list = record.getObject().getList();

        // Only a full page suggests more may follow: 10 rows keeps load-more on, 4 rows turns it
        // off.
        if(list!=null&&list.size()==pageSize){
            SmartFreshUtil.enableLoadMore(refreshLayout,true);
        }else {
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }

        // A first-page response replaces the rows; later pages append to them.
        if(this.page==1){
            items.clear();
        }

        // view types: 0 = item, 1 = footer, 2 = no data
        if(list!=null&&list.size()>0){
            for (StatisticsCompanyRecord.ObjectBean.ListBean listBean : list) {
                items.add(new AnyItem(0,listBean));
            }

            // A short non-empty page also gets a footer row marking the end; a page of exactly
            // pageSize rows gets none.
            if(list!=null&&list.size()< pageSize){
                items.add(new AnyItem(1,new Object()));
            }
        }

        // The no-data row is added only when the list ends up empty, such as a first page with no
        // rows.
        if(items.size()==0){
            items.add(new AnyItem(2,new Object()));
        }
        myAdapter.notifyDataSetChanged();

        // A successful page 1 leaves page at 2, so the next load-more requests page 2.
        this.page++;
    }


    private void onLoadError(VolleyError error) {
        loadingDialog.dismiss();
        // The error callback gets no page, so requestedPage decides which load to end; page is
        // left unchanged, so the next load-more asks for the same page again.
        SmartFreshUtil.finishSmart(refreshLayout, requestedPage==1);
        DebugUtil.toast("网络异常~");
    }



}
