/*
 * Shows a placeholder tab whose only work is setting its centered title to "随手拍"; clicks are
 * received but ignored.
 */
package com.brarevex.ge.ui.fragment.main;

import android.view.View;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.inject.ViewInject;

public class ForthPage extends BaseFragment implements View.OnClickListener{

    public static final String TAG = "ForthPage";

    @ViewInject(id = R.id.tv_title_center)
    private TextView tv_title_center;

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fort_hpage;
    }

    @Override
    public void initView() {
        tv_title_center.setText("随手拍");
    }

    @Override
    public void onClick(View v) {
    }
}
