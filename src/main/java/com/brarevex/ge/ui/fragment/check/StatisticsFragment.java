/*
 * Shows statistics rows for one area, month and industry category, and opens drill-down screens
 * from those rows. At start, and after each change of month or category, the refresh layout calls
 * getData. getData builds the request from tv_kind2's text, kindPos2 and kindPos3, and
 * showStatistics turns the reply into AnyItem rows that MyAdapter draws. getData, the search
 * button and each row's detail link all read the same month and category state and rebuild the
 * same year, month and category string from it.
 */
package com.brarevex.ge.ui.fragment.check;

import android.content.Intent;
import android.os.Bundle;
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
import com.brarevex.ge.model.response.StatisticsAreaRecord;
import com.brarevex.ge.ui.activity.safe.StatisticsAreaActivity;
import com.brarevex.ge.ui.activity.safe.StatisticsCompanyActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.TimeFormat;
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

public class StatisticsFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = StatisticsFragment.class.getSimpleName();

    @ViewInject(id = R.id.iv_search,needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.rl_kind2,needClick = true)
    private RelativeLayout rl_kind2;
    @ViewInject(id = R.id.rl_kind3,needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.rl_search,needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.tv_kind2)
    private TextView tv_kind2;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;
    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;
    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;

    /**
     * Area whose statistics are requested. It is also passed on to the company screen from the
     * search button.
     */
    private String areaCode;
    /**
     * Rows backing MyAdapter. After a successful load it holds either the area rows plus one
     * footer, or a single no-data item.
     */
    private List<AnyItem> list;
    private MyAdapter adapter;
    /**
     * Kept in a field so the picker created in onClick outlives that call.
     */
    TimePickerUtil timePickerUtil;

    // 月份数据
    private List<String> kinds2;
    // 行业门类
    private List<String> kinds3;

    /**
     * Zero-based month index. It is sent as kindPos2 + 1, so the month in each request comes from
     * this index and not from tv_kind2's text.
     */
    private int kindPos2;//月份位置
    /**
     * Index into kinds3. Index 0 is always "全部", which means every stored category.
     */
    private int kindPos3;//门类位置
    /**
     * JSON array of category names read from preferences. It is parsed once in initData.
     */
    private String mKindStr;//行业门类;

    /**
     * The arguments Bundle is empty. The area code comes from the host activity's intent in init,
     * not from these arguments.
     */
    public static StatisticsFragment newInstance() {
        StatisticsFragment fragment = new StatisticsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // A missing or empty "areaCode" extra falls back to the logged-in user's area code.
        areaCode = getActivity().getIntent().getStringExtra("areaCode");
        if(TextUtils.isEmpty(areaCode)) areaCode = LoginUtil.getUserInfo().getAreaCode();
        list = new ArrayList<>();
        kinds2 = new ArrayList<>();
        kinds3 = new ArrayList<>();
        adapter = new MyAdapter();
    }

    @Override
    public void initData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // Adds one entry per month from January up to the current month. In month 5, for example,
        // kinds2 has 5 entries, kindPos2 becomes 4, and requests send month 5.
        for(int i = 0; i < month; i++){
            kinds2.add(year + "年/" + (i+1) + "月");
        }
        kindPos2 = kinds2.size() -1;
        tv_kind2.setText(TimeFormat.getStringDateShort());

        kinds3.add("全部");
        kindPos3 = 0;
        // Emergency-department users read the category list from a different preference key.
        boolean isEmergency = LoginUtil.getUserInfo().isEmergencyDept == 1;
        mKindStr = SPUtil.getString(isEmergency ? "list_kind" : "list_kind_min");
        // When no list is stored, kinds3 holds only "全部" and the category card is hidden. Requests
        // then carry an empty category string.
        if(!TextUtils.isEmpty(mKindStr)){
            List<String> kind_list = GsonUtil.getGson().fromJson(mKindStr, new TypeToken<List<String>>(){}.getType());
            for (String s : kind_list) {
                kinds3.add(s);
            }
            tv_kind3.setText(kinds3.get(0));
        }else{
            card_view3.setVisibility(View.GONE);
        }

        // Starts the first load. The refresh listener set in initView is what turns this refresh
        // into a getData call.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(adapter);
        // Every pull or autoRefresh goes through onRefresh to getData, and showStatistics or
        // onRequestError then ends the refresh.
        refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_search:
            case R.id.iv_search:
                // Only the login state is checked here; the request itself uses the fragment's
                // areaCode. Without a user area code the search stops after a toast and nothing is
                // opened.
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.areaCode)) {
                    DebugUtil.toast("网络异常~");
                    return;
                }
                String companyName = et_company.getText().toString();
                Calendar calendar = Calendar.getInstance();
                // The year is the part of tv_kind2's text before the first "-".
                int year = Integer.parseInt(tv_kind2.getText().toString().split("-")[0]);
                int month = kindPos2 + 1;
                String kind3 = "";
                // For "全部", joins every other category with commas. For ["全部","A","B"]: at i=0 the
                // buffer is empty and "全部" is skipped; at i=1 it is still empty, so no comma and
                // "A" is added; at i=2 it appends "," then "B", giving "A,B".
                if(TextUtils.equals("全部",kinds3.get(kindPos3))){
                    StringBuffer stringBuffer = new StringBuffer();
                    for(int i=0;i<kinds3.size();i++){
                        if(stringBuffer.length() != 0)stringBuffer.append(",");
                        if(!TextUtils.equals("全部",kinds3.get(i))){
                            stringBuffer.append(kinds3.get(i));
                        }
                    }
                    kind3 = stringBuffer.toString();
                }else{
                    kind3 = kinds3.get(kindPos3);
                }
                Intent intent = new Intent(getContext(),StatisticsCompanyActivity.class);
                intent.putExtra("areaCode",areaCode);
                intent.putExtra("title",areaCode);
                intent.putExtra("regMainIndustries",kind3);
                intent.putExtra("govName",companyName);
                intent.putExtra("year",year+"");
                intent.putExtra("month",month+"");
                startActivity(intent);
                IntentUtil.startAnim(getActivity());
                break;
            case R.id.rl_kind2:
                // The callback's time is split on "-" and the second field is taken as the month.
                // A second field of "03" sets kindPos2 to 2, so requests send month 3. The
                // callback then reloads.
                timePickerUtil = new TimePickerUtil(getActivity(), new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        String[] split = time.split("-");
                        kindPos2 = Integer.parseInt(split[1]) - 1;
                        tv_kind2.setText(time);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.rl_kind3:
                // The dialog gets the current kindPos3 as its starting selection. Choosing an
                // entry stores the new index and reloads with that category.
                new WheelViewBottomDialog(getActivity(), kinds3, kindPos3, (position, kind) -> {
                    kindPos3 = position;
                    tv_kind3.setText(kind);
                    refreshLayout.autoRefresh();
                }).show();
                break;
        }
    }

    @Override
    public void setLayoutId() {
        this.layoutId = R.layout.statistics_fragment;
    }

    /**
     * The refresh layout passed in is not used. getData reads all of its input from the fragment's
     * fields.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Uses the same year, month and category rules as the search button. Success goes to
     * showStatistics and failure goes to onRequestError.
     */
    private void getData() {
        Calendar calendar = Calendar.getInstance();
        int year = Integer.parseInt(tv_kind2.getText().toString().split("-")[0]);
        int month = kindPos2 + 1;
        String kind3 = "";
        if(TextUtils.equals("全部",kinds3.get(kindPos3))){
            StringBuffer stringBuffer = new StringBuffer();
            for(int i=0;i<kinds3.size();i++){
                if(stringBuffer.length() != 0)stringBuffer.append(",");
                if(!TextUtils.equals("全部",kinds3.get(i))){
                    stringBuffer.append(kinds3.get(i));
                }
            }
            kind3 = stringBuffer.toString();
        }else{
            kind3 = kinds3.get(kindPos3);
        }
        NetClient.request(new ObjectRequest<>(false, StatisticsAreaRecord.Input.buildInput(areaCode,year+"",month+"",kind3),
                response -> showStatistics(response), error -> onRequestError(error)));
    }

    // item types: 0 = area row, 1 = no data, 2 = footer
    private void showStatistics(StatisticsAreaRecord response) {
        // The refresh ends before the reply is checked. Even a reply with a code other than 1 or a
        // null object stops the spinner, but leaves the old rows in place.
        SmartFreshUtil.finishFresh(refreshLayout);
        if (response.getCode() == 1 && response.getObject() != null) {
            list.clear();
            List<StatisticsAreaRecord.ObjectBean> object = response.getObject();
            if (object != null && object.size() > 0) {
                for (StatisticsAreaRecord.ObjectBean perilRecord : object) {
                    list.add(new AnyItem(0, perilRecord));
                }
            }
            // Exactly one trailing item is added. It is the no-data item when the reply had no
            // rows, and the footer otherwise.
            if (list.size() == 0) {
                list.add(new AnyItem(1, new Object()));
            } else {
                list.add(new AnyItem(2, new Object()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends the refresh and shows a toast. The list keeps whatever it showed before.
     */
    private void onRequestError(VolleyError error) {
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

    /**
     * Item types follow the AnyItem type set in showStatistics, so each position's view holder
     * class matches its item.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the AnyItem's type code, which onCreateViewHolder uses to pick a
            // layout.
            AnyItem anyItem = list.get(position);
            int type = anyItem.type;
            return type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            // Types 1 and 2 need no binding beyond their layouts. Only type 0 fills in data.
            int type = getItemViewType(position);
            switch (type) {
                case 1:
                    VH2 vh2 = (VH2) holder;
                    break;
                case 0:
                    VH1 vh1 = (VH1) holder;
                    // Type 0 items are created in showStatistics only from
                    // StatisticsAreaRecord.ObjectBean values, so this cast matches what was
                    // stored.
                    StatisticsAreaRecord.ObjectBean object = (StatisticsAreaRecord.ObjectBean) item.object;
                    // A blank value clears the text that a recycled view still holds.
                    if(StringUtils.isNoneBlank(object.getAreaName())){
                        vh1.tv_name.setText(object.getAreaName());
                    }else{
                        vh1.tv_name.setText("");
                    }
                    if(StringUtils.isNoneBlank(object.getGovNum())){
                        vh1.tv_count1.setText(object.getGovNum());
                    }else{
                        vh1.tv_count1.setText("");
                    }
                    if(StringUtils.isNoneBlank(object.getOlEnterNum())){
                        vh1.tv_count2.setText(object.getOlEnterNum());
                    }else{
                        vh1.tv_count2.setText("");
                    }
                    if(StringUtils.isNoneBlank(object.getCkEnterNum())){
                        vh1.tv_count3.setText(object.getCkEnterNum());
                    }else{
                        vh1.tv_count3.setText("");
                    }
                    if(StringUtils.isNoneBlank(object.getCheckNum())){
                        vh1.tv_count4.setText(object.getCheckNum());
                    }else{
                        vh1.tv_count4.setText("");
                    }
                    if(StringUtils.isNoneBlank(object.getHdNum())){
                        vh1.tv_count5.setText(object.getHdNum());
                    }else{
                        vh1.tv_count5.setText("");
                    }

                    // Listeners are set again on every bind, so a recycled view captures the
                    // current row's object and position, not the ones it showed before. Tapping
                    // the first row does nothing.
                    vh1.ll_root.setOnClickListener(v -> {
                        if(position != 0){
                            Intent intent = new Intent(getActivity(), StatisticsAreaActivity.class);
                            intent.putExtra("areaCode",object.getAreaCode());
                            intent.putExtra("title",object.getAreaName());
                            startActivity(intent);
                        }
                    });
                    // The first row has no "next" link. Every later row gets a visible link that
                    // opens the area screen for that row's area.
                    if(position == 0){
                        vh1.tv_next.setVisibility(View.GONE);
                    }else{
                        vh1.tv_next.setVisibility(View.VISIBLE);
                        vh1.tv_next.setOnClickListener(v -> {
                            Intent intent = new Intent(getActivity(), StatisticsAreaActivity.class);
                            intent.putExtra("areaCode",object.getAreaCode());
                            intent.putExtra("title",object.getAreaName());
                            startActivity(intent);
                        });
                    }

                    // Reads the month and category state when tapped, not when bound, so it
                    // follows changes made after the row was drawn. It opens the company list for
                    // this row's area with an empty company name.
                    vh1.tv_detail.setOnClickListener(v -> {
                        Calendar calendar = Calendar.getInstance();
                        int year = Integer.parseInt(tv_kind2.getText().toString().split("-")[0]);
                        int month = kindPos2 + 1;
                        String kind3 = "";
                        if(TextUtils.equals("全部",kinds3.get(kindPos3))){
                            StringBuffer stringBuffer = new StringBuffer();
                            for(int i=0;i<kinds3.size();i++){
                                if(stringBuffer.length() != 0)stringBuffer.append(",");
                                if(!TextUtils.equals("全部",kinds3.get(i))){
                                    stringBuffer.append(kinds3.get(i));
                                }
                            }
                            kind3 = stringBuffer.toString();
                        }else{
                            kind3 = kinds3.get(kindPos3);
                        }
                        IntentUtil.startActivityWithFiveString(getActivity(),StatisticsCompanyActivity.class,
                                "areaCode",object.getAreaCode(),
                                "regMainIndustries",kind3,
                                "govName","",
                                "year",year+"",
                                "month",month+"");
                    });
                    break;

                case 2:
                    VH3 vh3 = (VH3) holder;
                    break;

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            RecyclerView.ViewHolder holder = null;
            View view;
            switch (type) {
                case 1:
                    // Inflating with a null parent drops the layout's root size settings. Each
                    // holder's constructor therefore sets full-width, wrap-height layout params
                    // itself.
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, null);
                    holder = new VH2(view);
                    break;
                case 0:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.statistics_area_item, null);
                    holder = new VH1(view);
                    break;
                default:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, null);
                    holder = new VH3(view);
                    break;
            }
            return holder;
        }

        class VH1 extends RecyclerView.ViewHolder {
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
            @ViewInject(id = R.id.tv_next)
            TextView tv_next;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            public VH1(View itemView) {
                super(itemView);
                // Without these params the inflated row would not span the list's width, because
                // it was inflated without a parent.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Holder for the single no-data item shown when a reply has no rows.
         */
        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View v) {
                super(v);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, v);
            }
        }

        /**
         * Holder for the footer placed after the area rows.
         */
        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View v) {
                super(v);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, v);
            }
        }


    }
}
