/*
 * Lets a user record a hidden danger: location, up to three photo slots, a description, danger and
 * risk levels, a category pair, copy-to people and a rectify deadline. initView fills the level
 * lists, the default categories from stored JSON and a deadline seven days out. initData then, if
 * a bean was passed as "data", prefills the form for editing. Clicks open wheel dialogs, a people
 * chooser or a date picker, and chosen people return through an EventBus event. commit checks the
 * form, builds an AddDangerBean and either returns it as result 1001 (new entry) or posts it on
 * EventBus (edit), then finishes.
 */
package com.brarevex.ge.ui.activity.safe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.photo.PhotoPicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.AddDangerBean;
import com.brarevex.ge.model.bean.PeoPleBean;
import com.brarevex.ge.model.response.DangerResponse;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.PhotoSelBottomDialog;
import com.brarevex.ge.ui.dialog.WheelViewBigDangerDialog;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
import com.brarevex.ge.ui.dialog.WheelViewSmallDangerDialog;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.utils.DateUtil;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.JudgeNetUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.MainBus;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.debugLog.Config;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.sp.HiddenDangerSp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDangerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The views marked needClick are the ones whose ids are handled in onClick; the plain ones
     * only display or take text.
     */
    @ViewInject(id = R.id.rl_copy, needClick = true)
    RelativeLayout rl_copy;

    @ViewInject(id = R.id.et_location)
    EditText et_location;

    @ViewInject(id = R.id.img_video)
    ImgVideoLayout img_video;

    @ViewInject(id = R.id.et_desc)
    EditText et_desc;

    @ViewInject(id = R.id.rl_danger_level, needClick = true)
    RelativeLayout rl_danger_level;

    @ViewInject(id = R.id.rl_risk_level, needClick = true)
    RelativeLayout rl_risk_level;

    @ViewInject(id = R.id.rl_time, needClick = true)
    RelativeLayout rl_time;

    @ViewInject(id = R.id.tv_commit, needClick = true)
    TextView tv_commit;


    @ViewInject(id = R.id.tv_copy)
    TextView tv_copy;

    @ViewInject(id = R.id.tv_danger_level)
    TextView tv_danger_level;

    @ViewInject(id = R.id.tv_risk_level)
    TextView tv_risk_level;

    @ViewInject(id = R.id.tv_time)
    TextView tv_time;

    @ViewInject(id = R.id.rl_big, needClick = true)
    RelativeLayout rl_big;

    @ViewInject(id = R.id.tv_big)
    TextView tv_big;

    @ViewInject(id = R.id.rl_small, needClick = true)
    RelativeLayout rl_small;

    @ViewInject(id = R.id.tv_small)
    TextView tv_small;

    /**
     * Copy-to people: sent to the chooser, replaced by onEventFresh, and serialized to JSON in
     * commit.
     */
    private ArrayList<PeoPleBean> peoplList = new ArrayList<>();
    /**
     * dangerPosi and riskPosi are indexes into the wheel lists, not stored values; riskPosi starts
     * at 3 and must be a valid index into riskLevel, since initView displays that entry.
     */
    private int dangerPosi = 0;
    private int riskPosi = 3;
    private List<String> dangerLevel;
    private List<String> riskLevel;
    private List<String> dangerbig;
    private List<String> dangersmall;
    /**
     * Index of the photo slot being filled, set before the camera or picker opens and read back in
     * onActivityResult.
     */
    private int icPos;
    private int bigPosi = 0;
    private int smallPosi = 0;
    /**
     * list_danger holds every stored entry, list_big_danger one entry per big category, and
     * list_small_danger the entries of the current big category.
     */
    private List<DangerResponse.ObjectBean> list_danger = new ArrayList<>();
    private List<DangerResponse.ObjectBean> list_big_danger = new ArrayList<>();
    private List<DangerResponse.ObjectBean> list_small_danger = new ArrayList<>();
    private int bigDangerId;
    private int smallDangerId;
    private String mAddress;
    /**
     * Non-null only when editing an existing entry; it decides which path commit takes.
     */
    private AddDangerBean mData;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_copy:
                // chooseType "2" and the current list go to the chooser; its selection comes back
                // through onEventFresh rather than an activity result.
                Intent intent = new Intent(AddDangerActivity.this,DispatchUserChooseActivity.class);
                intent.putExtra("people",peoplList);
                intent.putExtra("chooseType","2");
                startActivity(intent);
                break;

            case R.id.rl_danger_level:
                new WheelViewBottomDialog(this, dangerLevel, dangerPosi, new WheelViewBottomDialog.ItemSelectedListener() {
                    @Override
                    public void selected(int posi, String content) {
                        dangerPosi = posi;
                        tv_danger_level.setText(content);
                    }
                }).show();
                break;

            case R.id.rl_risk_level:
                new WheelViewBottomDialog(this, riskLevel, riskPosi, new WheelViewBottomDialog.ItemSelectedListener() {
                    @Override
                    public void selected(int posi, String content) {
                        riskPosi = posi;
                        tv_risk_level.setText(content);
                    }
                }).show();
                break;

            case R.id.rl_big:
                // The dialog always opens at index 0, whatever big category is selected now.
                WheelViewBigDangerDialog dangerOneDialog = new WheelViewBigDangerDialog(this, list_big_danger, 0,
                        (posi, text, id) -> onBigDangerSelected(posi, text, id));
                dangerOneDialog.show();
                break;
            case R.id.rl_small:
                // Rebuilds list_small_danger for the current bigDangerId before the dialog is
                // made, so the small list always matches the selected big category.
                getSmallDangerList();
                WheelViewSmallDangerDialog dangerTwoDialog = new WheelViewSmallDangerDialog(this, list_small_danger, 0,
                        (posi, text, id) -> onSmallDangerSelected(posi, text, id));
                dangerTwoDialog.show();
                break;

            case R.id.tv_commit:
                commit();
                break;

            case R.id.rl_time:
                setTime();
                break;


        }
    }

    /**
     * Checks location, photos and description in that order, stopping at the first gap with a
     * toast; category, levels and deadline always have values from initView, so they are not
     * checked.
     */
    private void commit() {

        String location = et_location.getText().toString().trim();
        if (TextUtils.isEmpty(location)) {
            DebugUtil.toast("请输入隐患位置");
            return;
        }
        final ArrayList<String> localUploadList = img_video.getLocalUploadList();
        if (!hasPhoto(localUploadList)) {
            DebugUtil.toast("请添加现场视图");
            return;
        }

        final String desc = et_desc.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            DebugUtil.toast("请输入隐患描述");
            return;
        }

        // With no copy-to people the field still gets a JSON empty array rather than null.
        String copyFor = "[]";
        if (peoplList != null && peoplList.size() > 0) {
            copyFor = GsonUtil.getGson().toJson(peoplList);
        }
        AddDangerBean data = new AddDangerBean();

        data.setDangerName("监督检查");
        data.setDangerDesc(desc);
        data.setCopyFor(copyFor);
        data.setDiscoverUserName(LoginUtil.getUserInfo().userName);
        data.setRectifyTerm(tv_time.getText().toString());
        data.setSubClassify(smallDangerId + "");
        data.setClassify(bigDangerId + "");
        data.setBigCateName(tv_big.getText().toString());
        data.setCateNameStr(tv_small.getText().toString());
        // Risk is stored 1-based: wheel index 3 is sent as "4".
        data.setRiskLevel((riskPosi + 1) + "");
        // Maps the danger wheel index to the stored code: 0 gives "0", 1 gives "2", 2 gives "3".
        // initData reverses it by subtracting one from any value above zero, so 3 returns to index
        // 2.
        int storedLevel = 0;
        if (dangerPosi == 2) {
            storedLevel = 3;
        } else if (dangerPosi == 1) {
            storedLevel = 2;
        }
        data.setDangerLevel(storedLevel + "");
        data.setDangerPhoto(GsonUtil.getGson().toJson(localUploadList));
        data.setDangerPosition(location);

        // A new entry is stamped with the current time and handed back as result code 1001; an
        // edit keeps the original timestamp and enterNo so the receiver can match it, and is
        // posted on EventBus instead.
        if(mData == null){
            data.setCurrentime(String.valueOf(System.currentTimeMillis()));
            Intent intent = new Intent();
            intent.putExtra("data",data);
            setResult(1001,intent);
        }else{
            data.setCurrentime(mData.getCurrentime());
            data.setEnterNo(mData.getEnterNo());
            EventBus.getDefault().post(new MainBus.DangerInfo(data));

        }
        finish();
    }

    /**
     * Used when a prefilled slot is tapped in edit mode; it records the slot and opens the camera
     * straight away, unlike showPhotoSelectDialog, which offers a choice.
     */
    private void openCamera(int pos) {
        icPos = pos;
        me.bzcoder.mediapicker.SmartMediaPicker.Builder build = me.bzcoder.mediapicker.SmartMediaPicker.builder(AddDangerActivity.this);
        build.withMediaPickerType(me.bzcoder.mediapicker.config.MediaPickerEnum.CAMERA);
        build.build().show();
    }

    private void openGalleryWithPhotos(String path) {
        GalleryUtil.toGallery(this, path, img_video);
    }

    /**
     * Reads the cached category JSON and reduces it to the first entry of each big category, then
     * makes the first remaining entry the default big and small selection. With no stored JSON, or
     * an empty list, the labels and ids stay unset.
     */
    private void getBigDangerList() {
        HiddenDangerSp hiddenDangerSp = new HiddenDangerSp();
        String json = hiddenDangerSp.get();
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            DangerResponse dangerResponse = gson.fromJson(json, DangerResponse.class);
            list_big_danger = dangerResponse.getObject();
            if (list_big_danger != null && list_big_danger.size() > 0) {
                // keep one entry per big category
                for (int ii = 0; ii < list_big_danger.size(); ii++) {
                    for (int jj = list_big_danger.size() - 1; jj > ii; jj--) {
                        if (list_big_danger.get(ii).getBigCate() == list_big_danger.get(jj).getBigCate()) {
                            list_big_danger.remove(jj);
                        }
                    }
                }

                tv_big.setText(list_big_danger.get(0).getBigCateName());
                bigDangerId = list_big_danger.get(0).getBigCate();
                // The small label is built as "reTypeShort: cateName", the same form
                // getSmallDangerList stores in cateNameStr, so the two dialogs show matching text.
                tv_small.setText(list_big_danger.get(0).getReTypeShort() + ": " + list_big_danger.get(0).getCateName());
                smallDangerId = list_big_danger.get(0).getId();
            }


        }
    }

    /**
     * If the stored JSON is empty, list_danger keeps its earlier contents, so the filter runs over
     * the last list loaded.
     */
    private void getSmallDangerList() {
        HiddenDangerSp hiddenDangerSp = new HiddenDangerSp();
        String json = hiddenDangerSp.get();
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            DangerResponse dangerResponse = gson.fromJson(json, DangerResponse.class);
            list_danger = dangerResponse.getObject();
        }
        list_small_danger.clear();
        if (list_danger != null && list_danger.size() > 0) {
            for (int ii = 0; ii < list_danger.size(); ii++) {
                list_danger.get(ii).setCateNameStr(list_danger.get(ii).getReTypeShort() + ": " + list_danger.get(ii).getCateName());
                // Only entries whose big category equals the currently selected bigDangerId are
                // offered as small categories.
                if (bigDangerId == list_danger.get(ii).getBigCate()) {
                    list_small_danger.add(list_danger.get(ii));
                }
            }
        }
    }

    /**
     * The chosen slot is stored before the dialog shows, because the camera and picker results
     * arrive later in onActivityResult without any slot.
     */
    private void showPhotoSelectDialog(int pos) {
        icPos = pos;
        PhotoSelBottomDialog dialog = new PhotoSelBottomDialog(this, new PhotoSelBottomDialog.SelectListener() {
            @Override
            public void camera() {
                me.bzcoder.mediapicker.SmartMediaPicker.Builder build = me.bzcoder.mediapicker.SmartMediaPicker.builder(AddDangerActivity.this);
                build.withMediaPickerType(me.bzcoder.mediapicker.config.MediaPickerEnum.CAMERA);
                build.build().show();
            }

            @Override
            public void photo() {
                // The result of this picker arrives in onActivityResult under request code 0 with
                // a "result" string list.
                PhotoPicker.pick(AddDangerActivity.this, false, 3);
            }
        });
        dialog.show();
    }

    /**
     * True when any of the first three slots holds a non-empty path; empty slots come back as
     * empty strings, so a null list or three blanks means no photo.
     */
    private boolean hasPhoto(List<String> localUploadList) {
        if (localUploadList != null) {
            if (TextUtils.isEmpty(localUploadList.get(0))
                && TextUtils.isEmpty(localUploadList.get(1)) && TextUtils.isEmpty(localUploadList.get(2))) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }


    private void openGallery(String path) {
        GalleryUtil.toGallery(this, path, img_video);
    }

    /**
     * posi indexes list_big_danger, whose entry for each big category also supplies the new
     * default small category, so changing the big one resets the small one.
     */
    private void onBigDangerSelected(int posi, String text, int id) {
        tv_big.setText(text);
        bigDangerId = id;
        tv_small.setText(list_big_danger.get(posi).getReTypeShort() + ": " + list_big_danger.get(posi).getCateName());
        smallDangerId = list_big_danger.get(posi).getId();
    }

    private void onSmallDangerSelected(int posi, String text, int id) {
        tv_small.setText(text);
        smallDangerId = id;
    }

    /**
     * The picker's month is zero-based, so one is added, and month and day are padded to two
     * digits: month 2 and day 5 give "-03-05", and the time is fixed at " 23:59:59" to mark the
     * end of that day.
     */
    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String M = String.valueOf(month + 1);
        if (M.length() == 1) {
            M = "0" + M;
        }
        String d = String.valueOf(dayOfMonth);
        if (d.length() == 1) {
            d = "0" + d;
        }
        tv_time.setText(year + "-" + M + "-" + d + " 23:59:59");
    }

    @SuppressLint("SetTextI18n")
    private void setTime() {

        // Splits the shown "date time" text on the space, then the date on "-", so the calendar
        // opens on the currently shown day.
        final String[] timeStr = tv_time.getText().toString().split(" ")[0].split("-");
        showCalendarDialog(timeStr, true, (view, year, monthOfYear, dayOfMonth) -> {
            onDateSet(view, year, monthOfYear, dayOfMonth);
        });
    }

    /**
     * Indexes dangerLevel and riskLevel, which are assigned in initView, so it relies on initView
     * having run first.
     */
    @Override
    public void initData() {
        super.initData();
        mData = (AddDangerBean)getIntent().getSerializableExtra("data");
        if(mData != null){
            if(!TextUtils.isEmpty(mData.getDangerPosition())){
                et_location.setText(mData.getDangerPosition());
            }
            if(!TextUtils.isEmpty(mData.getCopyFor())){
                // Restores the copy-to people from their JSON and shows their names joined by
                // full-width commas, dropping the trailing comma.
                peoplList = GsonUtil.getGson().fromJson(mData.getCopyFor(),new TypeToken<List<PeoPleBean>>() {}.getType());
                if(peoplList != null && peoplList.size() > 0){
                    StringBuffer sb = new StringBuffer();
                    for(PeoPleBean peoPleBean : peoplList){
                        sb.append(peoPleBean.getUserName()).append("，");
                    }
                    if(sb.length() > 0){
                        sb.delete(sb.length() - 1,sb.length());
                        tv_copy.setText(sb.toString());
                    }
                }
            }
            if(!TextUtils.isEmpty(mData.getDangerDesc())){
                et_desc.setText(mData.getDangerDesc());
            }
            if(!TextUtils.isEmpty(mData.getDangerLevel())){
                // A stored "0" stays at index 0, any larger code moves down by one; see commit for
                // the reverse mapping.
                dangerPosi = Integer.valueOf(mData.getDangerLevel());
                if(dangerPosi > 0){
                    dangerPosi -= 1;
                }
                tv_danger_level.setText(dangerLevel.get(dangerPosi));
            }
            if(!TextUtils.isEmpty(mData.getRiskLevel())){
                riskPosi = Integer.valueOf(mData.getRiskLevel()) - 1;
                tv_risk_level.setText(riskLevel.get(riskPosi));
            }
            // Category labels are restored as text only; bigDangerId and smallDangerId keep the
            // defaults from getBigDangerList unless the user picks again.
            tv_big.setText(StringUtil.empty(mData.getBigCateName()));
            tv_small.setText(StringUtil.empty(mData.getCateNameStr()));
            if(!TextUtils.isEmpty(mData.getRectifyTerm())){
                tv_time.setText(mData.getRectifyTerm());
            }
            if(!TextUtils.isEmpty(mData.getDangerPhoto())){
                ArrayList<String> list = GsonUtil.getGson().fromJson(mData.getDangerPhoto(),new TypeToken<List<String>>() {}.getType());
                // Saved paths fill the slots; tapping one opens the camera for that slot and
                // tapping an image opens the gallery.
                img_video.setLocalPickWithUrls(this,200,list,list,pos -> {
                    openCamera(pos);
                },url -> openGalleryWithPhotos(url));
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Registration here is paired with unregister in onDestroy, so onEventFresh only receives
        // events while this screen exists.
        setTitleStr("新增隐患");
        EventBus.getDefault().register(this);
        mAddress=getIntent().getStringExtra("address");
        dangerLevel = Config.COMMON_RISK_LIST;
        riskLevel = Config.COMMON_DANGER_LIST;
        tv_danger_level.setText(dangerLevel.get(0));
        tv_risk_level.setText(riskLevel.get(riskPosi));
        getBigDangerList();
        // Blank slots open the camera-or-album choice; filled ones open the gallery view of that
        // image.
        img_video.setLocalPick(this, 200, pos -> {
            showPhotoSelectDialog(pos);
        }, url -> {
            openGallery(url);
        });
        String time = DateUtil.getDelaySevenDayYMD() +" 23:59:59";
        tv_time.setText(time);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results are tried first through the media picker; only if it returns nothing is
        // the album picker's request code 0 checked.
        List<String> mSelected = me.bzcoder.mediapicker.SmartMediaPicker.getResultData(AddDangerActivity.this, requestCode, resultCode, data);
        if (mSelected != null && mSelected.size() > 0) {
            String imgPath = mSelected.get(0);
            // Without a network the image is refused unless the photo layout is in offline mode;
            // the slot index icPos and the address passed in the intent go with the path.
            if (!JudgeNetUtil.hasNet(this) && !img_video.isOffLineModel()) {
                DebugUtil.toast("请检查网络~");
                return;
            } else {
                img_video.setLocalImgByIndex(icPos, imgPath, true,mAddress);
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            List<String> paths = data.getStringArrayListExtra("result");
            String path =  paths.get(0);
            if (!JudgeNetUtil.hasNet(this) && !img_video.isOffLineModel()) {
                DebugUtil.toast("请检查网络~");
                return;
            } else {
                img_video.setLocalImgByIndex(icPos, path, true,mAddress);
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            List<String> paths = data.getStringArrayListExtra("result");
            String path =  paths.get(0);
            if (!JudgeNetUtil.hasNet(this) && !img_video.isOffLineModel()) {
                DebugUtil.toast("请检查网络~");
                return;
            } else {
                img_video.setLocalImgByIndex(icPos, path, false);
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so the bus drops this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserListLog log){
        if(log != null){
            ArrayList<PeoPleBean> list = log.list;
            peoplList.clear();
            if(list.size() > 3){
                DebugUtil.toast("抄送人最多选择3人");
                for(int ii = 0; ii < 3; ii++){
                    peoplList.add(list.get(ii));
                }
            }else{
                peoplList.addAll(list);
            }
            StringBuffer sb = new StringBuffer();
            for(PeoPleBean peoPleBean : peoplList){
                sb.append(peoPleBean.getUserName()).append("，");
            }
            if(sb.length() > 0){
                sb.delete(sb.length() - 1,sb.length());
                tv_copy.setText(sb.toString());
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        // Set after super, so these values take the place of any the base class assigned.
        super.setThemeAndLayoutId();
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.add_danger_activity;
    }
}
