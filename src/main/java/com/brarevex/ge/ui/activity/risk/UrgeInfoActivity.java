/*
 * Shows one urge record, passed as the Serializable "data" intent extra, by copying its user name,
 * time, enterprise, reminded person and content into five TextViews.
 */
package com.brarevex.ge.ui.activity.risk;

import android.text.TextUtils;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.response.UrgesRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.inject.ViewInject;

public class UrgeInfoActivity extends BaseActivity {

    @ViewInject(id = R.id.tv_company)
    private TextView tv_company;

    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;

    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;

    @ViewInject(id = R.id.tv_person)
    private TextView tv_person;

    @ViewInject(id = R.id.tv_desc)
    private TextView tv_desc;

    @Override
    public void initData() {
        super.initData();
        setTitleStr("催办详情");
        // The extra must be a UrgesRecord.ListBean, or the cast fails; when the extra is absent,
        // the views keep their layout text.
        UrgesRecord.ListBean data = (UrgesRecord.ListBean) getIntent().getSerializableExtra("data");
        if (data!=null){
            // Each field is set only when it is non-empty, so a null or empty value leaves that
            // view's layout text in place.
            if (!TextUtils.isEmpty(data.getGovUserName())){
                tv_name.setText(data.getGovUserName());
            }
            if (!TextUtils.isEmpty(data.getCreateDate())){
                tv_time.setText(data.getCreateDate());
            }
            if (!TextUtils.isEmpty(data.getEnterpriseName())){
                tv_company.setText(data.getEnterpriseName());
            }
            if (!TextUtils.isEmpty(data.getRemindedPerson())){
                tv_person.setText(data.getRemindedPerson());
            }
            if (!TextUtils.isEmpty(data.getContent())){
                tv_desc.setText(data.getContent());
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme= APP_THEME.WHITE_BULE_THEME;
        activity_layoutId=R.layout.urge_info_activity;
    }

}
