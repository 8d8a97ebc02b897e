/*
 * Shows one exam, identified by the "id" extra, in two parts loaded in parallel from init. getMsg
 * fills the exam info views and the QR image, and shows the finish and delete buttons to the
 * exam's examiner. getData fills the pass statistics and the examinee list. Finish and delete each
 * ask for confirmation through a CommonDialog before calling closeExam or deleteExam. On success
 * they post an "eventSafeTest" EventBus event, set RESULT_OK and close. Tapping a record opens
 * SafePaperDetailActivity through toDetail, tapping the QR image opens SafeQrPreviewActivity, and
 * the share icon sends the QR image to WEIXIN.
 */
package com.brarevex.ge.ui.activity.test.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.R;
import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.model.bean.SafeStudentBean;
import com.brarevex.ge.model.bean.SafeTestDetailBean;
import com.brarevex.ge.model.bean.SafeTestListBean;
import com.brarevex.ge.model.response.BaseRecord;
import com.brarevex.ge.ui.activity.test.adapter.SafeStudentAdapter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.CommonDialog;
import com.brarevex.ge.utils.GlideUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.MyEvent;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class SafeTestDetailActivity extends BaseActivity implements View.OnClickListener, SafeStudentAdapter.ItemClick {
    /**
     * Exam id from the intent, 0 when absent; getMsg, getData, closeExam and deleteExam all use
     * it.
     */
    private int id;
    @ViewInject(id = R.id.scrollView)
    NestedScrollView scrollView;

    @ViewInject(id = R.id.reload_tv,needClick = true)
    TextView reload_tv;

    @ViewInject(id = R.id.finish_cv,needClick = true)
    CardView finish_cv;

    @ViewInject(id = R.id.delete_cv,needClick = true)
    CardView delete_cv;


    @ViewInject(id = R.id.tv_01)
    TextView tv_01;

    @ViewInject(id = R.id.tv_02)
    TextView tv_02;

    @ViewInject(id = R.id.tv_03)
    TextView tv_03;

    @ViewInject(id = R.id.tv_04)
    TextView tv_04;

    @ViewInject(id = R.id.tv_05)
    TextView tv_05;

    @ViewInject(id = R.id.tv_06)
    TextView tv_06;

    @ViewInject(id = R.id.tv_07)
    TextView tv_07;

    @ViewInject(id = R.id.tv_08)
    TextView tv_08;


    @ViewInject(id = R.id.tv_10)
    TextView tv_10;

    @ViewInject(id = R.id.tv_11)
    TextView tv_11;

    @ViewInject(id = R.id.tv_12)
    TextView tv_12;

    @ViewInject(id = R.id.qr_iv)
    ImageView qr_iv;

    @ViewInject(id = R.id.qr_share_iv, needClick = true)
    ImageView qr_share_iv;

    @ViewInject(id = R.id.ksrs_tv)
    TextView ksrs_tv;

    @ViewInject(id = R.id.jgrs_tv)
    TextView jgrs_tv;

    @ViewInject(id = R.id.bjgrs_tv)
    TextView bjgrs_tv;

    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;

    @ViewInject(id = R.id.tv_exam_type)
    TextView tv_exam_type;

    /**
     * Reassigned to the server's list in getData; the adapter is then rebuilt on the new list
     * object.
     */
    List<SafeStudentBean.ObjectBean.DataBean> list = new ArrayList<>();

    SafeStudentAdapter adapter;

    @Override
    public void init() {
        super.init();
        setTitleStr("考试详情");
        id = getIntent().getIntExtra("id",0);
        // Both requests start at once and share loadingDialog, each showing it on start and
        // dismissing it when it answers.
        getMsg();
        getData();
        // The 100 ms delay lets the first layout pass finish, so fullScroll measures the real
        // content height before scrolling to the bottom.
        scrollView.postDelayed(()-> scrollToDetails(),100);
    }

    /**
     * 滑动到下方
     */
    private void scrollToDetails() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * 滑动到下方
     */
    private void scrollToRecords() {
        // Called from initRecycler after the adapter is attached, so the bottom it scrolls to
        // includes the newly bound rows.
        scrollView.fullScroll(View.FOCUS_DOWN);
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.safe_test_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qr_share_iv:
                        // The capture is the size of qr_iv as laid out, and the thumbnail below
                        // uses the same width and height, so the thumbnail matches the full image
                        // size.
                        Bitmap newBmp = Bitmap.createBitmap( qr_iv.getWidth(), qr_iv.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas cv = new Canvas(newBmp);
                        qr_iv.draw(cv);
                        UMImage image = new UMImage(this, newBmp);
                        image.setThumb(new UMImage(this, ThumbnailUtils.extractThumbnail(newBmp,qr_iv.getWidth(),qr_iv.getHeight())));//本地缩略图
                        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                break;
            case R.id.reload_tv:
                // Reload refetches only the examinee records and statistics; the exam info from
                // getMsg is not requested again.
                getData();
                break;
            case R.id.finish_cv:
                // stop runs only if the user confirms in the dialog; cancelling leaves the exam
                // unchanged.
                new CommonDialog(this, "提示", "是否确认结束", "确定", "取消", () -> stop()).show();
                break;
            case R.id.delete_cv:
                new CommonDialog(this, "提示", "是否确认删除", "确定", "取消", () -> delete()).show();
                break;

        }
    }



    private void getMsg() {
        loadingDialog.show();
        HttpUtil.getInstance().findRecordMsg(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SafeTestDetailBean>() {
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SafeTestDetailBean bean) {
                        loadingDialog.dismiss();
                        // A code of 1 means success; any other code shows the server's message
                        // instead of filling the views.
                        if (bean != null && bean.code == 1) {
                            // The exam detail comes back as the same ListBean type used for items
                            // in the exam list.
                            SafeTestListBean.ObjectBean.ListBean data = bean.object;
                            setView(data);
                        } else {
                            DebugUtil.toast(bean.message);
                        }
                    }


                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    private void getData() {
        loadingDialog.show();
        HttpUtil.getInstance().findRecordDetail(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SafeStudentBean>() {
                    public void onSubscribe(Disposable d) {
                    }


                    public void onSuccess(SafeStudentBean recordDTO) {
                        loadingDialog.dismiss();
                        if (recordDTO != null && recordDTO.code == 1) {
                            if (recordDTO.object != null && recordDTO.object.data != null
                            && recordDTO.object.data.size() > 0) {
                                // The refresh happens only when the new list is non-empty; an
                                // empty response leaves the previous rows and adapter in place.
                                list.clear();
                                list = recordDTO.object.data;
                                initRecycler(recordDTO.object);
                            }
                        } else {
                            DebugUtil.toast(recordDTO.message);
                        }
                    }


                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    private void setView(SafeTestListBean.ObjectBean.ListBean data) {
        // Finish and delete appear only for the examiner. The user id is turned into a string
        // before comparing, so id 42 matches an examinerId of "42".
        if (data != null && ("" + LoginUtil.getUserInfo().id).equals(data.getExaminerId())) {
            finish_cv.setVisibility(View.VISIBLE);
            delete_cv.setVisibility(View.VISIBLE);
            // Finish stays visible only while the state is "0"; any other state keeps delete but
            // hides finish.
            if ("0".equals(data.getState())) {
                finish_cv.setVisibility(View.VISIBLE);
            } else {
                finish_cv.setVisibility(View.GONE);
            }
        } else {
            finish_cv.setVisibility(View.GONE);
            delete_cv.setVisibility(View.GONE);
        }
        if (data != null) {
            setText(tv_01,data.getEnterName(),"");
            setText(tv_02,data.getIndustry(),"");
            setText(tv_03,data.getIndustrySub(),"");

            setText(tv_exam_type,data.getExamType(),"");

            setText(tv_04,data.getOfficer(),"");
            setText(tv_05,data.getOfficerPhone(),"");
            setText(tv_06,data.getTotalCount(),"");
            setText(tv_07,data.getQuesCount(),"");
            setText(tv_08,data.getEachScore(),"");
            setText(tv_10,data.getTotalScore(),"");
            setText(tv_11,data.getPassScore(),"");
            setText(tv_12,data.getKsTime(),"");
            // The QR image and its tap-to-preview listener are set only when a QR URL is present;
            // otherwise tapping the image does nothing.
            if (StringUtils.isNoneBlank(data.getQrCode())) {
                GlideUtil.loadPic(this,data.getQrCode(),-1,qr_iv);
                qr_iv.setOnClickListener(v -> openQrPreview(data, v));
            }
        }
    }

    /**
     * The URL is passed under "url", the key SafeQrPreviewActivity reads.
     */
    private void openQrPreview(SafeTestListBean.ObjectBean.ListBean data, View v) {
        Intent intent = new Intent(this, SafeQrPreviewActivity.class);
        intent.putExtra("url", data.getQrCode());
        startActivity(intent);
    }

    private void initRecycler(SafeStudentBean.ObjectBean data) {
        // Concatenating with "" turns each count into a String, so the CharSequence overload of
        // setText is used and not the int overload that expects a resource id.
        ksrs_tv.setText(""+data.getTotalUser());
        jgrs_tv.setText(""+data.getPass());
        bjgrs_tv.setText(""+data.getUnPass());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        // This activity is passed as both context and ItemClick, so row taps come back to
        // toDetail.
        adapter = new SafeStudentAdapter(list, this,this);
        recycler_view.setAdapter(adapter);
        scrollView.postDelayed(()-> scrollToRecords(),100);
    }

    private void stop() {
        loadingDialog.show();
        HttpUtil.getInstance().closeExam(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseRecord bean) {
                        loadingDialog.dismiss();
                        // The server message is shown whether or not the close succeeded; the
                        // screen closes only on code 1.
                        DebugUtil.toast(bean.message);
                        if (bean != null && bean.code == 1) {
                            // "eventSafeTest" tells EventBus subscribers the exam changed.
                            // The same steps follow a delete.
                            EventBus.getDefault().post(new MyEvent("eventSafeTest"));
                            // RESULT_OK tells a caller that started this screen for a result that
                            // the exam changed.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }


                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    private void delete() {
        loadingDialog.show();
        HttpUtil.getInstance().deleteExam(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseRecord bean) {
                        loadingDialog.dismiss();
                        // As in stop, the message is shown first, and the screen closes only when
                        // the delete succeeds.
                        DebugUtil.toast(bean.message);
                        if (bean != null && bean.code == 1) {
                            EventBus.getDefault().post(new MyEvent("eventSafeTest"));
                            setResult(RESULT_OK);
                            finish();
                        }
                    }


                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Puts the exact extras SafePaperDetailActivity reads. The name is the user name and appo name
     * joined by "-", so "A" and "B" become "A-B".
     */
    @Override
    public void toDetail(SafeStudentBean.ObjectBean.DataBean bean) {
        Intent intent = new Intent(this, SafePaperDetailActivity.class);
        intent.putExtra("id",bean.getId());
        intent.putExtra("correct",bean.getTrueQuizNum());
        intent.putExtra("wrong",bean.getFalseQuizNum());
        intent.putExtra("name",bean.getUserName() + "-" + bean.getAppoName());
        startActivity(intent);
    }
}
