/*
 * Shows a pull-to-refresh list of areas with their special certificate counts, for an area code
 * taken from the launching intent or, if that is empty, from the logged-in user. initData builds
 * the category choices from a saved JSON string and starts a refresh. Each refresh runs getData,
 * which sends one request: success passes through onDataLoaded into MyAdapter, and failure passes
 * through getDataError into a single no-data row. Row buttons open this screen again for a child
 * area or open the company list. The category picker changes currentPosition and reloads, while
 * the search icon opens the company list with the typed name and the chosen categories.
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
import com.brarevex.ge.model.response.SpecialCertificateAreaRecord;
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

/**
 * onClick handles the two injected views marked needClick, rl_kind3 and iv_search.
 */
public class SpecialCertificateAreaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Hidden by initData when no category list is saved, so the picker cannot be opened.
     */
    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.rl_kind3, needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;

    /**
     * Picker labels; init creates the list empty and initData adds "全部" first, so index 0 is
     * always the all-categories entry and the saved categories follow it.
     */
    private List<String> kinds3;
    /**
     * Index into kinds3 of the selected category, set by initData and by the picker callback.
     */
    private int currentPosition;

    private String mAreaCode;
    private MyAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Raw JSON array of category names read from SPUtil in initData.
     */
    private String mKindStr;
    private String company;
    /**
     * Replaced in init by the regMainIndustries extra, which is null when the extra is absent;
     * initData tests it with isEmpty before matching.
     */
    private String kind = "";

    /**
     * 数据加载完成
     *
     * @param object
     */
    private void onDataLoaded(SpecialCertificateAreaRecord object) {
        // Builds one type-0 row per area followed by one type-1 footer, or a single type-2
        // placeholder when the response or its list is null or empty; for example, three areas
        // give four rows.
        List<AnyItem> list = new ArrayList<>();
        if (object != null && object.getObject() != null && object.getObject().size() > 0) {
            List<SpecialCertificateAreaRecord.ObjectBean> areaList = object.getObject();
            if (areaList.size() > 0) {
                for (SpecialCertificateAreaRecord.ObjectBean areaBean : areaList) {
                    AnyItem item = new AnyItem(0, areaBean);
                    list.add(item);
                }
                AnyItem footer = new AnyItem(1, null);
                list.add(footer);
            } else {
                AnyItem holder = new AnyItem(2, null);
                list.add(holder);
            }
        } else {
            AnyItem holder = new AnyItem(2, null);
            list.add(holder);
        }
        getDataOk(list);
    }

    /**
     * Ends the refresh state of refreshLayout; both the success and error paths call it so the
     * indicator stops either way.
     */
    private void endSmart() {
        SmartFreshUtil.finishFresh(refreshLayout);
    }

    /**
     * 网络请求失败
     *
     * @param error
     */
    @SuppressWarnings("unchecked")
    private void onRequestError(VolleyError error) {
        // Every request failure shows the same message and the no-data row, whatever the error.
        getDataError("网络异常~");
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Without a logged-in user no request is sent and the error row is shown.
        LoginRecord.object user = LoginUtil.getUserInfo();
        if (user == null) {
            getDataError("网络异常~");
            return;
        }
        String kinds;
        // For the "全部" entry, every other label is joined with commas, e.g. ["全部","A","B"] gives
        // "A,B"; index 0 adds nothing, so no leading comma appears, and with no saved categories
        // the result is "".
        if(TextUtils.equals("全部",kinds3.get(currentPosition))){
            StringBuffer sb = new StringBuffer();
            for(int i=0;i<kinds3.size();i++){
                if(sb.length() != 0){
                    sb.append(",");
                }
                if(!TextUtils.equals("全部",kinds3.get(i))){
                    sb.append(kinds3.get(i));
                }

            }
            kinds = sb.toString();
        }else{
            kinds = kinds3.get(currentPosition);
        }

        // The same category string goes into the second argument when isEmergencyDept is 1 and
        // into the third otherwise, with the unused slot sent as "".
        BaseInput input = SpecialCertificateAreaRecord.Input.buildInput(mAreaCode,
                user.isEmergencyDept == 1 ? kinds : "",
                user.isEmergencyDept == 1 ? "" : kinds);
        // The response is delivered to onDataLoaded and any failure to onRequestError.
        ObjectRequest<SpecialCertificateAreaRecord> request = new ObjectRequest<>(false, input, this::onDataLoaded, this::onRequestError);
        NetClient.request(request);
    }

    /**
     * 刷新数据
     *
     * @param refreshLayout
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // The search text is stored here, but getData does not read company.
        company = et_company.getText().toString();
        getData();
    }

    /**
     * 适配器
     */
    class MyAdapter extends RecyclerView.Adapter {

        /**
         * Null until setDatas or setErrorHolder runs, and getItemCount reports 0 while null.
         */
        private List<AnyItem> missionItemList;

        /**
         * 点击条目进入下级区域（首项除外）
         *
         * @param v
         */
        private void openChildArea(int position, SpecialCertificateAreaRecord.ObjectBean bean, View v) {
            // The first row does not open a child area; other rows start a new instance with the
            // row's area code, which init prefers over the user's.
            if (position == 0) {
                return;
            }
            Intent intent = new Intent(SpecialCertificateAreaActivity.this, SpecialCertificateAreaActivity.class);
            intent.putExtra("areaCode", bean.getAreaCode());
            startActivity(intent);
            IntentUtil.startAnim(SpecialCertificateAreaActivity.this);
        }

        private void openCompanyList(SpecialCertificateAreaRecord.ObjectBean bean, View v) {
            Intent intent = new Intent(SpecialCertificateAreaActivity.this, SpecialCertificateCompanyActivity.class);
            intent.putExtra("areaCode", bean.getAreaCode());
            startActivity(intent);
            IntentUtil.startAnim(SpecialCertificateAreaActivity.this);
        }

        private void openNextArea(SpecialCertificateAreaRecord.ObjectBean bean, View v) {
            Intent intent = new Intent(SpecialCertificateAreaActivity.this, SpecialCertificateAreaActivity.class);
            intent.putExtra("areaCode", bean.getAreaCode());
            startActivity(intent);
            IntentUtil.startAnim(SpecialCertificateAreaActivity.this);
        }

        /**
         * Shows the fallback s when stringData is null or empty.
         */
        private void setText(TextView textView, String stringData, String s) {
            if (TextUtils.isEmpty(stringData)) {
                textView.setText(s);
            } else {
                textView.setText(stringData);
            }
        }

        @Override
        public int getItemCount() {
            return missionItemList == null ? 0 : missionItemList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The AnyItem type (0 area, 1 footer, 2 placeholder) selects the holder built in
            // onCreateViewHolder.
            return missionItemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only area rows bind data; the footer and placeholder layouts are static.
            if (holder instanceof VH1) {
                SpecialCertificateAreaRecord.ObjectBean itemBean = (SpecialCertificateAreaRecord.ObjectBean) missionItemList.get(position).object;
                VH1 vh1 = (VH1) holder;
                vh1.special_name_tv.setText("特种证书数");
                if (itemBean != null) {
                    if (StringUtils.isNoneBlank(itemBean.getAreaName())) {
                        setText(vh1.tv_name, itemBean.getAreaName(), "");
                    }
                    // Appending "" turns each count into text, e.g. 12 becomes "12", and that text
                    // is what isNoneBlank checks and setText shows.
                    if (StringUtils.isNoneBlank(itemBean.getEnterTotal() + "")) {
                        setText(vh1.tv_count1, itemBean.getEnterTotal() + "", "0");
                    }
                    if (StringUtils.isNoneBlank(itemBean.getEnterCount() + "")) {
                        setText(vh1.tv_count2, itemBean.getEnterCount() + "", "0");
                    }
                    if (StringUtils.isNoneBlank(itemBean.getCountId() + "")) {
                        setText(vh1.tv_count3, itemBean.getCountId() + "", "0");
                    }

                    // Listeners are set again on each bind so a recycled view captures its current
                    // position and bean.
                    vh1.ll_root.setOnClickListener(v -> openChildArea(position, itemBean, v));
                    vh1.tv_detail.setOnClickListener(v -> openCompanyList(itemBean, v));
                    // Visibility is set in both branches so a recycled view does not keep the
                    // state of the row it showed before.
                    if (position != 0) {
                        vh1.tv_next.setVisibility(View.VISIBLE);
                        vh1.tv_next.setOnClickListener(v -> openNextArea(itemBean, v));
                    } else {
                        vh1.tv_next.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.special_equipment_area_item, parent, false));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false));
                case 2:
                // Any type other than 0 or 1 gets the no-data layout.
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false));
            }
        }

        void setDatas(List<AnyItem> itemList) {
            // A null or empty list is ignored and the current rows stay shown.
            if (itemList == null || itemList.size() == 0) {
                return;
            }
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            }
            // The adapter keeps the caller's list itself, so a later clear in setErrorHolder
            // empties that same list.
            this.missionItemList = itemList;
            notifyDataSetChanged();
        }

        /**
         * Replaces all rows with one no-data placeholder, reusing the existing list when there is
         * one.
         */
        void setErrorHolder() {
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            } else if (missionItemList.size() > 0) {
                missionItemList.clear();
            }
            AnyItem holder = new AnyItem(2, null);
            missionItemList.add(holder);
            notifyDataSetChanged();
        }

    }

    /**
     * Views are bound through the ViewInject annotations by initNotInActivity in the constructor.
     */
    static class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.special_name_tv)
        private TextView special_name_tv;
        @ViewInject(id = R.id.tv_detail)
        private TextView tv_detail;
        @ViewInject(id = R.id.tv_next)
        private TextView tv_next;

        @ViewInject(id = R.id.ll_root)
        private LinearLayout ll_root;
        @ViewInject(id = R.id.tv_name)
        private TextView tv_name;
        @ViewInject(id = R.id.tv_count1)
        private TextView tv_count1;
        @ViewInject(id = R.id.tv_count2)
        private TextView tv_count2;
        @ViewInject(id = R.id.tv_count3)
        private TextView tv_count3;


        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH2 extends RecyclerView.ViewHolder {

        VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }

    }

    static class VH3 extends RecyclerView.ViewHolder {

        VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }

    }

    @Override
    public void init() {
        super.init();
        // Created here so that initData can add "全部" and the saved categories to it.
        kinds3 = new ArrayList<>();
        mAreaCode = getIntent().getStringExtra("areaCode");
        // With no areaCode extra, the logged-in user's area is used, if there is a user.
        if (TextUtils.isEmpty(mAreaCode) && LoginUtil.getUserInfo() != null) {
            mAreaCode = LoginUtil.getUserInfo().getAreaCode();
        }
        kind = getIntent().getStringExtra("regMainIndustries");
    }

    @Override
    public void initData() {
        super.initData();
        kinds3.add("全部");
        // Reads "list_kind" for emergency-department users and "list_kind_min" otherwise, using
        // the same flag as getData; when nothing is stored, only "全部" remains and the picker card
        // is hidden.
        if(TextUtils.isEmpty(mKindStr = SPUtil.getString(LoginUtil.getUserInfo() != null && LoginUtil.getUserInfo().isEmergencyDept == 1? "list_kind":"list_kind_min"))){
            currentPosition = 0;
            card_view3.setVisibility(View.GONE);
        }else{
            currentPosition = 0;
            List<String> list = GsonUtil.getGson().fromJson(mKindStr, new TypeToken<List<String>>() {
            }.getType());
            for(int i=0;i<list.size();i++){
                // The offset of one accounts for "全部" at index 0, e.g. saved ["A","B"] with kind
                // "B" selects position 2; if a name repeats, the last match wins.
                if(!TextUtils.isEmpty(kind) && kind.equals(list.get(i))){
                    currentPosition=i+1;
                }
                kinds3.add(list.get(i));
            }
            tv_kind3.setText(kinds3.get(currentPosition));
        }
        // Starts the first load, which the refresh listener from initView routes to onRefresh.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        setTitleStr("特种证书区域列表");

        refreshLayout.setOnRefreshListener(this::onRefresh);

        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter();
        recycler_view.setAdapter(adapter);
    }

    public void getDataError(String msg) {
        endSmart();
        adapter.setErrorHolder();
        DebugUtil.toast(msg);
    }

    @SuppressWarnings("unchecked")
    public void getDataOk(List<AnyItem> list) {
        adapter.setDatas(list);
        endSmart();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.work_area_activity;
    }

    @Override
    public void onClick(View v) {
        String kinds;
        switch (v.getId()) {
            case R.id.rl_kind3:
                // The callback parameters shadow the fields, so this.currentPosition is used;
                // choosing a category reloads the list through autoRefresh.
                WheelViewBottomDialog dialog = new WheelViewBottomDialog(this, kinds3, currentPosition,
                        (currentPosition, kind) -> {
                            this.currentPosition = currentPosition;
                            tv_kind3.setText(kind);
                            SmartFreshUtil.autoRefresh(refreshLayout);
                        });
                dialog.show();
                break;
            case R.id.iv_search:
                // Builds the same comma-joined categories as getData.
                if(TextUtils.equals("全部",kinds3.get(currentPosition))){
                    StringBuffer sb = new StringBuffer();
                    for(int i=0;i<kinds3.size();i++){
                        if(sb.length() != 0){
                            sb.append(",");
                        }
                        if(!TextUtils.equals("全部",kinds3.get(i))){
                            sb.append(kinds3.get(i));
                        }

                    }
                    kinds = sb.toString();
                }else{
                    kinds = kinds3.get(currentPosition);
                }
                String name = this.et_company.getText().toString().trim();
                Intent intent = new Intent(this, SpecialCertificateCompanyActivity.class);
                intent.putExtra("areaCode", mAreaCode);
                intent.putExtra("name", name);
                // Sends the joined categories under regMainIndustries, the key this screen also
                // reads in init.
                intent.putExtra("regMainIndustries", kinds);
                startActivity(intent);
                IntentUtil.startAnim(this);
                break;
        }
    }
}
