// Stand-in for AndroidWM (com.watermark.androidwm, JCenter-only, not served): draws the watermark texts onto a copy of the
// picture with Canvas/Paint.
package com.watermark.androidwm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.watermark.androidwm.bean.WatermarkText;

import java.util.ArrayList;
import java.util.List;

public class WatermarkBuilder {

    private final Context context;
    private final Bitmap backgroundImg;
    private final List<WatermarkText> watermarkTexts = new ArrayList<>();

    private WatermarkBuilder(Context context, Bitmap backgroundImg) {
        this.context = context;
        this.backgroundImg = backgroundImg;
    }

    public static WatermarkBuilder create(Context context, Bitmap backgroundImg) {
        return new WatermarkBuilder(context, backgroundImg);
    }

    public WatermarkBuilder loadWatermarkTexts(List<WatermarkText> texts) {
        if (texts != null) {
            watermarkTexts.addAll(texts);
        }
        return this;
    }

    public Watermark getWatermark() {
        Bitmap out = backgroundImg.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        float scale = out.getWidth() / 360f;
        for (WatermarkText mark : watermarkTexts) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(mark.getTextColor());
            paint.setAlpha(mark.getTextAlpha());
            paint.setTextSize((float) mark.getTextSize() * scale);
            if (mark.getTextFont() != 0) {
                try {
                    Typeface font = ResourcesCompat.getFont(context, mark.getTextFont());
                    if (font != null) {
                        paint.setTypeface(font);
                    }
                } catch (RuntimeException ignored) {
                    // font not available: the default typeface draws the text
                }
            }
            if (mark.getTextShadowColor() != 0 && mark.getTextShadowBlurRadius() > 0) {
                paint.setShadowLayer(mark.getTextShadowBlurRadius() * scale, mark.getTextShadowXOffset() * scale,
                        mark.getTextShadowYOffset() * scale, mark.getTextShadowColor());
            }
            float x = (float) (mark.getPositionX() * out.getWidth());
            float y = (float) (mark.getPositionY() * out.getHeight()) - paint.ascent();
            canvas.drawText(mark.getText() == null ? "" : mark.getText(), x, y, paint);
        }
        return new Watermark(out);
    }
}
