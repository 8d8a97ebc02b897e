/*
 * Shows a paged list of test records filtered by unit, user and invigilator names plus a start/end
 * date range, and fetches each page through HttpUtil.testRecord. Pull-to-refresh resets page to 1
 * and replaces the rows, while load-more bumps page and appends, so page and the shared list
 * change together across getData's callbacks. Rows are AnyItem values: type 0 wraps a record, type
 * 1 is an empty or error placeholder, and type 2 follows the last loaded page. Search icons, the
 * date pickers and an EventBus message all restart from the first page through the refresh layout.
 * Request subscriptions are gathered so they can be dropped when the view goes away.
 */
package com.brarevex.ge.ui.fragment.test;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.R;
import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.SafeTestListBean;
import com.brarevex.ge.ui.activity.test.adapter.SafeTestListAdapter;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.DateUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.MyEvent;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.TimePickerUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Only the views marked needClick have ids handled by the switch in onClick; the other injected
 * views are read or filled in code.
 */
public class SafeTestFragment extends BaseFragment implements View.OnClickListener{

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private LinearLayoutManager linearLayoutManager;

    @ViewInject(id = R.id.unit_iv_search, needClick = true)
    private ImageView unit_iv_search;

    @ViewInject(id = R.id.user_iv_search, needClick = true)
    private ImageView user_iv_search;

    @ViewInject(id = R.id.invigilate_iv_search, needClick = true)
    private ImageView invigilate_iv_search;

    /**
     * The text of these fields is read fresh on every request and sent as is, so an empty field
     * goes out as an empty string.
     */
    @ViewInject(id = R.id.unit_name_tv)
    private EditText unit_name_tv;

    @ViewInject(id = R.id.user_name_tv)
    private EditText user_name_tv;

    @ViewInject(id = R.id.invigilate_name_tv)
    private EditText invigilate_name_tv;

    @ViewInject(id = R.id.start_time_cv, needClick = true)
    private CardView start_time_cv;
    @ViewInject(id = R.id.end_time_cv, needClick = true)
    private CardView end_time_cv;

    /**
     * The picked dates are kept only as the text of these views, which is both the filter sent to
     * the server and what the pickers compare against.
     */
    @ViewInject(id = R.id.start_time_tv)
    private TextView start_time_tv;
    @ViewInject(id = R.id.end_time_tv)
    private TextView end_time_tv;



    /**
     * A new picker is assigned on each click of a date card, replacing the previous one.
     */
    TimePickerUtil timePickerUtil;

    private SafeTestListAdapter adapter;
    /**
     * The page number starts at 1. pageSize doubles as the test for more data: a reply with
     * exactly 20 records keeps load-more on.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * The same list instance is handed to the adapter in initView and is only changed in place
     * here, each time followed by notifyDataSetChanged.
     */
    private List<AnyItem> list = new ArrayList<>();
    /**
     * Holds the subscription of each request so that onDestroyView can dispose any still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    // 下拉
    private void reloadFirstPage(RefreshLayout refreshLayout){
        // Load-more may have been switched off after a short or failed page, so a new first page
        // turns it back on before loading.
        this.refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }
    // 下一页
    private void loadNextPage(RefreshLayout refreshLayout){
        // The page is raised before the request, and onError lowers it again so the next load-more
        // asks for the same page.
        page++;
        getData(false);//加载下一页
    }


    /**
     * isRefresh chooses between replacing the list, which also ends the refresh indicator, and
     * appending, which ends the load-more indicator.
     */
    private void getData(boolean isRefresh) {
        // Arguments go in this order: page, pageSize, unit name, the logged-in user's dataId, user
        // name, start time, end time, invigilator name.
        HttpUtil.getInstance().testRecord(page, pageSize,unit_name_tv.getText().toString(), LoginUtil.getUserInfo().dataId,
                user_name_tv.getText().toString(),
                start_time_tv.getText().toString(), end_time_tv.getText().toString(),
                invigilate_name_tv.getText().toString()).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SafeTestListBean>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added so the request can be disposed along with the others in
                        // onDestroyView.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(SafeTestListBean bean) {
                        // Only a non-null reply with code 1 counts as success. Any other reply
                        // goes to the last branch below.
                        if (bean != null && bean.code == 1){
                            if (bean.object != null){
                                List<SafeTestListBean.ObjectBean.ListBean> recordList = bean.getObject().getList();
                                // For a refresh the old rows are dropped first. With no records, a
                                // single type 1 item takes their place so the list is not blank.
                                if (isRefresh){
                                    list.clear();
                                    refreshLayout.finishRefresh();
                                    if(recordList != null && recordList.size()>0){
                                        for (SafeTestListBean.ObjectBean.ListBean record : recordList){
                                            list.add(new AnyItem(0,record));
                                        }
                                    } else {
                                        list.add(new AnyItem(1, new Object()));
                                    }
                                    // Example: 20 records turns load-more on, 13 turns it off, and
                                    // no list turns it off.
                                    refreshLayout.setEnableLoadMore(recordList != null && recordList.size() == pageSize);
                                } else {
                                    refreshLayout.finishLoadMore();
                                    // A full page appends its records and keeps load-more on. A
                                    // short page, for example 7 records on page 3, appends those 7
                                    // rows, then one type 2 item, and stops load-more.
                                    if(recordList != null && recordList.size() == pageSize){
                                        refreshLayout.setEnableLoadMore(true);
                                        for (SafeTestListBean.ObjectBean.ListBean record : recordList){
                                            list.add(new AnyItem(0,record));
                                        }
                                    } else {
                                        if (recordList != null)
                                        for (SafeTestListBean.ObjectBean.ListBean record : recordList){
                                            list.add(new AnyItem(0,record));
                                        }
                                        list.add(new AnyItem(2, new Object()));
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }else {
                                // When code is 1 but object is missing, a refresh clears the rows,
                                // while a load-more keeps them and appends the type 1 item after
                                // them.
                                if (isRefresh) {
                                    list.clear();
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                                DebugUtil.toast(bean.message);
                                refreshLayout.setEnableLoadMore(false);
                                list.add(new AnyItem(1, null));
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A failed reply on refresh leaves just a type 1 item. On load-more
                            // the loaded rows stay and a type 2 item is appended.
                            if (isRefresh) {
                                list.clear();
                                refreshLayout.finishRefresh();
                                list.add(new AnyItem(1, new Object()));
                            } else {
                                refreshLayout.finishLoadMore();
                                list.add(new AnyItem(2, new Object()));
                            }
                            adapter.notifyDataSetChanged();
                            DebugUtil.toast(bean.message);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error on refresh clears the rows and shows the type 1
                        // placeholder. On load-more the rows stay and page is rolled back;
                        // load-more is not switched off here.
                        if (isRefresh) {
                            list.clear();
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                            page--;
                        }
                        DebugUtil.toast("网络异常~");
                        list.add(new AnyItem(1, null));
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Arguments are set to an empty Bundle; nothing is read from them in this class.
     */
    public static SafeTestFragment newInstance(){
        SafeTestFragment fragment = new SafeTestFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.safe_test_list_activity;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroyView, so onEvent only receives events while
        // the view exists.
        EventBus.getDefault().register(this);

        // Both listeners ignore the lambda argument and act on the field refreshLayout.
        // autoRefresh at the end triggers the refresh listener, which loads the first page.
        refreshLayout.setOnRefreshListener(refreshLayout -> reloadFirstPage(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);
        // The adapter gets the field list itself, so in-place changes in getData show up after
        // notifyDataSetChanged.
        adapter = new SafeTestListAdapter(getActivity(),list);
        recycler_view.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.invigilate_iv_search:
            case R.id.unit_iv_search:
            case R.id.user_iv_search:
                // The date check only runs when both dates are set. A compare result of 1 is taken
                // as the end being before the start, as the toast says, and the search is
                // cancelled.
                if(StringUtils.isNoneBlank(start_time_tv.getText().toString()) && StringUtils.isNoneBlank(end_time_tv.getText().toString())
                        && DateUtil.getTimeCompareSize(start_time_tv.getText().toString(),end_time_tv.getText().toString(),1)==1){
                    DebugUtil.toast("结束时间不能小于开始时间");
                    return;
                }
                // All three search icons share this path; the filters are read from the fields
                // when the request is built, so nothing is passed here.
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;
            case R.id.start_time_cv:
                timePickerUtil = new TimePickerUtil(getActivity(), true, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String date) {
                        // A new start date is checked against the current end date; if it is
                        // rejected the old start text stays and no reload happens.
                        if(StringUtils.isNoneBlank(end_time_tv.getText().toString()) && DateUtil.getTimeCompareSize(date,end_time_tv.getText().toString(),1)==1){
                            DebugUtil.toast("结束时间不能小于开始时间");
                            return;
                        }
                        start_time_tv.setText(date);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.end_time_cv:
                timePickerUtil = new TimePickerUtil(getActivity(), true, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String date) {
                        // This mirrors the start picker: a new end date is checked against the
                        // current start date before it is stored and the list is reloaded.
                        if(StringUtils.isNoneBlank(start_time_tv.getText().toString()) && DateUtil.getTimeCompareSize(start_time_tv.getText().toString(),date,1)==1){
                            DebugUtil.toast("结束时间不能小于开始时间");
                            return;
                        }
                        end_time_tv.setText(date);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes all pending requests, so their callbacks no longer touch the list or
        // views after the view is gone.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MyEvent event) {
        String msg = event.getMsg();
        // A null message would throw here, because switch on a String throws on null; any message
        // other than eventSafeTest is ignored.
        switch (msg) {
            case "eventSafeTest":
                // reloadFirstPage also sets page to 1 when autoRefresh triggers it, so this reset
                // is repeated there.
                page = 1;
                refreshLayout.autoRefresh();
                break;
        }
    }


}
