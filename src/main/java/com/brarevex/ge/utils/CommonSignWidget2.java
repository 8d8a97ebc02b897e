/*
 * Inflates a titled layout that either takes a new signature on a pad or shows a stored one as an
 * image, switched by canSign. Callers pass a WidgetConfig and may set a listener. Tapping confirm
 * saves the drawing to a file, reports its path, and uploads it through QiNiuUploadUtil, whose
 * callback reports the result. Each listener call is skipped while no listener is set.
 */
package com.brarevex.ge.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.base.Constants;
import com.brarevex.ge.ui.widget.sigcap.SignatureInputView;
import com.brarevex.ge.utils.debugLog.DebugUtil;

import java.io.File;

/**
 * 签名控件: a titled signature pad that uploads the signature, or, when signing is off, the saved
 * signature image. Upload: onOriginalSignFile(local path), then onUploadSignReturn(ok, uploaded
 * key; "" on failure).
 */
public class CommonSignWidget2 extends LinearLayout {

    private TextView mTitle;
    private SignatureInputView mSignPad;
    private ImageView mSignImage;
    /**
     * The row with the clear and confirm buttons; it is shown and hidden together with the pad.
     */
    private View mButtons;
    private OnCommonSignWidgetListener mListener;

    public CommonSignWidget2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.util_common_sign_widget, this);
        mTitle = findViewById(R.id.util_sign_title);
        mSignPad = findViewById(R.id.util_sign_pad);
        mSignImage = findViewById(R.id.util_sign_image);
        mButtons = findViewById(R.id.util_sign_buttons);
        findViewById(R.id.util_sign_clear).setOnClickListener(v -> mSignPad.clear());
        findViewById(R.id.util_sign_ok).setOnClickListener(v -> uploadSign());
    }

    public void setCanSign(boolean canSign) {
        mSignPad.setVisibility(canSign ? VISIBLE : GONE);
        mButtons.setVisibility(canSign ? VISIBLE : GONE);
        // The image is visible exactly when the pad is not.
        mSignImage.setVisibility(canSign ? GONE : VISIBLE);
    }

    public void setWidgetConfig(WidgetConfig config) {
        mTitle.setText(StringUtil.empty(config.title));
        setCanSign(config.canSign);
        // With no signUrl the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(config.signUrl)) {
            GlideUtil.loadPicWithContext(getContext(), config.signUrl, -1, mSignImage);
        }
    }

    public void setOnCommonSignWidgetListener(OnCommonSignWidgetListener listener) {
        mListener = listener;
    }

    private void uploadSign() {
        // When nothing has been drawn, a toast is shown, no file is written and no listener is
        // called.
        if (!mSignPad.isSignatureInputAvailable()) {
            DebugUtil.toast("请签名！");
            return;
        }
        File file;
        // Any exception while saving ends the method here, before the listener hears of a file.
        try {
            file = mSignPad.saveSignature();
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtil.toast("签名保存失败");
            return;
        }
        String path = file.getPath();
        if (mListener != null) {
            // The local path goes out before the upload starts, so the caller has it even if the
            // upload later fails.
            mListener.onOriginalSignFile(path);
        }
        QiNiuUploadUtil.upLoadImg(path, Constants.QI_NIU_QZ, true, (key, info, response) -> {
            // Success needs both a non-empty key and a response info reporting OK; an OK info with
            // an empty key still counts as failure.
            boolean ok = !TextUtils.isEmpty(key) && info != null && info.isOK();
            if (!ok) {
                DebugUtil.toast("网络异常~");
            }
            if (mListener != null) {
                mListener.onUploadSignReturn(ok, ok ? key : "");
            }
        }, null);
    }

    public static class WidgetConfig {
        public boolean canSign;
        public String title;
        public String signUrl;

        public WidgetConfig(boolean canSign, String title, String signUrl) {
            this.canSign = canSign;
            this.title = title;
            this.signUrl = signUrl;
        }
    }

    public interface OnCommonSignWidgetListener {
        void onOriginalSignFile(String path);

        void onUploadSignReturn(boolean success, String url);
    }
}
