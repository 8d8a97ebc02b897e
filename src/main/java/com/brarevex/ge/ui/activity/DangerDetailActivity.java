/*
 * Shows one hazard record, fetched by the id in the launching Intent, and lets the user either
 * review its rectification or confirm or negate it, depending on the Intent's type. initData sends
 * the detail request, onDetailResult stores the record in bean, and showView fills the views and
 * switches the two action buttons between review and confirm labels. Signatures are drawn in a
 * bottom dialog and uploaded through QiNiuUploadUtil. The returned keys are kept in govReviewSign,
 * sign1 and sign2, which checkReview and checkTerribleDanger require before they submit. A
 * successful submit posts a MainBus event and closes the screen; init must run before initView and
 * showView because both read type.
 */
package com.brarevex.ge.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.base.DangerConfig;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.DangerConfirmRecord;
import com.brarevex.ge.model.response.DangerDetailRecord;
import com.brarevex.ge.model.response.EnterpriseDangerRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.ReviewRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.ui.dialog.YsBottomDialog;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.ge.utils.DateUtil;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.GlideUtil;
import com.brarevex.ge.utils.LevelUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.MainBus;
import com.brarevex.ge.utils.QiNiuUploadUtil;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DangerDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "DangerDetailActivity";
    /**
     * Record id from the Intent extra "id", sent unchanged in the detail, review and confirm
     * requests.
     */
    private String id;
    /**
     * Screen mode from the Intent; init turns a missing value into "0", which hides the review
     * sections.
     */
    private String type;
    /**
     * Null until onDetailResult accepts a response; showView returns early while it is null.
     */
    private DangerDetailRecord.ListBean bean;
    @ViewInject(id = R.id.scroll_view)
    private ScrollView scroll_view;
    @ViewInject(id = R.id.tv_back_bottom, needClick = true)
    private TextView tv_back_bottom;
    @ViewInject(id = R.id.tv_state)
    private TextView tv_state;
    @ViewInject(id = R.id.tv_ys_name)
    private TextView tv_ys_name;
    @ViewInject(id = R.id.tv_ys_time)
    private TextView tv_ys_time;
    @ViewInject(id = R.id.tv_ok, needClick = true)
    private TextView tv_ok;
    @ViewInject(id = R.id.tv_refuse, needClick = true)
    private TextView tv_refuse;
    @ViewInject(id = R.id.iv_ys)
    private CustomShapeImageView iv_ys;
    @ViewInject(id = R.id.tv_last_time)
    private TextView tv_last_time;
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video_top;
    @ViewInject(id = R.id.ll_risk_location)
    private LinearLayout ll_risk_location;
    @ViewInject(id = R.id.tv_desc)
    private TextView tv_desc;
    @ViewInject(id = R.id.tv_discover_name)
    private TextView tv_discover_name;
    @ViewInject(id = R.id.tv_found_time)
    private TextView tv_found_time;
    @ViewInject(id = R.id.tv_danger_level)
    private TextView tv_risk_name;
    @ViewInject(id = R.id.tv_now_time)
    private TextView tv_now_time;
    @ViewInject(id = R.id.et_solution)
    private TextView et_solution;
    @ViewInject(id = R.id.et_spend)
    private TextView et_spend;
    @ViewInject(id = R.id.iv_ys_photo)
    private CustomShapeImageView iv_ys_photo;
    @ViewInject(id = R.id.tv_risk_level1)
    private TextView tv_risk_level1;
    @ViewInject(id = R.id.tv_risk_level2)
    private TextView tv_risk_level2;
    @ViewInject(id = R.id.ll_own_layout)
    private LinearLayout ll_own_layout;
    @ViewInject(id = R.id.tv_zg_user_name)
    private TextView tv_zg_user_name;
    @ViewInject(id = R.id.ll_ys_content)
    private LinearLayout ll_ys_content;
    @ViewInject(id = R.id.ll_zg_layout)
    private LinearLayout ll_zg_layout;
    @ViewInject(id = R.id.img_video_bottom)
    private ImgVideoLayout img_video_bottom;
    @ViewInject(id = R.id.tv_fc_name)
    private TextView tv_fc_name;
    @ViewInject(id = R.id.ll_fc)
    private LinearLayout ll_fc;
    @ViewInject(id = R.id.et_fc_desc)
    private EditText et_fc_desc;
    @ViewInject(id = R.id.card_signature, needClick = true)
    private CardView card_signature;
    @ViewInject(id = R.id.iv_signature)
    private CustomShapeImageView iv_signature;
    @ViewInject(id = R.id.ll_terrible_risk)
    private LinearLayout ll_terrible_risk;
    @ViewInject(id = R.id.et_terrible_risk_desc)
    private EditText et_terrible_risk_desc;
    @ViewInject(id = R.id.card_signature1, needClick = true)
    private CardView card_signature1;
    @ViewInject(id = R.id.card_signature2, needClick = true)
    private CardView card_signature2;
    @ViewInject(id = R.id.iv_signature1)
    private CustomShapeImageView iv_signature1;
    @ViewInject(id = R.id.iv_signature2)
    private CustomShapeImageView iv_signature2;
    @ViewInject(id = R.id.tv_fc_suggestion)
    private TextView tv_fc_suggestion;
    @ViewInject(id = R.id.ll_review)
    private LinearLayout ll_review;

    private LoadingDialog loadingDialog;

    private String fcUserId;
    private String fcUserName;
    /**
     * Upload keys of the three signatures, set only by the upload callback for slots 0, 1 and 2;
     * an empty or null key counts as unsigned and blocks submission.
     */
    private String govReviewSign, sign1, sign2;
    /**
     * Index chosen in the review suggestion wheel, 0 by default; checkReview sends it plus one, so
     * index 0 goes out as operate "1".
     */
    private int reviewPos=0;

    @Override
    public void setThemeAndLayoutId() {
        activity_layoutId = R.layout.danger_detail_activity;
        activity_theme = APP_THEME.WHITE_THEME;
    }

    @Override
    public void init() {
        setTitleStr("隐患详情");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // A missing extra and the literal text "null" both fall back to "0", so later checks never
        // see null.
        if(TextUtils.isEmpty(type) || "null".equals(type)){
            type="0";
        }
        // One loading dialog is shared by every request and upload, and each result and error
        // handler dismisses it.
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        loadingDialog.show();
        NetClient.request(new ObjectRequest<>(false, DangerDetailRecord.Input.buildInput(id),
                this::onDetailResult,
                this::onDetailError));
    }

    @Override
    public void initView() {
        // Type "0" hides the review input and suggestion sections; any other value shows them.
        ll_fc.setVisibility("0".equals(type) ? View.GONE : View.VISIBLE);
        ll_review.setVisibility("0".equals(type) ? View.GONE : View.VISIBLE);
        LoginRecord.object loginEntity = LoginUtil.getUserInfo();
        if (!"0".equals(type)) {
            // Without a logged-in user, neither the reviewer name nor the suggestion picker
            // listener is set, so the picker cannot open.
            if(loginEntity==null)return;
            tv_fc_name.setText(loginEntity.userName);
            tv_fc_suggestion.setOnClickListener(this::showSuggestionPicker);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_signature:
                getSign(0);
                break;
            case R.id.card_signature1:
                getSign(1);
                break;
            case R.id.card_signature2:
                getSign(2);
                break;
            case R.id.tv_back_bottom:
                finish();
                break;
            case R.id.tv_ok://确认和复查
                // The mode is taken from tv_refuse's label as set by showView. In review mode that
                // label is the "don't review" text, which still contains the review word, so tv_ok
                // takes the review branch there and the confirm branch otherwise.
                String sure = tv_refuse.getText().toString();
                if (sure.contains("复查")) {
                    // This button refuses index 1; for example, the default index 0 passes and is
                    // sent as operate "1".
                    if (reviewPos == 1) {
                        DebugUtil.toast("请修改复查意见~");
                        return;
                    }
                    checkReview();
                } else {
                    checkTerribleDanger(true);
                }
                break;
            case R.id.tv_refuse://否决和不复查
                String refuse = tv_refuse.getText().toString();
                if (refuse.contains("复查")) {
                    // This button refuses index 0, so with the default pick the user must first
                    // choose another suggestion; index 1 is sent as operate "2".
                    if (reviewPos == 0) {
                        DebugUtil.toast("请修改复查意见~");
                        return;
                    }
                    checkReview();
                } else {
                    checkTerribleDanger(false);
                }
                break;
        }
    }

    /**
     * Requires a non-empty explanation, the review signature key and a logged-in user. It then
     * sends the id, operate (reviewPos + 1), the remark, the signature key, the user id and name,
     * and the current time.
     */
    private void checkReview() {
        String remark = et_fc_desc.getText().toString();
        if (TextUtils.isEmpty(remark)) {
            DebugUtil.toast("请输入说明~");
            return;
        }
        if (TextUtils.isEmpty(govReviewSign)) {
            DebugUtil.toast("请签名~");
            return;
        }
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // With no logged-in user, this returns with neither a message nor a request.
        if(userInfo==null)return;
        loadingDialog.show();
        String operate = String.valueOf(reviewPos + 1);
        ObjectRequest<ReviewRecord> objectRequest = new ObjectRequest<ReviewRecord>(false,
                ReviewRecord.Input.buildInput(id, operate, remark, govReviewSign,
                        String.valueOf(userInfo.id), userInfo.userName, DateUtil.getNowTime()),
                record -> onReviewResult(record),
                error -> onReviewError(error));
        NetClient.request(objectRequest);
    }

    /**
     * Fills the hazard, rectification and acceptance sections from bean, then sets the button
     * labels and signature areas for the current type.
     */
    @SuppressLint("SetTextI18n")
    public void showView() {
        if (bean == null) {
            return;
        }
        tv_risk_name.setText(bean.getDangerName() + "");
        tv_risk_level1.setText(LevelUtil.getRiskType(Integer.valueOf(bean.getDangerLevel())));
        tv_risk_level2.setText(StringUtil.empty(bean.getRiskLevel()));
        tv_found_time.setText(StringUtil.empty(bean.getDiscoverTime()));
        tv_discover_name.setText(StringUtil.empty(bean.getDiscoverUserName()));
        tv_desc.setText(StringUtil.empty(bean.getDangerDesc()));
        // Tapping a media item opens the gallery, which is given both media layouts.
        img_video_top.setNetData(this, bean.getDangerPhoto(), path -> GalleryUtil.toGallery(this, path, img_video_top, img_video_bottom));
        tv_last_time.setText(StringUtil.empty(bean.getRectifyTerm()));
        tv_now_time.setText(StringUtil.empty(bean.getRectifyTime()));
        et_solution.setText(StringUtil.empty(bean.getRectifyMeasure()));
        et_spend.setText(StringUtil.empty(bean.getRectifyMoney()));
        tv_zg_user_name.setText(StringUtil.empty(bean.getRectifyUserName()));
        img_video_bottom.setNetData(this, bean.getRectifyPhoto(), path -> GalleryUtil.toGallery(this, path, img_video_top, img_video_bottom));
        // Acceptance comes after the review, so its section shows only once someone has accepted.
        ll_ys_content.setVisibility(TextUtils.isEmpty(bean.getAcceptUserName()) ? View.GONE : View.VISIBLE);
        tv_ys_name.setText(StringUtil.empty(bean.getAcceptUserName()));
        tv_ys_time.setText(StringUtil.empty(bean.getAcceptTime()));
        // The acceptance signature and photo are loaded only when their URLs are present;
        // otherwise those image views are left unloaded.
        if (!TextUtils.isEmpty(bean.getAcceptSign())) {
            GlideUtil.loadPic(this, bean.getAcceptSign(), -1, iv_ys);
        }
        if (!TextUtils.isEmpty(bean.getAcceptPhoto())) {
            GlideUtil.loadPic(this, bean.getAcceptPhoto(), -1, iv_ys_photo);
        }
        // type "1" reviews a rectified danger with one signature; otherwise the danger is
        // confirmed or negated with a description and two signatures. onClick reads tv_refuse.
        boolean review = "1".equals(type);
        tv_ok.setText(review ? "复查" : "确认");
        tv_refuse.setText(review ? "不复查" : "否决");
        // Review mode shows only the single review signature card, while confirm mode shows the
        // description field and both confirmation signature cards; any type other than "1",
        // including "0", gets the confirm layout.
        card_signature.setVisibility(review ? View.VISIBLE : View.GONE);
        ll_terrible_risk.setVisibility(review ? View.GONE : View.VISIBLE);
        card_signature1.setVisibility(review ? View.GONE : View.VISIBLE);
        card_signature2.setVisibility(review ? View.GONE : View.VISIBLE);
    }

    /**
     * Requires the description and both confirmation signatures, then sends the id with operate
     * type "1" for confirm or "2" for negate.
     */
    private void checkTerribleDanger(boolean confirm) {
        String ts = et_terrible_risk_desc.getText().toString();
        if (TextUtils.isEmpty(ts)) {
            DebugUtil.toast("请添加说明！");
            return;
        }
        if (TextUtils.isEmpty(sign1) || TextUtils.isEmpty(sign2)) {
            DebugUtil.toast("请添加签名！");
            return;
        }
        loadingDialog.show();
        String operateType = confirm ? "1" : "2";
        ObjectRequest<DangerConfirmRecord> objectRequest = new ObjectRequest<DangerConfirmRecord>(false,
                DangerConfirmRecord.Input.buildInput(id, operateType),
                record -> onConfirmResult(record),
                error -> onConfirmError(error));
        NetClient.request(objectRequest);
    }

    /**
     * A null response or any code other than 1 counts as failure and keeps the screen open; on
     * success the method posts MainBus.Review so subscribers can react, then finishes.
     */
    private void onReviewResult(ReviewRecord reviewRecord) {
        loadingDialog.dismiss();
        if (reviewRecord == null || reviewRecord.code != 1) {
            DebugUtil.toast("网络异常~");
            return;
        }
        MainBus.Review event = new MainBus.Review();
        EventBus.getDefault().post(event);
        finish();
    }

    private void onReviewError(VolleyError error) {
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    /**
     * The parameter picks the signature slot, 0 for the review signature and 1 or 2 for the
     * confirmation ones, and is passed through to upLoadImg; inside this method it shadows the
     * type field.
     */
    private void getSign(int type) {
        YsBottomDialog ysBottomDialog = new YsBottomDialog(this, true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File thumbFile) {
                DebugUtil.logTest(TAG, "file size=" + thumbFile.length());
                // The loading dialog shown here is dismissed by the upload callback on both
                // success and failure.
                loadingDialog.show();
                upLoadImg(thumbFile.getPath(), type);
            }

            @Override
            public void refue() {

            }
        });
        ysBottomDialog.show();
    }

    /**
     * Same handling as onReviewResult, but it posts MainBus.DangerConfirm.
     */
    private void onConfirmResult(DangerConfirmRecord dangerConfirmRecord) {
        loadingDialog.dismiss();
        if (dangerConfirmRecord == null || dangerConfirmRecord.code != 1) {
            DebugUtil.toast("网络异常~");
            return;
        }
        MainBus.DangerConfirm event = new MainBus.DangerConfirm();
        EventBus.getDefault().post(event);
        finish();
    }

    private void onConfirmError(VolleyError error) {
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    private void onDetailResult(DangerDetailRecord record) {
        loadingDialog.dismiss();
        // A missing object is also rejected, so bean is never set to null here and showView only
        // runs with data.
        if (record == null || record.code != 1 || record.object == null) {
            DebugUtil.toast("没有数据~");
            return;
        }
        bean = record.object;
        showView();
    }

    private void onDetailError(VolleyError error) {
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    //复查意见
    private void applyReviewSuggestion(int index, String value) {
        reviewPos = index;
        tv_fc_suggestion.setText(value);
    }

    private void showSuggestionPicker(View view) {
        // Opens the wheel with the current reviewPos preselected.
        WheelViewBottomDialog dialog = new WheelViewBottomDialog(this, DangerConfig.REVIEW_SUGGESTION, reviewPos, this::applyReviewSuggestion);
        dialog.show();
    }

    private void scrollToBottom() {
        scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * Uploads the signature under the "gov/" prefix. On success, the returned key fills the slot's
     * field and a preview loaded from that key replaces the sign card. On failure, the key is
     * unchanged and the card stays visible, so it can be tapped again.
     */
    private void upLoadImg(String imagePath, int type) {
        QiNiuUploadUtil.upLoadImg(imagePath, "gov/", true, (String key, ResponseInfo info, JSONObject res) -> {
            // An upload fails on an empty key, a missing ResponseInfo, or a response that is not
            // OK.
            if (TextUtils.isEmpty(key) || info == null || !info.isOK()) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
                return;
            }
            loadingDialog.dismiss();
            if (type == 0) {
                govReviewSign = key;
                card_signature.setVisibility(View.GONE);
                iv_signature.setVisibility(View.VISIBLE);
                GlideUtil.loadPic(this, govReviewSign, -1, iv_signature);
            } else if (type == 1) {
                sign1 = key;
                card_signature1.setVisibility(View.GONE);
                iv_signature1.setVisibility(View.VISIBLE);
                GlideUtil.loadPic(this, sign1, -1, iv_signature1);
            } else if (type == 2) {
                sign2 = key;
                card_signature2.setVisibility(View.GONE);
                iv_signature2.setVisibility(View.VISIBLE);
                GlideUtil.loadPic(this, sign2, -1, iv_signature2);
            }

            // The 100 ms delay lets the newly shown preview be laid out before scrolling, so the
            // scroll reaches the new bottom.
            scroll_view.postDelayed(() -> scrollToBottom(), 100);
        }, null);
    }
}
