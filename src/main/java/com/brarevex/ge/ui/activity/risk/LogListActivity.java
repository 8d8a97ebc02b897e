/*
 * Shows the log history of one dangerNo as a pull-to-refresh list. initView installs the adapter
 * and starts an automatic refresh. Each refresh runs getData, which sends one request and routes
 * the reply to onLogsLoaded or onLoadError. Both handlers end the refresh animation, clear
 * itemList and refill it, so the list holds only the result of the latest load. MyAdapter reads
 * the same itemList and picks each row's layout from the AnyItem type: 0 is a log row, 1 a no-data
 * placeholder and 2 a footer.
 */
package com.brarevex.ge.ui.activity.risk;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.LogRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LogListActivity extends BaseActivity implements View.OnClickListener {
    public final static String TAG = "LogListActivity";

    @ViewInject (id = R.id.recycler_view)
    private RecyclerView recycler_view;
 
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Rows shown by MyAdapter; every load rebuilds it in full and then calls notifyDataSetChanged.
     */
    private List<AnyItem> itemList = new ArrayList<>();
    private MyAdapter myAdapter;

    private String dangerNo;

    /**
     * Handles a reply, including the null that getData passes when no dangerNo is set. A null
     * reply, or one whose code is not 1, leaves a single placeholder row and toasts the server
     * message when there is one. On success each log entry becomes a type 0 row followed by one
     * footer row; with no entries the placeholder is shown instead. Example: three entries give
     * four rows of types 0, 0, 0 and 2.
     */
    private void onLogsLoaded(LogRecord record) {
        endSmart();
        if (itemList!=null){
            itemList.clear();
        }
        if (record==null || record.code!=1){
            itemList.add(new AnyItem(1,null));
            myAdapter.notifyDataSetChanged();
            if (record!=null){
                DebugUtil.toast(record.message);
            }
            return;
        }
        List<AnyItem> list=new ArrayList<>();
        List<LogRecord.LogListBean> object = record.object;
        if (object!=null && object.size()>0){
            for (LogRecord.LogListBean item : record.object) {
                list.add(new AnyItem(0,item));
            }
        }
        if (list.size()==0){
            list.add(new AnyItem(1,null));
        }else {
            list.add(new AnyItem(2,null));
        }
        // itemList was just cleared, so inserting at index 0 gives the same order as appending.
        itemList.addAll(0, list);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Closes the refresh header after a 200 ms delay; every load path calls it, so each refresh is
     * closed however it ends.
     */
    private void endSmart(){
        refreshLayout.finishRefresh(200);
    }

    /**
     * A failed request is shown like an empty result: one placeholder row plus a network-error
     * toast.
     */
    private void onLoadError(VolleyError error){
        endSmart();
        if (itemList!=null){
            itemList.clear();
        }
        itemList.add(new AnyItem(1,null));
        myAdapter.notifyDataSetChanged();
        DebugUtil.toast("网络异常~");
    }

    private void getData() {
        // Without a dangerNo no request is sent; the refresh ends and only the placeholder is
        // shown.
        if(TextUtils.isEmpty(dangerNo)){
            onLogsLoaded(null);
            return;
        }
        // The reply is parsed as a LogRecord, and both callbacks go to handlers that call
        // endSmart.
        NetClient.request(new ObjectRequest<>(false,
                LogRecord.Input.buildInput(dangerNo),
                (LogRecord record) -> onLogsLoaded(record),
                (VolleyError error) -> onLoadError(error)));
    }

    /**
     * Matches the refresh listener signature; the argument is not needed because endSmart works on
     * the field.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void setThemeAndLayoutId(){
        activity_theme= APP_THEME.WHITE_BULE_THEME;
        activity_layoutId=R.layout.log_list_activity;
    }

    @Override
    public void init() {
        setTitleStr("日志流水");
        // May be null when the extra is absent; getData then shows only the placeholder.
        dangerNo=getIntent().getStringExtra("dangerNo");
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this::onRefresh);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter=new MyAdapter();
        recycler_view.setAdapter(myAdapter);

        // Opens the header and starts a refresh after 200 ms; with the last argument false the
        // refresh listener fires, so this triggers the first getData.
        refreshLayout.autoRefresh(200,100,1,false);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Adapter over itemList. getItemViewType passes each AnyItem's type to onCreateViewHolder,
     * which picks the row layout from it.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType){
                case 0:
                    holder=new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.log_item,parent,false));
                    break;
                case 1:
                    holder=new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout,parent,false));
                    break;
                // Type 2, and any value other than 0 or 1, gets the footer layout.
                default:
                    holder=new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout,parent,false));
                    break;
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            return itemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Only log rows bind data; placeholder and footer rows show their layouts as inflated.
            if (holder instanceof VH1){

                VH1 vh1= (VH1) holder;

                // Type 0 items are created only in onLogsLoaded, each with a LogListBean, so the
                // cast holds.
                LogRecord.LogListBean bean= (LogRecord.LogListBean) itemList.get(position).object;

                String eventType = bean.getEventType();

                // These five event types get the green icon and title colour; every other type,
                // null included, gets orange.
                boolean isDanger="隐患整改".equals(eventType) || "隐患治理".equals(eventType) ||
                        "隐患验收通过".equals(eventType) || "取消隐患".equals(eventType) || "添加整改意见".equals(eventType);

                if (isDanger){
                    vh1.iv_icon.setImageResource(R.drawable.ic_circle_green);
                    vh1.tv_title.setTextColor(getResources().getColor(R.color.cl_green));
                }else {
                    vh1.iv_icon.setImageResource(R.drawable.ic_circle_orange);
                    vh1.tv_title.setTextColor(getResources().getColor(R.color.cl_orange));
                }

                vh1.tv_title.setText("·····"+bean.getLogDate()+"·····");
                // Concatenating with an empty string turns the content into text whatever its
                // type.
                vh1.tv_content.setText(""+bean.getContent());

            }

        }

        @Override
        public int getItemCount() {
            return itemList==null?0:itemList.size();
        }
    }

    class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.iv_icon)
        ImageView iv_icon;

        @ViewInject(id = R.id.tv_title)
        TextView tv_title;

        @ViewInject(id = R.id.tv_content)
        TextView tv_content;

        public VH1(@NonNull View itemView) {
            super(itemView);
            // Sets full width and wrap-content height on the row, whatever the inflated layout
            // declares.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);

        }
    }
    class VH2 extends RecyclerView.ViewHolder {

        public VH2(@NonNull View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);

        }
    }
    class VH3 extends RecyclerView.ViewHolder {

        public VH3(@NonNull View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }
}
