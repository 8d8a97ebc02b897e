/*
 * Shows a menu of up to four duty areas, each opening its own screen. Only the areas named in the
 * comma-separated "user_app_menu" preference are revealed. init matches those names against fixed
 * labels to make rows visible, and onClick maps each row's id to the activity it starts.
 */
package com.brarevex.ge.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.activity.check.activity.ZZCheckAreaActivity;
import com.brarevex.ge.ui.activity.response.ResonseAreaActivity;
import com.brarevex.ge.ui.activity.rule.RulesAreaActivity;
import com.brarevex.ge.ui.activity.work.WorkAreaActivity;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class TabNinthActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "TabNinthActivity";

    @ViewInject(id = R.id.ll_zy, needClick = true)
    LinearLayout ll_zy;

    @ViewInject(id = R.id.ll_respon, needClick = true)
    LinearLayout ll_respon;

    @ViewInject(id = R.id.ll_zzjc, needClick = true)
    LinearLayout ll_zzjc;
    @ViewInject(id = R.id.ll_rule, needClick = true)
    LinearLayout ll_rule;

    @Override
    public void init() {
        setTitleStr("企业职责");
        // The stored value is split on commas only, so each menu name must match a label exactly,
        // with no surrounding spaces.
        List<String> strings = Arrays.asList(SPUtil.getString("user_app_menu").split(","));
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and its
        // iterator's remove would throw UnsupportedOperationException.
        Collection<String> menuNames = new ArrayList<>(strings);
        Iterator<String> iterator = menuNames.iterator();
        while(iterator.hasNext()){
            String ele = iterator.next();
            // A matched name is removed from the copy and its row made visible; rows whose names
            // are absent keep the visibility the layout gives them.
            if(ele.equals("综合专项检查")){
                iterator.remove();
                ll_zzjc.setVisibility(View.VISIBLE);
            }
            if(ele.equals("作业票")){
                iterator.remove();
                ll_zy.setVisibility(View.VISIBLE);
            }
            if(ele.equals("规章制度")){
                iterator.remove();
                ll_rule.setVisibility(View.VISIBLE);
            }
            if(ele.equals("安全生产责任制")){
                iterator.remove();
                ll_respon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each case starts one area screen without extras; other ids are ignored.
        switch (view.getId()) {
            case R.id.ll_zy:
                IntentUtil.startActivity(this, WorkAreaActivity.class);
                break;
            case R.id.ll_zzjc:
                IntentUtil.startActivity(this, ZZCheckAreaActivity.class);
                break;
            case R.id.ll_rule:
                IntentUtil.startActivity(this, RulesAreaActivity.class);
                break;
            case R.id.ll_respon:
                IntentUtil.startActivity(this, ResonseAreaActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        // Picks the theme and the layout from which the four rows are injected.
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.tab_ninth_activity;
    }

}
