/*
 * Binds daily inspection tasks to adapter_risk_control_day rows, labelling each by device name.
 * Each bind writes the name, cycle, start and end times. It then switches on the numeric state to
 * show either the inspection time row or the title view, and to set the status text, colour and
 * icon and whether a hidden-danger count appears. Views are found by id through the holder rather
 * than through its annotated field.
 */
package com.brarevex.ge.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarevex.ge.R;
import com.brarevex.ge.base.BaseApplication;
import com.brarevex.ge.model.bean.RiskControlListBean;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

//日常巡检 适配器
public class RiskControlDayAdapter extends BaseQuickAdapter<RiskControlListBean.ObjectBean.ListBean, RiskControlDayAdapter.MyViewHolder> {

    public RiskControlDayAdapter() {
        super(R.layout.adapter_risk_control_day);
    }

    @Override
    protected void convert(MyViewHolder holder, RiskControlListBean.ObjectBean.ListBean item) {
        int position = holder.getAdapterPosition();
        TextView tvXjName = holder.getView(R.id.tvXjName);
        TextView tvXjZQTab = holder.getView(R.id.tvXjZQTab);
        TextView tvXjZQ = holder.getView(R.id.tvXjZQ);
        TextView tvXjStartTime = holder.getView(R.id.tvXjStartTime);
        TextView tvXjEndTime = holder.getView(R.id.tvXjEndTime);
        ImageView ivXjStateImage = holder.getView(R.id.ivXjStateImage);
        TextView tvXjStateName = holder.getView(R.id.tvXjStateName);
        TextView tvXjHiddenNum = holder.getView(R.id.tvXjHiddenNum);
        LinearLayout ll_xjTime = holder.getView(R.id.ll_xjTime);
        TextView tvXjTime = holder.getView(R.id.tvXjTime);
        TextView tv_title = holder.getView(R.id.tv_title);
        //巡检名称
        tvXjName.setText("设备名称：" + StringUtil.empty(item.getDeviceName()));
        // Selecting the name view lets it scroll as a marquee when the layout sets marquee
        // ellipsizing, so a long device name can move instead of staying cut off.
        tvXjName.setSelected(true);

        //巡检周期
        tvXjZQ.setText(StringUtil.empty(item.getTaskCycle()));
        //开始时间
        tvXjStartTime.setText(StringUtil.empty(item.getStartTime()));
        //结束时间
        tvXjEndTime.setText(StringUtil.empty(item.getEndTime()));
        /**
         * =============巡检时间相关============
         */
        int state = item.getState();
        // Each branch sets the visibility of ll_xjTime, tv_title and the hidden-count view,
        // because holders are reused across rows in different states.
        if (state == 0) {//待巡检
            ll_xjTime.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            //图标
            ivXjStateImage.setImageResource(R.drawable.ic_mission_error);
            //名称
            tvXjStateName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.cl_orange));
            tvXjStateName.setText("待巡检");
            //隐患
            tvXjHiddenNum.setVisibility(View.GONE);//隐患数
        } else if (state == 1 || state == 2) {//已巡检
            // States 1 and 2 are shown the same way, as inspected, with the inspection date in the
            // time row.
            ll_xjTime.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            //巡检时间
            tvXjTime.setText(StringUtil.empty(item.getInspectDate()));
            //名称
            tvXjStateName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.common_text_bule));
            tvXjStateName.setText("已巡检");
            //名称图标
            ivXjStateImage.setImageResource(R.drawable.ic_mission_smile);
            //隐患
            int dangerNum = item.getHiddenIdsNum();
            // A positive count turns the status red over the blue set earlier and shows the count.
            // For example, 3 hidden dangers shows "隐患数：3", while 0 hides it.
            if (dangerNum > 0) {
                tvXjStateName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.cl_red));
                tvXjHiddenNum.setVisibility(View.VISIBLE);//隐患数
                tvXjHiddenNum.setText("隐患数：" + item.getHiddenIdsNum());
            } else {
                tvXjHiddenNum.setVisibility(View.GONE);//隐患数
            }
        } else if (state == 3) {//已超期
            // Overdue tasks use the error icon with red text and show the title view, like pending
            // ones.
            ll_xjTime.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            //图标
            ivXjStateImage.setImageResource(R.drawable.ic_mission_error);
            //名称
            tvXjStateName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.cl_red));
            tvXjStateName.setText("已超期");
            //隐患
            tvXjHiddenNum.setVisibility(View.GONE);//隐患数
        } else if (state == 4) {//已取消
            // Cancelled tasks hide both the time row and the title, and use the smile icon with
            // blue text.
            ll_xjTime.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
            //图标
            ivXjStateImage.setImageResource(R.drawable.ic_mission_smile);
            //名称
            tvXjStateName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.common_text_bule));
            tvXjStateName.setText("已取消");
            //隐患
            tvXjHiddenNum.setVisibility(View.GONE);//隐患数
        }
    }

    /**
     * Holder the adapter creates for each row. Its constructor binds the annotated field through
     * ViewInjectUtil before any bind.
     */
    public class MyViewHolder extends BaseViewHolder {
        @ViewInject(id = R.id.tv_device_name)
        TextView tv_device_name;

        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
