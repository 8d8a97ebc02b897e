/*
 * Fills each row of a weekly inspection report list: the title, director name and officer name go
 * into three TextViews, and the state text is shown in a color chosen by comparing it to one fixed
 * label. MyViewHolder gets its views through annotation-driven injection when the library creates
 * it, and convert then writes to those fields for each bound item.
 */
package com.brarevex.ge.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarevex.ge.R;
import com.brarevex.ge.presenter.WeekInspectReportBean;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

public class WeekInspectReportAdapter extends BaseQuickAdapter<WeekInspectReportBean.ObjectBean.ListBean, WeekInspectReportAdapter.MyViewHolder> {

    public WeekInspectReportAdapter() {
        super(R.layout.adapter_week_inspect_report);
    }

    @Override
    protected void convert(MyViewHolder helper, WeekInspectReportBean.ObjectBean.ListBean item) {
        helper.tv_name.setText(StringUtil.empty(item.getTitle()));
        helper.tv_an_quan_zong_jian.setText(StringUtil.empty(item.getDirectorUserName()));
        helper.tv_an_quan_yuan.setText(StringUtil.empty(item.getOfficerUserName()));

        // The state goes through StringUtil.empty once and is reused for both the color test and
        // the displayed text, so both see the same value.
        String state = StringUtil.empty(item.getStateStr());
        // Only an exact match with the 已完成 label gets cl_07CF77; any other result of
        // StringUtil.empty gets cl_EE3131.
        if (TextUtils.equals("已完成", state)) {
            helper.tv_state.setTextColor(getContext().getResources().getColor(R.color.cl_07CF77));
        } else {
            helper.tv_state.setTextColor(getContext().getResources().getColor(R.color.cl_EE3131));
        }

        helper.tv_state.setText(state);
        helper.getAdapterPosition();
    }


    public class MyViewHolder extends BaseViewHolder {
        @ViewInject(
                id = R.id.tv_name
        )
        TextView tv_name;
        @ViewInject(
                id = R.id.tv_an_quan_zong_jian
        )
        TextView tv_an_quan_zong_jian;
        @ViewInject(
                id = R.id.tv_an_quan_yuan
        )
        TextView tv_an_quan_yuan;
        @ViewInject(
                id = R.id.tv_state
        )
        TextView tv_state;

        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
