/*
 * Lets the user rate a record with either praise or a prompt to act, using a text box that starts
 * with one of two preset messages. The record's id, enterpriseId, classify and type arrive as
 * intent extras. The type extra picks which radio button and preset text are selected at the
 * start, and switching buttons swaps the preset text. Tapping tv_zg sends the text, the user's
 * name, those ids and a label taken from the checked button through NetClient, and a response with
 * code 1 closes the screen.
 */
package com.brarevex.ge.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.CommentRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.KeyBoardUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

/**
 * 评价界面
 */
public class CommentsActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "CommentsActivity";
    @ViewInject(id = R.id.ll_root, needClick = true)
    private LinearLayout ll_root;
    @ViewInject(id = R.id.rb1)
    private RadioButton rb1;
    @ViewInject(id = R.id.rb2)
    private RadioButton rb2;

    private static final String GOOD_STR = "做得很好，请继续保持！";
    private static final String BAD_STR = "请按时完成本部门或下属的安全风险管控双重预防的巡检、隐患自查、自报，整改闭环既定工作，此项纳入年、月度考核！请知悉！";
    @ViewInject(id = R.id.tv_zg, needClick = true)
    private TextView tv_zg;
    @ViewInject(id = R.id.rg)
    private RadioGroup rg;
    @ViewInject(id = R.id.et_suggestion)
    private EditText et_suggestion;
    private String id;
    private String enterpriseId;
    private String classify;
    /**
     * Only the exact string "0" starts the screen with rb1 and the praise text; null or any other
     * value starts it with rb2 and the reminder text.
     */
    private String type;// 0 点赞   其他 催办

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.comment_activity;
    }

    @Override
    public void init() {
        setTitleStr("评价");
        id = getIntent().getStringExtra("id");
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        classify = getIntent().getStringExtra("classify");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        // The listener is registered before the buttons are checked, so the setChecked calls below
        // also run onSuggestionTypeChanged.
        this.rg.setOnCheckedChangeListener((group, checkId) -> onSuggestionTypeChanged(group, checkId));
        if("0".equals(type)){
            rb1.setChecked(true);
            et_suggestion.setText(GOOD_STR);
        }else{
            rb2.setChecked(true);
            et_suggestion.setText(BAD_STR);
        }
        // Puts the cursor after the preset text so that typing adds to it.
        et_suggestion.setSelection(et_suggestion.getText().length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zg:
                commit();
                break;
            case R.id.ll_root:
                KeyBoardUtil.dismissSoftKeyboard(this);
                break;
        }
    }

    /**
     * 提交评价
     */
    private void commit() {
        final String suggestion = et_suggestion.getText().toString();
        // An empty box, for example after the user erased the preset text, shows a toast and sends
        // nothing.
        if (TextUtils.isEmpty(suggestion)) {
            DebugUtil.toast("请输入内容~");
            return;
        }

        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // Without a logged-in user nothing is sent and no message is shown.
        if (userInfo == null) {
            return;
        }

        // The label comes from the radio state at send time, not from the type extra, so a user
        // who switched buttons sends the other label.
        NetClient.request(new ObjectRequest<>(false, CommentRecord.Input.buildInput(
                userInfo.userName,
                suggestion,
                enterpriseId,
                id,
                rb1.isChecked() ? "点赞" : "催办",
                classify), this::handleCommitResult, e -> DebugUtil.toast("网络异常~")));

    }

    private void handleCommitResult(CommentRecord commentRecord) {
        // Only code 1 counts as success; a null record or any other code shows the network error
        // toast and keeps the screen open.
        if (commentRecord == null || commentRecord.code != 1) {
            DebugUtil.toast("网络异常~");
            return;
        }
        DebugUtil.toast("提交成功~");
        finish();
    }

    private void onSuggestionTypeChanged(RadioGroup group, int checkId) {
        if (R.id.rb1 == checkId) {
            et_suggestion.setText(GOOD_STR);
        } else {
            et_suggestion.setText(BAD_STR);
        }
        et_suggestion.setSelection(et_suggestion.getText().length());
    }
}
