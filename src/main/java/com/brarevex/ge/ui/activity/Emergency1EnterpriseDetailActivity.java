/*
 * Shows one enterprise's broadcasts page by page and plays their audio. init reads "enterpriseId"
 * and builds the list, adapter and dialog. initView wires the refresh and load-more listeners,
 * then autoRefresh starts the first load, which calls getData(1). Each answer goes to onListLoaded
 * with the page it was requested for, and that method rebuilds the shared list of typed AnyItem
 * rows that MyAdapter renders. Audio is released on a first-page reload, on each tap before a new
 * play, and when the screen is destroyed.
 */
package com.brarevex.ge.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.FindEmergency1EnterpriseDetailRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.PlayerVoiceUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

// 应急广播 - 细项
public class Emergency1EnterpriseDetailActivity extends BaseActivity {

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private String enterpriseId;
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    /**
     * page is the next page to ask for. It is set to the answered page and then advanced only
     * after a parsed page, so failures leave it unchanged.
     */
    private int page = 1;
    /**
     * pageSize also decides whether more pages exist: exactly 20 rows turns load-more on, and
     * fewer turns it off.
     */
    private int pageSize = 20;
    private LoadingDialog loadingDialog;

    /**
     * Same paging as the other emergency detail screens: page moves on only after a successful
     * response, a short page adds the footer and an empty list the no-data row.
     */
    private void onListLoaded(int requestPage, FindEmergency1EnterpriseDetailRecord record) {
        // For example, a load-more for page 3 sets page to 3 here, and the later increment makes
        // the next load-more ask for 4.
        page = requestPage;
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        if (record != null && record.code == 1) {
            FindEmergency1EnterpriseDetailRecord.ObjectBean object = record.object;
            if (object != null) {
                List<FindEmergency1EnterpriseDetailRecord.ObjectBean.ListBean> myList = object.list;
                // A page of 20 rows keeps load-more on; a page of 7, or a null list, switches it
                // off.
                SmartFreshUtil.enableLoadMore(refreshLayout, myList != null && myList.size() == pageSize);
                // A first-page answer drops all old rows, including any that is playing, so the
                // audio is stopped before the list is cleared.
                if (page == 1) {
                    PlayerVoiceUtil.release();
                    list.clear();
                }
                if (myList != null && myList.size() > 0) {
                    for (FindEmergency1EnterpriseDetailRecord.ObjectBean.ListBean bean : myList) {
                        list.add(new AnyItem(0, bean));
                    }
                    // The footer is added only after a short, non-empty page. When the last page
                    // is exactly full, the next request returns no rows and no footer is added.
                    if (myList.size() < pageSize) {
                        list.add(new AnyItem(1, new Object()));
                    }
                }
                // The list can be empty only after a first-page answer with no rows, so the
                // no-data row appears only then.
                if (list.size() == 0) {
                    list.add(new AnyItem(2, new Object()));
                }
                myAdapter.notifyDataSetChanged();
                // This is the only place page advances, so a reply without object, or with a
                // failure code, leaves the same page to retry.
                page++;
            } else {
                // With no object, the rows and the adapter are left as they were.
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
        } else {
            // A null record gives no message, and only load-more is switched off.
            if (record != null) {
                DebugUtil.toast(record.message);
            }
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    /**
     * page is not touched, so a later load-more asks for the same page again.
     */
    private void onLoadFailed(int requestPage) {
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, requestPage == 1);
        DebugUtil.toast("网络异常~");
    }

    private void onRefresh() {
        getData(1);
    }

    private void onLoadMore() {
        // Uses the field, which after a successful load already points past the last page
        // received.
        getData(page);
    }

    /**
     * The parameter shadows the field, and both lambdas capture it, so each callback knows which
     * page its answer belongs to.
     */
    public void getData(int page) {
        NetClient.request(new ObjectRequest<>(false, FindEmergency1EnterpriseDetailRecord.Input.buildInput(enterpriseId, page + "", pageSize + ""), record -> onListLoaded(page, record), error -> onLoadFailed(page)));
    }

    @Override
    public void init() {
        list = new ArrayList<>();
        // A missing extra leaves enterpriseId null, and it is passed to buildInput as it is.
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("应急广播详情");
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore());
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // autoRefresh fires the refresh listener, so the first page is loaded through onRefresh.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any broadcast still playing when the screen goes away.
        PlayerVoiceUtil.release();
    }

    /**
     * Types as in the sibling screens: 0 a broadcast, 1 the footer, 2 the no-data row.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            // Type 2 and any unknown type both get the no-data layout.
            switch (type) {
                case 0:
                    // Inflating with a null parent drops the layout's own root params, which is
                    // why each holder sets full-width layout params itself.
                    return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.own_emergency1_enterprise_detail_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, null));
                case 2:
                default:
                    return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }
        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;

            public VH1(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        // Plays the tapped broadcast, or stops it when it is the one playing; at most one plays.
        private void onItemClick(FindEmergency1EnterpriseDetailRecord.ObjectBean.ListBean bean) {
            // The new state is read before the loop, because the loop also clears bean.isPlay.
            boolean play = !bean.isPlay;
            PlayerVoiceUtil.release();
            for (AnyItem item : list) {
                if (item.object instanceof FindEmergency1EnterpriseDetailRecord.ObjectBean.ListBean) {
                    ((FindEmergency1EnterpriseDetailRecord.ObjectBean.ListBean) item.object).isPlay = false;
                }
            }
            if (play) {
                // With no sound URL, every flag stays false, so the row shows "播放" and nothing
                // plays.
                if (TextUtils.isEmpty(bean.soundUrl)) {
                    DebugUtil.toast("暂无音频~");
                } else {
                    bean.isPlay = true;
                    PlayerVoiceUtil.playeVoiceNet(bean.soundUrl);
                }
            }
            // Every row is refreshed, because tapping one row can change the label of another.
            myAdapter.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHodler, int position) {
            AnyItem anyItem = list.get(position);
            // Only broadcast rows are bound; the footer and no-data rows have fixed content.
            if (getItemViewType(position) == 0) {
                VH1 vh1 = (VH1) viewHodler;
                FindEmergency1EnterpriseDetailRecord.ObjectBean.ListBean o = (FindEmergency1EnterpriseDetailRecord.ObjectBean.ListBean) anyItem.object;
                vh1.tv_name.setText("发送人：" + o.sendUserName);
                vh1.tv1.setText("发送时间：" + o.sendTime);
                vh1.tv2.setText(o.isPlay ? "停止" : "播放");
                vh1.tv2.setSelected(o.isPlay);
                // The whole row is the tap target, and each bind replaces the previous listener
                // with one for the current bean.
                vh1.ll_root.setOnClickListener(v -> onItemClick(o));
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency2_enterprise_detail_activity;
    }
}
