/*
 * Shows one hazard record, loaded by the dangerNo intent extra, and lets the user urge
 * rectification, accept or reject the fix, or cancel the record as a false report. init reads the
 * extras, then getData fetches the detail; onDetailLoaded hands the record to showData, which
 * stores it in mData and fills the views by state, then requests which action buttons to show.
 * Accepting or rejecting opens a SignAcceptDialog. A camera photo is watermarked and uploaded, and
 * its key goes into acceptPhoto. The signed signature is uploaded and then commit sends both. A
 * successful accept or cancel finishes the screen and posts a DangerBus event.
 */
package com.brarevex.ge.ui.activity.risk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.CsPeopleBean;
import com.brarevex.ge.model.response.AcceptRecord;
import com.brarevex.ge.model.response.DangerButtonRecord;
import com.brarevex.ge.model.response.DangerDetailRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.RiskCancelReocrd;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.CommonInPutDialog;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.dialog.SignAcceptDialog;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.ge.utils.BitmapSaveUtil;
import com.brarevex.ge.utils.GPSUtils;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.GlideUtil;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LevelUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.MainBus;
import com.brarevex.ge.utils.PriseOrPressUtil;
import com.brarevex.ge.utils.QiNiuUploadUtil;
import com.brarevex.ge.utils.ScreenUtil;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.WaterMarkUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.qiniu.android.http.ResponseInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.bzcoder.mediapicker.cameralibrary.util.FileUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * onClick serves the four click-enabled action views. signOk receives the signature file from
 * SignAcceptDialog, which starts the upload-then-commit chain.
 */
public class DangerInfoActivity extends BaseActivity implements View.OnClickListener,  SignAcceptDialog.SignOrRefuseListener {

	/**
	 * The four fields marked needClick are exactly the ids that onClick switches on.
	 */
	@ViewInject(id = R.id.tv_danger_info_classify)
	private TextView tv_danger_info_classify;
	@ViewInject(id = R.id.tv_danger_info_subClassify)
	private TextView tv_danger_info_subClassify;
	@ViewInject(id = R.id.tv_danger_info_copyFor)
	private TextView tv_danger_info_copyFor;
	@ViewInject(id = R.id.tv_risk_level1)
	private TextView tv_risk_level1;
	@ViewInject(id = R.id.tv_risk_level2)
	private TextView tv_risk_level2;
	/**
	 * Bound to the tv_danger_level id, but showData writes the danger name into it, not a level.
	 */
	@ViewInject(id = R.id.tv_danger_level)
	private TextView tv_risk_name;
	@ViewInject(id = R.id.img_video)
	private ImgVideoLayout img_video;
	@ViewInject(id = R.id.img_video_top)
	private ImgVideoLayout img_video_top;
	@ViewInject(id = R.id.tv_found_time)
	private TextView tv_found_time;
	@ViewInject(id = R.id.tv_discover_name)
	private TextView tv_discover_name;
	@ViewInject(id = R.id.tv_desc)
	private TextView tv_desc;
	@ViewInject(id = R.id.ll_own_layout)
	private LinearLayout ll_own_layout;
	@ViewInject(id = R.id.ll_zg_layout)
	private LinearLayout ll_zg_layout;
	@ViewInject(id = R.id.tv_last_time)
	private TextView tv_last_time;
	@ViewInject(id = R.id.tv_now_time)
	private TextView tv_now_time;
	@ViewInject(id = R.id.et_solution)
	private TextView et_solution;
	@ViewInject(id = R.id.et_spend)
	private TextView et_spend;
	@ViewInject(id = R.id.ll_ys_content)
	private RelativeLayout ll_ys_content;
	@ViewInject(id = R.id.tv_zg_user_name)
	private TextView tv_zg_user_name;
	@ViewInject(id = R.id.tv_ys_name)
	private TextView tv_ys_name;
	@ViewInject(id = R.id.tv_ys_time)
	private TextView tv_ys_time;
	//验收签名
	@ViewInject(id = R.id.iv_ys)
	private CustomShapeImageView iv_ys;
	//验收照片
	@ViewInject(id = R.id.iv_ys_photo)
	private CustomShapeImageView iv_ys_photo;
	//日志
	@ViewInject(id = R.id.iv_rizhi)
	private ImageView iv_rizhi;
	//催办
	@ViewInject(id = R.id.tv_cuiban,needClick = true)
	private TextView tv_cuiban;
	//无
	@ViewInject(id = R.id.tv_wu,needClick = true)
	private TextView tv_wu;
	//通过
	@ViewInject(id = R.id.tv_pass,needClick = true)
	private TextView tv_pass;
	//不通过
	@ViewInject(id = R.id.tv_no_pass,needClick = true)
	private TextView tv_no_pass;
	
	
	/**
	 * Location text stamped on the acceptance photo; getMarkBitmapPath fills it on first use and
	 * reuses it afterwards while it is non-empty.
	 */
	private String address;//获取当前的point
	/**
	 * Together with mIsEnter this selects the urge call in cuiban: sendPrise3 only when isEnter is
	 * "0" and type is "2", otherwise sendPrise2.
	 */
	private String mType;
	private String mIsEnter;
	/**
	 * Acceptance result sent by commit: "0" for pass, "1" for fail, set by the button that opened
	 * the dialog.
	 */
	private String mIsPass;
	/**
	 * Uploaded photo key; an empty value makes the photo pickers open the camera rather than the
	 * editor.
	 */
	private String acceptPhoto;//验收图片
	/**
	 * Local path of the watermarked file matching acceptPhoto, passed to the photo editor.
	 */
	private String acceptPhotoLocal;//验收本地图片
	private String dangerNo;
	/**
	 * Null until showData runs; the urge, cancel and commit paths all read from it.
	 */
	private DangerDetailRecord.ListBean mData;
	@ViewInject(id = R.id.tv_state)
	private TextView tv_state;
	//根节点
	@ViewInject(id = R.id.ll_root)
	private LinearLayout ll_root;

	/**
	 * Replaced in showData by the parsed copyFor JSON.
	 */
	private List<CsPeopleBean> list_people=new ArrayList<>();
	/**
	 * One third of the screen width, e.g. 1080 px wide gives 360.
	 */
	private int itemWid;

	@Override
	public void setThemeAndLayoutId() {
		activity_theme=APP_THEME.WHITE_BULE_THEME;
		activity_layoutId=R.layout.activity_danger_info;
	}

	@Override
	public void init() {
		super.init();
		// The title reads "hazard details".
		setTitleStr("隐患详情");
		dangerNo = getIntent().getStringExtra("dangerNo");
		mType = getIntent().getStringExtra("type");
		mIsEnter = getIntent().getStringExtra("isEnter");
		// Installs the right-side layout with a no-op handler; the ring label inside it is then
		// hidden and the attention icon gets an empty click listener.
		setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout), (index, view) -> {});
		TextView tv_ring = findViewById(R.id.tv_ring);
        tv_ring.setVisibility(View.GONE);
		ImageView iv_atten =findViewById(R.id.iv_atten);
        iv_atten.setOnClickListener(v -> { });
        itemWid = ScreenUtil.getScreenWid()/3;
		// getData shows this dialog, so it has to be created before any detail request.
		loadingDialog = new LoadingDialog(this, -1, null);
	}

	@Override
	public void initView() {
		super.initView();
		// Needed so onEventFresh receives edited-photo events; onDestroy unregisters.
		EventBus.getDefault().register(this);
		// The share icon captures the page and sends it through shareScreenshot.
		setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.icon_share), (index, view) -> shareScreenshot(index, view));
		if("1".equals(mType)){
			iv_rizhi.setVisibility(View.GONE);
		}else{
			iv_rizhi.setVisibility(View.GONE);
		}
		iv_rizhi.setOnClickListener(view -> openLogList(view));
	}

	/**打开日志*/
	private void openLogList(View view) {
		IntentUtil.startActivityWithString(this,LogListActivity.class,"dangerNo",dangerNo);
	}

	/**分享截屏*/
	private void shareScreenshot(int index, View view) {
		try {
			// Renders ll_root at its current laid-out size. If the layout has zero width or
			// height, createBitmap throws, and the catch below reports the share failure.
			Bitmap bitmap = Bitmap.createBitmap(ll_root.getWidth(), ll_root.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			ll_root.draw(canvas);
			UMImage thumb = new UMImage(this, bitmap);
			// The thumbnail is a 200x200 center crop of the full capture.
			thumb.setThumb(new UMImage(DangerInfoActivity.this, ThumbnailUtils.extractThumbnail(bitmap, 200, 200)));
			// Sends the screenshot with its thumbnail to WeChat through the Umeng share API.
			new ShareAction(DangerInfoActivity.this)
					.setPlatform(SHARE_MEDIA.WEIXIN)
					.withMedia(thumb)
					.share();
		}catch (Exception e){
			e.printStackTrace();
			DebugUtil.toast("分享失败");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the first returned path is used; no result or an empty list leaves the state
		// unchanged.
		List<String> paths = me.bzcoder.mediapicker.SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
		if (paths != null && paths.size() > 0) {
			String path = paths.get(0);

			// The watermarked copy is written to a new file before the camera original is deleted,
			// so the original must still exist at this point.
			String markBitmapFilePath = getMarkBitmapPath(path);
			FileUtil.deleteFile(path);
			upLoadYsImg(markBitmapFilePath);
		}
	}

	private String getMarkBitmapPath(String path) {
		if(TextUtils.isEmpty(address)){
			// Falls back to a fresh GPS lookup only when no address has been cached.
			address= GPSUtils.getLocation(this);
		}
		Bitmap bitmap = WaterMarkUtil.addWaterMark(this, path, address);
		String markBitmapFilePath = BitmapSaveUtil.getName();
		// Saves as a compressed image at quality 80 under a name generated by BitmapSaveUtil.
		BitmapSaveUtil.saveBitmap(markBitmapFilePath, 80, bitmap);
		return markBitmapFilePath;
	}

	@Override
	public void initData() {
		super.initData();
		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The confirmation text embeds mData's description, so this branch relies on the
			// detail having loaded; the edited text becomes the urge content.
			case R.id.tv_cuiban:
				/*催办  */
				new CommonInPutDialog(this, "催办", "请您单位按时完成监督检查过程中发现的隐患:描述("+ mData.getDangerDesc()+")的整改闭环工作！请重视！", "确认", "取消", content -> {
					urgeRectify(content);
				}).show();
				break;
			case R.id.tv_no_pass:
				/*不通过*/
				mIsPass="1";
				acceptPhoto="";
				acceptPhotoLocal="";
				// The boolean argument differs between the two buttons: false for reject here,
				// true for pass below.
				mSignAcceptDialog = new SignAcceptDialog(this, false, this);
				if(mSignAcceptDialog!=null){
					//添加图片到
					ImageView iv_photo = mSignAcceptDialog.findViewById(R.id.iv_photo);
					iv_photo.setVisibility(View.VISIBLE);
					iv_photo.setOnClickListener(v1 -> pickAcceptPhoto(v1));
				}
				mSignAcceptDialog.show();
				break;
			case R.id.tv_pass:
				/*通过*/
                mIsPass="0";
                acceptPhoto="";
                acceptPhotoLocal="";
				mSignAcceptDialog = new SignAcceptDialog(this, true, this);
                if(mSignAcceptDialog!=null){
                    //添加图片到
                    ImageView iv_photo = mSignAcceptDialog.findViewById(R.id.iv_photo);
                    iv_photo.setVisibility(View.VISIBLE);
                    iv_photo.setOnClickListener(v1 -> pickAcceptPhotoAgain(v1));
                }
				mSignAcceptDialog.show();

				break;
			case R.id.tv_wu:
				// The text typed in the dialog is sent as the cancel reason.
				new CommonInPutDialog(this, "是否取消误报任务？", "", "确认", "取消", content -> {
					cancelReport(content);
				}).show();
				break;
		}
	}

	/**
	 * Same behavior as pickAcceptPhoto: camera only with no video allowed while no photo is
	 * uploaded. Once a photo exists, it opens the editor on the uploaded key and local file, and
	 * the edited result returns through PhotoEditEvent.
	 */
	private void pickAcceptPhotoAgain(View v) {
		if (TextUtils.isEmpty(acceptPhoto)) {
			me.bzcoder.mediapicker.SmartMediaPicker.Builder builder = me.bzcoder.mediapicker.SmartMediaPicker.builder(this);
			builder.withMediaPickerType(me.bzcoder.mediapicker.config.MediaPickerEnum.CAMERA);
			builder.withMaxVideoSelectable(0);
			builder.build().show();
		} else {
			GalleryUtil.toOnePicByEdit(this, acceptPhoto, "验收视图", acceptPhotoLocal);
		}
	}

	/**
	 * With no uploaded photo, starts a camera-only capture whose result arrives in
	 * onActivityResult; otherwise opens the existing photo for editing.
	 */
	private void pickAcceptPhoto(View v) {
		if (TextUtils.isEmpty(acceptPhoto)) {
			me.bzcoder.mediapicker.SmartMediaPicker.Builder builder = me.bzcoder.mediapicker.SmartMediaPicker.builder(this);
			builder.withMediaPickerType(me.bzcoder.mediapicker.config.MediaPickerEnum.CAMERA);
			builder.withMaxVideoSelectable(0);
			builder.build().show();
		} else {
			GalleryUtil.toOnePicByEdit(this, acceptPhoto, "验收视图", acceptPhotoLocal);
		}
	}

	private void cancelReport(String content) {
		cancelTask(content);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread; events are accepted only when their hashCode equals this
	 * activity's, so edits made for other screens are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFresh(MainBus.PhotoEditEvent event) {
		if (event == null) {
			return;
		}
		if (event.hashCode == hashCode()) {
			// The edited, watermarked path replaces the current acceptance photo by uploading it
			// again.
			upLoadYsImg(event.markPath);
		}
	}

	private LoadingDialog loadingDialog;
	private SignAcceptDialog mSignAcceptDialog;

	public void getData() {
		// The dialog is dismissed by whichever of the two callbacks runs.
		loadingDialog.show();
		NetClient.request(new ObjectRequest<>(false, DangerDetailRecord.Input.buildInput(dangerNo), this::onDetailLoaded, this::onDetailError));
	}

	private void onDetailError(VolleyError error) {
		loadingDialog.dismiss();
		DebugUtil.toast("网络异常~");
	}

	private void onDetailLoaded(DangerDetailRecord result) {
		loadingDialog.dismiss();
		// Code 1 with a non-null object counts as success; the button query then uses the
		// enterprise number taken from the loaded record.
		if (result != null && result.code == 1 && result.object != null) {
			showData(result.object);
			getButtonPersi(result.object.getEnterNo());
		} else {
			DebugUtil.toast("没有数据~");
		}
	}

	private void cancelTask(String cancelReason) {
		// The cancel request uses the number stored in mData rather than the intent extra, and it
		// shows no loading dialog.
		NetClient.request(new ObjectRequest<>(false, RiskCancelReocrd.Input.buildInput(mData.getDangerNo(), cancelReason),
				this::onCancelResult, error -> DebugUtil.toast("网络异常")));
	}

	private void getButtonPersi(String enterNo) {
		// Errors are swallowed, so on failure the buttons keep whatever visibility the layout
		// gives them.
		NetClient.request(new ObjectRequest<>(false, DangerButtonRecord.Input.buildInput(dangerNo,enterNo),
				this::onButtonsLoaded, error -> {}));//网络请求错误不进行提示
	}

	/** 验收提交任务 */
	private void commit(String url) {
		// Nothing is sent before the detail has loaded.
		if (mData == null) {
			return;
		}
		String solution = "";
		// The rectification text comes from the dialog's own input, trimmed; it stays empty if no
		// dialog exists.
		if (mSignAcceptDialog != null) {
			EditText editText = mSignAcceptDialog.findViewById(R.id.et_solution);
			solution = editText.getText().toString().trim();
		}
		// Sends the user name, the acceptance photo key (possibly empty), the signature key as
		// url, the record id, the text and the pass flag.
		NetClient.request(new ObjectRequest<>(false, AcceptRecord.Input.buildInput(LoginUtil.getUserInfo().userName, acceptPhoto, url,
				mData.getId(), solution,mIsPass), this::onAcceptResult, this::onAcceptError));
	}

	private void onAcceptError(VolleyError error) {
		// Both dialogs are closed so the user can retry from the buttons.
		mSignAcceptDialog.dismiss();
		loadingDialog.dismiss();
		DebugUtil.toast("网络异常");
	}

	private void onAcceptResult(AcceptRecord result) {
		loadingDialog.dismiss();
		mSignAcceptDialog.dismiss();
		if (result != null && result.code == 1) {
			// On success the screen closes and DangerBus tells listening screens to refresh;
			// otherwise the server message is shown, or a network notice when the result is null.
			finish();
			DebugUtil.toast("处理成功");
			EventBus.getDefault().post(new MainBus.DangerBus());
		} else {
			DebugUtil.toast(result != null ? result.message : "网络异常");
		}
	}

	/**
	 * No loading dialog to dismiss here, since cancelTask never shows one.
	 */
	private void onCancelResult(RiskCancelReocrd result) {

		if (result != null && result.code == 1) {
			finish();
			DebugUtil.toast("处理成功");
			EventBus.getDefault().post(new MainBus.DangerBus());
		} else {
			DebugUtil.toast(result != null ? result.message : "网络异常");
		}
	}

	/**
	 * 设置页面按钮
	 */
	private void onButtonsLoaded(DangerButtonRecord result) {
		// Each flag shows its button only when it equals "1"; any other value, including null,
		// hides it. The urge button is not handled here but by the state switch in showData.
		if (result != null && result.code == 1 && result.object != null) {
			if (result.object != null) {
				//通过
				if("1".equals(result.object.getAcceptBtn())){
					tv_pass.setVisibility(View.VISIBLE);
				}else{
					tv_pass.setVisibility(View.GONE);
				}
				//不通过
				if("1".equals(result.object.getAcceptUnqualifiedBtn())){
					tv_no_pass.setVisibility(View.VISIBLE);
				}else{
					tv_no_pass.setVisibility(View.GONE);
				}
				//无
				if("1".equals(result.object.getCancelBtn())){
					tv_wu.setVisibility(View.VISIBLE);
				}else{
					tv_wu.setVisibility(View.GONE);
				}

			}
		}
	}



	private void upLoadImg(String signBitmapPath) {
		// Uploads the signature under the "gov/" prefix; the callback commits when the upload
		// succeeds.
		QiNiuUploadUtil.upLoadImg(signBitmapPath, "gov/", true, (key, info, res) -> {
			onSignPhotoUploaded(key, info, res);
		}, null);
	}

	private void upLoadYsImg(String signBitmapPath) {
		// The photo can only be attached while the dialog and its photo view exist; otherwise the
		// path is dropped.
		if (mSignAcceptDialog == null) {
			return;
		}
		ImageView iv_photo = mSignAcceptDialog.findViewById(R.id.iv_photo);
		if (iv_photo == null) {
			return;
		}
		// An empty path, as when watermark saving yields no name, ends with a toast instead of an
		// upload.
		if (!TextUtils.isEmpty(signBitmapPath)) {
			loadingDialog.show();
			QiNiuUploadUtil.upLoadImg(signBitmapPath, "gov/", true, (key, info, res) -> onAcceptPhotoUploaded(signBitmapPath, iv_photo, key, info, res), null);
		} else {
			DebugUtil.toast("请检查网络~");
		}
	}

	@Override
	public void signOk(File path) {
		// The loading dialog stays up through both uploads and the commit, and is dismissed by the
		// failure branch or by the accept callbacks.
		loadingDialog.show();
		upLoadImg(path.getPath());
	}

	@Override
	public void refue() {

	}

	private void onSignPhotoUploaded(String key, ResponseInfo info, JSONObject res) {
		// A missing key or a non-OK response is treated as failure; otherwise the signature key is
		// passed to commit as its url.
		if (TextUtils.isEmpty(key) || info == null || !info.isOK()) {
			loadingDialog.dismiss();
			DebugUtil.toast("网络异常~");
		} else {
			commit(key);
		}
	}

	private void onAcceptPhotoUploaded(String bitmapPath, ImageView iv_photo, String key, ResponseInfo info, JSONObject res) {
		// Dismissed before the result check, so it closes on both success and failure.
		loadingDialog.dismiss();
		if (TextUtils.isEmpty(key) || info == null || !info.isOK()) {
			DebugUtil.toast("网络异常~");
		} else {
			// Storing the key makes later taps on the photo open the editor instead of the camera.
			acceptPhotoLocal = bitmapPath;
			acceptPhoto = key;
			//照片显示
			iv_photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			GlideUtil.loadPic(this, key, R.drawable.ic_default_image, iv_photo);
		}
	}

	/**
	 * 催办
	 */
	private void urgeRectify(String content) {
		cuiban(content);
	}


	/**
	 * 催办/暂用 隐患消息
	 */
	private void cuiban(String content) {
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		// sendPrise3 also receives dangerNo; both calls pass "2" and the record's enterprise
		// number as the target.
		if("0".equals(mIsEnter)&&"2".equals(mType)){
			PriseOrPressUtil.sendPrise3(this, loadingDialog, content, mData.getEnterNo(),
					userInfo.getEnterpriseId() + "", userInfo.getEnterpriseName(),
					userInfo.id + "", userInfo.userName, "2", dangerNo, result -> DebugUtil.toast("催办成功"));

		}else{
			PriseOrPressUtil.sendPrise2(this, loadingDialog, content, mData.getEnterNo(),
					userInfo.getEnterpriseId() + "", userInfo.getEnterpriseName(),
					userInfo.id + "", userInfo.userName, "2", result -> DebugUtil.toast("催办成功"));
		}

	}


	/**
	 * 处理数据
	 */
	private void showData(DangerDetailRecord.ListBean object) {
		if (object == null) {
			return;
		}
		mData = object;
		// Holds (url, label) pairs for the acceptance signature and photo, when present; it is
		// passed to every gallery opener as extra entries.
		List<Pair<String, String>> list = new ArrayList<>();
		if (!TextUtils.isEmpty(object.getAcceptSign())) {
			list.add(new Pair<>(object.getAcceptSign(), "验收签名"));
		}
		if (!TextUtils.isEmpty(object.getAcceptPhoto())) {
			list.add(new Pair<>(object.getAcceptPhoto(), "验收照片"));
		}
		//风险名称
		tv_risk_name.setText(object.getDangerName()+"");
		// The level field must be a numeric string, since a null or non-numeric value throws
		// NumberFormatException here.
		int dangerLevel = Integer.valueOf(object.getDangerLevel());
		tv_risk_level1.setText(LevelUtil.getRiskType(dangerLevel));
		// The second level label is filled only when riskLevel is present; otherwise it is
		// cleared.
		if(!TextUtils.isEmpty(object.getRiskLevel())){
			tv_risk_level2.setText(LevelUtil.getDangerNumToLmType(Integer.valueOf(object.getRiskLevel())));
		}else{
			tv_risk_level2.setText("");
		}
		//发现时间
		tv_found_time.setText(object.getDiscoverTime());
		// The photo field is treated as a list only when it contains both square brackets;
		// otherwise the media row is hidden.
		if(!TextUtils.isEmpty(object.getDangerPhoto())&&(object.getDangerPhoto().contains("["))&& object.getDangerPhoto().contains("]")){
			img_video.setNetData(this, "隐患视图", object.getDangerPhoto(), path -> showDangerPhotoGallery(list, path));
		}else{
			img_video.setVisibility(View.GONE);
		}
		//隐患描述
		tv_desc.setText(object.getDangerDesc()+"");
		//发现人
		tv_discover_name.setText(TextUtils.isEmpty(object.getDiscoverUserName()) ? "无" : object.getDiscoverUserName());
		//隐患状态 1未整改 2未验收 3已闭环 4验收不合格 5已取消 其他为超期未整改
		int hiddenState =Integer.valueOf(object.getHiddenState());
	    switch (hiddenState){
			case 1:
				//未整改
				ll_zg_layout.setVisibility(View.GONE);
				ll_own_layout.setVisibility(View.GONE);
				ll_ys_content.setVisibility(View.GONE);
				tv_cuiban.setVisibility(View.VISIBLE);
				tv_state.setText(Html.fromHtml("<strong><font color=#FF9100>未整改</font></strong>"));
				break;
			case 2:
				//未验收
				ll_zg_layout.setVisibility(View.VISIBLE);
				ll_own_layout.setVisibility(View.VISIBLE);
				ll_ys_content.setVisibility(View.GONE);
				tv_cuiban.setVisibility(View.GONE);
				tv_state.setText(Html.fromHtml("<strong><font color=#5FDD00>未验收</font></strong>"));
				break;
			case 3:
				//已闭环
				ll_zg_layout.setVisibility(View.VISIBLE);
				ll_own_layout.setVisibility(View.VISIBLE);
				ll_ys_content.setVisibility(View.VISIBLE);
				tv_cuiban.setVisibility(View.GONE);
				tv_state.setText(Html.fromHtml("<strong><font color=#6280EB>已闭环</font></strong>"));
				break;
			case 4:
				//验收不合格
				ll_zg_layout.setVisibility(View.GONE);
				ll_own_layout.setVisibility(View.GONE);
				ll_ys_content.setVisibility(View.GONE);
				tv_cuiban.setVisibility(View.VISIBLE);
				tv_state.setText(Html.fromHtml("<strong><font color=#FF9100>验收不合格</font></strong>"));
				break;
			case 5:
				//已取消
				ll_zg_layout.setVisibility(View.GONE);
				ll_own_layout.setVisibility(View.GONE);
				ll_ys_content.setVisibility(View.GONE);
				tv_cuiban.setVisibility(View.GONE);
				tv_state.setText(Html.fromHtml("<strong><font color=#9A9A9A>已取消</font></strong>"));
				break;
			default:
				//超期未整改
				ll_zg_layout.setVisibility(View.GONE);
				ll_own_layout.setVisibility(View.GONE);
				ll_ys_content.setVisibility(View.GONE);
				tv_cuiban.setVisibility(View.VISIBLE);
				tv_state.setText(Html.fromHtml("<strong><font color=#FF0000>超期未整改</font></strong>"));
				break;
	   }

		//整改期限
		if(!TextUtils.isEmpty(object.getRectifyTerm())){
			tv_last_time.setText(object.getRectifyTerm());
		}else{
			tv_last_time.setText("无");
		}
		if(!TextUtils.isEmpty(object.getRectifyTime())){
			tv_now_time.setText(object.getRectifyTime());
		}else{
			tv_now_time.setText("无");
		}
		if(!TextUtils.isEmpty(object.getRectifyMeasure())){
			et_solution.setText(object.getRectifyMeasure());
		}else{
			et_solution.setText("无");
		}
		// Uses the same bracket test as the hazard photos for the post-rectification media.
		if(!TextUtils.isEmpty(object.getRectifyPhoto())&&(object.getRectifyPhoto().contains("["))&& object.getRectifyPhoto().contains("]")){
			img_video_top.setNetData(this, "整改后视图", object.getRectifyPhoto(), path -> showRectifyPhotoGallery(list, path));
		}else{
			img_video_top.setVisibility(View.GONE);
		}

		et_spend.setText(!TextUtils.isEmpty(object.getRectifyMoney()) ? object.getRectifyMoney()+"" : "无");
		if(!TextUtils.isEmpty(object.getRectifyUserName())){
			tv_zg_user_name.setText(object.getRectifyUserName());
		}

		//未整改、未验收时不显示验收信息
		if( !"1".equals(object.getHiddenState())&&!"2".equals(object.getHiddenState())){
			tv_ys_name.setText(object.getAcceptUserName()+"");
			tv_ys_time.setText(object.getAcceptTime()+"");
			//验收签名
			if(!TextUtils.isEmpty(object.getAcceptSign())){
				GlideUtil.loadPic(this, object.getAcceptSign(), R.drawable.ic_add_photo_holder, iv_ys);
				iv_ys.setOnClickListener(view -> showAcceptSignGallery(object, list, view));
			}else {
				iv_ys.setVisibility(View.GONE);
			}
			//验收照片
			if(!TextUtils.isEmpty(mData.getAcceptPhoto())){
				iv_ys_photo.setVisibility(View.VISIBLE);
				GlideUtil.loadPic(this, object.getAcceptPhoto(), R.drawable.ic_add_photo_holder, iv_ys_photo);
				iv_ys_photo.setOnClickListener(view -> showAcceptPhotoGallery(object, list, view));
			}else {
				iv_ys_photo.setVisibility(View.GONE);
			}
		}

		//隐患的分类
		tv_danger_info_classify.setText(StringUtil.empty(object.getBigCateName()));
		tv_danger_info_subClassify.setText(StringUtil.empty(object.getCateNameStr()));
		// copyFor is parsed as a JSON array of people, and the names are joined with commas; for
		// two people A and B the builder holds "A,B," and the trailing comma is cut to give "A,B".
		if(!TextUtils.isEmpty(StringUtil.empty(object.getCopyFor()))){
			list_people=GsonUtil.getGson().fromJson(object.getCopyFor(),new TypeToken<List<CsPeopleBean>>(){}.getType());
			DebugUtil.log("list_people=",new Gson().toJson(list_people));
			if(list_people.size()>0){
				StringBuilder copyPeople=new StringBuilder();
				for (int i=0;i<list_people.size();i++){
					copyPeople.append(list_people.get(i).getUserName()+",");
				}
				tv_danger_info_copyFor.setText(copyPeople.toString().substring(0,copyPeople.toString().length()-1));
			}
		}
	}

	/**
	 * The tapped acceptance photo opens in a gallery with the pairs list; the two media layouts
	 * are passed with the rectification one first.
	 */
	private void showAcceptPhotoGallery(DangerDetailRecord.ListBean object, List<Pair<String, String>> list, View view) {
		GalleryUtil.toGallery(this, object.getAcceptPhoto(), list, img_video_top,img_video);
	}

	/**
	 * Same as the photo case, but starts the gallery from the acceptance signature.
	 */
	private void showAcceptSignGallery(DangerDetailRecord.ListBean object, List<Pair<String, String>> list, View view) {
		GalleryUtil.toGallery(this, object.getAcceptSign(), list, img_video_top,img_video);
	}

	/**
	 * Passes the hazard layout first and the rectification layout second, the reverse of the
	 * acceptance openers.
	 */
	private void showRectifyPhotoGallery(List<Pair<String, String>> list, String s) {
		//整改后视图
		GalleryUtil.toGallery(this, s, list, img_video,img_video_top);
	}

	/**
	 * Opens the tapped hazard photo path with the same argument order as showRectifyPhotoGallery.
	 */
	private void showDangerPhotoGallery(List<Pair<String, String>> list, String s) {
		//隐患的图片
		GalleryUtil.toGallery(this, s, list, img_video,img_video_top);
	}
}
