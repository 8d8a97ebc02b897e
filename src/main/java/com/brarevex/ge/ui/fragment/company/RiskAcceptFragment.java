/*
 * Shows the acceptance section of a hidden-danger record: acceptor name, acceptance time,
 * signature image and photos. When the hidden state says the danger is not yet accepted or not yet
 * rectified, a no-data panel with a message is shown instead. Callers pass a ListBean to showData
 * after the views have been injected.
 */
package com.brarevex.ge.ui.fragment.company;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.response.DangerDetailRecord;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.GlideUtil;
import com.brarevex.ge.utils.inject.ViewInject;

public class RiskAcceptFragment extends BaseFragment {

    @ViewInject(id = R.id.iv_ys)
    private CustomShapeImageView iv_ys;

    @ViewInject(id = R.id.tv_ys_name)
    private TextView tv_ys_name;

    @ViewInject(id = R.id.tv_ys_time)
    private TextView tv_ys_time;

    @ViewInject(id = R.id.img_video_bottom)
    private ImgVideoLayout img_video_bottom;

    @ViewInject(id = R.id.ll_ys_content)
    private RelativeLayout ll_ys_content;

    @ViewInject(id = R.id.rl_no_data)
    private RelativeLayout rl_no_data;

    @ViewInject(id = R.id.tv1)
    private TextView tv1;

    @Override
    public void init() {

    }

    /**
     * Opens only the acceptance signature as a single picture; the view argument is unused.
     */
    private void openSignImage(DangerDetailRecord.ListBean listBean, View view) {
        GalleryUtil.toOnePic(getActivity(), listBean.getAcceptSign());
    }

    /**
     * Opens the gallery at the tapped photo, with img_video_bottom passed along for the gallery's
     * use.
     */
    private void openPhotoGallery(String photo) {
        GalleryUtil.toGallery(getActivity(), photo, img_video_bottom);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.risk_accept_fragment;
    }

    public void showData(DangerDetailRecord.ListBean listBean) {

        if(listBean == null){
            return;
        }

        // State "1" and state "2" each show their own message. Every other state, null included,
        // shows the acceptance details.
        if("1".equals(listBean.getHiddenState())){

            tv1.setText("隐患暂未验收~");
            rl_no_data.setVisibility(View.VISIBLE);

        } else if("2".equals(listBean.getHiddenState())){

            tv1.setText("隐患暂未整改~");
            rl_no_data.setVisibility(View.VISIBLE);

        } else {

            rl_no_data.setVisibility(View.GONE);

            // Concatenation with "" makes a null name or time display as the text "null".
            tv_ys_name.setText(""+listBean.getAcceptUserName());
            tv_ys_time.setText(""+listBean.getAcceptTime());

            // The signature view is hidden when there is no signature, and its click handler is
            // set only when a signature image is loaded.
            if(!TextUtils.isEmpty(listBean.getAcceptSign())){
                iv_ys.setVisibility(View.VISIBLE);
                GlideUtil.loadPic(getActivity(), listBean.getAcceptSign(), R.drawable.ic_add_photo_holder, iv_ys);
                iv_ys.setOnClickListener(view -> openSignImage(listBean, view));
            } else {
                iv_ys.setVisibility(View.GONE);
            }

            // The photo strip is hidden when there are no acceptance photos.
            if(!TextUtils.isEmpty(listBean.getAcceptPhoto())){
                img_video_bottom.setVisibility(View.VISIBLE);
                img_video_bottom.setNetData(getActivity(),listBean.getAcceptPhoto(), photo -> openPhotoGallery(photo));
            } else {
                img_video_bottom.setVisibility(View.GONE);
            }
        }
    }

}
