/*
 * Lets the user draw on the photo at the "filepath" extra and saves the strokes burned into a new
 * image file. The photo is shown in an ImageView with a PhotoViewPaint overlay, and after a delay
 * the overlay's drawing area is set to the image's on-screen rectangle. When the right-hand button
 * is pressed, the recorded strokes are mapped back through the inverted image matrix onto a fresh
 * copy of the original. That copy is saved under a new name, the source file is deleted, and a
 * PhotoEditEvent with the new path is posted on EventBus before the activity finishes. The recall
 * button undoes strokes through PhotoViewPaint.recall.
 */
package com.brarevex.ge.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.widget.PhotoViewPaint;
import com.brarevex.ge.utils.BitmapSaveUtil;
import com.brarevex.ge.utils.MainBus;
import com.brarevex.ge.utils.inject.ViewInject;

import java.util.Arrays;
import java.util.List;

import me.bzcoder.mediapicker.cameralibrary.util.FileUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片批注页面
 */
public class ImageEditActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "ImageEditActivity";

    @ViewInject(id = R.id.photoView)
    private ImageView photoView;// 原图
    @ViewInject(id = R.id.photoViewPaint)
    private PhotoViewPaint photoViewPaint;
    @ViewInject(id = R.id.ll_recall,needClick = true)
    private LinearLayout ll_recall;

    /**
     * Not used for drawing; copied unchanged into the PhotoEditEvent so the receiver can tell
     * which photo was edited.
     */
    private int hashCode;
    private int index;
    private String filepath;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.image_edit_activity;
    }

    @Override
    public void init() {
        hashCode = getIntent().getIntExtra("hashCode",0);
        index = getIntent().getIntExtra("index",0);
        filepath = getIntent().getStringExtra("filepath");
    }

    @Override
    public void initData() {
        Bitmap bitmap = BitmapFactory.decodeFile(filepath);
        photoView.setImageBitmap(bitmap);
        // Deferred so the view has had time to lay out, since the image matrix that
        // updatePaintRect reads depends on that layout.
        photoView.postDelayed(this::updatePaintRect,500);
    }

    @Override
    public void initView() {
        setTitleStr("编辑图片");
        // A single text button; its position argument is ignored by onCompleteClick.
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Arrays.asList("完成"),this::onCompleteClick);
    }

    /**
     * 修改画笔绘制区域
     */
    private void updatePaintRect(){
        // The matrix translation gives the image's top-left corner on screen, and size times scale
        // gives its extent. For a 1000x800 bitmap at scale 0.5 with translation (40,100), the
        // rectangle is (40,100,540,500).
        float[] values = new float[9];
        photoView.getImageMatrix().getValues(values);

        Rect rect = photoView.getDrawable().getBounds();

        photoViewPaint.setRectF(new RectF(values[Matrix.MTRANS_X],
                values[Matrix.MTRANS_Y],
                values[Matrix.MTRANS_X] + rect.width() * values[Matrix.MSCALE_X],
                values[Matrix.MTRANS_Y] + rect.height() * values[Matrix.MSCALE_X]));
    }

    private void onCompleteClick(int position, View view) {
        complete();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.ll_recall){
            photoViewPaint.recall();
        }
    }

    /** 点击完成 保存处理过的图片 */
    private void complete() {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filepath);
            // The output has the original's pixel size in RGB_565, a 16-bit format with no alpha.
            Bitmap overlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(overlay);
            canvas.drawBitmap(bitmap, 0, 0, null);

            // PhotoViewPaint的canvas是根据原始图片的画布创建的，所以在重新绘制时对坐标系继续矫正

            // List<Pair<Integer,PointF>> 是一条轨迹  eg:[[0,(11,22)],[1,(11,22)],[1,(11,22)]]  first：0表示move，1表示line second：(x,y)是坐标
            List<List<Pair<Integer, PointF>>> mlPaths = photoViewPaint.getPathList();

            Paint paint = photoViewPaint.getLinePaint();

            Matrix matrix = new Matrix();
            // 矫正屏幕坐标系到原始PhotoView的坐标系
            photoView.getImageMatrix().invert(matrix);

            // 矫正每个轨迹的线条宽度
            float[] m = new float[9];
            matrix.getValues(m);
            // A 3dp on-screen stroke is scaled into bitmap pixels. At density 2 with the image
            // shown at half size (inverse scale 2), the width is 2 × 3 × 2 = 12px.
            paint.setStrokeWidth(m[Matrix.MSCALE_X] * 3 * getResources().getDisplayMetrics().density);

            // 矫正每个轨迹中的每个点，因为要还原成在原始的PhotoView上的坐标
            if (mlPaths != null && mlPaths.size() > 0) {
                for (List<Pair<Integer, PointF>> path : mlPaths) {
                    Path path1 = new Path();
                    for (Pair<Integer, PointF> p : path) {
                        float[] dst = new float[2];

                        PointF pointF = p.second;

                        float[] src = {pointF.x, pointF.y};
                        // 矫正src坐标到dst坐标
                        matrix.mapPoints(dst, src);
                        if (p.first == 0) {
                            path1.moveTo(dst[0], dst[1]);
                        } else {
                            path1.lineTo(dst[0], dst[1]);
                        }
                    }
                    canvas.drawPath(path1, paint);
                }
            }

            // The annotated bitmap is written to a newly named file at quality 100. The new path,
            // not the source path, goes out in the event.
            String path = BitmapSaveUtil.getName();
            BitmapSaveUtil.saveBitmap(path,100,overlay);
            // 释放资源
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // The source file is deleted only after the annotated copy has been saved.
            FileUtil.deleteFile(filepath);
            MainBus.PhotoEditEvent event = new MainBus.PhotoEditEvent();
            event.hashCode = hashCode;
            event.index = index;
            event.markPath = path;
            EventBus.getDefault().post(event);
            finish();
        } catch (Exception e) {
            // Any exception, such as a failed decode or save, leaves the activity open with a
            // toast. If it happens before the delete, the source file is kept.
            e.printStackTrace();
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
