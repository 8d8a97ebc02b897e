/*
 * Shows a paged board of per-enterprise statistics, either inspection-task figures or
 * hazard-rectification figures depending on the "index" extra, for the area in the "areaCode"
 * extra. A pull-to-refresh resets page to 1, and getData requests one page of pageSize rows. The
 * response handlers end the refresh or load-more animation and then append the rows to list as
 * AnyItem entries. Each entry's type picks the view holder in MyAdapter. Long-pressing a row's
 * urge button toggles that row in urges, and the title-bar right button sends all selected
 * enterprises to UrgeAreaEnterprisesActivity; a result of 112 marks the returned ids as urged.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.DangerStateRecord;
import com.brarevex.ge.model.response.InspectionTaskRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.AppUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.PriseOrPressUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Activity hosting the enterprise board; list, page, urges and tv_right are shared between the
 * activity methods and the inner adapter's click handlers, all on the UI thread.
 */
public class HomeBoardEnterpriseActivity extends BaseActivity {

    public static final String TAG = "HomeBoardEnterpriseActivity";
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private MyAdapter adapter;
    /**
     * Rows backing MyAdapter; type 0 and 3 carry server beans, type 1 is the no-data placeholder
     * and type 2 is the end-of-list footer, both holding a bare Object.
     */
    private List<AnyItem> list;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Read from the "index" extra with default 0; any value other than 0 selects the hazard board,
     * both for the title and for the request in getData.
     */
    private int index; // 0:单位巡检 1:单位隐患
    /**
     * Number of the next page to request; it is reset to 1 by onRefresh and incremented only after
     * a successful response has been applied.
     */
    private int page = 1;
    /**
     * A response with exactly pageSize rows leaves load-more enabled; fewer rows mean the last
     * page has been reached.
     */
    private int pageSize = 10;
    private String areaCode;
    /**
     * Label of the title-bar right button; shouldAdd writes the selection count into it and
     * onActivityResult blanks it after a batch urge.
     */
    private TextView tv_right;
    /**
     * Holds the selected AnyItem rows themselves, so rows of both bean types can be mixed;
     * shouldAdd uses contains/remove to toggle membership.
     */
    private ArrayList<AnyItem> urges; // 需要催办的单位
    /**
     * Created once and handed to every praise request made from the adapter.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void init() {
        // A missing "areaCode" extra leaves areaCode null, and that null is passed unchanged into
        // both request builders.
        index = getIntent().getIntExtra("index",0);
        areaCode = getIntent().getStringExtra("areaCode");
        list = new ArrayList<>();
        urges = new ArrayList<>();
        adapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.home_board_enterprise_activity;
    }

    @Override
    public void initView() {
        if(index == 0){
            setTitleStr("单位巡检看板");
        }else{
            setTitleStr("单位隐患看板");
        }
        // The right button starts with an empty label, so it shows nothing until shouldAdd sets a
        // count; any click goes to toUrgeListActivity whatever the position.
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Collections.singletonList(""), (position, view) -> onUrgeClick(position, view));
        tv_right = (TextView) findViewById(R.id.tv_right);
        // The lambda parameter shadows the field of the same name, which is why onRefresh refers
        // to this.refreshLayout.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);
        // Starts the first load: with animationOnly set to false, the automatic refresh also fires
        // the refresh listener, so onRefresh and getData run without user action.
        refreshLayout.autoRefresh(200, 100, 1f, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the single urge (request 110) and the batch urge (request 111) come back here; only
        // result code 112 is acted on, any other result leaves the rows untouched.
        if(resultCode == 112 && (requestCode == 111 || requestCode == 110)){
            try{
                // Only the batch path clears the selection; after a single-row urge the batch
                // selection stays as it was.
                if(requestCode == 111){ // 批量催办返回，清空已选单位
                    if(urges != null && urges.size() >0){
                        urges.clear();
                        tv_right.setText("");
                    }
                }
                if(data != null){
                    // Ids are compared with each bean's enterprise id, so they are expected to be
                    // enterprise ids.
                    String[] urgeIds = data.getStringArrayExtra("urgeIds");
                    if(urgeIds != null && urgeIds.length > 0){
                        for (String urgeId : urgeIds) {
                            // For each returned id the rows are scanned in order and the break
                            // stops at the first match. For example, ids {"A","B"} set isUrge on
                            // the first row for A and the first row for B; a second row for A is
                            // left as it was.
                            for (AnyItem item : list) {
                                if(item.object instanceof InspectionTaskRecord.ObjectBean.ListBean){
                                    if(TextUtils.equals(urgeId, ((InspectionTaskRecord.ObjectBean.ListBean)item.object).getEnterpriseId())){
                                        ((InspectionTaskRecord.ObjectBean.ListBean)item.object).setIsUrge("1");
                                        break;
                                    }
                                }else if(item.object instanceof DangerStateRecord.ObjectBean.ListBean){
                                    if(TextUtils.equals(urgeId, ((DangerStateRecord.ObjectBean.ListBean)item.object).getEnterpriseId())){
                                        ((DangerStateRecord.ObjectBean.ListBean)item.object).setIsUrge("1");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Rebinding shows the red urge marker on the updated rows; without returned
                    // data nothing is redrawn.
                    adapter.notifyDataSetChanged();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Load-more is switched back on here because a short or failed earlier page turns it off
     * through SmartFreshUtil.enableLoadMore.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // page must be reset before getData, because the request reads it and setTaskData clears the
        // list only when it is 1.
        this.refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData();
    }

    /**
     * No page change is needed, because page already holds the next page after the previous
     * success; after a failure it still holds the page that failed, so that same page is requested
     * again.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Both arguments are ignored; the right button has a single entry.
     */
    private void onUrgeClick(int position, View view) {
        toUrgeListActivity();
    }

    /**
     * Applies one inspection page. With pageSize 10, a first reply of 10 rows leaves load-more on,
     * gives 10 rows and sets page to 2. A second reply of 4 rows turns load-more off, appends 4
     * rows plus a footer and sets page to 3. An empty reply on page 1 clears the list and leaves
     * only the placeholder.
     */
    private void setTaskData(InspectionTaskRecord inspectionTaskRecord) {
        if(inspectionTaskRecord != null){
            if(inspectionTaskRecord.getCode() == 1){
                if(inspectionTaskRecord.getObject() != null){
                    List<InspectionTaskRecord.ObjectBean.ListBean> tempList = inspectionTaskRecord.getObject().getList();
                    // A null list is handled as a short page, so load-more is turned off.
                    if(tempList != null && tempList.size() == pageSize){
                        SmartFreshUtil.enableLoadMore(refreshLayout, true);
                    }else{
                        SmartFreshUtil.enableLoadMore(refreshLayout, false);
                    }
                    if(page == 1){ // 下拉刷新，清空数据
                        list.clear();
                    }
                    // A later page that comes back empty adds nothing, not even a footer, but page
                    // is still incremented below.
                    if(tempList != null && tempList.size() > 0){
                        for (InspectionTaskRecord.ObjectBean.ListBean listBean : tempList) {
                            list.add(new AnyItem(0, listBean));
                        }
                        if(tempList != null && tempList.size() < pageSize){ // 剩余不足一页，全部加载完成
                            list.add(new AnyItem(2, new Object()));
                        }
                    }
                    // The placeholder is added only when no rows at all remain, so it never sits
                    // beside data rows.
                    if(list.size() == 0){
                        list.add(new AnyItem(1, new Object()));
                    }
                    adapter.notifyDataSetChanged();
                    page++;
                }else{
                    // With a null object the list is not cleared and page is not advanced; a
                    // placeholder is added only if the list is already empty.
                    SmartFreshUtil.enableLoadMore(refreshLayout, false);
                    if(list.size() == 0){
                        list.add(new AnyItem(1, new Object()));
                        adapter.notifyDataSetChanged();
                    }
                }
            }else {
                // A reply code other than 1 leaves list and page unchanged and only stops further
                // loading.
                DebugUtil.toast("网络异常~");
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
        }else{ // 报错
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }

    }

    /**
     * Same paging rules as setTaskData, but rows are stored as type 3 so the adapter binds them with
     * DangerStateViewHolder.
     */
    private void setDangerData(DangerStateRecord dangerStateRecord) {
        if(dangerStateRecord != null){
            if(dangerStateRecord.getCode() == 1){
                if(dangerStateRecord.getObject() != null){
                    List<DangerStateRecord.ObjectBean.ListBean> tempList = dangerStateRecord.getObject().getList();
                    if(tempList != null && tempList.size() == pageSize){
                        SmartFreshUtil.enableLoadMore(refreshLayout, true);
                    }else{
                        SmartFreshUtil.enableLoadMore(refreshLayout, false);
                    }
                    if(page == 1){ // 下拉刷新，清空数据
                        list.clear();
                    }
                    if(tempList != null && tempList.size() > 0){
                        for (DangerStateRecord.ObjectBean.ListBean listBean : tempList) {
                            list.add(new AnyItem(3, listBean));
                        }
                        if(tempList != null && tempList.size() < pageSize){ // 剩余不足一页，全部加载完成
                            list.add(new AnyItem(2, new Object()));
                        }
                    }
                    if(list.size() == 0){ // 暂无数据
                        list.add(new AnyItem(1, new Object()));
                    }
                    adapter.notifyDataSetChanged();
                    // Like setTaskData, page advances only when the reply code is 1 and the object
                    // is present.
                    page++;
                }else{
                    SmartFreshUtil.enableLoadMore(refreshLayout, false);
                    if(list.size() == 0){
                        list.add(new AnyItem(1, new Object()));
                        adapter.notifyDataSetChanged();
                    }
                }
            }else {
                DebugUtil.toast("网络异常~");
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
        }else{ // 报错
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }

    }

    /**
     * Builds one request from areaCode, the fixed "2", and page and pageSize sent as strings;
     * index decides both the record type and which pair of callbacks receives the reply.
     */
    private void getData() {
        if(index == 0){ // 单位巡检
            // page is read here when the request is built, which is why onRefresh must set it
            // before calling getData.
            ObjectRequest<InspectionTaskRecord> request = new ObjectRequest<>(false, InspectionTaskRecord.Input.buildInput(areaCode,"2", page + "", pageSize + ""), response -> onInspectionLoaded(response), error -> onInspectionError(error));
            // The reply is handled in onInspectionLoaded and a failure in onInspectionError.
            NetClient.request(request);
        }else { // 单位隐患
            ObjectRequest<DangerStateRecord> request = new ObjectRequest<>(false, DangerStateRecord.Input.buildInput(areaCode,"2",  page + "", pageSize + ""),  response -> onDangerLoaded(response), error -> onDangerError(error));
            NetClient.request(request);
        }
    }

    /**
     * finishSmart runs before setTaskData, while page still holds the page just requested. page == 1
     * therefore tells it whether a refresh or a load-more is ending.
     */
    private void onInspectionLoaded(InspectionTaskRecord response) {
        SmartFreshUtil.finishSmart(refreshLayout,page == 1);
        setTaskData(response);
    }

    /**
     * A transport failure leaves list and page untouched, so the next load-more asks for the same
     * page.
     */
    private void onInspectionError(VolleyError error) {
        SmartFreshUtil.finishSmart(refreshLayout,page == 1);
        DebugUtil.toast("网络异常~");
    }

    /**
     * Hazard counterpart of onInspectionLoaded, with the same ordering around page.
     */
    private void onDangerLoaded(DangerStateRecord response) {
        SmartFreshUtil.finishSmart(refreshLayout,page == 1);
        setDangerData(response);
    }

    /**
     * Same handling as onInspectionError, for the hazard request.
     */
    private void onDangerError(VolleyError error) {
        SmartFreshUtil.finishSmart(refreshLayout,page == 1);
        DebugUtil.toast("网络异常~");
    }



    /**
     * Raw-typed adapter whose view type is the AnyItem type; its click handlers change the beans
     * in list and the activity's urges, then redraw.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of failing.
            return list != null ? list.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder viewHolder;
            // The type codes match the ones used when rows are added: 0 inspection, 1 no data, 2
            // footer, 3 hazard; any other code also gets a footer.
            switch (i) {
                case 0:
                    // Inflated with a null parent, so each holder constructor sets match-parent
                    // width layout params itself.
                    viewHolder = new InspectionTaskViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inspection_task_item, null));
                    break;
                case 1:
                    viewHolder = new NoDataViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
                    break;
                case 2:
                    viewHolder = new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, null));
                    break;
                case 3:
                    viewHolder = new DangerStateViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.danger_state_item,null));
                    break;
                default:
                    viewHolder = new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, null));
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final AnyItem anyItem = list.get(position);
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    InspectionTaskViewHolder holder0 = (InspectionTaskViewHolder) viewHolder;
                    final InspectionTaskRecord.ObjectBean.ListBean bean0 = (InspectionTaskRecord.ObjectBean.ListBean) anyItem.object;

                    // Holders are recycled, so background, focus and clickability are set again on
                    // every bind.
                    holder0.ll_layout.setBackgroundResource(R.drawable.f0_bg);
                    holder0.ll_layout.setFocusable(true);
                    holder0.ll_layout.setClickable(true);
                    // The urge marker wins over the like marker: when both flags are "1" the red
                    // marker is shown.
                    if(TextUtils.equals("1",bean0.getIsUrge())){
                        holder0.tv_show.setVisibility(View.VISIBLE);
                        holder0.tv_show.setBackgroundResource(R.drawable.oval_red);
                        holder0.tv_show.setText("催");
                    }else if(TextUtils.equals("1",bean0.getIsLike())){
                        holder0.tv_show.setVisibility(View.VISIBLE);
                        holder0.tv_show.setBackgroundResource(R.drawable.oval_green);
                        holder0.tv_show.setText("赞");
                    }else{
                        holder0.tv_show.setVisibility(View.GONE);
                    }

                    // isClose hides the detail section and clears the name's selected state; an
                    // open row shows both.
                    if(bean0.isClose){ // 关闭
                        holder0.ll_layout.setVisibility(View.GONE);
                        holder0.tv_name.setSelected(false);
                    }else{
                        holder0.ll_layout.setVisibility(View.VISIBLE);
                        holder0.tv_name.setSelected(true);
                    }

                    // Listeners are replaced on every bind so that a recycled holder acts on the
                    // bean of its current row.
                    holder0.ll_root.setOnClickListener(v -> onInspectionItemClick(bean0, v));

                    holder0.tv_good.setOnClickListener(view -> onInspectionPraiseClick(bean0, view));

                    holder0.tv_urge.setOnClickListener(view -> onInspectionUrgeClick(bean0, view));

                    // The long press passes the AnyItem, not the bean, so urges can hold rows of
                    // either board type.
                    holder0.tv_urge.setOnLongClickListener(view -> onInspectionUrgeLongClick(anyItem, view));

                    holder0.tv_detail.setOnClickListener(view -> onInspectionDetailClick(bean0, view));

                    holder0.tv_name.setText(bean0.getEnterpriseName());
                    holder0.tv_total_count.setText("巡检总任务数：" + bean0.getTotalTask());

                    // The completion rate appears twice: here through AppUtil.getRateStyle, and as
                    // plain text in tv_check_rate.
                    holder0.tv_complete_percent.setText(AppUtil.getRateStyle("巡检完成率：", bean0.getXunJianLv()));
                    holder0.tv_check.setText("按期已巡检：" + bean0.getYiXunJian());
                    holder0.tv_uncheck.setText("期内未巡检：" + bean0.getWeiXunJian());
                    holder0.tv_time_out.setText("逾期未巡检：" + bean0.getChaoQi());

                    holder0.tv_check_rate.setText("巡检完成率："+bean0.getXunJianLv());
                    holder0.tv_uncheck_rate.setText("期内待巡率："+bean0.getOnScheduleNoInspectionRate());
                    holder0.tv_time_out_rate.setText("逾期率："+bean0.getOverdueRate());

                    break;
                case 1:
                    // Placeholder and footer rows have nothing to bind.
                    break;
                case 2:
                    break;
                case 3:
                    final DangerStateViewHolder holder3 = (DangerStateViewHolder) viewHolder;
                    final DangerStateRecord.ObjectBean.ListBean bean3 = (DangerStateRecord.ObjectBean.ListBean) anyItem.object;

                    // Same binding steps as case 0, but the expandable part is fl_layout.
                    holder3.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                    holder3.fl_layout.setFocusable(true);
                    holder3.fl_layout.setClickable(true);

                    if(TextUtils.equals("1",bean3.getIsUrge())){
                        holder3.tv_show.setVisibility(View.VISIBLE);
                        holder3.tv_show.setBackgroundResource(R.drawable.oval_red);
                        holder3.tv_show.setText("催");
                    }else if(TextUtils.equals("1",bean3.getIsLike())){
                        holder3.tv_show.setVisibility(View.VISIBLE);
                        holder3.tv_show.setBackgroundResource(R.drawable.oval_green);
                        holder3.tv_show.setText("赞");
                    }else{
                        holder3.tv_show.setVisibility(View.GONE);
                    }

                    if(bean3.isClose){ // 关闭
                        holder3.fl_layout.setVisibility(View.GONE);
                        holder3.tv_name.setSelected(false);
                    }else{
                        holder3.fl_layout.setVisibility(View.VISIBLE);
                        holder3.tv_name.setSelected(true);
                    }

                    holder3.ll_root.setOnClickListener(v -> onDangerItemClick(bean3, v));

                    holder3.tv_good.setOnClickListener(view -> onDangerPraiseClick(bean3, view));

                    holder3.tv_urge.setOnClickListener(view -> onDangerUrgeClick(bean3, view));

                    holder3.tv_urge.setOnLongClickListener(view -> onDangerUrgeLongClick(anyItem, view));

                    holder3.tv_detail.setOnClickListener(view -> onDangerDetailClick(bean3, view));

                    holder3.tv_name.setText(bean3.getEnterpriseName());
                    holder3.tv_count.setText("隐患总数：" + bean3.getHiddenCount());
                    holder3.tv_rate.setText(AppUtil.getRateStyle("隐患整改率：",bean3.getRectifyRate()));
                    holder3.tv_zhg_complete.setText("已整改已验收：" + bean3.getZhgYansh());
                    holder3.tv_zhg_uncomplete.setText("已整改未验收：" + bean3.getZhgWeiYansh());
                    holder3.tv_unzhg.setText("期限内未整改：" + bean3.getWeiZhg());
                    holder3.tv_unzhg_time_out.setText("已超期未整改：" + bean3.getChaoqiW());
                    // These four rates are shown as raw values without a label prefix.
                    holder3.tv_zhg_uncomplete_rate.setText(bean3.getWeiYanShRate());
                    holder3.tv_zhg_complete_rate.setText(bean3.getYanShRate());
                    holder3.tv_unzhg_rate.setText(bean3.getWeiZhgRate());
                    holder3.tv_unzhg_time_out_rate.setText(bean3.getChaoQiRate());


                    break;
                default: {
                    break;
                }
            }
        }

        /**
         * Returning true consumes the long press, so the urge button's click does not also fire.
         */
        private boolean onDangerUrgeLongClick(AnyItem anyItem, View view) {
            shouldAdd(anyItem);
            return true;
        }

        /**
         * Urges a single enterprise with one-element arrays and "isOne" set to 1; request 110
         * leaves the batch selection untouched when the result comes back.
         */
        private void onInspectionUrgeClick(InspectionTaskRecord.ObjectBean.ListBean bean0, View view) {
            Intent intent = new Intent(HomeBoardEnterpriseActivity.this, UrgeAreaEnterprisesActivity.class);
            String[] urgeIds = new String[1];
            String[] urgeNames = new String[1];
            urgeIds[0] = bean0.getEnterpriseId();
            urgeNames[0] = bean0.getEnterpriseName();
            intent.putExtra("urgeIds",urgeIds);
            intent.putExtra("urgeNames",urgeNames);
            intent.putExtra("isOne",1);
            startActivityForResult(intent,110);
            IntentUtil.startAnim(HomeBoardEnterpriseActivity.this);
        }

        /**
         * Same toggle as onDangerUrgeLongClick, for inspection rows.
         */
        private boolean onInspectionUrgeLongClick(AnyItem anyItem, View view) {
            shouldAdd(anyItem);
            return true;
        }

        private void onInspectionDetailClick(InspectionTaskRecord.ObjectBean.ListBean bean0, View view) {
            // Opens the enterprise detail, keyed by the row's enterNo.
            IntentUtil.startActivityWithString(HomeBoardEnterpriseActivity.this, TabFirstEnterpriseDetailActivity.class, "enterNo", bean0.getEnterNo());
        }

        /**
         * Toggles the row in urges and rewrites the right-button label. For example, three
         * selected rows give "催办(3家单位)", and removing the last one gives an empty label.
         */
        private void shouldAdd(AnyItem anyItem) {
            if(!urges.contains(anyItem)){
                urges.add(anyItem);
            }else{
                urges.remove(anyItem);
            }
            String newText = "";
            if(urges.size()>0){
                newText = "催办(" + urges.size() + "家单位)";
            }
            tv_right.setText(newText);
        }

        /**
         * Tapping a closed row opens it and closes every other inspection row; tapping an open row
         * only closes it, so this path never leaves two rows open.
         */
        private void onInspectionItemClick(InspectionTaskRecord.ObjectBean.ListBean bean0, View view) {
            if(bean0.isClose){
                bean0.isClose = false;
                for (AnyItem item : list) {
                    if(item.object instanceof InspectionTaskRecord.ObjectBean.ListBean){
                        if(item.object != bean0){
                            ((InspectionTaskRecord.ObjectBean.ListBean)item.object).isClose = true;
                        }
                    }
                }
            }else{
                bean0.isClose = true;
            }

            // A full refresh is used because the loop may have changed any number of rows.
            notifyDataSetChanged();

        }

        /**
         * Accordion toggle for hazard rows, with the same rules as onInspectionItemClick.
         */
        private void onDangerItemClick(DangerStateRecord.ObjectBean.ListBean bean3, View view) {
            if(bean3.isClose){
                bean3.isClose = false;
                for (AnyItem item : list) {
                    if(item.object instanceof DangerStateRecord.ObjectBean.ListBean){
                        if(item.object != bean3){
                            ((DangerStateRecord.ObjectBean.ListBean)item.object).isClose = true;
                        }
                    }
                }
            }else{
                bean3.isClose = true;
            }

            notifyDataSetChanged();
        }

        /**
         * Needs the logged-in user's name; without user info a toast is shown and no request is
         * sent.
         */
        private void onInspectionPraiseClick(InspectionTaskRecord.ObjectBean.ListBean bean0, View view) {
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            if(userInfo == null){
                DebugUtil.toast("网络异常~");
                return;
            }
            // Sends a fixed praise message for the enterprise id; the callback receives the
            // success flag.
            PriseOrPressUtil.sendPrise(HomeBoardEnterpriseActivity.this, loadingDialog, userInfo.userName, "做的很好，请继续保持！", String.valueOf(bean0.getEnterpriseId()), "点赞", success -> onInspectionPraiseResult(bean0, success));
        }

        private void onDangerPraiseClick(DangerStateRecord.ObjectBean.ListBean bean3, View view) {
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            if(userInfo == null){
                DebugUtil.toast("网络异常~");
                return;
            }
            PriseOrPressUtil.sendPrise(HomeBoardEnterpriseActivity.this, loadingDialog, userInfo.userName, "做的很好，请继续保持！", String.valueOf(bean3.getEnterpriseId()), "点赞", success -> onDangerPraiseResult(bean3, success));
        }

        /**
         * Sets isLike to "1" and redraws, so the green marker shows unless the row is also urged.
         */
        private void onInspectionPraiseResult(InspectionTaskRecord.ObjectBean.ListBean bean0, boolean success) {
            bean0.setIsLike("1");
            notifyDataSetChanged();
        }

        private void onDangerPraiseResult(DangerStateRecord.ObjectBean.ListBean bean3, boolean success) {
            bean3.setIsLike("1");
            notifyDataSetChanged();
        }

        private void onDangerDetailClick(DangerStateRecord.ObjectBean.ListBean bean3, View view) {
            IntentUtil.startActivityWithString(HomeBoardEnterpriseActivity.this, TabFirstEnterpriseDetailActivity.class, "enterNo", bean3.getEnterNo());
        }

        private void onDangerUrgeClick(DangerStateRecord.ObjectBean.ListBean bean3, View view) {
            Intent intent = new Intent(HomeBoardEnterpriseActivity.this, UrgeAreaEnterprisesActivity.class);
            String[] urgeIds = new String[1];
            String[] urgeNames = new String[1];
            urgeIds[0] = bean3.getEnterpriseId();
            urgeNames[0] = bean3.getEnterpriseName();
            intent.putExtra("urgeIds",urgeIds);
            intent.putExtra("urgeNames",urgeNames);
            intent.putExtra("isOne",1);
            startActivityForResult(intent,110);
            IntentUtil.startAnim(HomeBoardEnterpriseActivity.this);
        }

        class InspectionTaskViewHolder extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.ll_layout)
            LinearLayout ll_layout;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_total_count)
            TextView tv_total_count;
            @ViewInject(id = R.id.tv_complete_percent)
            TextView tv_complete_percent;
            @ViewInject(id = R.id.tv_check)
            TextView tv_check;
            @ViewInject(id = R.id.tv_uncheck)
            TextView tv_uncheck;
            @ViewInject(id = R.id.tv_time_out)
            TextView tv_time_out;
            @ViewInject(id = R.id.tv_check_rate)
            TextView tv_check_rate;
            @ViewInject(id = R.id.tv_uncheck_rate)
            TextView tv_uncheck_rate;
            @ViewInject(id = R.id.tv_time_out_rate)
            TextView tv_time_out_rate;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.tv_good)
            TextView tv_good;
            @ViewInject(id = R.id.tv_urge)
            TextView tv_urge;
            @ViewInject(id = R.id.tv_show)
            TextView tv_show;

            public InspectionTaskViewHolder(View itemView) {
                super(itemView);
                // Needed because onCreateViewHolder inflates without a parent, so the item has no
                // layout params of its own.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class DangerStateViewHolder extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_count)
            TextView tv_count;
            @ViewInject(id = R.id.tv_rate)
            TextView tv_rate;
            @ViewInject(id = R.id.tv_zhg_complete)
            TextView tv_zhg_complete;
            @ViewInject(id = R.id.tv_zhg_uncomplete)
            TextView tv_zhg_uncomplete;
            @ViewInject(id = R.id.tv_unzhg)
            TextView tv_unzhg;
            @ViewInject(id = R.id.tv_unzhg_time_out)
            TextView tv_unzhg_time_out;
            @ViewInject(id = R.id.tv_unzhg_time_out_rate)
            TextView tv_unzhg_time_out_rate;
            @ViewInject(id = R.id.tv_zhg_complete_rate)
            TextView tv_zhg_complete_rate;
            @ViewInject(id = R.id.tv_zhg_uncomplete_rate)
            TextView tv_zhg_uncomplete_rate;
            @ViewInject(id = R.id.tv_unzhg_rate)
            TextView tv_unzhg_rate;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.tv_good)
            TextView tv_good;
            @ViewInject(id = R.id.tv_urge)
            TextView tv_urge;
            @ViewInject(id = R.id.tv_show)
            TextView tv_show;

            public DangerStateViewHolder(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Footer row with no bound fields; it is also the fallback for unknown view types.
         */
        class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * No-data placeholder row with no bound fields.
         */
        class NoDataViewHolder extends RecyclerView.ViewHolder {
            public NoDataViewHolder(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

    }

    /**
     * Builds parallel id and name arrays in selection order. urges is filled only by long presses
     * on type 0 or type 3 rows, so each entry matches one of the two branches.
     */
    private void toUrgeListActivity() {
        // With nothing selected, a hint is shown and no screen is opened.
        if(urges.size() == 0){
            DebugUtil.toast("请长按单位催办批量添加需要催办的单位！");
            return;
        }
        Intent intent = new Intent(HomeBoardEnterpriseActivity.this,UrgeAreaEnterprisesActivity.class);
        String[] urgeIds = new String[urges.size()];
        String[] urgeNames = new String[urges.size()];
        for (int i = 0; i < urgeIds.length; i++) {
            AnyItem anyItem = urges.get(i);
            if(anyItem.object instanceof InspectionTaskRecord.ObjectBean.ListBean){
                urgeIds[i] = ((InspectionTaskRecord.ObjectBean.ListBean)anyItem.object).getEnterpriseId();
                urgeNames[i] = ((InspectionTaskRecord.ObjectBean.ListBean)anyItem.object).getEnterpriseName();
            }else if(anyItem.object instanceof DangerStateRecord.ObjectBean.ListBean){
                urgeIds[i] = ((DangerStateRecord.ObjectBean.ListBean)anyItem.object).getEnterpriseId();
                urgeNames[i] = ((DangerStateRecord.ObjectBean.ListBean)anyItem.object).getEnterpriseName();
            }
        }
        intent.putExtra("urgeIds",urgeIds);
        intent.putExtra("urgeNames",urgeNames);
        // Request 111 makes onActivityResult clear the selection and the label when the result is
        // 112.
        startActivityForResult(intent,111);
        IntentUtil.startAnim(this);
    }

}
