/*
 * Reads the scanned text and scan type from the launching intent in init, parses an id from the
 * text, and posts a risk query for the logged-in user's enterprise. The network callbacks either
 * open the risk list with filtered data or show an error toast. Bad input, a missing user and
 * every query outcome finish the activity. The loading dialog is created in init before any
 * request is made, so both callbacks can dismiss it.
 */
package com.brarevex.ge.utils.zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.QueryAllRecord;
import com.brarevex.ge.ui.activity.RiskListActivity;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handles a scan result: for scan type "0" it queries the risk data for the scanned id
 * and opens the risk list.
 */
public class ResultActivity extends BaseActivity {

	public static final String TAG = "ResultActivity";
	private LoadingDialog loadingDialog;

	private void close(){
		finish();
	}
	private void onRiskQueried(String id, QueryAllRecord response) {
		// Only a response with code 1 and a non-null object counts as success; anything else shows
		// the same toast as a network failure.
		if(response!=null &&response.code==1&& response.object!=null){
			Intent intent=new Intent(this, RiskListActivity.class);
			intent.putExtra("id",id);
			intent.putExtra("object",filterData(response.object));
			startActivity(intent);
			IntentUtil.startAnim(this);
		}else{
			DebugUtil.toast("网络异常~");
		}
		// Dismissing and finishing on both outcomes means the activity lives only for one query.
		loadingDialog.dismiss();
		close();
	}

	private void onQueryFailed(VolleyError error) {
		loadingDialog.dismiss();
		DebugUtil.toast("网络异常~");
		close();
	}

	// Drops inspection entries that are null or have no content.
	private QueryAllRecord.ObjectBean filterData(QueryAllRecord.ObjectBean pObjectBean) {
		ArrayList<QueryAllRecord.GovIndustryInspectBean> govIndustryInspect = pObjectBean.govIndustryInspect;
		if (govIndustryInspect != null && govIndustryInspect.size() > 0) {
			// Removing through the iterator filters the list in place without a
			// ConcurrentModificationException; the caller's object is changed and then returned.
			Iterator<QueryAllRecord.GovIndustryInspectBean> iterator = pObjectBean.govIndustryInspect.iterator();
			while (iterator.hasNext()) {
				QueryAllRecord.GovIndustryInspectBean next = iterator.next();
				if (next == null || TextUtils.isEmpty(next.inspectContent)) {
					iterator.remove();
				}
			}
		}
		return pObjectBean;
	}
	private void getDataType0(String dataId){
		// Without a logged-in user there is no enterprise id for the query, so the activity just
		// closes.
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		if(userInfo==null){
			close();
			return;
		}
		loadingDialog.show();
		// Both callbacks run later, after this method has returned.
		ObjectRequest<QueryAllRecord> request = new ObjectRequest<>(false,
				QueryAllRecord.Input.buildInput("" + userInfo.getEnterpriseId(), dataId)
				, response->{
					onRiskQueried(dataId, response);
		}, error -> {
					onQueryFailed(error);
		});
		NetClient.request(request);
	}
	// Accepts either a bare id or "key=id".
	private void setRisk(String content) {
		if (!TextUtils.isEmpty(content)) {
			if (!content.contains("=")) {
				getDataType0(content);
			} else {
				// Example: "id=42" splits into ["id", "42"] and queries 42; "a=b=c" gives three
				// parts and "id=" gives one part, because split drops trailing empty strings, so
				// both of those close.
				String[] split = content.split("=");
				if (split.length == 2) {
					String dataId = split[1];
					if (!TextUtils.isEmpty(dataId)) {
						getDataType0(dataId);
					}else{
						close();
					}
				}else{
					close();
				}
			}
		}else{
			close();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void init() {
		needFinishAnim=false;
		Intent intent=getIntent();
		if(intent==null){
			close();
			return;
		}
		// Built before parsing, because getDataType0 shows it and the callbacks dismiss it.
		loadingDialog=new LoadingDialog(this,-1,null);
		String content = intent.getStringExtra("result");
		String scan_type = intent.getStringExtra("scan_type");
		// Type "1" and any other value do nothing and leave the activity open.
		switch (scan_type) {
			case "0":
				setRisk(content);
				break;
			case "1":
				break;
		}
	}
}
