/*
 * Loads one inspection record by the id in the launching intent. It shows the record's per-item
 * check results, the overall result with its media, and the inspector's signature image. initData
 * sends the request, showRecord stores the returned object in bean, and setView parses its
 * JSON-encoded fields into ZZCheckInfo rows for ZZCheckAdapter. When a row is tapped the adapter
 * calls toDetail, which forwards the position, the item count and the whole bean to
 * ZZCheckRecordDetailActivity. toDetail therefore relies on bean and contens having been set by a
 * loaded record.
 */
package com.brarevex.ge.ui.activity.check.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.ZZCheckInfo;
import com.brarevex.ge.model.response.ZZCheckRecord;
import com.brarevex.ge.ui.activity.check.adapter.ZZCheckAdapter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ZZCheckRecordActivity extends BaseActivity implements View.OnClickListener, ZZCheckAdapter.ItemClick {

    @ViewInject(id = R.id.back_tv,needClick = true)
    TextView back_tv;

    @ViewInject(id = R.id.check_result_tv)
    TextView check_result_tv;

    @ViewInject(id = R.id.img_video)
    ImgVideoLayout img_video;

    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;

    List<String> contens;

    private ZZCheckAdapter adapter;
    @ViewInject(id = R.id.sign_iv)
    ImageView sign_iv;

    private int id;

    private ZZCheckRecord.ObjectBean bean;

    /**
     * A null record is ignored. A record without an object shows the server's message as a toast,
     * and bean stays unset.
     */
    private void showRecord(ZZCheckRecord record){

        if (record == null){
            return;
        }
        if (record.object == null){
            DebugUtil.toast(record.message);
            return;
        }

        bean = record.object;

        setView();
    }


    private void openGallery(String url) {
        GalleryUtil.toGallery(this, url,img_video);
    }

    private void setView(){

        List<ZZCheckInfo> tempList = new ArrayList<>();

        // The content, photo and result fields are JSON arrays read by the same index. They are
        // treated as parallel lists with one entry per check item, and the content list sets the
        // count.
        contens = GsonUtil.getGson().
                fromJson(bean.getInspectContent(), new TypeToken<List<String>>() { }.getType());
        List<List<String>> photos = GsonUtil.getGson().
                fromJson(bean.getInspectContentPhoto(), new TypeToken<List<List<String>>>() { }.getType());
        List<String> contentResult = GsonUtil.getGson().
                fromJson(bean.getInspectContentResult(), new TypeToken<List<String>>() { }.getType());
        for (int i = 0;i < contens.size(); i++){
            ZZCheckInfo info = new ZZCheckInfo();
            info.setInspectContent(contens.get(i));
            info.setInspectContentPhoto(photos.get(i));
            info.setInspectContentResult(contentResult.get(i));
            tempList.add(info);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new ZZCheckAdapter(tempList,this,this);
        recycler_view.setAdapter(adapter);

        // A null overall result is shown as empty text.
        if (bean.getInspectResult() == null){
            check_result_tv.setText("");
        }else {
            check_result_tv.setText(bean.getInspectResult());
        }

        // The layout gets openGallery as its callback, which opens a given url in the gallery
        // anchored on img_video.
        img_video.setNetData(this, bean.getInspectResultPhoto(), this::openGallery);

        // The signature field holds a path that is joined to a fixed image host before Glide loads
        // it into sign_iv.
        Glide.with(this)
                .load("http://img.example/" + bean.getInspectUserSign())
                .into(sign_iv);

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.zz_check_record_activity;
    }

    @Override
    public void init() {
        super.init();
        setTitleStr("检查记录");
        // When no id extra was passed, the default 0 is used.
        id = getIntent().getIntExtra("id",0);
    }

    @Override
    public void initData() {
        ObjectRequest objectRequest = new ObjectRequest<>(false, ZZCheckRecord.Input.buildInput(id)
                , this::showRecord, volleyError -> DebugUtil.toast("网络异常~"));
        NetClient.request(objectRequest);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.back_tv:{
                finish();
                break;
            }
        }
    }

    @Override
    public void toDetail(int position) {
        Intent intent = new Intent(this,ZZCheckRecordDetailActivity.class);
        intent.putExtra("position",position);
        // total tells the detail screen how many check items the record has, and bean is passed
        // whole as an extra.
        intent.putExtra("total",contens.size());
        intent.putExtra("bean",bean);
        startActivity(intent);
    }
}
