/*
 * Fills the rectification section of a hidden-danger record. A colored status label and the
 * visibility of the rectify and owner panels depend on the numeric hidden state. Deadline, rectify
 * time and measure fall back to "无" when empty. Photos, cost and the rectifier's name are shown
 * from the same ListBean passed to showData.
 */
package com.brarevex.ge.ui.fragment.company;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.response.DangerDetailRecord;
import com.brarevex.ge.ui.base.BaseFragment;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.inject.ViewInject;

public class RiskRectifyFragment extends BaseFragment {

    @ViewInject(id = R.id.tv_state)
    private TextView tv_state;

    @ViewInject(id = R.id.tv_now_time)
    private TextView tv_now_time;

    @ViewInject(id = R.id.tv_last_time)
    private TextView tv_last_time;

    @ViewInject(id = R.id.et_solution)
    private TextView et_solution;

    @ViewInject(id = R.id.et_spend)
    private TextView et_spend;

    @ViewInject(id = R.id.img_video_bottom)
    private ImgVideoLayout img_video_bottom;

    @ViewInject(id = R.id.ll_zg_layout)
    private LinearLayout ll_zg_layout;

    @ViewInject(id = R.id.ll_own_layout)
    private LinearLayout ll_own_layout;

    @ViewInject(id = R.id.tv_zg_user_name)
    private TextView tv_zg_user_name;

    @Override
    public void init() {

    }

    private void openPhotoGallery(String photo) {
        GalleryUtil.toGallery(getActivity(), photo, img_video_bottom);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.risk_rectify_fragment;
    }

    /**
     * getHiddenState must be a numeric string, since the switch converts it with Integer.valueOf,
     * which throws on other text.
     */
    public void showData(DangerDetailRecord.ListBean listBean) {

        if(listBean == null){
            return;
        }

        // 按隐患状态显示整改信息
        switch (Integer.valueOf(listBean.getHiddenState())) {
            // States 1 and 4, and any unlisted state, hide both panels and show red 未整改. State 2
            // shows amber 未验收 and state 3 green 已闭环, both with the panels visible. State 5 hides
            // the panels and shows amber 已取消.
            case 1:
                ll_zg_layout.setVisibility(View.GONE);
                ll_own_layout.setVisibility(View.GONE);
                tv_state.setText(Html.fromHtml("<strong><font color=#FF3333>未整改</font></strong>"));
                break;
            case 2:
                ll_zg_layout.setVisibility(View.VISIBLE);
                ll_own_layout.setVisibility(View.VISIBLE);
                tv_state.setText(Html.fromHtml("<strong><font color=#FA8202>未验收</font></strong>"));
                break;
            case 3:
                ll_zg_layout.setVisibility(View.VISIBLE);
                ll_own_layout.setVisibility(View.VISIBLE);
                tv_state.setText(Html.fromHtml("<strong><font color=#33CC00>已闭环</font></strong>"));
                break;
            case 5:
                ll_zg_layout.setVisibility(View.GONE);
                ll_own_layout.setVisibility(View.GONE);
                tv_state.setText(Html.fromHtml("<strong><font color=#FA8202>已取消</font></strong>"));
                break;
            case 4:
                ll_zg_layout.setVisibility(View.GONE);
                ll_own_layout.setVisibility(View.GONE);
                tv_state.setText(Html.fromHtml("<strong><font color=#FF3333>未整改</font></strong>"));
                break;
            default:
                ll_zg_layout.setVisibility(View.GONE);
                ll_own_layout.setVisibility(View.GONE);
                tv_state.setText(Html.fromHtml("<strong><font color=#FF3333>未整改</font></strong>"));
                break;
        }


        if(!TextUtils.isEmpty(listBean.getRectifyTerm())){
            tv_last_time.setText(listBean.getRectifyTerm());
        } else {
            tv_last_time.setText("无");
        }


        if(!TextUtils.isEmpty(listBean.getRectifyTime())){
            tv_now_time.setText(listBean.getRectifyTime());
        } else {
            tv_now_time.setText("无");
        }


        if(!TextUtils.isEmpty(listBean.getRectifyMeasure())){
            et_solution.setText(listBean.getRectifyMeasure());
        } else {
            et_solution.setText("无");
        }

        // Photos load only when the string contains both '[' and ']'. Otherwise the photo widget
        // keeps whatever it showed before.
        if(!TextUtils.isEmpty(listBean.getRectifyPhoto()) && listBean.getRectifyPhoto().contains("[") && listBean.getRectifyPhoto().contains("]")){
            img_video_bottom.setNetData(getActivity(), listBean.getRectifyPhoto(), photo -> openPhotoGallery(photo));
        }

        // String.valueOf renders the cost whatever its type; a null object becomes the text
        // "null".
        et_spend.setText(String.valueOf(listBean.getRectifyMoney()));

        // An empty rectifier name leaves the view's existing text unchanged.
        if(!TextUtils.isEmpty(listBean.getRectifyUserName())){
            tv_zg_user_name.setText(listBean.getRectifyUserName());
        }


    }

}
