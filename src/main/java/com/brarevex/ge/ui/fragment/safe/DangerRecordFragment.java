/*
 * Shows a paged list of hazard records from the server, with month, state and role filters, a text
 * search, rows that expand on tap, and delete on long press for one state. Filter changes,
 * searches and bus events ask refreshLayout to refresh. Its refresh handler calls getData(1) and
 * its load-more handler calls getData(page), and each response ends in onListLoaded or
 * onLoadError. onListLoaded fills mList with AnyItem rows of three types, and MyAdapter draws them
 * by type. The filter positions, search text and page counter are shared fields that getData reads
 * when it builds each request, so every request uses the latest selections.
 */
package com.brarevex.ge.ui.fragment.safe;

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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.DangerPositionRecord;
import com.brarevex.ge.model.response.DelDangerRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.activity.risk.DangerInfoActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.dialog.CommonDialog;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.MainBus;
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
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks for the views injected with needClick = true; onClick picks the action from the
 * view id.
 */
public class DangerRecordFragment extends BaseFragment implements View.OnClickListener{


    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;


    @ViewInject(id = R.id.rl_kind2,needClick = true)
    private RelativeLayout rl_kind2;
    @ViewInject(id = R.id.tv_kind2)
    private TextView tv_kind2;

    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;
    @ViewInject(id = R.id.rl_kind3,needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;

    @ViewInject(id = R.id.card_view4)
    private CardView card_view4;
    @ViewInject(id = R.id.rl_kind4,needClick = true)
    private RelativeLayout rl_kind4;
    @ViewInject(id = R.id.tv_kind4)
    private TextView tv_kind4;

    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.rl_search,needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.iv_search,needClick = true)
    private ImageView iv_search;


    /**
     * Rows shown by MyAdapter: type 0 wraps a DangerBean, type 1 is the end-of-list footer and
     * type 2 is the empty-list placeholder.
     */
    private List<AnyItem> mList;
    private MyAdapter adapter;

    /**
     * The next page to ask for on load-more; onListLoaded sets it to the page just loaded and then
     * adds one after a successful response.
     */
    private int page = 1;
    /**
     * A response holding exactly this many records is taken to mean more may follow, so load-more
     * stays enabled.
     */
    private int pageSize = 10;

    /**
     * Each label list is paired with the selected index below it, and getData turns those indexes
     * into request values.
     */
    private List<String> kinds2;
    private int kindPos2;
    private List<String> kinds3;
    private int kindPos3;
    private List<String> kinds4;
    private int kindPos4;

    /**
     * Logged-in user, read in initView; getData needs it for the fallback enterprise id and for
     * the type "2" inspector id.
     */
    private LoginRecord.object mUserInfo;

    /**
     * Text from et_company at the last search tap; later refreshes and load-more reuse it until
     * the next search.
     */
    private String dangerPosition = "";
    private LoadingDialog loadingDialog;
    /**
     * mType and dataId come from the host activity's intent in initView, and either may be null if
     * the extra is absent.
     */
    private String mType = "";
    private String dataId = "";
    private String mKindStr;


    /**
     * Any DangerBus event posted on the bus reloads the list from page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DangerBus dangerBus) {
        if (dangerBus != null) {
            SmartFreshUtil.autoRefresh(refreshLayout);
        }
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.danger_record_fragment;
    }

    @Override
    public void init() {
        super.init();
        // Paired with the unregister in onDestroy so the bus stops calling this fragment once it
        // is destroyed.
        EventBus.getDefault().register(this);
        mList = new ArrayList<>();

        kinds2 = new ArrayList<>();
        kinds3 = new ArrayList<>();
        kinds4 = new ArrayList<>();

        adapter = new MyAdapter();
    }

    /**
     * Requests page requestPage with the current filters. The year is parsed from tv_kind2's text before
     * the first "-", and the month comes from kindPos2, not from that text.
     */
    public void getData(final int requestPage) {
        // isBlank treats null and whitespace alike, so a missing intent extra falls back to the
        // user's enterprise id; the value is stored in the field, so later pages reuse it.
        if (StringUtils.isBlank(dataId)){
            dataId = mUserInfo.getEnterpriseId() + "";
        }

        // Position 0 of kinds3 sends an empty state, which is the unfiltered choice; any other
        // position is sent as its index, so position 6 sends "6".
        int postion3 = kindPos3;
        String dangerState = "";
        if (postion3 != 0){
            dangerState = String.valueOf(postion3);
        }
        Calendar c = Calendar.getInstance();
        // This depends on tv_kind2 holding text whose part before the first "-" is a number, or
        // parseInt throws.
        String[] dateStr = tv_kind2.getText().toString().split("-");
        int selectYear = Integer.parseInt(dateStr[0]);

        String inspectUserId = "";
        // The user's own id is only sent for type "2". Other types send an empty inspectUserId.
        if ("2".equals(mType)){
            inspectUserId = mUserInfo.id + "";
        }
        // kinds4 has three entries, so this sends "1", "2" or "3".
        String kindStr = String.valueOf(kindPos4 + 1);
        BaseInput<DangerPositionRecord> input = DangerPositionRecord.Input.buildInput("" + dataId, dangerPosition, dangerState
                , "" + selectYear, "" + (kindPos2 + 1), "" + requestPage, "" + pageSize, inspectUserId, kindStr);
        // requestPage is captured by both callbacks, so a response is handled against the page it
        // was asked for, not the current value of page.
        ObjectRequest<DangerPositionRecord> objectRequest = new ObjectRequest<>(false, input,
                (DangerPositionRecord response) -> {
          onListLoaded(requestPage, response);
        }, volleyError -> onLoadError(requestPage, volleyError));
        NetClient.request(objectRequest);
    }

    @Override
    public void initData() {

        et_company.setHint("请输入");

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        // Builds one entry per month from January up to the current month; in March,
        // Calendar.MONTH is 2, month is 3 and three entries are added.
        for (int i = 0; i < month; i++) {
            kinds2.add(year + "年/" + (i + 1) + "月");
        }
        // Selects the current month. For March, kindPos2 is 2, and getData sends kindPos2 + 1 = 3.
        kindPos2 = kinds2.size() - 1;
        // getData parses the year from this text, so whatever TimeFormat returns here must start
        // with the year followed by "-".
        tv_kind2.setText(TimeFormat.getStringDateShort());

        // The order matters: each index is sent as dangerState, and indexes 1 to 5 use the same
        // labels the adapter shows for hiddenState "1" to "5".
        kinds3.add("全部");
        kinds3.add("未整改");
        kinds3.add("未验收");
        kinds3.add("已验收");
        kinds3.add("验收不合格");
        kinds3.add("已取消");
        kinds3.add("超期未整改");
        kindPos3 = 0;
        tv_kind3.setText(kinds3.get(0));

        card_view4.setVisibility(View.VISIBLE);
        // The index of each entry plus one is the kindStr sent by getData.
        kinds4.add("检查人");
        kinds4.add("检查单位");
        kinds4.add("被检查单位");
        kindPos4 = 0;
        tv_kind4.setText(kinds4.get(0));

        // Starts the first load through the refresh handler, so it goes through getData(1) like
        // any other refresh.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter was created in init; mList must also exist before the RecyclerView asks for
        // its item count.
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(adapter);
        mUserInfo = LoginUtil.getUserInfo();

        // The refresh handler always reloads page 1; the load-more handler continues from page.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        // The dialog is shown only for searches but is dismissed on every response and error.
        loadingDialog = new LoadingDialog(getContext(),-1,null);

        Intent intent = getActivity().getIntent();
        mType = intent.getStringExtra("type");
        dataId = intent.getStringExtra("dataId");
    }

    /**
     * Holds the month picker built by the rl_kind2 case in onClick.
     */
    TimePickerUtil timePickerUtil;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_kind2:
                // When a month is picked, its second dash-separated part gives the month: a part
                // of 05 sets kindPos2 to 4, and getData sends month 5. The text shown is then the
                // picked string, which getData parses for the year.
                timePickerUtil = new TimePickerUtil(getActivity(), new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        String[] dateStrs = time.split("-");
                        kindPos2 = Integer.parseInt(dateStrs[1]) - 1;
                        tv_kind2.setText(time);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.rl_kind3:
                // The wheel dialog opens on the current selection, and onKind3Selected receives
                // the chosen index and label.
                new WheelViewBottomDialog(getContext(), kinds3, kindPos3, (position, content) -> onKind3Selected(position, content))
                        .show();
                break;
            case R.id.rl_kind4:
                new WheelViewBottomDialog(getContext(), kinds4, kindPos4, (position, content) -> onKind4Selected(position, content))
                        .show();
                break;
            case R.id.iv_search:
                // Only a tap on iv_search updates the search text; typing alone does not change
                // the filter.
                dangerPosition = et_company.getText().toString();
                loadingDialog.show();
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * Asks for confirmation first; only the confirm action goes on to the network delete. The
     * adapter calls this for long-pressed rows in state "5".
     */
    public void delDanger(String dangerId) {
       new CommonDialog(getContext(), "确认", "是否删除此条隐患？", "确认", "取消", ()->{
           performDelete(dangerId);
       }).show();
    }

    private void performDelete(String dangerId) {
        del(dangerId);
    }

    /**
     * s is the dangerNo sent to the server. On code 1 this removes the first type 0 row with that
     * number and stops, and footer and placeholder rows are skipped by the type check before the
     * cast.
     */
    private void onDeleteResult(String s, DelDangerRecord response) {
        if (response != null && response.code == 1) {
            DebugUtil.toast("删除成功~");
            for (int i = 0;i<mList.size();i++){
                AnyItem anyItem = mList.get(i);
                if (anyItem.type==0){
                    DangerPositionRecord.ObjectBean.DangerBean dangerBean = (DangerPositionRecord.ObjectBean.DangerBean) anyItem.object;
                    if (dangerBean.getDangerNo().equals(s)){
                        mList.remove(i);
                        break;

                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            DebugUtil.toast(response.message);
        }
    }

    /**
     * Sends the delete for one dangerNo; any network failure only shows a toast and leaves the
     * list unchanged.
     */
    private void del(String s) {
        ObjectRequest<DelDangerRecord> objectRequest = new ObjectRequest<>(false, DelDangerRecord.Input.buildInput(s),
                (DelDangerRecord response) -> onDeleteResult(s, response), volleyError -> DebugUtil.toast("网络异常~"));
        NetClient.request(objectRequest);
    }

    /**
     * A refresh always restarts at page 1, so onListLoaded clears mList before adding rows.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
    }

    /**
     * Asks for page, which already points past the last page loaded.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        getData(page);
    }

    private void onListLoaded(int requestPage, DangerPositionRecord response) {
        // Resetting page here makes a refresh restart counting from 1 even after several
        // load-mores.
        page = requestPage;
        loadingDialog.dismiss();
        // The second argument tells the helper whether this was a refresh (page 1) or a load-more.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        if (response != null && response.getCode() == 1) {
            if (response.getObject() != null) {
                List<DangerPositionRecord.ObjectBean.DangerBean> list = response.getObject().list;
                // A short or missing list turns load-more off. For example, with pageSize 10, a
                // response of 10 keeps it on and a response of 7 turns it off.
                if (list != null && list.size() == pageSize) {
                    SmartFreshUtil.enableLoadMore(refreshLayout, true);
                } else {
                    SmartFreshUtil.enableLoadMore(refreshLayout, false);
                }
                if (page == 1) {
                    mList.clear();
                }
                // A footer is added only after a short, non-empty page. A page of exactly pageSize
                // adds none, and an empty next page adds neither records nor a footer.
                if (list != null && list.size() > 0) {
                    for (DangerPositionRecord.ObjectBean.DangerBean dangerBean : list) {
                        mList.add(new AnyItem(0, dangerBean));
                    }
                    if (list != null && list.size() < pageSize) {
                        mList.add(new AnyItem(1, new Object()));
                    }
                }
                // The placeholder appears only when nothing is left in mList, which after a
                // refresh means the server returned no records.
                if (mList.size() == 0) {
                    mList.add(new AnyItem(2, new Object()));
                }
                adapter.notifyDataSetChanged();
                // Incremented only on success with an object. For example, a refresh loads 1 and
                // leaves page at 2; a load-more then asks for 2 and leaves 3.
                page++;
            } else {
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
        } else {
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    /**
     * page is left unchanged here, so the next load-more asks for the same page again.
     */
    private void onLoadError(int requestPage, VolleyError volleyError) {
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, requestPage == 1);
        DebugUtil.toast("网络异常~");
    }

    /**
     * Storing the index before refreshing matters, because getData reads kindPos3 when it builds
     * the request.
     */
    private void onKind3Selected(int position, String content) {
        kindPos3 = position;
        tv_kind3.setText(content);
        refreshLayout.autoRefresh();
    }

    /**
     * Same as onKind3Selected, but for the role filter that getData sends as kindPos4 + 1.
     */
    private void onKind4Selected(int position, String content) {
        kindPos4 = position;
        tv_kind4.setText(content);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Draws mList, using each AnyItem's type as the view type, and reads fragment fields such as
     * mType directly.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mList != null ? mList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return mList.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder viewHolder;
            // Views are inflated without a parent, so each holder constructor sets its own
            // full-width layout params.
            if (i == 0) {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.danger_record_item, null);
                viewHolder = new VH1(view);
            } else if (i == 2) {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.list_holder_no_data_layout, null);
                viewHolder = new VH2(view);
            } else {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.list_footer_layout, null);
                viewHolder = new VH3(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            AnyItem item = mList.get(position);
            if (viewHolder instanceof VH1) {
                VH1 viewHolder1 = (VH1) viewHolder;
                DangerPositionRecord.ObjectBean.DangerBean dangerBean = (DangerPositionRecord.ObjectBean.DangerBean) item.object;
                // A type 0 row whose object is null binds nothing, so the holder keeps whatever a
                // recycled row last showed.
                if (dangerBean != null) {
                    if (!TextUtils.isEmpty(dangerBean.getDangerPosition())){
                        viewHolder1.tv_location.setText(dangerBean.getDangerPosition());
                    } else {
                        viewHolder1.tv_location.setText("无");
                    }
                    viewHolder1.tv_location.setSelected(true);
                    // For type "2" the found-by section is hidden, matching getData, which filters
                    // that type by the user's own id.
                    if ("2".equals(mType)) {
                        viewHolder1.ll_find.setVisibility(View.GONE);
                    } else {
                        viewHolder1.ll_find.setVisibility(View.VISIBLE);
                    }
                    // Maps hiddenState "1" to "5" to a label, colour and visible time rows; any
                    // other value, including null, gets the sixth label and red. Only "2" shows
                    // the rectify time, and only "3" shows both times.
                    if ("1".equals(dangerBean.getHiddenState())) {
                        viewHolder1.tv_state.setText("未整改");
                        viewHolder1.tv_state.setBackgroundResource(R.drawable.bg_drawable_orange2);
                        viewHolder1.ll_rectify_time.setVisibility(View.GONE);
                        viewHolder1.ll_accept_time.setVisibility(View.GONE);
                    } else if ("2".equals(dangerBean.getHiddenState())) {
                        viewHolder1.tv_state.setText("未验收");
                        viewHolder1.tv_state.setBackgroundResource(R.drawable.bg_drawable_green2);
                        viewHolder1.ll_rectify_time.setVisibility(View.VISIBLE);
                        viewHolder1.ll_accept_time.setVisibility(View.GONE);
                    } else if ("3".equals(dangerBean.getHiddenState())) {
                        viewHolder1.tv_state.setText("已验收");
                        viewHolder1.tv_state.setBackgroundResource(R.drawable.bg_drawable_blue2);
                        viewHolder1.ll_rectify_time.setVisibility(View.VISIBLE);
                        viewHolder1.ll_accept_time.setVisibility(View.VISIBLE);
                    }else if ("4".equals(dangerBean.getHiddenState())) {
                        viewHolder1.tv_state.setText("验收不合格");
                        viewHolder1.tv_state.setBackgroundResource(R.drawable.bg_drawable_orange2);
                        viewHolder1.ll_rectify_time.setVisibility(View.GONE);
                        viewHolder1.ll_accept_time.setVisibility(View.GONE);
                    }else if ("5".equals(dangerBean.getHiddenState())) {
                        viewHolder1.tv_state.setText("已取消");
                        viewHolder1.tv_state.setBackgroundResource(R.drawable.bg_drawable_gray2);
                        viewHolder1.ll_rectify_time.setVisibility(View.GONE);
                        viewHolder1.ll_accept_time.setVisibility(View.GONE);
                    }
                    else {
                        viewHolder1.tv_state.setText("超期未整改");
                        viewHolder1.tv_state.setBackgroundResource(R.drawable.bg_drawable_red2);
                        viewHolder1.ll_rectify_time.setVisibility(View.GONE);
                        viewHolder1.ll_accept_time.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(dangerBean.getDiscoverTime())){
                        viewHolder1.tv_find_time.setText("发现日期：" + dangerBean.getDiscoverTime());
                    } else {
                        viewHolder1.tv_find_time.setText("发现日期：无");
                    }
                    // The tv_status marker is shown only when isEnter is exactly "0".
                    if ("0".equals(dangerBean.getIsEnter())) {
                        viewHolder1.tv_status.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder1.tv_status.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(dangerBean.getDangerDesc())){
                        viewHolder1.tv_danger_desc.setText(dangerBean.getDangerDesc());
                    } else {
                        viewHolder1.tv_danger_desc.setText("无");
                    }
                    if (!TextUtils.isEmpty(dangerBean.getDiscoverUserName())){
                        viewHolder1.tv_found_person.setText(dangerBean.getDiscoverUserName());
                    } else {
                        viewHolder1.tv_found_person.setText("无");
                    }
                    if (!TextUtils.isEmpty(dangerBean.getEnterpriseName())){
                        viewHolder1.tv_company.setText(dangerBean.getEnterpriseName());
                    } else {
                        viewHolder1.tv_company.setText("无");
                    }
                    if (!TextUtils.isEmpty(dangerBean.getRectifyTerm())){
                        viewHolder1.tv_rectify_term.setText(dangerBean.getRectifyTerm());
                    } else {
                        viewHolder1.tv_rectify_term.setText("无");
                    }
                    if (!TextUtils.isEmpty(dangerBean.getRectifyTime())){
                        viewHolder1.tv_rectify_time.setText(dangerBean.getRectifyTime());
                    } else {
                        viewHolder1.tv_rectify_time.setText("无");
                    }
                    if (!TextUtils.isEmpty(dangerBean.getAcceptTime())){
                        viewHolder1.tv_accept_time.setText(dangerBean.getAcceptTime());
                    } else {
                        viewHolder1.tv_accept_time.setText("无");
                    }
                    if (!TextUtils.isEmpty(dangerBean.getRectifyUserName())){
                        viewHolder1.tv_rectify_person.setText(dangerBean.getRectifyUserName());
                    }else {
                        viewHolder1.tv_rectify_person.setText("无");
                    }
                    // isClose is stored on the bean, so a row keeps its open or closed state when
                    // it is recycled and rebound.
                    if (dangerBean.isClose){
                        viewHolder1.ll_danger_info.setVisibility(View.GONE);
                    } else {
                        viewHolder1.ll_danger_info.setVisibility(View.VISIBLE);
                    }
                    // Works as an accordion: tapping a closed row closes every other record with a
                    // different dangerNo and opens this one, and tapping an open row only closes
                    // it. notifyDataSetChanged redraws all rows, because other beans may have
                    // changed.
                    viewHolder1.ll_root.setOnClickListener(v->{
                        if (dangerBean.isClose){
                            for (AnyItem anyItem : mList){
                                if (anyItem.type==0){
                                    DangerPositionRecord.ObjectBean.DangerBean otherBean = (DangerPositionRecord.ObjectBean.DangerBean) anyItem.object;
                                    if (!otherBean.getDangerNo().equals(dangerBean.getDangerNo())){
                                        otherBean.isClose =true;
                                    }
                                }
                                dangerBean.isClose = false;
                            }
                            dangerBean.isClose = false;
                        } else {
                            dangerBean.isClose = true;
                        }
                        notifyDataSetChanged();

                    });
                    // Long press deletes only state "5" rows. Returning false leaves the long
                    // press unconsumed for other handlers.
                    viewHolder1.ll_root.setOnLongClickListener(v->{
                        if ("5".equals(dangerBean.getHiddenState())){
                            delDanger(dangerBean.getDangerNo());
                        }
                        return false;
                    });
                    // The detail panel is tappable only while it is visible, which means the row
                    // has been opened.
                    viewHolder1.ll_danger_info.setOnClickListener(v->{
                        openDangerInfo(dangerBean,v);
                    });
                }
            }
        }

        /**
         * Opens the detail screen with three string extras: this record's dangerNo, a fixed type
         * "2" and its isEnter value.
         */
        private void openDangerInfo(DangerPositionRecord.ObjectBean.DangerBean dangerBean, View v) {
            IntentUtil.startActivityWithThreeString(getActivity() ,DangerInfoActivity.class ,"dangerNo" ,dangerBean.getDangerNo()
            ,"type","2","isEnter",dangerBean.getIsEnter());
        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.tv_company)
            TextView tv_company;
            @ViewInject(id = R.id.tv_location)
            TextView tv_location;
            @ViewInject(id = R.id.tv_state)
            TextView tv_state;
            @ViewInject(id = R.id.tv_status)
            TextView tv_status;
            @ViewInject(id = R.id.tv_find_time)
            TextView tv_find_time;
            @ViewInject(id = R.id.tv_danger_desc)
            TextView tv_danger_desc;
            @ViewInject(id = R.id.tv_found_person)
            TextView tv_found_person;
            @ViewInject(id = R.id.tv_rectify_term)
            TextView tv_rectify_term;
            @ViewInject(id = R.id.tv_rectify_person)
            TextView tv_rectify_person;
            @ViewInject(id=R.id.tv_rectify_time) TextView tv_rectify_time;
            @ViewInject(id=R.id.tv_accept_time) TextView tv_accept_time;

            @ViewInject(id=R.id.ll_root) LinearLayout ll_root;
            @ViewInject(id=R.id.ll_danger_info) LinearLayout ll_danger_info;
            @ViewInject(id = R.id.ll_find)
            LinearLayout ll_find;
            @ViewInject(id=R.id.ll_rectify_time) LinearLayout ll_rectify_time;
            @ViewInject(id=R.id.ll_accept_time) LinearLayout ll_accept_time;

            public VH1(View itemView) {
                super(itemView);
                // Inflating with a null parent leaves the row without layout params, so full width
                // and wrap height are set here.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Placeholder row for an empty list; it has no fields, so binding leaves it as inflated.
         */
        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Footer row shown after the final short page.
         */
        class VH3 extends RecyclerView.ViewHolder {

            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }
}
