/*
 * Shows a paged, searchable list of personnel records for one enterprise or area, filtered by
 * leave, contact and fever flags passed in the launching intent. init reads the intent extras and
 * has to run before initView, which picks the title, wires the refresh, load-more and search
 * controls and starts the first load. Every load goes through getData, which picks one of two
 * request types and hands the reply to a matching loaded or error handler. Both loaded handlers
 * rebuild the shared list of AnyItem rows, which MyAdapter renders as record cards, an end footer
 * or a no-data placeholder. The page counter those handlers advance drives the next load-more
 * request.
 */
package com.brarevex.ge.ui.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.brarevex.ge.model.response.FindEpidemicEnterpriseDetail2Record;
import com.brarevex.ge.model.response.FindEpidemicEnterpriseDetailRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.TxtWatchListener;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener; onClick tells the search row and the clear icon apart by view
 * id.
 */
public class TabEpidemicEnterpriseDetailActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = "TabEpidemicEnterpriseDetailActivity";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private MyAdapter myAdapter;
    /**
     * Rows rendered by MyAdapter, each an AnyItem holding a view type (0 record, 1 footer, 2 no
     * data) and its payload; only the two loaded handlers add or clear rows.
     */
    private List<AnyItem> list;

    @ViewInject(id = R.id.rl_search,needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.et_name)
    private EditText et_name;
    @ViewInject(id = R.id.iv_delete,needClick = true)
    private ImageView iv_delete;
    private LoadingDialog loadingDialog;
    /**
     * Next page for load-more: set to the page just loaded, then incremented after a usable reply,
     * so after page 1 loads it holds 2.
     */
    private int page=1;
    /**
     * Rows asked for per request; a reply with exactly this many rows keeps load-more on, and
     * fewer means the end was reached.
     */
    private int pageSize=20;
    /**
     * Page of the request in flight, kept so the error handlers, which get no page argument, can
     * tell a refresh (1) from a load-more.
     */
    private int loadingPage=1;
    /**
     * areaCode and the three flags below decide which request getData sends; enterpriseId is sent
     * by both requests.
     */
    private String areaCode;
    private String enterpriseId;
    private String isLeave;
    private String isTouch;
    private String isHot;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.tab_epidemic_enterprise_detail_activity;
    }

    @Override
    public void init() {
        list = new ArrayList<>();
        // Missing extras come back as null, which TextUtils.isEmpty and TextUtils.equals in this
        // class treat the same as an empty value.
        areaCode = getIntent().getStringExtra("areaCode");
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        isLeave = getIntent().getStringExtra("isLeave");
        isTouch = getIntent().getStringExtra("isTouch");
        isHot = getIntent().getStringExtra("isHot");
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        // The title follows the first flag that matches, checked in the order leave, contact,
        // fever; with no match a general title is used.
        if(TextUtils.equals("是",isLeave)){
            setTitleStr("14天内离开过本市人员");
        }else if(TextUtils.equals("有",isTouch)){
            setTitleStr("有重点疫区人员接触人员");
        }else if(TextUtils.equals("有",isHot)){
            setTitleStr("发烧人员");
        }else{
            setTitleStr("单位复工人员详情");
        }
        // The clear icon is visible only while the search box holds text.
        et_name.addTextChangedListener(new TxtWatchListener(){
            @Override
            public void afterChange(String s) {
                iv_delete.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE:View.VISIBLE);
            }
        });


        refreshLayout.setOnRefreshListener(layout -> {
            onRefresh(layout);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            onLoadMore(layout);
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(myAdapter);
        // Starts the first load once the adapter and listeners are in place.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_delete:
                // Clearing the text does not reload, so the list keeps the last results until the
                // next search or refresh.
                et_name.setText("");
                iv_delete.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_search:
                // A search is refused with a toast when there is no logged-in user or the user has
                // no area code, even though the request does not send that area code.
                LoginRecord.object user = LoginUtil.getUserInfo();
                if (user == null || TextUtils.isEmpty(user.areaCode)) {
                    DebugUtil.toast("网络异常~");
                    return;
                }
                // A search always restarts from page 1 with the current box text; whichever
                // handler runs dismisses the dialog.
                loadingDialog.show();
                getData(1);
                break;
        }
    }

    private void onRefresh(RefreshLayout layout){
        getData(1);
    }

    private void onLoadMore(RefreshLayout layout){
        // Requests the page counter's value, which the last usable reply moved past the page it
        // loaded.
        getData(page);
    }

    /**
     * Builds the request from the current search text, the given page and pageSize, the last two
     * sent as strings. loadingPage is stored first so that a failure can still tell which kind of
     * load it ended.
     */
    public void getData(int requestPage){
        loadingPage=requestPage;
        // The enterprise-only query is used only when no area code and none of the three flags was
        // passed; otherwise the filtered query carries them all.
        if(TextUtils.isEmpty(areaCode) && TextUtils.isEmpty(isLeave) && TextUtils.isEmpty(isTouch) && TextUtils.isEmpty(isHot)){
            BaseInput<FindEpidemicEnterpriseDetailRecord> input = FindEpidemicEnterpriseDetailRecord.Input.buildInput(enterpriseId,et_name.getText().toString(),requestPage+"",pageSize+"");
            NetClient.request(new ObjectRequest<FindEpidemicEnterpriseDetailRecord>(false,input,
                    record ->{
                        onDetailLoaded(requestPage,record);
                    },
                    error ->{
                        onDetailError(error);
                    }));
        }else{
            BaseInput<FindEpidemicEnterpriseDetail2Record> input = FindEpidemicEnterpriseDetail2Record.Input.buildInput(areaCode,enterpriseId,isLeave,isTouch,isHot,et_name.getText().toString(),requestPage+"",pageSize+"");
            NetClient.request(new ObjectRequest<FindEpidemicEnterpriseDetail2Record>(false,input,
                    record ->{
                        onDetail2Loaded(requestPage,record);
                    },
                    error ->{
                        onDetail2Error(error);
                    }));
        }
    }

    /**
     * Example: a refresh returning 20 rows sets page to 1, clears and refills the list, keeps
     * load-more on and leaves page at 2. A later load-more returning 7 rows appends them plus a
     * footer, turns load-more off and leaves page at 3.
     */
    private void onDetailLoaded(int requestPage, FindEpidemicEnterpriseDetailRecord record){
        // Set before finishing the indicator so that page==1 separates a refresh from a load-more.
        page=requestPage;
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout,page==1);
        if(record!=null && record.code==1){
            FindEpidemicEnterpriseDetailRecord.ObjectBean object =record.object;
            if(object!=null){
                List<FindEpidemicEnterpriseDetailRecord.ObjectBean.ListBean> serverList = object.list;
                // Exactly pageSize rows suggests more may follow; a null list or fewer rows turns
                // load-more off.
                if(serverList!=null && serverList.size()==pageSize){
                    SmartFreshUtil.enableLoadMore(refreshLayout,true);
                }else{
                    SmartFreshUtil.enableLoadMore(refreshLayout,false);
                }
                // Only a page-1 reply replaces the rows; later pages append to them.
                if(page==1){
                    list.clear();
                }
                if(serverList!=null && serverList.size()>0){
                    for(FindEpidemicEnterpriseDetailRecord.ObjectBean.ListBean bean : serverList){
                        AnyItem item = new AnyItem(0,bean);
                        list.add(item);
                    }
                    // A short but non-empty page ends with a footer row; an empty page adds no
                    // footer.
                    if(serverList!=null && serverList.size()<pageSize){
                        AnyItem footerAnyItem = new AnyItem(1,new Object());
                        list.add(footerAnyItem);
                    }
                }
                // When nothing has been loaded at all, a single no-data row keeps the list from
                // rendering blank.
                if(list.size()==0){
                    AnyItem noDataItem = new AnyItem(2,new Object());
                    list.add(noDataItem);
                }
                myAdapter.notifyDataSetChanged();
                // Advanced only when the reply carried an object, so a missing object or a failure
                // code leaves page at the requested value.
                page++;
            }else{
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
            }
        }else{
            // On a failure code, shows the server's message, or a generic network message when no
            // record came back.
            DebugUtil.toast(record!=null?record.message:"网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }
    }

    /**
     * A Volley failure leaves the list and page untouched; only the dialog and the refresh
     * indicator are closed.
     */
    private void onDetailError(VolleyError error){
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout,loadingPage==1);
        DebugUtil.toast("网络异常~");
    }

    /**
     * Follows the same steps as onDetailLoaded. This reply carries the same ObjectBean and
     * ListBean types, so MyAdapter binds rows from either request without telling them apart.
     */
    private void onDetail2Loaded(int requestPage, FindEpidemicEnterpriseDetail2Record record){
        page=requestPage;
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout,page==1);
        if(record!=null && record.code==1){
            FindEpidemicEnterpriseDetailRecord.ObjectBean object =record.object;
            if(object!=null){
                List<FindEpidemicEnterpriseDetailRecord.ObjectBean.ListBean> serverList = object.list;
                if(serverList!=null && serverList.size()==pageSize){
                    SmartFreshUtil.enableLoadMore(refreshLayout,true);
                }else{
                    SmartFreshUtil.enableLoadMore(refreshLayout,false);
                }
                if(page==1){
                    list.clear();
                }
                if(serverList!=null && serverList.size()>0){
                    for(FindEpidemicEnterpriseDetailRecord.ObjectBean.ListBean bean : serverList){
                        AnyItem item = new AnyItem(0,bean);
                        list.add(item);
                    }
                    if(serverList!=null && serverList.size()<pageSize){
                        AnyItem footerAnyItem = new AnyItem(1,new Object());
                        list.add(footerAnyItem);
                    }
                }
                if(list.size()==0){
                    AnyItem noDataItem = new AnyItem(2,new Object());
                    list.add(noDataItem);
                }
                myAdapter.notifyDataSetChanged();
                page++;
            }else{
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
            }
        }else{
            DebugUtil.toast(record!=null?record.message:"网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }
    }

    /**
     * Same as onDetailError, using loadingPage to finish either the refresh or the load-more
     * indicator.
     */
    private void onDetail2Error(VolleyError error){
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout,loadingPage==1);
        DebugUtil.toast("网络异常~");
    }


    /**
     * Reads the activity's list directly, so every change to that list needs a following notify
     * call, as the handlers and toggleClose make.
     */
    class MyAdapter extends RecyclerView.Adapter{
        @Override
        public int getItemViewType(int position) {
            int type = list.get(position).type;
            return type;
        }

        @Override
        public int getItemCount() {
            return list!=null?list.size():0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Type 0 gets a record card and 1 a footer; any other type, which here means 2, gets
            // the no-data placeholder.
            switch (viewType){
                case 0:
                    return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.epidemic_enterprise_detail_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer_layout, null));
                default:
                    return new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            AnyItem item = list.get(position);
            // Only record rows need binding; footer and placeholder rows show fixed content.
            if(getItemViewType(position)==0){ //bind data
                VH1 holder = (VH1) viewHolder;
                FindEpidemicEnterpriseDetailRecord.ObjectBean.ListBean data = (FindEpidemicEnterpriseDetailRecord.ObjectBean.ListBean) item.object;
                holder.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                holder.fl_layout.setFocusable(true);
                holder.fl_layout.setClickable(true);
                // An isClose value of 1 shows the fl_layout section and marks the name selected;
                // any other value hides the section.
                if(data.isClose==1){
                    holder.fl_layout.setVisibility(View.VISIBLE);
                    holder.tv_name.setSelected(true);
                }else{
                    holder.fl_layout.setVisibility(View.GONE);
                    holder.tv_name.setSelected(false);
                }
                // The listener captures this row's bean, so a tap changes the bean itself rather
                // than a position.
                holder.ll_root.setOnClickListener(view ->toggleClose(data,view));
                String text = data.pname + "    "+ data.sex+"    "+data.age +"岁";
                holder.tv_name.setText(text);
                String temp = "14天内是否离开过本市："+ data.isLeave;
                SpannableString ss1 = new SpannableString(temp);
                if(TextUtils.equals("是",data.isLeave)){
                    // The label before the answer is 12 characters long, so starting the span at
                    // 12 colours only the answer.
                    ss1.setSpan(new ForegroundColorSpan(TabEpidemicEnterpriseDetailActivity.this.getResources().getColor(R.color.cl_orange)), 12, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.tv1.setText(ss1);

                temp = "目前有无发烧情况："+ data.isHot;
                ss1 = new SpannableString(temp);
                if(TextUtils.equals("有",data.isHot)){
                    // This label is 9 characters long, so starting at 9 colours just the answer.
                    ss1.setSpan(new ForegroundColorSpan(TabEpidemicEnterpriseDetailActivity.this.getResources().getColor(R.color.cl_orange)), 9, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.tv2.setText(ss1);

                if(TextUtils.equals("有",data.isTouch)){
                    temp = "有无重点疫区人员接触史："+ data.isTouch +" (疫区："+data.touchArea+")";
                    ss1 = new SpannableString(temp);
                    // The range 12 to 13 colours only the first character after the 12-character
                    // label and leaves the area text in brackets plain.
                    ss1.setSpan(new ForegroundColorSpan(TabEpidemicEnterpriseDetailActivity.this.getResources().getColor(R.color.cl_red)), 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tv3.setText(ss1);
                }else{
                    temp = "有无重点疫区人员接触史："+ data.isTouch;
                    holder.tv3.setText(temp);
                }
                temp = "身份证号："+ data.idNum;
                holder.tv4.setText(temp);
                temp = "手机号："+ data.phone;
                holder.tv5.setText(temp);
                temp = "企业联系电话："+ data.enterPhone;
                holder.tv6.setText(temp);
                temp = "户籍地址详细地址："+ data.homeAddrDetail;
                holder.tv7.setText(temp);
                temp = "本市居住住址详细地址："+ data.workAddrDetail;
                holder.tv8.setText(temp);
                // An empty contact time shows a fixed placeholder instead of a blank.
                temp = "接触时间："+ (TextUtils.isEmpty(data.touchTime)?"无":data.touchTime);
                holder.tv9.setText(temp);
                temp = "登记时间："+ data.createTime;
                holder.tv10.setText(temp);
            }
        }

        class VH1 extends RecyclerView.ViewHolder{
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.tv3)
            TextView tv3;
            @ViewInject(id = R.id.tv4)
            TextView tv4;
            @ViewInject(id = R.id.tv5)
            TextView tv5;
            @ViewInject(id = R.id.tv6)
            TextView tv6;
            @ViewInject(id = R.id.tv7)
            TextView tv7;
            @ViewInject(id = R.id.tv8)
            TextView tv8;
            @ViewInject(id = R.id.tv9)
            TextView tv9;
            @ViewInject(id = R.id.tv10)
            TextView tv10;

            public VH1(@NonNull View itemView) {
                super(itemView);
                // The views are inflated with a null parent, so the layout params are set here.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder{
            public VH2(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Toggle with an accordion effect. Opening a card sets isClose to 0 on every other record
         * bean in the list, so after an opening tap at most one card is open; closing a card
         * changes only the tapped bean.
         */
        private void toggleClose(FindEpidemicEnterpriseDetailRecord.ObjectBean.ListBean data, View view){
            if(data.isClose == 1){
                data.isClose = 0;
            }else{
                data.isClose = 1;
                for(AnyItem item:list){
                    if(item.object instanceof FindEpidemicEnterpriseDetailRecord.ObjectBean.ListBean){
                        FindEpidemicEnterpriseDetailRecord.ObjectBean.ListBean listBean = (FindEpidemicEnterpriseDetailRecord.ObjectBean.ListBean) item.object;
                        if(listBean!=data){
                            listBean.isClose = 0;
                        }
                    }
                }
            }
            // A full rebind, because an opening tap can change several rows at once.
            notifyDataSetChanged();
        }
    }
}
