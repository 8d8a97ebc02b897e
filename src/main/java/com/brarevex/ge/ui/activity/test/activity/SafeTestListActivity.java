/*
 * Shows a paged list of safety knowledge exam records, filtered by unit, user, invigilator and a
 * start/end time. A refresh runs refreshFirstPage, which resets page to 1, and a load-more gesture
 * runs loadNextPage, which advances it. Both end in getData, which sends the current filter text
 * and page to HttpUtil.testRecord. The response becomes AnyItem entries in the list the adapter
 * was built on, so each change is followed by notifyDataSetChanged. Returning from the add screen
 * with RESULT_OK triggers the same first-page reload.
 */
package com.brarevex.ge.ui.activity.test.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.R;
import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.SafeTestListBean;
import com.brarevex.ge.ui.activity.test.adapter.SafeTestListAdapter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.DateUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.TimePickerUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 *  安全知识考试 列表
 */
public class SafeTestListActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * needClick = true registers the view with onClick; the same holds for the other fields marked
     * that way.
     */
    @ViewInject(id = R.id.start_time_cv,needClick = true)
    private CardView start_time_cv;

    @ViewInject(id = R.id.start_time_tv)
    private TextView start_time_tv;

    @ViewInject(id = R.id.end_time_cv,needClick = true)
    private CardView end_time_cv;

    @ViewInject(id = R.id.end_time_tv)
    private TextView end_time_tv;

    @ViewInject(id = R.id.unit_iv_search,needClick = true)
    private ImageView unit_iv_search;

    @ViewInject(id = R.id.unit_name_tv)
    private EditText unit_name_tv;

    @ViewInject(id = R.id.user_iv_search,needClick = true)
    private ImageView user_iv_search;

    @ViewInject(id = R.id.user_name_tv)
    private EditText user_name_tv;


    @ViewInject(id = R.id.invigilate_iv_search,needClick = true)
    private ImageView invigilate_iv_search;

    @ViewInject(id = R.id.invigilate_name_tv)
    private EditText invigilate_name_tv;

    private SafeTestListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;


    TimePickerUtil timePickerUtil;

    /**
     * A 1-based page index sent with each request. loadNextPage raises it before the call, and a
     * failed load-more lowers it again, so the next attempt asks for the same page.
     */
    private int page = 1;
    /**
     * Rows per request. Only a page that returns exactly this many rows leaves load-more enabled.
     */
    private int pageSize = 20;

    /**
     * The backing list shared with SafeTestListAdapter. Type 0 entries hold a record bean, type 1
     * is appended after a failed request, and type 2 is appended after the last, short page of a
     * load-more.
     */
    private List<AnyItem> list = new ArrayList<>();


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.start_time_cv:
                // Picking a start time writes it into the view and reloads from page 1 at once.
                // Unlike the search icons, no start/end order check runs here.
                timePickerUtil=new TimePickerUtil(SafeTestListActivity.this, true, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        start_time_tv.setText(time);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.end_time_cv:
                timePickerUtil=new TimePickerUtil(SafeTestListActivity.this, true, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        end_time_tv.setText(time);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.unit_iv_search:
            case R.id.user_iv_search:
            case R.id.invigilate_iv_search:
                // The three search icons share one action because getData reads every filter box
                // itself. When both times are set and the comparison returns 1, a toast says the
                // end time is earlier than the start time and no request is made.
                if (StringUtils.isNoneBlank(start_time_tv.getText().toString()) && StringUtils.isNoneBlank(end_time_tv.getText().toString())) {
                    if(DateUtil.getTimeCompareSize(start_time_tv.getText().toString(),end_time_tv.getText().toString(),1) == 1){
                        DebugUtil.toast("结束时间不能小于开始时间");
                        return;
                    }
                }
                // Reloads through the refresh layout helper instead of calling getData directly.
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;
        }
    }

    private void onAddClick(int id, View view) {
        Intent intent = new Intent(this,SafeAddTestActivity.class);
        // The request code 10086 must match the check in onActivityResult, which reloads the list
        // when the add screen returns.
        startActivityForResult(intent,10086);
    }

    private void refreshFirstPage(RefreshLayout refreshLayout){
        // A previous short page or failure may have disabled load-more, so a fresh first page
        // turns it back on before the request.
        this.refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    private void getData(boolean isFirstPage){
        // Every filter is read from the views at call time, so each request uses whatever text is
        // on screen; the user's dataId comes from LoginUtil.
        HttpUtil.getInstance().testRecord(page,pageSize,unit_name_tv.getText().toString(), LoginUtil.getUserInfo().dataId,user_name_tv.getText().toString(),start_time_tv.getText().toString(),end_time_tv.getText().toString(),invigilate_name_tv.getText().toString())
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SafeTestListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SafeTestListBean result) {
                // A non-1 code ends whichever gesture is running and stops load-more. It then
                // appends a type 1 entry to the current list without clearing it.
                if(result == null || result.code != 1){
                    DebugUtil.toast(result.message);
                    refreshLayout.setEnableLoadMore(false);
                    if(isFirstPage) refreshLayout.finishRefresh(); else refreshLayout.finishLoadMore();
                    list.add(new AnyItem(1,null));
                    adapter.notifyDataSetChanged();
                    return;
                }
                if(result.object == null){
                    DebugUtil.toast(result.message);
                    refreshLayout.setEnableLoadMore(false);
                    if(isFirstPage) refreshLayout.finishRefresh(); else refreshLayout.finishLoadMore();
                    list.add(new AnyItem(1,null));
                    adapter.notifyDataSetChanged();
                    return;
                }
                List<SafeTestListBean.ObjectBean.ListBean> data = result.getObject().getList();
                // A first page replaces the list. With pageSize 20, 20 rows leave load-more on, 12
                // rows turn it off, and no rows leave the list empty with load-more off.
                if(isFirstPage){
                    list.clear();
                    refreshLayout.finishRefresh();
                    if(data == null || data.size() <= 0){
                        refreshLayout.setEnableLoadMore(false);
                    }else {
                        for(SafeTestListBean.ObjectBean.ListBean item : data){
                            list.add(new AnyItem(0,item));
                        }
                        refreshLayout.setEnableLoadMore(data.size() == pageSize);
                    }
                }else{
                    refreshLayout.finishLoadMore();
                    // On load-more, anything short of a full page counts as the end. For example,
                    // page 3 returning 7 rows appends those 7 plus a type 2 entry and disables
                    // load-more; a null list adds only the type 2 entry.
                    if(data == null || data.size() != pageSize ){
                        if(data != null){
                            for(SafeTestListBean.ObjectBean.ListBean item : data){
                                list.add(new AnyItem(0,item));
                            }
                        }
                        list.add(new AnyItem(2,new Object()));
                        refreshLayout.setEnableLoadMore(false);
                    }else{
                        refreshLayout.setEnableLoadMore(true);
                        for(SafeTestListBean.ObjectBean.ListBean item : data){
                            list.add(new AnyItem(0,item));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failed first page clears the old rows. A failed load-more keeps them and steps
                // page back so a retry asks for the same page. Both cases append a type 1 entry.
                if(isFirstPage){
                    list.clear();
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                    page--;
                }
                DebugUtil.toast("网络异常~");
                list.add(new AnyItem(1,null));
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadNextPage(RefreshLayout refreshLayout){
        page ++;
        getData(false);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initView() {
        setTitleStr("安全知识考试");
        // The added title-bar icon opens SafeAddTestActivity through onAddClick.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.safe_add_icon_layout), (id, view) -> onAddClick(id,view));
        this.refreshLayout.setOnRefreshListener(this::refreshFirstPage);
        this.refreshLayout.setOnLoadMoreListener(this::loadNextPage);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new SafeTestListAdapter(this,list);
        recycler_view.setAdapter(adapter);
        // autoRefresh starts the first load through the refresh listener set above, so the
        // listeners and adapter must be in place before this call.
        this.refreshLayout.autoRefresh();

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.safe_test_list_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add screen reloads; any other result leaves the list
        // as it is.
        if(requestCode == 10086 && resultCode == RESULT_OK){
            refreshLayout.autoRefresh();
        }
    }
}
