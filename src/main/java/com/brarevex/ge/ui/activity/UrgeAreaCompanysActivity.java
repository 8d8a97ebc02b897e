/*
 * Sends a praise or an urge to a set of units and returns to the caller on success. init reads the
 * type, ids, names and beanHasCode from the intent, and initView sets the title, the button and
 * the starting text from the type. A tap on the commit button runs commit, which checks the input,
 * posts one request with the ids joined by commas, and hands the answer to onCommitted. That
 * method either returns RESULT_OK and finishes or shows a message.
 */
package com.brarevex.ge.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.EnterpriseUrgeRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

/**
 * Praises ("点赞") or urges ("催办") the units passed in "enterpriseIds" / "enterpriseNames", as
 * "remindType" says. On success it returns RESULT_OK with the caller's "beanHasCode".
 */
public class UrgeAreaCompanysActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.tv_names)
	private TextView tv_names;
	@ViewInject(id = R.id.et_content)
	private EditText et_content;
	@ViewInject(id = R.id.tv_commit, needClick = true)
	private TextView tv_commit;

	/**
	 * Any value other than "点赞" gets the urge hint, but the text itself is sent as the type.
	 */
	private String remindType;
	private String[] enterpriseIds;
	private int beanHasCode;

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.own_urge_units_activity;
	}

	@Override
	public void init() {
		Intent intent = getIntent();
		remindType = intent.getStringExtra("remindType");
		// A missing or empty type falls back to "催办".
		if (TextUtils.isEmpty(remindType)) {
			remindType = "催办";
		}
		enterpriseIds = intent.getStringArrayExtra("enterpriseIds");
		String[] enterpriseNames = intent.getStringArrayExtra("enterpriseNames");
		// Defaults to -1 when absent and is sent back unchanged in the result intent.
		beanHasCode = intent.getIntExtra("beanHasCode", -1);
		// Null names show an empty label; otherwise there is one unit name per line.
		tv_names.setText(enterpriseNames == null ? "" : TextUtils.join("\n", enterpriseNames));
	}

	@Override
	public void initView() {
		setTitleStr(remindType);
		tv_commit.setText(remindType);
		// Only praise gets prefilled text; an urge starts empty, so commit refuses it until
		// something is typed.
		if ("点赞".equals(remindType)) {
			et_content.setText("做的很好，请继续保持！");
		} else {
			et_content.setHint("请输入催办内容");
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_commit) {
			commit();
		}
	}

	private void commit() {
		// Trimming makes whitespace-only input count as empty.
		String content = et_content.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			DebugUtil.toast("请输入内容~");
			return;
		}
		// Checked after the content, so an empty text is reported first when both are missing.
		if (enterpriseIds == null || enterpriseIds.length == 0) {
			DebugUtil.toast("无上线单位~");
			return;
		}
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		// Without a logged-in user the tap does nothing: there is no message and no request.
		if (userInfo == null) {
			return;
		}
		loadingDialog.show();
		// For example, ids {"12","34"} are sent as "12,34" together with the user name, the
		// content and the type.
		NetClient.request(new ObjectRequest<>(false, EnterpriseUrgeRecord.Input.buildInput(userInfo.userName, content, TextUtils.join(",", enterpriseIds), remindType),
				response -> onCommitted(response), error -> onCommitFailed()));
	}

	private void onCommitted(EnterpriseUrgeRecord response) {
		loadingDialog.dismiss();
		// Only code 1 counts as success; the caller then receives RESULT_OK with beanHasCode.
		if (response != null && response.code == 1) {
			DebugUtil.toast(remindType + "成功~");
			Intent intent = new Intent();
			intent.putExtra("beanHasCode", beanHasCode);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else if (response != null && !TextUtils.isEmpty(response.message)) {
			DebugUtil.toast(response.message);
		} else {
			DebugUtil.toast("网络异常~");
		}
	}

	private void onCommitFailed() {
		loadingDialog.dismiss();
		DebugUtil.toast("网络异常~");
	}
}
