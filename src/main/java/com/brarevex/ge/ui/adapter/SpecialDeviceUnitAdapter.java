/*
 * Binds each special-device unit item to one RecyclerView row. The library inflates
 * adapter_special_device_unit and creates MyViewHolder, whose annotated TextViews receive the
 * device name, assets manager name and specifications in convert, each passed through
 * StringUtil.empty first.
 */
package com.brarevex.ge.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.SpecialDeviceUnitBean;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

public class SpecialDeviceUnitAdapter extends BaseQuickAdapter<SpecialDeviceUnitBean.ObjectBean.ListBean, SpecialDeviceUnitAdapter.MyViewHolder> {

    public SpecialDeviceUnitAdapter() {
        super(R.layout.adapter_special_device_unit);
    }

    @Override
    protected void convert(MyViewHolder helper, SpecialDeviceUnitBean.ObjectBean.ListBean item) {
        helper.tv_name.setText(StringUtil.empty(item.getDevName()));
        helper.leader_tv.setText(StringUtil.empty(item.getAssetsManName()));
        helper.num_tv.setText(StringUtil.empty(item.getSpecifications()));
        helper.getAdapterPosition();
    }


    /**
     * ViewInjectUtil fills the annotated fields in the constructor, so they are set before the
     * library calls convert for this holder.
     */
    public class MyViewHolder extends BaseViewHolder {
        @ViewInject(
                id = R.id.tv_name
        )
        TextView tv_name;
        @ViewInject(
                id = R.id.leader_tv
        )
        TextView leader_tv;
        @ViewInject(
                id = R.id.num_tv
        )
        TextView num_tv;
        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
