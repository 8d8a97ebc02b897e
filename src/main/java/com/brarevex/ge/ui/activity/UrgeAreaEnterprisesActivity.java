/*
 * Lets the user write one urge text and send it for all the unit ids passed in, as a single
 * request with the ids joined by commas. init reads the ids and names from the intent and shows
 * the names one per line. commit checks the text, the ids and the logged-in user before it shows
 * the loading dialog, and both onCommitted and onCommitFailed dismiss that dialog. On success the
 * same urgeIds array is handed back to the caller.
 */
package com.brarevex.ge.ui.activity;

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
 * Urges the units passed in "urgeIds" / "urgeNames" ("isOne" 1 for a single unit). On success it
 * returns result code 112 with the urged "urgeIds".
 */
public class UrgeAreaEnterprisesActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.tv_names)
	private TextView tv_names;
	@ViewInject(id = R.id.et_content)
	private EditText et_content;
	@ViewInject(id = R.id.tv_commit, needClick = true)
	private TextView tv_commit;

	/**
	 * Set in init. commit joins it for the request, and onCommitted returns the same array as the
	 * result extra.
	 */
	private String[] urgeIds;

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.own_urge_units_activity;
	}

	@Override
	public void init() {
		Intent intent = getIntent();
		urgeIds = intent.getStringArrayExtra("urgeIds");
		String[] urgeNames = intent.getStringArrayExtra("urgeNames");
		// Missing names show as empty text; for example {"A","B"} shows as two lines.
		tv_names.setText(urgeNames == null ? "" : TextUtils.join("\n", urgeNames));
	}

	@Override
	public void initView() {
		// Any value other than 1, including a missing extra (default 0), gives the batch title.
		setTitleStr(getIntent().getIntExtra("isOne", 0) == 1 ? "催办" : "批量催办");
		tv_commit.setText("催办");
		et_content.setHint("请输入催办内容");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_commit) {
			commit();
		}
	}

	private void commit() {
		String content = et_content.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			DebugUtil.toast("请输入催办内容~");
			return;
		}
		// Checked after the text, so an empty text is reported first even when there are no ids.
		if (urgeIds == null || urgeIds.length == 0) {
			DebugUtil.toast("无上线单位~");
			return;
		}
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		// Without a logged-in user the tap does nothing and no dialog is shown.
		if (userInfo == null) {
			return;
		}
		loadingDialog.show();
		// The ids go as one comma-joined string; for example {"3","7"} becomes "3,7".
		NetClient.request(new ObjectRequest<>(false, EnterpriseUrgeRecord.Input.buildInput(userInfo.userName, content, TextUtils.join(",", urgeIds), "催办"),
				response -> onCommitted(response), error -> onCommitFailed()));
	}

	private void onCommitted(EnterpriseUrgeRecord response) {
		loadingDialog.dismiss();
		// Only code 1 counts as success. Any other code shows the server's message, or the generic
		// network text when there is none.
		if (response != null && response.code == 1) {
			DebugUtil.toast("催办成功~");
			Intent intent = new Intent();
			intent.putExtra("urgeIds", urgeIds);
			// 112 is the result code the caller checks, and urgeIds tells it which units were
			// urged.
			setResult(112, intent);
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
