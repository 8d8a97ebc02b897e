/*
 * Shows the details of one hidden-danger record, named by the "dangerNo" intent extra, and lets
 * the user share a screenshot, urge the responsible unit, cancel a false report, or pass or fail
 * the acceptance. getData loads the detail record and showData fills the views from it. The
 * acceptance flow goes in this order: a SignAcceptDialog opens, an optional camera photo is
 * watermarked, uploaded and kept in acceptPhoto, then the signature file is uploaded and commit
 * sends both keys together with mIsPass. The activity stays registered on EventBus from initView
 * to onDestroy so that it can receive edited-photo events for its own instance.
 */
package com.brarevex.ge.ui.activity.twoDuty;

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
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.CsPeopleBean;
import com.brarevex.ge.model.response.AcceptRecord;
import com.brarevex.ge.model.response.DangerButtonRecord;
import com.brarevex.ge.model.response.DangerHiddenDetailRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.RiskCancelReocrd;
import com.brarevex.ge.ui.activity.risk.LogListActivity;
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

public class DangerHiddenInfoActivity extends BaseActivity implements View.OnClickListener, SignAcceptDialog.SignOrRefuseListener {

    @ViewInject(id = R.id.ll_root)
    private LinearLayout ll_root;
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    @ViewInject(id = R.id.img_video_top)
    private ImgVideoLayout img_video_top;

    @ViewInject(id = R.id.tv_danger_info_classify)
    private TextView tv_danger_info_classify;
    @ViewInject(id = R.id.tv_danger_info_subClassify)
    private TextView tv_danger_info_subClassify;
    @ViewInject(id = R.id.tv_danger_info_copyFor)
    private TextView tv_danger_info_copyFor;

    @ViewInject(id = R.id.tv_danger_level)
    private TextView tv_risk_name;
    @ViewInject(id = R.id.tv_risk_level1)
    private TextView tv_risk_level1;
    @ViewInject(id = R.id.tv_risk_level2)
    private TextView tv_risk_level2;
    @ViewInject(id = R.id.tv_found_time)
    private TextView tv_found_time;
    @ViewInject(id = R.id.tv_discover_name)
    private TextView tv_discover_name;
    @ViewInject(id = R.id.tv_desc)
    private TextView tv_desc;
    @ViewInject(id = R.id.tv_state)
    private TextView tv_state;
    @ViewInject(id = R.id.tv_last_time)
    private TextView tv_last_time;
    @ViewInject(id = R.id.tv_now_time)
    private TextView tv_now_time;
    @ViewInject(id = R.id.tv_zg_user_name)
    private TextView tv_zg_user_name;
    @ViewInject(id = R.id.tv_ys_time)
    private TextView tv_ys_time;
    @ViewInject(id = R.id.tv_ys_name)
    private TextView tv_ys_name;

    @ViewInject(id = R.id.tv_cuiban, needClick = true)
    private TextView tv_cuiban;
    @ViewInject(id = R.id.tv_wu, needClick = true)
    private TextView tv_wu;

    @ViewInject(id = R.id.tv_no_pass, needClick = true)
    private TextView tv_no_pass;
    @ViewInject(id = R.id.tv_pass, needClick = true)
    private TextView tv_pass;

    @ViewInject(id = R.id.et_solution)
    private TextView et_solution;
    @ViewInject(id = R.id.et_spend)
    private TextView et_spend;

    @ViewInject(id = R.id.ll_own_layout)
    private LinearLayout ll_own_layout;
    @ViewInject(id = R.id.ll_zg_layout)
    private LinearLayout ll_zg_layout;
    @ViewInject(id = R.id.ll_ys_content)
    private RelativeLayout ll_ys_content;
    @ViewInject(id = R.id.iv_ys_photo)
    private CustomShapeImageView iv_ys_photo;
    @ViewInject(id = R.id.iv_ys)
    private CustomShapeImageView iv_ys;

    @ViewInject(id = R.id.iv_rizhi)
    private ImageView iv_rizhi;

    /**
     * Read from the intent in init. It is sent in the detail, button-permission and urge requests,
     * and it is passed to the log list.
     */
    private String dangerNo; //安全隐患id编号
    /**
     * The "type" extra. cuiban picks its urge call by comparing it with "2", together with
     * mIsEnter.
     */
    private String mType;
    private String mIsEnter;

    /**
     * Set to one third of the screen width, so a 1080 px wide screen gives 360.
     */
    private int itemWid;

    private LoadingDialog loadingDialog;

    private String mIsPass; // 0通过  1不通过

    /**
     * Key returned by the upload for the acceptance photo. Empty means no photo has been taken
     * yet. The photo tap handlers use this to choose between opening the camera and opening the
     * editor on the existing photo.
     */
    private String acceptPhoto;
    /**
     * Path of the watermarked local file behind acceptPhoto. The photo editor receives it along
     * with the remote key.
     */
    private String acceptPhotoLocal;

    /**
     * The last record shown by showData. The urge, cancel and commit paths read ids from it, so it
     * stays null until a detail response succeeds.
     */
    private DangerHiddenDetailRecord.ListBean mData;
    /**
     * Replaced by the parsed copy-to list whenever a record has copy-for data.
     */
    private List<CsPeopleBean> list_people = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initView. Without it the bus would keep a reference
        // to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the result of the photo editor opened from the sign dialog. Events carry the
     * hashCode of the activity that started the edit, so another instance's edit is ignored here.
     * The edited file is then uploaded the same way as a fresh camera photo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.PhotoEditEvent event) {
        if (event == null) return;
        if (event.hashCode != hashCode()) return;
        upLoadYsImg(event.markPath);
    }

    private void openLogList(View v) {
        IntentUtil.startActivityWithString(this, LogListActivity.class, "dangerNo", dangerNo);
    }

    /**
     * Renders the whole root layout into an ARGB_8888 bitmap at its current size and shares it to
     * the WEIXIN platform with a 200x200 thumbnail. If the layout has not been measured, its width
     * or height is 0 and createBitmap throws. The catch turns that, and any share failure, into a
     * "share failed" toast.
     */
    private void shareScreenshot(int position, View view) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(ll_root.getWidth(), ll_root.getHeight(), Bitmap.Config.ARGB_8888);//创建图片
            Canvas canvas = new Canvas(bitmap);
            ll_root.draw(canvas);
            UMImage umImage = new UMImage(this, bitmap); //bitmap文件
            umImage.setThumb(new UMImage(this, ThumbnailUtils.extractThumbnail(bitmap, 200, 200)));
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(umImage)
                    .share();
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtil.toast("分享失败");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Registration must match the unregister in onDestroy. onEventFresh only works while the
        // activity is registered.
        EventBus.getDefault().register(this);

        setRightClickViews(BaseActivity.RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.icon_share), (index, view) -> {
            shareScreenshot(index, view);
        });
        // Both branches hide the log icon, so openLogList can run only if another caller makes the
        // icon visible.
        if ("1".equals(mType)) {
            iv_rizhi.setVisibility(View.GONE);
        } else {
            iv_rizhi.setVisibility(View.GONE);
        }
        iv_rizhi.setOnClickListener(view2 -> openLogList(view2));
    }

    @Override
    public void init() {
        super.init();
        setTitleStr("隐患详情");
        // The three extras are read here, before initView and getData use them. A missing extra
        // leaves the field null.
        dangerNo = getIntent().getStringExtra("dangerNo");
        mType = getIntent().getStringExtra("type");
        mIsEnter = getIntent().getStringExtra("isEnter");
        // The right-side layout is inflated only so that its ring text can be hidden and its
        // attention icon can get a no-op click handler.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout), (v, view) -> {
        });
        TextView tv_ring = findViewById(R.id.tv_ring);
        ImageView iv_atten = findViewById(R.id.iv_atten);
        tv_ring.setVisibility(View.GONE);
        iv_atten.setOnClickListener(view2 -> {
        });

        itemWid = ScreenUtil.getScreenWid() / 3;
        // getData, upload and commit all show and dismiss this one shared dialog, so it must exist
        // before any request is made.
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    /**
     * Shows the loading dialog and requests the detail by dangerNo. Both the success callback and
     * the error callback dismiss the dialog.
     */
    public void getData() {
        loadingDialog.show();
        NetClient.request(new ObjectRequest<>(false, DangerHiddenDetailRecord.Input.buildInput(dangerNo), (DangerHiddenDetailRecord reocrd) -> {
            onDetailResult(reocrd);
        }, (VolleyError error) -> {
            onDetailError(error);
        }));
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_danger_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cuiban: // 催办
                // Urging needs the loaded record to build its message text and enterprise number,
                // so taps before the detail arrives do nothing.
                if (mData == null) break;
                new CommonInPutDialog(this, "催办", "请您单位按时完成监督检查过程中发现的隐患:描述(" + mData.getDangerDesc() + ")的整改闭环工作！请重视！", "确认", "取消",
                        (msg) -> {
                            submitUrge(msg);
                        }).show();
                break;
            // The message typed into the dialog becomes the cancel reason. cancelTask reads
            // mData's dangerNo without a null check, so a record must already be loaded.
            case R.id.tv_wu: // 是否取消误报
                new CommonInPutDialog(this, "是否取消误报任务？", "", "确认", "取消",
                        (msg) -> {
                            submitCancelTask(msg);
                        }).show();
                break;
            case R.id.tv_pass: {
                // Each new pass or fail attempt resets the outcome flag and clears any photo from
                // an earlier dialog. This makes the first photo tap open the camera again.
                mIsPass = "0";
                acceptPhoto = "";
                acceptPhotoLocal = "";
                // 验收通过
                mSignAcceptDialog = new SignAcceptDialog(this, true, this);
                if (mSignAcceptDialog != null) {
                    ImageView iv_photo = mSignAcceptDialog.findViewById(R.id.iv_photo);
                    iv_photo.setVisibility(View.VISIBLE);
                    iv_photo.setOnClickListener(view -> {
                        pickPassPhotoFromSign(view);
                    });
                }
                mSignAcceptDialog.show();
                break;
            }
            case R.id.tv_no_pass: {
                mIsPass = "1";
                acceptPhoto = "";
                acceptPhotoLocal = "";
                // 验收不通过
                mSignAcceptDialog = new SignAcceptDialog(this, false, this);
                if (mSignAcceptDialog != null) {
                    ImageView iv_photo = mSignAcceptDialog.findViewById(R.id.iv_photo);
                    iv_photo.setVisibility(View.VISIBLE);
                    iv_photo.setOnClickListener(view -> {
                        pickAcceptPhotoFromSign(view);
                    });
                }
                mSignAcceptDialog.show();
                break;
            }
        }
    }

    /**
     * With no photo yet, opens the camera picker for photos only (zero videos selectable). Its
     * result returns through onActivityResult. Once a photo exists, opens the editor on the
     * uploaded key and local file instead. That result returns as a PhotoEditEvent.
     */
    private void pickPassPhotoFromSign(View view) {
        if (TextUtils.isEmpty(acceptPhoto)) {
            me.bzcoder.mediapicker.SmartMediaPicker.Builder mediaPickerBuilder = me.bzcoder.mediapicker.SmartMediaPicker.builder(this);
            mediaPickerBuilder.withMediaPickerType(me.bzcoder.mediapicker.config.MediaPickerEnum.CAMERA);
            mediaPickerBuilder.withMaxVideoSelectable(0);
            mediaPickerBuilder.build().show();
        } else {
            GalleryUtil.toOnePicByEdit(this, acceptPhoto, "验收视图", acceptPhotoLocal);
        }
    }

    /**
     * Same behavior as pickPassPhotoFromSign. It is wired to the fail dialog's photo view.
     */
    private void pickAcceptPhotoFromSign(View view) {
        if (TextUtils.isEmpty(acceptPhoto)) {
            me.bzcoder.mediapicker.SmartMediaPicker.Builder mediaPickerBuilder = me.bzcoder.mediapicker.SmartMediaPicker.builder(this);
            mediaPickerBuilder.withMediaPickerType(me.bzcoder.mediapicker.config.MediaPickerEnum.CAMERA);
            mediaPickerBuilder.withMaxVideoSelectable(0);
            mediaPickerBuilder.build().show();
        } else {
            GalleryUtil.toOnePicByEdit(this, acceptPhoto, "验收视图", acceptPhotoLocal);
        }
    }

    /**
     * The sign dialog currently open. It is null until pass or fail is first tapped, and
     * upLoadYsImg does nothing while it is null.
     */
    private SignAcceptDialog mSignAcceptDialog;

    // 提交催办
    private void submitUrge(String msg) {
        cuiban(msg);
    }

    // 取消误报任务
    private void submitCancelTask(String msg) {
        cancelTask(msg);
    }

    // 验收签名
    private void showAcceptSignGallery(DangerHiddenDetailRecord.ListBean mData, List mediaPairList, View view) {
        GalleryUtil.toGallery(this, mData.getAcceptSign(), mediaPairList, this.img_video_top, this.img_video);
    }

    // 验收照片
    private void showAcceptPhotoGallery(DangerHiddenDetailRecord.ListBean mData, List mediaPairList, View view) {
        GalleryUtil.toGallery(this, mData.getAcceptPhoto(), mediaPairList, this.img_video_top, this.img_video);

    }

    // 隐患显示
    private void showDangerPhotoGallery(List mediaPairList, String path) {
        GalleryUtil.toGallery(this, path, mediaPairList, this.img_video, this.img_video_top);
    }

    // 整改显示
    private void showRectifyPhotoGallery(List mediaPairList, String path) {
        GalleryUtil.toGallery(this, path, mediaPairList, this.img_video, this.img_video_top);
    }

    /**
     * Uploads the signature file into the "gov/" prefix. The result continues in onQiniuUploaded.
     */
    private void upLoadImg(String localFileUrl) {
        QiNiuUploadUtil.upLoadImg(localFileUrl, "gov/", true, (s, info, response) -> {
            onQiniuUploaded(s, info, response);
        }, null);
    }

    /**
     * A non-empty key with an OK response moves on to commit with the signature key. Otherwise the
     * loading dialog shown in signOk is closed here, because commit will not run.
     */
    private void onQiniuUploaded(String s, ResponseInfo info, JSONObject response) {
        if (!TextUtils.isEmpty(s) && info != null && info.isOK()) {
            commit(s);
        } else {
            loadingDialog.dismiss();
            DebugUtil.toast("网络异常~");
        }
    }

    /**
     * Uploads a watermarked or edited acceptance photo. It returns without uploading if no sign
     * dialog or photo view exists, because the result would have nowhere to appear.
     */
    private void upLoadYsImg(String locaFilePath) {
        if (mSignAcceptDialog == null) return;
        ImageView iv_photo = mSignAcceptDialog.findViewById(R.id.iv_photo);
        if (iv_photo == null) return;
        if (!TextUtils.isEmpty(locaFilePath)) {
            loadingDialog.show();
            QiNiuUploadUtil.upLoadImg(locaFilePath, "gov/", true, (s, info, response) -> {
                onYsPhotoUploaded(locaFilePath, iv_photo, s, info, response);
            }, null);
        } else {
            DebugUtil.toast("请检查网络~");
        }
    }

    /**
     * Only a successful upload overwrites acceptPhoto and acceptPhotoLocal and shows the
     * thumbnail. A failed upload keeps any earlier photo.
     */
    private void onYsPhotoUploaded(String locaFilePath, ImageView iv_photo, String s, ResponseInfo info, JSONObject response) {
        loadingDialog.dismiss();
        if (!TextUtils.isEmpty(s) && info != null && info.isOK()) {
            acceptPhotoLocal = locaFilePath;
            acceptPhoto = s;
            iv_photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadPic(this, s, R.drawable.ic_default_image, iv_photo);
        } else {
            DebugUtil.toast("网络异常~");
        }
    }

    // 取消误报任务
    private void cancelTask(String s) {
        NetClient.request(new ObjectRequest<>(false, RiskCancelReocrd.Input.buildInput(mData.getDangerNo(), s), (RiskCancelReocrd reocrd) -> {
            onCancelResult(reocrd);
        }, (VolleyError error) -> {
            DebugUtil.toast("网络异常");
        }));
    }

    /**
     * A response code of 1 means success. The activity then finishes and posts DangerBus so that
     * subscribers can refresh their lists. A failure shows the server message, or a generic
     * network message when there is no response.
     */
    private void onCancelResult(RiskCancelReocrd reocrd) {
        if (reocrd != null && reocrd.code == 1) {
            finish();
            DebugUtil.toast("处理成功");
            EventBus.getDefault().post(new MainBus.DangerBus());
        } else {
            DebugUtil.toast(reocrd != null ? reocrd.message : "网络异常");
        }
    }

    // 提交验收结果（通过或不通过）
    private void commit(String signKey) {
        // The signature upload has already finished at this point. Without a record, no request is
        // sent and this method does not dismiss the loading dialog.
        if (mData == null) return;
        String solution = "";
        if (mSignAcceptDialog != null) {
            // The solution text comes from the dialog's own et_solution view, trimmed. This is
            // separate from the activity's et_solution field.
            solution = ((EditText) mSignAcceptDialog.findViewById(R.id.et_solution)).getText().toString().trim();
        }
        // Sends the user name, photo key (empty if no photo was taken), signature key, record id,
        // solution and mIsPass in one request.
        BaseInput<AcceptRecord> input = AcceptRecord.Input.buildInput(LoginUtil.getUserInfo().userName, acceptPhoto, signKey, mData.getId(), solution, mIsPass);
        NetClient.request(new ObjectRequest<>(false, input, (AcceptRecord reocrd) -> {
            onAcceptResult(reocrd);
        }, (VolleyError error) -> {
            onAcceptError(error);
        }));
    }

    @Override
    public void signOk(File file) {
        loadingDialog.show();
        upLoadImg(file.getPath());
    }

    @Override
    public void refue() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes only the first returned path. An empty result, such as a cancelled camera, stops
        // here. The raw photo is deleted after watermarking, so only the watermarked copy is
        // uploaded.
        List<String> paths = me.bzcoder.mediapicker.SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (paths == null || paths.size() <= 0) return;
        String path = paths.get(0);
        String markBitmapPath = getMarkBitmapPath(path);
        FileUtil.deleteFile(path);
        upLoadYsImg(markBitmapPath);
    }

    /**
     * Location text printed on acceptance photos. It is looked up once and reused for later photos
     * in the same activity.
     */
    private String address;

    /**
     * Draws the location watermark on the photo and saves it at quality 80. The saved name
     * returned by BitmapSaveUtil is used directly as the file path for upload.
     */
    private String getMarkBitmapPath(String path) {
        if (TextUtils.isEmpty(address)) {
            address = GPSUtils.getLocation(this);
        }
        Bitmap bitmap = WaterMarkUtil.addWaterMark(this, path, address);
        String fileName = BitmapSaveUtil.getName();
        BitmapSaveUtil.saveBitmap(fileName, 80, bitmap);
        return fileName;
    }

    // 催办
    private void cuiban(String s) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // When isEnter is "0" and type is "2", the urge goes through sendPrise3 with this dangerNo
        // attached. Every other combination uses sendPrise2 without it. Both calls show the
        // success toast only in their result callback.
        if ("0".equals(mIsEnter) && "2".equals(mType)) {
            PriseOrPressUtil.sendPrise3(this, loadingDialog, s, mData.getEnterNo(), userInfo.getEnterpriseId() + "", userInfo.getEnterpriseName(), userInfo.id + "", userInfo.userName, "2", dangerNo, result -> {
                DebugUtil.toast("催办成功");
            });
            return;
        }
        PriseOrPressUtil.sendPrise2(this, loadingDialog, s, mData.getEnterNo(), userInfo.getEnterpriseId() + "", userInfo.getEnterpriseName(), userInfo.id + "", userInfo.userName, "2", result -> {
            DebugUtil.toast("催办成功");
        });
    }

    /**
     * Closes both dialogs before checking the result, so a failed accept requires the user to tap
     * pass or fail again. The success handling matches onCancelResult.
     */
    private void onAcceptResult(AcceptRecord reocrd) {
        loadingDialog.dismiss();
        mSignAcceptDialog.dismiss();
        if (reocrd != null && reocrd.code == 1) {
            finish();
            DebugUtil.toast("处理成功");
            EventBus.getDefault().post(new MainBus.DangerBus());
        } else {
            DebugUtil.toast(reocrd != null ? reocrd.message : "网络异常");
        }
    }

    private void onAcceptError(VolleyError error) {
        mSignAcceptDialog.dismiss();
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常");
    }

    /**
     * Asks the server which action buttons this enterprise may use on this danger. A request error
     * is silently ignored, so the buttons keep their current visibility.
     */
    private void getButtonPersi(String enterNo) {
        NetClient.request(new ObjectRequest<>(false, DangerButtonRecord.Input.buildInput(dangerNo, enterNo), (DangerButtonRecord reocrd) -> {
            updateButtonVisibility(reocrd);
        }, (VolleyError error) -> {

        }));
    }

    /**
     * Each of the three flags turns on its button only when it equals "1". If the response is not
     * usable, no visibility changes at all.
     */
    private void updateButtonVisibility(DangerButtonRecord reocrd) {
        if (reocrd != null && reocrd.code == 1 && reocrd.object != null) {
            if ("1".equals(reocrd.object.getAcceptBtn())) {
                tv_pass.setVisibility(View.VISIBLE);
            } else {
                tv_pass.setVisibility(View.GONE);
            }

            if ("1".equals(reocrd.object.getAcceptUnqualifiedBtn())) {
                tv_no_pass.setVisibility(View.VISIBLE);
            } else {
                tv_no_pass.setVisibility(View.GONE);
            }

            if ("1".equals(reocrd.object.getCancelBtn())) {
                tv_wu.setVisibility(View.VISIBLE);
            } else {
                tv_wu.setVisibility(View.GONE);
            }
        }
    }

    private void onDetailResult(DangerHiddenDetailRecord reocrd) {
        loadingDialog.dismiss();
        // A null record, a code other than 1, or a missing object all show the same "no data"
        // toast and leave the views as they were.
        if (reocrd == null || reocrd.code != 1 || reocrd.object == null) {
            DebugUtil.toast("没有数据~");
            return;
        }
        showData(reocrd.object);
    }

    private void onDetailError(VolleyError error) {
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    private void showData(DangerHiddenDetailRecord.ListBean bean) {
        if (bean == null) return;
        mData = bean;
        // Holds (url, label) pairs for the acceptance signature and acceptance photo, each only
        // when present. All four gallery handlers share this one list.
        final List mediaPairList = new ArrayList();
        if (!TextUtils.isEmpty(bean.getAcceptSign())) {
            mediaPairList.add(new Pair(bean.getAcceptSign(), "验收签名"));
        }
        if (!TextUtils.isEmpty(bean.getAcceptPhoto())) {
            mediaPairList.add(new Pair(bean.getAcceptPhoto(), "验收照片"));
        }
        tv_risk_name.setText(bean.getDangerName() + "");
        // dangerLevel and hiddenState are parsed with Integer.valueOf, so a null or non-numeric
        // value throws NumberFormatException.
        int dengji = Integer.valueOf(bean.getDangerLevel());
        String riskType = LevelUtil.getRiskType(dengji);
        tv_risk_level1.setText(riskType);
        if (!TextUtils.isEmpty(bean.getRiskLevel())) {
            tv_risk_level2.setText(bean.getRiskLevel());
        } else {
            tv_risk_level2.setText("");
        }
        tv_found_time.setText(bean.getDiscoverTime());
        // Photo fields are treated as a list only when the string contains both "[" and "]".
        // Otherwise the image layout is hidden.
        boolean hasDangerPhotos = !TextUtils.isEmpty(bean.getDangerPhoto()) && bean.getDangerPhoto().contains("[") && bean.getDangerPhoto().contains("]");
        if (hasDangerPhotos) {
            img_video.setNetData(this, "隐患视图", bean.getDangerPhoto(), (path) -> showDangerPhotoGallery(mediaPairList, path));
        } else {
            img_video.setVisibility(View.GONE);
        }
        tv_desc.setText(bean.getDangerDesc() + "");
        tv_discover_name.setText(TextUtils.isEmpty(bean.getDiscoverUserName()) ? "无" : bean.getDiscoverUserName());
        int pd = Integer.valueOf(bean.getHiddenState());
        // The state code decides the section visibility. 2 shows the rectify sections. 3 also
        // shows the acceptance section. 1, 4, 5 and any other value hide all three, and each code
        // gets its own colored label. Any unlisted code, such as 6, is shown as overdue and not
        // rectified.
        switch (pd) {
            case 1:
                // 未整改
                ll_zg_layout.setVisibility(View.GONE);
                ll_own_layout.setVisibility(View.GONE);
                ll_ys_content.setVisibility(View.GONE);
                tv_state.setText(Html.fromHtml("<strong><font color=#FF9100" + ">" + "未整改" + "</font></strong>"));
                break;
            case 2:
                // 未验收
                ll_zg_layout.setVisibility(View.VISIBLE);
                ll_own_layout.setVisibility(View.VISIBLE);
                ll_ys_content.setVisibility(View.GONE);
                tv_state.setText(Html.fromHtml("<strong><font color=#5FDD00" + ">" + "未验收" + "</font></strong>"));
                break;
            case 3:
                // 已闭环
                ll_zg_layout.setVisibility(View.VISIBLE);
                ll_own_layout.setVisibility(View.VISIBLE);
                ll_ys_content.setVisibility(View.VISIBLE);
                tv_state.setText(Html.fromHtml("<strong><font color=#6280EB" + ">" + "已闭环" + "</font></strong>"));
                break;
            case 5:
                // 已取消
                ll_zg_layout.setVisibility(View.GONE);
                ll_own_layout.setVisibility(View.GONE);
                ll_ys_content.setVisibility(View.GONE);
                tv_state.setText(Html.fromHtml("<strong><font color=#9A9A9A" + ">" + "已取消" + "</font></strong>"));
                break;
            case 4:
                // 验收不合格
                ll_zg_layout.setVisibility(View.GONE);
                ll_own_layout.setVisibility(View.GONE);
                ll_ys_content.setVisibility(View.GONE);
                tv_state.setText(Html.fromHtml("<strong><font color=#FF9100" + ">" + "验收不合格" + "</font></strong>"));
                break;
            default:
                ll_zg_layout.setVisibility(View.GONE);
                ll_own_layout.setVisibility(View.GONE);
                ll_ys_content.setVisibility(View.GONE);
                tv_state.setText(Html.fromHtml("<strong><font color=#FF0000" + ">" + "超期未整改" + "</font></strong>"));
                break;
        }

        if (!TextUtils.isEmpty(bean.getRectifyTerm())) {
            tv_last_time.setText(bean.getRectifyTerm());
        } else {
            tv_last_time.setText("无");
        }

        if (!TextUtils.isEmpty(bean.getRectifyTime())) {
            tv_now_time.setText(bean.getRectifyTime());
        } else {
            tv_now_time.setText("无");
        }

        if (!TextUtils.isEmpty(bean.getRectifyMeasure())) {
            et_solution.setText(bean.getRectifyMeasure() + "");
        } else {
            et_solution.setText("无");
        }

        boolean hasRectifyPhotos = !TextUtils.isEmpty(bean.getRectifyPhoto()) && bean.getRectifyPhoto().contains("[") && bean.getRectifyPhoto().contains("]");
        if (hasRectifyPhotos) {
            img_video_top.setNetData(this, "整改后视图", bean.getRectifyPhoto(), (path) -> showRectifyPhotoGallery(mediaPairList, path));
        } else {
            img_video_top.setVisibility(View.GONE);
        }

        // String.valueOf on the string changes nothing. An empty amount shows "无" (none).
        et_spend.setText(!TextUtils.isEmpty(bean.getRectifyMoney()) ? String.valueOf(bean.getRectifyMoney()) : "无");

        if (!TextUtils.isEmpty(bean.getRectifyUserName())) {
            tv_zg_user_name.setText(bean.getRectifyUserName());
        }

        // Acceptance name, time, signature and photo are filled only for states other than "1" and
        // "2". A null name or time becomes the text "null" through the + "" concatenation.
        if (!"1".equals(bean.getHiddenState()) && !"2".equals(bean.getHiddenState())) {
            tv_ys_name.setText(bean.getAcceptUserName() + "");
            tv_ys_time.setText(bean.getAcceptTime() + "");

            if (!TextUtils.isEmpty(bean.getAcceptSign())) {
                GlideUtil.loadPic(DangerHiddenInfoActivity.this, bean.getAcceptSign(), R.drawable.ic_add_photo_holder, iv_ys);
                iv_ys.setOnClickListener(view -> showAcceptSignGallery(bean, mediaPairList, view));
            } else {
                iv_ys.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getAcceptPhoto())) {
                iv_ys_photo.setVisibility(View.VISIBLE);
                GlideUtil.loadPic(DangerHiddenInfoActivity.this, bean.getAcceptPhoto(), R.drawable.ic_add_photo_holder, iv_ys_photo);
                iv_ys_photo.setOnClickListener(view -> showAcceptPhotoGallery(bean, mediaPairList, view));
            } else {
                iv_ys_photo.setVisibility(View.GONE);
            }
        }
        String bigCateName = bean.getBigCateName();
        tv_danger_info_classify.setText(StringUtil.empty(bigCateName));
        tv_danger_info_subClassify.setText(StringUtil.empty(bean.getCateNameStr()));
        // Copy-for holds a JSON array of people. Their user names are joined with commas, and the
        // trailing comma is cut off, so "A" and "B" build "A,B," and display as "A,B". When the
        // field is empty or parses to an empty list, the text view keeps its previous content.
        String peopleInfo = StringUtil.empty(bean.getCopyFor());
        if(! TextUtils.isEmpty(peopleInfo)){
            list_people = GsonUtil.getGson().fromJson(bean.getCopyFor(), new TypeToken<List<CsPeopleBean>>() {}.getType());
            DebugUtil.log("list_people=",new Gson().toJson(list_people));
            if(list_people.size() > 0){
                StringBuilder copyPeople = new StringBuilder();
                for (int i=0;i<list_people.size();i++){
                    copyPeople.append(list_people.get(i).getUserName()+",");
                }
                tv_danger_info_copyFor.setText(copyPeople.toString().substring(0,copyPeople.toString().length() - 1));
            }
        }
    }
}
