/*
 * Runs an in-app update flow: fetches the latest version record, offers an update dialog, gets
 * storage and install permissions, downloads the APK and hands it to the system installer.
 * checkUpDate starts it, and the version response flows into checkUpdateData, which may show
 * UpdateDialog. Its confirm button leads through fileManagerPermission and
 * checkPackageInstallsPermission to checkDirAndStartDownloadApk, whose xUtils callbacks end in
 * installAPK. Permission and settings results re-enter the chain through
 * onRequestPermissionsResult and onActivityResult. The fields mustUpdate, isShowing, downloadState
 * and localPath are shared across these steps, and mustUpdate decides whether a progress dialog is
 * shown and whether the activity finishes or the process exits.
 */
package com.brarevex.ge.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import io.reactivex.functions.Consumer;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.LatestVersionRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.CommonDialog;
import com.brarevex.ge.ui.dialog.UpdateDialog;
import com.brarevex.ge.utils.AppUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.PermissionUtils;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("Registered")
public class BaseDownLoadActivity extends BaseActivity {
    /**
     * Set from the version record's path just before the update dialog is shown, and used as the
     * download URL.
     */
    private String downUrl;
    private LatestVersionRecord mVersionInfo;
    /**
     * This and percentFormat and APP_DOWN_NAME are only built in checkUpDate, so onLoading and the
     * download depend on checkUpDate having run first.
     */
    private DecimalFormat decimalFormat;
    /**
     * Named after the installed version code, not the new one: for example, local version code 12
     * saves to "12.apk".
     */
    private String APP_DOWN_NAME;
    private NumberFormat percentFormat;
    /**
     * Created only by showPro, which runs only for a forced update; onSuccess and onError dismiss
     * it under the same condition.
     */
    private Dialog dialog_down;
    private ProgressBar load_progressBar;
    private TextView tv_pro, tv_size;
    private String localPath;
    /**
     * Only the value 1 is checked; with 1, failures and "already latest" results are toasted, and
     * otherwise they stay silent.
     */
    private int tag;
    /**
     * True while the update dialog is up, and cleared after any click on its buttons; it stops a
     * second dialog from stacking.
     */
    private boolean isShowing;
    private boolean mustUpdate;    //是否强制更新

    /**
     * Handle of the running xUtils download, cancelled in onDestroy.
     */
    private Callback.Cancelable cancelable;
    /**
     * Set to DOWNLOAD_ING by the download callbacks and back to DOWNLOAD_IDLE on success or error;
     * checkUpdateData shows no dialog while a download runs.
     */
    private DOWN_LOAD_STATE downloadState = DOWN_LOAD_STATE.DOWNLOAD_IDLE;

    enum DOWN_LOAD_STATE {
        DOWNLOAD_ING, //正在下载
        DOWNLOAD_IDLE//下载已暂停或不存在
    }

    /**
     * Used by the forced-update progress dialog: consuming the back key keeps it open, while
     * returning false lets every other key take its default handling.
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                //必须升级的dialog不允许按返回键
                return true;
            }
            return false;

        }
    };

    /**
     * 检查更新
     */
    public void checkUpDate(int tag) {
        this.tag = tag;
        decimalFormat = new DecimalFormat("0.00");
        APP_DOWN_NAME = AppUtil.getVersionCode(this) + ".apk";
        percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMinimumFractionDigits(0);


        //删除之前下载的apk
        String filePathStr = SPUtil.getString("apk_absolute_path");
        if (!TextUtils.isEmpty(filePathStr)) {
            File file = new File(filePathStr);
            file.delete();
            SPUtil.put("apk_absolute_path", "");
        }

        checkClient();
    }


    /**
     * 检查更新
     */
    private void checkClient() {
        // The response and error go to the two method references below, so the result always
        // arrives asynchronously through onVersionInfoReceived or onVersionRequestFailed.
        BaseInput<LatestVersionRecord> input = LatestVersionRecord.Input.buildInput();
        NetClient.request(new ObjectRequest<>(false, input, this::onVersionInfoReceived,
                this::onVersionRequestFailed));
    }

    private void onVersionInfoReceived(LatestVersionRecord response) {
        mVersionInfo = response;
        checkUpdateData();
    }

    private void onVersionRequestFailed(VolleyError error) {
        if (1 == tag) {
            DebugUtil.toast("访问失败");
        }
    }

    private void checkUpdateData() {
        // Only a response with code 1 and a non-null object can lead to an update; code 1 with a
        // null object is treated as already up to date.
        if (mVersionInfo != null && mVersionInfo.code == 1 && mVersionInfo.object != null) { //接收数据成功
            // Records with any appType other than 1 are ignored without a message.
            if (mVersionInfo.object.appType == 1) {
                if (downloadState == DOWN_LOAD_STATE.DOWNLOAD_IDLE && !isShowing) {
                    // A newer server version is required, e.g. local 12 against server 13 shows
                    // the dialog, while 13 against 13 reports the latest version.
                    if (AppUtil.getVersionCode(this) < mVersionInfo.object.version) {
                        isShowing = true;
                        downUrl = mVersionInfo.object.path;
                        // A forceUpdate of 0 marks the update as forced.
                        mustUpdate = mVersionInfo.object.forceUpdate == 0;
                        if (!TextUtils.isEmpty(downUrl)) {
                            DebugUtil.logTest("down", "下载地址downUrl=" + downUrl);
                            showDialog(mVersionInfo.object.updateContent);
                        } else {
                            if (1 == tag) {
                                DebugUtil.toast("访问失败");
                            }
                        }
                    } else {
                        if (1 == tag) {
                            DebugUtil.toast("当前是最新版本");
                        }
                    }
                }
            }


        } else if (mVersionInfo != null && mVersionInfo.code == 1 && 1 == tag) {
            DebugUtil.toast("当前是最新版本！");
        }
    }


    /**
     * 启动文件读写权限申请
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        // requestEachCombined emits a single Permission for both storage permissions: granted only
        // if both are granted, with the rationale flag if any was denied without "don't ask
        // again".
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {

                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            checkPackageInstallsPermission();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限
                        } else {
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }
                    }
                });
    }


    /**
     * 弹出升级界面
     */
    private void showDialog(String updateContent) {
        // Title and cancel label depend on mustUpdate, and empty update text is replaced with a
        // default description.
        UpdateDialog.showDialog(BaseDownLoadActivity.this,
                mustUpdate ? "发现新版本，需要立即更新" : "发现新版本,是否立即更新",
                TextUtils.isEmpty(updateContent) ? "app bug修改，以及优化" : updateContent,
                "开始下载", mustUpdate ? "退出应用" : "下次再说",
                v -> onUpdateDialogButtonClick(v));
    }

    private void onUpdateDialogButtonClick(View v) {
        // On a forced update, cancel exits the whole process; confirm starts the permission chain
        // that leads to the download.
        switch (v.getId()) {
            case R.id.bt_permision_cancel:
                if (mustUpdate) {
                    System.exit(0);
                } else {
                    UpdateDialog.close();
                }
                break;
            case R.id.bt_permision_ok:
                fileManagerPermission();
                break;
        }
        isShowing = false;
    }


    /**
     * 检查目录是否存在，并且开始下载apk
     */
    private void checkDirAndStartDownloadApk() {
        // The progress dialog exists only for forced updates, so the onLoading UI updates are
        // skipped otherwise.
        UpdateDialog.close();
        if (mustUpdate) {
            showPro();
        }
        // Target folder on external storage, created if missing; the mkdirs result is only logged,
        // and the download runs either way.
        String sdcard = Environment.getExternalStorageDirectory() + "";
        String path = sdcard + File.separator + "hycg";
        String file = APP_DOWN_NAME;
        File dir = new File(path);
        if (!dir.exists()) {
            boolean success = dir.mkdirs();
            DebugUtil.logTest("", "mkdirs=" + success);
        }
        // Kept in a field so onSuccess and onError can store this path and onError can look for
        // the file.
        localPath = path + File.separator + file;

        RequestParams params = new RequestParams(downUrl);
        params.setAutoRename(true);
        params.setSaveFilePath(localPath);
        cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onStarted() {
                downloadState = DOWN_LOAD_STATE.DOWNLOAD_ING;
                DebugUtil.toast("开始下载");
                DebugUtil.toast("下载中...");
                DebugUtil.logTest("down", "app下载中...");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onLoading(long totalSize, long currentSize,
                                  boolean isDownloading) {
                // Only forced updates show progress. Example: total 5242880 and current 524288
                // bytes give "10%", total "5.00MB" and current 512 KB (under 1024 KB) as
                // "512.00KB", so the size label reads "5.00MB/512.00KB".
                downloadState = DOWN_LOAD_STATE.DOWNLOAD_ING;
                if (mustUpdate) {
                    load_progressBar.setMax((int) totalSize);
                    load_progressBar.setProgress((int) currentSize);
                    tv_pro.setText(percentFormat.format((float) currentSize / totalSize));
                    String totalStr = decimalFormat.format(totalSize / (double) 1024 / (double) 1024) + "MB";
                    String currentStr;
                    if ((currentSize / 1024) < 1024) {
                        currentStr = decimalFormat.format(currentSize / (double) 1024) + "KB";
                    } else {
                        currentStr = decimalFormat.format(currentSize / (double) 1024 / (double) 1024) + "MB";
                    }
                    tv_size.setText(totalStr + "/" + currentStr);
                }
            }

            @Override
            public void onSuccess(final File result) {
                downloadState = DOWN_LOAD_STATE.DOWNLOAD_IDLE;
                if (mustUpdate) {
                    dialog_down.dismiss();
                }
                DebugUtil.toast("app下载成功,即将开始安装");
                DebugUtil.logTest("down", "app下载中...");
                // Stored so the next checkUpDate deletes this APK.
                SPUtil.put("apk_absolute_path", localPath);
                //安装应用
                installAPK(result);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                downloadState = DOWN_LOAD_STATE.DOWNLOAD_IDLE;
                if (mustUpdate) {
                    dialog_down.dismiss();
                }
                // Even after an error, a file already at localPath is passed to installAPK, which
                // still rejects it unless it parses as this app's package.
                File file = new File(localPath);
                if (file.exists()) {
                    SPUtil.put("apk_absolute_path", localPath);
                    installAPK(file);
                } else {
                    DebugUtil.toast("下载失败");
                }
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }


    /**
     * Builds the non-cancellable progress dialog and caches its views for onLoading; it must run
     * before the download callbacks touch those fields.
     */
    private void showPro() {
        dialog_down = new Dialog(this, R.style.dialog);
        dialog_down.setContentView(R.layout.dialog_down_progress);
        dialog_down.setCanceledOnTouchOutside(false);
        dialog_down.setOnKeyListener(keylistener);
        load_progressBar = (ProgressBar) dialog_down.findViewById(R.id.load_progressBar);
        tv_pro = (TextView) dialog_down.findViewById(R.id.tv_pro);
        tv_size = (TextView) dialog_down.findViewById(R.id.tv_size);
        dialog_down.show();

    }


    /**
     * 安装Apk
     */
    private void installAPK(File file) {
        // Only an archive whose package name equals this app's is installed; anything else is
        // reported as a failed download.
        if (!isPackageOfThisApp(file)) {
            DebugUtil.toast("下载失败");
            return;
        }
        // Login data is cleared before any installer is launched, including on the branch that
        // first asks for install permission.
        LoginUtil.clearData();
        // From API 26 installing needs the unknown-sources grant; without it the request result
        // returns through onRequestPermissionsResult instead of opening the installer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            boolean hasInstallPermission = isHasInstallPermissionWithO();
            if (!hasInstallPermission) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_CODE_APP_INSTALL_PERMISSION);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // FileProvider.getUriForFile needs this authority to be declared as a provider for
                // the download folder, or it throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(this, "com.brarevex.ge.installapkly", file);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
                mustFinish();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = FileProvider.getUriForFile(this, "com.brarevex.ge.installapkly", file);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent);
            mustFinish();
        } else {
            // Below API 24 a plain file Uri is accepted by the installer.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri = Uri.fromFile(file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent);
            mustFinish();
        }
    }

    /**
     * getPackageArchiveInfo returns null for a file it cannot parse as an APK, and that counts as
     * not this app.
     */
    private boolean isPackageOfThisApp(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        PackageInfo info = getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
        return info != null && getPackageName().equals(info.packageName);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isHasInstallPermissionWithO() {
        PackageManager packageManager = getPackageManager();
        return packageManager.canRequestPackageInstalls();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    /**
     * Only a forced update closes the activity after the installer starts or a required permission
     * is refused.
     */
    private void mustFinish() {
        if (mustUpdate) {
            needFinishAnim = false;
            finish();
        }
    }


    /**
     * 获取权限时，返回请求结果
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 请求的结果
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reading grantResults[0] sits inside the try, so an empty result array is caught rather
        // than crashing. A refusal offers the unknown-sources settings page, whose return is
        // handled in onActivityResult.
        if (requestCode == REQUEST_CODE_APP_INSTALL_PERMISSION) {
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPackageInstallsPermission();
                } else {
                    new CommonDialog(this,
                            "提示",
                            "安装应用需要打开未知来源权限，是否前往设置中开启权限？",
                            "确认", "取消", new CommonDialog.OnOKCancelListener() {
                        @Override
                        public void ok() {
                            startInstallPermissionSettingActivity();
                        }

                        @Override
                        public void cancel() {
                            if (mustUpdate) {
                                mustFinish();
                            }
                        }
                    }).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Request code for REQUEST_INSTALL_PACKAGES, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_APP_INSTALL_PERMISSION = 666;//Android 8.0以上安装应用请求“允许来自此来源”页面

    //再次请求安装未知应用权限，用户主动要求的
    private static final int REQUEST_CODE_APP_INSTALL = 667;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 22000 is the request code fileManagerPermission uses when opening the all-files
            // access settings; on return, access is checked again before going on.
            if (requestCode == 22000) {
                if (Build.VERSION.SDK_INT >= 30) {//Android 11系统
                    if (Environment.isExternalStorageManager()) {
                        //获取权限成功
                        checkPackageInstallsPermission();
                    } else {
                        //获取权限失败
                        DebugUtil.toast("请设置中打开允许管理所有文件！");
                    }
                }
            } else if (REQUEST_CODE_APP_INSTALL == requestCode) {
                // Coming back from the unknown-sources page rechecks the grant, which may loop
                // back to the settings dialog if still refused.
                checkPackageInstallsPermission();
            } else {
                // Any other request code ends the activity when the update is forced.
                mustFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last gate before downloading: it runs again after each grant, so the download starts only
     * once the install permission is present or not needed.
     */
    private void checkPackageInstallsPermission() {
        //先判断手机是否是8.0以上且没有给软件未知应用安装权限
        //没有安装权限就申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isHasInstallPermissionWithO()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_CODE_APP_INSTALL_PERMISSION);
        } else {
            checkDirAndStartDownloadApk();
        }
    }

    /**
     * Picks the storage check by API level: all-files access from API 30, runtime read permission
     * from API 23, and none below that; each path ends in checkPackageInstallsPermission, and
     * cancelling its dialog finishes a forced update.
     */
    public void fileManagerPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //Android 11
            if(Environment.isExternalStorageManager()){
                checkPackageInstallsPermission();
            }else {
                new CommonDialog(this,
                        "提示",
                        "下载需要获取文件读取权限",
                        "确认", "取消", new CommonDialog.OnOKCancelListener() {
                    @Override
                    public void ok() {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 22000);
                    }

                    @Override
                    public void cancel() {
                        if (mustUpdate) {
                            mustFinish();
                        }
                    }
                }).show();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 已有权限
            if (PermissionUtils.getReadPermission(this)) {
                checkPackageInstallsPermission();
            } else {
                new CommonDialog(this,
                        "提示",
                        "下载需要获取文件读取权限",
                        "确认", "取消", new CommonDialog.OnOKCancelListener() {
                    @Override
                    public void ok() {
                        requestPermission();
                    }

                    @Override
                    public void cancel() {
                        if (mustUpdate) {
                            mustFinish();
                        }
                    }
                }).show();
            }
        } else {
            checkPackageInstallsPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running download so its callbacks do not touch dialogs and views after the
        // activity is gone.
        if (cancelable != null) {
            cancelable.cancel();
        }
    }
}
