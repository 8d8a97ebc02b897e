package com.brarevex.ge.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.inject.ViewInject;

/**
 * 催办回复界面
 */

public class UrgeApplyActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "UrgeApplyActivity";
    @ViewInject(id = R.id.tv_apply, needClick = true)
    private TextView tv_apply;

    @Override
    public void init() {
        setTitleStr("催办回复");
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.urge_apply_activity;
    }

    @Override
    public void onClick(View v) {
        // Only the apply button is handled. Other clicks are ignored.
        if (v.getId() == R.id.tv_apply) {
            commitInfo();
        }
    }

    private void commitInfo() {
    }
}
