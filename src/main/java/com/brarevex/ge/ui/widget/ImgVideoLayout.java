/*
 * Shows a strip of three media slots (images or videos) that the user either fills from the device
 * or only views from a list of network URLs. In the local modes, a picked image is compressed with
 * Luban, stamped with a watermark that includes a street address, saved, shown in its slot and
 * then uploaded to Qiniu unless offline mode is set; a picked video gets a frame thumbnail and is
 * uploaded as is. Three parallel lists indexed by slot (0..2) carry the state: localList holds
 * local paths, localUploadList holds Qiniu keys, and netList holds network URLs. Either
 * setLocalPick or setLocalPickWithUrls must run before setLocalImgByIndex, the delete buttons or
 * clearLocalList, because they create or adopt the lists those methods write to. A Baidu location
 * client runs while the view is attached and keeps the address used in the watermark up to date.
 */
package com.brarevex.ge.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.BDAbstractLocationListener;
import com.google.gson.reflect.TypeToken;
import com.brarevex.ge.R;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.ge.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.ge.utils.BitmapSaveUtil;
import com.brarevex.ge.utils.GlideUtil;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.JudgeNetUtil;
import com.brarevex.ge.utils.PermissionUtils;
import com.brarevex.ge.utils.QiNiuUploadUtil;
import com.brarevex.ge.utils.WaterMarkUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.luban.Luban;
import com.brarevex.ge.utils.luban.OnCompressListener;
import com.qiniu.android.http.ResponseInfo;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;

import org.json.JSONObject;

public class ImgVideoLayout extends FrameLayout {

    public static final String TAG = "ImgVideoLayout";
    /**
     * 图片压缩目标大小
     */
    private int imgCompressTargetSize = 100;

    /**
     * Its children are the three slots in order; each click loop below passes the child index as
     * the slot position into the three-entry lists.
     */
    private LinearLayout ll_root;
    private CustomShapeImageView iv_img1;
    private ImageView iv_play1;
    private ImageView iv_delete1;
    private CustomShapeImageView iv_img2;
    private ImageView iv_play2;
    private ImageView iv_delete2;
    /**
     * Shown while slot 0 is empty and hidden as soon as slot 0 holds media (view_holder3 does the
     * same for slot 1).
     */
    private View view_holder2;
    private CustomShapeImageView iv_img3;
    private ImageView iv_play3;
    private ImageView iv_delete3;
    private View view_holder3;

    /**
     * 本地图片路径
     */
    private ArrayList<String> localList;

    /**
     * 上传到七牛图片文件名
     */
    private ArrayList<String> localUploadList;

    /**
     * 网络图片地址
     */
    private ArrayList<String> netList;
    /**
     * Created anew each time a tap on an empty slot finds the camera permission missing, and
     * dismissed in requestPermission's onComplete.
     */
    private PermissionDescriptionDialog permissionDialog;
    /**
     * Only the four-argument setNetData writes it, so it stays null if only the other overload is
     * used.
     */
    private String name;
    private LoadingDialog loadingDialog;

    /**
     * 是否离线模式
     */
    private boolean isOffLineModel = false;
    private Context mContext;

    /**
     * Runs from construction, is restarted on attach and stopped on detach; its listener is the
     * only writer of address.
     */
    public LocationClient mLocationClient = null;
    /**
     * Rebuilt on each location callback and read by the two-argument getMarkBitmapPath; it stays
     * null until the first fix arrives, and that null is what the watermark gets.
     */
    private String address;

    public ImgVideoLayout(Context context) {
        this(context, null);
    }

    public ImgVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here; the layout is inflated and every child view is bound before
     * anything else, because the listeners and setters below use these fields directly.
     */
    public ImgVideoLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.img_video_layout, this);

        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        iv_img1 = (CustomShapeImageView) findViewById(R.id.iv_img1);
        iv_play1 = (ImageView) findViewById(R.id.iv_play1);
        iv_delete1 = (ImageView) findViewById(R.id.iv_delete1);
        iv_img2 = (CustomShapeImageView) findViewById(R.id.iv_img2);
        iv_play2 = (ImageView) findViewById(R.id.iv_play2);
        iv_delete2 = (ImageView) findViewById(R.id.iv_delete2);
        view_holder2 = findViewById(R.id.view_holder2);
        iv_img3 = (CustomShapeImageView) findViewById(R.id.iv_img3);
        iv_play3 = (ImageView) findViewById(R.id.iv_play3);
        iv_delete3 = (ImageView) findViewById(R.id.iv_delete3);
        view_holder3 = findViewById(R.id.view_holder3);
        // Shown while a Qiniu upload runs and dismissed in onUploadComplete.
        loadingDialog = new LoadingDialog(context, -1, null);

        // The holder views only log when tapped and take no part in picking or the gallery.
        view_holder2.setOnClickListener(v -> DebugUtil.logTest("view_holder2", "view_holder2"));
        view_holder3.setOnClickListener(v -> DebugUtil.logTest("view_holder3", "view_holder3"));

        //声明LocationClient类
        mLocationClient = new LocationClient(getContext().getApplicationContext());
        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(true);//设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setEnableSimulateGps(true);//设置是否需要过滤gps仿真结果
        // A scan span of 1000 ms makes the client report repeatedly, so address keeps refreshing
        // while the client is started.
        option.setScanSpan(1000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Joins province, city, district, street and street number, then two spaces and
                // the location description; each callback overwrites the previous value.
                address = (location.getAddress().province + "" + location.getAddress().city + "" + location.getAddress().district +
                        "" + location.getAddress().street + "" + location.getAddress().streetNumber + "  " + location.getLocationDescribe());
            }
        });
        // Started here as well as in onAttachedToWindow, so location updates begin as soon as the
        // view is built.
        mLocationClient.start();//启动定位

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the stop in onDetachedFromWindow, so reattaching the view resumes address
        // updates.
        mLocationClient.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the client before the superclass detaches, so no location callbacks run while the
        // view is off screen.
        mLocationClient.stop();
        super.onDetachedFromWindow();
    }

    /**
     * Starts an empty local session: both lists are replaced with three empty strings, so earlier
     * picks are dropped. targetSizeKb becomes the compression threshold for later images. The
     * activity must be a FragmentActivity, because the permission path casts it.
     */
    public void setLocalPick(final Activity activity, int targetSizeKb, LocalChooseListener localChooseListener, ShowGalleryListener listener) {
        this.imgCompressTargetSize = targetSizeKb;
        localList = new ArrayList<String>();
        localList.add("");
        localList.add("");
        localList.add("");

        localUploadList = new ArrayList<String>();
        localUploadList.add("");
        localUploadList.add("");
        localUploadList.add("");

        for (int i = 0; i < ll_root.getChildCount(); i++) {
            final int position = i;
            ll_root.getChildAt(i).setOnClickListener(v -> handleLocalItemClick(position, listener, activity, localChooseListener, v));
        }
        iv_delete1.setOnClickListener(v -> deleteFirstPic(activity, v));
        iv_delete2.setOnClickListener(v -> deleteSecondPic(activity, v));
        iv_delete3.setOnClickListener(v -> deleteThirdPic(activity, v));
    }

    /**
     * Offline it reads the local path, online it reads the upload key. A non-empty value goes to
     * the gallery; an empty one asks the host to fill the slot. For example, online, a slot whose
     * upload has not returned yet still has an empty key, so tapping it takes the pick path rather
     * than the gallery.
     */
    private void handleLocalItemClick(int position, ShowGalleryListener listener, Activity activity, LocalChooseListener localChooseListener, View v) {
        ArrayList<String> dataList = isOffLineModel ? localList : localUploadList;
        String url = dataList.get(position);
        if (!TextUtils.isEmpty(url)) {
            DebugUtil.logTest("localList","url=" + url);
            listener.showGallery(url);
        } else {
            // localChoose is only reached with the camera permission granted; otherwise the
            // description dialog shows and the permission request starts, and the user must tap
            // again once it is granted.
            if (PermissionUtils.getCameraPermission(activity)){
                localChooseListener.localChoose(position);
            }else{
                permissionDialog = new PermissionDescriptionDialog(activity, activity.getResources().getString(R.string.photo_permission),
                        activity.getResources().getString(R.string.photo_permission_content));
                permissionDialog.show();
                requestPermission((FragmentActivity) activity);
            }

        }
    }



    /**
     * 离线模式支持
     */
    public void setOffLineModel() {
        // One-way switch, since nothing sets the flag back to false. It decides which list clicks
        // and getLocalUploadList read and whether uploads run, so it must be set before media is
        // picked for uploads to be skipped.
        isOffLineModel = true;
    }

    /**
     * 设置在线数据
     *
     * @param customName    自定义名称
     * @param picUrlsJson   网络图片地址list（json）
     * @param onItemClickListener 点击某个item回调
     */
    public void setNetData(final Activity activity, String customName, String picUrlsJson, final ShowGalleryListener onItemClickListener) {
        this.name = customName;
        String json = picUrlsJson;
        // Input that is empty or lacks a bracket returns at once, leaving the previous netList and
        // the slot views as they were.
        if (TextUtils.isEmpty(json) || !json.contains("[") || !json.contains("]")) {
            return;
        }
        try {
            // Gson parses a JSON string array; on a parse exception the method returns without
            // touching the views.
            netList = GsonUtil.getGson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Example: ["a.jpg","","v.mp4"] shows slot 0 as an image, hides slot 1, and shows slot 2
        // as a video frame with its play icon. A list without exactly three entries, or with three
        // empty ones, shows only the first slot.
        if (hasPic(netList)) {
            if (!TextUtils.isEmpty(netList.get(0))) {
                if (isPic(netList.get(0))) {
                    //图片
                    GlideUtil.loadPic(activity, netList.get(0), R.drawable.ic_add_photo_holder, iv_img1);
                } else {
                    //视频获取第一帧
                    GlideUtil.loadVideoFrame(activity, netList.get(0), R.drawable.ic_add_photo_holder, iv_img1);
                    iv_play1.setVisibility(VISIBLE);
                }
            } else {
                ll_root.getChildAt(0).setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(netList.get(1))) {
                if (isPic(netList.get(1))) {
                    //图片
                    GlideUtil.loadPicWithContext(getContext(), netList.get(1), R.drawable.ic_add_photo_holder, iv_img2);
                } else {
                    //视频获取第一帧
                    GlideUtil.loadVideoFrame(activity, netList.get(1), R.drawable.ic_add_photo_holder, iv_img2);
                    iv_play2.setVisibility(VISIBLE);
                }
                // Hidden once slot 1 has media, matching what loadLocalImg does for local data.
                view_holder2.setVisibility(GONE);
            } else {
                ll_root.getChildAt(1).setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(netList.get(2))) {
                if (isPic(netList.get(2))) {
                    //图片
                    GlideUtil.loadPicWithContext(getContext(), netList.get(2), R.drawable.ic_add_photo_holder, iv_img3);
                } else {
                    //视频
                    GlideUtil.loadVideoFrame(activity, netList.get(2), R.drawable.ic_add_photo_holder, iv_img3);
                    iv_play3.setVisibility(VISIBLE);
                }
                view_holder3.setVisibility(GONE);
            } else {
                ll_root.getChildAt(2).setVisibility(GONE);
            }
        } else {
            // With no usable URLs only the first slot stays visible, showing its current image.
            ll_root.getChildAt(0).setVisibility(VISIBLE);
            ll_root.getChildAt(1).setVisibility(GONE);
            ll_root.getChildAt(2).setVisibility(GONE);
        }

        // Network data is view-only, so delete buttons are hidden and the click loop replaces any
        // local-pick listeners on the slots.
        iv_delete1.setVisibility(GONE);
        iv_delete2.setVisibility(GONE);
        iv_delete3.setVisibility(GONE);
        for (int i = 0; i < ll_root.getChildCount(); i++) {
            final int position = i;
            ll_root.getChildAt(i).setOnClickListener(v -> onNetItemClick(position, onItemClickListener, v));
        }

    }

    /**
     * 设置在线数据 -- 自带图片地址
     *
     * @param picUrlsJson 网络图片地址list（json）
     * @param onItemClickListener 点击某个item回调
     */
    public void setNetData(final Activity activity, String picUrlsJson, final ShowGalleryListener onItemClickListener) {
        // Same rendering as the four-argument overload, but name is not set and clicks go through
        // onNetItemClickFromData.
        String json = picUrlsJson;
        if (TextUtils.isEmpty(json) || !json.contains("[") || !json.contains("]")) {
            return;
        }
        try {
            netList = GsonUtil.getGson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        if (hasPic(netList)) {
            if (!TextUtils.isEmpty(netList.get(0))) {
                if (isPic(netList.get(0))) {
                    //图片
                    GlideUtil.loadPic(activity, netList.get(0), R.drawable.ic_add_photo_holder, iv_img1);
                } else {
                    //视频获取第一帧
                    GlideUtil.loadVideoFrame(activity, netList.get(0), R.drawable.ic_add_photo_holder, iv_img1);
                    iv_play1.setVisibility(VISIBLE);
                }
            } else {
                ll_root.getChildAt(0).setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(netList.get(1))) {
                if (isPic(netList.get(1))) {
                    //图片
                    GlideUtil.loadPicWithContext(getContext(), netList.get(1), R.drawable.ic_add_photo_holder, iv_img2);
                } else {
                    //视频获取第一帧
                    GlideUtil.loadVideoFrame(activity, netList.get(1), R.drawable.ic_add_photo_holder, iv_img2);
                    iv_play2.setVisibility(VISIBLE);
                }
                view_holder2.setVisibility(GONE);
            } else {
                ll_root.getChildAt(1).setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(netList.get(2))) {
                if (isPic(netList.get(2))) {
                    //图片
                    GlideUtil.loadPicWithContext(getContext(), netList.get(2), R.drawable.ic_add_photo_holder, iv_img3);
                } else {
                    //视频
                    GlideUtil.loadVideoFrame(activity, netList.get(2), R.drawable.ic_add_photo_holder, iv_img3);
                    iv_play3.setVisibility(VISIBLE);
                }
                view_holder3.setVisibility(GONE);
            } else {
                ll_root.getChildAt(2).setVisibility(GONE);
            }
        } else {
            ll_root.getChildAt(0).setVisibility(VISIBLE);
            ll_root.getChildAt(1).setVisibility(GONE);
            ll_root.getChildAt(2).setVisibility(GONE);
        }

        iv_delete1.setVisibility(GONE);
        iv_delete2.setVisibility(GONE);
        iv_delete3.setVisibility(GONE);
        for (int i = 0; i < ll_root.getChildCount(); i++) {
            final int position = i;
            ll_root.getChildAt(i).setOnClickListener(v -> onNetItemClickFromData(position, onItemClickListener, v));
        }

    }

    /**
     * Taps on empty URLs are ignored. Hidden slots take no clicks, so a shorter list such as
     * ["a.jpg"] only exposes position 0, which it has.
     */
    private void onNetItemClickFromData(int position, ShowGalleryListener onItemClickListener, View v) {
        if (netList == null || netList.size() == 0 || TextUtils.isEmpty(netList.get(position))) {
            return;
        } else {
            onItemClickListener.showGallery(netList.get(position));
        }
    }

    /**
     * True only for exactly three entries with at least one non-empty: ["","a.jpg",""] gives true,
     * while ["a.jpg","b.jpg"] gives false because of its size.
     */
    private boolean hasPic(List<String> netList) {
        if (netList == null || netList.size() != 3) {
            return false;
        }
        for (String s : netList) {
            if (!TextUtils.isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置本地图片
     */
    public void setLocalPickWithUrls(final Activity activity, int targetSizeKb, ArrayList<String> localPicList, ArrayList<String> localUpPicList, LocalChooseListener onLocalChooseListener, ShowGalleryListener onItemClickListener) {
        // Restores saved picks. The given lists are kept by reference, so later picks, deletes and
        // uploads change the caller's lists in place. A null list becomes three empty strings; a
        // non-null one needs at least three entries, since loadLocalImg reads indexes 0 to 2.
        this.imgCompressTargetSize = targetSizeKb;
        if(localPicList == null){
            localPicList = new ArrayList<String>();
            localPicList.add("");
            localPicList.add("");
            localPicList.add("");
        }
        this.localList = localPicList;
        loadLocalImg(activity,localPicList);

        if(localUpPicList == null){
            localUpPicList = new ArrayList<String>();
            localUpPicList.add("");
            localUpPicList.add("");
            localUpPicList.add("");
        }
        this.localUploadList = localUpPicList;
        for (int i = 0; i < ll_root.getChildCount(); i++) {
            final int position = i;
            ll_root.getChildAt(i).setOnClickListener(v -> handleLocalItemClickWithUrls(position, onItemClickListener, activity, onLocalChooseListener, v));
        }

        iv_delete1.setOnClickListener(v -> deleteFirstUrlPic(activity, v));
        iv_delete2.setOnClickListener(v -> deleteSecondUrlPic(activity, v));
        iv_delete3.setOnClickListener(v -> deleteThirdUrlPic(activity, v));

    }

    /**
     * Same decision as handleLocalItemClick: gallery for a filled slot, pick or permission request
     * for an empty one.
     */
    private void handleLocalItemClickWithUrls(int position, ShowGalleryListener onItemClickListener, Activity activity, LocalChooseListener onLocalChooseListener, View v) {
        ArrayList<String> dataList = isOffLineModel ? localList : localUploadList;
        String url = dataList.get(position);
        if (!TextUtils.isEmpty(url)) {
            DebugUtil.logTest("localList","url=" + url);
            onItemClickListener.showGallery(url);
        } else {
            if (PermissionUtils.getCameraPermission(activity)){
                onLocalChooseListener.localChoose(position);
            }else{
                permissionDialog = new PermissionDescriptionDialog(activity, activity.getResources().getString(R.string.photo_permission),
                        activity.getResources().getString(R.string.photo_permission_content));
                permissionDialog.show();
                requestPermission((FragmentActivity) activity);
            }

        }
    }

    /**
     * Requests storage, camera, audio and fine location together. Only onComplete acts: it closes
     * the description dialog and, if the camera permission is still missing, shows a toast saying
     * to enable it in settings. It never calls localChoose itself.
     */
    private void requestPermission(final FragmentActivity context){

        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.requestEachCombined(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION
        ).subscribe(new Observer<Permission>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Permission permission) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                permissionDialog.dismiss();
                if (!PermissionUtils.getCameraPermission(context)){
                    DebugUtil.toast("如需使用权限，请在设置中手动打开！");

                }

            }
        });
    }

    /**
     * Same guard and result as onNetItemClickFromData.
     */
    private void onNetItemClick(int position, ShowGalleryListener onItemClickListener, View v) {
        if (netList == null || netList.size() == 0 || TextUtils.isEmpty(netList.get(position))) {
            return;
        } else {
            onItemClickListener.showGallery(netList.get(position));
        }
    }

    /**
     * 本地图片恢复
     */
    private void loadLocalImg(Activity activity, ArrayList<String> localPicList) {
        // Every overlay is reset first, so a slot emptied by a shift in deletePic does not keep a
        // stale delete or play icon. Example: ["a.jpg","v.mp4",""] leaves slot 0 with delete shown
        // and no play icon, and slot 1 with both shown; both holders are hidden, and slot 2 shows
        // the placeholder.
        iv_delete1.setVisibility(GONE);
        iv_play1.setVisibility(GONE);
        iv_delete2.setVisibility(GONE);
        iv_play2.setVisibility(GONE);
        view_holder2.setVisibility(VISIBLE);
        iv_delete3.setVisibility(GONE);
        iv_play3.setVisibility(GONE);
        view_holder3.setVisibility(VISIBLE);

        for (int i = 0; i < 3; i++) {
            String url = localPicList.get(i);
            if (!TextUtils.isEmpty(url)) {
                boolean isPic = isPic(url);


                // A filled slot shows its delete button, shows the play icon only for a video, and
                // hides the holder after it.
                if(i == 0){
                    iv_delete1.setVisibility(VISIBLE);
                    iv_play1.setVisibility(isPic ? GONE : VISIBLE);
                    view_holder2.setVisibility(GONE);
                }else if(i == 1){
                    iv_delete2.setVisibility(VISIBLE);
                    iv_play2.setVisibility(isPic ? GONE : VISIBLE);
                    view_holder3.setVisibility(GONE);
                }else{
                    iv_delete3.setVisibility(VISIBLE);
                    iv_play3.setVisibility(isPic ? GONE : VISIBLE);
                }

                CustomShapeImageView iv_img = getImgView(i);
                if(isPic){
                    //图片
                    GlideUtil.loadPic(activity, url, R.drawable.ic_add_photo_holder, iv_img);
                }else{
                    //视频获取第一帧
                    GlideUtil.loadVideoFrame(activity, url, R.drawable.ic_add_photo_holder, iv_img);
                }
            }else{
                // An empty slot is reset to the placeholder so an image from before a shift does
                // not stay on screen.
                if(i == 0){
                    iv_img1.setImageResource(R.drawable.ic_add_photo_holder);
                }else if(i == 1){
                    iv_img2.setImageResource(R.drawable.ic_add_photo_holder);
                }else{
                    iv_img3.setImageResource(R.drawable.ic_add_photo_holder);
                }
            }
        }
    }

    /**
     * 删除
     */
    private void deleteFirstUrlPic(Activity activity, View v) {
        // Both the plain and the Url delete handlers lead to the same deletePic call for their
        // slot.
        deletePic(activity, 0);
    }
    private void deleteSecondUrlPic(Activity activity, View v) {
        deletePic(activity, 1);
    }
    private void deleteThirdUrlPic(Activity activity, View v) {
        deletePic(activity, 2);
    }

    private void deleteSecondPic(Activity activity, View v) {
        deletePic(activity, 1);
    }

    private void deleteThirdPic(Activity activity, View v) {
        deletePic(activity, 2);
    }

    private void deleteFirstPic(Activity activity, View v) {
        deletePic(activity, 0);
    }

    /**
     * 删除图片
     */
    private void deletePic(Activity activity,int position){

        // Both lists are cleared at the position first, then entries after it move up so filled
        // slots stay at the front. Example: ["a","b","c"] with position 0 becomes ["b","c",""];
        // with position 1 it becomes ["a","c",""]. The move only happens when the next local path
        // is non-empty, and the upload keys move with their paths even when they are empty.
        localList.set(position, "");
        localUploadList.set(position, "");
        // The last slot has nothing after it, so only its views are reset here and loadLocalImg is
        // not called.
        if(position == 2){
            iv_img3.setImageResource(R.drawable.ic_add_photo_holder);
            iv_delete3.setVisibility(GONE);
            iv_play3.setVisibility(GONE);
            view_holder3.setVisibility(GONE);
        }else if(position == 0){
            String localPath1 = localList.get(1);
            String localPath2 = localList.get(2);
            String uploadKey1 = localUploadList.get(1);
            String uploadKey2 = localUploadList.get(2);
            if (!TextUtils.isEmpty(localPath1)) {
                localList.set(0, localPath1);
                localList.set(1, localPath2);
                localList.set(2, "");
                localUploadList.set(0, uploadKey1);
                localUploadList.set(1, uploadKey2);
                localUploadList.set(2, "");
            }
            loadLocalImg(activity, localList);
        }else{
            String localPath2 = localList.get(2);
            String uploadKey2 = localUploadList.get(2);
            if (!TextUtils.isEmpty(localPath2)) {
                localList.set(1, localPath2);
                localList.set(2, "");
                localUploadList.set(1, uploadKey2);
                localUploadList.set(2, "");
            }
            loadLocalImg(activity, localList);
        }
    }

    /**
     * 设置本地图片
     */
    public void setLocalImgByIndex(int position, String picStr, boolean isManage) {
        // 设置图片
        final CustomShapeImageView iv_img = getImgView(position);
        // Picture versus video decides the play icon and whether preUploadData compresses the
        // file.
        boolean isPic = isPic(picStr);
        if(position == 0){
            iv_delete1.setVisibility(VISIBLE);
            iv_play1.setVisibility(isPic ? GONE : VISIBLE);
            view_holder2.setVisibility(GONE);
        }else if(position == 1){
            iv_delete2.setVisibility(VISIBLE);
            iv_play2.setVisibility(isPic ? GONE : VISIBLE);
            view_holder3.setVisibility(GONE);
        }else{
            iv_delete3.setVisibility(VISIBLE);
            iv_play3.setVisibility(isPic ? GONE : VISIBLE);
        }

        // Positions 0 to 2 are the valid slots; the overlays change at once, while for images the
        // path and upload follow after compression.
        preUploadData(isPic,position,picStr,iv_img,isManage);

    }

    /**
     * 设置本地图片，水印使用指定地址
     */
    public void setLocalImgByIndex(int position, String picStr, boolean isManage, String markAddress) {
        // 设置图片
        final CustomShapeImageView iv_img = getImgView(position);
        boolean isPic = isPic(picStr);
        if(position == 0){
            iv_delete1.setVisibility(VISIBLE);
            iv_play1.setVisibility(isPic ? GONE : VISIBLE);
            view_holder2.setVisibility(GONE);
        }else if(position == 1){
            iv_delete2.setVisibility(VISIBLE);
            iv_play2.setVisibility(isPic ? GONE : VISIBLE);
            view_holder3.setVisibility(GONE);
        }else{
            iv_delete3.setVisibility(VISIBLE);
            iv_play3.setVisibility(isPic ? GONE : VISIBLE);
        }

        // The watermark uses markAddress instead of the address from the live location client.
        preUploadData(isPic,position,picStr,iv_img,isManage,markAddress);

    }

    /**
     * Maps 1 and 2 to the second and third image views; every other value, 0 included, gives the
     * first.
     */
    private CustomShapeImageView getImgView(int position) {
        CustomShapeImageView iv_img;
        if(position == 2){
            iv_img = iv_img3;
        }else if(position == 1){
            iv_img = iv_img2;
        }else{
            iv_img = iv_img1;
        }
        return iv_img;
    }

    /**
     * 判断是否为图片
     */
    private boolean isPic(String url) {
        // GlideUtil.isPic decides; anything it rejects is handled as a video everywhere in this
        // class.
        return GlideUtil.isPic(url);
    }

    /**
     * 预上传数据（保存本地路径，并上传）
     *
     */
    private void preUploadData(boolean isPic, int position, String imageStringOrPath, final CustomShapeImageView iv_img, boolean isManage) {

        // Videos are recorded under their original path right away, get a thumbnail from
        // SmartMediaPicker.getVideoPhoto and upload without the mark flag; images wait until
        // compression is done.
        if(isPic){
            compressImg(position, imageStringOrPath, iv_img, isManage);
        }else{
            // Stored before upLoaFile, because the upload callback finds its slot by looking this
            // exact string up in localList.
            localList.set(position, imageStringOrPath);
            iv_img.setImageBitmap(SmartMediaPicker.getVideoPhoto(imageStringOrPath));

            // 上传
            if (!isOffLineModel) {
                upLoaFile(position, imageStringOrPath, false);
            }
        }
    }

    private void preUploadData(boolean isPic, int position, String imageStringOrPath, final CustomShapeImageView iv_img, boolean isManage, String markAddress) {

        if(isPic){
            compressImg(position, imageStringOrPath, iv_img, isManage, markAddress);
        }else{
            localList.set(position, imageStringOrPath);
            iv_img.setImageBitmap(SmartMediaPicker.getVideoPhoto(imageStringOrPath));

            // 上传
            if (!isOffLineModel) {
                upLoaFile(position, imageStringOrPath, false);
            }
        }
    }

    /**
     * Luban gets imgCompressTargetSize as its ignoreBy value; it is 100 until a setLocalPick
     * method sets targetSizeKb. Everything below runs in onSuccess, so the slot's path is only
     * recorded after compression. On error the message is printed and the slot's list entries stay
     * as they were.
     */
    public void compressImg(final int position, final String imageStringOrPath, final CustomShapeImageView iv_img, final boolean isManage) {
        //压缩图片
        Luban.with(mContext)
                .load(imageStringOrPath)
                .ignoreBy(imgCompressTargetSize)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        String markBitmapPath = getMarkBitmapPath(file.getPath(), isManage);
                        GlideUtil.loadPicWithContext(getContext(), markBitmapPath, R.drawable.ic_add_photo_holder, iv_img);
                        // The watermarked path, not the original, is what is stored and uploaded,
                        // and it must be in localList before the upload callback looks it up.
                        localList.set(position, markBitmapPath);
                        // 上传
                        if (!isOffLineModel) {
                            upLoaFile(position, markBitmapPath, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        System.out.println("错误信息： " + e.getMessage());
                    }
                }).launch();//启动压缩
    }

    /**
     * Same flow as the four-argument compressImg, except that markAddress is passed on for the
     * watermark.
     */
    public void compressImg(final int position, final String imageStringOrPath, final CustomShapeImageView iv_img, final boolean isManage, final String markAddress) {
        //压缩图片
        Luban.with(mContext)
                .load(imageStringOrPath)
                .ignoreBy(imgCompressTargetSize)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        String markBitmapPath = getMarkBitmapPath(file.getPath(), isManage, markAddress);
                        GlideUtil.loadPicWithContext(getContext(), markBitmapPath, R.drawable.ic_add_photo_holder, iv_img);
                        localList.set(position, markBitmapPath);
                        // 上传
                        if (!isOffLineModel) {
                            upLoaFile(position, markBitmapPath, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        System.out.println("错误信息： " + e.getMessage());
                    }
                }).launch();//启动压缩
    }

    /**
     * isManage chooses addWaterMarkElse over addWaterMark, both stamped with the current address.
     * The bitmap is saved through BitmapSaveUtil with 80 passed in, and the returned path is used
     * both for display and for upload.
     */
    private String getMarkBitmapPath(String path, boolean isManage) {
        Bitmap copyBmp;
        if(isManage){
            copyBmp = WaterMarkUtil.addWaterMarkElse(getContext(), path,address);
        }else{
            copyBmp = WaterMarkUtil.addWaterMark(getContext(), path,address);
        }
        return BitmapSaveUtil.saveBitmap(mContext, 80, copyBmp);
    }

    /**
     * Same as the two-argument version, with the address supplied by the caller.
     */
    private String getMarkBitmapPath(String path, boolean isManage, String markAddress) {
        Bitmap copyBmp;
        if(isManage){
            copyBmp = WaterMarkUtil.addWaterMarkElse(getContext(), path,markAddress);
        }else{
            copyBmp = WaterMarkUtil.addWaterMark(getContext(), path,markAddress);
        }
        return BitmapSaveUtil.saveBitmap(mContext, 80, copyBmp);
    }

    /**
     * 七牛上传文件
     */
    private void upLoaFile(final int position, String imageString,  boolean isMark) {
        // Without a network it returns silently: the slot keeps its local path but its upload key
        // stays empty, so online getLocalUploadList reports the slot as empty. An exception from
        // showing the dialog is only printed, so the upload still starts.
        boolean hasNet = JudgeNetUtil.hasNet(getContext());
        if (!hasNet) {
            return;
        } else {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The upload callback is asynchronous and writes to the slot that still holds this
            // file when it returns, if any.
            QiNiuUploadUtil.upLoadImg(imageString, "gov/",isMark, (key, info, response) -> onUploadComplete(localList.indexOf(imageString), key, info, response), null);
        }
    }

    /**
     * Example: a file starts uploading in slot 1 and slot 0 is deleted meanwhile, so indexOf
     * returns 0 and the key is stored in slot 0; if the file was deleted, indexOf gives -1 and the
     * key is dropped. Failures are only logged and leave the key empty.
     */
    private void onUploadComplete(int position, String key, ResponseInfo info, JSONObject response) {
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(key) || info == null || !info.isOK()) {
            DebugUtil.logTest("upLoaFile", "网络异常~");
        } else if (position >= 0) {
            localUploadList.set(position, key);
        }
    }


    /**
     * 清除本地图片数据
     */
    public void clearLocalList() {
        // Clears in place, so callers that hold these lists see the empty strings. Both lists must
        // already exist, meaning a setLocalPick method has run.
        localUploadList.set(0, "");
        localUploadList.set(1, "");
        localUploadList.set(2, "");
        localList.set(0, "");
        localList.set(1, "");
        localList.set(2, "");
    }

    /**
     * Returns the live list, not a copy, so later changes made by this view show up in it.
     */
    public ArrayList<String> getLocalList() {
        return localList;
    }
    public ArrayList<String> getLocalUpList() {
        return localUploadList;
    }

    /**
     * 获取上传七牛数据集合
     */
    public ArrayList<String> getLocalUploadList() {
        // Online it returns the Qiniu keys; offline it returns the local paths, since nothing is
        // uploaded then.
        return !isOffLineModel ? localUploadList : localList;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getNetList() {
        return netList;
    }

    public boolean isOffLineModel() {
        return isOffLineModel;
    }

    /**
     * Receives the index of a tapped empty slot once the camera permission is granted;
     * setLocalImgByIndex is the method that fills a slot.
     */
    public interface LocalChooseListener {
        void localChoose(int i);
    }

    /**
     * Receives a local path or upload key in the local modes, and a network URL after setNetData.
     */
    public interface ShowGalleryListener {
        void showGallery(String imageStringOrPath);
    }
}
