/*
 * Shows a paged, pull-to-refresh list of documents, filtered by a title search and a chosen month,
 * whose rows open either an accept screen or a detail screen. The refresh layout's listeners call
 * refreshFirstPage or loadNextPage, which send the page, filters and logged-in user id to
 * DocumentPresenter. The presenter answers through getDataOk or getDataError, which end the
 * refresh animation and pass rows to MyAdapter. The page, title and kindPos1 fields are shared
 * between those request methods and callbacks. init registers with EventBus and onDestroy
 * unregisters; the instance with index 1 loads as soon as its view is set up, and the others wait
 * for tabClick or a document event.
 */
package com.brarevex.ge.ui.fragment.document;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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

import com.brarevex.ge.R;
import com.brarevex.ge.iview.DocumentIView;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.DocumentListRecord;
import com.brarevex.ge.presenter.DocumentPresenter;
import com.brarevex.ge.ui.activity.DocumentDetailActivity;
import com.brarevex.ge.ui.activity.document.DocumentAcceptActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.MainBus;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocumentFragment extends BaseFragment implements DocumentIView, View.OnClickListener {

    public static final String TAG = DocumentFragment.class.getSimpleName();

    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;

    @ViewInject(id = R.id.et_title)
    private EditText et_title;

    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;

    @ViewInject(id = R.id.rl_kind1, needClick = true)
    private RelativeLayout rl_kind1;

    @ViewInject(id = R.id.tv_kind1)
    private TextView tv_kind1;


    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private LinearLayoutManager linearLayoutManager;
    private DocumentPresenter presenter;
    private MyAdapter myAdapter;

    /**
     * Tab position taken from the arguments: it is sent to the presenter as a string, decides
     * which screen a row opens, and is passed on minus one.
     */
    private int index;

    /**
     * Set by both presenter callbacks once any reply arrives, success or error, so tabClick starts
     * a load only until the first answer.
     */
    private boolean hasRequest = false;

    private int page = 1, pageSize = 20;

    /**
     * Zero-based month position; requests send kindPos1 + 1, so position 2 is sent as month 3.
     */
    private int kindPos1;

    private List<String> kinds1 = new ArrayList<>();
    /**
     * Captured only on a first-page refresh, so later pages keep the same search text even if the
     * field is edited in between.
     */
    private String title = "";

    /**
     * The leading true tells the presenter and callbacks this is a refresh, which replaces the
     * list instead of appending to it.
     */
    private void refreshFirstPage(RefreshLayout refreshLayout) {
        SmartFreshUtil.enableLoadMore(this.refreshLayout, true);
        title = et_title.getText().toString();
        page = 1;
        presenter.getDocumentKind(true, kindPos1 + 1, String.valueOf(index), LoginUtil.getUserInfo().dataId+"", title, page+"", pageSize+"", tv_kind1);
    }

    private void endSmart(boolean isRefresh) {
        SmartFreshUtil.finishSmart(this.refreshLayout, isRefresh);
    }

    /**
     * page is raised before the request; getDataError lowers it again on failure, so the next
     * load-more asks for the same page.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        page++;
        presenter.getDocumentKind(false, kindPos1 + 1,  String.valueOf(index), LoginUtil.getUserInfo().dataId+"", title, page+"", pageSize+"", tv_kind1);
    }

    /**
     * Stores index in the arguments, where init reads it back.
     */
    public static DocumentFragment getFragment(int index) {
        DocumentFragment missionFragment = new DocumentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        missionFragment.setArguments(bundle);
        return missionFragment;
    }

    @Override
    protected void bindMVP() {
        presenter = new DocumentPresenter(this);
    }

    /**
     * A failed refresh disables load-more and swaps the rows for one error row. A failed later
     * page only rolls page back, so if page 3 fails, page returns to 2 and the next load-more
     * requests 3 again.
     */
    @Override
    public void getDataError(boolean isRefresh, String msg) {
        hasRequest = true;
        endSmart(isRefresh);
        if (isRefresh) {
            SmartFreshUtil.enableLoadMore(this.refreshLayout, false);
            myAdapter.setErrorHolder();
        } else if (page > 1) {
            page--;
        }
    }

    @Override
    public void getDataOk(boolean isRefresh, List<AnyItem> datas, boolean canLoadMore) {
        hasRequest = true;
        endSmart(isRefresh);
        // The presenter decides through canLoadMore whether another page exists.
        SmartFreshUtil.enableLoadMore(this.refreshLayout, canLoadMore);
        myAdapter.setDatas(isRefresh, datas);
        // Only a refresh jumps back to the top; appended pages keep the user's scroll position.
        if (isRefresh) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void init() {
        index = getArguments().getInt("index");
        // Needed for onEventDocument to be called; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Calendar.MONTH is zero-based, hence the +1. In March the loop adds labels for months 1
        // to 3, and kindPos1 becomes 2, which requests send as month 3.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)+1;
        for (int i=0;i<month;i++){
            kinds1.add(year+"年"+(i+1)+"月");
        }
        kindPos1 = kinds1.size()-1;
        tv_kind1.setText(TimeFormat.getStringDateShort());
    }

    @Override
    public void initView() {
        // Both listeners fire on user gestures and on autoRefresh calls, so every load goes
        // through refreshFirstPage or loadNextPage.
        this.refreshLayout.setOnRefreshListener(refreshLayout -> refreshFirstPage(refreshLayout));
        this.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        linearLayoutManager = new LinearLayoutManager(getActivity());
        this.recycler_view.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter();
        this.recycler_view.setAdapter(myAdapter);

        // Only tab 1 loads immediately; the other tabs load on tabClick or a document event.
        if (index == 1) {
            SmartFreshUtil.autoRefresh(refreshLayout);
        }
    }

    TimePickerUtil timePickerUtil;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Goes through the refresh listener, so the search text is read in
                // refreshFirstPage.
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;
            case R.id.rl_kind1:
                timePickerUtil = new TimePickerUtil(getActivity(), new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String result) {
                        // The second dash-separated part of the picked result is read as the
                        // month, so a part of 03 gives kindPos1 2.
                        String[] str = result.split("-");
                        kindPos1  = Integer.parseInt(str[1])-1;
                        tv_kind1.setText(result);
                        // Triggers the refresh listener, so the new month is requested as page 1.
                        refreshLayout.autoRefresh();
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; only tabs other than 1 reload when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDocument(MainBus.Document event) {
        if (this.index != 1) {
            SmartFreshUtil.autoRefresh(refreshLayout);
        }
    }

    @Override
    public void setLayoutId() {
        this.layoutId = R.layout.document_fragment;
    }

    /**
     * Loads on the first selection of a tab once its view exists; after any reply, hasRequest
     * blocks further automatic loads.
     */
    @Override
    public void tabClick() {
        if (getView() != null && !hasRequest) {
            SmartFreshUtil.autoRefresh(refreshLayout);
        }
    }

    /**
     * Each AnyItem's type picks the row layout: 0 is a document row, 1 a footer, and any other
     * value the no-data layout used for the error row.
     */
    class MyAdapter extends RecyclerView.Adapter {

        private List<AnyItem> missionItemList;


        private void openDetail(DocumentListRecord.ListBean item, View view) {
            Intent intent;
            // Tab 1 opens the accept screen and every other tab the detail screen; both receive
            // the item id and index minus one.
            if (index == 1){
                intent = new Intent(getActivity(), DocumentAcceptActivity.class);
            }else {
                intent = new Intent(getActivity(), DocumentDetailActivity.class);
            }
            intent.putExtra("id", item.id);
            intent.putExtra("index", index-1);
            IntentUtil.startAnimWithIntent(getActivity(), intent);
        }

        @Override
        public int getItemCount() {
            return missionItemList != null ? missionItemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The item's type is returned unchanged, and onCreateViewHolder switches on the same
            // values.
            int type = missionItemList.get(position).type;
            return type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // Only document rows carry data; footer and placeholder holders show their layout as
            // inflated.
            if (holder instanceof VH1) {
                DocumentListRecord.ListBean item = (DocumentListRecord.ListBean) missionItemList.get(i).object;
                if (item == null) {
                    return;
                }
                VH1 vh = ((VH1) holder);
                vh.tv_name.setText(item.getDocTitle());
                vh.tv_unit.setText(item.archiveUnit);
                vh.tv_department.setText(item.archiveDept);
                vh.tv_time.setText(item.getCreateDate());

                // The listener is replaced on every bind, so a recycled view opens the item it now
                // shows.
                vh.ll_root.setOnClickListener(v -> openDetail(item, v));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            switch (type) {
                case 0:
                    return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.document_item, viewGroup, false));
                case 1:
                    return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, viewGroup, false));
                default:
                    return new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, viewGroup, false));
            }
        }

        void setDatas(boolean isRefresh, List<AnyItem> missionItems) {
            // A null or empty list returns before any change, leaving the current rows on screen.
            if (missionItems == null || missionItems.size() == 0) {
                return;
            }
            if (this.missionItemList == null) {
                this.missionItemList = new ArrayList<>();
            }
            // A refresh adopts the passed list itself as the backing list, while later pages are
            // appended to it.
            if (isRefresh) {
                this.missionItemList = missionItems;
            } else {
                this.missionItemList.addAll(missionItems);
            }
            notifyDataSetChanged();
        }

        /**
         * Replaces any rows with a single item of type 2, which onCreateViewHolder maps to the
         * no-data layout.
         */
        void setErrorHolder() {
            if (this.missionItemList == null) {
                this.missionItemList = new ArrayList<>();
            } else if (missionItemList.size() > 0) {
                this.missionItemList.clear();
            }
            missionItemList.add(new AnyItem(2, null));
            notifyDataSetChanged();
        }
    }


    /**
     * VH3 and VH2 only hold their inflated view; they have no annotated fields to fill.
     */
    static class VH3 extends RecyclerView.ViewHolder {
        VH3(View itemView) {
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

    /**
     * ViewInjectUtil fills the annotated fields from itemView by their ids, so they are ready
     * before onBindViewHolder uses them.
     */
    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.tv_unit)
        TextView tv_unit;

        @ViewInject(id = R.id.tv_department)
        TextView tv_department;

        @ViewInject(id = R.id.tv_time)
        TextView tv_time;


        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
