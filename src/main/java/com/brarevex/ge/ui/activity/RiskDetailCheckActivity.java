/*
 * Drives a form for checking one inspection risk item and reporting the outcome back as an event.
 * init() reads the item bean, any danger saved earlier, the item's position, the enterprise id and
 * the isLoad flag from the intent. initView() and initData() fill the form from these, and
 * initView dereferences bean, so init() must have filled it first. Pickers, the camera, the
 * rectifier list and the signature dialog update the position fields, sign1/sign2 and the labels.
 * commitBack() validates these by the chosen result, builds a HiddenDangers for results 0 and 1,
 * posts a MainBus.CheckEvent on EventBus and finishes.
 */
package com.brarevex.ge.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.brarevex.ge.R;
import com.brarevex.ge.base.DangerConfig;
import com.brarevex.ge.model.bean.HiddenDangers;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.QueryAllRecord;
import com.brarevex.ge.model.response.SearchUserBarbarismRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.ui.dialog.YsBottomDialog;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.ge.utils.DateUtil;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.GlideUtil;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.JudgeNetUtil;
import com.brarevex.ge.utils.LevelUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.MainBus;
import com.brarevex.ge.utils.QiNiuUploadUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RiskDetailCheckActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "RiskDetailCheckActivity";

	/**
	 * size is the total item count and index is this item's zero-based position; both come from
	 * the intent and are shown as index+1 of size.
	 */
	private int size;
	private int index;
	private String id;
	private String enterpriseId;
	@ViewInject(id = R.id.tv_content)
	private TextView tv_content;
	@ViewInject(id = R.id.tv_zg_user,needClick = true)
	private TextView tv_zg_user;
	@ViewInject(id = R.id.et_qk)
	private EditText et_qk;
	@ViewInject(id = R.id.tv_danger_level,needClick = true)
	private TextView tv_danger_level;
	@ViewInject(id = R.id.iv_et_star)
	private ImageView iv_et_star;
	@ViewInject(id = R.id.tv_num_detail)
	private TextView tv_num_detail;
	@ViewInject(id = R.id.tv_photo_title)
	private TextView tv_photo_title;
	@ViewInject(id = R.id.tv_desc_title)
	private TextView tv_desc_title;
	@ViewInject(id = R.id.tv_inspect_result,needClick = true)
    private TextView tv_inspect_result;

	@ViewInject(id = R.id.tv_risk_big_type,needClick = true)
	private TextView tv_risk_big_type;
	@ViewInject(id = R.id.tv_risk_small_type,needClick = true)
	private TextView tv_risk_small_type;
	@ViewInject(id = R.id.tv_rectify_time,needClick = true)
	private TextView tv_rectify_time;
	@ViewInject(id = R.id.ll_bottom)
	private LinearLayout ll_bottom;
	@ViewInject(id = R.id.tv_commit,needClick = true)
    private TextView tv_commit;
	@ViewInject(id = R.id.img_video_bottom)
	private ImgVideoLayout img_video_bottom;
	private QueryAllRecord.GovIndustryInspectBean bean;
	@ViewInject(id = R.id.card_signature1,needClick = true)
	private CardView card_signature1;
	@ViewInject(id = R.id.card_signature2,needClick = true)
	private CardView card_signature2;
	@ViewInject(id = R.id.scroll_view)
	private ScrollView scroll_view;
	/**
	 * 1 swaps the rectifier picker for free-text name and phone fields; 0 marks the danger as
	 * system-entered (govIsSysEnter = 1).
	 */
	private int isLoad;
	@ViewInject(id = R.id.iv_signature1)
	private CustomShapeImageView iv_signature1;
	@ViewInject(id = R.id.iv_signature2)
	private CustomShapeImageView iv_signature2;

	@ViewInject(id = R.id.ll_sign_board)
	private LinearLayout ll_sign_board;
	@ViewInject(id = R.id.ll_risk_layout)
	private LinearLayout ll_risk_layout;
	@ViewInject(id = R.id.ll_zg_user_num)
	private LinearLayout ll_zg_user_num;
	@ViewInject(id = R.id.et_zg_user_num)
	private EditText et_zg_user_num;
	@ViewInject(id = R.id.et_zg_user)
	private EditText et_zg_user;

	/**
	 * Upload keys returned by QiNiu, or the bean's stored keys when reopening an item with result
	 * 1; result 1 cannot be committed unless both are set.
	 */
	private String sign1;
	private String sign2;

	private LoadingDialog loadingDialog;
	/**
	 * Slot chosen in openCamera, kept so onActivityResult places the captured image in that same
	 * slot.
	 */
	private int photoPos;
	private boolean hasOpen=false;  //是否初始化时有初始化条目
	/**
	 * Index into DangerConfig.COMMON_HAS_RISK_LIST_CHECK; it decides panel visibility in
	 * setInspectResult and which checks commitBack runs.
	 */
	private int inspectResultPos = 2;   //无隐患
	/**
	 * Zero-based index into COMMON_DANGER_LIST, kept within 0..3 when loaded from a saved danger.
	 */
	private int dangerLevelPos = 3;
	private int riskBigPos=0;
	/**
	 * Zero-based here, while HiddenDangers.subClassify is one-based; initData subtracts one and
	 * commitBack adds it back.
	 */
	private int riskSmallPos=0;

	private String orgUserName;  //隐患整改人
	private int orgUserId;  //隐患整改人id
	private HiddenDangers dangers;
	@Override
	public void initView() {
		// Default deadline is the end of the day from DateUtil.getDelayDayYMD(); setRectifyTime
		// relies on a date part before the space with dash-separated fields, and initData may
		// overwrite it with a saved rectifyTerm.
		String nowDate = DateUtil.getDelayDayYMD() + " 23:59:59";
		tv_rectify_time.setText(nowDate);
		if(dangers != null && !TextUtils.isEmpty(dangers.rectifyUserName)) {  //如果是选择过整改人的，直接显示选中的整改人
			tv_zg_user.setText(dangers.rectifyUserName);
			orgUserName = dangers.rectifyUserName;
			orgUserId = dangers.rectifyUserId;
		}
		// The layout calls back with a slot position when a photo is to be taken and with a path
		// when an existing image is opened.
		img_video_bottom.setLocalPickWithUrls(this, 200, bean.localList,
				bean.netList, position -> openCamera(position), path -> openGallery(path));

		// The same flag must be checked in commitBack, which then reads these fields instead of
		// tv_zg_user.
		et_zg_user.setVisibility(isLoad == 1 ? View.VISIBLE : View.GONE);
		ll_zg_user_num.setVisibility(isLoad == 1 ? View.VISIBLE : View.GONE);
	}

	private void openCamera(int position){
		// Set before launching the picker, because the result arrives later in onActivityResult.
		photoPos = position;
        me.bzcoder.mediapicker.SmartMediaPicker.Builder engine = me.bzcoder.mediapicker.SmartMediaPicker.builder(
                this);
        engine.withMediaPickerType(me.bzcoder.mediapicker.config.MediaPickerEnum.CAMERA);
        engine.build().show();
	}

	private void openGallery(String path){
		GalleryUtil.toGallery(this, path, img_video_bottom);
	}

	private void getSign(boolean isFirst) {
		// isFirst picks which of the two signature slots the uploaded file fills; refusing does
		// nothing, so the slot keeps its previous value.
		YsBottomDialog ysBottomDialog = new YsBottomDialog(this, true, new YsBottomDialog.SignOrRefuseListener() {
			@Override
			public void signOk(File file) {
				DebugUtil.logTest(TAG,"file size="+file.length());
				loadingDialog.show();
				upLoadImg(file.getPath(),isFirst);
			}

			@Override
			public void refue() {
			}
		});
		ysBottomDialog.show();
	}

	// 选择整改人
	private void chooseRectifyUser() {
		Intent it = new Intent(this, GetDynamicUpLoadUserActivity.class);
		it.putExtra("enterpriseId", enterpriseId);
		it.putExtra("enterpriseName", "人员列表");
		// Request code 100 is matched in onActivityResult together with result code 101.
		this.startActivityForResult(it,100);
		com.android.photo.util.AnimUtil.enterAnim(this);
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void initData() {
		String content1 = "风险因素共";
		// Highlights the one-based position, e.g. index 0 of size 5 renders as current 1/5.
		String content2 = "当前<font color='#FF3333'><big><big>"+(index+1)+"</big></big></font>"+"/"+size+"项";
		tv_num_detail.setText(Html.fromHtml(content1+size+"项，"+content2));
		String inspectContent = bean.inspectContent;
		// Concatenating "" turns a null inspectContent into the text "null" instead of throwing on
		// replace.
		inspectContent += "";
		inspectContent = inspectContent.replace("\"", "");
		tv_content.setText(inspectContent);

		// The photo area shows when the item demands photos or a danger was already recorded for
		// it.
		ll_bottom.setVisibility((bean.isPhoto == 1 || dangers!=null)?View.VISIBLE:View.GONE);

		if(dangers!=null){
			hasOpen=true;
			inspectResultPos = dangers.dangerLevel;
			// Clamps to the last entry, e.g. with three entries a stored dangerLevel of 5 becomes
			// index 2.
			inspectResultPos = inspectResultPos >= DangerConfig.COMMON_HAS_RISK_LIST_CHECK.size() ? DangerConfig.COMMON_HAS_RISK_LIST_CHECK.size()-1 : inspectResultPos;
			tv_inspect_result.setText(DangerConfig.COMMON_HAS_RISK_LIST_CHECK.get(inspectResultPos));
			et_qk.setText(dangers.dangerDesc);
			ll_risk_layout.setVisibility(View.VISIBLE);
			// riskPointLevel is one-based; subtract one and clamp to 0..3, so 0 becomes 0 and 7
			// becomes 3.
			dangerLevelPos = dangers.riskPointLevel-1;
			dangerLevelPos = dangerLevelPos < 0 ? 0 : dangerLevelPos;
			dangerLevelPos = dangerLevelPos > 3 ? 3 : dangerLevelPos;
			tv_danger_level.setText(DangerConfig.COMMON_DANGER_LIST.get(dangerLevelPos));

			// classify is used as an index without clamping.
			riskBigPos = dangers.classify;
			tv_risk_big_type.setText(DangerConfig.RISK_BIG_TYPE_LIST.get(riskBigPos));
			// One-based subClassify clamped to 0..11, e.g. 0 maps to index 0 and 15 to index 11.
			riskSmallPos = dangers.subClassify-1;
			riskSmallPos = riskSmallPos < 0 ? 0 : riskSmallPos;
			riskSmallPos = riskSmallPos > 11 ? 11 : riskSmallPos;
			tv_risk_small_type.setText(DangerConfig.RISK_SMALL_TYPE_LIST.get(riskSmallPos));
			tv_rectify_time.setText(dangers.rectifyTerm);

			// Signatures are restored only for result 1 with both keys present; otherwise sign1
			// and sign2 stay null and must be signed again before commit.
			if(inspectResultPos==1 && !TextUtils.isEmpty(bean.sign1) && !TextUtils.isEmpty(bean.sign2)){  //有时拿sign1,sign2
				ll_sign_board.setVisibility(View.VISIBLE);
				sign1 = bean.sign1;
				GlideUtil.loadPic(this, sign1, -1, iv_signature1);
				card_signature1.setVisibility(View.GONE);
				iv_signature1.setVisibility(View.VISIBLE);

				sign2 = bean.sign2;
				GlideUtil.loadPic(this, sign2, -1, iv_signature2);
				card_signature2.setVisibility(View.GONE);
				iv_signature2.setVisibility(View.VISIBLE);
			}
		}else{
			// Shows entry 2, matching the default inspectResultPos, when no danger was passed in.
			tv_inspect_result.setText(DangerConfig.COMMON_HAS_RISK_LIST_CHECK.get(2));
			et_qk.setText(!TextUtils.isEmpty(bean.inspectDesc)?bean.inspectDesc:"");
			ll_risk_layout.setVisibility(View.GONE);
		}
	}

	@Override
	public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.risk_detail_check_activity;
	}

	@Override
	public void init() {
		size = getIntent().getIntExtra("size", 0);
		index = getIntent().getIntExtra("index",0);
		id = getIntent().getStringExtra("id");
		enterpriseId=getIntent().getStringExtra("enterpriseId");
		bean = getIntent().getParcelableExtra("bean");
		dangers = getIntent().getParcelableExtra("danger");
		isLoad = getIntent().getIntExtra("isLoad",0);
        setTitleStr("风险内容检查");
		loadingDialog = new LoadingDialog(this,-1,null);
	}

	@Override
	public void onClick(View v) {
		// Each wheel picker opens at the currently stored position, so reopening shows the last
		// choice.
		switch (v.getId()) {
			case R.id.tv_commit:
				commitBack();
				break;
		case R.id.tv_zg_user:
			this.chooseRectifyUser();
			break;
		case R.id.card_signature1:
			this.getSign(true);
			break;
		case R.id.card_signature2:
			this.getSign(false);
			break;
		case R.id.tv_rectify_time:
			setRectifyTime();
			break;
		case R.id.tv_danger_level:
			new WheelViewBottomDialog(RiskDetailCheckActivity.this, DangerConfig.COMMON_DANGER_LIST, dangerLevelPos,
					(position, content) -> setDangerLevel(position, content)).show();
			break;
		case R.id.tv_risk_big_type:
			new WheelViewBottomDialog(RiskDetailCheckActivity.this, DangerConfig.RISK_BIG_TYPE_LIST, riskBigPos,
					(position, content) -> setRiskBigType(position, content)).show();
			break;
		case R.id.tv_risk_small_type:
			new WheelViewBottomDialog(RiskDetailCheckActivity.this, DangerConfig.RISK_SMALL_TYPE_LIST, riskSmallPos,
					(position, content) -> setRiskSmallType(position, content)).show();
			break;
		case R.id.tv_inspect_result:
			showInspectResultPicker();
			break;
		default:
			break;
		}
	}

	private void setDangerLevel(int position,String content){
		dangerLevelPos = position;
		tv_danger_level.setText(content);
	}

	private boolean hasData(List<String> list){
		// Expects at least three slots and is true if any of the first three holds a path; a
		// shorter list makes get throw.
		return (!TextUtils.isEmpty(list.get(0)) || !TextUtils.isEmpty(list.get(1)) || !TextUtils.isEmpty(list.get(2)));
	}

	private void showInspectResultPicker() {
		int result;
		// Before any choice the wheel starts at 0, even though inspectResultPos defaults to 2.
		if(!hasOpen){ //如果没有初始化条目则默认选第一项
			result = 0;
		}else {
			result = inspectResultPos;
		}
		new WheelViewBottomDialog(RiskDetailCheckActivity.this, DangerConfig.COMMON_HAS_RISK_LIST_CHECK, result,
				(position, content) -> setInspectResult(position, content)).show();
	}

	private void setRiskBigType(int position,String content){
		riskBigPos = position;
		tv_risk_big_type.setText(content);
	}

	private void setRiskSmallType(int position,String content){
		riskSmallPos = position;
		tv_risk_small_type.setText(content);
	}

	@SuppressLint("SetTextI18n")
	private void setRectifyTime(){
		String time = tv_rectify_time.getText().toString();
		// Keeps the date before the space and splits it into year, month and day strings to preset
		// the calendar.
		time = time.split(" ")[0];
		showCalendarDialog(time.split("-"), true, (view, year, monthOfYear, dayOfMonth) -> setRectifyDate(view,year, monthOfYear, dayOfMonth));
	}

	private void setRectifyDate(DatePicker view, int year, int monthOfYear, int dayOfMonth){
		// DatePicker months are zero-based; add one and zero-pad, e.g. monthOfYear 2, day 5 gives
		// "03" and "05".
		String month = String.valueOf(monthOfYear + 1);
		month = month.length() == 1 ? "0" + month : month;
		String day = String.valueOf(dayOfMonth);
		day = day.length() == 1 ? "0" + day : day;
		tv_rectify_time.setText(year + "-" + month + "-" + day+" 23:59:59");
	}

	private void setInspectResult(int position,String content){
		hasOpen=true;
		inspectResultPos = position;
		tv_inspect_result.setText(content);
		// Results 0 and 1 always show photos, only result 1 shows the signature board, and result
		// 2 hides the risk fields and uses the on-site titles.
		ll_bottom.setVisibility((inspectResultPos==0 || inspectResultPos==1 || bean.isPhoto == 1)?View.VISIBLE:View.GONE);
		ll_sign_board.setVisibility(inspectResultPos==1 ? View.VISIBLE : View.GONE);
		ll_risk_layout.setVisibility(inspectResultPos==2 ? View.GONE : View.VISIBLE);
		if(inspectResultPos == 2){
			tv_photo_title.setText("现场视图");
			tv_desc_title.setText("现场详情");
		}else{
			tv_photo_title.setText("隐患视图");
			tv_desc_title.setText("隐患详情");
		}
		iv_et_star.setVisibility((inspectResultPos == 0 || inspectResultPos == 1)?View.VISIBLE:View.INVISIBLE);
	}

	private void scrollToBottom() {
		scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
	}

	private void commitBack(){
		ArrayList<String> photoList = img_video_bottom.getLocalUploadList();
		// Results 0 and 1, or any item that demands photos, go through validation; any other case
		// clears the photos and sends an empty result.
		if (inspectResultPos == 0 || inspectResultPos == 1 || bean.isPhoto == 1) {
			if (!hasData(photoList)) {
				DebugUtil.toast("请最少添加一张照片！");
				return;
			}
			String desc = et_qk.getText().toString().trim();
			//没有隐患和有隐患才检查描述
			if(TextUtils.isEmpty(desc) && (inspectResultPos == 0 || inspectResultPos == 1)){
				DebugUtil.toast("请添加描述！");
				return;
			}
			//有隐患时才检查签名
			if(inspectResultPos==1 && (TextUtils.isEmpty(sign1) || TextUtils.isEmpty(sign2))){
				DebugUtil.toast("请添加签名！");
				return;
			}

			//检查整改人不为空
			if(isLoad == 1)  //自主填报
			{
				String rectifyName = et_zg_user.getText().toString();
				String rectifyPhone = et_zg_user_num.getText().toString();
				// The phone must be exactly 11 characters starting with "1"; other content is not
				// checked.
				if(TextUtils.isEmpty(rectifyName) || TextUtils.isEmpty(rectifyPhone) || rectifyPhone.length() != 11 || !rectifyPhone.startsWith("1")){
					DebugUtil.toast("请添加有效的整改人姓名和手机号（11位数）！");
					return;
				}
			}else{
				// A label still containing the placeholder word is treated as no rectifier chosen.
				if (tv_zg_user.getText().toString().contains("整改")) {
					DebugUtil.toast("请添加整改人！");
					return;
				}
			}

			// Shadows the field; stays null for a photo-required item with result 2, so the event
			// then carries no danger.
			HiddenDangers dangers = null;
			if(inspectResultPos == 0 || inspectResultPos == 1){
				// The photo slot list is stored on the danger as a JSON string.
				String ph = GsonUtil.getGson().toJson(photoList);
				LoginRecord.object userObj = LoginUtil.getUserInfo();
				dangers = new HiddenDangers();
				// An unregistered unit comes with an empty enterpriseId; its danger is sent without one.
				if (!TextUtils.isEmpty(enterpriseId)) {
					dangers.enterpriseId = Integer.parseInt(enterpriseId);
				}
				// id must be a numeric string, since Integer.parseInt throws otherwise.
				dangers.riskPointId = Integer.parseInt(id);
				dangers.dangerName = bean.inspectContent;
				dangers.dangerDesc = desc;
				dangers.dangerPosition = bean.inspectContent;
				dangers.dangerPhoto = ph;
				dangers.dangerLevel = inspectResultPos;
				dangers.discoverUserId = userObj.id;
				dangers.discoverUserName = userObj.userName;
				dangers.discoverTime = DateUtil.getNowTime();
				dangers.rectifyTerm = tv_rectify_time.getText().toString();
				// System entries carry the picked user's id; free-text entries carry only the
				// typed name, plus the phone further down.
				if(1 != isLoad) {
					dangers.rectifyUserId = orgUserId;
					dangers.rectifyUserName = orgUserName;
				}else{
					dangers.rectifyUserName = et_zg_user.getText().toString();
				}
				dangers.rectifyState = 1;
				dangers.classify = riskBigPos;
				// Back to one-based, undoing the subtraction in initData.
				dangers.subClassify = riskSmallPos+1;
				// Derived from the chosen danger level label text.
				dangers.riskPointLevel = LevelUtil.getDangerLmToNumType(tv_danger_level.getText().toString());

				if (inspectResultPos == 1) {
					dangers.govApproveExpert = sign1;
					dangers.govApproveSupervise = sign2;
				}
				// Records which item of the list this danger belongs to.
				dangers.govContentIndex = index;
				dangers.govIsSysEnter = isLoad == 0 ? 1:0;  //是否是系统录入
				if(isLoad == 1){
					dangers.govRectifyUserPhone = et_zg_user_num.getText().toString();
				}
			}
			// The event carries index so the receiver can tell which item the result, photos, desc
			// and signatures belong to.
			MainBus.CheckEvent evt = new MainBus.CheckEvent(index, tv_inspect_result.getText().toString(), photoList, desc, dangers, img_video_bottom.getLocalList(), img_video_bottom.getLocalUpList(), sign1, sign2);
			EventBus.getDefault().post(evt);
			finish();
		} else {
			// Blanks the three upload slots and the local list so no photos travel with a result
			// that needs none.
			photoList.set(0,"");
			photoList.set(1,"");
			photoList.set(2,"");
			img_video_bottom.clearLocalList();
			MainBus.CheckEvent evt = new MainBus.CheckEvent(index, tv_inspect_result.getText().toString(), photoList, "", null, img_video_bottom.getLocalList(), img_video_bottom.getLocalUpList(), "","");
			EventBus.getDefault().post(evt);
			finish();
		}
	}

	/**
	 * 上传图片到七牛云
	 */
	private void upLoadImg(String path,boolean isFirst){
		// Uploads under the "gov/" prefix; the lambda keeps isFirst so the callback knows which
		// slot to fill.
		QiNiuUploadUtil.upLoadImg(path, "gov/", true, (key, info, res) -> onSignUploaded(isFirst, key, info, res), null);
	}

	private void onSignUploaded(boolean isFirst, String key, ResponseInfo info, JSONObject res) {
		// A failed or keyless upload dismisses the loader and leaves the signature slot as it was.
		if (TextUtils.isEmpty(key) || info == null || !info.isOK()) {
			loadingDialog.dismiss();
			DebugUtil.toast("网络异常~");
			return;
		}
		loadingDialog.dismiss();
		// Stores the key, shows the image in place of the tap card, and scrolls after 100 ms so
		// the new signature comes into view.
		if (isFirst) {
			sign1 = key;
			GlideUtil.loadPic(RiskDetailCheckActivity.this, key, -1, iv_signature1);
			card_signature1.setVisibility(View.GONE);
			iv_signature1.setVisibility(View.VISIBLE);
		} else {
			sign2 = key;
			GlideUtil.loadPic(RiskDetailCheckActivity.this, key, -1, iv_signature2);
			card_signature2.setVisibility(View.GONE);
			iv_signature2.setVisibility(View.VISIBLE);
		}
		scroll_view.postDelayed(() -> scrollToBottom(), 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // The media picker result is checked first; only when it yields nothing is the intent
        // treated as the rectifier picker's reply.
        List<String> list = me.bzcoder.mediapicker.SmartMediaPicker.getResultData(RiskDetailCheckActivity.this, requestCode, resultCode, data);
		if (list != null && list.size() > 0) {
			String imgPath = list.get(0);
			// Without network and outside offline mode the captured image is dropped.
			if(!JudgeNetUtil.hasNet(this) && !img_video_bottom.isOffLineModel()){
				DebugUtil.toast("请检查网络~");
				return;
			}
			img_video_bottom.setLocalImgByIndex(photoPos,imgPath,false);
		}else if(requestCode == 100 && resultCode == 101 && data != null){ //负责人和整改人
			SearchUserBarbarismRecord.ListBean resultObject = data.getParcelableExtra("bean");
			// Concatenation with "" shows a null userName as the text "null".
			orgUserName = ""+resultObject.userName;
			orgUserId = resultObject.id;
			tv_zg_user.setText(orgUserName);
		}
	}
}
