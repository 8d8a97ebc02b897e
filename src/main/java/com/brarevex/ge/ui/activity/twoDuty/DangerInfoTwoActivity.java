/*
 * Shows one hazard record, fetched by the number passed in the intent, and lets the user accept
 * it, cancel it or send an urge for it. init reads the intent extras and creates the loading
 * dialog. initData then calls getData, whose result showData renders and keeps in mData for the
 * later actions. To accept, the user takes a photo in a SignAcceptDialog, which is watermarked,
 * uploaded and kept as a key. The signature file given to signOk is then uploaded, and its key
 * goes to commit, which sends the verdict and, on success, closes the screen and posts a DangerBus
 * event. The activity is registered on EventBus from initView until onDestroy so it can receive
 * edited photos.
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
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.CsPeopleBean;
import com.brarevex.ge.model.response.AcceptRecord;
import com.brarevex.ge.model.response.DangerButtonRecord;
import com.brarevex.ge.model.response.DangerDetailRecordTwo;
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

public class DangerInfoTwoActivity extends BaseActivity implements View.OnClickListener, SignAcceptDialog.SignOrRefuseListener {

    @ViewInject(id = R.id.tv_state)
    private TextView tv_state;
    @ViewInject(id = R.id.tv_found_time)
    private TextView tv_found_time;
    @ViewInject(id = R.id.tv_desc)
    private TextView tv_desc;
    //整改期限
    @ViewInject(id = R.id.tv_last_time)
    private TextView tv_last_time;
    //整改时间
    @ViewInject(id = R.id.tv_now_time)
    private TextView tv_now_time;
    //整改措施
    @ViewInject(id = R.id.et_solution)
    private TextView et_solution;
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    @ViewInject(id = R.id.img_video_top)
    private ImgVideoLayout img_video_top;
    @ViewInject(id = R.id.tv_risk_level1)
    private TextView tv_risk_level1;
    @ViewInject(id = R.id.tv_risk_level2)
    private TextView tv_risk_level2;
    @ViewInject(id = R.id.et_spend)
    private TextView et_spend;
    @ViewInject(id = R.id.tv_discover_name)
    private TextView tv_discover_name;
    @ViewInject(id = R.id.tv_zg_user_name)
    private TextView tv_zg_user_name;
    @ViewInject(id = R.id.tv_ys_name)
    private TextView tv_ys_name;
    @ViewInject(id = R.id.tv_ys_time)
    private TextView tv_ys_time;
    @ViewInject(id = R.id.iv_ys)
    private CustomShapeImageView iv_ys;
    @ViewInject(id = R.id.iv_ys_photo)
    private CustomShapeImageView iv_ys_photo;
    @ViewInject(id = R.id.ll_zg_layout)
    private LinearLayout ll_zg_layout;
    @ViewInject(id = R.id.ll_own_layout)
    private LinearLayout ll_own_layout;
    @ViewInject(id = R.id.ll_ys_content)
    private RelativeLayout ll_ys_content;
    @ViewInject(id = R.id.tv_danger_level)
    private TextView tv_risk_name;
    @ViewInject(id = R.id.tv_pass, needClick = true)
    private TextView tv_pass;
    @ViewInject(id = R.id.tv_no_pass, needClick = true)
    private TextView tv_no_pass;
    @ViewInject(id = R.id.tv_wu, needClick = true)
    private TextView tv_wu;
    /**
     * Record currently on screen, set only by showData; commit returns silently while it is null,
     * but the urge and cancel paths read it directly.
     */
    private DangerDetailRecordTwo.ListBean mData;
    @ViewInject(id = R.id.tv_cuiban, needClick = true)
    private TextView tv_cuiban;
    @ViewInject(id = R.id.tv_danger_info_classify)
    private TextView tv_danger_info_classify;
    @ViewInject(id = R.id.tv_danger_info_subClassify)
    private TextView tv_danger_info_subClassify;
    @ViewInject(id = R.id.tv_danger_info_copyFor)
    private TextView tv_danger_info_copyFor;
    /**
     * Replaced wholesale in showData by the list parsed from the copyFor JSON.
     */
    private List<CsPeopleBean> list_people = new ArrayList<>();
    @ViewInject(id = R.id.ll_root)
    private LinearLayout ll_root;
    @ViewInject(id = R.id.iv_rizhi)
    private ImageView iv_rizhi;
    private int itemWid;
    private SignAcceptDialog mSignAcceptDialog;
    /**
     * Location text used in the photo watermark; it is looked up once when empty and then reused
     * for later photos.
     */
    private String address;
    /**
     * Upload key of the acceptance photo. An empty value means no photo yet, and it is reset on
     * every pass or no-pass click. commit sends it as is.
     */
    private String acceptPhoto;
    /**
     * Local path of the watermarked file behind acceptPhoto, handed to the editor together with
     * the key.
     */
    private String acceptPhotoLocal;
    /**
     * Verdict sent by commit: the pass button sets "0" and the no-pass button sets "1".
     */
    private String mIsPass;
    private String dangerNo;
    private LoadingDialog loadingDialog;
    /**
     * Intent extras read in init; cuiban takes the sendPrise3 path only when isEnter is "0" and
     * type is "2".
     */
    private String mType;
    private String mIsEnter;

    /**
     * Opens the gallery at the acceptance photo, with the labelled acceptance images from showData
     * and both image layouts handed to GalleryUtil.
     */
    private void showAcceptPhotoGallery(DangerDetailRecordTwo.ListBean bean, List pathList, View view) {
        GalleryUtil.toGallery(DangerInfoTwoActivity.this, bean.getAcceptPhoto(), pathList, img_video_top, img_video);
    }

    /**
     * Same as the photo gallery above, but starts at the acceptance signature.
     */
    private void showAcceptSignGallery(DangerDetailRecordTwo.ListBean bean, List pathList, View view) {
        GalleryUtil.toGallery(DangerInfoTwoActivity.this, bean.getAcceptSign(), pathList, img_video_top, img_video);
    }

    /**
     * Builds the acceptance request from the logged-in user name, the acceptPhoto key, the
     * uploaded signature key in url, the record id, the dialog's trimmed et_solution text and
     * mIsPass. Without a dialog, the solution is sent as an empty string.
     */
    private void commit(String url) {
        if (mData == null) return;
        String solution = "";
        if (mSignAcceptDialog != null) {
            solution = ((EditText) mSignAcceptDialog.findViewById(R.id.et_solution)).getText().toString().trim();
        }
        NetClient.request(new ObjectRequest<>(false, AcceptRecord.Input.buildInput(LoginUtil.getUserInfo().userName, acceptPhoto, url, mData.getId(), solution, mIsPass),
                response -> onAcceptDone(response), error -> onAcceptError(error)));
    }

    /**
     * Closes both the sign dialog and the loading dialog, so after a network failure the user has
     * to open the dialog again.
     */
    private void onAcceptError(VolleyError error) {
        mSignAcceptDialog.dismiss();
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常");
    }

    /**
     * Code 1 is success: the screen finishes and DangerBus is posted. Otherwise the server message
     * is shown. The sign dialog is closed in both cases.
     */
    private void onAcceptDone(AcceptRecord response) {
        loadingDialog.dismiss();
        mSignAcceptDialog.dismiss();
        if (response != null && response.code == 1) {
            finish();
            DebugUtil.toast("处理成功");
            EventBus.getDefault()
                    .post(new MainBus.DangerBus());
        } else {
            DebugUtil.toast(response == null ? "网络异常" : response.message);
            return;
        }
    }

    /**
     * Stamps the address onto the picked image, saves it at quality 80 under a fresh name from
     * BitmapSaveUtil, and returns that new path rather than the original.
     */
    private String getMarkBitmapPath(String imgPath) {
        if (TextUtils.isEmpty(address)) {
            address = GPSUtils.getLocation(this);
        }
        Bitmap bm = WaterMarkUtil.addWaterMark(this, imgPath, address);
        String markBitmapPath = BitmapSaveUtil.getName();
        BitmapSaveUtil.saveBitmap(markBitmapPath, 80, bm);
        return markBitmapPath;
    }

    /**
     * Called for camera results and for edited photos. It does nothing without an open sign dialog
     * holding iv_photo, because the uploaded result is shown in that view. An empty path only
     * shows a toast.
     */
    private void upLoadYsImg(String path) {
        if (mSignAcceptDialog == null) return;
        ImageView iv_photo = mSignAcceptDialog.findViewById(R.id.iv_photo);
        if (iv_photo == null) return;
        //上传验收照片
        if (!TextUtils.isEmpty(path)) {
            loadingDialog.show();
            QiNiuUploadUtil.upLoadImg(path, "gov/", true, (key, info, res) -> {
                onAcceptPhotoUploaded(path, iv_photo, key, info, res);
            }, null);
        } else {
            DebugUtil.toast("请检查网络~");
        }
    }

    /**
     * acceptPhoto and acceptPhotoLocal are overwritten only when the key is non-empty and info
     * reports OK, so a failed re-upload keeps the earlier photo. The preview is then loaded by
     * key.
     */
    private void onAcceptPhotoUploaded(String path, ImageView iv_photo, String key,
                                       ResponseInfo info, JSONObject res) {
        loadingDialog.dismiss();
        if (TextUtils.isEmpty(key) || info == null || !info.isOK()) {
            DebugUtil.toast("网络异常~");
            return;
        }
        acceptPhotoLocal = path;
        acceptPhoto = key;
        iv_photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.loadPic(DangerInfoTwoActivity.this, key, R.drawable.ic_default_image, iv_photo);
    }

    /**
     * Signature upload. The loading dialog opened in signOk stays up until this fails or commit's
     * request returns.
     */
    private void upLoadImg(String path) {
        QiNiuUploadUtil.upLoadImg(path, "gov/", true, (key, info, res) -> {
            onUploadComplete(key, info, res);
        }, null);
    }

    /**
     * Dismisses the loading dialog only on failure; on success it stays open through commit.
     */
    private void onUploadComplete(String key, ResponseInfo info, JSONObject res) {
        if (TextUtils.isEmpty(key) || info == null || !info.isOK()) {
            loadingDialog.dismiss();
            DebugUtil.toast("网络异常~");
            return;
        }
        commit(key);
    }

    /**
     * Shows the loading dialog, which both callbacks dismiss.
     */
    public void getData() {
        loadingDialog.show();
        NetClient.request(new ObjectRequest<>(false, DangerDetailRecordTwo.Input.buildInput(dangerNo),
                response -> onDetailLoaded(response), error -> onDetailError(error)));
    }

    private void onDetailError(VolleyError error) {
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    /**
     * Needs code 1 and a non-null object; anything else shows the no-data toast and leaves the
     * screen unfilled.
     */
    private void onDetailLoaded(DangerDetailRecordTwo response) {
        loadingDialog.dismiss();
        if (response == null || response.code != 1 || response.object == null) {
            DebugUtil.toast("没有数据~");
            return;
        }
        showData(response.object);
    }

    /**
     * 验收或取消任务按钮
     */
    private void getButtonPersi(String enterNo) {
        // Request errors are ignored, so the buttons keep their layout visibility.
        NetClient.request(new ObjectRequest<>(false, DangerButtonRecord.Input.buildInput(dangerNo, enterNo),
                response -> applyButtonVisibility(response), error -> {
        }));
    }

    /**
     * Each of the three buttons is shown only when its flag equals "1". Any other value, null
     * included, hides it.
     */
    private void applyButtonVisibility(DangerButtonRecord response) {
        if (response == null || response.code != 1 || response.object == null) {
            return;
        }
        if ("1".equals(response.object.getAcceptBtn())) {
            tv_pass.setVisibility(View.VISIBLE);
        } else {
            tv_pass.setVisibility(View.GONE);
        } if ("1".equals(response.object.getAcceptUnqualifiedBtn())) {
            tv_no_pass.setVisibility(View.VISIBLE);
        } else {
            tv_no_pass.setVisibility(View.GONE);
        } if ("1".equals(response.object.getCancelBtn())) {
            tv_wu.setVisibility(View.VISIBLE);
        } else {
            tv_wu.setVisibility(View.GONE);
        }
    }

    /**
     * pathList holds the acceptance signature and then the acceptance photo, skipping empty ones,
     * each with its label. Every gallery listener below shares this list.
     */
    private void showData(DangerDetailRecordTwo.ListBean bean) {
        if (bean == null) return;
        mData = bean;
        //获取图片
        List<Pair<String, String>> pathList = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.getAcceptSign())) {
            pathList.add(new Pair<>(bean.getAcceptSign(), "验收签名"));
        }
        if (!TextUtils.isEmpty(bean.getAcceptPhoto())) {
            pathList.add(new Pair<>(bean.getAcceptPhoto(), "验收照片"));
        }
        //隐患名称
        tv_risk_name.setText(bean.getDangerName() + "");
        //隐患等级
        int level1 = Integer.valueOf(bean.getDangerLevel());
        // level1 comes from Integer.valueOf on the line above, which throws NumberFormatException
        // for a null or non-numeric level.
        tv_risk_level1.setText(LevelUtil.getRiskType(level1));
        //风险等级
        tv_risk_level2.setText(StringUtil.empty(bean.getRiskLevel()));
        //发现时间
        tv_found_time.setText(bean.getDiscoverTime());
        //隐患图片
        if (!TextUtils.isEmpty(bean.getDangerPhoto()) && bean.getDangerPhoto().contains("[") && bean.getDangerPhoto().contains("]")) {
            // Only a value containing both "[" and "]" is handed to setNetData as a media list;
            // anything else hides the layout.
            img_video.setNetData(this, "隐患视图", bean.getDangerPhoto(), (path) -> showDangerPhotoGallery(pathList, path));
        } else {
            img_video.setVisibility(View.GONE);
        }
        //隐患描述
        tv_desc.setText(bean.getDangerDesc() + "");
        //发现人
        tv_discover_name.setText(TextUtils.isEmpty(bean.getDiscoverUserName()) ? "无" : bean.getDiscoverUserName());
        //状态 1未整改 2未验收 3已闭环 4验收不合格 5已取消 其余为超期未整改
        int state = Integer.valueOf(bean.getHiddenState());
        // Any state outside 1 to 5 falls to default. Only state 2 shows the rectification blocks,
        // and only state 3 shows them together with the acceptance block.
        switch (state) {
            case 1:
                ll_zg_layout.setVisibility(View.GONE);
                ll_own_layout.setVisibility(View.GONE);
                ll_ys_content.setVisibility(View.GONE);
                tv_state.setText(Html.fromHtml("<strong><font color=#FF9100>未整改</font></strong>"));

                break;
            case 2:
                tv_state.setText(Html.fromHtml("<strong><font color=#5FDD00>未验收</font></strong>"));
                ll_zg_layout.setVisibility(View.VISIBLE);
                ll_own_layout.setVisibility(View.VISIBLE);
                ll_ys_content.setVisibility(View.GONE);
                break;
            case 3:
                tv_state.setText(Html.fromHtml("<strong><font color=#6280EB>已闭环</font></strong>"));
                ll_zg_layout.setVisibility(View.VISIBLE);
                ll_own_layout.setVisibility(View.VISIBLE);
                ll_ys_content.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_state.setText(Html.fromHtml("<strong><font color=#FF9100>验收不合格</font></strong>"));
                ll_zg_layout.setVisibility(View.GONE);
                ll_own_layout.setVisibility(View.GONE);
                ll_ys_content.setVisibility(View.GONE);
                break;
            case 5:
                tv_state.setText(Html.fromHtml("<strong><font color=#9A9A9A>已取消</font></strong>"));
                ll_zg_layout.setVisibility(View.GONE);
                ll_own_layout.setVisibility(View.GONE);
                ll_ys_content.setVisibility(View.GONE);
                break;
            default:
                tv_state.setText(Html.fromHtml("<strong><font color=#FF0000>超期未整改</font></strong>"));
                ll_zg_layout.setVisibility(View.GONE);
                ll_own_layout.setVisibility(View.GONE);
                ll_ys_content.setVisibility(View.GONE);
                break;
        }
        //整改期限
        if (!TextUtils.isEmpty(bean.getRectifyTerm())) {
            // Empty rectification fields show "无" instead of a blank.
            tv_last_time.setText(bean.getRectifyTerm() + "");
        } else {
            tv_last_time.setText("无");
        }
        //整改时间
        if (!TextUtils.isEmpty(bean.getRectifyTime())) {
            tv_now_time.setText(bean.getRectifyTime() + "");
        } else {
            tv_now_time.setText("无");
        }
        //整改措施
        if (!TextUtils.isEmpty(bean.getRectifyMeasure())) {
            et_solution.setText(bean.getRectifyMeasure() + "");
        } else {
            et_solution.setText("无");
        }
        //整改后
        if (!TextUtils.isEmpty(bean.getRectifyPhoto()) && bean.getRectifyPhoto().contains("[") && bean.getRectifyPhoto().contains("]")) {
            // Same bracket check as the hazard media, applied to the after-rectification media.
            img_video_top.setNetData(this, "整改后视图", bean.getRectifyPhoto(), (path) -> showRectifyPhotoGallery(pathList, path));
        } else {
            img_video_top.setVisibility(View.GONE);
        }
        //费用
        et_spend.setText(TextUtils.isEmpty(bean.getRectifyMoney()) ? "无" : String.valueOf(bean.getRectifyMoney()));
        //整改人
        if (!TextUtils.isEmpty(bean.getRectifyUserName())) {
            // When the name is empty the view keeps its layout text.
            tv_zg_user_name.setText(bean.getRectifyUserName());
        }
        // Compared as strings, so acceptance details are filled for every state except "1" and
        // "2", even where ll_ys_content stays hidden.
        if (!"1".equals(bean.getHiddenState()) && !"2".equals(bean.getHiddenState())) {
            //验收人
            tv_ys_name.setText(bean.getAcceptUserName() + "");
            //验收时间
            tv_ys_time.setText(bean.getAcceptTime() + "");
            //验收签名
            if (!TextUtils.isEmpty(bean.getAcceptSign())) {
                // Uses a placeholder while loading; tapping opens the gallery at the signature.
                GlideUtil.loadPic(DangerInfoTwoActivity.this, bean.getAcceptSign(), R.drawable.ic_add_photo_holder, iv_ys);
                iv_ys.setOnClickListener((view) -> showAcceptSignGallery(bean, pathList, view));
            } else {
                iv_ys.setVisibility(View.GONE);
            }
            //验收图片
            if (!TextUtils.isEmpty(bean.getAcceptPhoto())) {
                // Made visible explicitly because the other branch may have hidden it.
                iv_ys_photo.setVisibility(View.VISIBLE);
                GlideUtil.loadPic(DangerInfoTwoActivity.this, bean.getAcceptPhoto(), R.drawable.ic_add_photo_holder, iv_ys_photo);
                iv_ys_photo.setOnClickListener((view) -> showAcceptPhotoGallery(bean, pathList, view));
            } else {
                iv_ys_photo.setVisibility(View.GONE);
            }
        }
        //类别
        tv_danger_info_classify.setText(StringUtil.empty(bean.getBigCateName()));
        //子类别
        tv_danger_info_subClassify.setText(StringUtil.empty(bean.getCateNameStr()));
        //抄送人
        if (!TextUtils.isEmpty(StringUtil.empty(bean.getCopyFor()))) {
            // copyFor is parsed as a JSON array of CsPeopleBean.
            list_people = GsonUtil.getGson().fromJson(bean.getCopyFor(), new TypeToken<List<CsPeopleBean>>() {
            }.getType());
            DebugUtil.log("list_people=", new Gson().toJson(list_people));
            // An empty list leaves the copy-to view as laid out.
            if (list_people.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < list_people.size(); i++) {
                    builder.append(list_people.get(i).getUserName() + ",");
                }
                // Drops the trailing comma: names A and B build "A,B," and become "A,B".
                tv_danger_info_copyFor.setText(builder.toString().substring(0, builder.toString().length() - 1));
            }
        }
    }

    /**
     * Opens the gallery at the tapped hazard media, sharing pathList with the other listeners.
     */
    private void showDangerPhotoGallery(List<Pair<String, String>> pathList, String path) {
        GalleryUtil.toGallery(DangerInfoTwoActivity.this, path, pathList, img_video, img_video_top);
    }

    /**
     * Same as the hazard gallery, for tapped after-rectification media.
     */
    private void showRectifyPhotoGallery(List<Pair<String, String>> pathList, String path) {
        GalleryUtil.toGallery(DangerInfoTwoActivity.this, path, pathList, img_video, img_video_top);
    }

    @Override
    public void init() {
        super.init();
        setTitleStr("隐患详情");
        // Extras are read here, before initData calls getData, which needs dangerNo.
        dangerNo = getIntent().getStringExtra("dangerNo");
        mType = getIntent().getStringExtra("type");
        mIsEnter = getIntent().getStringExtra("isEnter");
        //右上角图标
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout), (mRightTitlePos, choiceContent) -> {

        });
        // These views belong to risk_right_layout, added by the call above, so they can only be
        // found after it.
        TextView tv_ring = findViewById(R.id.tv_ring);
        ImageView iv_atten = findViewById(R.id.iv_atten);
        tv_ring.setVisibility(View.GONE);
        iv_atten.setOnClickListener(view -> {

        });
        // One third of the screen width.
        itemWid = ScreenUtil.getScreenWid() / 3;
        // Created here because every request path shows or dismisses it, so init must run first.
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        // Needed for onEventFresh; matched by unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Share icon on the right; tapping it shares a screenshot of ll_root.
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.icon_share),
                (choicePos, choiceView) -> shareScreenshot(choicePos, choiceView));

        if ("1".equals(mType)) {
            iv_rizhi.setVisibility(View.GONE);
        } else {
            iv_rizhi.setVisibility(View.GONE);
        }
        // Opens the log list for the same dangerNo.
        iv_rizhi.setOnClickListener(view -> openDangerLog(view));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked path is used. The original file is deleted once the watermarked
        // copy is saved, so only the copy is uploaded.
        List<String> paths = me.bzcoder.mediapicker.SmartMediaPicker.getResultData(DangerInfoTwoActivity.this, requestCode, resultCode, data);
        if (paths != null && paths.size() > 0) {
            String imgPath = paths.get(0);
            String markImgPath = getMarkBitmapPath(imgPath);
            FileUtil.deleteFile(imgPath);
            upLoadYsImg(markImgPath);
        }
    }

    /**
     * Draws ll_root at its current size into an ARGB_8888 bitmap. Before layout the size is zero,
     * createBitmap throws, and the catch reports a failed share.
     */
    private void shareScreenshot(int index, View choiceView) {
        try {
            Bitmap bmp = Bitmap.createBitmap(ll_root.getWidth(), ll_root.getHeight(), Bitmap.Config.ARGB_8888);//这个是前提
            Canvas canvas = new Canvas(bmp);
            ll_root.draw(canvas);
            // 1.图片资源
            UMImage image = new UMImage(DangerInfoTwoActivity.this, bmp);
            //缩略图
            UMImage thumb = new UMImage(DangerInfoTwoActivity.this, ThumbnailUtils.extractThumbnail(bmp, 200, 200));
            // The thumbnail is a 200 by 200 crop of the same screenshot.
            image.setThumb(thumb);

            // Shares straight to WeChat, with no platform chooser.
            new ShareAction(DangerInfoTwoActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();//这是直接分享

        } catch (Exception e) {
            e.printStackTrace();
            DebugUtil.toast("分享失败");
        }
    }

    private void openDangerLog(View view) {
        IntentUtil.startActivityWithString(DangerInfoTwoActivity.this, LogListActivity.class, "dangerNo", dangerNo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.PhotoEditEvent editEvent) {
        // Comparing hashCode keeps events meant for another instance of this screen from being
        // uploaded here.
        if (editEvent != null && editEvent.hashCode == hashCode()) {
            upLoadYsImg(editEvent.markPath);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        // Read by BaseActivity to pick the theme and inflate activity_danger_info.
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_danger_info;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_cuiban:
                // The prompt is prefilled with the hazard description; confirmed text goes through
                // urge to cuiban.
                new CommonInPutDialog(this, "催办", "请您单位按时完成监督检查过程中发现的隐患:描述(" + mData.getDangerDesc() + ")的整改闭环工作！请重视！", "确认", "取消", (content) -> {
                    urge(content);
                }).show();
                break;
            case R.id.tv_pass:
                // Clearing the photo state keeps a previous attempt's photo from being sent with
                // this verdict.
                mIsPass = "0";
                acceptPhoto = "";
                acceptPhotoLocal = "";
                // true marks the pass dialog; this activity receives signOk.
                mSignAcceptDialog = new SignAcceptDialog(this, true, DangerInfoTwoActivity.this);
                if (mSignAcceptDialog != null) {
                    ImageView iv_photo = mSignAcceptDialog.findViewById(R.id.iv_photo);
                    iv_photo.setVisibility(View.VISIBLE);
                    iv_photo.setOnClickListener((v) -> openAcceptPhotoEditor(v));
                }
                mSignAcceptDialog.show();
                break;
            case R.id.tv_no_pass:
                // Same flow as pass, with "1" as the verdict and false for the dialog.
                mIsPass = "1";
                acceptPhoto = "";
                acceptPhotoLocal = "";
                mSignAcceptDialog = new SignAcceptDialog(this, false, DangerInfoTwoActivity.this);
                if (mSignAcceptDialog != null) {
                    ImageView iv_photo = mSignAcceptDialog.findViewById(R.id.iv_photo);
                    iv_photo.setVisibility(View.VISIBLE);
                    iv_photo.setOnClickListener((v) -> pickAcceptPhoto(v));
                }
                mSignAcceptDialog.show();
                break;
            case R.id.tv_wu:
                // The text entered in the dialog is sent as the cancellation note.
                new CommonInPutDialog(this, "是否取消误报任务？", "", "确认", "取消", (String content) -> {
                    cancelTaskWithNote(content);
                }).show();
                break;
        }
    }

    /**
     * With no uploaded photo, opens a camera-only picker allowing no video, and the result arrives
     * in onActivityResult. Otherwise it opens the editor on the uploaded photo, whose result comes
     * back as a PhotoEditEvent.
     */
    private void pickAcceptPhoto(View view) {
        if (TextUtils.isEmpty(acceptPhoto)) {
            me.bzcoder.mediapicker.SmartMediaPicker.Builder mediaPickerBuilder = me.bzcoder.mediapicker.SmartMediaPicker.builder(
                    DangerInfoTwoActivity.this);
            mediaPickerBuilder.withMediaPickerType(me.bzcoder.mediapicker.config.MediaPickerEnum.CAMERA);
            mediaPickerBuilder.withMaxVideoSelectable(0);
            mediaPickerBuilder.build().show();
        } else {
            GalleryUtil.toOnePicByEdit(DangerInfoTwoActivity.this, acceptPhoto, "验收视图", acceptPhotoLocal);
        }
    }

    /**
     * Same logic as pickAcceptPhoto, used by the pass dialog.
     */
    private void openAcceptPhotoEditor(View view) {
        if (TextUtils.isEmpty(acceptPhoto)) {
            me.bzcoder.mediapicker.SmartMediaPicker.Builder mediaPickerBuilder = me.bzcoder.mediapicker.SmartMediaPicker.builder(
                    DangerInfoTwoActivity.this);
            mediaPickerBuilder.withMediaPickerType(me.bzcoder.mediapicker.config.MediaPickerEnum.CAMERA);
            mediaPickerBuilder.withMaxVideoSelectable(0);
            mediaPickerBuilder.build().show();
        } else {
            GalleryUtil.toOnePicByEdit(DangerInfoTwoActivity.this, acceptPhoto, "验收视图", acceptPhotoLocal);
        }
    }

    //取消任务确认
    private void cancelTaskWithNote(String content) {
        cancelTask(content);
    }

    //催办
    private void urge(String content) {
        cuiban(content);
    }


    /**
     * Uses the dangerNo from the loaded record, not the intent extra.
     */
    private void cancelTask(String content) {
        NetClient.request(new ObjectRequest<>(false, RiskCancelReocrd.Input.buildInput(mData.getDangerNo(), content),
                response -> onCancelDone(response), error -> DebugUtil.toast("网络异常")));
    }

    /**
     * Mirrors onAcceptDone, but there are no dialogs to dismiss.
     */
    private void onCancelDone(RiskCancelReocrd response) {
        if (response == null || response.code != 1) {
            DebugUtil.toast(response == null ? "网络异常" : response.message);
            return;
        }
        finish();
        DebugUtil.toast("处理成功");
        EventBus.getDefault()
                .post(new MainBus.DangerBus());
    }

    /**
     * Both branches send the content, the record's enterNo, the user's enterprise id and id as
     * strings, the enterprise and user names, and the constant "2". Only the sendPrise3 branch
     * also sends dangerNo.
     */
    private void cuiban(String content) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if ("0".equals(mIsEnter) && "2".equals(mType)) {
            PriseOrPressUtil.sendPrise3(this, loadingDialog, content, mData.getEnterNo(), userInfo.getEnterpriseId() + "", userInfo.getEnterpriseName(),
                    userInfo.id + "", userInfo.userName, "2", dangerNo, response -> {
                        DebugUtil.toast("催办成功");
                    });
        } else {
            PriseOrPressUtil.sendPrise2(this, loadingDialog, content, mData.getEnterNo(), userInfo.getEnterpriseId() + "", userInfo.getEnterpriseName(),
                    userInfo.id + "", userInfo.userName, "2", response -> {
                        DebugUtil.toast("催办成功");
                    });
        }


    }

    @Override
    public void signOk(File file) {//签名
        // The loading dialog opened here covers both the signature upload and commit's request.
        loadingDialog.show();
        upLoadImg(file.getPath());
    }

    @Override
    public void refue() {
    }
}
