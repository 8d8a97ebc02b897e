/*
 * Displays a supply item's details from four intent extras, name, num, idea and atten, in tv1 to
 * tv4, with no interaction beyond the base screen.
 */
package com.brarevex.ge.ui.activity.urge;

import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.inject.ViewInject;

public class GoodsDetailActivity extends BaseActivity {

    @ViewInject(id = R.id.tv1)
    TextView tv1;
    @ViewInject(id = R.id.tv2)
    TextView tv2;
    @ViewInject(id = R.id.tv3)
    TextView tv3;
    @ViewInject(id = R.id.tv4)
    TextView tv4;

    @Override
    public void initView() {
        super.initView();
        setTitleStr("物资详情");
        // 名称
        String name = getIntent().getStringExtra("name");
        // 数量
        String num = getIntent().getStringExtra("num");
        // Read under the keys "idea" and "atten", which the launching screen must use when it puts
        // these extras.
        String idea = getIntent().getStringExtra("idea");
        String atten = getIntent().getStringExtra("atten");
        setContent(tv1, name, "无");
        // Quantity passes "0" as its third argument, where the text fields pass "无".
        setContent(tv2, num, "0");
        setContent(tv3, idea, "无");
        setContent(tv4, atten, "无");
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.urge_goods_detail_activity;
    }
}
