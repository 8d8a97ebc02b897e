/*
 * Loads one reminder record and shows it in read-only text fields. The record is looked up by the
 * id and name passed as intent extras. init must read those extras before initData builds the
 * request from them. The network callback hands the response to setData, which checks it, fills
 * the views from the first record and colours the commit card by whether a reply exists. The
 * commit button only closes the screen.
 */
package com.brarevex.ge.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.UrgeDetailRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.List;

/**
 * desc   : 催办详情
 */
public class UrgeDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "UrgeDetailActivity";

    @ViewInject(id = R.id.tv_user_name)
    private TextView tv_user_name;
    @ViewInject(id = R.id.tv_org_name)
    private TextView tv_org_name;
    @ViewInject(id = R.id.tv_user_duty)
    private TextView tv_user_duty;
    @ViewInject(id = R.id.tv_content)
    private TextView tv_content;
    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;
    @ViewInject(id = R.id.et_content)
    private TextView et_content;
    @ViewInject(id = R.id.card_commit)
    private CardView card_commit;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;

    /**
     * Both come from the intent extras "id" and "name", and either may be null.
     */
    private String id;
    private String name;

    /**
     * Set only in setData; it stays false if the response was rejected or empty.
     */
    private boolean hasReply;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.urge_detail_activity;
    }

    @Override
    public void init() {
        setTitleStr("催办详情");
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
    }

    @Override
    public void initData() {
        // Concatenating with "" turns a missing extra into the text "null" instead of passing null
        // to buildInput.
        NetClient.request(new ObjectRequest<>(false,
                UrgeDetailRecord.Input.buildInput("" + id, "" + name),
                response -> setData(response), error -> {
                    DebugUtil.toast("网络异常~");
                }));
    }

    private void setData(UrgeDetailRecord urgeDetailRecord) {
        // A code of 1 is the only accepted result; a null response or any other code gets the same
        // toast as a network failure.
        if (null == urgeDetailRecord || urgeDetailRecord.code != 1) {
            DebugUtil.toast("网络异常~");
            return;
        }
        List<UrgeDetailRecord.ObjectBean> object = urgeDetailRecord.object;
        // A null or empty list leaves every view with its layout text and only shows a no-data
        // toast.
        if (null == object || object.size() <= 0) {
            DebugUtil.toast("没有数据~");
            return;
        }
        // Only the first record is shown, and any further elements are ignored.
        UrgeDetailRecord.ObjectBean bean = urgeDetailRecord.object.get(0);

        // TextUtils.isEmpty covers both null and "", so each field shows the placeholder "无" in
        // either case.
        tv_user_name.setText(TextUtils.isEmpty(bean.remindPerson) ? "无" : bean.remindPerson);
        tv_org_name.setText(TextUtils.isEmpty(bean.orgName) ? "无" : bean.orgName);
        tv_user_duty.setText(TextUtils.isEmpty(bean.duty) ? "无" : bean.duty);
        tv_content.setText(TextUtils.isEmpty(bean.remindContent) ? "无" : bean.remindContent);
        tv_time.setText(TextUtils.isEmpty(bean.remindTime) ? "无" : bean.remindTime);
        // Here the placeholder is "未回复" (not replied) rather than "无".
        et_content.setText(TextUtils.isEmpty(bean.replyContent) ? "未回复" : bean.replyContent);

        hasReply = !TextUtils.isEmpty(bean.replyContent);
        tv_commit.setText("返回上级");
        // With a reply, for example replyContent "ok", the card turns cl_red. Without one (null or
        // "") it uses cl_1692DB.
        card_commit.setCardBackgroundColor(hasReply ? getResources().getColor(R.color.cl_red) :
                getResources().getColor(R.color.cl_1692DB));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishing is the only action, which matches the back-to-previous label set in
            // setData.
            case R.id.tv_commit:
                UrgeDetailActivity.this.finish();
                break;
            default:
                break;
        }
    }


}
