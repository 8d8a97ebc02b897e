/*
 * Shows the details of a drill passed in through intent extras and lets the user open its attached
 * file. initView fills tv1 to tv5 from the extras and tv6 from the file path; tapping tv6 with a
 * non-empty path starts fileManagerPermission. That method checks storage access by API level.
 * From R it needs all-files access, which it asks for on the system settings screen with request
 * code 22000 and checks again in onActivityResult. From M up to R it uses the runtime read and
 * write permissions through RxPermissions while a description dialog is shown. Once access is
 * available, showPdf opens images in the gallery, or downloads other files into Constants.dir and
 * opens the saved copy in WebActivity, keeping its path in loacalPath.
 */
package com.brarevex.ge.ui.activity.urge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.base.Constants;
import com.brarevex.ge.ui.activity.WebActivity;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.CommonDialog;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.GlideUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.PermissionUtils;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import io.reactivex.functions.Consumer;

import org.xutils.http.RequestParams;

public class DrillDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.tv1)
    TextView tv1;
    @ViewInject(id = R.id.tv2)
    TextView tv2;
    @ViewInject(id = R.id.tv3)
    TextView tv3;
    @ViewInject(id = R.id.tv4)
    TextView tv4;
    @ViewInject(id = R.id.tv5)
    TextView tv5;
    @ViewInject(id = R.id.tv6, needClick = true)
    TextView tv6;
    /**
     * Path of the attachment as sent by the caller; showPdf appends it to the files host URL and
     * uses its last path segment as the local file name.
     */
    private String mFile;
    /**
     * Created only in the pre-R branch of fileManagerPermission, just before requestPermission,
     * whose callback dismisses it, so the two must run in that order.
     */
    private PermissionDescriptionDialog permissionDialog;
    private LoadingDialog loadingDialog;
    /**
     * Null until a download succeeds; afterwards showPdf reopens this saved copy instead of
     * downloading again.
     */
    private String loacalPath;

    @Override
    public void initView() {
        super.initView();
        setTitleStr("演练详情");
        // Must exist before showPdf runs, since the download shows and dismisses it.
        loadingDialog = new LoadingDialog(this, -1, null);
        // 演练名称
        String planName = getIntent().getStringExtra("name");
        // 演练时间
        String time = getIntent().getStringExtra("time");
        // 地点
        String address = getIntent().getStringExtra("location");
        // 涉及单位
        String relateStr = getIntent().getStringExtra("relate");
        // 责任部门
        String departStr = getIntent().getStringExtra("deaprt");
        mFile = getIntent().getStringExtra("file");

        setContent(tv1, planName, "无");
        setContent(tv2, time, "无");
        setContent(tv3, address, "无");
        setContent(tv4, relateStr, "无");
        setContent(tv5, departStr, "无");
        setContent(tv6, mFile, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv6:
                // An empty or missing path makes the tap do nothing, so showPdf is not reached
                // with a null mFile from this route.
                if (!TextUtils.isEmpty(mFile)){
                    fileManagerPermission();
                }
                break;
            default:
                break;
        }
    }
    /**
     * requestEachCombined emits one Permission for both storage permissions. It is granted only if
     * both were granted, and it has shouldShowRequestPermissionRationale set if either was denied
     * without "never ask again"; otherwise the denial is permanent.
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {

        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // The description dialog is dismissed on every outcome; only a grant
                            // goes on to open the file.
                            permissionDialog.dismiss();
                            showPdf();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            permissionDialog.dismiss();
                        } else {
                            permissionDialog.dismiss();
                            // A permanent denial can only be undone in system settings, so the
                            // user is told to enable the permission there.
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }
                    }
                });
    }
    private void showPdf() {
        try {
            // Images are shown straight from mFile without being downloaded.
            if (GlideUtil.isPic(mFile)) {
                GalleryUtil.toOnePic(DrillDetailActivity.this, mFile);
            } else {
                // A copy from an earlier successful download is reused, so repeat taps skip the
                // network.
                if (!TextUtils.isEmpty(loacalPath)){
                    IntentUtil.startActivityWithString(this, WebActivity.class, "weburl", loacalPath);
                    return;
                }
                // Keeps the text after the last separator: "docs/drill/a.pdf" gives "a.pdf". With
                // no separator, lastIndexOf returns -1, the start index becomes 0, and the whole
                // string is kept.
                String name = mFile.substring(mFile.lastIndexOf(File.separator) + 1);
                File file1 = new File(Constants.dir);
                // Creates the directory chain so the download has somewhere to be saved.
                if (!file1.exists())// 不存在
                    file1.mkdirs();
                String urlString = "http://files.example/"+ mFile;
                RequestParams params = new RequestParams(urlString);
                // The save path is Constants.dir joined to name by plain concatenation, with no
                // separator added here.
                params.setSaveFilePath(Constants.dir + name);
                loadingDialog.show();
                // xUtils runs the download asynchronously and reports back through these
                // callbacks; onFinished follows success, error or cancel, so the dialog may be
                // dismissed twice for one download.
                org.xutils.x.http().get(params, new org.xutils.common.Callback.CommonCallback<File>() {

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        loadingDialog.dismiss();
                        // Unlike a cancel, a failure also tells the user with a toast.
                        DebugUtil.toast("文件下载失败！");
                    }

                    @Override
                    public void onFinished() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(File arg0) {
                        loadingDialog.dismiss();
                        // Recorded only after success, so a failed or cancelled download is tried
                        // again on the next tap.
                        loacalPath =Constants.dir + name;
                        IntentUtil.startActivityWithString(DrillDetailActivity.this, WebActivity.class, "weburl", loacalPath);
                    }

                });
            }
        } catch (Exception e) {
            // Any exception thrown while preparing the download or opening the file is only
            // logged.
            e.printStackTrace();
        }
    }
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.urge_drill_detail_activity;
    }

    /**
     * 开启文件管理读写
     */
    public void fileManagerPermission() {
        // From API 30 (R), the ordinary storage permissions are not used; the app needs all-files
        // access granted in system settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()){
                showPdf();
            }else {
                new CommonDialog(this, "提示", "查看详情需要获取文件读取权限", "确认", "取消", new CommonDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick() {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        // 22000 is the request code that onActivityResult checks to recognise the
                        // return from this settings screen.
                        startActivityForResult(intent, 22000);
                    }
                }).show();
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23 to 29 use runtime permissions; if read access is already held, the file opens
            // at once.
            if (PermissionUtils.getReadPermission(this)) {
                showPdf();
            } else {
                permissionDialog = new PermissionDescriptionDialog(this, getResources().getString(R.string.read_permission), "查看详情是PDF格式，所以需要存储权限");
                permissionDialog.show();
                requestPermission();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not used; access is checked again directly with
        // isExternalStorageManager instead.
        if (requestCode == 22000) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()){
                    showPdf();
                }else {
                    DebugUtil.toast("请设置中打开允许管理所有文件！");
                }
            }
        }
    }
}
