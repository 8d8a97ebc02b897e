/*
 * Binds the inspection tasks of a grid task detail to item_people_tasks rows. Each bind writes the
 * task name. The numeric task state then chooses the label and value of the second line, the
 * status text, colour and icon, and whether a hidden-danger count shows. Start and end times are
 * written after the state branches for each item.
 */
package com.brarevex.ge.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarevex.ge.R;
import com.brarevex.ge.base.BaseApplication;
import com.brarevex.ge.model.response.PeopleGridTasksListRecord;

import java.util.List;

/**
 * 人员网格化 网格任务详情列表
 */

public class PeopleTasksAdapter extends BaseQuickAdapter<PeopleGridTasksListRecord.ListBean, BaseViewHolder> {

    public PeopleTasksAdapter(@Nullable List<PeopleGridTasksListRecord.ListBean> data) {
        super(R.layout.item_people_tasks, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeopleGridTasksListRecord.ListBean item) {
        TextView tvXjName = helper.getView(R.id.tvXjName);
        TextView tvXjZQTab = helper.getView(R.id.tvXjZQTab);
        TextView tvXjZQ = helper.getView(R.id.tvXjZQ);
        TextView tvXjStartTime = helper.getView(R.id.tvXjStartTime);
        TextView tvXjEndTime = helper.getView(R.id.tvXjEndTime);
        ImageView ivXjStateImage = helper.getView(R.id.ivXjStateImage);
        TextView tvXjStateName = helper.getView(R.id.tvXjStateName);
        TextView tvXjHiddenNum = helper.getView(R.id.tvXjHiddenNum);

        // A null or empty risk point name is shown as "巡检名称：无".
        if (item.riskPointName!=null && !TextUtils.isEmpty(item.riskPointName)){
            tvXjName.setText("巡检名称："+item.riskPointName);
        }else{
            tvXjName.setText("巡检名称：无");
        }

        // taskState is unboxed with intValue, so it must be non-null here. State 1 means inspected
        // and shows the inspection date. States 0 and 3 put the inspector's name under the "巡检人员："
        // label instead.
        if (item.taskState.intValue()==1){
            tvXjZQTab.setText("巡检时间：");
            tvXjZQ.setText(item.inspectDate);
            tvXjStateName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.common_text_bule));
            tvXjStateName.setText("已巡检");
            ivXjStateImage.setImageResource(R.drawable.ic_mission_smile);
            if (item.hiddenIdsNum>0){
                // This overrides the blue set just above, so a finished task with hidden dangers
                // shows its status in red. For example, hiddenIdsNum 2 gives a red "已巡检" and
                // "隐患数：2".
                tvXjStateName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.cl_red));
                tvXjHiddenNum.setVisibility(View.VISIBLE);
                tvXjHiddenNum.setText("隐患数："+item.hiddenIdsNum);

            }else{
                tvXjHiddenNum.setVisibility(View.GONE);
            }
        }else if (item.taskState.intValue()==0){
            tvXjZQTab.setText("巡检人员：");
            tvXjZQ.setText(item.inspectUserName);
            tvXjStateName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.cl_orange));
            tvXjStateName.setText("待巡检");
            ivXjStateImage.setImageResource(R.drawable.ic_mission_error);
            // Pending and overdue tasks hide the count, which matters because a reused holder may
            // have shown it for an inspected task.
            tvXjHiddenNum.setVisibility(View.GONE);
        }else if (item.taskState.intValue()==3){
            tvXjZQTab.setText("巡检人员：");
            tvXjZQ.setText(item.inspectUserName);
            tvXjStateName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.cl_red));
            tvXjStateName.setText("超期未巡检");
            ivXjStateImage.setImageResource(R.drawable.ic_mission_error);
            tvXjHiddenNum.setVisibility(View.GONE);
        }
        tvXjStartTime.setText(item.startTime);
        tvXjEndTime.setText(item.endTime);
    }
}
