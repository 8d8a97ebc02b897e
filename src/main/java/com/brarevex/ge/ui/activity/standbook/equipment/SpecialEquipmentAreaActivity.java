/*
 * Shows a scrollable list of special-equipment statistics per area, filtered by an area code and
 * an optional equipment kind. init reads the area code (falling back to the logged-in user's area)
 * and a preselected kind from the intent. initData builds the kind list from a saved JSON string
 * and starts a refresh. Each refresh calls getData, which posts one request; processRecord turns
 * the response into typed rows for MyAdapter. The kind picker and the search icon reuse
 * currentPosition to decide what is sent or passed on. Row taps reopen this screen or the company
 * list for the tapped area.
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
import com.brarevex.ge.model.response.SpecialEquipmentAreaRecord;
import com.brarevex.ge.model.response.SpecialEquipmentAreaRecord.ObjectBean;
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

import org.apache.commons.lang3.StringUtils;

public class SpecialEquipmentAreaActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(id = R.id.iv_search,needClick = true)
    private ImageView iv_search;

    @ViewInject(id = R.id.et_company)
    private EditText et_company;

    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private LinearLayoutManager linearLayoutManager;

    @ViewInject(id = R.id.rl_kind3,needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;

    /**
     * Selectable kinds; index 0 is always "全部", followed by the saved kinds in their stored order.
     */
    private List<String> kinds3;
    /**
     * Index into kinds3 of the selected kind; it is shared by getData, the picker dialog and the
     * search click.
     */
    private int currentPosition;

    private MyAdapter adapter;

    private String kind = "";

    private String mAreaCode;
    private String company;
    private String mKindStr;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.work_area_activity;
    }

    /**
     * Row types match MyAdapter.onCreateViewHolder: 0 is one area row, 1 is the footer after the
     * last area, 2 is the no-data placeholder. A null or empty response yields only a type 2 row,
     * so the adapter always gets at least one item.
     */
    private void processRecord(SpecialEquipmentAreaRecord record) {
        List<AnyItem> data = new ArrayList<>();
        if(record == null || record.getObject() == null || record.getObject().size() <= 0){
            data.add(new AnyItem(2, null));
        }else {
            List<ObjectBean> object = record.getObject();
            if(object.size() > 0){
                for(ObjectBean bean:object){
                    data.add(new AnyItem(0,bean));
                }
                data.add(new AnyItem(1, null));
            }else{
                data.add(new AnyItem(2, null));
            }
        }
        getDataOk(data);
    }

    private void endSmart() {
        SmartFreshUtil.finishFresh(refreshLayout);
    }

    /**
     * Any request failure is reported with the same message and shows the no-data row.
     */
    private void handleError(VolleyError e) {
        getDataError("网络异常~");
    }

    /**
     * A missing logged-in user is treated like a network failure and no request is made.
     */
    private void getData() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo == null) {
            getDataError("网络异常~");
            return;
        }
        String industryMin, industryMax;
        // "全部" means every saved kind, joined with commas. For kinds3 ["全部","A","B"], index 0 adds
        // nothing, index 1 adds "A", and index 2 adds ",B", giving "A,B". If only "全部" exists, the
        // result is an empty string.
        if(TextUtils.equals("全部", kinds3.get(currentPosition))){
            StringBuffer stringBuffer = new StringBuffer();
            for(int i =0;i<kinds3.size();i++){
                if(stringBuffer.length() != 0){
                    stringBuffer.append(",");
                }
                if(!TextUtils.equals("全部", kinds3.get(i))){
                    stringBuffer.append(kinds3.get(i));
                }
            }
            industryMin = stringBuffer.toString();
        }else{
            industryMin = kinds3.get(currentPosition);
        }
        // The same flag that picked the saved kind list in initData decides which request field
        // carries the kinds. Emergency-department users send them as industryMax with industryMin empty;
        // everyone else sends them as industryMin.
        if(userInfo.isEmergencyDept == 1){
            industryMax = industryMin;
            industryMin = "";
        }else{
            industryMax = "";
        }

        BaseInput baseInput = SpecialEquipmentAreaRecord.Input.buildInput(mAreaCode,industryMax,industryMin);

        // processRecord or handleError runs when the request finishes, and both stop the refresh
        // indicator.
        NetClient.request(new ObjectRequest<>(false, baseInput, this::processRecord, this::handleError));
    }

    /**
     * Called by the refresh layout both on pull and after each autoRefresh, so every reload goes
     * through getData.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        company = et_company.getText().toString();
        getData();
    }

    /**
     * Picker callback: storing the new index before autoRefresh makes the following getData use
     * the new kind.
     */
    private void onKindSelected(int value, String name) {
        currentPosition = value;
        tv_kind3.setText(name);
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    /**
     * Replaces the list with the no-data row instead of keeping stale results.
     */
    public void getDataError(String desc) {
        endSmart();
        adapter.setErrorHolder();
        DebugUtil.toast(desc);
    }


    public void getDataOk(List<AnyItem> data) {
        adapter.setDatas(data);
        endSmart();
    }

    /**
     * Creates kinds3, which initData fills, so this must run before initData. An empty or missing
     * areaCode extra falls back to the user's own area. When there is no user either, the area
     * code stays null.
     */
    @Override
    public void init() {
        super.init();
        kinds3 = new ArrayList<>();
        mAreaCode = getIntent().getStringExtra("areaCode");
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (TextUtils.isEmpty(mAreaCode) && userInfo != null) {
            mAreaCode = userInfo.getAreaCode();
        }
        // Kind to preselect; initData matches it against the saved list.
        kind = getIntent().getStringExtra("regMainIndustries");
    }

    @Override
    public void initData() {
        super.initData();
        kinds3.add("全部");
        currentPosition = 0;
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // Emergency-department users read the list saved under "list_kind", everyone else reads
        // "list_kind_min". This matches how getData chooses the request field.
        mKindStr = SPUtil.getString(userInfo != null && userInfo.isEmergencyDept == 1 ?"list_kind":"list_kind_min");
        if(!TextUtils.isEmpty(mKindStr)){
            List<String> kindList = GsonUtil.getGson().fromJson(mKindStr, new TypeToken<List<String>>(){}.getType());
            for(int i=0;i<kindList.size();i++){
                if(!TextUtils.isEmpty(kind) && kind.equals(kindList.get(i))){
                    // The offset of one skips the leading "全部" entry. For saved ["A","B"] and kind
                    // "B", kinds3 becomes ["全部","A","B"] and currentPosition becomes 2. When
                    // nothing matches, the selection stays at "全部".
                    currentPosition = i + 1;
                }
                kinds3.add(kindList.get(i));
            }
            tv_kind3.setText(kinds3.get(currentPosition));
        }else{
            //未保存种类列表时隐藏种类选项
            card_view3.setVisibility(View.GONE);
        }
        // Triggers onRefresh, which makes the first request.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        setTitleStr("特种设备区域列表");

        refreshLayout.setOnRefreshListener(this::onRefresh);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter();
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_kind3:
                new WheelViewBottomDialog(this, kinds3, currentPosition, this::onKindSelected).show();
                break;
            // Builds the same kind string as getData, with "全部" expanded to the comma-joined saved
            // kinds. It then opens the company list with the area, the trimmed search text and
            // that kind.
            case R.id.iv_search:
                String kind;
                if(TextUtils.equals("全部", kinds3.get(currentPosition))){
                    StringBuffer stringBuffer = new StringBuffer();
                    for(int i =0;i<kinds3.size();i++){
                        if(stringBuffer.length() != 0){
                            stringBuffer.append(",");
                        }
                        if(!TextUtils.equals("全部", kinds3.get(i))){
                            stringBuffer.append(kinds3.get(i));
                        }
                    }
                    kind = stringBuffer.toString();
                }else{
                    kind = kinds3.get(currentPosition);
                }
                String companyStr = et_company.getText().toString().trim();
                Intent intent = new Intent(this, SpecialEquipmenCompanyActivity.class);
                intent.putExtra("areaCode", mAreaCode);
                intent.putExtra("name", companyStr);
                intent.putExtra("regMainIndustries", kind);
                startActivity(intent);
                IntentUtil.startAnim(this);
                break;
        }
    }

    /**
     * Holds the typed rows from processRecord or setErrorHolder. The view type of each row is its
     * AnyItem type.
     */
    class MyAdapter extends RecyclerView.Adapter {

        private List<AnyItem> missionItemList;

        class ViewHolderData extends RecyclerView.ViewHolder {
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
            @ViewInject(id = R.id.tv_next)
            TextView tv_next;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;

            ViewHolderData(View view) {
                super(view);
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        class ViewHolderFoot extends RecyclerView.ViewHolder {
            ViewHolderFoot(View view) {
                super(view);
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        class ViewHolderNo extends RecyclerView.ViewHolder {
            ViewHolderNo(View view) {
                super(view);
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        @Override
        public int getItemCount() {
            if (missionItemList != null) {
                return missionItemList.size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Reads the list without a null check; this is only reached when getItemCount returned
            // more than zero.
            return missionItemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            if(viewHolder instanceof ViewHolderData){
                // Only type 0 rows reach this cast, and processRecord stores an ObjectBean in each
                // of them.
                ObjectBean object = (ObjectBean) missionItemList.get(i).object;
                ViewHolderData holder = (ViewHolderData) viewHolder;
                if(object != null){
                    if (StringUtils.isNoneBlank(object.getAreaName())) setText(holder.tv_name, object.getAreaName(), "");
                    if (StringUtils.isNoneBlank(object.getEnterTotal() + "")) setText(holder.tv_count1,object.getEnterTotal()+"","0");
                    if (StringUtils.isNoneBlank(object.getEnterCount() + "")) setText(holder.tv_count2,object.getEnterCount()+"","0");
                    if (StringUtils.isNoneBlank(object.getCountId() + "")) setText(holder.tv_count3,object.getCountId()+"","0");
                    // Listeners are set again on every bind because holders are recycled. The
                    // lambdas capture this row's position and bean.
                    holder.ll_root.setOnClickListener(v -> openArea(i,object,v));
                    holder.tv_detail.setOnClickListener(v -> openCompanyList(object,v));
                    // The first row gets no next-level button, and openArea also does nothing for
                    // position 0. Only later rows lead to sub-areas.
                    if(i != 0){
                        holder.tv_next.setVisibility(View.VISIBLE);
                        holder.tv_next.setOnClickListener(v -> openNextArea(object,v));
                    }else{
                        holder.tv_next.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            switch (i) {
                case 0:
                    return new ViewHolderData(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.special_equipment_area_item, viewGroup, false));
                case 1:
                    return new ViewHolderFoot(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, viewGroup, false));
                default:
                    return new ViewHolderNo(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, viewGroup, false));
            }
        }

        /**
         * 点击区域
         */
        private void openArea(int none, ObjectBean bean, View v) {
            if (none != 0) {
                Intent intent = new Intent(SpecialEquipmentAreaActivity.this, SpecialEquipmentAreaActivity.class);
                intent.putExtra("areaCode", bean.getAreaCode());
                startActivity(intent);
                IntentUtil.startAnim(SpecialEquipmentAreaActivity.this);
            }
        }

        /**
         * 点击 查看
         */
        private void openCompanyList(ObjectBean bean, View v) {
            Intent intent = new Intent(SpecialEquipmentAreaActivity.this, SpecialEquipmenCompanyActivity.class);
            intent.putExtra("areaCode", bean.getAreaCode());
            startActivity(intent);
            IntentUtil.startAnim(SpecialEquipmentAreaActivity.this);
        }


        /**
         * 点击下一级区域
         */
        private void openNextArea(ObjectBean bean, View v) {
            Intent intent = new Intent(SpecialEquipmentAreaActivity.this, SpecialEquipmentAreaActivity.class);
            intent.putExtra("areaCode", bean.getAreaCode());
            startActivity(intent);
            IntentUtil.startAnim(SpecialEquipmentAreaActivity.this);
        }


        /**
         * Shows replaceValue when msg is null or empty.
         */
        private void setText(TextView textView, String msg, String replaceValue) {
            if (TextUtils.isEmpty(msg)) {
                textView.setText(replaceValue);
            } else {
                textView.setText(msg);
            }
        }

        /**
         * Clears any rows in place and leaves a single no-data row.
         */
        void setErrorHolder() {
            if (this.missionItemList == null) {
                this.missionItemList = new ArrayList<>();
            } else if (missionItemList.size() > 0) {
                missionItemList.clear();
            }
            this.missionItemList.add(new AnyItem(2, null));
            notifyDataSetChanged();
        }

        /**
         * Null or empty input keeps the current rows. Otherwise the given list is used directly as
         * the adapter's list, not copied.
         */
        void setDatas(List<AnyItem> data) {
            if (data == null || data.size() == 0) {
                return;
            }
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            }
            missionItemList = data;
            notifyDataSetChanged();
        }

    }

}
