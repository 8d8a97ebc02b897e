/*
 * Shows an about screen with the app's version name and two underlined text links. Each link opens
 * WebActivity with a fixed web address passed under the "weburl" string extra. The two click
 * handlers differ only in the address they send.
 */
package com.brarevex.ge.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.AppUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.inject.ViewInject;

public class AboutUsActivity extends BaseActivity {
	
	public static final String TAG = "AboutUsActivity";
	@ViewInject(id = R.id.tv_version)
	private TextView tv_version;
	@ViewInject(id = R.id.tv_user)
	private TextView tv_user;
	@ViewInject(id = R.id.tv_secret)
	private TextView tv_secret;
	@Override
	public void setThemeAndLayoutId() {
		// The white theme and about_us_activity layout chosen here are read by BaseActivity, and
		// they fill the injected text views used in init.
		activity_theme = APP_THEME.WHITE_BULE_THEME;
		activity_layoutId = R.layout.about_us_activity;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void init() {
		setTitleStr("关于");
		// The version text comes from AppUtil at runtime, so it follows whatever version the
		// installed package reports.
		tv_version.setText("版本号 : " + AppUtil.getVersionName(this));
		// setFlags replaces the paint's flag set with only the underline flag, which marks both
		// views as links.
		tv_user.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_secret.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_user.setOnClickListener((View view) -> openUserAgreement(view));
		tv_secret.setOnClickListener((View view) -> openPrivacyPolicy(view));
	}

	private void openPrivacyPolicy(View view) {
		// Both links go through the same WebActivity and the same "weburl" key; only the fragment
		// after "#/" differs.
		IntentUtil.startActivityWithString(this,WebActivity.class,"weburl","https://www.platform.example/#/appindex_jg");
	}

	private void openUserAgreement(View view) {
		IntentUtil.startActivityWithString(this,WebActivity.class,"weburl","https://www.platform.example/#/user_jg");
	}
}
