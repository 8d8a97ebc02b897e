/*
 * Shows a 26-value safety report form that either displays one saved report or takes a new one and
 * submits it. When the "id" extra is present, initView fetches that report and showReportDetail
 * copies its values into the fields; without it, every field is enabled and the commit card is
 * shown. A tap on the commit card checks the fields in order, then builds a CmspReportBean from
 * them, the logged-in user and the current month, and posts it as JSON. The one loading dialog is
 * shown before each request and dismissed in each of its callbacks, and a successful submit
 * returns result code 101 and closes the screen.
 */
package com.brarevex.ge.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.JsonRequest;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.CmspReportBean;
import com.brarevex.ge.model.response.CmspReportDetailRecord;
import com.brarevex.ge.model.response.CmspReportUpRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CmspReportUpActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = "CmspReportUpActivity";

	//	1+2  1:本区生产经营单位数，2：检查生产经营单位数
	// 3~7 打击违法违规行为5项数据
	@ViewInject(
			id = R.id.et1
	)
	private EditText et1;//本区生产经营单位数
	@ViewInject(
			id = R.id.et2
	)
	private EditText et2;//检查生产经营单位数
	@ViewInject(
			id = R.id.et3
	)
	private EditText et3;//打击违法违规行为
	@ViewInject(
			id = R.id.et4
	)
	private EditText et4;//暂扣吊销证照
	@ViewInject(
			id = R.id.et5
	)
	private EditText et5;//停产整顿
	@ViewInject(
			id = R.id.et6
	)
	private EditText et6;//查封
	@ViewInject(
			id = R.id.et7
	)
	private EditText et7;//关闭取缔
	/**
	 * Unlike the count fields, this one is sent as the raw text the user typed, as are the rate
	 * fields et11, et14 and et23; every other field is parsed as an int on submit.
	 */
	@ViewInject(
			id = R.id.et8
	)
	private EditText et8;//处罚罚款
	//	9~11 一般隐患3项数据
	@ViewInject(
			id = R.id.et9
	)
	private EditText et9;//一般隐患排查数量
	@ViewInject(
			id = R.id.et10
	)
	private EditText et10;//一般隐患已整改
	@ViewInject(
			id = R.id.et11
	)
	private EditText et11;//一般隐患整改率
	//	12~14 重大隐患3项数据
	@ViewInject(
			id = R.id.et12
	)
	private EditText et12;//重大隐患排查数量
	@ViewInject(
			id = R.id.et13
	)
	private EditText et13;//重大隐患已整改
	@ViewInject(
			id = R.id.et14
	)
	private EditText et14;//重大隐患整改率
	//	15~20 失信惩戒6项数据
	@ViewInject(
			id = R.id.et15
	)
	private EditText et15;//问责企业约谈数
	@ViewInject(
			id = R.id.et16
	)
	private EditText et16;//问责企业曝光数
	@ViewInject(
			id = R.id.et17
	)
	private EditText et17;//曝光人员数
	@ViewInject(
			id = R.id.et18
	)
	private EditText et18;//联合惩戒失信企业数
	@ViewInject(
			id = R.id.et19
	)
	private EditText et19;//追究刑事责任企业数
	@ViewInject(
			id = R.id.et20
	)
	private EditText et20;//党政纪处分人数
	//	21~23 重点行业企业安全源头管控3项数据
	@ViewInject(
			id = R.id.et21
	)
	private EditText et21;//重点行业规上企业数
	@ViewInject(
			id = R.id.et22
	)
	private EditText et22;//双预防建设规上企业数
	@ViewInject(
			id = R.id.et23
	)
	private EditText et23;//双预防体系建设覆盖率
	//24~26 事故警示教育3项数据
	@ViewInject(
			id = R.id.et24
	)
	private EditText et24;//开展事故警示教育次数
	@ViewInject(
			id = R.id.et25
	)
	private EditText et25;//接受事故警示教育人数
	@ViewInject(
			id = R.id.et26
	)
	private EditText et26;//发布极端天气预警信息次数

	/**
	 * The only view that onClick handles.
	 */
	@ViewInject(
			id = R.id.card_commit,
			needClick = true
	)
	private CardView card_commit;
	/**
	 * Report id from the "id" extra; empty or null means a new report is being entered.
	 */
	private String id;
	/**
	 * Created once in init and shared by the detail load and the submit; each request's success
	 * and error callbacks dismiss it.
	 */
	private LoadingDialog loadingDialog;

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.cmsp_report_up_activity;
	}

	@Override
	public void init() {
		id = getIntent().getStringExtra("id");
		loadingDialog = new LoadingDialog(this, -1, null);
	}

	@Override
	public void initView() {
		setTitleStr("安全生产集中整治推进情况上报");
		// With an id the form is filled from the server, and the fields' enabled state and the
		// commit card's visibility are left as the layout sets them; only the new-report branch
		// turns them on.
		if(!TextUtils.isEmpty(id)){
			loadingDialog.show();
			// The detail reply goes to showReportDetail and a failed request goes to
			// onDetailError; both dismiss the dialog shown just above.
			ObjectRequest<CmspReportDetailRecord> listGetObjectRequest = new ObjectRequest<>(false, CmspReportDetailRecord.Input.buildInput(id), this::showReportDetail,
					this::onDetailError);
			NetClient.request(listGetObjectRequest);
		} else {
			et1.setEnabled(true);
			et2.setEnabled(true);
			et3.setEnabled(true);
			et4.setEnabled(true);
			et5.setEnabled(true);
			et6.setEnabled(true);
			et7.setEnabled(true);
			et8.setEnabled(true);
			et9.setEnabled(true);
			et10.setEnabled(true);
			et11.setEnabled(true);
			et12.setEnabled(true);
			et13.setEnabled(true);
			et14.setEnabled(true);
			et15.setEnabled(true);
			et16.setEnabled(true);
			et17.setEnabled(true);
			et18.setEnabled(true);
			et19.setEnabled(true);
			et20.setEnabled(true);
			et21.setEnabled(true);
			et22.setEnabled(true);
			et23.setEnabled(true);
			et24.setEnabled(true);
			et25.setEnabled(true);
			et26.setEnabled(true);
			card_commit.setVisibility(View.VISIBLE);
		}
	}

	private void onDetailError(VolleyError error) {
		loadingDialog.dismiss();
		DebugUtil.toast("网络异常~");
	}

	private void showReportDetail(CmspReportDetailRecord record) {
		loadingDialog.dismiss();
		// Values are copied only when the reply has code 1 and a report object; otherwise the
		// server message is shown and the fields stay as they were.
		if (record.code == 1 && record.object!=null) {
			CmspReportBean bean = record.object;
			if(bean!=null){
				// Each value becomes text through String.valueOf, so an int of 0 shows as "0"
				// rather than a blank field; the order follows the form from et1 to et26.
				et1.setText(String.valueOf(bean.localOperationCnt));
				et2.setText(String.valueOf(record.object.checkOperationCnt));
				et3.setText(String.valueOf(record.object.combatingViolationsCnt));
				et4.setText(String.valueOf(record.object.revokeLicenseCnt));
				et5.setText(String.valueOf(record.object.stopProductionCnt));
				et6.setText(String.valueOf(record.object.sealUpCnt));
				et7.setText(String.valueOf(record.object.closureBanningCnt));
				et8.setText(String.valueOf(record.object.penaltyFines));
				et9.setText(String.valueOf(record.object.commonlyTermCnt));
				et10.setText(String.valueOf(record.object.commonlyRectifyCnt));
				et11.setText(String.valueOf(record.object.commonlyRectifyRate));
				et12.setText(String.valueOf(record.object.seriousTermCnt));
				et13.setText(String.valueOf(record.object.seriousRectifyCnt));
				et14.setText(String.valueOf(record.object.seriousRectifyRate));
				et15.setText(String.valueOf(record.object.negotiationCnt));
				et16.setText(String.valueOf(record.object.exposureEnterCnt));
				et17.setText(String.valueOf(record.object.exposurePeopleCnt));
				et18.setText(String.valueOf(record.object.breakFaithCnt));
				et19.setText(String.valueOf(record.object.criminalResponsibilityPeople));
				et20.setText(String.valueOf(record.object.partyPunishmentPeople));
				et21.setText(String.valueOf(record.object.importantEnterCnt));
				et22.setText(String.valueOf(record.object.preventionEnterCnt));
				et23.setText(String.valueOf(record.object.coverageRate));
				et24.setText(String.valueOf(record.object.accidentEducationScene));
				et25.setText(String.valueOf(record.object.accidentEducationPeople));
				et26.setText(String.valueOf(record.object.weatherWarningCnt));
			}
		} else {
			DebugUtil.toast(record.message);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// The blank checks run from et1 to et26 and stop at the first empty field. With et1
			// filled and et2 blank, one tap shows only the et2 prompt and sends nothing.
			case R.id.card_commit:
				//上报
				if(TextUtils.isEmpty(et1.getText())){
					DebugUtil.toast("请输入本区生产经营单位数");
					return;
				}
				if(TextUtils.isEmpty(et2.getText())){
					DebugUtil.toast("请输入检查生产经营单位数");
					return;
				}
				if(TextUtils.isEmpty(et3.getText())){
					DebugUtil.toast("请输入打击违法违规行为数");
					return;
				}
				if(TextUtils.isEmpty(et4.getText())){
					DebugUtil.toast("请输入暂扣吊销证照数");
					return;
				}
				if(TextUtils.isEmpty(et5.getText())){
					DebugUtil.toast("请输入停产整顿数");
					return;
				}
				if(TextUtils.isEmpty(et6.getText())){
					DebugUtil.toast("请输入查封数");
					return;
				}
				if(TextUtils.isEmpty(et7.getText())){
					DebugUtil.toast("请输入关闭取缔数");
					return;
				}
				if(TextUtils.isEmpty(et8.getText())){
					DebugUtil.toast("请输入处罚罚款");
					return;
				}
				if(TextUtils.isEmpty(et9.getText())){
					DebugUtil.toast("请输入一般隐患排查数");
					return;
				}
				if(TextUtils.isEmpty(et10.getText())){
					DebugUtil.toast("请输入一般隐患已整改数");
					return;
				}
				if(TextUtils.isEmpty(et11.getText())){
					DebugUtil.toast("请输入一般隐患整改率");
					return;
				}
				if(TextUtils.isEmpty(et12.getText())){
					DebugUtil.toast("请输入重大隐患排查数");
					return;
				}
				if(TextUtils.isEmpty(et13.getText())){
					DebugUtil.toast("请输入重大隐患已整改数");
					return;
				}
				if(TextUtils.isEmpty(et14.getText())){
					DebugUtil.toast("请输入重大隐患整改率");
					return;
				}
				if(TextUtils.isEmpty(et15.getText())){
					DebugUtil.toast("请输入问责企业约谈数");
					return;
				}
				if(TextUtils.isEmpty(et16.getText())){
					DebugUtil.toast("请输入问责企业曝光数");
					return;
				}
				if(TextUtils.isEmpty(et17.getText())){
					DebugUtil.toast("请输入曝光人员数");
					return;
				}
				if(TextUtils.isEmpty(et18.getText())){
					DebugUtil.toast("请输入联合惩戒失信企业数");
					return;
				}
				if(TextUtils.isEmpty(et19.getText())){
					DebugUtil.toast("请输入追究刑事责任企业数");
					return;
				}
				if(TextUtils.isEmpty(et20.getText())){
					DebugUtil.toast("请输入党政纪处分人数");
					return;
				}
				if(TextUtils.isEmpty(et21.getText())){
					DebugUtil.toast("请输入重点行业规上企业数");
					return;
				}
				if(TextUtils.isEmpty(et22.getText())){
					DebugUtil.toast("请输入已实现双预防建设规上企业数");
					return;
				}
				if(TextUtils.isEmpty(et23.getText())){
					DebugUtil.toast("请输入双重预防体系建设覆盖率");
					return;
				}
				if(TextUtils.isEmpty(et24.getText())){
					DebugUtil.toast("请输入开展事故警示教育次数");
					return;
				}
				if(TextUtils.isEmpty(et25.getText())){
					DebugUtil.toast("请输入接受事故警示教育人数");
					return;
				}
				if(TextUtils.isEmpty(et26.getText())){
					DebugUtil.toast("请输入发布极端天气预警信息次数");
					return;
				}
				// A new bean is built on every tap from the logged-in user's details and the form;
				// none of its values come from the report loaded in showReportDetail.
				CmspReportBean cmspReportBean = new CmspReportBean();
				cmspReportBean.enterId = LoginUtil.getUserInfo().getEnterpriseId();
				cmspReportBean.enterName = LoginUtil.getUserInfo().govName;
				// The report month is the device's current date in the default time zone,
				// formatted as a four-digit year, a hyphen and a two-digit month.
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");//设置日期格式
				cmspReportBean.reportMonth = df.format(new Date());
				cmspReportBean.reportUserName = LoginUtil.getUserInfo().userName;
				// The blank checks above only rule out empty text, so each count field must hold
				// what Integer.parseInt accepts: an optional sign and decimal digits within the
				// int range.
				cmspReportBean.localOperationCnt = Integer.parseInt(et1.getText().toString());
				cmspReportBean.checkOperationCnt = Integer.parseInt(et2.getText().toString());
				cmspReportBean.combatingViolationsCnt = Integer.parseInt(et3.getText().toString());
				cmspReportBean.revokeLicenseCnt = Integer.parseInt(et4.getText().toString());
				cmspReportBean.stopProductionCnt = Integer.parseInt(et5.getText().toString());
				cmspReportBean.sealUpCnt = Integer.parseInt(et6.getText().toString());
				cmspReportBean.closureBanningCnt = Integer.parseInt(et7.getText().toString());
				// Fines and the three rates are copied as strings, so any text the user typed
				// there is sent unchanged.
				cmspReportBean.penaltyFines = et8.getText().toString();
				cmspReportBean.commonlyTermCnt = Integer.parseInt(et9.getText().toString());
				cmspReportBean.commonlyRectifyCnt = Integer.parseInt(et10.getText().toString());
				cmspReportBean.commonlyRectifyRate = et11.getText().toString();
				cmspReportBean.seriousTermCnt = Integer.parseInt(et12.getText().toString());
				cmspReportBean.seriousRectifyCnt = Integer.parseInt(et13.getText().toString());
				cmspReportBean.seriousRectifyRate = et14.getText().toString();
				cmspReportBean.negotiationCnt = Integer.parseInt(et15.getText().toString());
				cmspReportBean.exposureEnterCnt = Integer.parseInt(et16.getText().toString());
				cmspReportBean.exposurePeopleCnt = Integer.parseInt(et17.getText().toString());
				cmspReportBean.breakFaithCnt = Integer.parseInt(et18.getText().toString());
				cmspReportBean.criminalResponsibilityPeople = Integer.parseInt(et19.getText().toString());
				cmspReportBean.partyPunishmentPeople = Integer.parseInt(et20.getText().toString());
				cmspReportBean.importantEnterCnt = Integer.parseInt(et21.getText().toString());
				cmspReportBean.preventionEnterCnt = Integer.parseInt(et22.getText().toString());
				cmspReportBean.coverageRate = et23.getText().toString();
				cmspReportBean.accidentEducationScene = Integer.parseInt(et24.getText().toString());
				cmspReportBean.accidentEducationPeople = Integer.parseInt(et25.getText().toString());
				cmspReportBean.weatherWarningCnt = Integer.parseInt(et26.getText().toString());
				// The dialog covers the submit until onUpSubmitted or onUpError dismisses it.
				loadingDialog.show();
				// The bean is serialised with the shared Gson instance and sent as the JSON body;
				// the reply goes to onUpSubmitted and a failed request goes to onUpError.
				JsonRequest<CmspReportUpRecord> cmspReportUpRecordJsonRequest = new JsonRequest<>(false, CmspReportUpRecord.Input.buildInput(),
						GsonUtil.getGson().toJson(cmspReportBean), this::onUpSubmitted,
						this::onUpError
				);
				NetClient.request(cmspReportUpRecordJsonRequest);
				break;
		}
	}

	private void onUpError(VolleyError error) {
		loadingDialog.dismiss();
		DebugUtil.toast("网络异常~");
	}

	private void onUpSubmitted(CmspReportUpRecord record) {
		loadingDialog.dismiss();
		// A null reply is handled like a failed one and shows the generic network message, since
		// there is no server message to show.
		if(record!=null && record.code == 1){
			DebugUtil.toast("提交成功");
			// Passes result code 101 back to the calling activity before closing; any other
			// outcome leaves the form open with its values intact.
			setResult(101);
			finish();
		} else {
			DebugUtil.toast(record != null ? record.message : "网络异常~");
		}
	}

}
