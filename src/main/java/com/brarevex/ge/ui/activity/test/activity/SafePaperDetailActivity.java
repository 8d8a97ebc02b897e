/*
 * Shows one examinee's graded paper. The launching intent supplies the paper id, the correct and
 * wrong counts and a display name. The counts and name go straight into the header views, and then
 * getData fetches the paper by id. When the response carries answers, per-question scores and a
 * non-empty question list, setView binds them to a SafePaperAdapter in a vertical list. The share
 * button draws root_view into a bitmap and sends it to WEIXIN, and onDestroy disposes the kept
 * request handle if the fetch is still running.
 */
package com.brarevex.ge.ui.activity.test.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.brarevex.ge.R;
import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.model.bean.SafePaperDetail;
import com.brarevex.ge.ui.activity.test.adapter.SafePaperAdapter;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SafePaperDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Paper id read from the "id" extra, 0 when absent; it is the only argument sent to
     * examDetail.
     */
    private int id;
    @ViewInject(id = R.id.root_view)
    CardView root_view;

    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;

    @ViewInject(id = R.id.name_tv)
    TextView name_tv;

    @ViewInject(id = R.id.correct_num_tv)
    TextView correct_num_tv;

    @ViewInject(id = R.id.wrong_num_tv)
    TextView wrong_num_tv;

    /**
     * Replaced wholesale by the response's values list before setView runs, so the adapter is only
     * ever built on server data, never on this initial empty list.
     */
    private List<SafePaperDetail.ObjectBean.ValuesBean> list = new ArrayList<>();

    SafePaperAdapter adapter;

    private String correct;
    private String wrong;
    private String name;

    /**
     * Kept from onSubscribe so onDestroy can cancel a detail request that has not answered yet.
     */
    private Disposable detailDisposable;

    @Override
    public void init() {
        super.init();
        setTitleStr("试卷详情");
        // These extra keys match the ones toDetail in SafeTestDetailActivity puts, which is how
        // this screen receives its data.
        id = getIntent().getIntExtra("id",0);
        correct = getIntent().getStringExtra("correct");
        wrong = getIntent().getStringExtra("wrong");
        name = getIntent().getStringExtra("name");
        // Two image buttons are registered, and both route to shareScreenshot, which acts only
        // when the reported index is 1; any other index does nothing.
        setRightClickViews(BaseActivity.RIGHT_BUTTON.BUTTON_IMAGE,
                Arrays.asList(R.drawable.print, R.drawable.icon_share), (index, view) -> shareScreenshot(index, view));
        name_tv.setText(name);
        correct_num_tv.setText(correct);
        wrong_num_tv.setText(wrong);
        // The header text is already set from the extras, so it shows while the question list is
        // still loading.
        getData();
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.safe_paper_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    private void shareScreenshot(int index,View view) {
        if (index == 1) {
            try {
                // The bitmap takes root_view's current size; if the card has not been laid out
                // yet, a zero width or height makes createBitmap throw, and the catch below turns
                // that into a toast.
                Bitmap bitmap = Bitmap.createBitmap( root_view.getWidth(), root_view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Drawing the card into the canvas renders it and all its children, so the shared
                // image matches what is inside the card on screen.
                root_view.draw(canvas);
                UMImage image = new UMImage(this, bitmap);
                // The thumbnail is a 200x200 scaled and centre-cropped copy of the same capture.
                image.setThumb(new UMImage(this, ThumbnailUtils.extractThumbnail(bitmap,200,200)));//本地缩略图
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
            }catch (Exception e) {
                e.printStackTrace();
                DebugUtil.toast("分享失败");
            }
        }

    }


    private void getData() {
        HttpUtil.getInstance().examDetail(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SafePaperDetail>() {
                    public void onSubscribe(Disposable d) {
                        detailDisposable = d;
                    }


                    public void onSuccess(SafePaperDetail recordDTO) {
                        if (recordDTO == null || recordDTO.code != 1 || recordDTO.object == null) {
                            DebugUtil.toast(recordDTO.message);
                            return;
                        }
                        // All four conditions must hold; if any fails, list stays empty, no
                        // adapter is attached and no message is shown.
                        if (StringUtils.isNoneBlank(recordDTO.object.getQuizAnswers())
                        && StringUtils.isNoneBlank(recordDTO.object.getEachScore())
                        && recordDTO.object.getValues() != null
                        && recordDTO.object.getValues().size() > 0) {
                            list = recordDTO.object.getValues();
                            setView(recordDTO.object.getQuizAnswers(),recordDTO.object.getEachScore());
                        }
                    }


                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The handle is disposed only if the subscription is still active, so a request that
        // already finished is left alone.
        if (detailDisposable != null && !detailDisposable.isDisposed()) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    private void setView(String quizAnswers ,String eachScore) {
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager2);
        // The adapter gets the questions plus the raw quizAnswers and eachScore strings, and it
        // renders each row from them.
        adapter = new SafePaperAdapter(list,quizAnswers,eachScore,this);
        recycler_view.setAdapter(adapter);
    }

}
