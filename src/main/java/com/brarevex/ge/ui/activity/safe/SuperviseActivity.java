/*
 * Collects a supervision inspection record: the inspector picks a check type and whether the
 * inspected unit is registered, fills in or picks the unit and its safety contact, attaches photos
 * and a list of hidden-danger items, then submits everything as one JSON body. init fills the two
 * choice lists and starts a location client. The latest address from that client is stamped on
 * photos and passed to AddDangerActivity. Picked photos, new danger items and the chosen company
 * all come back through onActivityResult, told apart by request and result codes, while edited
 * danger items arrive as MainBus.DangerInfo events. commitData validates the fields in order,
 * copies them into a SuperviseBean and posts it, and the screen closes only when the reply code is
 * 1.
 */
package com.brarevex.ge.ui.activity.safe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.photo.PhotoPicker;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.BDAbstractLocationListener;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.JsonRequest;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.model.adapter.SuperviseAdapter;
import com.brarevex.ge.model.bean.AddDangerBean;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.bean.SuperviseBean;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.RzCompanyRecord;
import com.brarevex.ge.model.response.SuperviseRecord;
import com.brarevex.ge.ui.activity.ChooseRzCompanyActivity;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.dialog.PhotoSelBottomDialog;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.JudgeNetUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.MainBus;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuperviseActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.rl_check_type, needClick = true)
    RelativeLayout rl_check_type;
    @ViewInject(id = R.id.tv_check_type)
    TextView tv_check_type;
    @ViewInject(id = R.id.tv_rz)
    TextView tv_rz;
    @ViewInject (id = R.id.rl_rz, needClick = true)
    RelativeLayout rl_rz;
    @ViewInject (id = R.id.tv_add, needClick = true)
    TextView tv_add;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.et_company)
    EditText et_company;
    @ViewInject (id = R.id.rl_company, needClick = true)
    RelativeLayout rl_company;
    @ViewInject (id = R.id.iv_company)
    ImageView iv_company;
    @ViewInject(id = R.id.et_safe_person)
    EditText et_safe_person;
    @ViewInject(id = R.id.et_safe_phone)
    EditText et_safe_phone;
    @ViewInject(id = R.id.et_profession)
    EditText et_profession;
    @ViewInject(id = R.id.et_xunjian)
    EditText et_xunjian;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    TextView tv_commit;
    @ViewInject (id = R.id.img_video)
    ImgVideoLayout img_video;
    @ViewInject (id = R.id.rv)
    RecyclerView rv;
    @ViewInject (id = R.id.ll_rv)
    LinearLayout ll_rv;
    private SuperviseAdapter mSuperviseAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Enterprise number of the company picked in ChooseRzCompanyActivity; it stays null until a
     * pick, and tv_add refuses to open while rzPosi is 0 and this is empty.
     */
    private String mEnterNo;
    /**
     * Check-type labels filled in init; typePosi indexes into this list and the selected label is
     * sent as inspectType.
     */
    private List<String> kinsType = new ArrayList<>();
    /**
     * Two registration-status labels; rzPosi 0 selects the first, which makes the company fields
     * pick-only and sends isSysEnter "1" together with mEnterNo.
     */
    private List<String> kinsRz = new ArrayList<>();
    private int typePosi = 0;
    private int rzPosi = 0;
    private LocationClient mLocationClient;
    /**
     * Latest address plus location description from the location listener; it is null until the
     * first fix arrives, and that null is passed on as is to photos and AddDangerActivity.
     */
    private String address;
    String regex = "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17[013678])|(18[0,5-9]))\\d{8}$";
    @Override
    public void setThemeAndLayoutId() {
        super.setThemeAndLayoutId();
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.supervise_activity;
    }

    @Override
    public void init() {
        super.init();
        // Pairs with the unregister in onDestroy; onEventCheck receives nothing without it.
        EventBus.getDefault().register(this);
        setTitleStr("监督检查");
        kinsType.add("一般检查");
        kinsType.add("重点检查");
        kinsType.add("专项检查");
        // Defaults show index 0 of each list, matching typePosi and rzPosi, which both start at 0.
        tv_check_type.setText(kinsType.get(0));
        kinsRz.add("已入驻");
        kinsRz.add("未入驻");
        tv_rz.setText(kinsRz.get(0));
        // Must run after kinsRz is filled, because setRzState reads kinsRz.get(rzPosi).
        setRzState();
        tv_name.setText(LoginUtil.getUserInfo().getUserName());
        loadingDialog = new LoadingDialog(this, -1, null);
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with GPS on, coordinates in bd09ll and location notifications
        // enabled.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setLocationNotify(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Overwritten on every location callback, so each later photo or danger item gets
                // whichever address arrived last.
                address  = bdLocation.getAddrStr() + "  " + bdLocation.getLocationDescribe();
            }
        });
        mLocationClient.start();
    }

    @Override
    public void initView() {
        super.initView();
        // A tap on a photo slot calls showPhotoPicker with that slot's index; a tap on an existing
        // image opens it in the gallery view.
        img_video.setLocalPick(this, 200, position -> showPhotoPicker(position), url -> openGallery(url));
        rv.setLayoutManager(new LinearLayoutManager(this));
        mSuperviseAdapter = new SuperviseAdapter(true);
        rv.setAdapter(mSuperviseAdapter);
        mSuperviseAdapter.setAdapterClickListener(new SuperviseAdapter.AdapterClickListen() {
            @Override
            public void del(int position) {
                // Removes the item from mList, the list handed to the adapter through setDatas,
                // then redraws the whole list.
                mList.remove(position);
                mSuperviseAdapter.notifyDataSetChanged();
                // Hides the list container once the last item is removed; onActivityResult shows it again when an item comes back.
                if (mList.size() <= 0){
                    ll_rv.setVisibility(View.GONE);
                }
            }

            @Override
            public void rootClick(AddDangerBean beans) {
                // Sends the tapped bean and the current address to AddDangerActivity; onEventCheck
                // later replaces the stored item whose getCurrentime matches an incoming
                // DangerInfo.
                Intent intent = new Intent(SuperviseActivity.this, AddDangerActivity.class);
                intent.putExtra("data", beans);
                intent.putExtra("address", address);
                IntentUtil.startAnimWithIntent(SuperviseActivity.this, intent);
            }
        });
    }

    private int icPos = 0;
    private void showPhotoPicker(int position) {
        // Remembers which slot was tapped, so that onActivityResult writes the picked image into
        // that same slot.
        icPos = position;
        PhotoSelBottomDialog photoSelBottomDialog = new PhotoSelBottomDialog(this, new PhotoSelBottomDialog.SelectListener() {
            @Override
            public void camera() {
                // The camera result is read back through SmartMediaPicker.getResultData in the
                // first branch of onActivityResult.
                me.bzcoder.mediapicker.SmartMediaPicker.Builder picker = me.bzcoder.mediapicker.SmartMediaPicker.builder(SuperviseActivity.this);
                picker.withMediaPickerType(me.bzcoder.mediapicker.config.MediaPickerEnum.CAMERA);
                picker.build().show();
            }

            @Override
            public void photo() {
                // The gallery branch of onActivityResult expects this pick to return with request
                // code 0 and a "result" string list.
                PhotoPicker.pick(SuperviseActivity.this, false, 3);
            }
        });
        photoSelBottomDialog.show();
    }

    // Whether any of the first three photo slots is filled
    private boolean hasPhoto(List<String> list) {
        return list != null && (!TextUtils.isEmpty(list.get(0)) || !TextUtils.isEmpty(list.get(1))
                || !TextUtils.isEmpty(list.get(2)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked first: any non-empty media-picker result is treated as a camera photo whatever
        // the request code is, and only its first path is used.
        List<String> result = me.bzcoder.mediapicker.SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (result != null && result.size() > 0){
            String path = result.get(0);
            // The photo is placed only when the device has a network or img_video is in offline
            // mode; otherwise it is dropped with a toast.
            if (JudgeNetUtil.hasNet(this) ||img_video.isOffLineModel()) {
                img_video.setLocalImgByIndex(icPos, path, true, address);
            } else {
                DebugUtil.toast("请检查网络~");
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK && data != null){
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            // Only the first selected path is used, and it goes into the slot saved in icPos.
            String path = pathList.get(0);
            if (JudgeNetUtil.hasNet(this) ||img_video.isOffLineModel()) {
                img_video.setLocalImgByIndex(icPos, path, false, address);
            } else {
                DebugUtil.toast("请检查网络~");
            }
        } else if (resultCode == 1001 && requestCode == 100){
            if (mList == null){
                mList = new ArrayList<>();
            }
            ll_rv.setVisibility(View.VISIBLE);
            AddDangerBean bean = (AddDangerBean) data.getSerializableExtra("data");
            mList.add(new AnyItem(0, bean));
            mSuperviseAdapter.setDatas(true, mList);
        } else if (resultCode == 1002 && requestCode == 101){
            // Company pick from request 101: each non-empty field is copied in, and each empty one
            // is unlocked so the inspector can type it.
            RzCompanyRecord.ObjectBean bean = (RzCompanyRecord.ObjectBean) data.getParcelableExtra("bean");
            if (bean != null && !TextUtils.isEmpty(bean.enterpriseName)){
                et_company.setText(bean.enterpriseName);
            } else {
                setEditEnable(et_company, true);
            }
            if (bean != null && !TextUtils.isEmpty(bean.safetyPhone)){
                et_safe_phone.setText(bean.safetyPhone);
            } else {
                setEditEnable(et_safe_phone, true);
            }
            if (bean != null && !TextUtils.isEmpty(bean.safetyOfficer)){
                et_safe_person.setText(bean.safetyOfficer);
            } else {
                setEditEnable(et_safe_person, true);
            }
            // A missing bean clears mEnterNo, so tv_add is blocked again while rzPosi is 0.
            mEnterNo = bean != null ? bean.enterNo : null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_check_type:
                // The wheel opens on the current typePosi, and a choice updates both the index and
                // the shown label.
                WheelViewBottomDialog dialog = new WheelViewBottomDialog(this, kinsType, typePosi, new WheelViewBottomDialog.ItemSelectedListener() {
                    @Override
                    public void selected(int posi, String name) {
                        typePosi = posi;
                        tv_check_type.setText(name);
                    }
                });
                dialog.show();
                break;
            case R.id.rl_rz:
                WheelViewBottomDialog dialog1 = new WheelViewBottomDialog(this, kinsRz, rzPosi, new WheelViewBottomDialog.ItemSelectedListener() {
                    @Override
                    public void selected(int posi, String name) {
                        rzPosi = posi;
                        tv_rz.setText(name);
                        // Re-applies the field locking whenever the registration status changes.
                        setRzState();
                    }
                });
                dialog1.show();
                break;
            case R.id.tv_add:
                // While status index 0 is selected, a company must be picked first so that
                // mEnterNo can be stamped onto every danger item at submit.
                if (rzPosi == 0 && TextUtils.isEmpty(mEnterNo)){
                    DebugUtil.toast("请先选择检查单位");
                } else {
                    Intent intent = new Intent(this, AddDangerActivity.class);
                    intent.putExtra("address", address);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.tv_commit:
                commitData();
                break;
            case R.id.rl_company:
            case R.id.et_company:
                // Compares against the first status label; in the other state the company is typed
                // by hand, so a tap does nothing.
                if (kinsRz.get(rzPosi).equals("已入驻")) {
                    IntentUtil.startActivityForResult(SuperviseActivity.this, ChooseRzCompanyActivity.class, 101);
                }
                break;
            default: break;
        }
    }

    /**
     * Validation stops at the first empty or invalid field and shows a toast, in this order:
     * inspector, company, safety person, phone presence, phone format. Photos and danger items are
     * optional.
     */
    private void commitData(){
        if (TextUtils.isEmpty(tv_name.getText().toString().trim())){
            DebugUtil.toast("请输入检查人");
            return;
        }
        String company = et_company.getText().toString().trim();
        if (TextUtils.isEmpty(company)){
            DebugUtil.toast("请输入检查单位");
            return;
        }
        if (TextUtils.isEmpty(et_safe_person.getText().toString().trim())){
            DebugUtil.toast("请输入安全负责人");
            return;
        }
        String phone = et_safe_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            DebugUtil.toast("请输入安全负责联系方式");
            return;
        }
        if (!StringUtil.isMobileNO(phone)) {
            DebugUtil.toast("请输入正确的联系方式");
            return;
        }
        ArrayList<String> localUploadList = img_video.getLocalUploadList();
        String img = "";
        // Photos are sent as a JSON array string of the upload entries; with none, img stays an
        // empty string.
        if (localUploadList != null && localUploadList.size() > 0){
            img = GsonUtil.getGson().toJson(localUploadList);
        }
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        SuperviseBean superviseBean = new SuperviseBean();
        superviseBean.setAreaCode(userInfo.areaCode);
        superviseBean.setGovId(""+userInfo.dataId);
        superviseBean.setEnterName(company);
        // Example: rzPosi 1 sends isSysEnter "0" and enterNo "0" whatever mEnterNo holds, while
        // rzPosi 0 sends "1" and the picked number.
        if (rzPosi == 0) {
            superviseBean.setIsSysEnter("1");
            superviseBean.setEnterNo(mEnterNo);
        } else {
            superviseBean.setIsSysEnter("0");
            superviseBean.setEnterNo("0");
        }
        // For example, typePosi 2 sends the third kinsType label.
        superviseBean.setInspectType(kinsType.get(typePosi));
        superviseBean.setInspectUserId("" + userInfo.id);
        superviseBean.setInspectUserName(userInfo.userName);
        superviseBean.setSafetyOfficer(et_safe_person.getText().toString().trim());
        superviseBean.setSafetyPhone(et_safe_phone.getText().toString().trim());
        superviseBean.setExpert(et_profession.getText().toString().trim());
        superviseBean.setInspectResultPhoto(img);
        superviseBean.setInspectResult(et_xunjian.getText().toString());
        if (mList != null && mList.size() > 0){
            List<AddDangerBean> beans = new ArrayList<>();
            // Each bean is cast from item.object, so every mList entry must hold an AddDangerBean;
            // enterNo is set on the bean in place and follows the same choice as the top-level
            // record.
            for (AnyItem item : mList){
                AddDangerBean bean = (AddDangerBean) item.object;
                if (rzPosi == 0) {
                    bean.setEnterNo(mEnterNo);
                } else {
                    bean.setEnterNo("0");
                }
                beans.add(bean);
            }
            superviseBean.setHiddenList(beans);
        }
        // The dialog is dismissed in both the success handler and the error handler.
        loadingDialog.show();
        NetClient.request(new JsonRequest<SuperviseRecord>(false, SuperviseRecord.Input.buildInput(),
                GsonUtil.getGson().toJson(superviseBean),
                record -> handleCommitResult(record), volleyError -> handleCommitError(volleyError)));
    }

    private void handleCommitResult(SuperviseRecord record) {
        loadingDialog.dismiss();
        // Only code 1 counts as success and closes the screen; any other reply keeps the form open
        // for another try.
        if (record != null && record.code == 1){
            DebugUtil.toast("提交成功");
            finish();
        } else {
            DebugUtil.toast("网络异常~");
        }
    }

    private void handleCommitError(VolleyError error){
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    private void openGallery(String url){
        GalleryUtil.toGallery(this, url, img_video);
    }

    /**
     * The registered state makes company, person and phone read-only and shows the chooser icon;
     * the unregistered state unlocks all three for typing. onActivityResult may later unlock
     * single fields that a pick left empty.
     */
    private void setRzState(){
        if (kinsRz.get(rzPosi).equals("已入驻")){
            et_company.setHint("请选择检查单位");
            iv_company.setVisibility(View.VISIBLE);
            setEditEnable(et_company, false);
            setEditEnable(et_safe_person, false);
            setEditEnable(et_safe_phone, false);
            // Makes the read-only company field itself open the chooser through onClick.
            et_company.setOnClickListener(this);
        } else {
            et_company.setHint("请输入检查单位");
            iv_company.setVisibility(View.GONE);
            setEditEnable(et_company, true);
            setEditEnable(et_safe_person, true);
            setEditEnable(et_safe_phone, true);
        }
    }

    /**
     * Runs on the main thread and replaces the first type-0 item whose getCurrentime equals the
     * incoming bean's, which needs getCurrentime to be non-null on stored items; an event with no
     * match changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheck(MainBus.DangerInfo dangerInfo){
        if (dangerInfo != null){
            AddDangerBean mBean = dangerInfo.mBean;
            for (int i = 0; i < mList.size(); i++){
                if (mList.get(i).type == 0){
                    if (((AddDangerBean)mList.get(i).object).getCurrentime().equals(mBean.getCurrentime())){
                        mList.get(i).object = mBean;
                        mSuperviseAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and stops the location updates started in init.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    /**
     * Initialised at its declaration, so it is empty rather than null before any callback uses it;
     * it holds type-0 AnyItem entries that wrap AddDangerBean.
     */
    private List<AnyItem> mList = new ArrayList<>();
}
