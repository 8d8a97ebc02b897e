/*
 * Binds safety meeting records to adapter_month_meeting rows through a custom holder whose
 * annotated fields are filled when it is built, so convert writes to them directly. Each bind
 * writes the title, person in charge, participant count, start time and address. The numeric state
 * then picks which detail rows and the record button appear, and the colour of the status text.
 * Taps on the look and record buttons reach a listener set on the adapter, together with the row
 * position.
 */
package com.brarevex.ge.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.MonthMeetingBean;
import com.brarevex.ge.utils.CollectionUtil;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

//安全会议记录适配器
public class MonthMeetingAdapter extends BaseQuickAdapter<MonthMeetingBean.ObjectBean.ListBean, MonthMeetingAdapter.MyViewHolder> {

    public MonthMeetingAdapter() {
        super(R.layout.adapter_month_meeting);
        // Registering both ids makes the base adapter forward taps on these buttons to the item
        // child click listener set on the adapter.
        addChildClickViewIds(R.id.tv_look);
        addChildClickViewIds(R.id.tv_record);
    }

    @Override
    protected void convert(MyViewHolder holder, MonthMeetingBean.ObjectBean.ListBean item) {
        int position = holder.getAdapterPosition();
        //名称
        holder.tv_name.setText(StringUtil.empty(item.getTitle()));
        //安全会议负责人
        holder.tv_meeting_fzr.setText(StringUtil.empty(item.getMeetterUserName()));
        //参会人员
        if (CollectionUtil.notEmpty(item.getMettingPeopleInfoList())) {
            holder.tv_person.setText(item.getMettingPeopleInfoList().size() + "人");
        } else {
            holder.tv_person.setText("");
        }
        //开会时间
        holder.tv_time.setText(StringUtil.empty(item.getFactStartTime()));
        //地点
        holder.tv_address.setText(StringUtil.empty(item.getAddress()));

        // State 0 hides the participant, time and address rows and the record button, and state 1
        // shows only the address among them. States 2 and 3 show all four and differ only in
        // status colour. Each branch sets all four because holders are reused.
        int state = item.getState();
        if (state == 0) {
            holder.ll_person.setVisibility(View.GONE);
            holder.ll_time.setVisibility(View.GONE);
            holder.ll_address.setVisibility(View.GONE);
            holder.tv_record.setVisibility(View.GONE);
            //状态颜色
            holder.tv_state.setTextColor(getContext().getResources().getColor(R.color.cl_EE3131));
        } else if (state == 1) {
            holder.ll_person.setVisibility(View.GONE);
            holder.ll_time.setVisibility(View.GONE);
            holder.ll_address.setVisibility(View.VISIBLE);
            holder.tv_record.setVisibility(View.GONE);
            //状态颜色
            holder.tv_state.setTextColor(getContext().getResources().getColor(R.color.cl_FF9100));
        } else if (state == 2) {
            holder.ll_person.setVisibility(View.VISIBLE);
            holder.ll_time.setVisibility(View.VISIBLE);
            holder.ll_address.setVisibility(View.VISIBLE);
            holder.tv_record.setVisibility(View.VISIBLE);
            //状态颜色
            holder.tv_state.setTextColor(getContext().getResources().getColor(R.color.cl_02A2FD));
        } else if (state == 3) {
            holder.ll_person.setVisibility(View.VISIBLE);
            holder.ll_time.setVisibility(View.VISIBLE);
            holder.ll_address.setVisibility(View.VISIBLE);
            holder.tv_record.setVisibility(View.VISIBLE);
            //状态颜色
            holder.tv_state.setTextColor(getContext().getResources().getColor(R.color.cl_07CF77));
        }
        // The status label comes from the item's state string, not from the number that picked the
        // colour, so text and colour are set independently.
        holder.tv_state.setText(StringUtil.empty(item.getStateStr()));

    }

    /**
     * Holder the adapter creates for each row. Its constructor passes itself and the row view to
     * ViewInjectUtil so the fields tagged with layout ids are bound before convert uses them.
     */
    public class MyViewHolder extends BaseViewHolder {
        @ViewInject(id = R.id.tv_look)
        TextView tv_look;
        @ViewInject(id = R.id.tv_record)
        TextView tv_record;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_meeting_fzr)
        TextView tv_meeting_fzr;
        @ViewInject(id = R.id.tv_address)
        TextView tv_address;
        @ViewInject(id = R.id.tv_time)
        TextView tv_time;
        @ViewInject(id = R.id.tv_person)
        TextView tv_person;
        @ViewInject(id = R.id.tv_state)
        TextView tv_state;
        @ViewInject(id = R.id.ll_person)
        LinearLayout ll_person;
        @ViewInject(id = R.id.ll_time)
        LinearLayout ll_time;
        @ViewInject(id = R.id.ll_address)
        LinearLayout ll_address;

        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
