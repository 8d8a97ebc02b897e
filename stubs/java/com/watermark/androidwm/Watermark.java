// Stand-in for AndroidWM (com.watermark.androidwm, JCenter-only, not served): the watermarked picture.
package com.watermark.androidwm;

import android.graphics.Bitmap;

public class Watermark {

    private final Bitmap outputImage;

    Watermark(Bitmap outputImage) {
        this.outputImage = outputImage;
    }

    public Bitmap getOutputImage() {
        return outputImage;
    }
}
