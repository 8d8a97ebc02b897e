/*
 * Displays one hidden-danger record passed in as the Serializable "data" extra. initView sets the
 * title and the two level lists, showing their first entries as defaults. initData then fills the
 * fields from the record: it maps state codes to a label and colour, 1-based level codes to list
 * entries, and the copy-to JSON to a single joined name string. It relies on the lists that
 * initView sets. Fields whose record values are empty keep their earlier text.
 */
package com.brarevex.ge.ui.activity.safe;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.AddDangerBean;
import com.brarevex.ge.model.bean.PeoPleBean;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.StringUtil;
import com.brarevex.ge.utils.debugLog.Config;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.List;

public class DangerDetailActivity extends BaseActivity {


    @ViewInject(id = R.id.tv_location)
    TextView tv_location;
    @ViewInject(id = R.id.tv_danger_status)
    TextView tv_danger_status;
    @ViewInject(id = R.id.tv_danger_level)
    TextView tv_danger_level;
    @ViewInject(id = R.id.tv_risk_level)
    TextView tv_risk_level;
    @ViewInject(id = R.id.tv_big)
    TextView tv_big;
    @ViewInject(id = R.id.tv_small)
    TextView tv_small;
    @ViewInject(id = R.id.tv_desc)
    TextView tv_desc;
    @ViewInject(id = R.id.tv_time)
    TextView tv_time;
    @ViewInject(id = R.id.rl_danger_status)
    RelativeLayout rl_danger_status;
    @ViewInject(id = R.id.rl_danger_level)
    RelativeLayout rl_danger_level;
    @ViewInject(id = R.id.rl_risk_level)
    RelativeLayout rl_risk_level;
    @ViewInject(id = R.id.rl_big)
    RelativeLayout rl_big;
    @ViewInject(id = R.id.rl_small)
    RelativeLayout rl_small;
    @ViewInject(id = R.id.rl_time)
    RelativeLayout rl_time;
    @ViewInject(id = R.id.img_video)
    ImgVideoLayout img_video;
    @ViewInject(id = R.id.tv_copy)
    TextView tv_copy;

    /**
     * Null when the extra is missing, in which case initData fills nothing.
     */
    private AddDangerBean mData;
    private List<String> dangerLevel;
    private List<String> riskLevel;
    private List<String> dangerbig;
    private List<String> dangersmall;
    /**
     * Zero-based index into the level list, derived from the record's 1-based code.
     */
    private int dangerPosi = 0;
    private int riskPosi = 0;
    private int bigPosi = 0;
    private int smallPosi = 0;
    private int icPos;



    private void openGallery(String path) {
        GalleryUtil.toGallery(this, path, img_video);
    }

    @Override
    public void initData() {
        super.initData();
        // The cast requires the extra to be an AddDangerBean, as put by CheckDetailActivity.
        mData = (AddDangerBean)getIntent().getSerializableExtra("data");
        if(mData != null){
            if(!TextUtils.isEmpty(mData.getDangerPosition())){
                tv_location.setText(mData.getDangerPosition());
            }
            if(!TextUtils.isEmpty(mData.getDangerDesc())){
                tv_desc.setText(mData.getDangerDesc());
            }
            // Codes "1" to "6" each set a label and colour; any other value leaves the status view
            // unchanged.
            if("1".equals(mData.getHiddenState())){
                tv_danger_status.setText("未整改");
                tv_danger_status.setTextColor(Color.parseColor("#FF9100"));
            }else if("2".equals(mData.getHiddenState())){
                tv_danger_status.setText("未验收");
                tv_danger_status.setTextColor(Color.parseColor("#5FDD00"));
            }else if("3".equals(mData.getHiddenState())){
                tv_danger_status.setText("已闭环");
                tv_danger_status.setTextColor(Color.parseColor("#02A2FD"));
            }else if("4".equals(mData.getHiddenState())){
                tv_danger_status.setText("不合格");
                tv_danger_status.setTextColor(Color.parseColor("#FF9100"));
            }else if("5".equals(mData.getHiddenState())){
                tv_danger_status.setText("已取消");
                tv_danger_status.setTextColor(Color.parseColor("#9A9A9A"));
            }else if("6".equals(mData.getHiddenState())){
                tv_danger_status.setText("超期未整改");
                tv_danger_status.setTextColor(Color.parseColor("#FF0000"));
            }
            if(!TextUtils.isEmpty(mData.getDangerLevel())){
                // Integer.valueOf throws NumberFormatException on non-numeric text. For example,
                // "3" becomes index 2, while "0" stays 0 because of the guard.
                dangerPosi = Integer.valueOf(mData.getDangerLevel());
                if(dangerPosi > 0) dangerPosi --;
                // Needs dangerLevel from initView, and the index must be within the list's size or
                // get throws.
                tv_danger_level.setText(dangerLevel.get(dangerPosi));
            }
            if(!TextUtils.isEmpty(mData.getRiskLevel())){
                // This uses the same 1-based conversion and lower guard as the danger level.
                // For example, "1" shows entry 0.
                riskPosi = Integer.valueOf(mData.getRiskLevel());
                if(riskPosi > 0) riskPosi --;
                tv_risk_level.setText(riskLevel.get(riskPosi));
            }
            // StringUtil.empty supplies the text when the category name is missing, so these two
            // views are always overwritten.
            tv_big.setText(StringUtil.empty(mData.getBigCateName()));
            tv_small.setText(StringUtil.empty(mData.getCateNameStr()));
            if(!TextUtils.isEmpty(mData.getRectifyTerm())){
                tv_time.setText(mData.getRectifyTerm());
            }
            if(!TextUtils.isEmpty(mData.getDangerPhoto())){
                // With no photo string, the widget is left untouched rather than hidden.
                img_video.setNetData(this, mData.getDangerPhoto(), path -> openGallery(path));
            }
            if(!TextUtils.isEmpty(mData.getCopyFor())){
                // Parses the copy-to field as a JSON array of people; unlike the photo parsing in
                // CheckDetailActivity, a malformed value is not caught here.
                List<PeoPleBean> cpList = GsonUtil.getGson().fromJson(mData.getCopyFor(), new TypeToken<List<PeoPleBean>>() {}.getType());
                if(cpList != null){
                    // Appends each name followed by a separator, then drops the final separator.
                    // For example, two people A and B give "A", separator, "B".
                    StringBuffer sb = new StringBuffer();
                    for(PeoPleBean x : cpList){
                        sb.append(x.getUserName());
                        sb.append("，");
                    }
                    // An empty array leaves nothing to trim, and tv_copy keeps its layout text.
                    if(sb.length() > 0){
                        sb.delete(sb.length() -1, sb.length());
                        tv_copy.setText(sb.toString());
                    }
                }
            }
        }

    }

    @Override
    public void initView() {
        super.initView();
        setTitleStr("隐患详情");

        // The danger-level view reads from COMMON_RISK_LIST and the risk-level view from
        // COMMON_DANGER_LIST.
        dangerLevel = Config.COMMON_RISK_LIST;
        riskLevel = Config.COMMON_DANGER_LIST;
        // The first entries are shown as defaults and stay in place when the record has no level
        // code.
        tv_danger_level.setText(dangerLevel.get(0));
        tv_risk_level.setText(riskLevel.get(0));


    }

    @Override
    public void setThemeAndLayoutId() {
        super.setThemeAndLayoutId();
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.danger_detail_info_activity;
    }




}
