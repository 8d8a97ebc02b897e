/*
 * Shows one document's details and lets the user either submit feedback on it or read feedback
 * already given. init reads the id and index extras, and initView creates the loading dialog; both
 * must run before initData sends the detail request. A successful reply is stored in bean, and
 * setData then fills the views and picks one of two modes from the status text. In the unreceived
 * mode the user types a solution and adds camera or gallery images, and the commit card posts
 * them. Tapping the attachment first checks storage access for the Android version, then downloads
 * the file once and opens the saved copy in WebActivity.
 */
package com.brarevex.ge.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import io.reactivex.functions.Consumer;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.base.Constants;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.DocumentCommitRecord;
import com.brarevex.ge.model.response.DocumentDetailRecord;
import com.brarevex.ge.model.response.DocumentListRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.CommonDialog;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.utils.DateUtil;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.JudgeNetUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.MainBus;
import com.brarevex.ge.utils.PermissionUtils;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DocumentDetailActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "DocumentDetailActivity";

    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;

    @ViewInject(id = R.id.img_video1)
    private ImgVideoLayout img_video1;

    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;

    @ViewInject(id = R.id.et_solution)
    private EditText et_solution;

    @ViewInject(id = R.id.tv_commit)
    private TextView tv_commit;

    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;

    @ViewInject(id = R.id.tv_state)
    private TextView tv_state;

    @ViewInject(id = R.id.tv_num)
    private TextView tv_num;

    @ViewInject(id = R.id.tv_department)
    private TextView tv_department;

    @ViewInject(id = R.id.tv_unit)
    private TextView tv_unit;

    @ViewInject(id = R.id.tv_user)
    private TextView tv_user;

    @ViewInject(id = R.id.tv_create_date)
    private TextView tv_create_date;

    @ViewInject(id = R.id.tv_accessory, needClick = true)
    private TextView tv_accessory;

    @ViewInject(id = R.id.ll_feed_back)
    private LinearLayout ll_feed_back;

    @ViewInject(id = R.id.ll_feed_back_msg)
    private LinearLayout ll_feed_back_msg;

    @ViewInject(id = R.id.tv_feed_time1)
    private TextView tv_feed_time1;

    @ViewInject(id = R.id.tv_feed_time)
    private TextView tv_feed_time;

    @ViewInject(id = R.id.tv_feed_desc)
    private TextView tv_feed_desc;

    /**
     * Document id from the "id" extra; it keys both the detail request and the commit request.
     */
    private String docId;
    private DocumentListRecord.ListBean bean;
    /**
     * Falls back to -1 when the "index" extra is absent, and is sent as text, so a missing extra
     * becomes "-1".
     */
    private int index;
    private LoadingDialog loadingDialog;

    /**
     * Holds the image slot chosen by openCamera until onActivityResult writes the captured path
     * into that slot.
     */
    private int icPos;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.document_detail_activity;
    }

    @Override
    public void init() {
        setTitleStr("公文详情");
        docId = getIntent().getStringExtra("id");
        index = getIntent().getIntExtra("index", -1);
    }

    @Override
    public void initData() {
        super.initData();
        loadingDialog.show();
        // Concatenating with "" turns numbers into request strings; for example index 3 becomes
        // "3". The user's dataId is sent the same way.
        NetClient.request(new ObjectRequest<>(false, DocumentDetailRecord.Input.buildInput(index + "", docId, LoginUtil.getUserInfo().dataId + ""), this::onDetailResult, this::onDetailError));
    }

    private void onDetailResult(DocumentDetailRecord record) {
        loadingDialog.dismiss();
        // Only code 1 with a non-null object counts as success. Any other reply leaves bean unset,
        // so setData is never called and the views keep their layout defaults.
        if (record == null || record.code != 1 || record.object == null) {
            DebugUtil.toast("没有数据~");
            return;
        }
        bean = record.object;
        setData();
    }

    private void onDetailError(VolleyError volleyError) {
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    /**
     * Returns the first non-empty entry, or "" when all entries are empty or the list has none.
     * For example, ["", "a.jpg", "b.jpg"] gives "a.jpg".
     */
    private String getUrl(ArrayList<String> array) {
        String str = "";
        for (String s : array) {
            if(!TextUtils.isEmpty(s)) {
                str = s;
                break;
            }
        }
        return str;
    }

    private void onCommitResult(DocumentCommitRecord record) {
        if (record != null && record.code == 1) {
            DebugUtil.toast("成功");
            // Posts a Document event so other subscribed screens can reload, then closes this one.
            EventBus.getDefault().post(new MainBus.Document());
            finish();
        } else {
            // A null reply or a blank message falls back to the generic network toast; otherwise
            // the server's own message is shown.
            if (record == null || TextUtils.isEmpty(record.message)) {
                DebugUtil.toast("网络异常~");
            } else {
                DebugUtil.toast(record.message);
            }
        }
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    /**
     * Reads indexes 0 to 2 without checking the size, so the list must hold at least three
     * entries. For example, ["", "", "x"] returns true.
     */
    private boolean hasData(List<String> array) {
        return !TextUtils.isEmpty(array.get(0)) || !TextUtils.isEmpty(array.get(1)) || !TextUtils.isEmpty(array.get(2));
    }

    /**
     * Stores the slot before launching the camera-only picker, because the captured path only
     * comes back later through onActivityResult.
     */
    private void openCamera(int icPos) {
        this.icPos = icPos;
        me.bzcoder.mediapicker.SmartMediaPicker.Builder builder = me.bzcoder.mediapicker.SmartMediaPicker.builder(this);
        builder.withMediaPickerType(me.bzcoder.mediapicker.config.MediaPickerEnum.CAMERA);
        builder.build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 22000 is the request code used when fileManagerPermission opens the all-files access
        // settings screen. On return, access is checked again and the attachment opens only if it
        // was granted.
        if(requestCode == 22000) {
            if(Build.VERSION.SDK_INT >= 30){
                if (Environment.isExternalStorageManager()) {
                    showPdf();
                } else {
                    DebugUtil.toast("请设置中打开允许管理所有文件！");
                }
            }

        }
        // This runs for every request code, including 22000, so the picker helper is left to
        // decide whether the result is its own.
        List<String> array = me.bzcoder.mediapicker.SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (array == null || array.size() <= 0) return;
        String path = array.get(0);
        // The captured image is applied only when the network is up or the layout is in offline
        // mode.
        if (JudgeNetUtil.hasNet(this) || img_video1.isOffLineModel()) {
            img_video1.setLocalImgByIndex(icPos, path, true);
        } else {
            DebugUtil.toast("请检查网络~");
        }
    }

    private void openSolutionGallery(String path) {
        GalleryUtil.toGallery(this, path, img_video1);
    }

    private void openFeedbackGallery(String path) {
        GalleryUtil.toGallery(this, path, img_video);
    }

    private void receiveOrFeedBack() {
        String solution = et_solution.getText().toString();
        ArrayList<String> uploadArray = img_video1.getLocalUploadList();
        // Images are JSON-encoded only when one of the first three slots is filled; otherwise an
        // empty string is sent. The solution text is sent as typed, even when empty.
        String opinionImageUrl = hasData(uploadArray) ? GsonUtil.getGson().toJson(uploadArray) : "";
            NetClient.request(new ObjectRequest<>(false, DocumentCommitRecord.Input.buildInput(docId, opinionImageUrl, solution, LoginUtil.getUserInfo().userName, LoginUtil.getUserInfo().dataId+""), this::onCommitResult, volleyError -> DebugUtil.toast("网络异常~")));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.card_commit:
                //下一步提交
                receiveOrFeedBack();
                break;
            case R.id.tv_accessory:
                fileManagerPermission();
                break;
            default:
                break;
        }
    }



    @SuppressLint("CheckResult")
    private void requestPermission() {
        // requestEachCombined emits a single Permission for both storage permissions, and granted
        // is true only when both are granted. Every branch dismisses the description dialog that
        // fileManagerPermission showed before calling here.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            permissionDialog.dismiss();
                            showPdf();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            permissionDialog.dismiss();
                        } else {
                            permissionDialog.dismiss();
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }
                    }
                });

    }

    private void setData() {
        if (bean == null) {
            return;
        }
        //标题
        setTxt(tv_name, bean.getDocTitle());
        //状态
        String status = bean.status;
        // The unreceived status is drawn in red, and every other status in blue.
        if(status.equals("未接收")){
            tv_state.setText(Html.fromHtml("<font color=#FF0000>" + status + "</font>"));
        }else{
            tv_state.setText(Html.fromHtml("<font color=#02A2FD>" + status + "</font>"));
        }
        //文号
        setTxt(tv_num, bean.getDocNo());
        //部门
        setTxt(tv_department, bean.archiveDept);
        //单位
        setTxt(tv_unit, bean.archiveUnit);
        //拟办人
        setTxt(tv_user, bean.archiveUserName);
        //拟办日期
        setTxt(tv_create_date, bean.getCreateDate());
        //附件
        if(!TextUtils.isEmpty(bean.docAtta)) {
            String localStr = "<font color=#02A2FD>" + bean.docAtta
                    + "</font>";
            tv_accessory.setText(Html.fromHtml(localStr));
        }else{
            tv_accessory.setText("无");
        }
        // The same status test also picks the mode. Unreceived shows the commit card and an
        // editable feedback area stamped with the current time. Any other status hides the commit
        // card and shows the stored feedback date, text and attachments from the server.
        if(status.equals("未接收")) {
            card_commit.setVisibility(View.VISIBLE);
            ll_feed_back.setVisibility(View.VISIBLE);
            tv_feed_time1.setText(DateUtil.getNowTime());
            img_video1.setLocalPick(this, 200, this::openCamera, this::openSolutionGallery);
        }else{
            card_commit.setVisibility(View.GONE);
            ll_feed_back_msg.setVisibility(View.VISIBLE);
            setTxt(tv_feed_time, bean.feedbackDate);
            setTxt(tv_feed_desc, bean.feedbackMsg);
            img_video.setNetData(this, bean.feedbackAtta, this::openFeedbackGallery);
        }
    }

    /**
     * Treats null, "" and the literal text "null" alike as missing and shows the placeholder
     * instead.
     */
    public void setTxt(TextView textView, String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            textView.setText("无");
        } else {
            textView.setText(value);
        }
    }



    private PermissionDescriptionDialog permissionDialog;

    /**
     * Once a download has set loacalPath, later taps open that saved file again without fetching
     * it. The file name is the part after the last separator; for example, "files/report.pdf"
     * saves as "report.pdf". Because the directory and the name are joined with no separator,
     * Constants.dir must end with one.
     */
    private void showPdf(){
        try {
            if(!TextUtils.isEmpty(loacalPath)){
                IntentUtil.startActivityWithString(this, WebActivity.class, "weburl", loacalPath);
                return;
            }
            String fileName = bean.docAtta.substring(bean.docAtta.lastIndexOf(File.separator) + 1);
            String filePath = Constants.dir;
            File file = new File(filePath);
            if(!file.exists()){
                file.mkdirs();
            }
            String url = "http://files.app.example/" + bean.docAtta;
            RequestParams params = new RequestParams(url);
            params.setSaveFilePath(filePath+fileName);
            loadingDialog.show();
            // The callback library calls onFinished after success, error or cancel, so the dialog
            // is dismissed on every path. Each handler also dismisses it on its own.
            x.http().get(params, new Callback.CommonCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    loadingDialog.dismiss();
                    loacalPath = filePath+fileName;
                    IntentUtil.startActivityWithString(DocumentDetailActivity.this, WebActivity.class, "weburl", loacalPath);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    loadingDialog.dismiss();
                    DebugUtil.toast("网络异常~");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    loadingDialog.dismiss();


                }

                @Override
                public void onFinished() {
                    loadingDialog.dismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Set only after a successful download, and kept only for the life of this activity.
     */
    private String loacalPath;

    /**
     * On API 30 and above, the method needs all-files access; without it, a dialog leads to the
     * system settings screen, whose result returns as request code 22000. On API 23 to 29 it
     * checks the runtime read permission and requests it if missing. Below API 23 the method does
     * nothing.
     */
    public void fileManagerPermission(){
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
            showPdf();
            } else {
                CommonDialog commonDialog = new CommonDialog(this, "提示", "查看详情需要获取文件读取权限", "确认", "取消", new CommonDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick() {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 22000);
                    }
                });
                commonDialog.show();
            }
        } else if (Build.VERSION.SDK_INT >= 23) {

            if (PermissionUtils.getReadPermission(this)) {
                showPdf();
            } else {
                permissionDialog = new PermissionDescriptionDialog(this, getResources().getString(R.string.read_permission), "查看详情是PDF格式，所以需要存储权限");
                permissionDialog.show();
                requestPermission();
            }
        }
    }




}
