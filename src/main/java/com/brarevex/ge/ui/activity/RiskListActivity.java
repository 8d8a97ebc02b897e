/*
 * Shows one row per inspection item of the enterprise record passed in the Intent, lets the user
 * open each item's detail screen, and uploads the finished inspection. initData builds five
 * parallel lists (content, result, photo URLs, description, hidden danger), with one slot per item
 * in the same order as govIndustryInspect. onEventCheck fills slot pos when the detail screen
 * posts a CheckEvent on EventBus, and the adapter then redraws each row from the item beans. The
 * commit button checks state and photos; checkInfo then validates every result and both text
 * fields, serializes the lists with Gson into an upload bean, and commit sends it through
 * NetClient behind a loading dialog. The EventBus registration made in init is paired with the
 * unregister in onDestroy.
 */
package com.brarevex.ge.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.JsonRequest;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.model.bean.HiddenDangers;
import com.brarevex.ge.model.bean.UpLoadXjParamtersBean;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.QueryAllRecord;
import com.brarevex.ge.model.response.UploadXjRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.utils.DateUtil;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.GlideUtil;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.JudgeNetUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.MainBus;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RiskListActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "RiskListActivity";
    /**
     * Copied from objectBean.state in init and left at 0 when no object was passed. Only 1 lets
     * the commit button upload; 0, 2 and 3 each show a toast in initView, and the button then just
     * closes the screen.
     */
    private int state;

    private QueryAllRecord.ObjectBean objectBean;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.img_video_bottom)
    private ImgVideoLayout img_video_bottom;

    /**
     * tv_commit is the only field marked needClick, and onClick handles only its id.
     */
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;

    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;
    @ViewInject(id = R.id.et_name)
    private EditText et_name;

    @ViewInject(id = R.id.tv_inspect_kind)
    private TextView tv_inspect_kind;

    private LoadingDialog loadingDialog;
    /**
     * Index of the ImgVideoLayout slot that openCamera was started for; onActivityResult writes
     * the captured image back into this slot.
     */
    private int icPos;
    private MyAdapter myAdapter;

    /**
     * These lists are indexed like objectBean.govIndustryInspect, so set(pos, ...) in onEventCheck
     * depends on initData having created one slot per item first.
     */
    private List<String> xjContentList;     // 巡检内容
    private List<String> xjResultList;      // 巡检结果
    private List<List<String>> xjContentPhotoList;  // 现场单独拍照
    private List<String> xjDescList;  // 安全隐患描述
    private List<HiddenDangers> dangerList;
    private String id;
    /**
     * Set in initData when any item has isPhoto == 1, and in onEventCheck when an event carries a
     * qualifying URL list; when true, onClick skips the site-photo check.
     */
    private boolean hasPhoto;   // 是否有拍照的隐患

    @Override
    public void init() {
        EventBus.getDefault().register(this);

        // Either extra may be missing; a null objectBean gives the title "监督检查", zero rows and
        // state 0.
        objectBean  = getIntent().getParcelableExtra("object");
        id          = getIntent().getStringExtra("id");

        if(objectBean != null){
            state = objectBean.state;
        }
        // 企业名称
        setTitleStr(objectBean == null || TextUtils.isEmpty(objectBean.enterpriseName) ? "监督检查" : objectBean.enterpriseName);
        // Created once here and reused by every commit.
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        xjContentList = new ArrayList<>();
        xjResultList = new ArrayList<>();
        xjContentPhotoList = new ArrayList<>();
        xjDescList = new ArrayList<>();
        dangerList = new ArrayList<>();

        // Each item gets an empty result, a null photo list, an empty description and a null
        // danger, so three items give xjResultList ["", "", ""] and checkInfo refuses to upload
        // until each one is filled.
        if (objectBean != null && objectBean.govIndustryInspect != null && objectBean.govIndustryInspect.size() != 0) {
            for (QueryAllRecord.GovIndustryInspectBean contentBean : objectBean.govIndustryInspect) {
                xjContentList.add(contentBean.inspectContent);
                xjResultList.add("");
                xjContentPhotoList.add(null);
                xjDescList.add("");
                dangerList.add(null);
                if (contentBean.isPhoto == 1) { // 现场拍照
                    hasPhoto = true;
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);

        // Only state 1 turns the button into an upload action; every other value makes it a back
        // button.
        tv_commit.setText(state == 1 ? "上传巡检数据" : "返回上级");

        if (state == 0) {
            DebugUtil.toast("此单位不符合您的检查类型！");
        } else if (2 == state) {
            DebugUtil.toast("巡查任务已完成，无需再巡查！");
        } else if (3 == state) {
            DebugUtil.toast("此单位已检查过！");
        }

        tv_inspect_kind.setText("检查类型：" + (objectBean == null || TextUtils.isEmpty(objectBean.inspectType) ? "无" : objectBean.inspectType));

        // The camera callback receives the slot index to fill, and the gallery callback receives
        // the path to show.
        img_video_bottom.setLocalPick(this, 100, pos -> openCamera(pos), path -> openGallery(path));

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker turns the activity result into file paths, and only the first one is used.
        List<String> imgPaths = me.bzcoder.mediapicker.SmartMediaPicker.getResultData(RiskListActivity.this, requestCode, resultCode, data);
        if (imgPaths != null && imgPaths.size() > 0) {
            String img = imgPaths.get(0);
            // With no network the image is rejected unless the layout is in offline mode.
            if (!JudgeNetUtil.hasNet(this) && !img_video_bottom.isOffLineModel()) {
                DebugUtil.toast("请检查网络~");
            } else {
                img_video_bottom.setLocalImgByIndex(icPos, img,false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit: {
                // The bottom layout's upload list is sent as inspectResultPhoto.
                ArrayList<String> imgPaths = img_video_bottom.getLocalUploadList();
                if(state == 1){
                    // In state 1, hasPhoto == true goes straight to validation; otherwise the
                    // bottom list must pass hasPhotoUrl, or the user is asked for a site photo.
                    if(hasPhoto){
                        checkInfo(imgPaths);
                    } else{
                        if(hasPhotoUrl(imgPaths)){  // 若有拍照，则必须拍照
                            checkInfo(imgPaths);
                        } else{
                            DebugUtil.toast("请添加现场照片！");
                        }
                    }
                } else{
                    finish();
                }

            }
            break;
            default:
                break;
        }
    }

    //---------------------- GE EventBus -------------------------
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cleared so the flag does not outlive this screen.
        hasPhoto = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheck(MainBus.CheckEvent event) {
        int pos = event.index;
        String risk = event.inspectResult;
        ArrayList<String> pics = event.urls;
        String desc = event.inspectDesc;
        HiddenDangers dangers = event.dangers;
        ArrayList<String> mlocalList = event.localUrls;
        ArrayList<String> nNetUrls = event.netUrls;
        String nSign1 = event.sign1;
        String nSign2 = event.sign2;
        if (objectBean != null && objectBean.govIndustryInspect != null && objectBean.govIndustryInspect.size() > 0) {
            QueryAllRecord.GovIndustryInspectBean bean = objectBean.govIndustryInspect.get(pos);
            bean.inspectResult = risk;
            bean.inspectUrl = pics;
            bean.inspectDesc = desc;
            bean.localList = mlocalList;
            bean.netList = nNetUrls;
            bean.sign1 = nSign1;
            bean.sign2 = nSign2;
            // Rebinds every row so the changed item shows its new photo and result state.
            myAdapter.notifyDataSetChanged();

            xjResultList.set(pos, risk);
            xjContentPhotoList.set(pos, pics);
            xjDescList.set(pos, desc);
            dangerList.set(pos, dangers);
        }
        // Checked even when objectBean is null, so an event alone can set hasPhoto.
        if(hasPhotoUrl(pics)){
            hasPhoto = true;
        }
    }

    //---------------------- Private Methods -------------------------
    private void checkInfo(ArrayList<String> imgPaths){
        // With no logged-in user, validation stops silently with no toast.
        final LoginRecord.object object = LoginUtil.getUserInfo();
        if (object == null) {
            return;
        }
        // Any empty result blocks the upload; for example, results ["ok", ""] stop at the second
        // item.
        for(String xjResult : xjResultList){
            if(TextUtils.isEmpty(xjResult)){
                DebugUtil.toast("还有未检查项！");
                return;
            }
        }
        String inspectName = et_name.getText().toString();
        if(TextUtils.isEmpty(inspectName)){
            DebugUtil.toast("请输入专家名称~");
            return;
        }
        String inspectResult = et_desc.getText().toString();
        if(TextUtils.isEmpty(inspectResult)){
            DebugUtil.toast("请输入巡检结果~");
            return;
        }
        UpLoadXjParamtersBean bean = new UpLoadXjParamtersBean();
        // The same timestamp is used for the start, end and inspection date.
        String nowTime = DateUtil.getNowTime();
        bean.endTime = nowTime;
        bean.enterpriseId = objectBean.enterpriseId;
        bean.enterpriseName = objectBean.enterpriseName;
        bean.expert = inspectName;
        bean.govId = object.getEnterpriseId();
        bean.inspectContent = GsonUtil.getGson().toJson(xjContentList);
        bean.inspectContentPhoto = GsonUtil.getGson().toJson(xjContentPhotoList);
        bean.inspectContentResult = GsonUtil.getGson().toJson(xjResultList);
        bean.inspectDate = nowTime;
        bean.inspectResult = inspectResult;
        bean.inspectResultPhoto = GsonUtil.getGson().toJson(imgPaths);
        // Takes the text after the full-width colon of the label set in initView; for example,
        // "检查类型：无" yields "无" when the record has no inspect type.
        bean.inspectType =  tv_inspect_kind.getText().toString().split("：")[1];
        bean.inspectUserId = object.id;
        bean.inspectUserName = object.userName;
        bean.isSysEnter = 1;
        bean.itemId = objectBean.itemId;
        bean.planId = objectBean.planId;
        bean.startTime = nowTime;
        bean.type = 1;

        // Only non-null dangers are sent; dangerList itself keeps its one slot per item.
        bean.hiddenDangers = getNonNullDangers();

        commit(GsonUtil.getGson().toJson(bean));
    }

    private void commit(String json) {
        // Shown before the request is sent; both callbacks dismiss it.
        loadingDialog.show();
        // The response is parsed as UploadXjRecord. Success goes to onCommitResponse and failure
        // goes to onCommitError.
        JsonRequest<UploadXjRecord> request = new JsonRequest<>(false, UploadXjRecord.Input.buildInput(),
                json,
                record -> onCommitResponse(record),
                e -> onCommitError(e)
        );

        NetClient.request(request);
    }

    private void onCommitResponse(UploadXjRecord bean) {
        loadingDialog.dismiss();
        // Only code 1 counts as success. A null body or any other code shows the same toast as a
        // request error and leaves the screen open for another attempt.
        if (bean == null || bean.code != 1) {
            DebugUtil.toast("网络异常~");
        } else {
            DebugUtil.toast("提交成功~");
            finish();
        }
    }

    private void onCommitError(VolleyError error) {
        DebugUtil.toast("网络异常~");
        loadingDialog.dismiss();
    }

    /**
     * Returns the first non-empty URL, or "" for a null, empty or all-empty list; for example,
     * ["", "a.jpg"] gives "a.jpg".
     */
    private String getUrlFromUrlPath(List<String> inspectUrl) {
        if(inspectUrl != null && inspectUrl.size() > 0){
            for(String url : inspectUrl){
                if(!TextUtils.isEmpty(url)){
                    return url;
                }
            }
        }
        return "";
    }

    private void openCamera(int index) {
        // Stored before the picker opens, because onActivityResult needs to know which slot to
        // fill.
        icPos = index;
        // Opens the picker in camera-only mode; the result comes back through onActivityResult.
        me.bzcoder.mediapicker.SmartMediaPicker.Builder galleryConfig = me.bzcoder.mediapicker.SmartMediaPicker.builder(RiskListActivity.this);
        galleryConfig.withMediaPickerType(me.bzcoder.mediapicker.config.MediaPickerEnum.CAMERA);
        galleryConfig.build().show();
    }

    /**
     * Needs exactly three entries with at least one non-empty; ["", "", "b.jpg"] is true, while
     * any list of another length is false.
     */
    private boolean hasPhotoUrl(ArrayList<String> imgPaths) {
        return imgPaths != null && imgPaths.size() == 3 &&
                (!TextUtils.isEmpty(imgPaths.get(0)) || !TextUtils.isEmpty(imgPaths.get(1)) || !TextUtils.isEmpty(imgPaths.get(2)));
    }

    private void openGallery(String path) {
        GalleryUtil.toGallery(RiskListActivity.this, path, img_video_bottom);
    }

    // 排除为null的对象
    private List<HiddenDangers> getNonNullDangers(){
        // Nulls are removed from a copy, so dangerList keeps one slot per item.
        if(dangerList != null){
            List<HiddenDangers> list = new ArrayList<>(dangerList);
            Iterator<HiddenDangers> it = list.iterator();
            while(it.hasNext()){
                HiddenDangers dangers = it.next();
                if(dangers == null){
                    it.remove();
                }
            }
            return list;
        } else{
            // When dangerList is null, the field is replaced by a new empty list, and that same
            // list is returned.
            dangerList = new ArrayList<>();
        }
        return dangerList;
    }


    /**
     * Sends the detail screen the item count, position, id, enterprise id as a string, the item
     * bean and its danger slot. Any exception, such as a null objectBean or a position beyond
     * dangerList, is printed and closes this activity.
     */
    private void toDetail(int position, QueryAllRecord.GovIndustryInspectBean bean) {
        try {
            Intent intent_detail = new Intent(this, RiskDetailCheckActivity.class);
            intent_detail.putExtra("size", objectBean.govIndustryInspect.size());
            intent_detail.putExtra("index", position);
            intent_detail.putExtra("id", id);
            intent_detail.putExtra("enterpriseId", "" + objectBean.enterpriseId);
            intent_detail.putExtra("bean", bean);
            intent_detail.putExtra("danger", dangerList.get(position));
            startActivity(intent_detail);
            IntentUtil.startAnim(RiskListActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
    //---------------------- RecyclerView Adapter -------------------------
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // One row per inspection item, and zero when there is no record or no item list.
            return objectBean == null || objectBean.govIndustryInspect == null ? 0 : objectBean.govIndustryInspect.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            VH1 h = (VH1) holder;
            final QueryAllRecord.GovIndustryInspectBean bean = objectBean.govIndustryInspect.get(position);
            if(bean == null){   // 项目无巡查细项
                return;
            }
            // Rows are numbered from 1.
            h.tv_num.setText(String.valueOf(position + 1));
            h.tv_risk.setText(TextUtils.isEmpty(bean.inspectContent) ? "无" : bean.inspectContent);

            // 页面跳转
            h.fl_root.setOnClickListener(v -> onDetailClick(position, bean, v));

            // A non-empty URL marks the item as filled and selects the branch below.
            String url = getUrlFromUrlPath(bean.inspectUrl);

            if (!TextUtils.isEmpty(url)) {  // 已填写
                if(bean.isPhoto == 1){
                    GlideUtil.loadPic(RiskListActivity.this, url, R.drawable.ic_default_image, h.iv_risk);
                    h.tv_qk.setVisibility(View.VISIBLE);
                    h.tv_qk.setText(TextUtils.isEmpty(bean.inspectDesc) ? "" : bean.inspectDesc);
                    // Non-picture URLs get the play overlay, and a tap previews the file.
                    boolean isPic = GlideUtil.isPic(url);
                    h.iv_play.setVisibility(isPic ? View.GONE :View.VISIBLE);
                    // 预览
                    h.ll_risk.setOnClickListener(v -> previewPic(url, v));
                } else{     // 不拍照
                    // The item is filled but needs no photo, so it shows a disabled, selected
                    // marker and no description.
                    h.iv_risk.setImageResource(R.drawable.risk_list_iv_sel);
                    h.iv_risk.setEnabled(false);
                    h.iv_risk.setSelected(true);
                    h.tv_qk.setVisibility(View.GONE);
                    h.iv_play.setVisibility(View.GONE);
                    h.ll_risk.setOnClickListener(v -> onPhotoRiskClick(position, bean, v));
                }
            } else {      // 未填写
                // With no URL there are three marker states: result empty and photo required gives
                // enabled and unselected; result empty with no photo needed gives disabled and
                // unselected; result present gives enabled and selected.
                h.iv_risk.setImageResource(R.drawable.risk_list_iv_sel);
                if(TextUtils.isEmpty(bean.inspectResult)){  // 未检查
                    if(bean.isPhoto == 1){
                        h.iv_risk.setEnabled(true);
                        h.iv_risk.setSelected(false);
                    } else{
                        h.iv_risk.setEnabled(false);
                        h.iv_risk.setSelected(false);
                    }
                } else{
                    h.iv_risk.setEnabled(true);
                    h.iv_risk.setSelected(true);
                }

                // tv_qk and iv_play are set in every branch, so a recycled holder does not keep
                // another row's visibility.
                h.tv_qk.setVisibility(View.GONE);
                h.iv_play.setVisibility(View.GONE);
                // 未检查
                h.ll_risk.setOnClickListener(v -> onNoPhotoRiskClick(position, bean, v));
            }
        }

        private void previewPic(String path, View view) {
            GalleryUtil.toOnePic(RiskListActivity.this, path);
        }

        /**
         * The three click handlers all delegate to toDetail, so tapping the row or the marker
         * opens the same detail screen.
         */
        private void onNoPhotoRiskClick(int position, QueryAllRecord.GovIndustryInspectBean bean, View view) {
            toDetail(position, bean);
        }

        private void onPhotoRiskClick(int position, QueryAllRecord.GovIndustryInspectBean bean, View view) {
            toDetail(position, bean);
        }

        private void onDetailClick(int position, QueryAllRecord.GovIndustryInspectBean bean, View view) {
            toDetail(position, bean);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the view itself.
            return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_item, parent, false));
        }
    }

    static class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;

        @ViewInject(id = R.id.tv_num)
        TextView tv_num;

        @ViewInject(id = R.id.tv_risk)
        TextView tv_risk;

        @ViewInject(id = R.id.tv_qk)
        TextView tv_qk;

        @ViewInject(id = R.id.iv_risk)
        ImageView iv_risk;

        @ViewInject(id = R.id.ll_risk)
        LinearLayout ll_risk;

        @ViewInject(id = R.id.iv_play)
        ImageView iv_play;

        public VH1(View itemView) {
            super(itemView);
            // Binds the annotated fields by looking them up in itemView rather than in an
            // activity.
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        // Supplies the white theme and the scan_list_activity layout through the inherited fields.
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.scan_list_activity;
    }

}
