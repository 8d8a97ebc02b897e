/*
 * Runs a dynamic supervision inspection form. The user picks an inspection type, whether the
 * enterprise is registered in the system, the enterprise itself (from CompanyListActivity or typed
 * in), and an industry big and small category. That choice selects a list of inspection template
 * items from the "object" extra, which MyAdapter shows. Tapping an item opens
 * RiskDetailCheckActivity, and results come back through EventBus CheckEvent into the item beans
 * and several index-aligned lists. After each new selection the code runs resetList, initData and
 * notifyDataSetChanged in that order. Commit validates the form, builds an UpLoadXjParamtersBean
 * as JSON, posts it through NetClient, and finishes on response code 1.
 */
package com.brarevex.ge.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.base.DangerConfig;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.JsonRequest;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.model.bean.HiddenDangers;
import com.brarevex.ge.model.bean.UpLoadXjParamtersBean;
import com.brarevex.ge.model.response.CompanyListRecord;
import com.brarevex.ge.model.response.DynamicQueryAllRecord;
import com.brarevex.ge.model.response.DynamicUploadXjRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.model.response.QueryAllRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.ui.dialog.WheelViewBottomDialog;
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

/**
 * Screen state lives in the position fields and in list, which holds the chosen template items.
 * xjContentList, xjResultList, xjContentPhotoList, xjDescList and dangerList keep one entry per
 * element of list, at the same index.
 */
public class DynamicRiskListActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "RiskListActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * The fields marked needClick are exactly the six views whose ids onClick switches on.
     */
    @ViewInject(id = R.id.tv_inspect_kind, needClick = true)
    private TextView tv_inspect_kind;
    @ViewInject(id = R.id.tv_enterprise_load, needClick = true)
    private TextView tv_enterprise_load;
    @ViewInject(id = R.id.tv_enterprise_name, needClick = true)
    private TextView tv_enterprise_name;
    @ViewInject(id = R.id.et_enterprise_name)
    private EditText et_enterprise_name;
    @ViewInject(id = R.id.tv_big_kind, needClick = true)
    private TextView tv_big_kind;
    @ViewInject(id = R.id.tv_small_kind, needClick = true)
    private TextView tv_small_kind;
    @ViewInject(id = R.id.card_big_kind)
    private CardView card_big_kind;
    @ViewInject(id = R.id.card_small_kind)
    private CardView card_small_kind;
    @ViewInject(id = R.id.et_name)
    private EditText et_name;
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;
    @ViewInject(id = R.id.img_video_bottom)
    private ImgVideoLayout img_video_bottom;
    private MyAdapter myAdapter;

    /**
     * Index last chosen in the inspection-type wheel, passed back to the wheel as its starting
     * position.
     */
    private int kindPos = 0;
    /**
     * A value of 0 is the registered-enterprise branch, where the name comes from the company
     * list. Any other value means the name is typed into et_enterprise_name, and checkInfo and
     * onClick branch on this test.
     */
    private int isLoadPos = 0;
    /**
     * Index into objectBeans, which matches the wheel order because getBigKinds lists names in
     * objectBeans order.
     */
    private int bigPos = 0;
    /**
     * Index into industrysMinList of the big category at bigPos.
     */
    private int smallPos = 0;
    /**
     * Photo slot index saved by openCamera and used when the camera result arrives in
     * onActivityResult.
     */
    private int icPos;
    /**
     * These are the same bean objects held inside objectBeans, not copies, so edits to their
     * result fields persist across category switches until resetList clears them.
     */
    private List<QueryAllRecord.GovIndustryInspectBean> list;
    private List<String> xjContentList;
    private List<String> xjResultList;
    private List<List<String>> xjContentPhotoList;
    private List<String> xjDescList;
    private List<HiddenDangers> dangerList;
    /**
     * True when any current item has isPhoto == 1, or when a CheckEvent carried a photo list.
     * While it is false, commit requires at least one photo in the bottom area.
     */
    private boolean hasPhoto;
    private ArrayList<DynamicQueryAllRecord.ObjectBean> objectBeans;
    /**
     * Set only from the company-list result and reset to null by setEnterpriseType. checkInfo
     * reads its id and name in the registered branch.
     */
    private CompanyListRecord.ObjectBean companyBean;
    private LoadingDialog loadingDialog;

    @SuppressLint("SetTextI18n")
    private void changeSmall(String bigName){
        DynamicQueryAllRecord.ObjectBean objectBean = objectBeans.get(this.bigPos);
        if("其它".equals(bigName)){//分大行业小类
            card_small_kind.setVisibility(View.VISIBLE);
            ArrayList<DynamicQueryAllRecord.IndustrysMinListBean> list = objectBean.industrysMinList;
            // An empty small list returns before the list refresh, so list and the parallel lists
            // keep whatever they held before.
            if(list==null || list.size()==0){//没数据
                DebugUtil.toast("无数据~");
                return;
            }
            DynamicQueryAllRecord.IndustrysMinListBean smallBean = list.get(0);
            tv_small_kind.setText(Html.fromHtml("行&nbsp;&nbsp;&nbsp;业&nbsp;&nbsp;小&nbsp;&nbsp;&nbsp;类：" + smallBean.industryName));
            this.smallPos = 0;
            this.list = smallBean.industryInspectTemplateList;
        }else{
            card_small_kind.setVisibility(View.GONE);
            this.list = objectBean.industryInspectTemplateList;
        }
        resetList();
        initData();
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Resolves templates from bigPos and smallPos. A null industrysMinList or an out-of-range
     * index is caught here and shown as a "no data" toast instead of crashing.
     */
    private void changeContent(){
        try{
            this.list = objectBeans.get(this.bigPos).industrysMinList.get(this.smallPos).industryInspectTemplateList;
            resetList();
            initData();
            myAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
            DebugUtil.toast("无数据~");
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast, so only one message
     * shows at a time. A null user returns silently.
     */
    private void checkInfo(ArrayList<String> imgUrlList){
        LoginRecord.object user = LoginUtil.getUserInfo();
        if(user==null){
            return;
        }
        if(isLoadPos==0){//系统入驻
            String name = tv_enterprise_name.getText().toString();
            if(TextUtils.isEmpty(name)||name.contains("请")){
                DebugUtil.toast("请选择企业！");
                return;
            }
        }else{//系统外入驻
            String name = et_enterprise_name.getText().toString();
            if(TextUtils.isEmpty(name)){
                DebugUtil.toast("请输入企业！");
                return;
            }
        }
        String bigKind = tv_big_kind.getText().toString();
        // Placeholder texts set by initView and setEnterpriseType contain 请, so that character
        // marks an unmade choice.
        if(bigKind.contains("请")){
            DebugUtil.toast("请选择大类！");
            return;
        }
        String smallKind = tv_small_kind.getText().toString();
        // The small category is checked only while its card is visible, which happens only for the
        // "其它" big category.
        if(card_small_kind.getVisibility()==View.VISIBLE){//需要检查小类
            if(smallKind.contains("请")){
                DebugUtil.toast("请选择小类！");
                return;
            }
        }
        // xjResultList is null until initData has run on a non-empty list, meaning no category has
        // been loaded yet.
        if(xjResultList==null){
            DebugUtil.toast("无数据~");
            return;
        }
        // Each entry starts as "" in initData and is filled by onEventCheck, so one empty entry
        // means one item was never checked.
        for (String result : xjResultList) {
            if (TextUtils.isEmpty(result)) {//有未检查的项目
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
        UpLoadXjParamtersBean paramters = new UpLoadXjParamtersBean();
        String date = DateUtil.getNowTime();

        paramters.endTime = date;
        if(isLoadPos==0){//系统入驻
            paramters.enterpriseId = companyBean.id;
            paramters.enterpriseName = companyBean.enterpriseName;
        }else{
            paramters.enterpriseName = et_enterprise_name.getText().toString();
        }
        paramters.expert = inspectName;
        paramters.govId = user.getEnterpriseId();
        paramters.inspectContent = GsonUtil.getGson().toJson(xjContentList);
        paramters.inspectContentPhoto = GsonUtil.getGson().toJson(xjContentPhotoList);
        paramters.inspectContentResult = GsonUtil.getGson().toJson(xjResultList);
        paramters.inspectDate = date;
        paramters.inspectResult = inspectResult;
        paramters.inspectResultPhoto = GsonUtil.getGson().toJson(imgUrlList);
        // Takes the text after the full-width colon. For example, setInspectKind(pos, "X") gives
        // the text "检 查 类 型：X", which splits to "X".
        paramters.inspectType = tv_inspect_kind.getText().toString().split("：")[1];
        paramters.inspectUserId = user.id;
        paramters.inspectUserName = user.userName;
        // Sent as 1 for the registered-enterprise branch and 0 otherwise.
        paramters.isSysEnter = isLoadPos==0?1:0;
        paramters.startTime = date;
        paramters.type = 2;
        // Drops the null placeholders that initData put in for items with no reported hidden
        // danger, so only real dangers are uploaded. The removal works on a copy, so dangerList
        // stays index-aligned with list.
        paramters.hiddenDangers = getNonNullDangers();
        String paramtersJson = GsonUtil.getGson().toJson(paramters);
        commit(paramtersJson);
    }

    /**
     * Returns a new list holding dangerList minus its null entries. Example: [d1, null, d2] gives
     * [d1, d2]. If dangerList is null, it is set to an empty list and an empty result is returned.
     */
    private List<HiddenDangers> getNonNullDangers(){
        List<HiddenDangers> dangers = new ArrayList<>();
        if(dangerList!=null){
            dangers.addAll(dangerList);
            Iterator<HiddenDangers> it = dangers.iterator();
            while(it.hasNext()){
                HiddenDangers danger = it.next();
                if(danger == null){
                    it.remove();
                }
            }

        }else{
            dangerList = new ArrayList<>();
        }
        return dangers;
    }

    /**
     * Shows the loading dialog, which both onUploadSuccess and onUploadFailed dismiss.
     */
    private void commit(String paramtersJson){
        loadingDialog.show();
        BaseInput<DynamicUploadXjRecord> input = DynamicUploadXjRecord.Input.buildInput();
        JsonRequest<DynamicUploadXjRecord> request = new JsonRequest<>(false, input,
                paramtersJson, this::onUploadSuccess, this::onUploadFailed);
        NetClient.request(request);
    }

    private void onUploadSuccess(DynamicUploadXjRecord record) {
        loadingDialog.dismiss();
        // Only code 1 counts as success. Anything else leaves the screen open with its data, so
        // the user can submit again.
        if(record!=null && record.code==1){
            DebugUtil.toast("提交成功~");
            finish();
        }else{
            DebugUtil.toast("网络异常~");
        }
    }

    private void onUploadFailed(VolleyError error) {
        DebugUtil.toast("网络异常~");
        loadingDialog.dismiss();
    }

    /**
     * Names come out in objectBeans order, so the index the wheel returns can be stored straight
     * into bigPos.
     */
    private List<String> getBigKinds(){
        List<String> names = new ArrayList<>();
        for(DynamicQueryAllRecord.ObjectBean objectBean : objectBeans){
            names.add(objectBean.industrysMax);
        }
        return names;
    }
    
    /**
     * A null small-category list gives an empty result, which onClick reports as "no data".
     */
    private List<String> getSmallKinds(){
        List<String> names = new ArrayList<>();
        ArrayList<DynamicQueryAllRecord.IndustrysMinListBean> smallBeans = objectBeans.get(this.bigPos).industrysMinList;
        if(smallBeans!=null){
            for(DynamicQueryAllRecord.IndustrysMinListBean objectBean : smallBeans){
                names.add(objectBean.industryName);
            }
        }
        return names;
    }

    /**
     * Returns the first non-empty entry, or "" for null, empty or all-empty input. Example: ["",
     * "a.jpg"] gives "a.jpg", and ["", ""] gives "".
     */
    private String getUrlFromUrlPath(List<String> urlPath){
        if(urlPath!=null && urlPath.size()>0){
            for(String one : urlPath){
                if(!TextUtils.isEmpty(one)){
                    return one;
                }
            }
        }else{
            return "";
        }
        return "";
    }

    /**
     * Remembers the slot before opening the camera, because the picker result arrives later in
     * onActivityResult with no slot information.
     */
    private void openCamera(int iCPos){
        this.icPos = iCPos;
        me.bzcoder.mediapicker.SmartMediaPicker.Builder builder = me.bzcoder.mediapicker.SmartMediaPicker.builder(this);
        builder.withMediaPickerType(me.bzcoder.mediapicker.config.MediaPickerEnum.CAMERA);
        builder.build().show();
    }

    /**
     * Accepts only lists of exactly three entries, true when any of them is non-empty. Example:
     * ["", "p", ""] is true, and a two-entry list is always false.
     */
    private boolean hasPhotoUrl(ArrayList<String> imgUrlList) {
        if(imgUrlList!=null && imgUrlList.size()==3 ){
            if(!TextUtils.isEmpty(imgUrlList.get(0)) || !TextUtils.isEmpty(imgUrlList.get(1))
                    || !TextUtils.isEmpty(imgUrlList.get(2))){
                return true;
            }
        }
        return false;
    }

    private void openGallery(String url){
        GalleryUtil.toGallery(this, url, img_video_bottom);
    }

    private void setInspectKind(int pos, String content){
        this.kindPos = pos;
        tv_inspect_kind.setText(Html.fromHtml("检&nbsp;&nbsp;&nbsp;查&nbsp;&nbsp;类&nbsp;&nbsp;&nbsp;型：" +content));
    }

    /**
     * Switching the enterprise mode resets all downstream choices. Content containing 已 shows the
     * company picker, and other content shows the text field. The company, category texts and both
     * positions are cleared, so an old enterprise's categories cannot leak into the new mode.
     */
    private void setEnterpriseType(int pos, final String content){
        this.isLoadPos = pos;
        tv_enterprise_load.setText(Html.fromHtml("系统入驻企业：" +content));
        if(content.contains("已")){
            tv_enterprise_name.setVisibility(View.VISIBLE);
            et_enterprise_name.setVisibility(View.GONE);
        }else{
            tv_enterprise_name.setVisibility(View.GONE);
            et_enterprise_name.setVisibility(View.VISIBLE);
        }
        companyBean = null;
        tv_enterprise_name.setText("请选择企业");
        et_enterprise_name.setText("");
        et_enterprise_name.setHint("输入企业名称");
        tv_big_kind.setText(Html.fromHtml("行&nbsp;&nbsp;&nbsp;业&nbsp;&nbsp;大&nbsp;&nbsp;&nbsp;类：" +(content.contains("已")?"请选择企业":"请选择大类")));
        //行业小类
        tv_small_kind.setText(Html.fromHtml("行&nbsp;&nbsp;&nbsp;业&nbsp;&nbsp;小&nbsp;&nbsp;&nbsp;类：" +(content.contains("已")?"请选择企业":"请选择小类")));
        bigPos = 0;//行业大类
        smallPos = 0;//行业小类
        // Dropping list empties the RecyclerView, since getItemCount returns 0 for null. The
        // notify is skipped when there was nothing shown.
        if(list!=null && list.size()>0){
            list = null;
            myAdapter.notifyDataSetChanged();
        }
    }

    private void setBigKind(int pos, String content){
        this.bigPos = pos;
        tv_big_kind.setText(Html.fromHtml("行&nbsp;&nbsp;&nbsp;业&nbsp;&nbsp;大&nbsp;&nbsp;&nbsp;类：" +content));
        changeSmall(content);
    }

    private void setSmallKind(int pos, String content){
        this.smallPos = pos;
        tv_small_kind.setText(Html.fromHtml("行&nbsp;&nbsp;&nbsp;业&nbsp;&nbsp;小&nbsp;&nbsp;&nbsp;类：" +content));
        changeContent();
    }

    /**
     * Clears per-item results on the shared template beans. Without this, returning to a category
     * shown earlier would still display the earlier check results.
     */
    private void resetList(){
        if(list!=null && list.size()>0){
            for(QueryAllRecord.GovIndustryInspectBean one : list){
                one.localList = null;
                one.netList = null;
                one.inspectResult = null;
                one.inspectUrl = null;
                one.inspectDesc = null;
                one.sign1 = null;
                one.sign2 = null;
            }
        }
    }

    /**
     * Returns true when the click is consumed. In the registered branch categories come from the
     * chosen enterprise, so the click either opens the company list or tells the user no choice is
     * needed. In the other branch it returns false and manual choice proceeds.
     */
    private boolean shouldChooseCompany(){
        String name = tv_enterprise_name.getText().toString();
        if(isLoadPos==0){//系统入驻
            if(name.contains("请")){
                toCompanyList();
            }else{
                DebugUtil.toast("入驻企业无需选择大类小类~");
            }
            return true;
        }else{//系统外入驻
            return false;
        }
    }

    /**
     * 小类判断是是否要选择企业
     * @return true 消费掉
     */
    private boolean shouldChooseSmall(){
        String name = tv_enterprise_name.getText().toString();
        if(isLoadPos==0){//系统入驻
            if(name.contains("请")){
                toCompanyList();
            }else{
                DebugUtil.toast("入驻企业无需选择大类小类~");
            }
            return true;
        }else{//系统外入驻
            // getSmallKinds reads objectBeans at bigPos, so a big category must be chosen before
            // small categories are offered.
            String type = tv_big_kind.getText().toString();
            if(type.contains("请")){
                DebugUtil.toast("请选择大类~");
                return true;
            }else{//已经选择了大类
                return false;
            }
        }
    }

    /**
     * Request code 111 pairs with result code 112 in onActivityResult.
     */
    private void toCompanyList(){
        Intent it = new Intent(this, CompanyListActivity.class);
        startActivityForResult(it, 111);
        IntentUtil.startAnim(this);
    }

    /**
     * Passes the item and its dangerList entry at the same index. onEventCheck later writes
     * results back at event.index, so that index must match the position in list. Any exception
     * here, such as a null dangerList before initData ran, finishes the activity.
     */
    private void toDetail(int position, QueryAllRecord.GovIndustryInspectBean item){
        Intent it = null;
        try{
            it= new Intent(this, RiskDetailCheckActivity.class);
            it.putExtra("size", list.size());
            it.putExtra("index", position);
            it.putExtra("id", item.id);
            it.putExtra("enterpriseId", companyBean!=null ? ""+companyBean.id : "");
            it.putExtra("bean", item);
            it.putExtra("danger", dangerList.get(position));
            it.putExtra("isLoad", isLoadPos);
            startActivity(it);
            IntentUtil.startAnim(this);
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void init() {
        // Registration here pairs with the unregister in onDestroy. Without it, onEventCheck never
        // receives results.
        EventBus.getDefault().register(this);
        objectBeans = this.getIntent().getParcelableArrayListExtra("object");
        setTitleStr("动态监督巡检");
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    /**
     * Rebuilds every parallel list with one entry per item and recomputes hasPhoto. Example: three
     * items with isPhoto 0, 1, 0 give xjResultList ["", "", ""], three null photo and danger
     * entries, and hasPhoto true. With no items it returns at once and leaves the previous lists
     * as they were.
     */
    @Override
    public void initData() {
        if(list==null || list.size()==0){
            return;
        }
        if(xjContentList==null){
            xjContentList = new ArrayList<>();
        }else if(xjContentList.size()>0){
            xjContentList.clear();
        }
        if(xjResultList==null){
            xjResultList = new ArrayList<>();
        }else if(xjResultList.size()>0){
            xjResultList.clear();
        }
        if(xjContentPhotoList==null){
            xjContentPhotoList = new ArrayList<>();
        }else if(xjContentPhotoList.size()>0){
            xjContentPhotoList.clear();
        }
        if(xjDescList==null){
            xjDescList = new ArrayList<>();
        }else if(xjDescList.size()>0){
            xjDescList.clear();
        }
        if(dangerList==null){
            dangerList = new ArrayList<>();
        }else if(dangerList.size()>0){
            dangerList.clear();
        }
        hasPhoto = false;
        for(QueryAllRecord.GovIndustryInspectBean bean : list){
            xjContentList.add(bean.inspectContent);
            xjResultList.add("");
            xjContentPhotoList.add(null);
            xjDescList.add("");
            dangerList.add(null);
            // hasPhoto is recomputed here for the items of the current category.
            if(bean.isPhoto==1){
                hasPhoto = true;
            }
        }
    }



    /**
     * Creates myAdapter, which the selection methods notify, so it must exist before any category
     * or company choice. Request code 100 is handed to the bottom photo widget.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);

        img_video_bottom.setLocalPick(this, 100, this::openCamera, this::openGallery);
        tv_enterprise_name.setSelected(true);
        tv_big_kind.setText(Html.fromHtml("行&nbsp;&nbsp;&nbsp;业&nbsp;&nbsp;大&nbsp;&nbsp;&nbsp;类：请选择企业"));
        tv_small_kind.setText(Html.fromHtml("行&nbsp;&nbsp;&nbsp;业&nbsp;&nbsp;小&nbsp;&nbsp;&nbsp;类：请选择企业"));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code is treated as a media-picker result.
        if(requestCode==111 && resultCode==112){//选择企业
            companyBean = data.getParcelableExtra("bean");
            tv_enterprise_name.setText(companyBean.enterpriseName);
            //分类
            String regMainIndustriesMax = companyBean.regMainIndustriesMax;
            tv_big_kind.setText(Html.fromHtml("行&nbsp;&nbsp;&nbsp;业&nbsp;&nbsp;大&nbsp;&nbsp;&nbsp;类：" + regMainIndustriesMax));
            // For "其它" the templates are found by matching both the big and small names against
            // objectBeans. If no name matches, list keeps its previous value.
            if("其它".equals(regMainIndustriesMax)){//选中的企业的大行业分类是其它
                card_small_kind.setVisibility(View.VISIBLE);
                String regMainIndustriesMin = companyBean.regMainIndustriesMin;
                tv_small_kind.setText(Html.fromHtml("行&nbsp;&nbsp;&nbsp;业&nbsp;&nbsp;小&nbsp;&nbsp;&nbsp;类：" + regMainIndustriesMin));
                bigLoop:
                for(DynamicQueryAllRecord.ObjectBean objectBean : objectBeans){
                    if(objectBean.industrysMax.equals(regMainIndustriesMax)){//找到了大行业
                        for (DynamicQueryAllRecord.IndustrysMinListBean smallBean : objectBean.industrysMinList){
                            if(smallBean.industryName.equals(regMainIndustriesMin)){
                                list = smallBean.industryInspectTemplateList;
                                // The labelled break leaves both loops at the first matching small
                                // category.
                                break bigLoop;
                            }
                        }
                    }
                }
            }else{
                card_small_kind.setVisibility(View.GONE);
                for(DynamicQueryAllRecord.ObjectBean objectBean : objectBeans){
                    if(objectBean.industrysMax.equals(regMainIndustriesMax)){//找到了大行业
                        list = objectBean.industryInspectTemplateList;
                        break;
                    }
                }
            }
            resetList();
            initData();
            myAdapter.notifyDataSetChanged();
        }else{
            List<String> list = me.bzcoder.mediapicker.SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
            if(list!=null && list.size()>0){
                String path = list.get(0);
                // The photo is placed only when the device is online or the widget is in offline
                // mode. Otherwise it is dropped with a toast.
                if(JudgeNetUtil.hasNet(this) || img_video_bottom.isOffLineModel()){
                    img_video_bottom.setLocalImgByIndex(this.icPos, path, false);
                }else{
                    DebugUtil.toast("请检查网络~");
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_inspect_kind:
                new WheelViewBottomDialog(DynamicRiskListActivity.this, DangerConfig.REVIEW_INSPECT_KIND, this.kindPos, this::setInspectKind).show();
                break;
            case R.id.tv_enterprise_load:
                new WheelViewBottomDialog(DynamicRiskListActivity.this, DangerConfig.REVIEW_IS_LOAD, this.isLoadPos, this::setEnterpriseType).show();
                break;
            case R.id.tv_enterprise_name:
                toCompanyList();
                break;
            case R.id.tv_big_kind:
                if(shouldChooseCompany()){ return;// 消费掉
                }
                List<String> names = getBigKinds();
                new WheelViewBottomDialog(DynamicRiskListActivity.this, names, this.bigPos, this::setBigKind).show();
                break;
            case R.id.tv_small_kind:
                // Small-category selection is blocked for the registered branch, and for the typed
                // branch until a big category is set.
                if(shouldChooseSmall()){ return;// 消费掉
                }
                if(shouldChooseCompany()){ return;
                }
                List<String> smallKinds = getSmallKinds();
                if(smallKinds ==null || smallKinds.size()==0){
                    DebugUtil.toast("无数据~");
                    return;
                }
                new WheelViewBottomDialog(DynamicRiskListActivity.this, smallKinds, this.smallPos, this::setSmallKind).show();
                break;
            case R.id.tv_commit:

                // When no item demands a photo, the bottom area must hold one. Example: all items
                // have isPhoto 0 and the bottom list is ["", "", ""], so the toast shows and
                // nothing is sent.
                ArrayList<String> imgUrlList = img_video_bottom.getLocalUploadList();
                if(!hasPhoto){//是否有强制照片
                    if(!hasPhotoUrl(imgUrlList)){
                        DebugUtil.toast("请添加现场照片！");
                        return;
                    }
                }
                checkInfo(imgUrlList);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resets the flag, which may be shared if hasPhoto is static.
        hasPhoto = false;
    }

    /**
     * Receives one item's check result. The result is written onto the bean so the row redraws,
     * and into the parallel lists at the same index so checkInfo uploads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheck(MainBus.CheckEvent event) {
        int index = event.index;
        String inspectResult = event.inspectResult;
        ArrayList<String> inspectUrl = event.urls;
        String inspectDesc = event.inspectDesc;
        HiddenDangers danger = event.dangers;
        ArrayList<String> localUrls = event.localUrls;
        ArrayList<String> netUrls = event.netUrls;
        String sign1 = event.sign1;
        String sign2 = event.sign2;
        if(list!=null && list.size()>0){
            QueryAllRecord.GovIndustryInspectBean bean = list.get(index);
            bean.inspectResult = inspectResult;
            bean.inspectUrl = inspectUrl;
            bean.inspectDesc = inspectDesc;
            bean.localList = localUrls;
            bean.netList = netUrls;
            bean.sign1 = sign1;
            bean.sign2 = sign2;
            myAdapter.notifyDataSetChanged();
            xjResultList.set(index, inspectResult);
            xjContentPhotoList.set(index, inspectUrl);
            xjDescList.set(index, inspectDesc);
            dangerList.set(index, danger);
        }
        // This runs even when list is empty. A three-entry photo list with any non-empty entry
        // lifts the bottom-photo requirement at commit.
        if(hasPhotoUrl(inspectUrl)){
            hasPhoto = true;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.dynamic_risk_list_activity;
    }

    /**
     * Reads the activity's list field directly, so replacing or nulling list followed by
     * notifyDataSetChanged is enough to change what is shown.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_item, parent, false);
            return new VH1(view);
        }

        @Override
        public int getItemCount() {
            return list!=null ? list.size() : 0;
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final VH1 viewHolder = (VH1) holder;
            final QueryAllRecord.GovIndustryInspectBean item =  list.get(position);
            if(item==null){
                return;
            }
            viewHolder.tv_num.setText(String.valueOf(position+1));
            viewHolder.tv_risk.setText(!TextUtils.isEmpty(item.inspectContent)?item.inspectContent:"无");
            viewHolder.fl_root.setOnClickListener(view -> onItemClick(position,item,view));

            final String photoUrl = getUrlFromUrlPath(item.inspectUrl);
            if(TextUtils.isEmpty(photoUrl)){//没有图片
                viewHolder.iv_risk.setImageResource( R.drawable.risk_list_iv_sel );
                // With no result, the icon is enabled only for mandatory-photo items. Once a
                // result exists it is enabled and selected.
                if(TextUtils.isEmpty(item.inspectResult)){//没有检查结果
                    if(item.isPhoto == 1){//强制
                        viewHolder.iv_risk.setEnabled(true);
                        viewHolder.iv_risk.setSelected(false);
                    }else{
                        viewHolder.iv_risk.setEnabled(false);
                        viewHolder.iv_risk.setSelected(false);
                    }
                }else{
                    viewHolder.iv_risk.setEnabled(true);
                    viewHolder.iv_risk.setSelected(true);
                }
                viewHolder.tv_qk.setVisibility(View.GONE);
                viewHolder.iv_play.setVisibility(View.GONE);
                viewHolder.ll_risk.setOnClickListener(view -> onResultClick(position,item,view));
            }else{
                // Mandatory-photo items show the first photo as a thumbnail with its description.
                // The play icon appears when GlideUtil.isPic rejects the URL, and tapping opens
                // the viewer instead of the detail screen.
                if(item.isPhoto == 1){//是否强制要求插入照片
                    GlideUtil.loadPic(DynamicRiskListActivity.this, photoUrl, R.drawable.ic_default_image ,viewHolder.iv_risk);
                    viewHolder.tv_qk.setVisibility(View.VISIBLE);
                    viewHolder.tv_qk.setText(!TextUtils.isEmpty(item.inspectDesc) ? item.inspectDesc : "");
                    viewHolder.iv_play.setVisibility(GlideUtil.isPic(photoUrl)?View.GONE:View.VISIBLE);
                    viewHolder.ll_risk.setOnClickListener(view -> onPhotoClick(photoUrl,view));
                }else{
                    viewHolder.iv_risk.setImageResource( R.drawable.risk_list_iv_sel );
                    viewHolder.iv_risk.setEnabled(false);
                    viewHolder.iv_risk.setSelected(true);
                    viewHolder.tv_qk.setVisibility(View.GONE);
                    viewHolder.iv_play.setVisibility(View.GONE);
                    viewHolder.ll_risk.setOnClickListener(view -> onUnphotoRiskClick(position,item,view));
                }
            }
        }

        /**
         * 照片
         */
        private void onPhotoClick(String photoUrl, View v){
            GalleryUtil.toOnePic(DynamicRiskListActivity.this, photoUrl);
        }

        /**
         * 非照片模式下检查
         */
        private void onUnphotoRiskClick(int position, QueryAllRecord.GovIndustryInspectBean item, View v){
            toDetail(position, item);
        }

        /**
         * 无图片时检查
         */
        private void onResultClick(int position, QueryAllRecord.GovIndustryInspectBean item, View v){
            toDetail(position, item);
        }

        /**
         * 去检查详情
         */
        private void onItemClick(int position, QueryAllRecord.GovIndustryInspectBean item, View v){
            toDetail(position, item);
        }

    }

    /**
     * The fields are filled from the row view by ViewInjectUtil in the constructor, so they are
     * ready before the first bind.
     */
    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_num)
        TextView tv_num ;
        @ViewInject(id = R.id.tv_risk)
        TextView tv_risk ;
        @ViewInject(id = R.id.iv_risk)
        ImageView iv_risk ;
        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root ;
        @ViewInject(id = R.id.ll_risk)
        LinearLayout ll_risk ;
        @ViewInject(id = R.id.tv_qk)
        TextView tv_qk ;
        @ViewInject(id = R.id.iv_play)
        ImageView iv_play ;

        public VH1(View v) {
            super(v);
            ViewInjectUtil.initNotInActivity(this, v);
        }

    }

}
