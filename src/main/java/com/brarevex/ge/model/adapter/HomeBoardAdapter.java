/*
 * Shows a mixed list of AnyItem rows in a RecyclerView. Each row's int type picks its layout and
 * holder: 0 is an inspection-task card, 3 is a danger-state card, 1 is a no-data row, and any
 * other type gets a footer. Both card kinds are drawn the same way. The row at position 0 is
 * styled as a flat header, and every other card can be expanded or collapsed through the isClose
 * flag on its bean. Opening one card closes every other card of the same kind. Tapping a card's
 * parts launches other activities with the row's area code or its comma-separated enterprise
 * lists, using the Activity passed in.
 */
package com.brarevex.ge.model.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.DangerStateRecord;
import com.brarevex.ge.model.response.InspectionTaskRecord;
import com.brarevex.ge.ui.activity.HomeBoardChildActivity;
import com.brarevex.ge.ui.activity.HomeBoardEnterpriseActivity;
import com.brarevex.ge.ui.activity.UrgeAreaCompanysActivity;
import com.brarevex.ge.utils.AppUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.UIUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.List;

/**
 * Binds each row from its AnyItem: type picks the holder and object is cast to the matching bean.
 * The adapter keeps no per-row state of its own; expand state lives on the beans in the shared
 * list.
 */
public class HomeBoardAdapter extends RecyclerView.Adapter {
    /**
     * Starts every navigation, and receives the results of the urge and praise screens because
     * startActivityForResult is called on it.
     */
    private Activity activity;
    /**
     * Held by reference, not copied, so the toggle methods change isClose on beans the caller also
     * holds. When it is null, getItemCount returns 0 and RecyclerView never asks for a position.
     */
    private List<AnyItem> list;
    /**
     * Only forwarded, as the "index" extra, to the enterprise and child boards; the adapter never
     * reads it otherwise.
     */
    private int index;

    public HomeBoardAdapter(int index, List<AnyItem> list, Activity activity) {
        this.index = index;
        this.list = list;
        this.activity = activity;
    }

    /**
     * Bound to the card's detail button. It opens the enterprise board for this row's area, and
     * the target screen gets the area code and the adapter's index, nothing more.
     */
    private void openInspectionEnterpriseBoard(InspectionTaskRecord.ObjectBean.ListBean listBean, View v) {
        Intent intent = new Intent(activity, HomeBoardEnterpriseActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("areaCode", listBean.getAreaCode());
        IntentUtil.startAnimWithIntent(activity, intent);
    }

    /**
     * Same as the inspection version, but reads the area code from a danger-state bean; both kinds
     * open the same activity.
     */
    private void openDangerEnterpriseBoard(DangerStateRecord.ObjectBean.ListBean item, View v) {
        Intent intent = new Intent(activity, HomeBoardEnterpriseActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("areaCode", item.getAreaCode());
        IntentUtil.startAnimWithIntent(activity, intent);
    }

    /**
     * An empty enterprise id, or the literal text "null", shows a toast and starts nothing.
     * Otherwise both comma lists are split the same way, so "a,b" and "A,B" give ids [a,b] and
     * names [A,B]. They match by index only when both strings have the same number of entries.
     * Request code 99 sets this apart from praise (98) when the result comes back to the activity.
     */
    private void urgeInspectionEnterprises(InspectionTaskRecord.ObjectBean.ListBean listBean, View v) {
        if(TextUtils.isEmpty(listBean.getEnterpriseId()) || TextUtils.equals("null", listBean.getEnterpriseId())) {
            DebugUtil.toast("无上线单位~");
            return;
        }
        String[] enterpriseIds = listBean.getEnterpriseId().split(",");
        String[] enterpriseNames = listBean.getEnterpriseName().split(",");
        Intent intent = new Intent(activity, UrgeAreaCompanysActivity.class);
        intent.putExtra("remindType", "催办");
        intent.putExtra("enterpriseIds", enterpriseIds);
        intent.putExtra("enterpriseNames", enterpriseNames);
        // The bean is passed only as its hashCode, not the bean itself.
        intent.putExtra("beanHasCode", listBean.hashCode());
        // The result goes to the Activity's onActivityResult, because the call is made on the
        // Activity and not on a fragment.
        activity.startActivityForResult(intent,99);
        IntentUtil.startAnim(activity);
    }

    /**
     * Same guard, splitting and request code 99 as urgeInspectionEnterprises, reading from a
     * danger-state bean.
     */
    private void urgeDangerEnterprises(DangerStateRecord.ObjectBean.ListBean item, View v) {
        if(TextUtils.isEmpty(item.getEnterpriseId()) || TextUtils.equals("null", item.getEnterpriseId())) {
            DebugUtil.toast("无上线单位~");
            return;
        }
        String[] enterpriseIds = item.getEnterpriseId().split(",");
        String[] enterpriseNames = item.getEnterpriseName().split(",");
        Intent intent = new Intent(activity, UrgeAreaCompanysActivity.class);
        intent.putExtra("remindType", "催办");
        intent.putExtra("enterpriseIds", enterpriseIds);
        intent.putExtra("enterpriseNames", enterpriseNames);
        intent.putExtra("beanHasCode", item.hashCode());
        activity.startActivityForResult(intent,99);
        IntentUtil.startAnim(activity);
    }

    /**
     * Matches urgeInspectionEnterprises except for the remindType extra and request code 98, so
     * the receiving activity can tell praise results from urge results.
     */
    private void praiseInspectionEnterprises(InspectionTaskRecord.ObjectBean.ListBean listBean, View v) {
        if(TextUtils.isEmpty(listBean.getEnterpriseId()) || TextUtils.equals("null", listBean.getEnterpriseId())) {
            DebugUtil.toast("无上线单位~");
            return;
        }
        String[] enterpriseIds = listBean.getEnterpriseId().split(",");
        String[] enterpriseNames = listBean.getEnterpriseName().split(",");
        Intent intent = new Intent(activity, UrgeAreaCompanysActivity.class);
        intent.putExtra("remindType", "点赞");
        intent.putExtra("enterpriseIds", enterpriseIds);
        intent.putExtra("enterpriseNames", enterpriseNames);
        intent.putExtra("beanHasCode", listBean.hashCode());
        activity.startActivityForResult(intent,98);
        IntentUtil.startAnim(activity);
    }

    /**
     * Praise flow for danger-state rows: same guard and split, remindType of praise and request
     * code 98.
     */
    private void praiseDangerEnterprises(DangerStateRecord.ObjectBean.ListBean item, View v) {
        if(TextUtils.isEmpty(item.getEnterpriseId()) || TextUtils.equals("null", item.getEnterpriseId())) {
            DebugUtil.toast("无上线单位~");
            return;
        }
        String[] enterpriseIds = item.getEnterpriseId().split(",");
        String[] enterpriseNames = item.getEnterpriseName().split(",");
        Intent intent = new Intent(activity, UrgeAreaCompanysActivity.class);
        intent.putExtra("remindType", "点赞");
        intent.putExtra("enterpriseIds", enterpriseIds);
        intent.putExtra("enterpriseNames", enterpriseNames);
        intent.putExtra("beanHasCode", item.hashCode());
        activity.startActivityForResult(intent,98);
        IntentUtil.startAnim(activity);
    }

    /**
     * Accordion toggle for inspection cards. If the tapped bean is closed, it opens and every
     * other inspection bean in the list is closed. If it is open, only it closes, so all cards can
     * end up closed. For example, with A open and B closed, tapping B leaves B open and A closed.
     */
    private void toggleInspectionItem(InspectionTaskRecord.ObjectBean.ListBean listBean, View v) {
        if(listBean.isClose) {
            listBean.isClose = false;
            for(AnyItem item : list) {
                // The instanceof check skips danger-state, no-data and footer items, so toggling
                // an inspection card never changes the danger cards. The identity check keeps the
                // tapped bean open.
                if(item.object instanceof InspectionTaskRecord.ObjectBean.ListBean && item.object != listBean) {
                    ((InspectionTaskRecord.ObjectBean.ListBean)item.object).isClose = true;
                }
            }
        } else {
            listBean.isClose = true;
        }
       // A full refresh is used because opening one card can close any number of others at any
       // position.
       notifyDataSetChanged();
    }

    /**
     * Same accordion rule as toggleInspectionItem, applied only to danger-state beans.
     */
    private void toggleDangerItem(DangerStateRecord.ObjectBean.ListBean item, View v) {
        if(item.isClose) {
            item.isClose = false;
            for(AnyItem anyItem : list) {
                if(anyItem.object instanceof DangerStateRecord.ObjectBean.ListBean && anyItem.object != item) {
                    ((DangerStateRecord.ObjectBean.ListBean)anyItem.object).isClose = true;
                }
            }
        } else {
            item.isClose = true;
        }
       notifyDataSetChanged();
    }

    /**
     * position is the value captured when the row was bound. Position 0 is the header row, whose
     * body does nothing when tapped; any other card opens the child board for its area.
     */
    private void openInspectionChildBoard(int position, InspectionTaskRecord.ObjectBean.ListBean listBean, View v) {
        if(position == 0) return;
        Intent intent = new Intent(activity, HomeBoardChildActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("areaCode", listBean.getAreaCode());
        IntentUtil.startAnimWithIntent(activity, intent);
    }

    /**
     * The child-board version for danger-state cards, with the same header exclusion for position
     * 0.
     */
    private void openDangerChildBoard(int position, DangerStateRecord.ObjectBean.ListBean item, View v) {
        if(position == 0) return;

            Intent intent = new Intent(activity, HomeBoardChildActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("areaCode", item.getAreaCode());
            IntentUtil.startAnimWithIntent(activity, intent);

    }

    @Override
    public int getItemCount() {
        // Guards a null list, so an adapter built with null shows nothing instead of failing on
        // size.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The value comes straight from the item with no mapping, so the numbers must match the
        // cases in onCreateViewHolder and onBindViewHolder.
        return list.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows of type 1 and 2, and any type not listed, fall through the switch without being
        // bound.
        AnyItem item = list.get(position);
        switch (getItemViewType(position)) {
            case 0: {
                // The cast holds because onCreateViewHolder builds an InspectionViewHolder for
                // type 0, and RecyclerView only reuses holders of the same view type.
                final InspectionViewHolder vh = (InspectionViewHolder) holder;
                final InspectionTaskRecord.ObjectBean.ListBean listBean = (InspectionTaskRecord.ObjectBean.ListBean) item.object;
                // The params object is changed in place. Both branches set margins, radius,
                // background, text size, typeface and badge, because holders are recycled: a view
                // bound as the header and later reused for another row would otherwise keep header
                // styling.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vh.cardview.getLayoutParams();
                // Position 0 is drawn flush as a header: no side margins, square corners, a larger
                // bold name and never a badge.
                if(position == 0) {
                    lp.leftMargin = 0;
                    lp.rightMargin = 0;
                    vh.cardview.setRadius(0);
                    vh.ll_layout.setBackgroundResource(R.drawable.f0_bg);
                    vh.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    vh.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    vh.tv_show.setVisibility(View.GONE);
                } else {
                    lp.leftMargin = UIUtil.dip2px(8);
                    lp.rightMargin = UIUtil.dip2px(8);
                    vh.cardview.setRadius(UIUtil.dip2px(4));
                    vh.ll_layout.setBackgroundResource(R.drawable.layout_sel);
                    vh.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    vh.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    // Urge takes priority over like. If both flags are "1", the red urge badge
                    // shows; the green one shows only when urge is not "1".
                    if(TextUtils.equals("1", listBean.getIsUrge())) {
                        vh.tv_show.setVisibility(View.VISIBLE);
                        vh.tv_show.setBackgroundResource(R.drawable.oval_red);
                        vh.tv_show.setText("催");
                    } else if(TextUtils.equals("1", listBean.getIsLike())) {
                        vh.tv_show.setVisibility(View.VISIBLE);
                        vh.tv_show.setBackgroundResource(R.drawable.oval_green);
                        vh.tv_show.setText("赞");
                    } else {
                        vh.tv_show.setVisibility(View.GONE);
                    }
                }

                // isClose controls the detail section. It is hidden when closed and shown when
                // open, and the name's selected state follows that state.
                if(listBean.isClose) {
                    vh.ll_layout.setVisibility(View.GONE);
                    vh.tv_name.setSelected(false);
                } else {
                    vh.ll_layout.setVisibility(View.VISIBLE);
                    vh.tv_name.setSelected(true);
                }

                // Each bind installs new listeners, so recycled views always act on the bean now
                // at this position. The child-board listener also captures the position, which
                // decides whether a header tap is ignored.
                vh.ll_layout.setOnClickListener(v -> openInspectionChildBoard(position, listBean, v));
                vh.ll_root.setOnClickListener(v -> toggleInspectionItem(listBean, v));
                vh.tv_good.setOnClickListener(v -> praiseInspectionEnterprises(listBean, v));
                vh.tv_urge.setOnClickListener(v -> urgeInspectionEnterprises(listBean, v));
                vh.tv_detail.setOnClickListener(v -> openInspectionEnterpriseBoard(listBean,v));

                vh.tv_name.setText(listBean.getAreaName());
                vh.tv_total_count.setText("巡检总任务数：" + listBean.getTotalTask());
                // The completion rate is shown twice: styled through AppUtil.getRateStyle here and
                // as plain text in tv_check_rate below.
                vh.tv_complete_percent.setText(AppUtil.getRateStyle("巡检完成率：", listBean.getXunJianLv()));
                vh.tv_check.setText("按期已巡检：" + listBean.getYiXunJian());
                vh.tv_uncheck.setText("期内未巡检：" + listBean.getWeiXunJian());
                vh.tv_time_out.setText("逾期未巡检：" + listBean.getChaoQi());
                vh.tv_check_rate.setText("巡检完成率：" + listBean.getXunJianLv());
                vh.tv_uncheck_rate.setText("期内待巡率：" + listBean.getOnScheduleNoInspectionRate());
                vh.tv_time_out_rate.setText("逾期率：" + listBean.getOverdueRate());
                break;
            }
            case 3: {
                // Type 3 mirrors type 0 field for field, but the collapsible section is a
                // FrameLayout and the labels describe hidden-danger counts.
                final DangerViewHolder vh = (DangerViewHolder) holder;
                final DangerStateRecord.ObjectBean.ListBean listBean = (DangerStateRecord.ObjectBean.ListBean) item.object;
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vh.cardview.getLayoutParams();
                // Header styling at position 0 matches the inspection branch, and every attribute
                // is reset in the other branch for the same recycling reason.
                if(position == 0) {
                    lp.leftMargin = 0;
                    lp.rightMargin = 0;
                    vh.cardview.setRadius(0);
                    vh.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                    vh.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    vh.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    vh.tv_show.setVisibility(View.GONE);
                } else {
                    lp.leftMargin = UIUtil.dip2px(8);
                    lp.rightMargin = UIUtil.dip2px(8);
                    vh.cardview.setRadius(UIUtil.dip2px(4));
                    vh.fl_layout.setBackgroundResource(R.drawable.layout_sel);
                    vh.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    vh.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    // Same badge order as for inspection cards: urge first, then like.
                    if(TextUtils.equals("1", listBean.getIsUrge())) {
                        vh.tv_show.setVisibility(View.VISIBLE);
                        vh.tv_show.setBackgroundResource(R.drawable.oval_red);
                        vh.tv_show.setText("催");
                    } else if(TextUtils.equals("1", listBean.getIsLike())) {
                        vh.tv_show.setVisibility(View.VISIBLE);
                        vh.tv_show.setBackgroundResource(R.drawable.oval_green);
                        vh.tv_show.setText("赞");
                    } else {
                        vh.tv_show.setVisibility(View.GONE);
                    }
                }

                // The danger card's detail section is shown or hidden from the bean's isClose
                // flag, just like the inspection card.
                if(listBean.isClose) {
                    vh.fl_layout.setVisibility(View.GONE);
                    vh.tv_name.setSelected(false);
                } else {
                    vh.fl_layout.setVisibility(View.VISIBLE);
                    vh.tv_name.setSelected(true);
                }

                // Listeners are replaced on every bind; the child board ignores the header row at
                // position 0.
                vh.fl_layout.setOnClickListener(v -> openDangerChildBoard(position, listBean, v));
                vh.ll_root.setOnClickListener(v -> toggleDangerItem(listBean, v));
                vh.tv_good.setOnClickListener(v -> praiseDangerEnterprises(listBean, v));
                vh.tv_urge.setOnClickListener(v -> urgeDangerEnterprises(listBean, v));
                vh.tv_detail.setOnClickListener(v -> openDangerEnterpriseBoard(listBean,v));

                vh.tv_name.setText(listBean.getAreaName());

                vh.tv_count.setText("隐患总数：" + listBean.getHiddenCount());
                vh.tv_rate.setText(AppUtil.getRateStyle("隐患整改率：", listBean.getRectifyRate()));
                vh.tv_zhg_complete.setText("已整改已验收：" + listBean.getZhgYansh());
                vh.tv_zhg_uncomplete.setText("已整改未验收：" + listBean.getZhgWeiYansh());
                vh.tv_unzhg.setText("期限内未整改：" + listBean.getWeiZhg());
                vh.tv_unzhg_time_out.setText("已超期未整改：" + listBean.getChaoqiW());
                // The four rate views get the bean values as they are, with no label added, unlike
                // the count views above them.
                vh.tv_zhg_uncomplete_rate.setText(listBean.getWeiYanShRate());
                vh.tv_zhg_complete_rate.setText(listBean.getYanShRate());
                vh.tv_unzhg_rate.setText(listBean.getWeiZhgRate());
                vh.tv_unzhg_time_out_rate.setText(listBean.getChaoQiRate());

                break;
            }
            case 1: {
                // The no-data row has no fields to bind; the cast only confirms the holder type.
                final NoDataViewHolder vh = (NoDataViewHolder) holder;

                break;
            }
            case 2: {
                // Only type 2 reaches this case; other unlisted types are not bound either.
                final FooterViewHolder vh = (FooterViewHolder) holder;
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The types map to 0 for inspection, 3 for danger and 1 for no-data. Every other type,
        // including 2, falls through to the footer below.
        switch (viewType) {
            case 0: {
                // Inflating with a null parent means the root's layout attributes are not applied,
                // which is why each holder constructor sets RecyclerView.LayoutParams itself.
                return new InspectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inspection_task_item, null));
            }
            case 3: {
                return new DangerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.danger_state_item, null));
            }
            case 1: {
                return new NoDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
            }
        }
        return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
    }

    class InspectionViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_show)
        TextView tv_show;
        @ViewInject(id = R.id.cardview)
        CardView cardview;
        @ViewInject(id = R.id.ll_layout)
        LinearLayout ll_layout;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.tv_good)
        TextView tv_good;
        @ViewInject(id = R.id.tv_urge)
        TextView tv_urge;
        @ViewInject(id = R.id.tv_detail)
        TextView tv_detail;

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

        public InspectionViewHolder(@NonNull View itemView) {
            super(itemView);
            // Required because the item view was inflated without a parent and has no RecyclerView params.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // onBindViewHolder reads the annotated fields directly, so they have to be filled
            // here, after super has stored itemView.
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Danger-state counterpart of InspectionViewHolder: ll_root toggles the card, and fl_layout is
     * the collapsible section that opens the child board.
     */
    class DangerViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_show)
        TextView tv_show;
        @ViewInject(id = R.id.cardview)
        CardView cardview;
        @ViewInject(id = R.id.fl_layout)
        FrameLayout fl_layout;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.tv_good)
        TextView tv_good;
        @ViewInject(id = R.id.tv_urge)
        TextView tv_urge;
        @ViewInject(id = R.id.tv_detail)
        TextView tv_detail;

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
        @ViewInject(id = R.id.tv_zhg_uncomplete_rate)
        TextView tv_zhg_uncomplete_rate;
        @ViewInject(id = R.id.tv_zhg_complete_rate)
        TextView tv_zhg_complete_rate;
        @ViewInject(id = R.id.tv_unzhg_rate)
        TextView tv_unzhg_rate;
        @ViewInject(id = R.id.tv_unzhg_time_out_rate)
        TextView tv_unzhg_time_out_rate;

        public DangerViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Has no view fields. It only sets full-width params on the no-data layout so it spans the
     * list.
     */
    class NoDataViewHolder extends RecyclerView.ViewHolder {
        public NoDataViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Serves type 2 and any type onCreateViewHolder does not list, and is never given data in
     * onBindViewHolder.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


}
