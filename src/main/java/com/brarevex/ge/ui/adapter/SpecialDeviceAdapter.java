/*
 * Sets up a list adapter for special equipment entries held as strings, using
 * adapter_special_device rows. Its holder's annotated fields cover the row's text views, an arrow
 * image and two linear layouts. Taps on the root row layout are registered as child clicks, so a
 * listener set on the adapter receives them with the row position.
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

//特种设备适配器
public class SpecialDeviceAdapter extends BaseQuickAdapter<String, SpecialDeviceAdapter.MyViewHolder> {

    public SpecialDeviceAdapter() {
        super(R.layout.adapter_special_device);
        // Registering ll_root routes taps on it to the item child click listener set on the
        // adapter, with the row position.
        addChildClickViewIds(R.id.ll_root);
    }

    @Override
    protected void convert(MyViewHolder holder, String item) {
        int position = holder.getAdapterPosition();

    }

    public class MyViewHolder extends BaseViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_next)
        TextView tv_next;
        @ViewInject(id = R.id.tv_kysd)
        TextView tv_kysd;
        @ViewInject(id = R.id.tv_gl)
        TextView tv_gl;
        @ViewInject(id = R.id.tv_cc)
        TextView tv_cc;
        @ViewInject(id = R.id.tv_dt)
        TextView tv_dt;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.iv_arrow)
        ImageView iv_arrow;
        @ViewInject(id = R.id.tv_detail)
        TextView tv_detail;
        @ViewInject(id = R.id.tv_count)
        TextView tv_count;
        @ViewInject(id = R.id.ll_layout)
        LinearLayout ll_layout;
        @ViewInject(id = R.id.tv_ylrq)
        TextView tv_ylrq;
        @ViewInject(id = R.id.tv_ylgd)
        TextView tv_ylgd;
        @ViewInject(id = R.id.tv_ylss)
        TextView tv_ylss;
        @ViewInject(id = R.id.tv_qzjx)
        TextView tv_qzjx;
        @ViewInject(id = R.id.tv_qp)
        TextView tv_qp;
        @ViewInject(id = R.id.tv_produce_count)
        TextView tv_produce_count;
        @ViewInject(id = R.id.tv_on_line_count)
        TextView tv_on_line_count;
        @ViewInject(id = R.id.tv_use_count)
        TextView tv_use_count;

        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
