/*
 * Hosts the bottom-tab screen and sets up app-wide services once in init. These are the EventBus
 * registration, the analytics agent, share-platform config, the X5 web kernel, the weather config
 * and an update check. Activity results, back presses and new intents are routed according to
 * bottom_host's current tab or fragment. Each resume re-checks three runtime permissions, and the
 * permission result either closes the screen or reruns the update check. MainBus events handle
 * logout and location changes on the main thread. The registration made in init is removed in
 * onDestroy.
 */
package com.brarevex.ge.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.android.photo.util.WindowUtil;
import com.brarevex.ge.R;
import com.brarevex.ge.ui.dialog.CommonDialog;
import com.brarevex.ge.ui.fragment.main.FirstPage;
import com.brarevex.ge.ui.widget.BottomTabHost;
import com.brarevex.ge.utils.CheckPermissonUtil;
import com.brarevex.ge.utils.JudgeNetUtil;
import com.brarevex.ge.utils.MainBus;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import interfaces.heweather.com.interfacesmodule.view.HeConfig;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseDownLoadActivity {

    public static final String TAG = "MainActivity";

    @ViewInject(id = R.id.bottom_host)
    private BottomTabHost bottom_host;

    @Override
    public void initData() {

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.activity_main;
    }

    @Override
    public void init() {

        WindowUtil.setupWindow(getWindow());
        // Needed for onEventLocation to receive MainBus posts, and paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        // AUTO mode lets MobclickAgent collect page views itself, while onResume and onPause still
        // report lifecycle changes to it.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.brarevex.ge.fileprovider");
        initQbSdk();
        HeConfig.init("YOUR_HEWEATHER_PUBLIC_ID", "YOUR_HEWEATHER_KEY");
        HeConfig.switchToFreeServerNode();
        // 检查更新
        checkUpDate(0);
    }

    @Override
    public void initView() {
        // The tab host manages the fragments inside fl_container. onSaveInstanceState stores its
        // current tab under BottomTabHost.TAB.
        bottom_host.init(bundle, this, getSupportFragmentManager(), R.id.fl_container);
        bottom_host.setOnTabChangedListener(tabId -> {
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume. The same three permissions are checked again in
        // onRequestPermissionsResult.
        CheckPermissonUtil.hasPermission(this, Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobclickAgent.onKillProcess(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(BottomTabHost.TAB, bottom_host.getCurrentTab());
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment on the current tab receives the result.
        bottom_host.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 按下返回键时，不在首页则回到首页，否则询问是否退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back from any other tab returns to tab 0 instead of leaving. On tab 0 the confirm
            // dialog moves the task to the background. Back is consumed either way.
            if (bottom_host.getCurrentTab() != 0) {
                bottom_host.setCurrentTab(0);
            } else {
                new CommonDialog(this, "是否退出？", "退出后无法收到消息", "确认", "取消", this::moveToBackground).show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 权限请求结果，未全部授予时关闭当前页面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For CheckPermissonUtil's request, any missing permission closes the screen. When all are
        // granted, the update check runs again, and TYPE_NET_OK is posted only with a network connection.
        if (requestCode == CheckPermissonUtil.REQUEST_CODE) {
            if (!CheckPermissonUtil.hasPermission(this, Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE))) {
                //如果权限未全部授予
                DebugUtil.toast("请打开权限~");
                finish();
            } else {
                checkUpDate(0);
                if (JudgeNetUtil.hasNet(this)) {
                    EventBus.getDefault().post(new MainBus(MainBus.TYPE_NET_OK));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLocation(MainBus mainBus) {
        // This switch handles only TYPE_LOG_OUT and TYPE_LOCATION_CHANGE. TYPE_LOG_OUT finishes without
        // animation; TYPE_LOCATION_CHANGE refreshes weather only when the first page is the current fragment.
        switch (mainBus.type) {
            case MainBus.TYPE_LOG_OUT: {
                // Turns off the finish animation before finishing, the same way LoginActivity does
                // for type "0".
                needFinishAnim = false;
                finish();
                break;
            }
            case MainBus.TYPE_LOCATION_CHANGE: {
                Fragment currentFragment = bottom_host.getCurrentFragment();
                // The weather refresh is skipped while another tab's fragment is showing.
                if (currentFragment instanceof FirstPage) {
                    ((FirstPage) currentFragment).getWeather();
                }
                break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The cast assumes tab 0 always holds a FirstPage. When the activity is brought back with
        // a new intent on that tab, the first page re-runs its initView.
        if (bottom_host.getCurrentTab() == 0) {
            ((FirstPage) bottom_host.getCurrentFragment()).initView();
        }
    }

    /**
     * 将app退至后台
     */
    private void moveToBackground() {
        // 隐藏该程序 但是不会退出
        moveTaskToBack(true);
    }


    private void initQbSdk() {
        // Lets the X5 kernel download without Wi-Fi. Both callbacks are empty, so nothing here
        // follows the end of initialization.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5內核初始化接口
        QbSdk.initX5Environment(this, cb);
    }
}
