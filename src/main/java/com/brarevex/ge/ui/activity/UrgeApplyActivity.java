/*
 * Lets the user type a reply to an urge and submit it. Tapping tv_apply runs commitInfo, which
 * checks the text and sends an UrgeReplyRecord request; handleCommitResult shows the outcome as a
 * toast and closes the screen only on success.
 */
package com.brarevex.ge.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.UrgeReplyRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

/**
 * 催办回复界面
 */

public class UrgeApplyActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "UrgeApplyActivity";
    @ViewInject(id = R.id.tv_apply, needClick = true)
    private TextView tv_apply;
    @ViewInject(id = R.id.et_content)
    private EditText et_content;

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
        if (v.getId() == R.id.tv_apply) {
            commitInfo();
        }
    }

    private void commitInfo() {
        String content = et_content.getText().toString();
        // Empty text stops here without a request; text made only of spaces is not empty and is
        // sent.
        if (TextUtils.isEmpty(content)) {
            DebugUtil.toast("请输入内容~");
            return;
        }
        // The urge being answered comes in as the "id" extra, as UrgeDetailActivity takes it.
        NetClient.request(new ObjectRequest<>(false, UrgeReplyRecord.Input.buildInput(getIntent().getStringExtra("id"), content),
                this::handleCommitResult, e -> DebugUtil.toast("网络异常~")));
    }

    private void handleCommitResult(UrgeReplyRecord urgeReplyRecord) {
        // A null response or any code other than 1 counts as failure; the screen stays open with
        // the text kept, so the user can submit again.
        if (urgeReplyRecord == null || urgeReplyRecord.code != 1) {
            DebugUtil.toast("网络异常~");
            return;
        }
        DebugUtil.toast("提交成功~");
        // Only a successful reply closes the screen.
        finish();
    }
}
