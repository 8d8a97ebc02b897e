/*
 * Lets the user pick several classification entries from a dictionary list passed in the Intent,
 * starting from an earlier selection, and returns the choice to the caller. getData loads both
 * lists from the Intent and shows every entry. The search watcher rebuilds list_search and the
 * rows through setItemList, and tapping a row toggles that entry in list_result by id. The
 * title-bar button joins the chosen ids and names with commas and finishes with result code 101.
 * initView relies on the list and adapter built in init.
 */
package com.brarevex.ge.ui.activity.test.activity;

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

import com.google.gson.Gson;
import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.SysDicByTypeBean;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.CollectionUtil;
import com.brarevex.ge.utils.TxtWatchListener;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectTestClassifyActivity extends BaseActivity {
    public static final String TAG = "JobTicketSelectActivity";
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.et_search)
    private EditText et_search;
    private List<AnyItem> list;
    private LoadingDialog loadingDialog;
    private int types;

    /**
     * Full list of entries; getData replaces it with the Intent's "data" extra.
     */
    private ArrayList<SysDicByTypeBean.ObjectBean> list_classify = new ArrayList<>();
    /**
     * Current selection, matched by id; getData replaces it with the caller's "list_result" extra.
     */
    private ArrayList<SysDicByTypeBean.ObjectBean> list_result = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Entries that match the search text. For an empty search it points at list_classify itself
     * rather than a copy.
     */
    private ArrayList<SysDicByTypeBean.ObjectBean> list_search = new ArrayList<>();

    @Override
    public void init() {
        types = getIntent().getIntExtra("types", 0);
        setTitleStr("请选择(可多选)");
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        // The single "完成" button calls confirmSelection.
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Arrays.asList("完成"), this::confirmSelection);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        getData();
        et_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                DebugUtil.log("list_fxpg=", new Gson().toJson(list_classify));
                // Clearing the search restores the full list. Otherwise the match is a
                // case-sensitive substring test, e.g. a search for "安全" keeps "安全培训". Nothing is
                // rebuilt while list_classify is empty.
                if (TextUtils.isEmpty(s)) {
                    if (list_classify != null && list_classify.size() > 0) {
                        list_search = list_classify;
                        setItemList();
                    }
                } else {
                    if (list_classify != null && list_classify.size() > 0) {
                        list_search = new ArrayList<>();
                        for (SysDicByTypeBean.ObjectBean info : list_classify) {
                            if (!TextUtils.isEmpty(info.getDname()) && info.getDname().indexOf(s) != -1) {
                                list_search.add(info);
                            }
                        }
                        setItemList();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds every row from list_search as type 0, so a search with no matches shows an empty
     * list.
     */
    private void setItemList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() > 0) {
            list.clear();
        }
        for (int i = 0; i < list_search.size(); i++) {
            list.add(new AnyItem(0, list_search.get(i)));
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Joins ids and names in selection order, e.g. ids 3 and 7 give "3,7". An empty selection
     * shows a toast and keeps the screen open.
     */
    private void confirmSelection(int index, Object clickTip) {
        if (CollectionUtil.notEmpty(list_result)) {
            StringBuilder types_ids = new StringBuilder();
            StringBuilder type_names = new StringBuilder();
            for (int i = 0; i < list_result.size(); i++) {
                if (i != 0) {
                    type_names.append(",");
                    types_ids.append(",");
                }
                types_ids.append(list_result.get(i).getId());
                type_names.append(list_result.get(i).getDname());
            }
            Intent intent = new Intent();
            // The beans themselves go back too, so the caller can pass them in again as the next
            // preselection.
            intent.putExtra("list_result", list_result);
            intent.putExtra("examTypeName", type_names.toString());
            intent.putExtra("examTypeId", types_ids.toString());
            // The result code is 101 rather than RESULT_OK, so the caller has to test for 101.
            setResult(101, intent);
            finish();
        } else {
            DebugUtil.toast("至少选择一个");
        }
    }

    /**
     * Compares ids, not references, because the preselected beans and the list entries come from
     * separate Intent extras.
     */
    private boolean hasSelect(int id) {
        boolean hasSelect = false;
        if (list_result != null && list_result.size() > 0) {
            for (SysDicByTypeBean.ObjectBean bean : list_result
            ) {
                if (bean.getId() == id) {
                    hasSelect = true;
                    break;
                }
            }
        }
        return hasSelect;
    }

    /**
     * Toggles by id, so an entry is never added twice; the whole list is redrawn to update the
     * check marks.
     */
    private void addOrRemoveList(SysDicByTypeBean.ObjectBean objBean) {
        if (hasSelect(objBean.getId())) {
            removeList(objBean.getId());
        } else {
            list_result.add(objBean);
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Stopping after the first match avoids skipping an element after remove shifts the indexes.
     */
    private void removeList(int id) {
        for (int i = 0; i < list_result.size(); i++) {
            if (list_result.get(i).getId() == id) {
                list_result.remove(i);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 starts an automatic refresh.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                refreshLayout.autoRefresh(200, 100, 1.0F, false);
            }
        }
    }

    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            // Every row built in this screen is type 0, so VH2 and VH3 are created only for other
            // types.
            return list.get(position).type;
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final AnyItem item = list.get(position);
            switch (getItemViewType(position)) {
                case 0:
                    VH1 vh1 = (VH1) viewHolder;
                    SysDicByTypeBean.ObjectBean objBean = (SysDicByTypeBean.ObjectBean) item.object;

                    vh1.tv_name.setSelected(true);
                    vh1.tv_name.setText(objBean.getDname());

                    // The check mark is looked up by id on each bind, so it stays right after
                    // filtering or scrolling.
                    vh1.iv_sel.setSelected(hasSelect(objBean.getId()));
                    vh1.ll_name.setOnClickListener(v -> addOrRemoveList(objBean));
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case 0:
                    // Inflated without a parent; each holder sets its own layout params.
                    VH1 vh1 = new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.jobticket_select_item, null));
                    return vh1;
                case 1:
                    VH2 vh2 = new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                    return vh2;
                default:
                    VH3 vh3 = new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_footer_layout, null));
                    return vh3;
            }
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.iv_sel)
            ImageView iv_sel;
            @ViewInject(id = R.id.ll_name)
            LinearLayout ll_name;

            public VH1(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.job_ticket_assessment_activity;
    }

    /**
     * Loads both lists from the Intent, ends the refresh indicator after 200 ms and shows every
     * entry unfiltered. list_search stays empty until the search text first changes.
     */
    private void getData() {
        list_result = getIntent().getParcelableArrayListExtra("list_result");
        list_classify = getIntent().getParcelableArrayListExtra("data");
        refreshLayout.finishRefresh(200);
        DebugUtil.log("list_fxpg=", new Gson().toJson(list_classify));
        for (int i = 0; i < list_classify.size(); i++) {
            list.add(new AnyItem(0, list_classify.get(i)));
        }
        myAdapter.notifyDataSetChanged();
    }
}
