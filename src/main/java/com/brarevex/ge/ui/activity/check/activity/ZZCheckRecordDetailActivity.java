/*
 * Shows one inspection item picked from a check record that arrives in the launching intent.
 * initData reads the item index, the item count and the serialized record, then calls setView.
 * setView decodes the record's JSON-array string fields and takes the element at the index from
 * each one, to fill in the content, result, description, photos and hazard id. When the hazard id
 * is non-empty, getData fetches the hazard detail through NetClient. onRecordLoaded or
 * onRequestFailed then close the loading dialog, and setData fills the hazard section by looking
 * up clamped indexes in the DangerConfig lists.
 */
package com.brarevex.ge.ui.activity.check.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.ge.R;
import com.brarevex.ge.base.DangerConfig;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.DangerDetailRecord;
import com.brarevex.ge.model.response.ZZCheckRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.List;

public class ZZCheckRecordDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id= R.id.back_tv, needClick = true)
    TextView back_tv;

    @ViewInject(id= R.id.total_num_tv1)
    TextView total_num_tv1;     //全部检查项数量1
    @ViewInject(id= R.id.total_num_tv2)
    TextView total_num_tv2;     //全部检查项数量2
    @ViewInject(id= R.id.current_num_tv)
    TextView current_num_tv;     //当前检查项数量
    @ViewInject(id= R.id.content_tv)
    TextView content_tv;            //检查内容
    @ViewInject(id= R.id.check_result_tv)
    TextView check_result_tv;            //检查结果
    @ViewInject(id= R.id.check_detail_tv)
    TextView check_detail_tv;        //检查情况描述
    @ViewInject(id= R.id.img_video)
    ImgVideoLayout img_video;          //图片

    @ViewInject(id= R.id.check_hidden_big_tv)
    TextView check_hidden_big_tv;     //当前隐患大类
    @ViewInject(id= R.id.check_hidden_small_tv)
    TextView check_hidden_small_tv;     //当前隐患小类
    @ViewInject(id= R.id.check_risk_tv)
    TextView check_risk_tv;     //当前风险等级
    @ViewInject(id= R.id.check_zg_limit_tv)
    TextView check_zg_limit_tv;     //当前整改期限
    @ViewInject(id= R.id.check_zg_user_tv)
    TextView check_zg_user_tv;     //当前整改人

    @ViewInject(id = R.id.img_video_ll)
    LinearLayout img_video_ll;
    @ViewInject(id = R.id.check_detail_ll)
    LinearLayout check_detail_ll;
    @ViewInject(id = R.id.hidden_ll)
    LinearLayout hidden_ll;

    /**
     * Item count from the intent, shown in both total views.
     */
    private int total;
    /**
     * Zero-based index used on every parallel list in bean; it is shown to the user as position +
     * 1.
     */
    private int position;
    /**
     * Each of its list fields is a JSON array string, and all of them are read at the same
     * position, so they must line up item by item.
     */
    ZZCheckRecord.ObjectBean bean;

    /**
     * Taken from the record's hazard id list at position; when it is empty, no detail request is
     * made.
     */
    private String hiddenId;
    /**
     * Zero-based index into COMMON_DANGER_LIST, kept within 0..3 by setData.
     */
    private int dangerLevel = 3;

    private void onRequestFailed(VolleyError error) {
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    /**
     * A response counts as usable only when it is non-null, has code 1 and has a non-null object;
     * any other response shows a toast and leaves the hazard views unfilled.
     */
    private void onRecordLoaded(DangerDetailRecord record) {
        loadingDialog.dismiss();
        if (record == null || record.code != 1 || record.object == null) {
            DebugUtil.toast("没有数据~");
            return;
        }
        setData(record.object);

    }

    private void getData () {
        // The request input is built from hiddenId, so the id must be set before this runs; the
        // result goes to onRecordLoaded and a Volley error goes to onRequestFailed.
        NetClient.request(new ObjectRequest<>(false, DangerDetailRecord.Input.buildInput(hiddenId), record -> onRecordLoaded(record), error -> onRequestFailed(error)));
    }

    private void openGallery(String imgUrl) {
        GalleryUtil.toGallery(this,imgUrl,img_video);
    }

    private void setData(DangerDetailRecord.ListBean object) {
        // The risk level is one-based and is clamped into 0..3: "2" gives 1, "0" gives -1 and
        // becomes 0, and "7" gives 6 and becomes 3.
        dangerLevel = Integer.parseInt(object.getRiskLevel()) - 1;
        if(dangerLevel < 0){
            dangerLevel = 0;
        }
        if(dangerLevel > 3){
            dangerLevel = 3;
        }
        check_risk_tv.setText(DangerConfig.COMMON_DANGER_LIST.get(dangerLevel));
        // The classify value is used as the index as it stands, with no shift and no clamping,
        // unlike the risk level and the sub-type.
        check_hidden_big_tv.setText(DangerConfig.RISK_BIG_TYPE_LIST.get(Integer.parseInt(object.getClassify())));
        // The sub-type is one-based and is clamped into 0..11, so "1" gives 0 and "15" gives 14,
        // which becomes 11.
        int type = Integer.parseInt(object.getSubClassify()) - 1;
        if(type < 0){
            type = 0;
        }
        if(type > 11){
            type = 11;
        }
        check_hidden_small_tv.setText(DangerConfig.RISK_SMALL_TYPE_LIST.get(type));
        check_zg_limit_tv.setText(object.getRectifyTerm());
        check_zg_user_tv.setText(object.getRectifyUserName());
    }

    private void setView() {
        total_num_tv1.setText("" + total);
        total_num_tv2.setText("" + total + "项");
        current_num_tv.setText("" + (position + 1));

        //检查内容
        content_tv.setText( ((List<String>)GsonUtil.getGson().fromJson(bean.getInspectContent(), new TypeToken<List<String>>() {}.getType())).get(position));

        //检查结果
        List<String> results = GsonUtil.getGson().fromJson(bean.getInspectContentResult(), new TypeToken<List<String>>() {}.getType());
        // The result is decoded into a local list because the detail block visibility below also
        // reads it.
        check_result_tv.setText( results.get(position));

        //检查情况描述
        check_detail_tv.setText( ((List<String>)GsonUtil.getGson().fromJson(bean.getInspectSituation(), new TypeToken<List<String>>() {}.getType())).get(position));

        //图片集合
        List<List<String>> photoList = GsonUtil.getGson().fromJson(bean.getInspectContentPhoto(), new TypeToken<List<List<String>>>() {
        }.getType());
        // The photo list for this item is turned back into a JSON string because setNetData takes
        // one; tapping a picture opens the gallery through openGallery.
        img_video.setNetData(this,new Gson().toJson(photoList.get(position)), url -> openGallery(url));

        //检查隐患id集合
        List<String> ids = GsonUtil.getGson().fromJson(bean.getHiddenDangerIds(), new TypeToken<List<String>>() {
        }.getType());

        // Compares the text just shown, so the hazard section appears only for an exact match with
        // one of the two hazard result strings.
        if(check_result_tv.getText().equals("一般事故隐患") || check_result_tv.getText().equals("疑似重大事故隐患")) {
            hidden_ll.setVisibility(View.VISIBLE);
        } else {
            hidden_ll.setVisibility(View.GONE);
        }

        // Only the first photo path is checked: an empty first entry hides the whole photo block.
        if(TextUtils.isEmpty(photoList.get(position).get(0))) {
            img_video_ll.setVisibility(View.GONE);
        } else {
            img_video_ll.setVisibility(View.VISIBLE);
        }


        // This block's visibility depends on the item's result string, not on its description.
        if(TextUtils.isEmpty(results.get(position))) {
            check_detail_ll.setVisibility(View.GONE);
        } else {
            check_detail_ll.setVisibility(View.VISIBLE);
        }

        // setData later fills the hazard views from the asynchronous response.
        hiddenId = ids.get(position);
        if(!TextUtils.isEmpty(hiddenId)) {
            getData();
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.zz_check_record_detail_activity;
    }

    @Override
    public void initData() {
        super.initData();

        // A missing extra falls back to 0 for both the index and the count.
        position = getIntent().getIntExtra("position",0);
        total = getIntent().getIntExtra("total",0);
        bean = (ZZCheckRecord.ObjectBean) getIntent().getSerializableExtra("bean");
        // setView must run after all three extras are read, because it indexes bean's lists by
        // position.
        setView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleStr("检查记录");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                finish();
                break;
        }
    }
}
