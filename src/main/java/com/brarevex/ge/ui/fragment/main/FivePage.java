/*
 * Builds the profile tab: shows the user as "name(organization)" and routes each tapped row to
 * customer service, permission info, feedback, password or profile editing, favorites or settings.
 * Calling customer service needs the CALL_PHONE permission: when it is missing, an explanation
 * dialog is shown while RxPermissions asks for it, and the result callback closes that dialog and
 * either opens the dial dialog or shows a toast. tabClick refreshes the name label whenever the
 * tab is selected again.
 */
package com.brarevex.ge.ui.fragment.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.activity.EditActivity;
import com.brarevex.ge.ui.activity.PermissionExplainActivity;
import com.brarevex.ge.ui.activity.SettingActivity;
import com.brarevex.ge.ui.activity.feedback.FeedBackActivity;
import com.brarevex.ge.ui.activity.safelibrary.CollectActivity;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.dialog.DialCallDialog;
import com.brarevex.ge.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.PermissionUtils;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class FivePage extends BaseFragment implements View.OnClickListener{

    public static final String TAG = "FivePage";
    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_customer_service,needClick = true)
    private TextView tv_customer_service;

    @ViewInject(id = R.id.tv_permission,needClick = true)
    private TextView tv_permission;
    @ViewInject(id = R.id.tv_feedback,needClick = true)
    private TextView tv_feedback;
    @ViewInject(id = R.id.tv_change,needClick = true)
    private TextView tv_change;
    @ViewInject(id = R.id.tv_my_collect,needClick = true)
    private TextView tv_my_collect;
    @ViewInject(id = R.id.tv_setting,needClick = true)
    private TextView tv_setting;

    /**
     * Set in onClick just before requestPermission so the permission callback can dismiss the same
     * dialog instance.
     */
    private PermissionDescriptionDialog permissionDialog;

    @Override
    public void setLayoutId() {
        layoutId = R.layout.five_page;
    }

    @Override
    public void init() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        LoginRecord.object objectBean = LoginUtil.getUserInfo();
        if(objectBean != null){
            // Example: userName A and organ name B produce "A(B)".
            String name = objectBean.userName +"("+objectBean.getOrganName()+")";
            tv_name.setText(name);
        }
    }

    @Override
    public void tabClick() {
        // Re-reads user info only when the view exists, so a renamed user or organ shows on
        // returning to the tab.
        if (getView() != null) {
            initView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_customer_service:
                // With the permission already granted the dial dialog opens directly and no
                // request is made.
                if(PermissionUtils.getCallPhonePermission(getActivity())){
                    new DialCallDialog(getContext(), "关闭",null).show();
                }else{
                    //拨打电话权限
                    permissionDialog = new PermissionDescriptionDialog(getActivity(),
                            getActivity().getResources().getString(R.string.call_phone_permission),
                            getActivity().getResources().getString(R.string.call_phone_permission_content));
                    permissionDialog.show();
                    // Requested after the explanation dialog is shown, so the dialog stays visible
                    // over the system prompt until the result arrives.
                    requestPermission();
                }
                break;
            case R.id.tv_permission:
                PermissionExplainActivity.start(getContext());
                break;
            case R.id.tv_feedback:    //意见反馈
                IntentUtil.startActivity(getActivity(), FeedBackActivity.class);
                break;
            case R.id.tv_change:
                Intent intent = new Intent(getContext(), EditActivity.class);
                // Extra "type" set to 1 tells EditActivity which edit mode to open.
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.tv_my_collect:       //我的收藏
                IntentUtil.startActivity(getActivity(), CollectActivity.class);
                break;
            case R.id.tv_setting:       //设置
                IntentUtil.startActivity(getActivity(), SettingActivity.class);
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void requestPermission() {
        // RxPermissions tied to this fragment; request emits true only when CALL_PHONE is granted.
        RxPermissions  rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Both branches dismiss the explanation dialog; on denial the user is told
                        // to enable the permission manually in settings.
                        if(aBoolean){
                            permissionDialog.dismiss();
                            new DialCallDialog(getContext(), "关闭",null).show();
                        }else{
                            permissionDialog.dismiss();
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");

                        }
                    }
                });
    }
}
