package com.brarevex.ge.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.response.DangerCountRecord;

/**
 * Header of the risk grid: five level tabs in ll_level (all, level one to four), each showing its
 * count once showPop has the numbers. The screen wires the tabs to its pager.
 */
public class RiskGridManagementHeadLayout extends LinearLayout {
    public LinearLayout ll_level;
    private final String[] mLabels = {"全部", "重大风险", "较大风险", "一般风险", "低风险"};

    public RiskGridManagementHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_own_risk_grid_head, this, true);
        ll_level = findViewById(R.id.ll_level);
    }

    public void showPop(DangerCountRecord.ObjectBean bean) {
        String[] counts = {bean.levelTotal, bean.levelOneNum, bean.levelTwoNum, bean.levelThreeNum, bean.levelFourNum};
        for (int i = 0; i < mLabels.length && i < ll_level.getChildCount(); i++) {
            TextView tab = (TextView) ll_level.getChildAt(i);
            tab.setText(mLabels[i] + "\n" + (counts[i] == null ? "0" : counts[i]));
        }
    }
}
