/*
 * Shows the details of one regulation passed in the "data" extra, and opens its revision history
 * when tv6 is tapped and there is history. initData reads and draws the item once, and onClick
 * uses the same mData. If the extra is missing or can't be read, the views stay as laid out and
 * the tap does nothing.
 */
package com.brarevex.ge.ui.activity.rule;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.response.RulesRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.inject.ViewInject;

import java.io.Serializable;

public class RulseDetailActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(id = R.id.tv1)
    TextView tv1;
    @ViewInject(id = R.id.tv2)
    TextView tv2;
    @ViewInject(id = R.id.tv3)
    TextView tv3;
    @ViewInject(id = R.id.tv4)
    TextView tv4;
    @ViewInject(id = R.id.tv5)
    TextView tv5;
    @ViewInject(id = R.id.tv6,needClick = true)
    TextView tv6;
    @ViewInject(id = R.id.tv7)
    TextView tv7;
    @ViewInject(id = R.id.tv8)
    TextView tv8;
    @ViewInject(id = R.id.ll5)
    LinearLayout ll5;
    @ViewInject(id = R.id.ll6)
    LinearLayout ll6;
    @ViewInject(id = R.id.ll8)
    LinearLayout ll8;
    private RulesRecord.RulesList mData;


    @Override
    public void initData() {
        super.initData();
        mData  = null;
        try {
            // A wrong type under "data" makes the cast throw. The exception is caught, so mData
            // stays null and the method returns below.
            mData = (RulesRecord.RulesList) getIntent().getSerializableExtra("data");
        }catch (Exception e){
            e.printStackTrace();
        }
        if(mData == null){
            return;
        }
        setText(tv1,mData.getName(),"无");
        setText(tv2,mData.getVersion(),"无");
        setText(tv3,mData.getSetDate(),"无");

        // State "1" means in force: dark text, with the ll5 section hidden. Every other state,
        // including null, is shown as void with ll5 visible.
        if("1".equals(mData.getState())){
            tv4.setText("已生效");
            tv4.setTextColor(Color.parseColor("#323232"));
            ll5.setVisibility(View.GONE);
        }else {
            tv4.setText("已作废");
            ll5.setVisibility(View.VISIBLE);
        }
        // The history section appears only when there is at least one revision, which is the same
        // test onClick uses.
        if(mData.getRegulationHis() != null && mData.getRegulationHis().size() > 0){
            ll6.setVisibility(View.VISIBLE);
        }else {
            ll6.setVisibility(View.GONE);
        }
        setText(tv5,mData.getInvalidDate(),"无");
        setText(tv7,mData.getScope(),"无");
        // Content is HTML rendered with Html.fromHtml. Its section is hidden when the content is
        // null or empty.
        if(TextUtils.isEmpty(mData.getContent())){
            ll8.setVisibility(View.GONE);
        }else {
            ll8.setVisibility(View.VISIBLE);
            tv8.setText(Html.fromHtml(mData.getContent()));
        }

    }

    @Override
    public void initView() {
        super.initView();
        setTitleStr("规章制度详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv6:
                // Checks again because mData is null whenever the extra could not be read.
                if (mData != null && mData.getRegulationHis() != null && mData.getRegulationHis().size() > 0) {
                    Intent intent = new Intent(this,RevisionRecordActivity.class);
                    // The cast makes the call use the Serializable overload of putExtra.
                    intent.putExtra("data",(Serializable) mData.getRegulationHis());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.rulse_detail_activity;
    }
}
