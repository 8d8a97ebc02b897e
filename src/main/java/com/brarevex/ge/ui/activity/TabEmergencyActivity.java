/*
 * When a card is tapped, the screen first fetches a list of kinds and then opens that card's area
 * screen with the user's area code. The fetch runs even if a list is already cached. Users with
 * isEmergencyDept == 1 get the full list; everyone else gets a per-user list. A successful,
 * non-empty result is cached as JSON under "list_kind" or "list_kind_min". The shared
 * loadingDialog is shown before the request and dismissed in each of the four callbacks.
 * Navigation happens whether the fetch succeeded or not.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.KindsMinRecord;
import com.brarevex.ge.model.response.KindsRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

/**
 * 应急救援
 */
public class TabEmergencyActivity extends BaseActivity implements View.OnClickListener {

	public static final String TAG = "TabEmergencyActivity";


	@ViewInject(id = R.id.card1, needClick = true)
	private CardView card1;
	@ViewInject(id = R.id.card2, needClick = true)
	private CardView card2;
	@ViewInject(id = R.id.card3, needClick = true)
	private CardView card3;
	@ViewInject(id = R.id.card4, needClick = true)
	private CardView card4;
	@ViewInject(id = R.id.card5, needClick = true)
	private CardView card5;

	@ViewInject(id = R.id.tv_card1)
	private TextView tv_card1;
	@ViewInject(id = R.id.tv_card2)
	private TextView tv_card2;
	@ViewInject(id = R.id.tv_card3)
	private TextView tv_card3;
	@ViewInject(id = R.id.tv_card4)
	private TextView tv_card4;
	@ViewInject(id = R.id.tv_card5)
	private TextView tv_card5;

	private LoadingDialog loadingDialog;

	/**
	 * Only a response whose success field is the string "true" and which holds at least one entry
	 * replaces the cached "list_kind". Any other response leaves the earlier cache in place, and
	 * navigation still goes ahead.
	 */
	private void onKindRecordLoaded(Class activity, String key, String valueStr, KindsRecord record) {
		loadingDialog.dismiss();
		if(record != null && TextUtils.equals("true", record.getSuccess()) && record.getData() != null && record.getData().size() > 0){
			SPUtil.put("list_kind", GsonUtil.getGson().toJson(record.getData()));
		}
		loadData(activity, key, valueStr);
	}

	/**
	 * A network failure still opens the target screen, so that screen sees whatever kind list was
	 * cached before.
	 */
	private void onKindRecordError(Class activity, String key, String valueStr, VolleyError error) {
		loadingDialog.dismiss();
		loadData(activity, key, valueStr);
	}

	/**
	 * This is the same rule as the full-list case, but the result is cached under "list_kind_min".
	 */
	private void onKindMinRecordLoaded(Class activity, String key, String valueStr, KindsMinRecord record) {
		loadingDialog.dismiss();
		if(record != null && TextUtils.equals("true", record.getSuccess()) && record.getData() != null && record.getData().size() > 0){
			SPUtil.put("list_kind_min", GsonUtil.getGson().toJson(record.getData()));
		}
		loadData(activity, key, valueStr);
	}

	private void onKindMinRecordError(Class activity, String key, String valueStr, VolleyError error) {
		loadingDialog.dismiss();
		loadData(activity, key, valueStr);
	}

	/**
	 * Every onClick call passes a null key, so only "areaCode" is added today. A non-empty key
	 * adds one extra string extra. A user without an area code gets a toast and no navigation.
	 */
	private void loadData(Class activity, String key, String valueStr){
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		if (userInfo != null && !TextUtils.isEmpty(userInfo.areaCode)) {
			Intent intent = new Intent(this, activity);
			intent.putExtra("areaCode", userInfo.areaCode);
			if(!TextUtils.isEmpty(key)){
				intent.putExtra(key, valueStr);
			}
			startActivity(intent);
			IntentUtil.startAnim(this);
		} else {
			DebugUtil.toast("当期区域暂无数据录入~");
		}
	}

	/**
	 * With no logged-in user this returns silently: no dialog is shown, no request is sent and
	 * there is no toast. The user id is turned into a string with +"" for the per-user request.
	 */
	private void loadKind(Class activity, String key, String valueStr){
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		if(userInfo == null){
			return;
		}
		loadingDialog.show();
		if(userInfo.isEmergencyDept == 1){
			NetClient.request(new ObjectRequest<>(false,
					KindsRecord.Input.buildInput(), record -> {
						onKindRecordLoaded(activity, key, valueStr, record);
					}, error -> {
						onKindRecordError(activity, key, valueStr, error);
					}));
		}else {
			NetClient.request(new ObjectRequest<>(false,
					KindsMinRecord.Input.buildInput(userInfo.id+""), record -> {
						onKindMinRecordLoaded(activity, key, valueStr, record);
					}, error -> {
						onKindMinRecordError(activity, key, valueStr, error);
					}));
		}
	}

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.tab_emergency_activity;
	}

	@Override
	public void init() {
		setTitleStr("应急救援");
		// This must exist before any card is tapped, since loadKind shows it and every callback
		// dismisses it.
		loadingDialog = new LoadingDialog(this, -1, null);
	}

	@Override
	public void onClick(View v) {
		// Each card maps to its own area screen and passes no extra key or value.
		switch (v.getId()) {
			case R.id.card1:
				loadKind(TabEmergency1AreaActivity.class, null, null);
				break;
			case R.id.card2:
				loadKind(TabEmergency2AreaActivity.class, null, null);
				break;
			case R.id.card3:
				loadKind(TabEmergency3AreaActivity.class, null, null);
				break;
			case R.id.card4:
				loadKind(TabEmergency4AreaActivity.class, null, null);
				break;
			case R.id.card5:
				loadKind(TabEmergency5AreaActivity.class, null, null);
				break;
		}
	}
}
