/*
 * Shows training and exam statistics for a list of areas in a pull-to-refresh list, one expandable
 * row per area. The area code comes from the launching intent or, failing that, from the logged-in
 * user. The refresh listener runs getData, whose response buildAreaItems turns into typed AnyItem
 * rows for MyAdapter through getDataOk, while failures go through getDataError to a single
 * placeholder row. Rows can open another instance of this screen for a sub-area, or the unit list
 * screen for that area. Expansion state lives on the row beans, and only one row is open at a
 * time.
 */
package com.brarevex.ge.ui.activity.education;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.EducationAreaRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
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

public class EducationAreaActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private String company;
    private LinearLayoutManager linearLayoutManager;
    private MyAdapter adapter;
    /**
     * Area whose sub-areas are listed; set once in initData, sent with every request and passed on
     * by the search button.
     */
    private String mAreaCode;

    // View types: 0 = area row, 1 = list footer, 2 = empty placeholder
    private void buildAreaItems(final EducationAreaRecord result) {
        // At least one item is always produced, so the empty-list guard in MyAdapter.setDatas
        // never drops a result built here.
        List<AnyItem> items = new ArrayList<>();
        // A null response, a null list and an empty list all collapse to one empty-placeholder
        // row.
        if (result == null || result.object == null || result.object.size() <= 0) {
            items.add(new AnyItem(2, null));
        } else if (result.object.size() > 0) {
            // Each area bean becomes a type 0 row in response order, and the footer follows them,
            // so three areas give four items.
            for (EducationAreaRecord.ObjectBean item : result.object) {
                items.add(new AnyItem(0, item));
            }
            items.add(new AnyItem(1, null));
        } else {
            items.add(new AnyItem(2, null));
        }
        getDataOk(items);
    }

    private void endSmart() {
        // getDataOk and getDataError both call this, so the spinner is stopped whichever way the
        // request ends.
        SmartFreshUtil.finishFresh(refreshLayout);
    }

    /**
     * The Volley error detail is not shown; every failure gets the same generic message.
     */
    private void onRequestError(VolleyError error) {
        getDataError("网络异常~");
    }

    private void getData() {
        // Without a logged-in user no request is sent; the list falls back to the placeholder and
        // the network message is shown.
        LoginRecord.object user = LoginUtil.getUserInfo();
        if (user == null) {
            getDataError("网络异常~");
            return;
        }
        // Only one of the two request fields carries the stored value. Emergency-department users
        // (isEmergencyDept == 1) send the list_kind value as kind with kind2 empty. Everyone else
        // sends the list_kind_min value as kind2 with kind empty.
        String kind = SPUtil.getString(user.isEmergencyDept == 1 ? "list_kind" : "list_kind_min");
        String kind2 = "";
        if (user.isEmergencyDept != 1) {
            kind2 = kind;
            kind = "";
        }
        BaseInput baseInput = EducationAreaRecord.Input.buildInput(mAreaCode, kind, kind2);
        // buildAreaItems receives the parsed response on success and onRequestError receives the
        // Volley error on failure.
        NetClient.request(new ObjectRequest<>(false, baseInput, this::buildAreaItems, this::onRequestError));
    }

    private void onRefresh(RefreshLayout layout) {
        company = et_company.getText().toString();
        getData();
    }

    /**
     * Rows from an earlier load are replaced by the single placeholder, so a failed refresh leaves
     * no stale data on screen.
     */
    public void getDataError(String errorMsg) {
        endSmart();
        adapter.setErrorHolder();
        DebugUtil.toast(errorMsg);
    }

    public void getDataOk(List<AnyItem> dataList) {
        adapter.setDatas(dataList);
        endSmart();
    }

    @Override
    public void initData() {
        super.initData();
        // An explicit areaCode extra wins. When it is null or empty, the user's area code is used.
        // With no user, mAreaCode stays null or empty and is sent as is.
        mAreaCode = getIntent().getStringExtra("areaCode");
        if (TextUtils.isEmpty(mAreaCode)) {
            LoginRecord.object user = LoginUtil.getUserInfo();
            if (user != null) {
                mAreaCode = user.getAreaCode();
            }
        }
    }

    @Override
    public void initView() {
        setTitleStr("教育培训区域列表");
        refreshLayout.setOnRefreshListener(this::onRefresh);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter();
        recycler_view.setAdapter(adapter);
        // Requests the first load through the refresh listener set above; the adapter is attached
        // first so the callbacks have a target.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search: {
                // Searching does not filter this screen. It opens the unit list for the current
                // area with the trimmed text as the name extra, which that screen puts into its
                // own search box.
                String company = et_company.getText().toString().trim();
                Intent Intent = new Intent(this, EducationCompanyActivity.class);
                Intent.putExtra("areaCode", this.mAreaCode);
                Intent.putExtra("name", company);
                startActivity(Intent);
                IntentUtil.startAnim(this);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.education_area_activity;
    }

    static class AreaHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.tv_count1)
        TextView tv_count1;
        @ViewInject(id = R.id.tv_count2)
        TextView tv_count2;
        @ViewInject(id = R.id.iv_arrow)
        ImageView iv_arrow;
        @ViewInject(id = R.id.ll_layout)
        LinearLayout ll_layout;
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

        AreaHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this,view);
        }
    }

    static class AreaFooterHolder extends RecyclerView.ViewHolder {
        AreaFooterHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this,view);
        }
    }

    static class AreaEmptyHolder extends RecyclerView.ViewHolder {
        AreaEmptyHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this,view);
        }
    }

    /**
     * The list passed to setDatas becomes the adapter's own, and setErrorHolder later clears that
     * same list in place.
     */
    class MyAdapter extends RecyclerView.Adapter {

        private List<AnyItem> missionItemList;

        @Override
        public int getItemCount() {
            return missionItemList != null ? missionItemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Only called when getItemCount is positive, so missionItemList is non-null here.
            return missionItemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Footer and placeholder rows bind nothing; only type 0 rows carry an area bean.
            if (holder instanceof AreaHolder) {
                final EducationAreaRecord.ObjectBean item = (EducationAreaRecord.ObjectBean) missionItemList.get(position).object;
                final AreaHolder areaHolder = (AreaHolder) holder;
                if (item != null) {
                    areaHolder.ll_root.setOnClickListener(v -> toggleExpand(item, v));
                    // isClose == 1 means expanded: the detail block ll_layout is shown and the
                    // arrow is selected. Any other value collapses the row.
                    if (item.isClose == 1) {
                        areaHolder.ll_layout.setVisibility(View.VISIBLE);
                        areaHolder.iv_arrow.setSelected(true);
                    } else {
                        areaHolder.ll_layout.setVisibility(View.GONE);
                        areaHolder.iv_arrow.setSelected(false);
                    }
                    // Missing counts display as 0 through setText instead of an empty cell.
                    setText(areaHolder.tv_count1, item.getTrainNum());
                    setText(areaHolder.tv_count2, item.getTestTotal());
                    setText(areaHolder.tv1, item.getStudyPersonTotal());
                    setText(areaHolder.tv2, item.getAlreadyStudyNum());
                    setText(areaHolder.tv3, item.getTestPersonNum());
                    setText(areaHolder.tv4, item.getPassPersonNum());
                    if (TextUtils.isEmpty(item.getAreaName())) {
                        areaHolder.tv_name.setText("");
                    } else {
                        areaHolder.tv_name.setText(item.getAreaName());
                    }
                    areaHolder.tv_detail.setOnClickListener(v -> openCompanyList(item, v));
                    areaHolder.ll_layout.setOnClickListener(v -> openChildArea(position, item, v));
                    // The first row gets no next-level link, and openChildArea ignores it too.
                    // Every other row can open its own sub-areas.
                    if (position != 0) {
                        areaHolder.tv_next.setVisibility(View.VISIBLE);
                        areaHolder.tv_next.setOnClickListener(v -> openNextArea(item, v));
                    } else {
                        areaHolder.tv_next.setVisibility(View.GONE);
                    }
                }
            }
        }

        private void toggleExpand(EducationAreaRecord.ObjectBean item, View v) {
            // Opening a row closes every other area bean, while closing only affects the tapped
            // row. Example: with A open and B closed, tapping B sets B.isClose to 1 and A.isClose
            // to 0.
            if (item.isClose == 1) {
                item.isClose = 0;
            } else {
                item.isClose = 1;
                for (AnyItem missionItem : missionItemList) {
                    Object _item = missionItem.object;
                    if (_item instanceof EducationAreaRecord.ObjectBean && _item != item) {
                        ((EducationAreaRecord.ObjectBean) _item).isClose = 0;
                    }
                }
            }
            // A full rebind is used because one tap can change the state of every row, not only
            // the tapped one.
            notifyDataSetChanged();
        }

        private void openCompanyList(EducationAreaRecord.ObjectBean item, View v) {
            // Opens the unit list for this row's area; no name extra is sent, so that screen does
            // not prefill its search box.
            Intent Intent = new Intent(EducationAreaActivity.this, EducationCompanyActivity.class);
            Intent.putExtra("areaCode", item.getAreaCode());
            startActivity(Intent);
            IntentUtil.startAnim(EducationAreaActivity.this);
        }

        private void openChildArea(int position, EducationAreaRecord.ObjectBean item, View v) {
            // Position 0 is ignored, matching its hidden tv_next. Other positions start a new
            // instance of this screen for the row's area code, one level deeper on the back stack.
            if (position != 0) {
                Intent Intent = new Intent(EducationAreaActivity.this, EducationAreaActivity.class);
                Intent.putExtra("areaCode", item.getAreaCode());
                startActivity(Intent);
                IntentUtil.startAnim(EducationAreaActivity.this);
            }
        }

        private void openNextArea(EducationAreaRecord.ObjectBean item, View v) {
            // Same target as openChildArea without the position check; it is only wired up for
            // rows other than the first.
            Intent Intent = new Intent(EducationAreaActivity.this, EducationAreaActivity.class);
            Intent.putExtra("areaCode", item.getAreaCode());
            startActivity(Intent);
            IntentUtil.startAnim(EducationAreaActivity.this);
        }

        private void setText(TextView tv, String result) {
            // Null and empty strings both display as 0.
            if (TextUtils.isEmpty(result)) {
                tv.setText("0");
            } else {
                tv.setText(result);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any unknown view type falls through to the empty placeholder, so no type yields a
            // null holder.
            switch (viewType) {
                case 0:
                    return new AreaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.education_area_item, parent, false));
                case 1:
                    return new AreaFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false));
                case 2:
                default:
                    return new AreaEmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false));
            }
        }

        void setDatas(List<AnyItem> dataList) {
            // A null or empty list leaves the current rows unchanged.
            if (dataList == null || dataList.size() == 0)
                return;
            if (missionItemList == null) {
                missionItemList = new ArrayList<>();
            }
            // The caller's list object is kept, not copied, so setErrorHolder's later clear acts
            // on it.
            missionItemList = dataList;
            notifyDataSetChanged();
        }

        void setErrorHolder() {
            // Afterwards the list holds exactly one type 2 row, whatever it held before.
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
