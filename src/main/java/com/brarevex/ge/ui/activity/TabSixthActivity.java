/*
 * Shows a menu of seven cards, each opening a different report screen for the logged-in user's
 * area. Clicks on the cards reach onClick, which reads the current user through LoginUtil and
 * passes its areaCode as the "areaCode" extra to the chosen activity.
 */
package com.brarevex.ge.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.inject.ViewInject;

public class TabSixthActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "TabSixthActivity";
    /**
     * The seven cards marked needClick are the views whose ids onClick switches over.
     */
    @ViewInject(id = R.id.card1, needClick = true)
    private CardView card1;
    @ViewInject(id = R.id.card2, needClick = true)
    private CardView card2;
    @ViewInject(id = R.id.card3, needClick = true)
    private CardView card3;
    @ViewInject(id = R.id.card4, needClick = true)
    private CardView card4;
    @ViewInject(id = R.id.card5, needClick = true)
    private CardView card5;
    @ViewInject(id = R.id.card6, needClick = true)
    private CardView card6;
    @ViewInject(id = R.id.card7, needClick = true)
    private CardView card7;

    @ViewInject(id = R.id.tv_card1)
    private TextView tv_card1;
    @ViewInject(id = R.id.tv_card2)
    private TextView tv_card2;
    @ViewInject(id = R.id.tv_card3)
    private TextView tv_card3;
    @ViewInject(id = R.id.tv_card4)
    private TextView tv_card4;
    @ViewInject(id = R.id.tv_card5)
    private TextView tv_card5;
    @ViewInject(id = R.id.tv_card6)
    private TextView tv_card6;
    @ViewInject(id = R.id.tv_card7)
    private TextView tv_card7;


    private String originalTitles[] = {
            "复工人员汇总",
            "出行人员汇总",
            "员工监测日报",
            "疫情监测日报",
            "监测异常汇总",
            "疫情防控巡检",
            "政府数据报告"
    };

    /**
     * Only sets the title; the cards and labels come from the layout.
     */
    @Override
    public void init() {
        setTitleStr("复工信息");
    }

    /**
     * Each case reads the user info at click time, so the area code sent is the one stored when
     * the card is tapped. Ids not listed here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card1:
                IntentUtil.startActivityWithString(this, TabEpidemicAreaActivity.class, "areaCode", LoginUtil.getUserInfo().areaCode);
                break;
            case R.id.card2:
                IntentUtil.startActivityWithString(this, EpidemicPeopleStaticsActivity.class, "areaCode", LoginUtil.getUserInfo().areaCode);
                break;
            case R.id.card3:
                IntentUtil.startActivityWithString(this, MonitorDailyAreaActivity.class, "areaCode", LoginUtil.getUserInfo().areaCode);
                break;
            case R.id.card4:
                IntentUtil.startActivityWithString(this, EpidemicMonitorDailyAreaActivity.class, "areaCode", LoginUtil.getUserInfo().areaCode);
                break;
            case R.id.card5:
                IntentUtil.startActivityWithString(this, MonitorExceptionAreaActivity.class, "areaCode", LoginUtil.getUserInfo().areaCode);
                break;
            case R.id.card6:
                IntentUtil.startActivityWithString(this, EpidemicInspectionEnterpriseActivity.class, "areaCode", LoginUtil.getUserInfo().areaCode);
                break;
            case R.id.card7:
                IntentUtil.startActivityWithString(this, CmspReportActivity.class, "areaCode", LoginUtil.getUserInfo().areaCode);
                break;
        }
    }

    /**
     * Supplies the white theme and the tab_sixth_activity layout through fields that BaseActivity
     * reads.
     */
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.tab_sixth_activity;
    }
}
