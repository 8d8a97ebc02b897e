/*
 * Adapts plain String items into rows built from adapter_week_report. The constructor registers
 * the row's root layout as a child-click target, so taps on it reach the child-click listener the
 * owner sets on the adapter instead of only the whole-item listener. MyViewHolder resolves its
 * text, layout and image views through annotation-driven injection when the library creates the
 * holder for each inflated row. The adapter's second type parameter names that holder class.
 */
package com.brarevex.ge.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarevex.ge.R;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

public class WeekReportAdapter extends BaseQuickAdapter<String, WeekReportAdapter.MyViewHolder> {

    public WeekReportAdapter() {
        super(R.layout.adapter_week_report);
        // The library looks up each row's view with this id and gives it a click handler. The
        // owner tells rows apart by the position passed to its child-click callback.
        addChildClickViewIds(R.id.ll_root);
    }

    @Override
    protected void convert(MyViewHolder helper, String item) {
        helper.getAdapterPosition();

    }

    /**
     * ViewInjectUtil binds each field in the constructor, using the id in that field's annotation.
     */
    public class MyViewHolder extends BaseViewHolder {
        @ViewInject(
                id = R.id.tv_name
        )
        TextView tv_name;
        @ViewInject(
                id = R.id.ll_root
        )
        LinearLayout ll_root;
        @ViewInject(
                id = R.id.ll_layout
        )
        LinearLayout ll_layout;
        @ViewInject(
                id = R.id.tv_count
        )
        TextView tv_count;
        @ViewInject(
                id = R.id.tv_detail
        )
        TextView tv_detail;
        @ViewInject(
                id = R.id.tv_ylgd
        )
        TextView tv_ylgd;
        @ViewInject(
                id = R.id.tv_ylrq
        )
        TextView tv_ylrq;
        @ViewInject(
                id = R.id.tv_ylss
        )
        TextView tv_ylss;
        @ViewInject(
                id = R.id.tv_qp
        )
        TextView tv_qp;
        @ViewInject(
                id = R.id.tv_gl
        )
        TextView tv_gl;
        @ViewInject(
                id = R.id.tv_cc
        )
        TextView tv_cc;
        @ViewInject(
                id = R.id.tv_kysd
        )
        TextView tv_kysd;
        @ViewInject(
                id = R.id.tv_dt
        )
        TextView tv_dt;
        @ViewInject(
                id = R.id.tv_qzjx
        )
        TextView tv_qzjx;
        @ViewInject(
                id = R.id.tv_use_count
        )
        TextView tv_use_count;
        @ViewInject(
                id = R.id.tv_produce_count
        )
        TextView tv_produce_count;
        @ViewInject(
                id = R.id.tv_on_line_count
        )
        TextView tv_on_line_count;
        @ViewInject(
                id = R.id.iv_arrow
        )
        ImageView iv_arrow;
        @ViewInject(
                id = R.id.tv_next
        )
        TextView tv_next;

        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
