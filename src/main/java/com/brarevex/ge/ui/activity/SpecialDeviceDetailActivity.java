/*
 * Shows the details of one special device whose id comes in the launching intent. initView reads
 * the id, creates the loading dialog and calls getData, which shows the dialog and sends the id to
 * the presenter. onError and onSuccess both dismiss the dialog, and onSuccess also fills the text
 * fields through showView. The dialog must exist before getData runs, and initView's order of
 * steps ensures that.
 */
package com.brarevex.ge.ui.activity;

import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.iview.SpecialDeviceInformationView;
import com.brarevex.ge.model.bean.SpecialDeviceInformationBean;
import com.brarevex.ge.presenter.SpecialDeviceInformationPresenter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * description: 特种设备台账-详情
 */
public class SpecialDeviceDetailActivity extends BaseActivity implements SpecialDeviceInformationView {

    @ViewInject(id = R.id.tv_device_name)
    TextView tv_device_name;
    @ViewInject(id = R.id.tv_device_kind)
    TextView tv_device_kind;
    @ViewInject(id = R.id.tv_device_classify)
    TextView tv_device_classify;
    @ViewInject(id = R.id.tv_device_breed)
    TextView tv_device_breed;
    @ViewInject(id = R.id.tv_enterprise_code)
    TextView tv_enterprise_code;
    @ViewInject(id = R.id.tv_use_unit)
    TextView tv_use_unit;
    @ViewInject(id = R.id.tv_inspect_unit)
    TextView tv_inspect_unit;
    @ViewInject(id = R.id.tv_supervision_unit)
    TextView tv_supervision_unit;
    @ViewInject(id = R.id.tv_device_model)
    TextView tv_device_model;
    @ViewInject(id = R.id.tv_manufacturer)
    TextView tv_manufacturer;
    @ViewInject(id = R.id.tv_supplier)
    TextView tv_supplier;
    @ViewInject(id = R.id.tv_inspect_date)
    TextView tv_inspect_date;
    @ViewInject(id = R.id.tv_expire_date)
    TextView tv_expire_date;
    @ViewInject(id = R.id.tv_inspect_cycle)
    TextView tv_inspect_cycle;
    @ViewInject(id = R.id.tv_qsdw)
    TextView tv_qsdw;
    @ViewInject(id = R.id.tv_qs_fzr)
    TextView tv_qs_fzr;
    @ViewInject(id = R.id.tv_phone_number)
    TextView tv_phone_number;
    @ViewInject(id = R.id.tv_produce_date)
    TextView tv_produce_date;
    @ViewInject(id = R.id.tv_buy_date)
    TextView tv_buy_date;
    @ViewInject(id = R.id.tv_use_life)
    TextView tv_use_life;
    @ViewInject(id = R.id.tv_device_cost)
    TextView tv_device_cost;
    @ViewInject(id = R.id.tv_net_worth)
    TextView tv_net_worth;
    @ViewInject(id = R.id.tv_person_in_change)
    TextView tv_person_in_change;
    @ViewInject(id = R.id.tv_device_code)
    TextView tv_device_code;

    /**
     * Device id from the intent; it is 0 when the extra is missing, and that 0 is then sent as
     * deviceId.
     */
    private int id;
    private SpecialDeviceInformationPresenter presenter;
    private LoadingDialog loadingDialog;

    private void getData(){
        // Shown before each request and dismissed in both onError and onSuccess, so it never stays
        // up after an answer.
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", id);
        DebugUtil.gsonString(map);
        presenter.getData(map);
    }

    /**
     * Copies the received bean's fields into the views. The owner user fills both tv_qs_fzr and
     * tv_person_in_change.
     */
    private void showView(SpecialDeviceInformationBean.ObjectBean k){
        tv_device_name.setText(StringUtil.empty(k.getDevName()));
        tv_device_kind.setText(StringUtil.empty(k.getKind()));
        tv_device_classify.setText(StringUtil.empty(k.getClassify()));
        tv_device_breed.setText(StringUtil.empty(k.getBreed()));
        tv_enterprise_code.setText(StringUtil.empty(k.getUnmInUnit()));
        tv_use_unit.setText(StringUtil.empty(k.getUseCompany()));
        tv_inspect_unit.setText(StringUtil.empty(k.getMaintenancezDept()));
        tv_supervision_unit.setText(StringUtil.empty(k.getRegulTerritory()));
        tv_device_model.setText(StringUtil.empty(k.getSpecifications()));
        tv_manufacturer.setText(StringUtil.empty(k.getManufacturer()));
        tv_supplier.setText(StringUtil.empty(k.getSupplier()));
        tv_inspect_date.setText(StringUtil.empty(k.getCheckDateLast()));
        tv_expire_date.setText(StringUtil.empty(k.getCheckDateNext()));
        // Appending an empty string turns the check period into a String before it is passed to
        // StringUtil.empty.
        tv_inspect_cycle.setText(StringUtil.empty(k.getCheckPeriod()+""));
        tv_qsdw.setText(StringUtil.empty(k.getOwnerDept()));
        tv_qs_fzr.setText(StringUtil.empty(k.getOwnerUser()));
        tv_phone_number.setText(StringUtil.empty(k.getOwnerUserPhone()));
        tv_buy_date.setText(StringUtil.empty(k.getPurchaseTime()));
        tv_use_life.setText(StringUtil.empty(k.getServiceLife()));
        tv_device_cost.setText(StringUtil.empty(k.getInitialAssetValue()));
        tv_net_worth.setText(StringUtil.empty(k.getAssetValue()));
        tv_person_in_change.setText(StringUtil.empty(k.getOwnerUser()));
    }

    @Override
    protected void bindMvp() {
        presenter = new SpecialDeviceInformationPresenter(this);
    }

    @Override
    public void initView() {
        setTitleStr("特种设备详情");
        // getIntExtra falls back to 0 when no id was passed.
        id = getIntent().getIntExtra("id", 0);
        loadingDialog = new LoadingDialog(this, -1, null);
        // Called last, after the dialog it shows has been created.
        getData();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_special_device_detail;
    }

    @Override
    public void onError(String msg) {
        // The dialog is dismissed first on both paths, so a failed request does not leave the
        // screen blocked.
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onSuccess(SpecialDeviceInformationBean.ObjectBean k) {
        loadingDialog.dismiss();
        showView(k);
    }
}
