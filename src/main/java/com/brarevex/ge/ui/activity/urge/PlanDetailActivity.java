/*
 * Shows a plan's details from intent extras and lets the user open its attached file. initView
 * fills the fields, turning the type code into a label, and puts the file path in tv6; tapping tv6
 * with a non-empty path calls fileManagerPermission. That method gets storage access according to
 * API level. On R and above it asks for all-files access on the system settings screen and checks
 * it again in onActivityResult under request code 22000. From M up to R it asks for runtime read
 * and write permissions through RxPermissions. With access in hand, showPdf shows images in the
 * gallery, or downloads other files to Constants.dir with xUtils and opens the local copy in
 * WebActivity, remembering that copy in loacalPath.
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

public class PlanDetailActivity extends BaseActivity implements View.OnClickListener {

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
     * Attachment path from the "file" extra; showPdf appends it to the files host URL and names
     * the saved copy after its last segment.
     */
    private String mFile;
    /**
     * Set only just before requestPermission in the pre-R branch; the permission callback
     * dismisses it and relies on it being non-null.
     */
    private PermissionDescriptionDialog permissionDialog;
    private LoadingDialog loadingDialog;
    /**
     * Stays null until a download succeeds, after which showPdf opens this path directly.
     */
    private String loacalPath;

    @Override
    public void initView() {
        super.initView();
        setTitleStr("预案详情");
        // Created here because showPdf shows and dismisses it around the download.
        loadingDialog = new LoadingDialog(this, -1, null);
        // 预案名称
        String name = getIntent().getStringExtra("name");
        // 预案类型
        String type = getIntent().getStringExtra("type");
        // 预案风险
        String risk = getIntent().getStringExtra("risk");
        // 适用场所
        String place = getIntent().getStringExtra("place");
        // 责任部门
        String department = getIntent().getStringExtra("deaprt");
        mFile = getIntent().getStringExtra("file");

        setContent(tv1, name, "无");

        // Maps the type code to a label: "1" gives comprehensive plan, "2" special plan and "3"
        // on-site disposal plan. Any other value, null included, falls back to the label for "1".
        if ("1".equals(type)) {
            setContent(tv2, "综合预案", "无");
        } else if ("2".equals(type)) {
            setContent(tv2, "专项预案", "无");
        } else if ("3".equals(type)) {
            setContent(tv2, "现场处置方案", "无");
        } else {
            setContent(tv2, "综合预案", "无");
        }
        setContent(tv3, risk, "无");
        setContent(tv4, place, "无");
        setContent(tv5, department, "无");
        setContent(tv6, mFile, "");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv6:
                // Taps with no attachment are ignored, which keeps showPdf from being reached here
                // with an empty path.
                if (!TextUtils.isEmpty(mFile)){
                    fileManagerPermission();
                }
                break;
            default:
                break;
        }
    }
    /**
     * The combined request yields a single Permission. It is granted when both storage permissions
     * are granted, and it has shouldShowRequestPermissionRationale set when a denial can still be
     * asked again; otherwise the denial is permanent.
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {

        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // Each branch closes the description dialog; only the granted branch
                            // goes on to the file.
                            permissionDialog.dismiss();
                            showPdf();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            permissionDialog.dismiss();
                        } else {
                            permissionDialog.dismiss();
                            // After a permanent denial the system no longer shows a prompt, so the
                            // user is sent to settings.
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }
                    }
                });
    }
    private void showPdf() {
        try {
            // Pictures open in the gallery directly from mFile, without a local copy.
            if (GlideUtil.isPic(mFile)) {
                GalleryUtil.toOnePic(this, mFile);
            } else {
                // Reuses the copy from an earlier successful download.
                if (!TextUtils.isEmpty(loacalPath)){
                    IntentUtil.startActivityWithString(this, WebActivity.class, "weburl", loacalPath);
                    return;
                }
                // The local file name is the last path segment: "plans/2/b.docx" gives "b.docx". A
                // path with no separator gives lastIndexOf -1, so the whole string is used.
                String name = mFile.substring(mFile.lastIndexOf(File.separator) + 1);
                File file1 = new File(Constants.dir);
                // Makes the target directory, including any parents, if it is missing.
                if (!file1.exists())// 不存在
                    file1.mkdirs();
                String urlString = "http://files.example/"+ mFile;
                RequestParams params = new RequestParams(urlString);
                // The save path is Constants.dir plus name, concatenated directly.
                params.setSaveFilePath(Constants.dir + name);
                loadingDialog.show();
                // The download runs asynchronously; onFinished runs after success, error or
                // cancel, so dismiss can be called twice for one download.
                org.xutils.x.http().get(params, new org.xutils.common.Callback.CommonCallback<File>() {

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        // A failed download only closes the dialog and shows no message.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFinished() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(File arg0) {
                        loadingDialog.dismiss();
                        // Set only on success, so the next tap tries again after a failure.
                        loacalPath =Constants.dir + name;
                        IntentUtil.startActivityWithString( PlanDetailActivity.this, WebActivity.class, "weburl", loacalPath);
                    }

                });
            }
        } catch (Exception e) {
            // Exceptions are logged and then ignored.
            e.printStackTrace();
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.urge_plan_detail_activity;
    }

    /**
     * 开启文件管理读写
     */
    public void fileManagerPermission() {
        // API 30 and above require all-files access from system settings rather than the runtime
        // storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()){
                showPdf();
            }else {
                new CommonDialog(this, "提示", "查看详情需要获取文件读取权限", "确认", "取消", new CommonDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick() {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        // Request code 22000 must match the check in onActivityResult.
                        startActivityForResult(intent, 22000);
                    }
                }).show();
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 to 29, the runtime read permission is checked first, and the file opens at
            // once if it is held.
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
        // The result code is ignored; access is read again from isExternalStorageManager, and a
        // toast asks the user to allow it if it is still missing.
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
