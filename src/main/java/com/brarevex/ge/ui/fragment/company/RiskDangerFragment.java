/*
 * Fills the danger-description section of a record: name, danger level, risk level, discovery time
 * and user, description and photos. showData converts numeric level strings to display text
 * through LevelUtil, and photo taps open a gallery.
 */
package com.brarevex.ge.ui.fragment.company;

import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.response.DangerDetailRecord;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.LevelUtil;
import com.brarevex.ge.utils.inject.ViewInject;

public class RiskDangerFragment extends BaseFragment {

    @ViewInject(id = R.id.tv_danger_level) // 隐患名字
    private TextView tv_risk_name;

    @ViewInject(id = R.id.tv_risk_level1) // 隐患等级
    private TextView tv_risk_level1;

    @ViewInject(id = R.id.tv_risk_level2) // 隐患风险等级
    private TextView tv_risk_level2;

    @ViewInject(id = R.id.tv_found_time) // 发现时间
    private TextView tv_found_time;

    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video_top;

    @ViewInject(id = R.id.tv_desc)
    private TextView tv_desc;

    @ViewInject(id = R.id.tv_discover_name)
    private TextView tv_discover_name;

    @Override
    public void init() {

    }

    private void openPhotoGallery(String photo) {
        GalleryUtil.toGallery(getActivity(), photo, img_video_top);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.risk_danger_fragment;
    }

    /**
     * A null record leaves the views as they are.
     */
    public void showData(DangerDetailRecord.ListBean listBean) {

        if(listBean == null){
            return;
        }

        tv_risk_name.setText(""+listBean.getDangerName());

        // getDangerLevel and getRiskLevel must return numeric strings. Otherwise Integer.valueOf
        // throws NumberFormatException and the fields after that point stay unset.
        int level = Integer.valueOf(listBean.getDangerLevel());
        tv_risk_level1.setText(LevelUtil.getRiskType(level));

        tv_risk_level2.setText(LevelUtil.getDangerNumToLmType(Integer.valueOf(listBean.getRiskLevel())));

        tv_found_time.setText(listBean.getDiscoverTime());

        // Each tapped photo opens the gallery anchored to img_video_top.
        img_video_top.setNetData(getActivity(), listBean.getDangerPhoto(), photo -> openPhotoGallery(photo));

        tv_desc.setText(""+listBean.getDangerDesc());

        tv_discover_name.setText(""+listBean.getDiscoverUserName());

    }

}
