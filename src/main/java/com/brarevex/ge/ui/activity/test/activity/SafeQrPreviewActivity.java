/*
 * Shows the image whose URL arrives in the "url" extra in a zoomable PhotoView loaded through
 * GlideUtil; SafeTestDetailActivity opens it when its QR code image is tapped.
 */
package com.brarevex.ge.ui.activity.test.activity;

import uk.co.senab.photoview.PhotoView;
import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.GlideUtil;
import com.brarevex.ge.utils.inject.ViewInject;

public class SafeQrPreviewActivity extends BaseActivity {
    private String url;

    @ViewInject(id = R.id.photoview)
    PhotoView photoview;

    @Override
    public void init() {
        super.init();
        setTitleStr("预览");
        url = getIntent().getStringExtra("url");
        GlideUtil.loadPic(this,url,-1,photoview);
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.safe_qr_preview;
    }

}
