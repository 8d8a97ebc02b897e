/*
 * Loads the detail of one risk point, identified by the "id" and "enterpriseId" extras, through
 * pull-to-refresh. The request also carries the logged-in user's id. The response maps each
 * classify key to a list of contents, and showMap flattens it into typed rows: one group card per
 * non-empty entry, then a single footer, or a single empty placeholder when no group qualifies.
 * Each card shows counts and an expandable list of contents, and it opens the danger-list or
 * comments screens with id, enterpriseId and the group's classify. items is replaced on each
 * successful load, and the adapter reads it directly.
 */
package com.brarevex.ge.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.RiskBean;
import com.brarevex.ge.model.bean.RiskContentBean;
import com.brarevex.ge.model.response.DangerContentListRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class RiskGridDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "RiskGridDetailActivity";
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private MyAdapter myAdapter;
    /**
     * Null until the first successful load; each load builds a new list and the adapter reads it
     * directly.
     */
    private List<AnyItem> items;

    private String id;
    private String enterpriseId;

    /**
     * Ends the refresh indicator before checking the result, so the spinner stops on bad responses
     * too; onLoadError does the same for transport errors.
     */
    private void onContentLoaded(DangerContentListRecord response) {
        SmartFreshUtil.finishFresh(refreshLayout);
        if (response == null || response.code != 1 || response.object == null) {
            DebugUtil.toast("网络异常~");
            return;
        }
        showMap(response.object);
    }

    private void onLoadError(VolleyError error) {
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

    private void onRefresh(RefreshLayout layout) {
        getData();
    }

    /**
     * Group order follows HashMap iteration, not the server's order. Example: {"A": two beans, "":
     * one bean, "B": empty} gives [card A, footer], because the blank key and the empty list are
     * both skipped.
     */
    private void showMap(HashMap<String, List<RiskContentBean>> map) {
        items = new ArrayList<AnyItem>();
        for (Map.Entry<String, List<RiskContentBean>> entry : map.entrySet()) {
            String classify = entry.getKey();
            List<RiskContentBean> beanList = entry.getValue();
            if (!TextUtils.isEmpty(classify) && beanList != null && beanList.size() > 0) {
                items.add(new AnyItem(0, new RiskBean(classify, beanList)));
            }
        }
        // Exactly one trailing row is added: the footer (type 1) after cards, or the placeholder
        // (type 2) when there are none.
        if (items.size() > 0) {
            items.add(new AnyItem(1, null));
        } else {
            items.add(new AnyItem(2, null));
        }
        myAdapter.notifyDataSetChanged();
    }

    public void getData() {
        // The numeric user id is turned into text by string concatenation.
        BaseInput<DangerContentListRecord> input = DangerContentListRecord.Input.buildInput(LoginUtil.getUserInfo().id + "", enterpriseId, id);
        NetClient.request(new ObjectRequest<DangerContentListRecord>(false, input,this::onContentLoaded,error -> onLoadError(error)));

    }

    @Override
    public void init() {
        setTitleStr("风险点详情");
        id = getIntent().getStringExtra("id");
        enterpriseId = getIntent().getStringExtra("enterpriseId");

    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.risk_grid_detail_activity;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView() {
        // getData is only called from here, so every load, including the first, goes through a
        // refresh.
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Shows no rows until the first successful response sets items.
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The types 0, 1 and 2 set in showMap choose the layout in onCreateViewHolder.
            return items.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            //隐患
            if (holder instanceof RiskContentHolder) {
                // Only group cards bind data; the footer and placeholder rows have nothing to
                // fill.
                RiskContentHolder riskContentHolder = (RiskContentHolder) holder;
                RiskBean riskBean = (RiskBean) items.get(position).object;
                if (riskBean != null && riskBean.beans != null) {
                    riskContentHolder.tv_classify.setText("管控级别：" + (TextUtils.isEmpty(riskBean.classify) ? "无" : riskBean.classify));
                    List<RiskContentBean> riskHdBeanList = riskBean.beans;
                    if (riskHdBeanList != null && riskHdBeanList.size() != 0) {
                        riskContentHolder.tv_month_inspect_count.setText("近一月巡检数：" + riskBean.xjNum);
                        riskContentHolder.tv_danger_count.setText("发现隐患数：" + riskBean.dangerNum);
                        riskContentHolder.tv_good_count.setText("点赞数：" + riskBean.goodCount);
                        riskContentHolder.tv_bad_count.setText("催办数：" + riskBean.badCount);
                        // Listeners are re-set on every bind, so the lambdas capture this
                        // position's riskBean rather than the one a recycled holder showed before.
                        riskContentHolder.tv_switch.setOnClickListener(v -> onSwitchClick(riskContentHolder, v));
                        riskContentHolder.tv_content_list.setText(getStr(riskHdBeanList));
                        riskContentHolder.tv_content_list.setOnClickListener(v -> onContentClick(riskContentHolder, v));
                        riskContentHolder.ll_root.setOnClickListener(v -> openDangerList(riskBean, v));
                        riskContentHolder.tv_good.setOnClickListener(v -> openGoodComments(riskBean, v));
                        riskContentHolder.tv_urge.setOnClickListener(v -> openUrgeComments(riskBean, v));
                    }
                }
            }
        }

        private void onSwitchClick(RiskContentHolder holder, View v) {
            showDescs(holder);
        }

        private void onContentClick(RiskContentHolder holder, View v) {
            showDescs(holder);
        }

        /**
         * The number prefix uses the list index i+1, not a running count, so blank entries leave
         * gaps. Example: ["a", " ", "(b)", "c"] gives "1、a\r\n(b)\r\n4、c". Entries starting with
         * "(", "（" or a digit get no prefix. A blank last entry leaves the previous line's "\r\n"
         * at the end.
         */
        private String getStr(List<RiskContentBean> beans) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < beans.size(); i++) {
                String riskContent = beans.get(i).riskContent.trim();
                if (TextUtils.isEmpty(riskContent)) {
                    continue;
                }
                if (!riskContent.startsWith("(") && !riskContent.startsWith("（") && !isStartWithNumber(riskContent)) {
                    stringBuilder.append(i + 1);
                    stringBuilder.append("、");
                }
                stringBuilder.append(riskContent);
                if (i != beans.size() - 1) {
                    stringBuilder.append("\r\n");
                }
            }
            return stringBuilder.toString();
        }

        private void openDangerList(RiskBean riskBean, View v) {
            // Passes the point id and this group's classify; enterpriseId is not forwarded to this
            // screen.
            IntentUtil.startActivityWithTwoString(RiskGridDetailActivity.this, RiskPointDangerListActivity.class, "id", id, "classify", riskBean.classify);
        }

        private void openGoodComments(RiskBean riskBean, View v) {
            // Same extras as openUrgeComments; only "type" differs, "0" here and "1" there.
            IntentUtil.startActivityWithFourString(RiskGridDetailActivity.this, CommentsActivity.class, "id", id, "enterpriseId", enterpriseId, "classify", riskBean.classify, "type", "0");
        }


        private void openUrgeComments(RiskBean riskBean, View v) {
            IntentUtil.startActivityWithFourString(RiskGridDetailActivity.this, CommentsActivity.class, "id", id, "enterpriseId", enterpriseId, "classify", riskBean.classify, "type", "1");
        }

        /**
         * The tv_switch selected state decides the toggle, and the list visibility follows it.
         * Bind never resets either one, so a recycled card keeps the expanded or collapsed state
         * of its previous group.
         */
        private void showDescs(RiskContentHolder holder) {
            if (holder.tv_switch.isSelected()) {
                holder.tv_switch.setSelected(false);
                holder.tv_content_list.setVisibility(View.GONE);
            } else {
                holder.tv_switch.setSelected(true);
                holder.tv_content_list.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Matches only the first character against ASCII digits: "3.check" gives true, while "三"
         * or a full-width "３" gives false. The caller skips empty strings first, so charAt(0) has
         * a character to read.
         */
        boolean isStartWithNumber(String str) {
            Pattern pattern = Pattern.compile("[0-9]*");
            boolean val = pattern.matcher("" + str.charAt(0)).matches();
            return val;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Type 0 gives a group card, type 1 the footer, and any other value the empty
            // placeholder.
            switch (viewType) {
                case 0:
                    View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_contents_item, parent, false);
                    holder = new RiskContentHolder(view1);
                    break;
                case 1:
                    View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false);
                    holder = new FooterHolder(view2);
                    break;
                default:
                    View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false);
                    holder = new EmptyHolder(view3);
            }
            return holder;
        }
    }

    /**
     * The annotated views are looked up inside itemView by ViewInjectUtil when the holder is
     * built.
     */
    static class RiskContentHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.tv_classify)
        TextView tv_classify;
        @ViewInject(id = R.id.tv_month_inspect_count)
        TextView tv_month_inspect_count;
        @ViewInject(id = R.id.tv_danger_count)
        TextView tv_danger_count;
        @ViewInject(id = R.id.tv_good_count)
        TextView tv_good_count;
        @ViewInject(id = R.id.tv_bad_count)
        TextView tv_bad_count;
        @ViewInject(id = R.id.tv_switch)
        TextView tv_switch;
        @ViewInject(id = R.id.tv_content_list)
        TextView tv_content_list;
        @ViewInject(id = R.id.tv_good)
        TextView tv_good;
        @ViewInject(id = R.id.tv_urge)
        TextView tv_urge;

        public RiskContentHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Wraps the inflated footer layout; it has no injected views and no bound data.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Wraps the no-data layout shown when a load yields no group cards.
     */
    static class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
