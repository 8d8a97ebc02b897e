/*
 * Shows the details of one inspection record, fetched from the server by the id passed in the
 * "inspectId" intent extra. initData reads the id and calls getData, whose success callback hands
 * the response to onRecordLoaded. Only a response code of 1 reaches setData; any other code, a
 * null record or a failed request shows the error toast instead. setData fills each text field,
 * using a placeholder for empty values, shows the photo strip only when the photo JSON holds a
 * picture, and loads the hidden-danger list into the adapter that initView creates. Tapping a
 * danger row opens DangerDetailActivity for that danger.
 */
package com.brarevex.ge.ui.activity.safe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.adapter.SuperviseAdapter;
import com.brarevex.ge.model.bean.AddDangerBean;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.CheckDetailRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CheckDetailActivity extends BaseActivity {

    @ViewInject(id = R.id.tv_safe_person)
    TextView tv_safe_person;
    @ViewInject(id = R.id.tv_safe_phone)
    TextView tv_safe_phone;
    @ViewInject(id = R.id.tv_profession)
    TextView tv_profession;
    @ViewInject(id = R.id.tv_xunjian)
    TextView tv_xunjian;
    @ViewInject(id = R.id.img_video)
    ImgVideoLayout img_video;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_check_type)
    TextView tv_check_type;
    @ViewInject(id = R.id.tv_rz)
    TextView tv_rz;
    @ViewInject(id = R.id.tv_company)
    TextView tv_company;
    @ViewInject(id = R.id.iv_company)
    ImageView iv_company;
    @ViewInject(id = R.id.rv)
    RecyclerView rv;
    @ViewInject(id = R.id.rl_company)
    RelativeLayout rl_company;
    @ViewInject(id = R.id.rl_rz)
    RelativeLayout rl_rz;
    @ViewInject(id = R.id.rl_check_type)
    RelativeLayout rl_check_type;
    @ViewInject(id = R.id.ll_rv)
    LinearLayout ll_rv;


    /**
     * Created in initView; setData calls it without a null check, so setData must not run before
     * initView.
     */
    private SuperviseAdapter mSuperviseAdapter;
    /**
     * Reused across loads: setData clears and refills it instead of replacing it.
     */
    private List<AnyItem> mList = new ArrayList<>();
    /**
     * Taken from the "inspectId" extra in initData; it stays null if the extra is missing, and the
     * request is still sent.
     */
    private String mInspectId;


    /**
     * Sends the request asynchronously; the result arrives in onRecordLoaded, and a network error
     * only shows a toast and leaves the screen unfilled.
     */
    private void getData(){
        NetClient.request(new ObjectRequest<CheckDetailRecord>(false,
                CheckDetailRecord.Input.buildInput(mInspectId),
                record -> onRecordLoaded(record),
                error -> DebugUtil.toast("网络异常~")));
    }

    private void onRecordLoaded(CheckDetailRecord record) {
        // A code of 1 is treated as success; a null record or any other code shows the same toast
        // as a network error.
        if (record != null && record.getCode() == 1) {
            setData(record.getObject());
        }else{
            DebugUtil.toast("网络异常~");
        }
    }



    // True only for a list of three entries with at least one non-empty picture path
    private boolean hasPic(List<String> list) {
        if(list == null || list.size() != 3){
            return false;
        }
        for (String x : list) {
            if (!TextUtils.isEmpty(x)) {
                return true;
            }
        }
        return false;
    }



    /**
     * A null object returns early and leaves every field at its layout default.
     */
    private void setData(CheckDetailRecord.ObjectBean bean) {
        if(bean == null){
            return;
        }
        if(!TextUtils.isEmpty(bean.getInspectUserName())){
            tv_name.setText(bean.getInspectUserName());
        }else{
            tv_name.setText("无");
        }
        if(!TextUtils.isEmpty(bean.getInspectUserName())){
            tv_name.setText(bean.getInspectUserName());
        }else{
            tv_name.setText("无");
        }
        if(!TextUtils.isEmpty(bean.getInspectType())){
            tv_check_type.setText(bean.getInspectType());
        }else{
            tv_check_type.setText("无");
        }
        // Only "0" and "1" are mapped; any other value, including null, leaves tv_rz as it was.
        if("0".equals(bean.getIsSysEnter())){
            tv_rz.setText("未入驻");
        }else if("1".equals(bean.getIsSysEnter())){
            tv_rz.setText("已入驻");
        }
        if(!TextUtils.isEmpty(bean.getEnterName())){
            tv_company.setText(bean.getEnterName());
        }else{
            tv_company.setText("无");
        }
        if(!TextUtils.isEmpty(bean.getSafetyOfficer())){
            tv_safe_person.setText(bean.getSafetyOfficer());
        }else{
            tv_safe_person.setText("无");
        }
        if(!TextUtils.isEmpty(bean.getSafetyPhone())){
            tv_safe_phone.setText(bean.getSafetyPhone());
        }else{
            tv_safe_phone.setText("无");
        }
        if(!TextUtils.isEmpty(bean.getExpert())){
            tv_profession.setText(bean.getExpert());
        }else{
            tv_profession.setText("无");
        }
        if(!TextUtils.isEmpty(bean.getInspectResult())){
            tv_xunjian.setText(bean.getInspectResult());
        }else{
            tv_xunjian.setText("无");
        }
        if(!TextUtils.isEmpty(bean.getInspectResultPhoto())){
            List<String> list = new ArrayList<>();
            try {
                // Parses the photo field as a JSON array of path strings. For example, a
                // three-path array with one non-empty path passes hasPic, while an empty array
                // does not.
                list = GsonUtil.getGson().fromJson(bean.getInspectResultPhoto(), new TypeToken<List<String>>(){}.getType());
            }catch(Exception e){
                e.printStackTrace();
                // Malformed photo JSON hides the photos; the hidden-danger list and the row click
                // listener below are still set up.
                list = null;
            }
            if(hasPic(list)){
                img_video.setVisibility(View.VISIBLE);
                // The widget receives the raw JSON string, not the parsed list; tapping a picture
                // passes its path to openGallery.
                img_video.setNetData(this, bean.getInspectResultPhoto(), path -> openGallery(path));
            }else{
                img_video.setVisibility(View.GONE);
            }
        }else{
            img_video.setVisibility(View.GONE);
        }

        // A null or empty hidden list skips this block, so the adapter keeps whatever rows it
        // already had.
        if(bean.getHiddenList() != null && bean.getHiddenList().size() > 0){
            if(mList == null) mList = new ArrayList<>();
            mList.clear();
            for(AddDangerBean x : bean.getHiddenList()){
                // Each danger is wrapped with item type 0 so the adapter can show it as a row.
                AnyItem t = new AnyItem(0, x);
                mList.add(t);
            }
            mSuperviseAdapter.setDatas(true, mList);
        }

        // The listener is replaced on every setData call; rootClick receives the bean of the
        // tapped row.
        mSuperviseAdapter.setAdapterClickListener(new SuperviseAdapter.AdapterClickListen() {
            @Override
            public void rootClick(AddDangerBean bean) {
                Intent intent = new Intent(CheckDetailActivity.this, DangerDetailActivity.class);
                // The bean goes in as a Serializable extra under "data", which
                // DangerDetailActivity reads back with getSerializableExtra.
                intent.putExtra("data", bean);
                startActivity(intent);
            }

            @Override
            public void del(int type) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The id is read before getData runs, because getData builds the request input from it.
        mInspectId = getIntent().getStringExtra("inspectId");
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleStr("检查详情");

        rv.setLayoutManager(new LinearLayoutManager(this));
        mSuperviseAdapter = new SuperviseAdapter(false);
        rv.setAdapter(mSuperviseAdapter);
    }

    @Override
    public void setThemeAndLayoutId() {
        super.setThemeAndLayoutId();
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.check_detail_activity;
    }

    /**
     * Opens the gallery at the tapped path, with img_video passed along as the source view.
     */
    private void openGallery(String path) {
        GalleryUtil.toGallery(this, path, img_video);
    }


}
