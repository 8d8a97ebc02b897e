/*
 * Drives a bottom tab bar that swaps three fragments inside a container view supplied by the
 * caller, plus a separate button that opens the scan activity. init has to run before anything
 * else, because it builds the fragment list (reusing fragments found by class-name tag when saved
 * state is given), binds the click listeners and shows the starting tab. Tab taps go through
 * changeFragment, which hides the current fragment and shows or adds the target, then updates the
 * selected views, currentTab and the listener. The scan button checks the camera permission and
 * asks for it through RxPermissions behind an explanation dialog before starting the scanner.
 */
package com.brarevex.ge.ui.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.ge.ui.fragment.main.FirstPage;
import com.brarevex.ge.ui.fragment.main.FivePage;
import com.brarevex.ge.ui.fragment.main.ForthPage;
import com.brarevex.ge.ui.fragment.main.SecondPage;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.PermissionUtils;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.zxing.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class BottomTabHost extends LinearLayout {

    /**
     * Bundle key read by showFirstTab for the tab index to restore.
     */
    public static String TAB = "tab";
    private int fragmentContainerViewId;//用来放置fragment的容器资源id
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    private OnTabChangedListener onTabChangedListener;
    private int currentTab = 0;
    /**
     * Index i here pairs with view i of tabViewList: FirstPage with tv_tab1, SecondPage with
     * tv_tab2 and FivePage with tv_tab5.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private List<View> tabViewList = new ArrayList<>();
    private TextView tv_pop;
    private FrameLayout fl_pop;
    private Bundle bundle;
    private Activity activity;
    private PermissionDescriptionDialog permissionDialog;
    private View tv_tab3;
    private View tv_tab2;

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public BottomTabHost(Context context) {
        this(context, null);
    }

    public BottomTabHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 切换页面
    private synchronized void changeFragment(int tab) {
        //点击页面当前处于显示状态的tab
        BaseFragment fragment = fragmentList.get(tab);
        // Tapping the tab already shown returns early, so neither the listener nor tabClick fires;
        // this needs currentFragment to have been set by showFirstTab.
        if (currentFragment.equals(fragment)) {
            return;
        }
        // A fragment added once stays in the manager and is only hidden or shown afterwards, which
        // keeps its state; the first visit adds it under its class name as tag, the same tag
        // setFragmentsData looks up after a restore.
        if (fragment.isAdded()) {
            Log.e("sss","isAdded");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(currentFragment);
            fragmentTransaction.show(fragment);
            fragmentTransaction.commit();
        } else {
            Log.e("sss","notAdded");

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(currentFragment);
            fragmentTransaction.add(fragmentContainerViewId, fragment, fragment.getClass().getName());
            fragmentTransaction.commit();
        }
        //设置当前tab为选中状态
        setTabSelected(tab);
        //更新当前fragment为新切换的fragment
        currentFragment = fragment;
        currentTab = tab;
        // The listener is notified after the fields are updated, so getCurrentTab already returns
        // the new tab inside the callback.
        if (onTabChangedListener != null) {
            onTabChangedListener.tabChange(tab);
        }
        fragment.tabClick();
    }

    private void onTabClick(int tab, View view) {
        changeFragment(tab);
    }

    private void startScanActivityDirect(View view){
        // Opens the scanner with the string extra "scan_type" set to "0".
        IntentUtil.startActivityWithString(activity, CaptureActivity.class, "scan_type", "0");
    }

    /**
     * With camera permission held, this tap rebinds tv_tab3 and opens the scanner. Without it,
     * the explanation dialog stays up until the permission result dismisses it.
     */
    private void onScanTabClick(View view) {
        if (PermissionUtils.getScanPermission(activity)) {
            tv_tab3.setOnClickListener(v -> startScanActivityDirect(v));
            startScanActivityDirect(view);
        } else {
            permissionDialog = new PermissionDescriptionDialog(activity, activity.getResources().getString(R.string.scan_permission),activity.getResources().getString(R.string.scan_permission_content));
            permissionDialog.show();
            requestPermission();
        }
    }

    public BottomTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // tv_tab3 is kept out of tabViewList, so setTabSelected never marks it and tabClick binds
        // it separately.
        LayoutInflater.from(context).inflate(R.layout.tab_container, this);
        tabViewList.add(findViewById(R.id.tv_tab1));
        tabViewList.add(findViewById(R.id.tv_tab2));
        tv_tab3 = findViewById(R.id.tv_tab3);
        tv_tab2 = findViewById(R.id.tv_tab2);
        tabViewList.add(findViewById(R.id.tv_tab5));
        tv_pop = findViewById(R.id.tv_pop);
        fl_pop = findViewById(R.id.fl_pop);
    }

    @SuppressLint("CheckResult")
    private void requestPermission(){
        // The cast requires the Activity passed to init to be a FragmentActivity. The result
        // arrives asynchronously once the user answers, and the permissionDialog opened in
        // onScanTabClick is dismissed in both branches.
        new RxPermissions((FragmentActivity) activity)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            permissionDialog.dismiss();
                            // Rebinds only once the permission is granted.
                            tv_tab3.setOnClickListener(view -> startScanActivityDirect(view));
                            // 用户已经同意该权限
                            IntentUtil.startActivityWithString(activity, CaptureActivity.class, "scan_type", "0");
                        } else {
                            permissionDialog.dismiss();
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }
                    }
                });
    }

    private void setFragmentsData() {
        if (bundle!=null){
            FirstPage firstPage;
            SecondPage secondPage;
            ForthPage forthPage;
            FivePage fivePage;
            Fragment fg;
            // When restoring, fragments are looked up by the class-name tag used in the
            // transactions, so restored instances are reused instead of a second copy being
            // created.
            fg = fragmentManager.findFragmentByTag(FirstPage.class.getName());
            if (fg == null){
                firstPage = new FirstPage();
            }else {
                firstPage = (FirstPage) fg;
            }

            fg = fragmentManager.findFragmentByTag(SecondPage.class.getName());
            if (fg == null){
                secondPage = new SecondPage();
            }else {
                secondPage = (SecondPage) fg;
            }

            fg = fragmentManager.findFragmentByTag(ForthPage.class.getName());
            if (fg == null){
                forthPage = new ForthPage();
            }

            fg = fragmentManager.findFragmentByTag(FivePage.class.getName());
            if (fg == null){
                fivePage = new FivePage();
            }else {
                fivePage = (FivePage) fg;
            }
            // The order of these adds fixes the tab indices 0, 1 and 2.
            fragmentList.add(firstPage);
            fragmentList.add(secondPage);
            fragmentList.add(fivePage);
        }else {
            fragmentList.add(new FirstPage());
            fragmentList.add(new SecondPage());
            fragmentList.add(new FivePage());
        }
    }

    private void setTabSelected(int tab) {
        for (int i = 0; i < tabViewList.size(); i++) {
            tabViewList.get(i).setSelected(tab == i);
        }
    }

    private void showFirstTab() {
        if (bundle!=null){
            // getInt returns 0 when the key is missing, so a restored host without a saved tab
            // opens the first tab; values outside the list range are ignored.
            int tab = bundle.getInt(TAB);
            if (tab >= 0 && tab < fragmentList.size()){
                currentFragment = fragmentList.get(tab);
                setTabSelected(tab);
                currentTab = tab;
            }
        }else {
            // On a fresh start the first fragment is added, or only shown if the manager already
            // holds it.
            currentFragment = fragmentList.get(0);
            if (!currentFragment.isAdded()) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(fragmentContainerViewId, currentFragment, currentFragment.getClass().getName());
                fragmentTransaction.commit();
            }else {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.show(currentFragment);
                fragmentTransaction.commit();
            }
            setTabSelected(0);
            currentTab = 0;
        }
    }

    private void tabClick() {
        for (int i = 0; i < tabViewList.size(); i++) {
            final int tab = i;
            // The copied index gives each lambda its own tab number rather than the loop variable.
            tabViewList.get(i).setOnClickListener(view -> onTabClick(tab, view));
        }

        tv_tab3.setOnClickListener(view -> onScanTabClick(view));
    }

    public void init(Bundle savedInstanceState, Activity activity, FragmentManager fragmentManager, int fragmentContainerViewId) {
        this.bundle = savedInstanceState;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.fragmentContainerViewId = fragmentContainerViewId;
        //设置fragment数据
        setFragmentsData();
        //tab点击事件
        tabClick();
        //设置第一个tab选中
        showFirstTab();
    }

    public void setCurrentTab(int position){
        // Positions out of range are ignored; valid ones take the same path as a tap.
        if (position>=0&&position<fragmentList.size()){
            changeFragment(position);
        }
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        onTabChangedListener = listener;
    }

    public interface OnTabChangedListener {
        void tabChange(int index);
    }

    public void showPop(int num) {
        // Example: 5 shows "5", 99 or more shows the R.string.str_99 text, and 0 hides the whole
        // badge.
        if (num < 99) {
            tv_pop.setText(String.valueOf(num));
        }else {
            tv_pop.setText(R.string.str_99);
        }
        fl_pop.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
    }
}
