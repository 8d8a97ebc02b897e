package com.brarevex.ge.ui.activity;

import com.brarevex.ge.base.Constants;

/**
 * WebActivity for the extra "type": 1 shows the user agreement, 2 the privacy policy.
 */
public class WebViewActivity extends WebActivity {

	@Override
	protected String getWebUrl() {
		int type = getIntent().getIntExtra("type", 1);
		if (type == 2) {
			setTitleStr("隐私政策");
			return Constants.SECRET_URL;
		}
		setTitleStr("用户协议");
		return Constants.USER_URL;
	}
}
