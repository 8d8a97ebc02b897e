/*
 * Shows one inspection record passed in the intent under "bean": its name, inspector, times, date
 * and result, any attached photos or videos, and the hidden dangers found. initView reads the
 * record and sets up the hidden-danger list before setPageViewStyle fills the screen, since that
 * method uses both the record and the adapter. Tapping a hidden danger opens
 * DangerHiddenInfoActivity for its number.
 */
package com.brarevex.ge.ui.activity.twoDuty;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.RiskControlListBean;
import com.brarevex.ge.ui.adapter.InspectionHiddenAdapter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检记录详情
 */
public class RiskInspectRecordActivity extends BaseActivity {
    @ViewInject(id = R.id.tvXjRecordName)
    private TextView tvXjRecordName;
    @ViewInject(id = R.id.tvXjRecordPeople)
    private TextView tvXjRecordPeople;
    @ViewInject(id = R.id.tvXjRecordStartTime)
    private TextView tvXjRecordStartTime;
    @ViewInject(id = R.id.tvXjRecordEndTime)
    private TextView tvXjRecordEndTime;
    @ViewInject(id = R.id.tvXjRecordDate)
    private TextView tvXjRecordDate;
    @ViewInject(id = R.id.tvXjRecordResult)
    private TextView tvXjRecordResult;
    @ViewInject(id = R.id.recycleView)
    private RecyclerView recycleView;

    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;

    @ViewInject(id = R.id.llPeopleTaskLayout)
    private LinearLayout llPeopleTaskLayout;

    private LinearLayoutManager linearLayoutManager;
    private InspectionHiddenAdapter adapter;
    /**
     * Backing list for the adapter, also used by the click handler to find the tapped item.
     */
    private List<RiskControlListBean.ObjectBean.ListBean.HiddenDangerPo> mList = new ArrayList<>();
    /**
     * Photo strings paired with their label, handed to the gallery when a media item is opened.
     */
    private List<Pair<String, String>> photoList = new ArrayList<>();
    private RiskControlListBean.ObjectBean.ListBean bean;

    /**
     * Opens the gallery at the tapped item, together with photoList and the media view.
     */
    private void openGallery(String url) {
        GalleryUtil.toGallery(this, url, photoList, img_video);
    }

    /**
     * Fills every view from bean, so the record must already be read, because its fields are used
     * without a null check.
     */
    private void setPageViewStyle() {
        mList.clear();
        tvXjRecordName.setText(bean.riskPointName);
        tvXjRecordPeople.setText(bean.inspectUserName);
        tvXjRecordStartTime.setText(bean.startTime);
        tvXjRecordEndTime.setText(bean.endTime);
        tvXjRecordDate.setText(bean.inspectDate);
        tvXjRecordResult.setText(bean.inspectResult);
        if (!TextUtils.isEmpty(bean.inspectResultPhoto)) {
            photoList.add(new Pair<>(bean.inspectResultPhoto, "巡检图片"));
        }
        // 影音资料
        if (!TextUtils.isEmpty(bean.inspectResultPhoto) && bean.inspectResultPhoto.contains("[") && bean.inspectResultPhoto.contains("]")) {
            img_video.setNetData(this, "巡检视图", bean.inspectResultPhoto, imgVideoItem -> {
                openGallery(imgVideoItem);
            });
        }else {
            img_video.setVisibility(View.GONE);
        }

        List<RiskControlListBean.ObjectBean.ListBean.HiddenDangerPo> hiddenDangerPoList = bean.hiddenDangerPoList;
        // The section is hidden when the list is null or empty; otherwise its items fill mList,
        // which was cleared at the top.
        if (hiddenDangerPoList!=null && hiddenDangerPoList.size()>0){
            llPeopleTaskLayout.setVisibility(View.VISIBLE);
            mList.addAll(bean.hiddenDangerPoList);
            adapter.setNewData(mList);
            adapter.notifyDataSetChanged();
        }else {
            llPeopleTaskLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.activity_people_inspection_record;
    }

    @Override
    public void init() {
        setTitleStr("巡检记录");
    }

    @Override
    public void initView() {
        bean = (RiskControlListBean.ObjectBean.ListBean) getIntent().getSerializableExtra("bean");
        linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new InspectionHiddenAdapter(mList);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Opens the danger detail with its number and a fixed type of "1".
                IntentUtil.startActivityWithTwoString(RiskInspectRecordActivity.this, DangerHiddenInfoActivity.class, "dangerNo",mList.get(position).getDangerNo(),"type","1");
            }
        });
        setPageViewStyle();
    }
}
