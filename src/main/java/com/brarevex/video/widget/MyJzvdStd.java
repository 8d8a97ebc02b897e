/*
 * Forwards two JzvdStd state callbacks to an optional listener, always after the superclass has
 * handled the state. Entering the playing state calls onPlaying, and automatic completion calls
 * onComplete. Only one listener is held, and setting another replaces it.
 */
package com.brarevex.video.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd that tells a listener when playback starts and when it reaches the end.
 */
public class MyJzvdStd extends JzvdStd {

    private OnCompleteListener mOnCompleteListener;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        mOnCompleteListener = listener;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (mOnCompleteListener != null) {
            mOnCompleteListener.onPlaying();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (mOnCompleteListener != null) {
            mOnCompleteListener.onComplete();
        }
    }

    public interface OnCompleteListener {
        void onComplete();

        void onPlaying();
    }
}
