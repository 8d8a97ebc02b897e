/*
 * Bare page fragment that sets the third_page layout and holds a title view; its click handler
 * does nothing.
 */
package com.brarevex.ge.ui.fragment.main;

import android.view.View;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.utils.inject.ViewInject;

public class ThirdPage extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "ThirdPage";
    @ViewInject(id = R.id.tv_title_center)
    private TextView tv_title_center;

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.third_page;//返回fragment布局id
    }

}
