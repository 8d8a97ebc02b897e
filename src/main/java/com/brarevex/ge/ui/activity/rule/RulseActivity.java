/*
 * Shows a paged, pull-to-refresh list of one enterprise's regulations, filtered by a keyword and a
 * year-month, and opens a detail screen when a regulation is tapped. Pull-down and search set page
 * back to 1 and call getData; load-more calls getData with the current page. showRulesPage merges
 * each response into the shared list, decides whether load-more stays on, and moves page forward
 * only after a successful response. The year is read from the tv_kind1 label and the month from
 * kindPos1.
 */
package com.brarevex.ge.ui.activity.rule;

import android.content.Intent;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.RulesRecord;
import com.brarevex.ge.ui.base.BaseActivity;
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

public class RulseActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(id = R.id.rl_kind1, needClick = true)
    private RelativeLayout rl_kind1;
    @ViewInject(id = R.id.tv_kind1)
    private TextView tv_kind1;
    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;
    @ViewInject(id = R.id.et_title)
    private EditText et_title;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * The adapter's backing list. It is created in initView, cleared when page 1 arrives, and
     * appended to for later pages.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;
    /**
     * Next page to request, starting at 1. Only a successful showRulesPage moves it forward.
     */
    private int page = 1;
    /**
     * Page size sent to the server. A response with exactly this many items is taken to mean more
     * may follow.
     */
    private int pageSize = 20;
    private int mYear;
    private List<String> kinds1 = new ArrayList<>();
    private int kindPos1;
    private String title = "";
    /**
     * Enterprise whose regulations are listed, taken from the "enterNo" extra.
     */
    private String enterNo;


    private void showRulesPage(RulesRecord object){
        // Stops the animation that started this request: refresh for page 1, load-more for any
        // other page.
        if(page == 1){
            refreshLayout.finishRefresh(200);
        }else {
            refreshLayout.finishLoadMore();
        }
        // A null response, or a code other than 1, leaves the list and page unchanged and turns
        // load-more off, so a pull-down is needed to retry. The server message is shown when there
        // is one.
        if(object == null || object.code != 1){
            if(object != null){
                DebugUtil.toast(object.message);
            }
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        if(object.object == null){
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        RulesRecord.ObjectBean ob = object.object;
        List<RulesRecord.RulesList> items = ob.list;
        // A full page means more data may follow
        if(items != null && items.size() == pageSize){
            refreshLayout.setEnableLoadMore(true);
        }else {
            refreshLayout.setEnableLoadMore(false);
        }
        // Page 1 replaces earlier rows; later pages add to them.
        if(page == 1){
            list.clear();
        }
        if(items != null && items.size() > 0){
            for(RulesRecord.RulesList ri : items){
                list.add(new AnyItem(0,ri));
            }

            // A short page is the last one, so a type-2 footer ends the list. For example, page 1
            // returns 20, load-more stays on and page becomes 2; page 2 returns 7, giving 27 rows
            // plus the footer with load-more off.
            if(items != null && items.size() < pageSize){
                list.add(new AnyItem(2,new Object()));
            }
        }else {
            // An empty page after earlier rows adds only the end footer. With no rows at all, the
            // footer is skipped.
            if(list.size() > 0){
                list.add(new AnyItem(2,new Object()));
            }

        }
        // When nothing at all is left to show, as when page 1 returns no items, a single type-1
        // no-data item is added.
        if(list.size() == 0){
            list.add(new AnyItem(1,new Object()));
        }
        myAdapter.notifyDataSetChanged();
        // page only moves forward here, so a failed load-more asks for the same page again.
        page ++;
    }

    /**
     * Ends the matching animation and shows a network-error toast. page does not move and the list
     * keeps its rows.
     */
    private void onRequestError(VolleyError error) {
        if(page == 1){
            refreshLayout.finishRefresh(200);
        }else {
            refreshLayout.finishLoadMore();
        }
        DebugUtil.toast("网络异常~");
    }

    private void getData(){
        mYear = Integer.parseInt(tv_kind1.getText().toString().split("-")[0]);

        String keyword = et_title.getText().toString().trim();
        // Pads the month to two digits: kindPos1 0 gives "01" and kindPos1 9 gives "10".
        String temp = (kindPos1 + 1) < 10 ? "0" + (kindPos1 + 1) : (kindPos1 + 1) + "";
        // The keyword is read again for every page, so load-more uses whatever text is in the
        // field now.
        BaseInput input = RulesRecord.Input.buildInput(enterNo, keyword, page, pageSize, mYear + "-" + temp );
        NetClient.request(new ObjectRequest<>(false, input,
                (Response.Listener<RulesRecord>) response -> showRulesPage(response), error -> onRequestError(error)));
    }

    private void onPullDownRefresh(RefreshLayout refreshLayout){
        // Pull-down, including the autoRefresh calls in initView and onClick, starts again from
        // page 1.
        page = 1;
        getData();
    }

    private void onLoadMore(RefreshLayout refreshLayout){
        // Load-more asks for the page that showRulesPage last moved to.
        getData();
    }

    @Override
    public void initData() {
        super.initData();
        enterNo = getIntent().getStringExtra("enterNo");
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based. For example, in May month is 5 and kindPos1 becomes 4.
        int month = calendar.get(Calendar.MONTH) + 1;

        for(int i =0;i<month;i++) {
            kinds1.add(mYear + "年" + (i + 1) + "月");
        }
        kindPos1 = kinds1.size() - 1;

        tv_kind1.setText(TimeFormat.getStringDateShort());

    }

    @Override
    public void initView() {
        super.initView();
        setTitleStr("规章制度");
        myAdapter = new MyAdapter();
        // The list is created after the adapter; until then getItemCount treats a null list as
        // empty.
        list = new ArrayList<>();
        refreshLayout.setOnRefreshListener(v -> onPullDownRefresh(v));
        refreshLayout.setOnLoadMoreListener(v -> onLoadMore(v));
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // Waits 200 ms and animates for 100 ms. With animationOnly false it calls
        // onPullDownRefresh, which loads page 1.
        refreshLayout.autoRefresh(200,100,1.0f,false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search:
                // Search reloads from page 1 with the current keyword by going through the refresh
                // listener.
                refreshLayout.autoRefresh(200,100,1.0f,false);
                break;
            case R.id.rl_kind1:
                // The picker's year-month string sets kindPos1 from its month part and becomes the
                // label that getData reads the year from.
                timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String str) {
                        String [] strs = str.split("-");
                        kindPos1 = Integer.parseInt(strs[1]) - 1;
                        tv_kind1.setText(str);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
        }
    }

    TimePickerUtil timePickerUtil;
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Here 1 is the no-data layout and any other type (2) is the footer, which is the
            // reverse of RulesAreaActivity.
            switch (viewType){
                case 0:
                    // Inflating with a null parent drops the layout's root parameters, so each
                    // holder constructor sets RecyclerView.LayoutParams to fill the width and wrap
                    // the height.
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.rulse_item,null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout,null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout,null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            int type = getItemViewType(position);
            if (type == 0){
                VH1 vh1 = (VH1) holder;
                RulesRecord.RulesList item = (RulesRecord.RulesList) anyItem.object;
                setText(vh1.tv_name,item.getName(),"无");
                vh1.tv_name.setSelected(true);
                // State "2" shows the status badge. Other states hide it with INVISIBLE, which
                // keeps its space. Both branches are needed because holders are reused.
                if("2".equals(item.getState())){
                    vh1.status.setVisibility(View.VISIBLE);
                }else {
                    vh1.status.setVisibility(View.INVISIBLE);
                }

                setText(vh1.tv_version,item.getVersion(),"无");
                setText(vh1.tv_time,item.getSetDate(),"无");
                vh1.ll_root.setOnClickListener(view -> {
                    openRuleDetail(item,view);
                });
            }
        }

        /**
         * Sends the whole item under "data", and RulseDetailActivity reads it back with
         * getSerializableExtra under the same key.
         */
        private void openRuleDetail(RulesRecord.RulesList item, View view){
            Intent intent = new Intent(RulseActivity.this,RulseDetailActivity.class);
            intent.putExtra("data",item);
            startActivity(intent);
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public int getItemCount() {
            return list != null?list.size():0;
        }

        class VH1 extends RecyclerView.ViewHolder{

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.status)
            TextView status;
            @ViewInject(id = R.id.tv_version)
            TextView tv_version;
            @ViewInject(id = R.id.tv_time)
            TextView tv_time;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;

            public VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder{

            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder{

            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }
    }

    /**
     * Sets the theme and layout fields that BaseActivity provides for this screen.
     */
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.rulse_activity;
    }
}
