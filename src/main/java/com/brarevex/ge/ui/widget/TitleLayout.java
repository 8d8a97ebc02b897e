/*
 * Inflates a title bar layout and exposes setters for the title, the left back area and a
 * replaceable right-hand area. initView picks the background and text colours from the theme. The
 * right text colour chosen there is reused for right texts created later, while setRightTextColor
 * and setRightTextSize change every text currently in the right area. setRightClickViews clears
 * the right area except tv_right, then builds one view per content item and wires each to report
 * its index and view.
 */
package com.brarevex.ge.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.UIUtil;

import java.util.List;

/**
 * Title bar of every themed BaseActivity: back arrow, centred title and a right-hand area holding
 * texts (the first one is tv_right), images or whole layouts, each reporting its position when
 * clicked.
 */
public class TitleLayout extends LinearLayout {
    private View title_left;
    private ImageView title_arrow;
    private TextView title_left_name;
    private TextView title_name;
    private LinearLayout title_right;
    private TextView tv_right;
    /**
     * Title colour set by the last initView call.
     */
    private int textColor = Color.parseColor("#101010");
    /**
     * Colour for right-hand texts. newRightText reads it, so set it through initView or
     * setRightTextColor before setRightClickViews if new texts should match.
     */
    private int rightTextColor = Color.parseColor("#101010");

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_own_title_layout, this, true);
        title_left = findViewById(R.id.title_left);
        title_arrow = findViewById(R.id.title_arrow);
        title_left_name = findViewById(R.id.title_left_name);
        title_name = findViewById(R.id.title_name);
        title_right = findViewById(R.id.title_right);
        tv_right = findViewById(R.id.tv_right);
    }

    /**
     * Only the theme is used here. Themes without their own case fall back to a white bar with
     * dark texts.
     */
    public void initView(BaseActivity activity, BaseActivity.APP_THEME theme) {
        int background;
        switch (theme) {
            case BLUE_THEME:
                background = Color.parseColor("#1692DB");
                textColor = Color.WHITE;
                rightTextColor = Color.WHITE;
                break;
            case WHITE_BULE_THEME:
                background = Color.WHITE;
                textColor = Color.parseColor("#101010");
                rightTextColor = Color.parseColor("#1692DB");
                break;
            default:
                background = Color.WHITE;
                textColor = Color.parseColor("#101010");
                rightTextColor = Color.parseColor("#101010");
                break;
        }
        setBackgroundColor(background);
        title_name.setTextColor(textColor);
        title_left_name.setTextColor(textColor);
        // Tints the arrow image to the title colour so it stays visible on the themed background.
        title_arrow.setColorFilter(textColor);
        tv_right.setTextColor(rightTextColor);
    }

    public void setTitleName(String name) {
        title_name.setText(name);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        title_left.setOnClickListener(listener);
    }

    /** Shows name in place of the back arrow. */
    public void hideLeftViewArrow(String name) {
        title_arrow.setVisibility(GONE);
        title_left_name.setVisibility(VISIBLE);
        title_left_name.setText(name);
    }

    public void setRightTextColor(int color) {
        rightTextColor = color;
        // The colour is also stored, so texts made later by newRightText get it; the loop
        // recolours only the texts already present.
        for (int i = 0; i < title_right.getChildCount(); i++) {
            View child = title_right.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    /**
     * The size is not stored, so texts added by a later setRightClickViews use the 15 sp from
     * newRightText.
     */
    public void setRightTextSize(int size) {
        for (int i = 0; i < title_right.getChildCount(); i++) {
            View child = title_right.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }

    /**
     * Replaces the right-hand area. BUTTON_STRING takes texts, BUTTON_IMAGE drawable ids and
     * BUTTON_LAYOUT layout ids (inflated here, so the caller can find their views afterwards).
     */
    public void setRightClickViews(BaseActivity.RIGHT_BUTTON rightButton, List<Object> contentList,
                                   OnRightClickViewsListener listener) {
        // tv_right stays in the bar (hidden unless a text uses it); everything else is replaced.
        for (int i = title_right.getChildCount() - 1; i >= 0; i--) {
            // Iterating backwards keeps the remaining indices valid while views are removed.
            if (title_right.getChildAt(i) != tv_right) {
                title_right.removeViewAt(i);
            }
        }
        // Hidden first so that an image list, a layout list or an empty list leaves no stale text.
        tv_right.setVisibility(GONE);
        for (int i = 0; i < contentList.size(); i++) {
            final int position = i;
            Object content = contentList.get(i);
            View view;
            switch (rightButton) {
                case BUTTON_STRING:
                    // Example: the texts [Save, Share] reuse tv_right for Save and a new TextView
                    // for Share, and clicks report positions 0 and 1.
                    TextView textView = i == 0 ? tv_right : newRightText();
                    textView.setText(String.valueOf(content));
                    textView.setVisibility(VISIBLE);
                    view = textView;
                    break;
                case BUTTON_IMAGE:
                    ImageView imageView = new ImageView(getContext());
                    // The content must be an Integer drawable id here; any other type throws
                    // ClassCastException.
                    imageView.setImageResource((Integer) content);
                    int size = UIUtil.dip2px(24);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    params.leftMargin = UIUtil.dip2px(10);
                    imageView.setLayoutParams(params);
                    view = imageView;
                    break;
                default:
                    // Inflated with the bar as parent only for layout params and not attached, so
                    // it is added exactly once below.
                    view = LayoutInflater.from(getContext()).inflate((Integer) content, title_right, false);
                    break;
            }
            // tv_right is already a child of the bar and must not be added again.
            if (view != tv_right) {
                title_right.addView(view);
            }
            // Each listener captures its own final copy of the index, not the loop variable.
            view.setOnClickListener(v -> listener.onRightClick(position, v));
        }
    }

    private TextView newRightText() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        // The left padding spaces each text from the one before; the first text is tv_right from
        // the layout.
        textView.setPadding(UIUtil.dip2px(8), 0, 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(rightTextColor);
        return textView;
    }

    public interface OnRightClickViewsListener {
        void onRightClick(int position, View view);
    }
}
